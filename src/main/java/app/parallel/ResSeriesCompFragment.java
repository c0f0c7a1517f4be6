/*
 * Finds pairs of standard-value parts whose series combination comes within 1% of a target
 * resistance, capacitance or inductance, and lists the pairs. Calculate reads the visible input
 * and its unit spinner and checks the range. One of the three calc methods then walks the first
 * part through standard values, snaps the second part to the nearest standard that makes up the
 * rest, and appends accepted pairs to the static results list shown by the result adapter. Save
 * opens a file picker with request code 1, and onActivityResult hands the chosen filename to
 * saveResult for CSV export.
 */
package app.parallel;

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

public class ResSeriesCompFragment extends Fragment {
    Myapp app;
    LinearLayout layoutR, layoutC, layoutL;
    public ArrayList<HeaderItem> headerItems = new ArrayList<>();
    HeaderAdapter headerAdapter;   // single header adapter
    /**
     * Only typeResistor, typeCapacitor and typeInductor are read here: saveResult passes one of
     * them to CsvExporter to say which kind of part the rows hold.
     */
    final int defaultType = 1;
    final int typeResistor = 0;
    final int typeCapacitor = 1;
    final int typeInductor = 2;
    final int typeParallelR = 3;
    final int typeParallelL = 4;
    final int typeParallelC = 5;
    ListView listMain;
    ListView listHeader;
    ImageButton saveButton;
    Button clearButton, calculateButton;
    RadioGroup radioGroupLRC;
    Spinner spinnerR, spinnerC, spinnerL;
    EditText etR, etC, etL;


    // ================= DATA =================
    public static ArrayList<ResultRow> results = new ArrayList<>();
    /**
     * results is static, so every instance of this fragment and every rebuilt view share one list.
     * resultAdapter is built over that same list, so changes appear only after
     * notifyDataSetChanged.
     */
    ResultAdapter resultAdapter;
    /**
     * Each spinner's selected position indexes straight into its unit array, so the spinner
     * entries must follow this order and number at most three. With the defaults set in setupUi,
     * 12.3 at position 1 gives 12.3 × 1e3 = 12300 Ω, and 38 at position 1 gives 38 nF or 38 µH.
     */
    double[] resistorUnits = {1, 1e3, 1e6};      // Ω, kΩ, MΩ
    double[] capacitorUnits = {1e-6, 1e-9, 1e-12};    // uF, nF, pF
    double[] inductorUnits = {1e-3, 1e-6, 1e-9};      // mH, uH, nH

    // ---------------- Result helpers ----------------
    public void addResult(ResultRow row) {
        results.add(row);
    }

    public void clearResults() {
        results.clear();
    }

    public int getResultCount() {
        return results.size();
    }

    /**
     * Returns ohms as the parsed text times the selected unit factor; input that parses to 0
     * yields 0, which OnBtnCalculate_Click rejects as under 1 Ω.
     */
    public double getResistance() {
        double val = NumberParser2.parseDoubleOrDefault(etR.getText().toString(), 0);
        return val * resistorUnits[spinnerR.getSelectedItemPosition()];
    }

    public double getCapacitance() {
        double val = NumberParser2.parseDoubleOrDefault(etC.getText().toString(), 0);
        return val * capacitorUnits[spinnerC.getSelectedItemPosition()];
    }

    public double getInductance() {
        double val = NumberParser2.parseDoubleOrDefault(etL.getText().toString(), 0);
        return val * inductorUnits[spinnerL.getSelectedItemPosition()];
    }
    /**
     * Series capacitors combine as reciprocals, so the equivalent is below either part. c1 starts
     * at ceilCapacitorStandard(C) and climbs, and c2 is whatever value makes up the rest.
     */
    public void calcCapacitance() {
        getActivity();
        // Clearing first makes the count below start from zero, so the ten-row limit counts only
        // this run's rows.
        clearResults();
        double c_params = getCapacitance();   // input capacitance (F)

        // first standard value to try
        double start = UnitFormatter.ceilCapacitorStandard(c_params);
        double c1 = start;

        while (true) {
            // c2 = (1/C - 1/c1)^-1, snapped to a standard value
            double inv_c2 = (1.0 / c_params) - (1.0 / c1);
            inv_c2 = 1.0 / inv_c2;
            double c2 = UnitFormatter.nearestCapacitorStandard(inv_c2);

            // equivalent = 1 / (1/c1 + 1/c2)
            double equivalent = 1.0 / ((1.0 / c1) + (1.0 / c2));
            // Signed percent error against the target: an equivalent of 38.3 nF against 38 nF
            // gives +0.79, which the format below shows as +0.8 %.
            double delta = (equivalent - c_params) / c_params * 100.0;

            // accept within ±1%
            if (Math.abs(delta) < 1.0) {
                ResultRow resultRow = new ResultRow();
                // The two parts are formatted with no decimals and the equivalent with four;
                // setFreq and setDc hold the equivalent and error columns of the row.
                resultRow.setRa(c1, UnitFormatter.formatCapacitanceDetailed(c1, false, 0));
                resultRow.setRb(c2, UnitFormatter.formatCapacitanceDetailed(c2, false, 0));
                resultRow.setFreq(equivalent, UnitFormatter.formatCapacitanceDetailed(equivalent, true, 4));
                resultRow.setDc(delta, String.format(Locale.getDefault(), "%+.1f %%", delta));
                addResult(resultRow);
                int count = getResultCount();
                // Without pro, the search returns right after the tenth accepted row, and
                // OnBtnCalculate_Click then sees a count of exactly 10 and shows the limit dialog.
                // With pro it runs until the standard table ends.
                if (!LicenseCheck.isPro(app) && count == 10) {
                    return;
                }
            }

            // advance c1 to the next standard value
            double next = UnitFormatter.ceilCapacitorStandard(c1);
            // The loop ends only when ceilCapacitorStandard returns its own input, so it relies on that
            // happening at the top of the standard table.
            if (c1 == next) break;
            c1 = next;
        }

    }

    /**
     * Series inductors add, so the second part is the nearest standard to the remainder target −
     * l1. l1 starts at floorInductorStandard(target) and moves on by applying
     * floorInductorStandard to itself.
     */
    public void calcInductance() {
        getActivity();
        clearResults();
        double l_target = getInductance();          // target / equivalent inductance (H)
        double start = UnitFormatter.floorInductorStandard(l_target);
        double l1 = start;

        while (true) {
            // l2 = (l - l1) rounded to nearest standard
            double l2 = UnitFormatter.nearestInductorStandard(l_target - l1);
            double equivalent = l1 + l2;

            // %error
            double delta = (equivalent - l_target) / l_target * 100.0;

            // normal accept rule
            if (Math.abs(delta) < 1.0) {
                ResultRow resultRow = new ResultRow();
                resultRow.setRa(l1, UnitFormatter.formatInductanceDetailed(l1, false, 0));
                resultRow.setRb(l2, UnitFormatter.formatInductanceDetailed(l2, false, 0));
                resultRow.setFreq(equivalent, UnitFormatter.formatInductanceDetailed(equivalent, true, 4));
                resultRow.setDc(delta, String.format(Locale.getDefault(), "%+.1f %%", delta));
                addResult(resultRow);
                int count = getResultCount();
                if (!LicenseCheck.isPro(app) && count == 10) {
                    return;
                }
            }

            // advance l1 to next standard
            double next = UnitFormatter.floorInductorStandard(l1);
            // This uses the same ending rule as the capacitor loop: it stops only once
            // floorInductorStandard returns l1 unchanged.
            if (l1 == next) break;   // no further standard value
            l1 = next;
        }

    }

    /**
     * Same search as calcInductance, but with resistor standards: series resistances add, so r2 is
     * the nearest standard to target − r1.
     */
    public void calcResistance() {
        getActivity();
        clearResults();
        double target = getResistance();   // target / equivalent resistance (Ω)
        double start = UnitFormatter.floorResistorStandard(target);
        double r1 = start;

        while (true) {
            // r2 = target - r1, then snap to nearest resistor standard
            double r2 = UnitFormatter.nearestResistorStandard(target - r1);
            double equivalent = r1 + r2;

            // percent error
            double delta = (equivalent - target) / target * 100.0;

            // normal rule (±1%)
            if (Math.abs(delta) < 1.0) {
                ResultRow resultRow = new ResultRow();
                resultRow.setRa(r1, UnitFormatter.formatResistanceDetailed(r1, false, 0));
                resultRow.setRb(r2, UnitFormatter.formatResistanceDetailed(r2, false, 0));
                resultRow.setFreq(equivalent, UnitFormatter.formatResistanceDetailed(equivalent, true, 4));
                resultRow.setDc(delta, String.format(Locale.getDefault(), "%+.1f %%", delta));
                addResult(resultRow);
                int count = getResultCount();
                if (!LicenseCheck.isPro(app) && count == 10) {
                    return;
                }
            }

            // move r1 to the next standard value
            double next = UnitFormatter.floorResistorStandard(r1);
            if (r1 == next) break;   // no further standard value
            r1 = next;
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.activity_res_series_comp, null);
        app = (Myapp) getActivity().getApplication();
        // setupUi binds the views, registers the radio listener and creates both adapters before
        // the check below runs. That order is needed because a change of checked button calls the
        // listener, which uses headerAdapter and resultAdapter. The group is then hidden, so the
        // screen stays in resistor mode.
        setupUi(v);
        updateLayoutVisibility();
        radioGroupLRC.check(R.id.rad_R);
        radioGroupLRC.setVisibility(View.GONE);
        return v;
    }

    public void bindViews(View v) {
        etR = v.findViewById(R.id.et_R);
        spinnerR = v.findViewById(R.id.spinner_R);
        etC = v.findViewById(R.id.et_C);
        spinnerC = v.findViewById(R.id.spinner_C);
        etL = v.findViewById(R.id.et_L);
        spinnerL = v.findViewById(R.id.spinner_L);
        radioGroupLRC = v.findViewById(R.id.radioGroup_LRC);
        layoutR = v.findViewById(R.id.Layout_R);
        layoutC = v.findViewById(R.id.Layout_C);
        layoutL = v.findViewById(R.id.Layout_L);
        listMain = v.findViewById(R.id.lv_main);
        listHeader = v.findViewById(R.id.lv_header);
        clearButton = v.findViewById(R.id.btn_clear);
        calculateButton = v.findViewById(R.id.btn_calculate);
        saveButton = v.findViewById(R.id.ibtn_save);
        // On each switch of component kind, the header gets the new radio id as its mode and the
        // shared result list is emptied, so no rows from the previous kind remain.
        radioGroupLRC.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateLayoutVisibility();
                headerAdapter.setMode(radioGroupLRC.getCheckedRadioButtonId());
                headerAdapter.notifyDataSetChanged();
                clearResults();
                resultAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Must run before anything reads the input fields or adapters, because bindViews assigns every
     * view field. Defaults are 12.3 kΩ (written with six decimals by %f), 38 nF and 38 µH.
     */
    public void setupUi(View v) {
        final FragmentActivity activity = getActivity();
        // Bind
        bindViews(v);
        // Default values
        etR.setText(String.format(Locale.getDefault(), "%f", 12.3));
        spinnerR.setSelection(1);

        etC.setText("38");
        spinnerC.setSelection(1);

        etL.setText("38");
        spinnerL.setSelection(1);

        // The header starts with whatever radio id is checked at this point; if the later check in
        // onCreateView changes the selection, the listener updates the mode.
        headerAdapter = new HeaderAdapter(activity, false, headerItems, radioGroupLRC.getCheckedRadioButtonId());
        listHeader.setAdapter(headerAdapter);

        resultAdapter = new ResultAdapter(activity, results);
        listMain.setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();

        saveButton.setOnClickListener(saveClickListener);
        clearButton.setOnClickListener(buttonClickListener);
        calculateButton.setOnClickListener(buttonClickListener);

    }

    /**
     * Shows exactly one of the three input rows for the checked radio id; when no known id is
     * checked, the visibilities are left as they are.
     */
    public void updateLayoutVisibility() {
        int id = radioGroupLRC.getCheckedRadioButtonId();

        if (id == R.id.rad_R) {
            layoutR.setVisibility(View.VISIBLE);
            layoutC.setVisibility(View.GONE);
            layoutL.setVisibility(View.GONE);
        } else if (id == R.id.rad_C) {
            layoutR.setVisibility(View.GONE);
            layoutC.setVisibility(View.VISIBLE);
            layoutL.setVisibility(View.GONE);
        } else if (id == R.id.rad_L) {
            layoutR.setVisibility(View.GONE);
            layoutC.setVisibility(View.GONE);
            layoutL.setVisibility(View.VISIBLE);
        }
    }


    public void OnBtnCalculate_Click(View view) {
        NumberParser2.hideKeyboard(getActivity());
        final FragmentActivity activity = getActivity();
        // The table is cleared and redrawn before validation, so a rejected input also leaves an
        // empty table.
        clearResults();
        resultAdapter.notifyDataSetChanged();
        int id = radioGroupLRC.getCheckedRadioButtonId();

        if (id == R.id.rad_R) {
            double resistance = getResistance();
            // 10e6 is 1e7, so the accepted span is 1 Ω to 10 MΩ inclusive.
            if (resistance < 1 || resistance > 10e6) {
                Toast.makeText(activity, "Resistance range 1Ω ~ 10MΩ", Toast.LENGTH_SHORT).show();
                return;
            }
            calcResistance();
        } else if (id == R.id.rad_C) {
            double capacitance = getCapacitance();
            // 10e-3 F equals 0.01 F, which is 10000 µF, matching the message.
            if (capacitance < 1e-12 || capacitance > 10e-3) {
                Toast.makeText(activity, "Capacitance range 1 pF ~ 10000 uF", Toast.LENGTH_SHORT).show();
                return;
            }
            calcCapacitance();
        } else if (id == R.id.rad_L) {
            double inductance = getInductance();
            if (inductance < 1e-9 || inductance > 1) {
                Toast.makeText(activity, "Inductance range 1 nH ~ 1 H", Toast.LENGTH_SHORT).show();
                return;
            }
            calcInductance();
        }
        // The count is read once after the search; with no known id checked, the list stays
        // cleared and the no-data toast appears.
        int result_size = getResultCount();

        if (result_size == 0) {
            Toast.makeText(activity, getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
        }

        // A count of exactly 10 without pro means the limit stopped the search or exactly ten
        // pairs matched; either way the limit dialog appears.
        if (!LicenseCheck.isPro(app) && result_size == 10) {
            DialogHelper.showLiteLimitDialog(activity);
        }

        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Empties only the field of the current kind; the other two inputs keep their text.
     */
    public void OnBtnClear_Click(View view) {
        int id = radioGroupLRC.getCheckedRadioButtonId();
        if (id == R.id.rad_R) {
            etR.setText("");
        } else if (id == R.id.rad_C) {
            etC.setText("");
        } else if (id == R.id.rad_L) {
            etL.setText("");
        }


        clearResults();
        resultAdapter.notifyDataSetChanged();
    }

    // ---------------------------------------------------------
    // SAVE BUTTON CLICK
    // ---------------------------------------------------------
    public void OnBtnSave_Click(View view) {
        int request_code;
        Intent intent;
        Bundle bundle;
        FragmentActivity context_local = getActivity();
        // With an empty table no picker opens; a message dialog appears instead.
        if (getResultCount() == 0) {
            DialogHelper.showMessageDialog(
                    context_local,
                    getString(R.string.app_name),
                    getString(R.string.NO_DATA_TO_SAVE)
            );
            return;
        }
        // Request code 1 is the value onActivityResult checks before saving.
        request_code = 1;
        intent = new Intent(context_local, fileManager_activity.class);
        bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");
        String search_file_path = AppState.getInstance().getLastFilename();
        // With no remembered filename, the picker starts in the share directory with FLAG 1;
        // otherwise it starts at the last saved file with FLAG 0.
        if (search_file_path.length() == 0) {
            // load default share path
            search_file_path = AppState.getInstance().getShareDirectory(context_local, getActivity());
            bundle.putString("DEF_FILE_OR_PATH", search_file_path);
            bundle.putInt("FLAG", 1);
        } else {
            bundle.putString("DEF_FILE_OR_PATH", search_file_path);
            bundle.putInt("FLAG", 0);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, request_code);
    }

    /**
     * The title is built from the current input value, not from the rows, so editing the field
     * after calculating changes the title. With no known radio id the title is empty and type
     * stays 0, the resistor code.
     */
    public void saveResult(String filename) {
        String title;
        double equivalent;
        boolean isDetail = false;
        int decimal_places = 3;
        int type = 0;
        Context context_local = getActivity();
        int id = radioGroupLRC.getCheckedRadioButtonId();

        if (id == R.id.rad_R) {
            equivalent = getResistance();
            title = getString(R.string.resistors_in_series) + " R eq = " + UnitFormatter.formatResistanceDetailed(equivalent, true, decimal_places);
            type = typeResistor;
        } else if (id == R.id.rad_C) {
            equivalent = getCapacitance();
            title = getString(R.string.capacitors_in_series) + " C eq = " + UnitFormatter.formatCapacitanceDetailed(equivalent, true, decimal_places);
            type = typeCapacitor;
        } else if (id == R.id.rad_L) {
            equivalent = getInductance();
            title = getString(R.string.inductors_in_series) + " L eq = " + UnitFormatter.formatInductanceDetailed(equivalent, true, decimal_places);
            type = typeInductor;
        } else {
            title = "";
        }

        // A ret of 0 is treated as success: only then is the filename remembered for the next save
        // and a completion dialog shown.
        int ret = CsvExporter.exportSwitchTable(context_local,
                app,
                results,
                filename,
                title,
                isDetail, type);



        if (ret == 0) {
            AppState.getInstance().setLastFilename(filename);
            DialogHelper.showMessageDialog(
                    context_local,
                    getString(R.string.app_name),
                    getString(R.string.SAVE_COMPLETED)
            );
        }
        Log.i("Savefile", filename);


        // Notify media scanner about the saved file
        File file = new File(filename);
        // The media scanner broadcast is sent after the export whatever ret was, asking the system
        // to index the file at that path.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileUri = Uri.fromFile(file);
        mediaScanIntent.setData(fileUri);
        context_local.sendBroadcast(mediaScanIntent);
    }

    /**
     * Field initializers run when the fragment is constructed, so both listeners exist before
     * setupUi attaches them. Each one casts its view, so this listener must be set only on an
     * ImageButton and the next one only on Buttons.
     */
    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageButton btn = (ImageButton) v;
            if (btn.equals(saveButton)) {
                OnBtnSave_Click(null);
            }
        }
    };

    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button btn = (Button) v;
            if (btn.equals(clearButton)) {
                OnBtnClear_Click(null);
            } else if (btn.equals(calculateButton)) {
                OnBtnCalculate_Click(null);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        String filename = "";
        // A null intent and a missing FILENAME extra both become an empty string. Saving happens
        // only for request code 1 with a non-empty name; resultCode is not consulted.
        filename = mIntent == null ? null : mIntent.getStringExtra("FILENAME");
        if (filename == null) {
            filename = "";
        } //cancelled

        if (requestCode == 1 && !filename.equals("")) {
            saveResult(filename);
        }
    }


    @Override
    public void onDestroyView() {
        // Only the superclass work happens here; the static results list is not cleared.
        super.onDestroyView();
    }


}
