/*
 * Finds standard resistor and inductor pairs whose RL cutoff lands within 1 % of an entered
 * frequency. A calculate click clears old results and converts the entry to hertz. It then walks
 * resistor values of the configured series upward from 1 ohm; each R gives an ideal L = R/(2πf),
 * which is snapped to a standard inductor and used to recompute fc, and pairs within ±1 % go into
 * the static rows list that RowAdapter shows. Saving is a round trip: Save starts a file manager
 * activity with request code 1, and onActivityResult hands the chosen name to saveToFile, which
 * writes CSV.
 */
package brilerio;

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

import app.export.CsvExporter;
import app.rlc.HeaderItem;
import app.export.ESeriesCalc;
import app.export.UnitFormatter;
import app.util.AppState;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

///////////////////////////////////////////////////////////
// Standard R and L pairs for a desired cutoff frequency
///////////////////////////////////////////////////////////
public class CompFragment extends Fragment {
    final int mode = 1;
    public ArrayList<HeaderItem> headerItems = new ArrayList<>();
    /**
     * Static, so every instance of this fragment and the RowAdapter built in setupViews share one
     * list that outlives the view; it is emptied only through clearRows.
     */
    public static ArrayList<CompRow> rows = new ArrayList<CompRow>();  // Data structure storing data
    /**
     * Frequency in hertz of the last accepted calculation, used for the saved file's title; it
     * changes only after the range check passes.
     */
    static double rowsFreq = 0;
    Myapp app;
    EditText freqInput;
    ListView headerList;
    Spinner freqUnit;
    ListView resultList;
    RowAdapter rowAdp;
    HeaderAdapter headerAdp;
    Button clearBtn, calBtn;
    ImageButton saveBtn;

    /**
     * Indexed by the frequency spinner position: 0, 1 and 2 multiply by 1, 1e3 and 1e6, so a
     * fourth spinner entry would index past the array.
     */
    double[] freqScales = {1, 1e3, 1e6};
    double[] capScales = {1e-6, 1e-9, 1e-12};

    ///////////////////////////////////////////////
    // find the views of the layout
    ///////////////////////////////////////////////
    public void bindViews(View v) {
        freqInput = v.findViewById(R.id.et_freq2);
        freqUnit = (Spinner) v.findViewById(R.id.spinner_freq);

        resultList = v.findViewById(R.id.listView1);
        headerList = v.findViewById(R.id.lv_header);

        clearBtn = (Button) v.findViewById(R.id.btn_clear);
        calBtn = (Button) v.findViewById(R.id.btn_calculate);
        saveBtn = v.findViewById(R.id.ibtn_save);
    }

    ///////////////////////////////////////////////
    // Get frequency in Hz
    ///////////////////////////////////////////////
    public double getFrequency() {
        double f;
        f = NumberParser2.parseDouble(freqInput.getText().toString(),0);
        int n = freqUnit.getSelectedItemPosition();
        // For example "2.5" at position 1 gives 2500 Hz.
        f *= freqScales[n];

        return f;
    }

    protected void setupViews(View v) {
        bindViews(v);

        // The form starts at 1 with position 1 selected, so a first Calculate works on 1000 Hz.
        freqInput.setText("1");
        freqUnit.setSelection(1);

        // The header adapter always reports one row of fixed titles, so the empty headerItems list
        // still yields a visible header.
        headerAdp = new HeaderAdapter(getActivity(), headerItems);
        headerList.setAdapter(headerAdp);
        // The adapter wraps the shared rows list itself, so later additions only need
        // notifyDataSetChanged to appear.
        rowAdp = new RowAdapter(getActivity(), rows);
        resultList.setAdapter(rowAdp);

        clearBtn.setOnClickListener(buttonClickListener);
        calBtn.setOnClickListener(buttonClickListener);

        saveBtn.setOnClickListener(saveClickListener);
    }

    public void saveToFile(String filename) {
        final FragmentActivity a = getActivity();
        int rv;
        String title;

        // The title uses rowsFreq, the frequency the rows were computed for, rather than the
        // current input, which may have been edited since.
        title = String.format(Locale.getDefault(), getString(R.string.desired_cutoff_frequency) + " fc = %s", UnitFormatter.formatFrequency(rowsFreq) );
        rv = CsvExporter.exportCutoffTableB(a, rows, filename, title);
        // A return of 0 from the exporter counts as success; only then is the name remembered, so
        // the next Save offers it again, and the completion dialog shown.
        if (rv == 0) {
            AppState.getInstance().setLastFilename(filename);
            DialogHelper.showMessageDialog(a, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }

        // The log line and the media scan broadcast run whatever the export returned; the
        // broadcast passes the file path to the media scanner as a file URI.
        Log.i("Savefile", filename);
        File file = new File(filename);
        Intent resultIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri = Uri.fromFile(file);
        resultIntent.setData(uri);
        getActivity().sendBroadcast(resultIntent);
    }

    ///////////////////////////////////////////////
    // Add one row of data to the list
    ///////////////////////////////////////////////
    public void addRow(CompRow r) {
        rows.add(r);
    }

    /////////////////////////////////////////////
    // Click on calculate key
    /////////////////////////////////////////////
    public void OnBtnCalculate_Click(View view) {
        double r, l, delta, sr, fc;

        NumberParser2.hideKeyboard(getActivity());
        final FragmentActivity context = getActivity();
        ESeriesCalc sc = new ESeriesCalc();
        // Results are cleared and the list refreshed before validation, so an out-of-range entry
        // leaves an empty table instead of stale rows.
        clearRows();
        rowAdp.notifyDataSetChanged();
        double f = getFrequency();
        // Accepts 1 Hz to 1e9 Hz inclusive; a zero entry falls below 1 and is rejected.
        if (f < 1 || f > 1e9) {
            Toast.makeText(context, "Freq range 1 Hz ~ 1000 MHz", Toast.LENGTH_SHORT).show();
            return;
        }
        rowsFreq = f;

        r = 1.0;
        do {   // sweep R
            // Worked example, f = 1 kHz, R = 1 ohm: ideal L = 1/(2π·1000) ≈ 159.2 µH; if the
            // standard value returned were 150 µH, fc = 1/(2π·150e-6) ≈ 1061 Hz and the deviation
            // ≈ +6.1 %, so that pair would be skipped.
            l = r / (f * (2 * Math.PI));
            l = UnitFormatter.nearestInductorStandard(l);
            fc = r / (2 * Math.PI * l);   // solve cutoff freq

            // calculate deviation
            delta = ((fc - f) / f) * 100;

            // Deviation is in percent of the target, positive when the real cutoff is higher; only
            // pairs strictly inside ±1 % are kept.
            if (Math.abs(delta) < 1) {
                CompRow row = new CompRow();
                row.setResistance(r, UnitFormatter.formatResistance(r));
                row.setInductance(l, UnitFormatter.formatInductance(l));
                row.setDelta(delta, String.format(Locale.getDefault(),"%+.1f %%", delta));
                row.setFrequency(fc, UnitFormatter.formatFrequency(fc));

                Log.i("comp", String.format(Locale.getDefault(), "R=%3.3e L=%3.3e", r, l));

                addRow(row);
            }

            //check number of rows
            int num = getRowCount();
            // Without the pro license the sweep stops once ten rows exist; each pass adds at most
            // one row, so the count reaches exactly 10 rather than passing it.
            if (!LicenseCheck.isPro(app)) {
                if (num == 10) break;
            }

            //calculate next R value
            sr = r;
            // ceilDecade gives the next resistor value after r; when it returns r unchanged the
            // loop ends, which is the only exit when the license check passes.
            r = sc.ceilDecade(AppState.getInstance().getResistorSeries(),r);
            if (r == sr) break;
        } while (true);

        rowAdp.notifyDataSetChanged();
        int count = getRowCount();
        // A non-pro run that hit the ten-row cap shows the limit dialog and returns, so the
        // empty-result toast is not reached in that case.
        if (!LicenseCheck.isPro(app)) {
            if (count >= 10) {
                DialogHelper.showLiteLimitDialog(context);
                return;
            }
        }

        if (count == 0) {
            Toast.makeText(context, "No data available ! ", Toast.LENGTH_SHORT).show();
        }
    }

    /////////////////////////////////////////////
    // Click on Clear key
    /////////////////////////////////////////////

    public void OnBtnClear_Click(View view) {
        // Clearing also empties the input, so the next Calculate evaluates an empty entry.
        freqInput.setText("");
        clearRows();
        rowAdp.notifyDataSetChanged();    // refresh list
    }

    //////////////////////////////////////////
    //Click on Save button
    //////////////////////////////////////////
    public void OnBtnSave_Click(View v) {
        Intent it;
        int count;
        FragmentActivity a = getActivity();

        // With no rows the file manager is never opened.
        count = getRowCount();
        if (count == 0) {
            DialogHelper.showMessageDialog(a, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }

        it = new Intent(a, fileManager_activity.class);
        Bundle b = new Bundle();
        b.putInt("TYPE", 1);
        b.putString("FILTER", "csv");

        // With no remembered name the picker starts in the share directory with FLAG 1; otherwise
        // the last saved file is prefilled with FLAG 0.
        String filename = AppState.getInstance().getLastFilename();
        if (filename.length() == 0) {
            b.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(a, getActivity()));
            b.putInt("FLAG", 1);
        } else {
            b.putString("DEF_FILE_OR_PATH", filename);
            b.putInt("FLAG", 0);
        }
        b.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        b.putString("APP_NAME", getString(R.string.app_name));
        b.putString("SDCARD_FOLDER", "EE_Calculator");

        ((Myapp) getActivity().getApplication()).adsData.saveToBundle(b);

        it.putExtras(b);
        // Request code 1 is the value onActivityResult checks before saving.
        startActivityForResult(it, 1);
    }

    /////////////////////////////////////////
    // clear and calculate button click
    /////////////////////////////////////////
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Calculate and Clear share this listener, which routes by comparing the clicked view
            // with the stored buttons; the cast assumes it is attached only to Button views.
            Button btn = (Button) v;
            if (btn.equals(clearBtn)) {
                OnBtnClear_Click(v);
            } else if (btn.equals(calBtn)) {
                OnBtnCalculate_Click(v);
            }
        }
    };

    /////////////////////////////////////////
    // save button click
    /////////////////////////////////////////
    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The equality check keeps any view other than the save button from opening the file
            // manager.
            ImageButton btn = (ImageButton) v;
            if (btn.equals(saveBtn)) {
                OnBtnSave_Click(v);
            }
        }
    };

    ///////////////////////////////////////////////////
    // Clear all row data
    ///////////////////////////////////////////////////
    public void clearRows() {
        rows.clear();
    }

    public int getRowCount() {
        int ret = 0;

        ret = rows.size();
        return ret;
    }

    ///////////////////////////////////////////////
    // save file name returned from file manager
    ///////////////////////////////////////////////
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing intent or a missing FILENAME extra becomes an empty name, and nothing is
        // saved.
        String filename = (data != null) ? data.getStringExtra("FILENAME") : null;
        if (filename == null) filename = "";

        if ((requestCode == 1) && (!filename.equals(""))) //From file manager activity , file name
        {
            saveToFile(filename);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_brilerio_frag_comp, null);
        // The application object is stored before setupViews because the license check in the
        // calculate path reads it.
        app = (Myapp) getActivity().getApplication();

        setupViews(v);

        return v;
    }
}
