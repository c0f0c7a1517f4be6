/*
 * Searches for standard resistor and capacitor pairs whose 1.1·R·C pulse time lands within 1% of a
 * time the user enters, lists them, and can export the list as CSV. Calculate sweeps resistor
 * values upward from 1 Ω through ESeriesCalc.ceilDecade, picks the nearest standard capacitor for
 * each, and appends matches to the static resultList that ResultAdapter displays. Saving takes two
 * steps: OnBtnSave_Click opens the file manager activity with request code 1, and onActivityResult
 * passes the chosen name to saveToFile. Without the full version the sweep stops at ten results.
 */
package app.timer;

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
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import app.rlc.HeaderItem;
import com.norritec.fm.fileManager_activity;

import app.export.CsvExporter;
import app.export.ESeriesCalc;
import app.export.UnitFormatter;
import app.util.AppState;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class MonostableCalcFragment extends Fragment {

    public ArrayList<HeaderItem> headerItems = new ArrayList<>();
    HeaderAdapter headerAdapter;
    ListView headerListView;

    /**
     * Static, so the results outlive this fragment's view and instance; setUpViews hands the same
     * list to a new ResultAdapter, which shows earlier results again.
     */
    public static ArrayList<MonostableResult> resultList = new ArrayList<>();
    ResultAdapter resultAdapter;

    final int componentType=1;

    double[] upMultipliers = {1, 1_000, 1_000_000};
    double[] downMultipliers = {1e-6, 1e-9, 1e-12};
    /**
     * Indexed by the unit spinner's position, so the spinner entries must follow this order; for
     * example, 5 at position 2 gives 5e-6 s.
     */
    double[] timeUnitScales = {1.0, 1e-3, 1e-6};  // s / ms / us


    ListView resultListView;

    Spinner unitSpinner;

    Button decButton, incButton;
    Button clearButton;
    Button calculateButton;
    ImageButton saveButton;

    EditText freqInput;

    Myapp app;


    public void bindViews(View v)
    {
        freqInput = v.findViewById(R.id.et_freq2);
        unitSpinner = v.findViewById(R.id.spinner_freq);

        resultListView = v.findViewById(R.id.listView1);
        headerListView = v.findViewById(R.id.lv_header);

        decButton = v.findViewById(R.id.btn_C_dec);
        incButton = v.findViewById(R.id.btn_C_inc);
        clearButton = v.findViewById(R.id.btn_clear);
        calculateButton = v.findViewById(R.id.btn_calculate);
        saveButton = v.findViewById(R.id.ibtn_save);
    }

    /**
     * Returns the typed time in seconds; with the defaults set in setUpViews, "1" at position 1
     * gives 1 × 1e-3 = 0.001 s. A zero result makes OnBtnCalculate_Click stop before any search.
     */
    public double getInputValue() {
        double val = NumberParser2.parseDouble(freqInput.getText().toString(), 0.0);
        int pos = unitSpinner.getSelectedItemPosition();

        return val * timeUnitScales[pos];
    }

    public void setUpViews(View v)
    {
        FragmentActivity activity =  getActivity();

        bindViews(v);

        freqInput.setText("1");
        unitSpinner.setSelection(1);

        headerAdapter = new HeaderAdapter(activity, headerItems);
        headerListView.setAdapter(headerAdapter);

        resultAdapter = new ResultAdapter(activity,resultList);
        resultListView.setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();

        clearButton.setOnClickListener(buttonClickListener);
        calculateButton.setOnClickListener(buttonClickListener);
        saveButton.setOnClickListener(saveClickListener);
    }

    /**
     * Writes a header line naming the desired time, followed by resultList, through CsvExporter.
     * Only a return of 0 records the filename for the next save dialog and shows the completion
     * message; the media-scan broadcast for the file is sent either way.
     */
    public void saveToFile(String filename) {
        Context context = getActivity();
        double t = getInputValue();
        String strRequire = getString(R.string.desired_pulse_time) + " = " + UnitFormatter.formatTime(t, 3);

        int res = CsvExporter.exportPulseTable(context, app, resultList, filename, strRequire);
        if (res == 0) {
            AppState.getInstance().setLastFilename(filename);
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }
        Log.i("Savefile", filename);
        File f = new File(filename);
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        mediaScanIntent.setData(Uri.fromFile(f));
        context.sendBroadcast(mediaScanIntent);
    }

    public void addResult(MonostableResult c)
    {
        resultList.add(c);
    }

    public void OnBtnCalculate_Click(View v)
    {
        NumberParser2.hideKeyboard(getActivity());
        FragmentActivity activity = getActivity();
        ESeriesCalc rational = new ESeriesCalc();
        double R=0, C=0;        //current R and C value
        double R_actual;        //Actual values
        double error;
        int count;


        // Clearing and notifying first empties the visible list even when the input turns out to
        // be zero and the method returns early.
        clearResults();
        resultAdapter.notifyDataSetChanged();
        double desired_time = getInputValue();
        if (desired_time == 0) {
            return;
        }

        // Starts at 1 Ω. Each pass computes the capacitance that would give the desired time, C =
        // t / (1.1 R), and snaps it to the nearest standard value.
        R = 1;
        while(true) {
            C = UnitFormatter.nearestCapacitorStandard(desired_time / 1.1 / R);     //nearest standard capacitor for this R

            // Holds the pulse time the standard pair actually gives. For example, t = 1 ms, R =
            // 1000 Ω and a standard C of 9.1e-7 F give 1.1 × 1000 × 9.1e-7 = 1.001e-3 s, an error
            // of +0.1%, so the pair is kept.
            R_actual = 1.1 * R * C;
            error = (R_actual - desired_time) / desired_time * 100.0;
            if (Math.abs(error) < 1.0) {
                MonostableResult c = new MonostableResult();
                c.setResistor(R, UnitFormatter.formatResistance(R));
                c.setCapacitor(C, UnitFormatter.formatCapacitance(C));
                // The signed error goes into the duty-cycle field and the achieved time into the
                // frequency field; ResultAdapter shows them under the delta and pulse-time
                // headers, for example "+0.1 %".
                c.setDutyCycle(error, String.format(Locale.getDefault(), "%+.1f %%", error));
                c.setFrequency(R_actual, UnitFormatter.formatTime(R_actual, 2));
                Log.i("comp", String.format(Locale.getDefault(), "R=%3.3e C=%3.3e", R, C));
                addResult(c);
            }
            //limit to 10 records for non full version
            count = getResultCount();
            // Checked on every pass, including passes that added nothing; reaching exactly ten
            // ends the sweep.
            if (!LicenseCheck.isFullVersion(app))
            {
                if (count == 10) {
                    break;
                }
            }

            // Moves to the next standard value of the selected series. The sweep ends only when
            // ceilDecade returns R unchanged or the lite limit is reached.
            double r_next = rational.ceilDecade(AppState.getInstance().getResistorSeries(), R);        //get the next standard resistor value
            if (r_next == R) {
                break;
            }
            R = r_next;
        }

        //refresh
        resultAdapter.notifyDataSetChanged();
        //check if reach max
        count = getResultCount();
        // With ten results in the lite version, the limit dialog replaces the empty-result toast
        // and the method returns.
        if (!LicenseCheck.isFullVersion(app)) {
            if (count >= 10) {
                DialogHelper.showLiteLimitDialog(activity);
                return;
            }
        }

        if (count == 0) {
            Toast.makeText(activity, "No data available ! ", Toast.LENGTH_SHORT).show();
        }


    }


    public void OnBtnClear_Click(View v) {
        freqInput.setText("");
        clearResults();
        resultAdapter.notifyDataSetChanged();
    }

    public void OnBtnSave_Click(View v) {
        FragmentActivity activity = getActivity();
        int count = getResultCount();
        if (count == 0)
        {
            DialogHelper.showMessageDialog(activity,getString(R.string.app_name),getString(R.string.NO_DATA_TO_SAVE));
            return;
        }

        Intent intent = new Intent(activity, fileManager_activity.class);
        Bundle b = new Bundle();
        String def_filename="";
        b.putInt("TYPE", 1);
        b.putString("FILTER", "csv");

        def_filename = AppState.getInstance().getLastFilename();

        // With no remembered filename, the file manager opens at the share directory in path mode
        // (FLAG 1); otherwise it opens on the last saved file (FLAG 0), which saveToFile updates
        // after each successful export.
        if (def_filename.length() == 0 )
        {
            String path = AppState.getInstance().getShareDirectory(activity,getActivity());
            b.putString("DEF_FILE_OR_PATH", path);     //default path
            b.putInt("FLAG",1);     //default mode is path
        }
        else
        {
            b.putString("DEF_FILE_OR_PATH", def_filename);     //default filename
            b.putInt("FLAG",0);     //default mode is filename.
        }

        ((Myapp) getActivity().getApplication()).adsData.saveToBundle(b);

        intent.putExtras(b);
        startActivityForResult(intent, 1);
    }

    public void clearResults()
    {
        resultList.clear();
    }

    public int getResultCount()
    {
        return resultList.size();
    }

    /**
     * Attached only to saveButton, so the ImageButton cast holds.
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

    /**
     * Shared by the clear and calculate buttons, both Buttons, and dispatched by comparing the
     * clicked view.
     */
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker that returns no intent or no FILENAME yields an empty string, which skips
        // saving; resultCode is not consulted.
        String strFilename = data == null ? null : data.getStringExtra("FILENAME");
        if (strFilename == null)
        {
            strFilename="";
        }
        if (requestCode == 1 ) {    //  file manager
            if (!strFilename.equals("")) {
                saveToFile(strFilename);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_timer_monostable_component, null);

        // app is read later by the license checks in OnBtnCalculate_Click and by CsvExporter in
        // saveToFile.
        app = (Myapp) getActivity().getApplication();
        setUpViews(v);

        return v;
    }
}
