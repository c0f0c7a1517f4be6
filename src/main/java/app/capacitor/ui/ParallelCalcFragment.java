/*
 * Lets the user enter one target capacitance (or, through a hidden mode selector, a resistance or
 * inductance) and lists pairs of standard-value parts whose parallel combination comes within 1 %
 * of it. A calculate click checks the scaled input's range, then one of three search loops fills
 * the static results list that ResultAdapter displays; a clear click empties the active field and
 * the list. Saving goes through a file-manager activity started for a result: onActivityResult
 * receives the chosen path and saveFile writes the rows to CSV under a title naming the target
 * value. Every handler branches on the radio group's checked id in the same way, so that id is the
 * single piece of state selecting the mode.
 */
package app.capacitor.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.export.CsvExporter;
import app.export.UnitFormatter;
import app.rlc.HeaderAdapter;
import app.rlc.HeaderItem;
import app.rlc.ResultAdapter;
import app.rlc.ResultRow;
import app.util.AppState;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class ParallelCalcFragment extends Fragment {
    /**
     * Static, so the rows are shared by every instance of this fragment and survive view
     * recreation; initViews hands this same list to ResultAdapter, so each change to it must be
     * followed by notifyDataSetChanged.
     */
    public static ArrayList<ResultRow> results = new ArrayList<>();
    /**
     * Multipliers indexed by the unit spinner's selected position; the typed number times the
     * factor gives the value in base units, so each spinner must have no more than three entries,
     * in this order, or the lookup throws ArrayIndexOutOfBoundsException.
     */
    double[] resistorScale = {1.0d, 1000.0d, 1000000.0d};
    /**
     * Entering 38 with position 1 selected gives 38 × 1e-9 = 3.8e-8 F, which is the default set in
     * initViews.
     */
    double[] capacitorScale = {1.0E-6d, 1.0E-9d, 1.0E-12d};
    double[] inductorScale = {0.001d, 1.0E-6d, 1.0E-9d};

    Myapp app;

    EditText etR;

    Spinner spinnerR;

    EditText etC;

    Spinner spinnerC;

    EditText etL;

    Spinner spinnerL;

    RadioGroup radioGroup;

    LinearLayout layoutR;

    LinearLayout layoutC;

    LinearLayout layoutL;

    ListView lvMain;

    ListView lvHeader;

    HeaderAdapter headerAdapter;

    ResultAdapter resultAdapter;

    Button btnClear;

    Button btnCalculate;

    ImageButton ibtnSave;

    public ArrayList<HeaderItem> headerItems = new ArrayList<>();

    /**
     * Request code passed to startActivityForResult in OnBtnSave_Click and matched again in
     * onActivityResult.
     */
    final int requestSaveFile = 1;

    final String tag = "Parallel";

    /**
     * Table type codes handed to CsvExporter.exportSwitchTable so the exported table matches the
     * selected component kind.
     */
    final int typeR = 0;

    final int typeC = 1;

    final int typeL = 2;

    final int typeRSeries = 3;

    final int typeCSeries = 4;

    final int typeLSeries = 5;

    /**
     * Handles only the save image button; the view is cast to ImageButton, so this listener must
     * not be attached to any other view type.
     */
    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (((ImageButton) view).equals(ParallelCalcFragment.this.ibtnSave)) {
                ParallelCalcFragment.this.OnBtnSave_Click(null);
            }
        }
    };

    /**
     * Shared by the clear and calculate buttons, which it tells apart by identity.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Button button = (Button) view;
            if (button.equals(ParallelCalcFragment.this.btnClear)) {
                ParallelCalcFragment.this.OnBtnClear_Click(null);
            } else if (button.equals(ParallelCalcFragment.this.btnCalculate)) {
                ParallelCalcFragment.this.OnBtnCalculate_Click(null);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.v("Parallel", "onCreateView( ) ");
        View rootView = layoutInflater.inflate(R.layout.activity_cap_parallel_comp, null);
        this.app = (Myapp) getActivity().getApplication();
        // initViews must run before check() below, because the radio listener installed in
        // findViews uses headerAdapter and resultAdapter, which initViews creates.
        initViews(rootView);
        updateLayoutVisibility();
        // Forces capacitor mode; if this changes the selection, the listener re-runs
        // updateLayoutVisibility, sets the header mode and clears results. The group is then
        // hidden, so the user cannot switch to resistor or inductor mode.
        this.radioGroup.check(R.id.rad_C);
        this.radioGroup.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        Log.v("Parallel", "onDestroyView( ) ");
        super.onDestroyView();
    }

    public void findViews(View view) {
        this.etR = (EditText) view.findViewById(R.id.et_R);
        this.spinnerR = (Spinner) view.findViewById(R.id.spinner_R);
        this.etC = (EditText) view.findViewById(R.id.et_C);
        this.spinnerC = (Spinner) view.findViewById(R.id.spinner_C);
        this.etL = (EditText) view.findViewById(R.id.et_L);
        this.spinnerL = (Spinner) view.findViewById(R.id.spinner_L);
        this.radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup_LRC);
        this.layoutR = (LinearLayout) view.findViewById(R.id.Layout_R);
        this.layoutC = (LinearLayout) view.findViewById(R.id.Layout_C);
        this.layoutL = (LinearLayout) view.findViewById(R.id.Layout_L);
        this.lvMain = (ListView) view.findViewById(R.id.lv_main);
        this.lvHeader = (ListView) view.findViewById(R.id.lv_header);
        this.btnClear = (Button) view.findViewById(R.id.btn_clear);
        this.btnCalculate = (Button) view.findViewById(R.id.btn_calculate);
        this.ibtnSave = (ImageButton) view.findViewById(R.id.ibtn_save);
        // Any mode switch discards existing rows, since they were computed for a different
        // component kind and the header columns change with the mode.
        this.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ParallelCalcFragment.this.updateLayoutVisibility();
                ParallelCalcFragment.this.headerAdapter.setMode(ParallelCalcFragment.this.radioGroup.getCheckedRadioButtonId());
                ParallelCalcFragment.this.headerAdapter.notifyDataSetChanged();
                ParallelCalcFragment.this.clearResults();
                ParallelCalcFragment.this.resultAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows only the input row for the checked mode; with no button checked (id -1) no branch
     * matches and visibility stays as in the layout.
     */
    public void updateLayoutVisibility() {
        int checkedRadioButtonId = this.radioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rad_C) {
            this.layoutR.setVisibility(View.GONE);
            this.layoutC.setVisibility(View.VISIBLE);
            this.layoutL.setVisibility(View.GONE);
        } else if (checkedRadioButtonId == R.id.rad_L) {
            this.layoutR.setVisibility(View.GONE);
            this.layoutC.setVisibility(View.GONE);
            this.layoutL.setVisibility(View.VISIBLE);
        } else if (checkedRadioButtonId == R.id.rad_R) {
            this.layoutR.setVisibility(View.VISIBLE);
            this.layoutC.setVisibility(View.GONE);
            this.layoutL.setVisibility(View.GONE);
        }
    }

    public void saveFile(String filePath) {
        Context context = getActivity();
        int checkedRadioButtonId = this.radioGroup.getCheckedRadioButtonId();
        String title = "";
        // Defaults to the resistor table type and an empty title when no mode is checked.
        int tableType = this.typeR;
        if (checkedRadioButtonId == R.id.rad_C) {
            double capacitance = getCapacitance();
            title = getString(R.string.capacitors_in_parallel) + " C eq = " + UnitFormatter.formatCapacitanceDetailed(capacitance, true, 3);
            tableType = this.typeC;
        } else if (checkedRadioButtonId == R.id.rad_L) {
            double inductance = getInductance();
            title = getString(R.string.inductors_in_parallel) + " L eq = " + UnitFormatter.formatInductanceDetailed(inductance, true, 3);
            tableType = this.typeL;
        } else if (checkedRadioButtonId == R.id.rad_R) {
            double resistance = getResistance();
            title = getString(R.string.resistors_in_parallel) + " R eq = " + UnitFormatter.formatResistanceDetailed(resistance, true, 3);
            tableType = this.typeR;
        }
        // A return of 0 counts as success: only then is the path remembered as the default for the
        // next save and a confirmation shown.
        if (CsvExporter.exportSwitchTable(context, this.app, results, filePath, title, true, tableType) == 0) {
            AppState.getInstance().setLastFilename(filePath);
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }
        Log.i("Savefile", filePath);
        File file = new File(filePath);
        // The media scan broadcast is sent whether or not the export succeeded, asking the media
        // scanner to index the file at that path.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled picker may return no intent or no FILENAME extra; both become an empty
        // string, so no save is attempted.
        String fileName = intent != null ? intent.getStringExtra("FILENAME") : null;
        if (fileName == null) {
            fileName = "";
        }
        if (requestCode == requestSaveFile && !fileName.equals("")) {
            saveFile(fileName);
        }
    }

    public double getCapacitance() {
        // 0.0 is the default passed to the parser; a zero result fails the range check in
        // OnBtnCalculate_Click.
        return NumberParser2.parseDouble(this.etC.getText().toString(), 0.0d) * this.capacitorScale[this.spinnerC.getSelectedItemPosition()];
    }

    public double getInductance() {
        // Same scheme with inductorScale: 38 at position 1 gives 38 × 1e-6 = 3.8e-5 H.
        return NumberParser2.parseDouble(this.etL.getText().toString(), 0.0d) * this.inductorScale[this.spinnerL.getSelectedItemPosition()];
    }

    public double getResistance() {
        // Same scheme with resistorScale: 12.3 at position 1 gives 12.3 × 1000 = 12 300 Ω.
        return NumberParser2.parseDouble(this.etR.getText().toString(), 0.0d) * this.resistorScale[this.spinnerR.getSelectedItemPosition()];
    }

    public void initViews(View view) {
        FragmentActivity activity = getActivity();
        findViews(view);
        // %f writes six decimals using the default locale's separator, e.g. 12.300000, or
        // 12,300000 where a comma is the decimal mark.
        this.etR.setText(String.format(Locale.getDefault(), "%f", Double.valueOf(12.3d)));
        this.spinnerR.setSelection(1);
        this.etC.setText("38");
        this.spinnerC.setSelection(1);
        this.etL.setText("38");
        this.spinnerL.setSelection(1);
        // Built with the checked id at this moment; the radio listener later resets the mode
        // through setMode whenever the selection changes.
        this.headerAdapter = new HeaderAdapter(activity, true, this.headerItems, this.radioGroup.getCheckedRadioButtonId());
        this.lvHeader.setAdapter(this.headerAdapter);
        this.resultAdapter = new ResultAdapter(activity, results);
        this.lvMain.setAdapter(this.resultAdapter);
        this.resultAdapter.notifyDataSetChanged();
        this.ibtnSave.setOnClickListener(this.saveClickListener);
        this.btnClear.setOnClickListener(this.buttonClickListener);
        this.btnCalculate.setOnClickListener(this.buttonClickListener);
    }

    public void addResult(ResultRow resultRow) {
        results.add(resultRow);
    }

    public void clearResults() {
        results.clear();
    }

    public int getResultCount() {
        return results.size();
    }

    /**
     * Refuses to open the picker when there are no rows; otherwise starts fileManager_activity for
     * a CSV path, and the answer arrives in onActivityResult.
     */
    public void OnBtnSave_Click(View view) {
        FragmentActivity activity = getActivity();
        if (getResultCount() == 0) {
            DialogHelper.showMessageDialog(activity, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }
        Intent intent = new Intent(activity, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");
        String sLastFilename = AppState.getInstance().getLastFilename();
        // With no earlier save the picker opens in the share directory with FLAG 1; otherwise it
        // starts at the last saved file with FLAG 0.
        if (sLastFilename.length() == 0) {
            bundle.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(activity, getActivity()));
            bundle.putInt("FLAG", 1);
        } else {
            bundle.putString("DEF_FILE_OR_PATH", sLastFilename);
            bundle.putInt("FLAG", 0);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, requestSaveFile);
    }

    /**
     * Empties only the visible mode's input field, then drops all rows.
     */
    public void OnBtnClear_Click(View view) {
        int checkedRadioButtonId = this.radioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rad_C) {
            this.etC.setText("");
        } else if (checkedRadioButtonId == R.id.rad_L) {
            this.etL.setText("");
        } else if (checkedRadioButtonId == R.id.rad_R) {
            this.etR.setText("");
        }
        clearResults();
        this.resultAdapter.notifyDataSetChanged();
    }

    public void OnBtnCalculate_Click(View view) {
        NumberParser2.hideKeyboard(getActivity());
        FragmentActivity activity = getActivity();
        // Old rows are cleared and the list refreshed before validation, so an out-of-range input
        // leaves an empty table rather than stale results.
        clearResults();
        this.resultAdapter.notifyDataSetChanged();
        int checkedRadioButtonId = this.radioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rad_C) {
            double capacitance = getCapacitance();
            // Accepts 1e-12 F to 0.01 F, matching the 1 pF to 10000 µF in the message; the default
            // 3.8e-8 F passes.
            if (capacitance < 1.0E-12d || capacitance > 0.01d) {
                Toast.makeText(activity, "Capacitance range 1 pF ~ 10000 uF", Toast.LENGTH_SHORT).show();
                return;
            }
            calcCapacitor();
        } else if (checkedRadioButtonId == R.id.rad_L) {
            double inductance = getInductance();
            if (inductance < 1.0E-9d || inductance > 1.0d) {
                Toast.makeText(activity, "Inductance range 1 nH ~ 1 H", Toast.LENGTH_SHORT).show();
                return;
            }
            calcInductor();
        } else if (checkedRadioButtonId == R.id.rad_R) {
            double resistance = getResistance();
            if (resistance < 1.0d || resistance > 1.0E7d) {
                Toast.makeText(activity, "Resistance range 1Ω ~ 10MΩ", Toast.LENGTH_SHORT).show();
                return;
            }
            calcResistor();
        }
        // Zero rows means no standard pair came within 1 %; exactly ten rows on a non-pro licence
        // means the search stopped at the lite cap, so the limit dialog is shown.
        int count = getResultCount();
        if (count == 0) {
            Toast.makeText(activity, getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
        }
        if (!LicenseCheck.isPro(this.app) && count == 10) {
            DialogHelper.showLiteLimitDialog(activity);
        }
        this.resultAdapter.notifyDataSetChanged();
    }

    /**
     * Searches resistor pairs: ra starts at ceilResistorStandard of the target, and for each ra,
     * rb is the standard value nearest the resistor that would make ra parallel with rb equal the
     * target exactly, from 1/rb = 1/R − 1/ra. If ra equals R the reciprocal difference is 0 and
     * the double division yields Infinity.
     */
    public void calcResistor() {
        getActivity();
        // Clears the list itself, so it can also be called independently of OnBtnCalculate_Click.
        clearResults();
        double resistance = getResistance();
        double ra = UnitFormatter.ceilResistorStandard(resistance);
        while (true) {
            double rb = UnitFormatter.nearestResistorStandard(1.0d / ((1.0d / resistance) - (1.0d / ra)));
            // For a 1000 Ω target with ra = 1200 the ideal rb is 6000; if rb were 5600 the pair
            // gives 988.2 Ω (−1.18 %, rejected), and if 6200 it gives 1005.4 Ω (+0.54 %, kept).
            double equivalent = 1.0d / ((1.0d / rb) + (1.0d / ra));
            double errorPercent = (equivalent - resistance) / resistance * 100.0d;
            if (Math.abs(errorPercent) < 1.0d) {
                ResultRow resultRow = new ResultRow();
                resultRow.setRa(ra, UnitFormatter.formatResistanceDetailed(ra, false, 0));
                resultRow.setRb(rb, UnitFormatter.formatResistanceDetailed(rb, false, 0));
                // The row's freq slot holds the equivalent value and its dc slot the signed error,
                // printed like "+0.5 %".
                resultRow.setFreq(equivalent, UnitFormatter.formatResistanceDetailed(equivalent, true, 4));
                resultRow.setDc(errorPercent, String.format(Locale.getDefault(), "%+.1f %%", Double.valueOf(errorPercent)));
                addResult(resultRow);
                int count = getResultCount();
                // Non-pro users get at most ten rows; the search stops as soon as the tenth is
                // added.
                if (!LicenseCheck.isPro(this.app) && count == 10) {
                    return;
                }
            }
            // ra is replaced by ceilResistorStandard(ra) on each pass, and the loop stops only
            // when that call returns ra unchanged.
            double nextRa = UnitFormatter.ceilResistorStandard(ra);
            if (ra == nextRa) {
                return;
            } else {
                ra = nextRa;
            }
        }
    }

    /**
     * Works like calcResistor, using the same parallel rule with the ceilInductorStandard and
     * nearestInductorStandard series.
     */
    public void calcInductor() {
        getActivity();
        clearResults();
        double inductance = getInductance();
        double la = UnitFormatter.ceilInductorStandard(inductance);
        while (true) {
            // Same reciprocal rule as calcResistor: for a 3.8e-5 H target with la of 4.7e-5 H, the
            // ideal lb is 1/(1/3.8e-5 − 1/4.7e-5) ≈ 1.98e-4 H before being rounded to a standard
            // value.
            double lb = UnitFormatter.nearestInductorStandard(1.0d / ((1.0d / inductance) - (1.0d / la)));
            double equivalent = 1.0d / ((1.0d / lb) + (1.0d / la));
            double errorPercent = (equivalent - inductance) / inductance * 100.0d;
            if (Math.abs(errorPercent) < 1.0d) {
                ResultRow resultRow = new ResultRow();
                resultRow.setRa(la, UnitFormatter.formatInductanceDetailed(la, false, 0));
                resultRow.setRb(lb, UnitFormatter.formatInductanceDetailed(lb, false, 0));
                resultRow.setFreq(equivalent, UnitFormatter.formatInductanceDetailed(equivalent, true, 4));
                resultRow.setDc(errorPercent, String.format(Locale.getDefault(), "%+.1f %%", Double.valueOf(errorPercent)));
                addResult(resultRow);
                int count = getResultCount();
                if (!LicenseCheck.isPro(this.app) && count == 10) {
                    return;
                }
            }
            // The loop ends only when ceilInductorStandard returns its own input.
            double nextLa = UnitFormatter.ceilInductorStandard(la);
            if (la == nextLa) {
                return;
            } else {
                la = nextLa;
            }
        }
    }

    /**
     * Parallel capacitances add, so ca starts at floorCapacitorStandard of the target and each ca
     * is paired with the standard value nearest the remainder C − ca; ca is replaced by
     * floorCapacitorStandard(ca) on each pass.
     */
    public void calcCapacitor() {
        getActivity();
        clearResults();
        double capacitance = getCapacitance();
        double ca = UnitFormatter.floorCapacitorStandard(capacitance);
        while (true) {
            // For a 3.8e-8 F target with ca = 3.3e-8 the remainder is 5e-9; if cb were 4.7e-9 the
            // sum is 3.77e-8, an error of −0.79 %, which is kept.
            double cb = UnitFormatter.nearestCapacitorStandard(capacitance - ca);
            double equivalent = ca + cb;
            double errorPercent = (equivalent - capacitance) / capacitance * 100.0d;
            if (Math.abs(errorPercent) < 1.0d) {
                ResultRow resultRow = new ResultRow();
                resultRow.setRa(ca, UnitFormatter.formatCapacitanceDetailed(ca, false, 0));
                resultRow.setRb(cb, UnitFormatter.formatCapacitanceDetailed(cb, false, 0));
                resultRow.setFreq(equivalent, UnitFormatter.formatCapacitanceDetailed(equivalent, true, 4));
                resultRow.setDc(errorPercent, String.format(Locale.getDefault(), "%+.1f %%", Double.valueOf(errorPercent)));
                addResult(resultRow);
                int count = getResultCount();
                if (!LicenseCheck.isPro(this.app) && count == 10) {
                    return;
                }
            }
            // The loop ends only when floorCapacitorStandard returns its own input.
            double nextCa = UnitFormatter.floorCapacitorStandard(ca);
            if (ca == nextCa) {
                return;
            } else {
                ca = nextCa;
            }
        }
    }
}
