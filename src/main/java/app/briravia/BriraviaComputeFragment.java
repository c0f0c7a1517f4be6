/*
 * Searches for standard component pairs that produce a target oscillation frequency and lists
 * them. The user sets the target fosc on one button. Pressing calculate sweeps capacitor values
 * from the series held in AppState and computes, for each, the ideal total inductance for the
 * target. It rounds that to a standard inductor and keeps the pairs whose resulting frequency lies
 * within 1 % of the target. results is shared with the detail list adapter, so each change is
 * followed by notifyDataSetChanged. Saving goes through a file manager activity; the chosen name
 * comes back in onActivityResult and is written as CSV.
 */
package app.briravia;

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

public class BriraviaComputeFragment extends Fragment implements View.OnClickListener  {
    final String logTag = "EECAL";
    ListView resultList; //result detail list from left -> right
    ListView headerList; //result header names
    BriraviaDetailAdapter resultAdapter;
    BriraviaHeadAdapter headerAdapter;

    Button clearButton;
    Button calculateButton;
    ImageButton saveButton;
    Button foscButton;


    /**
     * Holds only the target. Its fosc drives the search, and calculate keeps the other fields
     * consistent with it.
     */
    public BriraviaCircuit model;

    /**
     * Created in the constructor and handed by reference to BriraviaDetailAdapter, so the adapter
     * draws whatever this list holds at its next refresh.
     */
    public List<BriraviaCircuit> results;   //result list
    Context context;
    double[] frequencyUnits = new double[]{1.0,1000.0,1E06};
    double[] capacitorUnits = new double[]{1e-06,1e-09,1e-12};
    Myapp app;

    /**
     * Tags the file manager request so onActivityResult can tell its reply apart.
     */
    final int requestCode = 1;

    public BriraviaComputeFragment() {
        results = new ArrayList<BriraviaCircuit>();
    }

    public void bindViews(View v) {
        resultList = (ListView) v.findViewById(R.id.listView1);
        headerList = (ListView) v.findViewById(R.id.lv_header);
        clearButton = (Button) v.findViewById(R.id.btn_clear);
        calculateButton = (Button) v.findViewById(R.id.btn_calculate);
        saveButton = (ImageButton) v.findViewById(R.id.ibtn_save);
        clearButton.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        foscButton=(Button) v.findViewById(R.id.btn_fosc);
        foscButton.setOnClickListener(this);

    }

    public void setupViews(View v)
    {
        context = getActivity();
        bindViews(v);

        headerAdapter = new BriraviaHeadAdapter(context);
        headerList.setAdapter(headerAdapter);

        resultAdapter = new BriraviaDetailAdapter(context, results);
        resultList.setAdapter(resultAdapter);

        resultAdapter.notifyDataSetChanged();

    }

    public void saveResults(String fname)
    {
        int error;
        String desc="";
        desc = getString(R.string.briravia_oscillator) + "\r\n";
        // Two-line header for the CSV: the title, then the target frequency.
        desc =desc+ String.format(Locale.getDefault(),getString(R.string.desired_osc_frequency) + " fosc = %s", UnitFormatter.formatFrequency(model.fosc)) + "\r\n";

        Log.d(logTag, "SaveFile_Handler:");
        error = CsvExporter.exportVoltageTable(context, results, fname, desc);
        // CsvExporter returns 0 on success. Only then is the name stored as the next default path
        // and the file shared.
        if(error==0)
        {
            AppState.getInstance().setLastFilename(fname);
            DialogHelper.showMessageDialog(context,getString(R.string.app_name),getString(R.string.SAVE_COMPLETED));
            ShareUtil.shareFiles(context,new String[]{fname,fname});
        }
    }

    public void runFrequencyCalc(int index) {

        final FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(getActivity(),getActivity(),model.getLabel(context,index) ,model.getValue(index));
        dialog.show();

        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String id, int result) {
                if (result == FrequencyInputDialog.resultOk) {
                    model.setValue(index,dialog.parseValue());
                    // Only index 3 is passed in, so a new fosc is set and capacitance is re-solved
                    // for the unchanged inductance. The search itself reads only fosc.
                    model.calculate(1);
                    updateFoscLabel();
                }
            }
        });
    }

    public void updateFoscLabel()
    {
        foscButton.setText(model.getDetailText(context,3));
    }

    public void OnBtnCalculate_Click(View v) {

        // cap from 1p upward
        final double cap0 = 1e-12;

        double cap=cap0;

        NumberParser2.hideKeyboard(getActivity());
        ESeriesCalc esCalc = new ESeriesCalc();
        int nLimit=10;
        BriraviaCircuit compCircuit;


        results.clear();

        while(true)
        {
            // calc inductor
            double l1= model.inductanceFor(cap);
            // cap0 doubles as a floor: an ideal inductance below 1e-12 H is skipped rather than
            // rounded.
            if(!(l1<cap0)) {
                double l;
                l = UnitFormatter.nearestInductorStandard(l1);
                // The rounded total is split into two equal coils, and the constructor then
                // derives this pair's actual fosc.
                compCircuit=new BriraviaCircuit(l/2,l/2,cap);

                // Relative deviation. For a 38 kHz target, an actual 38.3 kHz gives +0.79 % and
                // the pair is kept, while 38.5 kHz gives +1.32 % and it is dropped.
                double deltaPercent = (compCircuit.fosc - model.fosc)/(model.fosc)*100.0;

                if (Math.abs(deltaPercent)<1.0) //less than 1%
                {
                    Log.d(logTag,"OnBtnCalculate_Click: \r\n" + compCircuit.toSummary());
                    compCircuit.setErrorPercent(deltaPercent);
                    results.add(compCircuit);
                }
            }

            int nr=results.size();
            // Without a pro licence the sweep stops once 10 pairs have been collected.
            if(!LicenseCheck.isPro(app) && nr==nLimit) break;
            double cap_next = esCalc.ceilPico( AppState.getInstance().getCapacitorSeries(), cap );
            // The sweep ends when ceilPico returns the same value it was given; otherwise it
            // advances to that next value.
            if (cap_next==cap) break;
            cap = cap_next;
        }
        resultAdapter.notifyDataSetChanged();

        //Toast
        int nr=results.size();
        // Reaching the limit shows the lite dialog instead of the empty-result toast.
        if(!LicenseCheck.isPro(app) && nr>=nLimit) {
            DialogHelper.showLiteLimitDialog(context);
            return;
        }
        if (nr==0) Toast.makeText(context, "No data available ! ", Toast.LENGTH_SHORT).show();

    }

    public void OnBtnClear_Click(View v) {
        results.clear();
        resultAdapter.notifyDataSetChanged();
    }

    public void OnBtnSave_Click(View v) {
        int nLen = results.size();

        // With nothing to export, the user is told and the file manager is not opened.
        if (nLen == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }

        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();

        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");
        String sopendir = AppState.getInstance().getLastFilename();
        // An empty value from getLastFilename sends the default share directory with FLAG 1.
        // Otherwise the stored path is reused with FLAG 0.
        if (sopendir.length() == 0) {
            bundle.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context,getActivity()));
            bundle.putInt("FLAG", 1);
        } else {
            bundle.putString("DEF_FILE_OR_PATH", sopendir);
            bundle.putInt("FLAG", 0);
        }

        bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bundle.putString("APP_NAME", getString(R.string.app_name));
        bundle.putString("SDCARD_FOLDER", "EE_Calculator");

        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }


    //Get file name from filemanager
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing intent and a missing FILENAME both become an empty name, which the check below
        // treats as no selection.
        String fname = null;

        // check return value
        if (data != null) fname = data.getStringExtra("FILENAME");
        if(fname==null) fname="";

        if (requestCode == this.requestCode) {
            // no file selection , return immediately
            if (fname.equals("")) return;

            saveResults(fname);


        }

    }


    @Override
    public void onClick(View view)
    {

        // There is no return here, but the later comparisons cannot match the fosc button, so
        // nothing else runs.
        if(view==foscButton) runFrequencyCalc(3);
        if (view == saveButton) {
            OnBtnSave_Click(null);
            return;
        }
        if (view == clearButton) {
            OnBtnClear_Click(null);
            return;
        }
        if (view == calculateButton) {
            OnBtnCalculate_Click(null);
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_osc_briravia_comp, null);
        setupViews(view);

        app=(Myapp)(getActivity().getApplication());
        // Default target: 66e-6 H total with 0.265784e-6 F gives fosc ≈ 38 kHz. It is created
        // before updateFoscLabel, which reads it.
        model=new BriraviaCircuit(33e-6,33e-6,0.265784e-6);

        updateFoscLabel();
        return view;
    }
}
