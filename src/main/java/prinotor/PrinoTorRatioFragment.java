package prinotor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.export.CsvExporter;
import app.export.ESeriesCalc;

import app.util.AppState;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import app.util.ShareUtil;

import ratio.list.HeaderAdapter;
import app.rlc.HeaderItem;
import ratio.list.RegulatorItem;
import ratio.list.ResultAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists standard resistor pairs whose ratio R1/(R1+R2) is within 1% of a typed target ratio, and
 * can save the list to CSV.
 */
public class PrinoTorRatioFragment extends Fragment implements View.OnClickListener
{
    final String tag = "EECAL";

    EditText ratioInput;
    ListView mainList;
    ListView headerList;
    TextView ratioDivider;
    Button reciprocalButton;
    Button clearButton;
    Button calculateButton;
    ImageButton saveButton;

    double[] rangeValues = new double[]{1.0, 1000.0, 1e6};
    double[] rangeTolerances = new double[]{1e-6, 1e-9, 1e-12};
    /**
     * Request code for the save picker.
     */
    final int requestSave = 1;

    Myapp app;
    /**
     * Created once in the constructor, so it outlives each view. The adapter built in onCreateView
     * wraps this same list.
     */
    ArrayList<RegulatorItem> results;
    ArrayList<HeaderItem> headers;        // header array
    ResultAdapter resultAdapter;
    HeaderAdapter headerAdapter;

    public PrinoTorRatioFragment()
    {
        results=new ArrayList<RegulatorItem>();
        headers=new ArrayList<HeaderItem>();
    }

    /**
     * Adds one result row to the list, formatting units and percent error.
     *
     * @param r1 First resistor in ohms
     * @param r2 Second resistor in ohms
     * @param errpercent Percent error from target ratio
     * @param ratio Calculated resistor divider ratio
     */
    public void addResultRow(double r1, double r2, double errpercent, double ratio)
    {
        RegulatorItem one_row = new RegulatorItem();
        one_row.setResistorA(r1, formatResistance(r1));
        one_row.setResistorB(r2, formatResistance(r2));
        one_row.setFrequency(ratio, String.format(Locale.getDefault(), "%.4f",ratio));
        // A sign is always printed, so -0.42 shows as "-0.4 %" and 0.3 as "+0.3 %".
        one_row.setDcValue(errpercent, String.format(Locale.getDefault(), "%+.1f %%", errpercent));
        results.add(one_row);
    }

    /**
     * Selects the nearest value from the active preferred-value series.
     */
    public double nearestStandardValue(double v)
    {
        ESeriesCalc calculator = new ESeriesCalc();

        double lower = calculator.floorDecade(AppState.getInstance().getResistorSeries(), v);

        double upper = calculator.ceilDecade(AppState.getInstance().getResistorSeries(),lower);

        double lowerError = Math.abs(v - lower);

        double upperError = Math.abs(v - upper);

        // On an exact tie the lower value wins, so the result never depends on comparison order.
        return lowerError <= upperError ? lower : upper;
    }

    /**
     * Reads the required resistor divider target ratio.
     *
     * @return Parsed target ratio, or 0 if the input cannot be parsed
     */
    public double readRatio()
    {
        String s = ratioInput.getText().toString();
        // An unparsable or empty field gives 0.0, which OnBtnCalculate_Click rejects as out of
        // range.
        return NumberParser2.parseDouble(s,0.0);

    }

    /**
     * Formats one resistor value into compact engineering units.
     *
     * @param value Resistance in ohms
     * @return Formatted resistance text
     */
    public String formatResistance(double value)
    {
        String s;
        AppState.ESeries series=AppState.getInstance().getResistorSeries();
        // E24 values have two significant digits, so one decimal below 10 is enough: 4700 shows as
        // "4.7 kΩ". Other series get a decimal more: 4750 shows as "4.75 kΩ".
        if (series== AppState.ESeries.e24)
        {
            if (value<1000.0)
            {
                if (value<10.0)
                    s= String.format(Locale.getDefault(), "%.1f \u03A9",value);
                else
                    s= String.format(Locale.getDefault(), "%.0f \u03A9",value);
            }
            else if (value<1e6)
            {
                double v=value/1.0e3;
                if (v<10.0)
                    s= String.format(Locale.getDefault(), "%.1f k\u03A9",v);
                else
                    s= String.format(Locale.getDefault(), "%.0f k\u03A9",v);
            }
            else
            {
                double v=value/1.0e6;
                if (v<10.0)
                    s= String.format(Locale.getDefault(), "%.1f M\u03A9",v);
                else
                    s= String.format(Locale.getDefault(), "%.0f M\u03A9",v);
            }
        }
        else
        {
            if (value < 1000.0) {
                if (value < 10.0)
                    s= String.format(Locale.getDefault(), "%.2f \u03A9", value);
                else if (value < 100.0)
                    s= String.format(Locale.getDefault(), "%.1f \u03A9", value);
                else
                    s= String.format(Locale.getDefault(), "%.0f \u03A9", value);
            } else if (value < 1e6) {
                double v = value / 1.0e3;
                if (v < 10.0)
                    s= String.format(Locale.getDefault(), "%.2f k\u03A9", v);
                else if (v < 100.0)
                    s= String.format(Locale.getDefault(), "%.1f k\u03A9", v);
                else
                    s= String.format(Locale.getDefault(), "%.0f k\u03A9", v);
            } else {
                double v = value / 1.0e6;
                if (v < 10.0)
                    s= String.format(Locale.getDefault(), "%.2f M\u03A9", v);
                else if (v < 100.0)
                    s= String.format(Locale.getDefault(), "%.1f M\u03A9", v);
                else
                    s= String.format(Locale.getDefault(), "%.0f M\u03A9", v);
            }
        }
        return s;
    }

    /**
     * Connects Android views used by the ratio calculation UI.
     *
     * @param v Root view provided by the fragment layout
     */
    public void bindViews(View v)
    {
        ratioInput = v.findViewById(R.id.et_Ratio);
        mainList = v.findViewById(R.id.lv_main);
        headerList = v.findViewById(R.id.lv_header);
        ratioDivider = v.findViewById(R.id.tv_ratio_divider);
        ratioDivider.setText(getString(R.string.ratio) + "\nR1/(R1+R2)");
        reciprocalButton = v.findViewById(R.id.btn_reciprocal);
        clearButton = v.findViewById(R.id.btn_clear);
        calculateButton = v.findViewById(R.id.btn_cal);
        saveButton = v.findViewById(R.id.ibtn_save);
        reciprocalButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * Lists standard resistor pairs whose divider ratio is within 1% of the target.
     */
    public void OnBtnCalculate_Click(View v)
    {
        double ratio;
        // Set up before readRatio, which parses through NumberParser2.
        NumberParser2.hideKeyboard(getActivity());
        results.clear();
        resultAdapter.notifyDataSetChanged();
        ratio = readRatio();
        // R1/(R1+R2) can only lie in (0, 1]. A ratio above 1 can be brought into range with the
        // reciprocal button.
        if (ratio <= 0.0 || ratio > 1.0)
        {
            DialogHelper.showMessageDialog(
                    getActivity(),
                    getString(R.string.app_name),
                    getString(R.string.INPUT_0_1_RANGE_ERR));
            return;
        }

        // A ratio of exactly 1 needs R2 = 0, so a single row with R1 = 1000 and 0 % error is shown
        // instead of searching.
        if (ratio == 1.0)
        {
            double r1 = 1000.0;
            double error = (1.0 - ratio) / ratio * 100.0;
            addResultRow(r1, 0.0, error, 1.0);
            resultAdapter.notifyDataSetChanged();
            return;
        }

        ESeriesCalc esc=new ESeriesCalc();
        double r1 = 1.0;
        double previous;
        // Steps r1 through the standard series and pairs it with the nearest
        // standard r2, until the series yields no further value.
        do{
            // Solving ratio = r1/(r1+r2) for r2 gives r1*(1-ratio)/ratio. For ratio 0.25 and r1 =
            // 1000 the ideal r2 is 3000, which is then snapped to the series.
            double r2 = nearestStandardValue(1.0 / ratio * r1 - r1);
            double calc_ratio = r1 / (r1 + r2);
            // Relative error in percent. With target 0.3, r1 = 1000 and r2 snapped to 2400,
            // calc_ratio = 0.2941 and the error is -1.96 %, so that pair is dropped.
            double error = (calc_ratio - ratio) / ratio * 100.0;
            previous = r1;

            if (Math.abs(error) < 1.0)
            {
                addResultRow(r1, r2, error, calc_ratio);
            }
            // The check runs right after each possible add, so without the pro licence the list
            // stops at exactly 10 rows.
            if (!LicenseCheck.isPro(app) && results.size() == 10)
            {
                break;
            }

            r1 = esc.ceilDecade(AppState.getInstance().getResistorSeries(), previous);
        }while(previous != r1);

        int count = results.size();
        if (count == 0)
        {
            Toast.makeText(getActivity(), "No data available ! ", Toast.LENGTH_SHORT).show();
        }
        // Reaching exactly 10 rows without the pro licence means the search was cut short, so the
        // limit dialog is shown.
        if (!LicenseCheck.isPro(app) && count == 10)
        {
            DialogHelper.showLiteLimitDialog(getActivity());
        }

        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the input and result list without changing the active app data.
     */
    public void OnBtnClear_Click(View v)
    {
        ratioInput.setText("");
        results.clear();
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the ratio input with its reciprocal.
     */
    public void OnBtnReciprocal_Click(View v)
    {
        // A value of 0 is left unchanged to avoid dividing by zero.
        double ratio=readRatio();
        if (ratio!=0)
            ratio=1/readRatio();

        ratioInput.setText(String.format(Locale.getDefault(), "%f", ratio));
    }

    /**
     * Routes the save button through the file picker before writing CSV output.
     */
    public void OnBtnSave_Click(View v)
    {
        // File selection is delegated to the existing file manager. On result,
        // onActivityResult writes the CSV.
        if (results.size() == 0)
        {
            DialogHelper.showMessageDialog(
                    getActivity(),
                    getString(R.string.app_name),
                    getString(R.string.NO_DATA_TO_SAVE));
            return;
        }

        Intent intent = new Intent(getActivity(), fileManager_activity.class);
        Bundle bundle = new Bundle();

        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");
        // With empty text the share directory is passed with FLAG 1. Otherwise the text itself is
        // the default path with FLAG 0.
        String fn = AppState.getInstance().getLastFilename();
        if (fn.length() == 0)
        {
            fn = AppState.getInstance().getShareDirectory(getActivity(), getActivity());
            bundle.putString("DEF_FILE_OR_PATH", fn);
            bundle.putInt("FLAG", 1);
        }
        else
        {
            bundle.putString("DEF_FILE_OR_PATH", fn);
            bundle.putInt("FLAG", 0);
        }
        intent.putExtras(bundle);
        // The chosen path comes back through onActivityResult, which then writes the CSV.
        startActivityForResult(intent, requestSave);
    }

    /**
     * Writes the results and the target ratio text to the selected CSV file.
     *
     * @param filename Selected CSV file name
     */
    public void saveResults(String filename)
    {
        double ratio = readRatio();
        // The ratio line is read from the input at save time, not from the search that built the
        // results.
        String ratio_text = getString(R.string.ratio) + " = R1 / (R1 + R2) = " + String.format(Locale.getDefault(), "%f", ratio);
        int nret = CsvExporter.exportRegulatorTable(getActivity(), app, results, filename, ratio_text, true);

        // A return of 0 from exportRegulatorTable counts as success, and only then is the file name
        // stored and the dialog shown.
        if (nret == 0)
        {
            AppState.getInstance().setLastFilename(filename);

            DialogHelper.showMessageDialog(
                    getActivity(),
                    getString(R.string.app_name),
                    getString(R.string.SAVE_COMPLETED));
        }
        // The media scan runs whether or not the export succeeded.
        ShareUtil.scanFiles(getActivity(), new String[]{filename, filename});
    }

    /**
     * Receives the selected CSV output path from the file manager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        String filename = (data == null) ? null : data.getStringExtra("FILENAME");

        if (filename == null)
            filename = "";

        if (requestCode == requestSave && !filename.equals(""))
        {
            saveResults(filename);
        }
    }

    /**
     * Dispatches voltage divider ratio fragment button clicks to their actions.
     */
    @Override
    public void onClick(View v)
    {
        if (v==clearButton)
            OnBtnClear_Click(v);
        if (v==reciprocalButton)
            OnBtnReciprocal_Click(v);

        if (v==calculateButton)
            OnBtnCalculate_Click(v);

        if (v == saveButton)
        {
            OnBtnSave_Click(v);
        }
    }

    /**
     * Inflates the layout, sets the default ratio and attaches the list adapters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.frag_voltage_divider_comp, null);
        bindViews(v);

        app = (Myapp) getActivity().getApplication();
        // Default target of 0.5, shown as "0.500000" with the locale's separator.
        ratioInput.setText(String.format(Locale.getDefault(), "%f", .5));
        headerAdapter = new HeaderAdapter(getActivity(), headers);
        headerList.setAdapter(headerAdapter);
        resultAdapter = new ResultAdapter(getActivity(), results);
        mainList.setAdapter(resultAdapter);
        // The list outlives the view, so stale rows from an earlier view are dropped here.
        results.clear();
        resultAdapter.notifyDataSetChanged();
        return v;
    }

    /**
     * Clears the saved CSV file hint and the result list.
     */
    @Override
    public void onDestroy()
    {
        AppState.getInstance().setLastFilename("");
        results.clear();
        super.onDestroy();
    }

}
