/*
 * Searches for resistor and capacitor pairs whose RC cutoff lies within 1% of a frequency the user
 * enters. The capacitor values are rounded by UnitFormatter.nearestCapacitorStandard. Matches are
 * listed under a one-row column header and can be exported to CSV. Calculate steps the resistance
 * upward through the selected resistor series from 1 Ω, appending close matches to the static
 * results list that ResultAdapter displays. Save opens a file manager activity, and the file name
 * it returns reaches saveToFile through onActivityResult.
 */
package obvivo;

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

public class RcComponentFragment extends Fragment {
    // Views
    EditText freqInput;
    Spinner unitSpinner;
    ListView resultList;
    ListView headerList;

    // Adapters
    ResultAdapter resultAdapter;
    HeaderAdapter headerAdapter;

    Myapp app;

    // Buttons
    Button clearButton;
    Button calculateButton;
    ImageButton saveButton;

    /**
     * Static and handed to the adapter by reference, so rows survive fragment recreation and every
     * change must be followed by notifyDataSetChanged.
     */
    public static ArrayList<ResultRow> results = new ArrayList<>();
    /**
     * Frequency of the last search that passed the range check; saveToFile uses it for the
     * subtitle, not the text currently in the field.
     */
    static double resultsFreq = 0;
    double[] multipliers = new double[]{1, 1e3, 1e6}; // Hz, kHz, MHz
    double[] inverseScales = new double[]{1e-6, 1e-9, 1e-12};

    final int defaultUnit = 1;

    /**
     * Each listener casts the clicked view, so it must only be attached to a view of the matching
     * type.
     */
    View.OnClickListener saveListener = ((View view) ->
    {
        ImageButton button = (ImageButton) view;
        if (button.equals(saveButton))
            OnBtnSave_Click(null);
    });

    View.OnClickListener buttonListener = ((View view) ->
    {
        Button btn = (Button) view;
        if (btn.equals(clearButton))
            OnBtnClear_Click(null);
        else if (btn.equals(calculateButton))
            OnBtnCalculate_Click(null);
    });

    public RcComponentFragment() {
    }

    public void bindViews(View view) {
        freqInput = (EditText) view.findViewById(R.id.et_freq2);
        unitSpinner = (Spinner) view.findViewById(R.id.spinner_freq);
        resultList = (ListView) view.findViewById(R.id.listView1);
        headerList = (ListView) view.findViewById(R.id.lv_header);
        clearButton = (Button) view.findViewById(R.id.btn_clear);
        calculateButton = (Button) view.findViewById(R.id.btn_calculate);
        saveButton = (ImageButton) view.findViewById(R.id.ibtn_save);
    }

    /**
     * Converts the typed number to hertz, with the spinner position as the unit index; "2.5" at
     * position 1 gives 2.5 × 1e3 = 2500 Hz.
     */
    public double readFrequency() {
        double value = NumberParser2.parseDouble(freqInput.getText().toString(), 0);
        int index = unitSpinner.getSelectedItemPosition();
        return value * multipliers[index];
    }

    public void setupViews(View view) {
        FragmentActivity activity = getActivity();

        bindViews(view);

        freqInput.setText("1");
        unitSpinner.setSelection(defaultUnit);

        // Column header row
        headerAdapter = new HeaderAdapter(activity, headerRows);
        headerList.setAdapter(headerAdapter);

        // Result cutoff table
        resultAdapter = new ResultAdapter(activity, results);
        resultList.setAdapter(resultAdapter);
        // Needed because results can still hold rows from an earlier instance of this fragment.
        resultAdapter.notifyDataSetChanged();

        clearButton.setOnClickListener(buttonListener);
        calculateButton.setOnClickListener(buttonListener);
        saveButton.setOnClickListener(saveListener);
    }

    public void saveToFile(String path) {
        Context context = getActivity();

        // Appends a %s placeholder to the resource string, then fills it with the formatted
        // frequency of the saved results.
        String title = getString(R.string.desired_cutoff_frequency) + " fc = %s";
        String subtitle = String.format(Locale.getDefault(), title, UnitFormatter.formatFrequency(resultsFreq));

        int result = CsvExporter.exportCutoffTable(context, results, path, subtitle);

        // Only a 0 return from the exporter records the file as last used and shows the success
        // dialog; the log line and media scan below run either way.
        if (result == 0) {
            AppState.getInstance().setLastFilename(path);

            DialogHelper.showMessageDialog(context, getString(R.string.app_name),
                    getString(R.string.SAVE_COMPLETED));
        }

        Log.i("Savefile", path);

        // tell the media scanner about the new file so that it is immediately available to the user.
        File file = new File(path);

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    public ArrayList<HeaderItem> headerRows = new ArrayList<>();

    public void addResult(ResultRow r) {
        results.add(r);
    }

    public void OnBtnCalculate_Click(View view) {
        NumberParser2.hideKeyboard(getActivity());

        FragmentActivity activity = getActivity();
        ESeriesCalc eCalc = new ESeriesCalc();

        // Rows are cleared before the range check, so a rejected frequency leaves an empty table.
        clearResults();
        resultAdapter.notifyDataSetChanged();

        double freq = readFrequency();

        // Accepts 1 Hz up to 10e6 = 10 MHz inclusive; a value of 0 is rejected here.
        if (freq < 1 || freq > 10e6) {
            Toast.makeText(activity, "Freq range 1~10MHz", Toast.LENGTH_SHORT).show();
            return;
        }
        resultsFreq = freq;

        double resistance = 1.0;

        while (true) {
            // Exact capacitor for this resistor: R = 1000 Ω and f = 1000 Hz give 1 / (2π·1e6) ≈
            // 159.2 nF.
            double capacitance = 1 / (2 * Math.PI * resistance * freq);
            double nearestStandard = UnitFormatter.nearestCapacitorStandard(capacitance);

            // capacitance frequency
            double resultFreq = 1 / (2 * Math.PI * resistance * nearestStandard);

            // percentage difference between required frequency and result frequency
            double difference = (resultFreq - freq) / freq * 100;

            // If 150 nF came back for the 159.2 nF above, fc = 1 / (2π·1000·150e-9) ≈ 1061 Hz, a
            // +6.1% difference, and the pair would be dropped.
            if (Math.abs(difference) < 1.0) {
                ResultRow result = new ResultRow();

                result.setResistance(resistance, UnitFormatter.formatResistance(resistance));
                result.setCapacitance(nearestStandard, UnitFormatter.formatCapacitance(nearestStandard));
                // %+.1f always prints the sign, giving for example +0.4 % or -0.7 %.
                result.setDeltaPercent(difference, String.format(Locale.getDefault(), "%+.1f %%", difference));
                result.setFrequency(resultFreq, UnitFormatter.formatFrequency(resultFreq));

                Log.i("comp", String.format(Locale.getDefault(), "R=%3.3e C=%3.3e", resistance, nearestStandard));

                addResult(result);
            }

            int resultCount = resultCount();

            // At most one row is added per pass and the count is checked every pass, so a non-pro
            // search stops at exactly 10 rows.
            if (!LicenseCheck.isPro(app) && resultCount == 10) {
                break;
            }

            // move to the next resistance value
            double nextResistance = eCalc.ceilDecade(AppState.getInstance().getResistorSeries(), resistance);

            // stop when the next value is the same (prevent an infinite loop)
            if (nextResistance == resistance) {
                break;
            }

            resistance = nextResistance;
        }

        resultAdapter.notifyDataSetChanged();

        int resultCount = resultCount();

        // A non-pro search that reached 10 rows always shows the limit dialog; otherwise an empty
        // table gets a toast.
        if (!LicenseCheck.isPro(app) && resultCount >= 10) {
            DialogHelper.showLiteLimitDialog(activity);
        } else if (resultCount == 0) {
            Toast.makeText(activity, "No data available ! ", Toast.LENGTH_SHORT).show();
        }
    }

    public void OnBtnClear_Click(View view) {
        freqInput.setText("");
        clearResults();
        resultAdapter.notifyDataSetChanged();
    }

    public void OnBtnSave_Click(View view) {
        FragmentActivity activity = getActivity();
        // An empty table is never exported and the file manager is not opened.
        if (resultCount() == 0) {
            DialogHelper.showMessageDialog(activity, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }
        Intent intent = new Intent(activity, fileManager_activity.class);

        Bundle extras = new Bundle();
        extras.putInt("TYPE", 1);
        extras.putString("FILTER", "csv");

        String text = AppState.getInstance().getLastFilename();
        // With no earlier file name the file manager starts in the share directory with FLAG 1;
        // otherwise it starts at the last saved file with FLAG 0.
        if (text.length() == 0) {
            extras.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(activity, getActivity()));
            extras.putInt("FLAG", 1);
        } else {
            extras.putString("DEF_FILE_OR_PATH", text);
            extras.putInt("FLAG", 0);
        }

        extras.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        extras.putString("APP_NAME", getString(R.string.app_name));
        extras.putString("SDCARD_FOLDER", "EE_Calculator");
        ((Myapp) getActivity().getApplication()).adsData.saveToBundle(extras);
        intent.putExtras(extras);
        startActivityForResult(intent, 1);
    }

    public void clearResults() {
        results.clear();
    }

    public int resultCount() {
        return results.size();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing intent or FILENAME extra becomes an empty name, which skips saving; resultCode
        // is not checked.
        String filename = (data == null) ? null : data.getStringExtra("FILENAME");
        if (filename == null) filename = "";

        if ((requestCode == 1) && (!filename.equals("")))
            saveToFile(filename);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_obvivo_freq_comp, null);
        app = (Myapp) getActivity().getApplication();

        setupViews(root);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
