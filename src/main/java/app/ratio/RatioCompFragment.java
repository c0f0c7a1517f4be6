/*
 * Searches the current E-series for resistor pairs whose ratio comes within 1 % of a typed target
 * between 0 and 1, and lists them. The search raises a candidate value through the series,
 * starting at 1, and pairs each candidate with the standard value nearest to candidate / ratio. It
 * keeps pairs with under 1 % error and stops at the top of the series, or at the lite row limit.
 * The results live in rows, which ResultAdapter displays directly, so each change to rows is
 * followed by notifyDataSetChanged. Saving starts the file manager activity with request code 1,
 * and onActivityResult passes the chosen name on to saveCsv.
 */
package app.ratio;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.util.AppState;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import app.util.ShareUtil;

import app.export.CsvExporter;
import app.export.ESeriesCalc;

import ratio.list.HeaderAdapter;
import app.rlc.HeaderItem;
import ratio.list.RegulatorItem;
import ratio.list.ResultAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class RatioCompFragment extends Fragment implements View.OnClickListener {

    double[] unitScales = {1, 1000, 1000000};
    double[] smallScales = {1e-6, 1e-9, 1e-12};

    EditText ratioInput;
    ListView resultList;
    ListView headerList;
    ResultAdapter resultAdapter;
    HeaderAdapter headerAdapter;
    Myapp app;
    TextView ratioLabel;
    Button reciprocalButton;
    Button clearButton;
    Button calcButton;
    ImageButton saveButton;

    final String tag = "EECAL";

    /**
     * Row count at which the search stops when LicenseCheck.isPro is false.
     */
    private static final int LITE_ROW_LIMIT = 10;

    final int initialMode = 1;
    ArrayList<RegulatorItem> rows = new ArrayList<>();
    ArrayList<HeaderItem> headers = new ArrayList<>();

    /**
     * The achieved ratio is stored with four decimals through setFrequency and the signed percent
     * error with one decimal through setDcValue; for example -0.43 shows as "-0.4 %".
     */
    public void addRow(double r1, double r2, double voPercent, double ratio) {
        RegulatorItem row = new RegulatorItem();

        row.setResistorA(r1, formatOhms(r1));
        row.setResistorB(r2, formatOhms(r2));
        row.setFrequency(ratio, String.format(Locale.getDefault(), "%.4f", ratio));
        row.setDcValue(voPercent, String.format(Locale.getDefault(), "%+.1f %%", voPercent));

        rows.add(row);
    }

    /**
     * Picks the closer of the floorDecade result and the ceilDecade of that floor, with ties going
     * to the floor. For example, raw 2.05 with neighbours 2.0 and 2.2 gives distances 0.05 and
     * 0.15, so 2.0 is returned.
     */
    public double nearestStandard(double raw) {
        ESeriesCalc ecalc = new ESeriesCalc();

        double f = ecalc.floorDecade(AppState.getInstance().getResistorSeries(), raw);
        double c = ecalc.ceilDecade(AppState.getInstance().getResistorSeries(), f);
        if (Math.abs(raw - f) > Math.abs(raw - c))
            return c;
        else
            return f;
    }

    public double readRatio() {
        String s = ratioInput.getText().toString();
        return NumberParser2.parseDouble(s, 0);
    }

    /**
     * The E24 branch shows one decimal below 10 in each unit and none above it; other series get
     * up to two. For example, 4700 prints "4.7 kΩ" under E24 and 4750 prints "4.75 kΩ" otherwise,
     * while 47500 prints "47.5 kΩ" outside E24.
     */
    public String formatOhms(double r) {
        String s;
        if (AppState.getInstance().getResistorSeries() == AppState.ESeries.e24) {
            if (r < 1000) {
                if (r < 10)
                    s = String.format(Locale.getDefault(), "%.1f \u03A9", r);
                else
                    s = String.format(Locale.getDefault(), "%.0f \u03A9", r);
            } else if (r < 1e6) {
                double k = r / 1000.0;
                if (k < 10)
                    s = String.format(Locale.getDefault(), "%.1f k\u03A9", k);
                else
                    s = String.format(Locale.getDefault(), "%.0f k\u03A9", k);
            } else {
                double M = r / 1000000.0;
                if (M < 10)
                    s = String.format(Locale.getDefault(), "%.1f M\u03A9", M);
                else
                    s = String.format(Locale.getDefault(), "%.0f M\u03A9", M);
            }
        } else {
            if (r < 1000) {
                if (r < 10)
                    s = String.format(Locale.getDefault(), "%.2f \u03A9", r);
                else if (r < 100)
                    s = String.format(Locale.getDefault(), "%.1f \u03A9", r);
                else
                    s = String.format(Locale.getDefault(), "%.0f \u03A9", r);
            } else if (r < 1e6) {
                double k = r / 1000.0;
                if (k < 10)
                    s = String.format(Locale.getDefault(), "%.2f k\u03A9", k);
                else if (k < 100)
                    s = String.format(Locale.getDefault(), "%.1f k\u03A9", k);
                else
                    s = String.format(Locale.getDefault(), "%.0f k\u03A9", k);
            } else {
                double M = r / 1000000.0;
                if (M < 10)
                    s = String.format(Locale.getDefault(), "%.2f M\u03A9", M);
                else if (M < 100)
                    s = String.format(Locale.getDefault(), "%.1f M\u03A9", M);
                else
                    s = String.format(Locale.getDefault(), "%.0f M\u03A9", M);
            }
        }
        return s;
    }

    public void bindViews(View rv) {
        ratioInput = rv.findViewById(R.id.et_Ratio);
        resultList = rv.findViewById(R.id.lv_main);
        headerList = rv.findViewById(R.id.lv_header);
        ratioLabel = rv.findViewById(R.id.tv_ratio);
        ratioLabel.setText(R.string.ratio_R1_R2);
        reciprocalButton = rv.findViewById(R.id.btn_reciprocal);
        clearButton = rv.findViewById(R.id.btn_clear);
        calcButton = rv.findViewById(R.id.btn_cal);
        saveButton = rv.findViewById(R.id.ibtn_save);

        reciprocalButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        calcButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    public void OnBtnCalculate_Click(View v) {
        NumberParser2.hideKeyboard(getActivity());
        // Old results are cleared before validation, so a rejected input leaves an empty list.
        rows.clear();
        resultAdapter.notifyDataSetChanged();
        double ratio = readRatio();
        if (ratio <= 0 || ratio > 1) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), getString(R.string.INPUT_0_1_RANGE_ERR));
            return;
        }

        // A ratio of exactly 1 skips the search and lists one 1 kΩ / 1 kΩ pair, whose error works
        // out to (1 - 1) / 1 * 100 = 0.
        if (ratio == 1) {
            double R1 = 1000;
            double R2 = 1000;
            double vo = (1 - ratio) / ratio * 100;

            addRow(R1, R2, vo, 1);
            resultAdapter.notifyDataSetChanged();
            return;
        }
        ESeriesCalc calc = new ESeriesCalc();

        double r2 = 1;
        while (true) {
            // For example, with a target of 0.5 and r2 = 1, the pair value is the standard value
            // nearest 2. If that value is 2.0, the actual ratio is 0.5, the error is 0 % and the
            // row is kept.
            double r1 = nearestStandard(r2 / ratio);
            double actual = r2 / r1;
            double vo = (actual - ratio) / ratio * 100;

            if (Math.abs(vo) < 1) {
                // The iterated value r2 goes into the first resistor column and its computed
                // partner into the second.
                addRow(r2, r1, vo, actual);
            }
            int n = rows.size();
            // Rows grow by at most one per pass, so the equality test stops the search on exactly
            // the tenth row.
            if (!LicenseCheck.isPro(app) && n == LITE_ROW_LIMIT) {
                break;
            }
            double mRatio = r2;
            r2 = calc.ceilDecade(AppState.getInstance().getResistorSeries(), r2);
            // The loop ends when ceilDecade returns its input unchanged, which is how it detects
            // the top of the series.
            if (mRatio==r2) {
                break;
            }
        }


        int n = rows.size();
        if (n == 0) {
            Toast.makeText(getActivity(), getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
        }
        // This condition is the same one that ended the loop early, so the limit dialog follows a
        // truncated search.
        if (!LicenseCheck.isPro(app) && n == LITE_ROW_LIMIT) {
            DialogHelper.showLiteLimitDialog(getActivity());
        }
        resultAdapter.notifyDataSetChanged();
    }

    public void OnBtnClear_Click(View v) {
        ratioInput.setText("");
        rows.clear();
        resultAdapter.notifyDataSetChanged();
    }

    public void OnBtnReciprocal_Click(View v) {
        double k = readRatio();
        // A zero ratio is left as zero, so no division by zero happens. Otherwise, for example, 4
        // becomes 0.25, which brings a ratio above 1 into the accepted range; "%f" writes it as
        // 0.250000.
        if (k != 0) {
            k = 1.0 / readRatio();
        }
        ratioInput.setText(String.format(Locale.getDefault(), "%f", k));
    }

    public void OnBtnSave_Click(View v) {
        if (rows.size() == 0) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }
        Intent intent = new Intent(getActivity(), fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");
        String def_path = AppState.getInstance().getLastFilename();
        // Without a previous file name, the file manager opens at the share directory with FLAG 1;
        // otherwise it opens at the last saved file with FLAG 0.
        if (def_path.length() == 0) {
            bundle.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(getActivity(), getActivity()));
            bundle.putInt("FLAG", 1);
        } else {
            bundle.putString("DEF_FILE_OR_PATH", def_path);
            bundle.putInt("FLAG", 0);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    public void saveCsv(String csvPath) {
        double k = readRatio();

        // The ratio is read again from the input box, so the header shows the text in the field at
        // save time, not the value used for the search.
        String comment = getString(R.string.ratio) + " = R1 / R2 = " + String.format(Locale.getDefault(), "%f", k);
        int n = CsvExporter.exportRegulatorTable(getActivity(), app, rows, csvPath, comment, false);
        // The exporter's return value of 0 is treated as success: only then is the file name
        // remembered for the next save and a confirmation shown.
        if (n == 0) {
            AppState.getInstance().setLastFilename(csvPath);
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }

        ShareUtil.scanFiles(getActivity(), new String[]{csvPath,csvPath});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or a result without a FILENAME extra or with an empty one, does
        // nothing.
        if (data == null)
            return;
        String filename = data.getStringExtra("FILENAME");
        if (filename == null)
            filename = "";
        if (requestCode == 1) {
            if (!filename.equals(""))
                saveCsv(filename);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == clearButton)
            OnBtnClear_Click(v);
        if (v == reciprocalButton)
            OnBtnReciprocal_Click(v);
        if (v == calcButton)
            OnBtnCalculate_Click(v);
        if (v == saveButton)
            OnBtnSave_Click(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.frag_ratio_comp, null);
        bindViews(rv);
        // The application object is kept for the LicenseCheck.isPro calls and for the CSV export.
        app = (Myapp) getActivity().getApplication();

        double v = 0.5;
        ratioInput.setText(String.format(Locale.getDefault(), "%f", v));

        headerAdapter = new HeaderAdapter(getActivity(), headers);
        headerList.setAdapter(headerAdapter);
        // The adapters hold the rows and headers lists themselves, so later changes to rows show
        // up after notifyDataSetChanged.
        resultAdapter = new ResultAdapter(getActivity(), rows);
        resultList.setAdapter(resultAdapter);

        rows.clear();
        resultAdapter.notifyDataSetChanged();
        return rv;
    }

    @Override
    public void onDestroy() {
        rows.clear();
        // Clearing the remembered name makes the next save open at the share directory again.
        AppState.getInstance().setLastFilename("");
        super.onDestroy();
    }
}
