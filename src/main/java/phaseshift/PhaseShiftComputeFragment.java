/*
 * Searches for standard resistor and capacitor pairs that make an RC phase shift oscillator within
 * 1 % of a target frequency, lists them and saves them as CSV. The target lives in model and is
 * entered through a frequency dialog. OnBtnCalculate_Click fills results, which PhaseShiftAdapter
 * shows by reference. Saving goes through the file manager activity, whose chosen path comes back
 * in onActivityResult. onCreateView sets up the lists before it creates model and app, which the
 * click handlers rely on.
 */
package phaseshift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.export.CsvExporter;
import app.export.ESeriesCalc;
import app.export.UnitFormatter;
import app.util.AppState;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import app.util.ShareUtil;
import app.wien.WienHeadAdapter;

import dialog2.DialogListener;
import dialog2.FrequencyInputDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Component tab: lists the standard R and C pairs within 1 % of the wanted frequency.
 */
public class PhaseShiftComputeFragment extends Fragment implements View.OnClickListener {

    Button foscButton, clearButton, calculateButton;
    ImageButton saveButton;

    ListView headerList;
    ListView resultsList;

    Context context;

    final String logTag = "EECAL";

    public PhaseShiftCalc model;

    /**
     * Shared with detailAdapter, so it is cleared and filled in place and never replaced.
     */
    public List<PhaseShiftCalc> results =  new ArrayList<>();

    Myapp app;

    WienHeadAdapter headerAdapter;
    PhaseShiftAdapter detailAdapter;

    public void bindViews(View v) {
        resultsList = (ListView) v.findViewById(R.id.listView1);
        headerList = (ListView) v.findViewById(R.id.lv_header);
        clearButton = (Button) v.findViewById(R.id.btn_clear);
        calculateButton = (Button) v.findViewById(R.id.btn_calculate);
        saveButton = (ImageButton) v.findViewById(R.id.ibtn_save);
        clearButton.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        foscButton = (Button) v.findViewById(R.id.btn_fosc);
        foscButton.setOnClickListener(this);
    }

    public void setupLists(View v) {
        context = getActivity();

        bindViews(v);

        headerAdapter = new WienHeadAdapter(context);
        headerList.setAdapter(headerAdapter);
        detailAdapter = new PhaseShiftAdapter(context, results);
        resultsList.setAdapter(detailAdapter);
        detailAdapter.notifyDataSetChanged();
    }

    public void saveResults(String full_pathname) {
        Log.d(logTag, "SaveFile_Handler:");

        String msg = getString(R.string.phase_shift_oscillator)  + "\r\n";
        String fosc_text = String.format(Locale.getDefault(),getString(R.string.desired_osc_frequency) + " fosc = %s",UnitFormatter.formatFrequency(model.getValue(2)));
        msg += fosc_text + "\r\n";

        // The export counts as done only when it returns 0. Only then is the path remembered for
        // the next save dialog and offered for sharing.
        if (CsvExporter.exportFilterTable(context, results, full_pathname, msg) == 0) {
            AppState.getInstance().setLastFilename(full_pathname);

            String title = getString(R.string.app_name);
            String message = getString(R.string.SAVE_COMPLETED);
            DialogHelper.showMessageDialog(context, title, message);

            String[] file_array = new String[]{full_pathname, full_pathname};
            ShareUtil.shareFiles(context, file_array);
        }
    }

    public void editFrequency(int index) {
        FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(getActivity(), getActivity(), model.getLabel(context, index), model.getValue(index));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String value_in_base_unit, int id) {
                if (id == FrequencyInputDialog.resultOk) {
                    // Stores the new frequency, then recalculate(1) solves C from the kept R. The
                    // search reads only the frequency, through capacitanceFor.
                    model.setValue(index, dialog.parseValue());
                    model.recalculate(1);
                    refreshFoscLabel();
                }
            }
        });
    }

    public void refreshFoscLabel() {
        foscButton.setText(model.getRowLabel(context, 2));
    }

    public void OnBtnCalculate_Click(View v) {
        NumberParser2.hideKeyboard(getActivity());

        double midValue;
        double fosc, deltaFrac;
        PhaseShiftCalc model2;

        results.clear();
        ESeriesCalc cal = new ESeriesCalc();

        // Walks the resistor series chosen in AppState upward from 1 Ω. For each R it takes the
        // ideal C = 1/(2π√6·R·f), rounds it to the nearest standard capacitor, recomputes fosc and
        // keeps the pair if fosc lies within ±1 %. With the default target near 650 Hz, R = 10 kΩ
        // gives C ≈ 10 nF, so the pair is kept with a deviation near 0 %.
        midValue = 1;
        do {
            double capacitor = model.capacitanceFor(midValue);
            // Capacitances below 1 pF are skipped, which drops the largest resistors at high
            // frequencies.
            if (!(capacitor < 1e-12)) {
                capacitor = UnitFormatter.nearestCapacitorStandard(capacitor);

                model2 = new PhaseShiftCalc(midValue, capacitor);
                fosc = model2.getValue(2);
                // The deviation is in percent of the target. A pair oscillating at 656 Hz for a
                // 650 Hz target gives +0.92 % and is kept, while 660 Hz gives +1.54 % and is not.
                deltaFrac = (fosc - model.getValue(2)) / model.getValue(2) * 100;
                if (Math.abs(deltaFrac) < 1) {
                    Log.d(logTag, "OnBtnCalculate_Click: \r\n" + model2.getRowLabel(context, 0));
                    model2.setDeltaPercent(deltaFrac);
                    results.add(model2);
                }
            }

            int size = results.size();

            // Without the pro licence the search stops at ten results. Each pass adds at most one
            // result, so the count reaches exactly 10.
            if (!LicenseCheck.isPro(app) && size == 10) break;

            double nextValue = cal.ceilDecade(AppState.getInstance().getResistorSeries(), midValue);
            // The loop ends once ceilDecade returns the value it was given. Otherwise the next
            // series value becomes R.
            if (nextValue == midValue) break;
            midValue = nextValue;

        } while (true);

        detailAdapter.notifyDataSetChanged();

        int size = results.size();
        // A capped lite search shows the limit dialog and returns, so the toast appears only when
        // no pair at all was found.
        if (!LicenseCheck.isPro(app) && size >= 10) {
            DialogHelper.showLiteLimitDialog(context);
            return;
        }
        if (size == 0) {
            Toast.makeText(context, "No data available ! ", Toast.LENGTH_SHORT).show();
        }
    }

    public void OnBtnClear_Click(View v) {
        results.clear();
        detailAdapter.notifyDataSetChanged();
    }

    public void OnBtnSave_Click(View v) {
        if (results.size() == 0) {
            String title = getString(R.string.app_name);
            String message = getString(R.string.NO_DATA_TO_SAVE);
            DialogHelper.showMessageDialog(context, title, message);
            return;
        }

        Intent intent = new Intent(context, fileManager_activity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");

        String text = AppState.getInstance().getLastFilename();
        // Without a remembered file the picker starts in the share directory with FLAG 1.
        // Otherwise it starts at the last saved file with FLAG 0.
        if (text.length() == 0) {
            bundle.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, getActivity()));
            bundle.putInt("FLAG", 1);
        } else {
            bundle.putString("DEF_FILE_OR_PATH", text);
            bundle.putInt("FLAG", 0);
        }
        bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bundle.putString("APP_NAME", getString(R.string.app_name));
        bundle.putString("SDCARD_FOLDER", "EE_Calculator");

        intent.putExtras(bundle);
        // Request code 1 is the one onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        String full_pathname;

        // With no intent or no FILENAME extra the path stays empty, and then nothing is saved.
        full_pathname = i == null ? null : i.getStringExtra("FILENAME");
        if (full_pathname == null) full_pathname = "";

        switch (requestCode) {
            case 1:
                if (!full_pathname.equals("")) {
                    saveResults(full_pathname);
                }

                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == foscButton) editFrequency(2);
        if (view == saveButton) OnBtnSave_Click(null);
        if (view == clearButton) OnBtnClear_Click(null);
        if (view == calculateButton) OnBtnCalculate_Click(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_osc_wien_comp, null);

        setupLists(v);
        // app is needed by the licence checks in OnBtnCalculate_Click.
        app = (Myapp) getActivity().getApplication();

        // Uses the same default as the frequency tab, 10 kΩ and 10 nF, so the target starts near
        // 650 Hz.
        model = new PhaseShiftCalc(10e3, 10e-9);
        refreshFoscLabel();
        return v;
    }
}
