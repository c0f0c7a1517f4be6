/*
 * Searches a resistor series for R and C pairs that produce a target Wien-bridge oscillation
 * frequency. The user sets the target through a dialog. Calculate walks resistor values upward
 * from 1, gets the exact capacitance for each, snaps it to a standard capacitor value and
 * recomputes the real frequency. Pairs within 1 % of the target go into the results list, which
 * the detail adapter shows by reference. Results can be saved as CSV through a file-manager
 * activity, whose returned path triggers the export and a share.
 */
package app.wien;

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

import dialog2.DialogListener;
import dialog2.FrequencyInputDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WienCompFragment extends Fragment implements View.OnClickListener {

    Button foscButton, clearButton, calculateButton;
    ImageButton saveButton;

    ListView headerList;
    ListView resultsList;

    Context context;

    final String logTag = "EECAL";

    public WienComponent model;


    double[] resValues = new double[]{1, 1e3, 1e6};
    double[] capValues = new double[]{1e-6, 1e-9, 1e-12};

    /**
     * This exact list instance is handed to WienDetailAdapter, so it must be changed in place and
     * followed by notifyDataSetChanged, never reassigned.
     */
    public List<WienComponent> results =  new ArrayList<>();       //results from calculate

    Myapp app;

    WienHeadAdapter headerAdapter;
    WienDetailAdapter detailAdapter;    //adapter for listview

    final int initialMode = 1;   /// 0=calculate resistor, 1=calculate capacitor , 2=calculate frequency

    /** assign variable to views */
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

    /** assign adapter for listview */
    public void setupLists(View v) {
        // context is set before the adapters are built because both adapters take it in their
        // constructors.
        context = getActivity();

        bindViews(v);

        headerAdapter = new WienHeadAdapter(context);
        headerList.setAdapter(headerAdapter);
        detailAdapter = new WienDetailAdapter(context, results);
        resultsList.setAdapter(detailAdapter);
        detailAdapter.notifyDataSetChanged();
    }

    /** save the results to the given file and offer to share it */
    public void saveResults(String full_pathname) {
        //file saving
        Log.d(logTag, "SaveFile_Handler:");

        String msg = getString(R.string.wien_bridge_oscillator)  + "\r\n";
        // The header records the target frequency from the model, not the frequencies of the
        // individual results.
        String fosc_text = String.format(Locale.getDefault(),getString(R.string.desired_osc_frequency) + " fosc = %s",UnitFormatter.formatFrequency(model.frequency));
        msg += fosc_text + "\r\n";

        // A return value of 0 is treated as success. Only then is the path remembered as the
        // default for the next save and the file offered for sharing.
        if (CsvExporter.exportPulseListTable(context, results, full_pathname, msg) == 0) {
            AppState.getInstance().setLastFilename(full_pathname);   //save the file path

            String title = getString(R.string.app_name);
            String message = getString(R.string.SAVE_COMPLETED);
            DialogHelper.showMessageDialog(context, title, message);

            //share the saved file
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
                    model.setValue(index, dialog.parseValue());
                    // Mode 1 keeps R and derives C for the new target frequency, so the model
                    // stays consistent; only the frequency label needs refreshing here.
                    model.recalculate(1);    //calculate by C
                    refreshFoscLabel();
                }
            }
        });
    }
    public void refreshFoscLabel() {
        foscButton.setText(model.getRowLabel(context, 2));   //display fosc
    }

    public void OnBtnCalculate_Click(View v) {
        NumberParser2.hideKeyboard(getActivity());

        double midValue;
        double fosc, deltaFrac;
        WienComponent model2;

        results.clear();
        ESeriesCalc cal = new ESeriesCalc();

        // Each pass tries one resistor value, starting at 1. The loop ends when the series yields
        // no new value or, in the lite version, at 10 results.
        midValue = 1;
        do {
            //calculate capacitor given R
            double capacitor = model.capacitanceFor(midValue);
            // Capacitances under 1 pF are skipped but the loop continues. For a fixed target, the
            // required C only falls as R rises.
            if (!(capacitor < 1e-12)) {    //skip capacitance that is too small
                capacitor = UnitFormatter.nearestCapacitorStandard(capacitor);

                //recalculate frequency with resistor and capacitor. The frequency value may be different from initial value.
                model2 = new WienComponent(midValue, capacitor);
                fosc = model2.frequency;
                // Deviation in percent of the snapped pair's frequency from the target. For a 1000
                // Hz target, 1005 Hz gives +0.5 and is kept; 1015 Hz gives +1.5 and is dropped.
                deltaFrac = (fosc - model.frequency) / model.frequency * 100;
                if (Math.abs(deltaFrac) < 1) {
                    Log.d(logTag, "OnBtnCalculate_Click: \r\n" + model2.describe());
                    model2.setDeltaPercent(deltaFrac);
                    results.add(model2);     //copy elements
                }
            }

            //limit the results count
            int size = results.size();

            // This check runs after every pass, so a lite user gets at most the first 10 matching
            // pairs.
            if (!LicenseCheck.isPro(app) && size == 10) break;  //limit results for the lite version

            //next resistor value of the series; stop when it no longer changes
            double nextValue = cal.ceilDecade(AppState.getInstance().getResistorSeries(), midValue);
            // An unchanged value means the series has no further step; this is the only exit for
            // pro users.
            if (nextValue == midValue) break;
            midValue = nextValue;

        } while (true);


        detailAdapter.notifyDataSetChanged();

        //display message after data upate
        int size = results.size();
        // When the lite cap was hit, the limit dialog replaces any other message, so the
        // empty-result toast is reachable only below it.
        if (!LicenseCheck.isPro(app) && size >= 10) {
            DialogHelper.showLiteLimitDialog(context);    //LITE limit message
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

        //start fileManager
        Intent intent = new Intent(context, fileManager_activity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);   //save
        bundle.putString("FILTER", "csv");


        String text = AppState.getInstance().getLastFilename();
        // With no remembered file, the file manager starts in the share directory with FLAG 1;
        // otherwise it preselects the last saved file with FLAG 0.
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
        // Request code 1 is the one onActivityResult treats as a save.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        String full_pathname;

        // A cancelled or empty result (null intent or no FILENAME extra) becomes an empty path,
        // which skips saving.
        full_pathname = (i == null) ? null : i.getStringExtra("FILENAME");
        if (full_pathname == null) full_pathname = "";

        switch (requestCode) {
            case 1:   //save file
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

    // bind and initialize all views
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_osc_wien_comp, null);

        setupLists(v);
        app = (Myapp) getActivity().getApplication();

        // Initial R = 10 kΩ and C = 6.497 pF give a target of about 1/(2π·10000·6.497e-12) ≈ 2.45
        // MHz, shown on the frequency button.
        model = new WienComponent(10e3,  6.497e-12);   //init R and C values
        refreshFoscLabel();
        return v;
    }


}
