/*
 * Given a resonant frequency, this fragment searches standard component values for LC pairs near
 * that frequency. It steps through standard capacitor values from 1 pF upward and pairs each with
 * the nearest standard inductor. It keeps each pair whose actual resonant frequency is within 10 %
 * of the target. Results go into a static list that the list adapter shares, so every change to it
 * is followed by notifyDataSetChanged(). The save button opens the file manager activity, and the
 * chosen filename returns through onActivityResult() to be written as CSV.
 */
package app.rlc.adapter;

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
import com.norritec.fm.fileManager_activity;

import app.export.CsvExporter;
import app.export.ESeriesCalc;
import app.export.UnitFormatter;
import app.util.AppState;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import app.rlc.HeaderItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class LcCompFragment extends Fragment {
    EditText freqEdit;
    Spinner freqUnitSpinner;
    ListView headerList, resultList;
    CircuitHeaderAdapter headerAdapter;
    CircuitListAdapter resultAdapter;
    Button clearButton, calcButton;
    ImageButton saveButton;
    /**
     * Static, so every instance of this fragment shares one list, and it outlives any single
     * fragment view; the adapter holds this same list object.
     */
    public static ArrayList<ComponentResult> results = new ArrayList<>();
    /**
     * Frequency from the last calculation that passed the range check; saveFile() writes it into
     * the CSV header line, and clearing does not reset it.
     */
    static double resultsFreq = 0;
    public ArrayList<HeaderItem> headerItems = new ArrayList<>();
    /**
     * Indexed by the unit spinner position: positions 0, 1 and 2 scale the entered number by 1,
     * 10³ and 10⁶.
     */
    double[] freqMultipliers = {1.0, 1000.0, 1000000.0};
    /**
     * Request code for the file manager; it is a constant so onActivityResult() can use it as a
     * case label.
     */
    final int stateFlag = 1;
    double[] capacitanceScales = {0.000001, 0.000000001, 0.000000000001};
    /**
     * Application object, set in onCreateView() and used for the licence check during calculation.
     */
    Myapp app;

    public void bindViews(View rootView) {
        freqEdit = (EditText) rootView.findViewById(R.id.et_freq2);
        freqUnitSpinner = (Spinner) rootView.findViewById(R.id.spinner_freq);
        resultList = (ListView) rootView.findViewById(R.id.listView1);
        headerList = (ListView) rootView.findViewById(R.id.lv_header);
        clearButton = (Button) rootView.findViewById(R.id.btn_clear);
        calcButton = (Button) rootView.findViewById(R.id.btn_calculate);
        saveButton = (ImageButton) rootView.findViewById(R.id.ibtn_save);
    }

    public double getFrequencyHz() {
        // Text that cannot be parsed becomes 0, which the range check in OnBtnCalculate_Click()
        // then rejects.
        double frequencyValue = NumberParser2.parseDouble(freqEdit.getText().toString(), 0.0d);
        int selectedIndex = freqUnitSpinner.getSelectedItemPosition();
        // For example, "4" with spinner position 2 gives 4 × 10⁶ = 4,000,000 Hz.
        return frequencyValue * freqMultipliers[selectedIndex];
    }

    protected void setupViews(View rootView) {
        bindViews(rootView);
        // The default entry is 4 at spinner position 2, which is 4 × 10⁶ Hz by the multiplier
        // table.
        freqEdit.setText("4");
        freqUnitSpinner.setSelection(2);
        headerAdapter = new CircuitHeaderAdapter(getActivity(), headerItems);
        headerList.setAdapter(headerAdapter);
        // The adapter gets the static list itself, so adding or clearing rows only needs a
        // notifyDataSetChanged() afterwards.
        resultAdapter = new CircuitListAdapter(getActivity(), results);
        resultList.setAdapter(resultAdapter);
        // Both text buttons share one listener, which tells them apart by comparing against the
        // bound fields.
        clearButton.setOnClickListener(buttonClickListener);
        calcButton.setOnClickListener(buttonClickListener);
        saveButton.setOnClickListener(saveClickListener);
    }

    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageButton b = (ImageButton) v;
            // The click goes to the save handler only when the clicked view is the bound save
            // button.
            if (b.equals(saveButton)) {
                OnBtnSave_Click(v);
            }
        }
    };

    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button b = (Button) v;
            if (b.equals(clearButton)) {
                OnBtnClear_Click(v);
            } else if (b.equals(calcButton)) {
                OnBtnCalculate_Click(v);
            }
        }
    };

    public void saveFile(String fullPathName) {
        FragmentActivity act = getActivity();
        String tmp = getString(R.string.resonant_Freq) + " fo = %s";
        // Header line for the export: the localised resonant-frequency label followed by the
        // formatted frequency.
        String sLine = String.format(Locale.getDefault(), tmp, UnitFormatter.formatFrequency(resultsFreq));

        int ret = CsvExporter.exportResonantTable(act, results, fullPathName, sLine);
        // A return value of 0 is treated as success; only then is the path remembered as the next
        // default and a confirmation shown.
        if (ret == 0) {
            // save path
            AppState.getInstance().setLastFilename(fullPathName);

            DialogHelper.showMessageDialog(act, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }

        Log.i("Savefile", fullPathName);

        // Refresh uri on sdcard
        File fileToDelete = new File(fullPathName);
        // The media scan broadcast is sent for the path whatever the export returned.
        Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        i.setData(Uri.fromFile(fileToDelete));
        getActivity().sendBroadcast(i);
    }

    public void addResult(ComponentResult item) {
        results.add(item);
    }

    /**
     * Handles the Calculate button click.
     */
    public void OnBtnCalculate_Click(View view) {
        NumberParser2.hideKeyboard(getActivity());
        FragmentActivity act = getActivity();
        double base;
        ESeriesCalc eCalc = new ESeriesCalc();
        // The old results are cleared and the list refreshed before validation, so an out-of-range
        // frequency leaves an empty list.
        clearResults();
        resultAdapter.notifyDataSetChanged();
        double givenFrequencyHz = getFrequencyHz();
        double matchingFrequency;

        // Accepted range is 1 Hz to 10⁹ Hz inclusive; anything outside shows a toast, and
        // resultsFreq keeps its old value.
        if (givenFrequencyHz < 1 || givenFrequencyHz > 1000000000) {
            Toast.makeText(act, "Freq range 1 Hz ~ 1000 MHz", Toast.LENGTH_SHORT).show();
            return;
        }
        resultsFreq = givenFrequencyHz;

        // The capacitor sweep starts at 1 pF.
        double capacitance = 1e-12;
        while (true) {
            // The inductance for resonance is L = 1/((2πf)²·C), rounded to a standard inductor
            // value. For example, f = 4 MHz and C = 100 pF give about 15.8 µH before rounding.
            double inductance = UnitFormatter.nearestInductorStandard(1.0 / Math.pow(2.0 * Math.PI * givenFrequencyHz, 2.0) / capacitance);
            // Recomputes the frequency the rounded pair actually resonates at; if the rounding
            // gave 15 µH, then 100 pF and 15 µH resonate near 4.11 MHz.
            matchingFrequency = 1.0 / (2.0 * Math.PI * Math.sqrt(capacitance * inductance));
            // Signed percentage deviation from the target; the 4.11 MHz example gives about +2.7
            // %.
            base = ((matchingFrequency - givenFrequencyHz) / givenFrequencyHz) * 100.0;
            // Only pairs strictly within ±10 % of the target are kept; the others are skipped, but
            // the sweep still moves to the next capacitor.
            if (Math.abs(base) < 10.0) {
                ComponentResult oneItem = new ComponentResult();
                oneItem.setCapacitance(capacitance, UnitFormatter.formatCapacitance(capacitance));
                oneItem.setInductance(inductance, UnitFormatter.formatInductance(inductance));
                oneItem.setDeviation(base, String.format(Locale.getDefault(), "%+.1f %%", base));
                oneItem.setFrequency(matchingFrequency, UnitFormatter.formatFrequency(matchingFrequency));

                Log.i("comp", String.format(Locale.getDefault(), "C=%3.3e L=%3.3e", capacitance, inductance));
                addResult(oneItem);
                int count = getResultCount();
                // Without the pro licence the sweep stops as soon as the tenth row is added.
                if (!LicenseCheck.isPro(app) && count == 10) {
                    break;
                }
            }

            // Steps to the next standard capacitor value at or above the current one.
            double next = UnitFormatter.ceilCapacitorStandard(capacitance);
            // The sweep ends when ceilCapacitorStandard returns the same value; this and the row limit are
            // the only ways out of the loop.
            if (next == capacitance) {
                break;
            }
            capacitance = next;
        }

        resultAdapter.notifyDataSetChanged();
        int count = getResultCount();

        // A non-pro user who reaches ten rows sees the limit dialog instead of the empty-result
        // toast.
        if (!LicenseCheck.isPro(app) && count >= 10) {
            DialogHelper.showLiteLimitDialog(act);
            return;
        }

        // No pair within 10 % over the whole sweep leaves the list empty and shows this toast.
        if (count == 0) {
            Toast.makeText(act, "No data available ! ", Toast.LENGTH_SHORT).show();
        }
    }

    public void OnBtnClear_Click(View view) {
        // Clears the frequency entry and the shared list; resultsFreq is left unchanged.
        freqEdit.setText("");
        clearResults();
        resultAdapter.notifyDataSetChanged();
    }

    public void OnBtnSave_Click(View view) {
        FragmentActivity act = getActivity();

        int count = getResultCount();
        // An empty list shows a message and does not open the file manager.
        if (count == 0) {
            DialogHelper.showMessageDialog(act, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }

        Intent intent = new Intent(act, fileManager_activity.class);
        Bundle bundle = new Bundle();
        // These bundle keys are read by the file manager activity; "FILTER" limits the listing to
        // csv files.
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");

        String def = AppState.getInstance().getLastFilename();
        // With no remembered filename the share directory is offered with FLAG 1; otherwise the
        // last saved file is offered with FLAG 0.
        if (def.length() == 0) {
            String shareDir = AppState.getInstance().getShareDirectory(act, getActivity());
            bundle.putString("DEF_FILE_OR_PATH", shareDir);
            bundle.putInt("FLAG", 1);
        } else {
            bundle.putString("DEF_FILE_OR_PATH", def);
            bundle.putInt("FLAG", 0);
        }

        bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bundle.putString("APP_NAME", getString(R.string.app_name));
        bundle.putString("SDCARD_FOLDER", "EE_Calculator");

        Myapp myApp = ((Myapp) getActivity().getApplication());
        // The application's adsData is also copied into the bundle for the file manager activity.
        myApp.adsData.saveToBundle(bundle);
        intent.putExtras(bundle);
        // The chosen name comes back to onActivityResult() under the stateFlag request code.
        startActivityForResult(intent, stateFlag);
    }

    public void clearResults() {
        results.clear();
    }

    public int getResultCount() {
        return results.size();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker with no data does nothing, and a missing FILENAME extra becomes an
        // empty string, which also skips the save.
        if (data == null) return;
        String ret = data.getStringExtra("FILENAME");
        if (ret == null) ret = "";

        switch (requestCode) {
            case stateFlag:     // Save CSV dialog
                if (requestCode == stateFlag) {
                    if (!ret.equals("")) {
                        saveFile(ret);
                    }
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.activity_lccircuit_frag_comp, null);
        // The application object must be set before setupViews() enables the calculate button,
        // because the calculation reads it for the licence check.
        app = (Myapp) getActivity().getApplication();
        setupViews(rootView);
        return rootView;
    }
}
