/*
 * Searches for two standard component values that, in series, come within 1% of a target
 * resistance, capacitance or inductance, and lists every pair found. OnBtnCalculate_Click reads
 * the target from the active input row, checks its range and runs the matching calc method, which
 * fills the static results list that ResultAdapter displays. Lite users are stopped at ten rows
 * and shown a limit dialog. Save opens a file-manager activity; its reply arrives in
 * onActivityResult, which hands the chosen name to exportToFile for CSV output. onCreateView fixes
 * the mode to capacitance and hides the type selector.
 */
package app.capacitor.ui;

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

public class CapSeriesCompFragment extends Fragment {
    EditText etResistance;
    Spinner spinnerResistance;
    EditText etCapacitance;
    Spinner spinnerCapacitance;
    EditText etInductance;
    Spinner spinnerInductance;
    RadioGroup rgType;
    ListView listResults;
    ListView listHeader;
    Button btnClear;
    Button btnCalculate;
    ImageButton btnSave;
    Myapp app;
    ResultAdapter resultAdapter;
    HeaderAdapter headerAdapter;
    LinearLayout layoutR, layoutC, layoutL;
    /**
     * Because this list is static, every instance of the fragment shares it and it outlives any
     * single view. ResultAdapter is built over this same list, so addResult and clearResults show
     * up only after notifyDataSetChanged.
     */
    public static ArrayList<ResultRow> results = new ArrayList<ResultRow>();
    /**
     * Each table is indexed by its spinner's selected position. For example, capacitance position
     * 1 multiplies by 1e-9, so "38" becomes 3.8e-8 F.
     */
    double[] resistanceScales = {1.0, 1000.0, 1000000.0};
    double[] capacitanceScales = {0.000001, 1.0E-9, 1.0E-12};
    double[] inductanceScales = {0.001, 0.000001, 1.0E-9};
    final int modeDefault = 1;
    public ArrayList<HeaderItem> headerItems = new ArrayList<HeaderItem>();

    final int stateIdle = 0;
    final int stateRunning = 1;
    final int stateDone = 2;
    final int stateError = 3;
    final int stateSaved = 4;
    final int stateCancelled = 5;
    /**
     * The click is acted on only when the view is btnSave, compared by equals.
     */
    View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ImageButton btn = (ImageButton) view;
            if (btn.equals(CapSeriesCompFragment.this.btnSave)) {
                OnBtnSave_Click(null);
                return;
            }

        }
    };
    /**
     * This listener is attached only to btnClear and btnCalculate in setupViews, so the cast to
     * Button holds for both.
     */
    View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Button btn = (Button) view;
            if (btn.equals(CapSeriesCompFragment.this.btnClear)) {
                OnBtnClear_Click(null);
            } else if (btn.equals(CapSeriesCompFragment.this.btnCalculate)) {
                OnBtnCalculate_Click(null);
            }
        }
    };

    /**
     * For series capacitors 1/Ceq = 1/Ca + 1/Cb. For each Ca the partner is solved as Cb =
     * 1/(1/target − 1/Ca), rounded by nearestCapacitorStandard, and the pair is kept only if the rounded
     * result is within 1%.
     */
    public void calcCapacitance() {
        FragmentActivity parent = getActivity();
        clearResults();
        double target = getCapacitance();
        double target_inv = 1.0d / target;
        double Ca = UnitFormatter.ceilCapacitorStandard(target);
        while (true) {
            double Ca_inv = 1.0d / Ca;
            // The inverse is 1/Cb = 1/target − 1/Ca. For a 38 nF target and Ca = 47 nF, the
            // argument is 38·47/9 ≈ 198.4 nF. If that rounds to 200 nF, Ceq = 47·200/247 ≈ 38.06
            // nF and err ≈ +0.15%, so the row is kept and shown as "+0.1 %". When Ca equals the
            // target the difference is 0 and the argument is infinite.
            double Cb = UnitFormatter.nearestCapacitorStandard(1.0d / (target_inv - Ca_inv));
            double Ceq = 1.0d / (Ca_inv + (1.0d / Cb));
            // err is a signed percentage of the target; a positive value means the pair comes out
            // above the target.
            double err = ((Ceq - target) / target) * 100.0d;
            if (Math.abs(err) < 1.0d) {
                ResultRow row = new ResultRow();
                row.setRa(Ca, UnitFormatter.formatCapacitanceDetailed(Ca, false, 0));
                row.setRb(Cb, UnitFormatter.formatCapacitanceDetailed(Cb, false, 0));
                row.setFreq(Ceq, UnitFormatter.formatCapacitanceDetailed(Ceq, true, 4));
                row.setDc(err, String.format(Locale.getDefault(), "%+.1f %%", err));
                addResult(row);
                int count = getResultCount();
                // The check runs right after each add and tests for exactly 10, so a lite list
                // never grows past ten rows. Pro users go on until the stop rule below.
                if (!LicenseCheck.isPro(app) && count == 10) {
                    return;
                }
            }
            // Ca steps through the values returned by ceilCapacitorStandard. Apart from the row limit, the
            // loop ends only when that call returns its input unchanged.
            double old = Ca;
            Ca = UnitFormatter.ceilCapacitorStandard(old);
            if (old == Ca) {
                return;
            }
        }
    }

    /**
     * Series inductors add, so the partner is simply Lb = target − La, rounded by
     * nearestInductorStandard. The 1% filter, row limit and stop rule match calcCapacitance.
     */
    public void calcInductance() {
        FragmentActivity parent = getActivity();
        clearResults();
        double target = getInductance();
        double La = UnitFormatter.ceilInductorStandard(target);
        while (true) {
            // When La exceeds the target the argument is negative. A row is kept only if the
            // rounded Lb brings La + Lb within 1%: for a 38 µH target, 38.3 µH gives +0.79% and is
            // kept, while 38.5 µH gives +1.3% and is dropped.
            double Lb = UnitFormatter.nearestInductorStandard(target - La);
            double Leq0 = La + Lb;
            double err = ((Leq0 - target) / target) * 100.0d;
            if (Math.abs(err) < 1.0d) {
                ResultRow row = new ResultRow();
                row.setRa(La, UnitFormatter.formatInductanceDetailed(La, false, 0));
                row.setRb(Lb, UnitFormatter.formatInductanceDetailed(Lb, false, 0));
                row.setFreq(Leq0, UnitFormatter.formatInductanceDetailed(Leq0, true, 4));
                row.setDc(err, String.format(Locale.getDefault(), "%+.1f %%", err));
                addResult(row);
                int count = getResultCount();
                if (!LicenseCheck.isPro(app) && count == 10) {
                    return;
                }
            }
            double old = La;
            La = UnitFormatter.ceilInductorStandard(old);
            if (old == La) {
                return;
            }
        }
    }

    /**
     * This is the same search for series resistors, with Rb = target − Ra rounded by
     * nearestResistorStandard. Here Ra starts at, and steps by, floorResistorStandard instead of a
     * ceil call; the 1% filter, the lite ten-row limit and the stop-when-unchanged rule match the
     * other two.
     */
    public void calcResistance() {
        FragmentActivity parent = getActivity();
        clearResults();
        double target = getResistance();
        double Ra = UnitFormatter.floorResistorStandard(target);
        while (true) {
            double Rb = UnitFormatter.nearestResistorStandard(target - Ra);
            double Req0 = Ra + Rb;
            double err = ((Req0 - target) / target) * 100.0d;
            if (Math.abs(err) < 1.0d) {
                ResultRow row = new ResultRow();
                row.setRa(Ra, UnitFormatter.formatResistanceDetailed(Ra, false, 0));
                row.setRb(Rb, UnitFormatter.formatResistanceDetailed(Rb, false, 0));
                row.setFreq(Req0, UnitFormatter.formatResistanceDetailed(Req0, true, 4));
                row.setDc(err, String.format(Locale.getDefault(), "%+.1f %%", err));
                addResult(row);
                int count = getResultCount();
                if (!LicenseCheck.isPro(app) && count == 10) {
                    return;
                }
            }
            double old = Ra;
            Ra = UnitFormatter.floorResistorStandard(old);
            if (old == Ra) {
                return;
            }
        }
    }

    public void bindViews(View v) {
        this.etResistance = (EditText) v.findViewById(R.id.et_R);
        this.spinnerResistance = (Spinner) v.findViewById(R.id.spinner_R);
        this.etCapacitance = (EditText) v.findViewById(R.id.et_C);
        this.spinnerCapacitance = (Spinner) v.findViewById(R.id.spinner_C);
        this.etInductance = (EditText) v.findViewById(R.id.et_L);
        this.spinnerInductance = (Spinner) v.findViewById(R.id.spinner_L);
        this.rgType = (RadioGroup) v.findViewById(R.id.radioGroup_LRC);
        this.layoutR = (LinearLayout) v.findViewById(R.id.Layout_R);
        this.layoutC = (LinearLayout) v.findViewById(R.id.Layout_C);
        this.layoutL = (LinearLayout) v.findViewById(R.id.Layout_L);
        this.listResults = (ListView) v.findViewById(R.id.lv_main);
        this.listHeader = (ListView) v.findViewById(R.id.lv_header);
        this.btnClear = (Button) v.findViewById(R.id.btn_clear);
        this.btnCalculate = (Button) v.findViewById(R.id.btn_calculate);
        this.btnSave = (ImageButton) v.findViewById(R.id.ibtn_save);
        // The listener uses headerAdapter and resultAdapter, which setupViews creates only after
        // this method returns. It is safe because the listener fires only on a later check change,
        // such as rgType.check in onCreateView.
        this.rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                CapSeriesCompFragment.this.updateVisibility();
                // The header adapter takes the checked radio id as its mode, so its columns follow
                // the selected quantity.
                CapSeriesCompFragment.this.headerAdapter.setMode(CapSeriesCompFragment.this.rgType.getCheckedRadioButtonId());
                CapSeriesCompFragment.this.headerAdapter.notifyDataSetChanged();
                // Rows from the previous quantity are dropped because they no longer match the
                // visible header.
                CapSeriesCompFragment.this.clearResults();
                CapSeriesCompFragment.this.resultAdapter.notifyDataSetChanged();
            }
        });
    }

    public double getCapacitance() {
        String text = this.etCapacitance.getText().toString();
        // If parsing yields 0, the lower range bounds in OnBtnCalculate_Click reject it before any
        // search runs.
        return NumberParser2.parseDouble(text, 0.0d) * this.capacitanceScales[this.spinnerCapacitance.getSelectedItemPosition()];
    }

    public void OnBtnCalculate_Click(View view) {
        NumberParser2.hideKeyboard(getActivity());
        FragmentActivity parent = getActivity();
        clearResults();
        this.resultAdapter.notifyDataSetChanged();
        // Results are cleared before the range check, so rejected input leaves an empty list. If
        // no radio id matches, no search runs and the count below is 0.
        switch (rgType.getCheckedRadioButtonId()) {
            case R.id.rad_R:
                double r = getResistance();
                // 10e6 is 1.0E7, which is 10 MΩ, matching the message.
                if (r < 1 || r > 10e6) {
                    Toast.makeText(parent, "Resistance range 1Ω ~ 10MΩ", Toast.LENGTH_SHORT).show();
                    return;
                } else
                    calcResistance();
                break;
            case R.id.rad_C:
                double c = getCapacitance();
                // 10e-3 F is 10000 µF, the upper bound in the message.
                if (c < 1e-12 || c > 10e-3) {
                    Toast.makeText(parent, "Capacitance range 1 pF ~ 10000 uF", Toast.LENGTH_SHORT).show();
                    return;
                } else
                    calcCapacitance();
                break;
            case R.id.rad_L:
                double l = getInductance();
                if (l < 1e-9 || l > 1) {
                    Toast.makeText(parent, "Inductance range 1 nH ~ 1 H", Toast.LENGTH_SHORT).show();
                    return;
                } else
                    calcInductance();
                break;
        }
        // An empty list gets the no-data toast. A lite list holding exactly 10 rows means the
        // search stopped at the limit, so the upgrade dialog is shown; Pro users never see it.
        int count = getResultCount();
        if (count == 0) {
            Toast.makeText(parent, getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
        }
        if (!LicenseCheck.isPro(app) && count == 10) {
            DialogHelper.showLiteLimitDialog(parent);
        }
        // The adapter is refreshed again once the result list is final.
        this.resultAdapter.notifyDataSetChanged();
    }

    public void OnBtnClear_Click(View view) {
        // Only the input for the active quantity is blanked; the other two keep their text.
        switch (rgType.getCheckedRadioButtonId()) {
            case R.id.rad_R:
                etResistance.setText("");
                break;
            case R.id.rad_C:
                etCapacitance.setText("");
                break;
            case R.id.rad_L:
                etInductance.setText("");
                break;
        }
        this.clearResults();
        this.resultAdapter.notifyDataSetChanged();
    }

    public void OnBtnSave_Click(View view) {
        FragmentActivity parent = getActivity();
        int size = this.getResultCount();
        // With no rows, a message is shown and the file manager is never launched.
        if (size == 0) {
            DialogHelper.showMessageDialog(parent, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }

        Intent intent = new Intent(parent, fileManager_activity.class);
        Bundle bundle = new Bundle();
        // TYPE, FILTER, DEF_FILE_OR_PATH and FLAG are the extras handed to fileManager_activity,
        // which restricts it to csv.
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");
        String lastFilename = AppState.getInstance().getLastFilename();
        // The first save starts in the share directory with FLAG 1. Later saves reopen the last
        // file written, with FLAG 0, because exportToFile stores the name only after a successful
        // export.
        if (lastFilename.length() == 0) {
            String path = AppState.getInstance().getShareDirectory(parent, this.getActivity());
            bundle.putString("DEF_FILE_OR_PATH", path);
            bundle.putInt("FLAG", 1);
        } else {
            bundle.putString("DEF_FILE_OR_PATH", lastFilename);
            bundle.putInt("FLAG", 0);
        }
        intent.putExtras(bundle);
        // Request code 1 is the only code onActivityResult acts on.
        this.startActivityForResult(intent, 1);
    }

    public double getInductance() {
        String text = this.etInductance.getText().toString();
        return NumberParser2.parseDouble(text, 0.0d) * this.inductanceScales[this.spinnerInductance.getSelectedItemPosition()];
    }

    public double getResistance() {
        String text = this.etResistance.getText().toString();
        return NumberParser2.parseDouble(text, 0.0d) * this.resistanceScales[this.spinnerResistance.getSelectedItemPosition()];
    }

    public void setupViews(View v) {
        FragmentActivity parent = getActivity();
        this.bindViews(v);
        // The text comes from "%f" in the default locale, such as "12.300000" (a comma separator
        // in some locales). With spinner position 1 it means 12.3 kΩ, while the 38 entries below
        // mean 38 nF and 38 µH.
        this.etResistance.setText(String.format(Locale.getDefault(), "%f", 12.3d));
        this.spinnerResistance.setSelection(1);
        this.etCapacitance.setText("38");
        this.spinnerCapacitance.setSelection(1);
        this.etInductance.setText("38");
        this.spinnerInductance.setSelection(1);
        this.headerAdapter = new HeaderAdapter(parent, false, headerItems, this.rgType.getCheckedRadioButtonId());
        this.listHeader.setAdapter(this.headerAdapter);
        // The adapter wraps the static results list directly, so later changes to it need only
        // notifyDataSetChanged.
        this.resultAdapter = new ResultAdapter(parent, results);
        this.listResults.setAdapter(this.resultAdapter);
        this.resultAdapter.notifyDataSetChanged();
        this.btnSave.setOnClickListener(this.saveListener);
        this.btnClear.setOnClickListener(this.buttonListener);
        this.btnCalculate.setOnClickListener(this.buttonListener);
    }

    public void exportToFile(String selected_fileName) {
        FragmentActivity parent = getActivity();

        String description;
        double qty;
        int type = 1;
        // The type code 0, 1 or 2 passed to the exporter follows the quantity, and the description
        // repeats the target the table was searched for. When no id matches, the export goes out
        // with type 0 and an empty description.
        switch (rgType.getCheckedRadioButtonId()) {
            case R.id.rad_R:
                qty = getResistance();
                description = getString(R.string.resistors_in_series) + " R eq = " + UnitFormatter.formatResistanceDetailed(qty, true, 3);
                type = 0;
                break;
            case R.id.rad_C:
                qty = getCapacitance();
                description = getString(R.string.capacitors_in_series) + " C eq = " + UnitFormatter.formatCapacitanceDetailed(qty, true, 3);
                type = 1;
                break;
            case R.id.rad_L:
                qty = getInductance();
                description = getString(R.string.inductors_in_series) + " L eq = " + UnitFormatter.formatInductanceDetailed(qty, true, 3);
                type = 2;
                break;
            default:
                type = 0;
                description = "";
                break;
        }
        int ret = CsvExporter.exportSwitchTable(parent, app, results, selected_fileName, description, false, type);
        // Only a return of 0 records the filename for the next save and shows the completion
        // message.
        if (ret == 0) {
            AppState.getInstance().setLastFilename(selected_fileName);
            DialogHelper.showMessageDialog(parent, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }
        Log.i("Savefile", selected_fileName);

        // The media-scan broadcast is sent whatever the export returned.
        File file = new File(selected_fileName);
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(file));
        parent.sendBroadcast(intent);
    }

    public void updateVisibility() {
        // Exactly one input row is visible for each checked quantity; if no id matches, the
        // visibilities stay as they were.
        switch (rgType.getCheckedRadioButtonId()) {
            case R.id.rad_R:
                layoutL.setVisibility(View.GONE);
                layoutR.setVisibility(View.VISIBLE);
                layoutC.setVisibility(View.GONE);
                break;
            case R.id.rad_C:
                layoutL.setVisibility(View.GONE);
                layoutR.setVisibility(View.GONE);
                layoutC.setVisibility(View.VISIBLE);
                break;
            case R.id.rad_L:
                layoutL.setVisibility(View.VISIBLE);
                layoutR.setVisibility(View.GONE);
                layoutC.setVisibility(View.GONE);
                break;
        }
    }

    public void addResult(ResultRow row) {
        this.results.add(row);
    }

    public void clearResults() {
        this.results.clear();
    }

    public int getResultCount() {
        return this.results.size();
    }

    @Override
    public void onActivityResult(int req, int res, Intent intent) {
        // A null intent or a missing FILENAME extra both become "". The result code is not
        // checked, so any non-empty name returned for request 1 triggers an export.
        String selected_fileName = intent == null ? null : intent.getStringExtra("FILENAME");
        if (selected_fileName == null) {
            selected_fileName = "";
        }
        switch (req) {
            case 1:
                if (!selected_fileName.equals("")) {
                    exportToFile(selected_fileName);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        FragmentActivity parent = getActivity();
        View v = layoutInflater.inflate(R.layout.activity_cap_series_comp, null);
        // app is read here because the calc methods pass it to LicenseCheck.isPro.
        this.app = (Myapp) parent.getApplication();
        setupViews(v);
        // rgType.check runs after setupViews so the change listener finds both adapters created.
        // When it changes the checked id, the listener also resets visibility, header mode and
        // results for capacitance.
        this.updateVisibility();
        rgType.check(R.id.rad_C);
        // With the selector hidden, the user cannot leave capacitance mode.
        rgType.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
