/*
 * Finds pairs of standard resistor values whose ratio R1/R2 is within 1 % of a ratio the user
 * types between 0 and 1, lists them, and can save them as CSV. A calculate click reads the input
 * and steps R1 upward through the resistor series held in AppState, using ESeriesCalc.ceilDecade.
 * findNearestStandard rounds the ideal R2 for each R1, and addResultRow stores each accepted pair
 * as a RegulatorItem in the results list shown by mainAdapter. Saving opens fileManager_activity
 * with request code 1, and onActivityResult passes the chosen filename to saveResults, which
 * exports through CsvExporter. AppState keeps the last saved filename until onDestroy clears it.
 */
package com.norritec.act_calculator.ratio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.export.CsvExporter;
import app.export.ESeriesCalc;
import app.util.AppState;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import navigation.AppNavigator;
import ratio.list.HeaderAdapter;
import app.rlc.HeaderItem;
import ratio.list.RegulatorItem;
import ratio.list.ResultAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class Activity_r1r2 extends MyLangCompat {
    Context context = this;
    Myapp app;
    double[] multipliers = {1, 1e3, 1e6};
    double[] tolerances = {1e-6, 1e-9, 1e-12};
    /**
     * Rows shown in the main list. They are created in the constructor so that onCreate can build
     * mainAdapter from them.
     */
    ArrayList<RegulatorItem> results = null;
    ArrayList<HeaderItem> headerItems = null;
    EditText ratioInput;
    ListView mainList;
    ListView headerList;
    TextView titleView;
    ResultAdapter mainAdapter;
    HeaderAdapter headerAdapter;
    final int mode = 1;

    /**
     * Both lists exist before onCreate, so the adapters and clearResults are never given null.
     */
    public Activity_r1r2() {
        results = new ArrayList<RegulatorItem>();
        headerItems = new ArrayList<HeaderItem>();
    }

    /**
     * Rebuilds the table for the current input. Old rows are cleared and the view refreshed first,
     * so a rejected input leaves an empty list.
     */
    public void OnBtnCalculate_Click(View v) {
        double ratio;
        double r1, r2;
        double prev_r1;
        double D;
        double error_percent;

        clearResults();
        mainAdapter.notifyDataSetChanged();

        // Read input
        ratio = readInputValue();
        // Only 0 < ratio ≤ 1 is accepted. Empty or unparsable text reads as 0 and is rejected here
        // as well.
        if (ratio <= 0 || ratio > 1) {
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), getString(R.string.INPUT_0_1_RANGE_ERR));
            return;
        }

        // A ratio of exactly 1 is answered with one fixed row, 1000 Ω and 1000 Ω, with 0 % error,
        // without searching.
        if (ratio == 1) {
            r1 = 1000.0;
            r2 = 1000.0;
            error_percent = (1.0 - ratio) / ratio * 100.0;
            addResultRow(r1, r2, error_percent, ratio);
            mainAdapter.notifyDataSetChanged();
            return;
        }

        ESeriesCalc eSeriesCalculator = new ESeriesCalc();
        // Calculate: step r1 through the series and pick the nearest standard r2 for each
        r1 = 1.0;
        // Because ratio ≤ 1, the ideal R2 = R1/ratio is never below R1; for ratio 0.25 and R1 = 1
        // it is 4. The loop ends when ceilDecade returns its own input, or in the free version at
        // 10 rows.
        do {
            D = r1 / ratio; // ideal r2 for r1 / r2 = ratio
            r2 = D;
            r2 = findNearestStandard(r2);
            // The error is relative to the requested ratio. With ratio 0.5, R1 = 1 and R2 rounded
            // to 2.2, R1/R2 = 0.4545 and the error is about −9.1 %, so the pair is dropped by the
            // 1 % test.
            error_percent = ((r1 / r2 - ratio) / ratio) * 100.0;
            if (Math.abs(error_percent) < 1.0) {
                addResultRow(r1, r2, error_percent, r1 / r2);
            }
            prev_r1 = r1;
            // Counted right after a possible add, so the free version stops with exactly 10 rows.
            if (!LicenseCheck.isPro(app)) {
                if (getResultCount() == 10) {
                    break;
                }
            }
            r1 = eSeriesCalculator.ceilDecade(AppState.getInstance().getResistorSeries(), prev_r1);
        } while (prev_r1 != r1);

        if (getResultCount() == 0) {
            Toast.makeText(context, "No data available ! ", Toast.LENGTH_SHORT).show();
        }

        // Ten rows without a pro license means the search was cut short, so the limit dialog
        // appears.
        if (!LicenseCheck.isPro(app)) {
            if (getResultCount() == 10) {
                DialogHelper.showLiteLimitDialog(context);
            }
        }

        mainAdapter.notifyDataSetChanged();
    }

    public void OnBtnClear_Click(View v) {
        ratioInput.setText("");
        clearResults();
        mainAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the input with its reciprocal, turning a value such as 4 into 0.250000 in the
     * default locale's format. Zero stays 0 to avoid dividing by it.
     */
    public void OnBtnReciprocal_Click(View v) {
        double d = readInputValue();
        if (d != 0) {
            d = 1 / readInputValue();
        }
        ratioInput.setText(String.format(Locale.getDefault(), "%f", d));
    }

    /**
     * An empty table is not saved. Otherwise the file picker opens with request code 1, the code
     * onActivityResult checks for.
     */
    public void OnBtnSave_Click(View v) {
        if (getResultCount() == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");
        String lastFile = AppState.getInstance().getLastFilename();
        // With no file saved yet, the picker starts at the default save path with FLAG 1;
        // otherwise it starts at the last file with FLAG 0.
        if (lastFile.length() == 0) {
            bundle.putString("DEF_FILE_OR_PATH", AppState.getInstance().getDefaultSavePath(context, this));
            bundle.putInt("FLAG", 1);
        } else {
            bundle.putString("DEF_FILE_OR_PATH", lastFile);
            bundle.putInt("FLAG", 0);
        }
        ((Myapp) getApplication()).adsData.saveToBundle(bundle);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ratio_r1r2);

        /* set portrait mode if less than 7 inch device */
        double sw = DeviceUtil.getScreenInches(this);
        // Screens under 7 inches are locked to portrait.
        if (sw < 7.0) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        // bindViews must run before ratioInput and the lists are used below.
        bindViews();
        setTitle(getString(R.string.ratio_R1_R2));
        ratioInput.setText(String.format(Locale.getDefault(), "%f", 0.5));
        headerAdapter = new HeaderAdapter(this, headerItems);
        headerList.setAdapter(headerAdapter);

        mainAdapter = new ResultAdapter(this, results);
        mainList.setAdapter(mainAdapter);

        clearResults();
        mainAdapter.notifyDataSetChanged();
    }

    /**
     * Returns whichever is nearer to the target: lo from floorDecade(target) or hi from
     * ceilDecade(lo). On a tie lo wins; target 1.5 with lo 1.2 and hi 1.8 returns 1.2.
     */
    public double findNearestStandard(double target_ohms) {
        ESeriesCalc eSeriesCalculator = new ESeriesCalc();

        double lo = eSeriesCalculator.floorDecade(AppState.getInstance().getResistorSeries(), target_ohms);
        double hi = eSeriesCalculator.ceilDecade(AppState.getInstance().getResistorSeries(), lo);

        if (Math.abs(target_ohms - lo) > Math.abs(target_ohms - hi)) {
            return hi;
        } else {
            return lo;
        }
    }

    /**
     * Parses the input field with 0.0 as the fallback, so empty or bad text becomes 0.
     */
    public double readInputValue()
    {
        String s = ratioInput.getText().toString();
        double d = NumberParser2.parseDouble(s, 0.0);
        return d;
    }

    /**
     * Formats ohms with Ω, kΩ or MΩ, switching at 1000 and 1e6. E24 uses one decimal below 10
     * units and none above. Other series use two decimals below 10, one below 100 and none above,
     * so 4700 Ω gives "4.7 kΩ" or "4.70 kΩ".
     */
    public String formatOhms(double val) {
        AppState.ESeries series = AppState.getInstance().getResistorSeries();
        if (series == AppState.ESeries.e24) {
            if (val < 1000) {
                if (val < 10.0) return String.format(Locale.getDefault(), "%.1f Ω", val);
                else return String.format(Locale.getDefault(), "%.0f Ω", val);
            }
            if (val < 1e6) {
                double kohm = val / 1000.0;
                if (kohm < 10.0) return String.format(Locale.getDefault(), "%.1f kΩ", kohm);
                else return String.format(Locale.getDefault(), "%.0f kΩ", kohm);
            } else {
                double mohm = val / 1e6;
                if (mohm < 10.0) return String.format(Locale.getDefault(), "%.1f MΩ", mohm);
                else return String.format(Locale.getDefault(), "%.0f MΩ", mohm);
            }
        } else {
            if (val < 1000) {
                if (val < 10.0) return String.format(Locale.getDefault(), "%.2f Ω", val);
                else if (val < 100.0) return String.format(Locale.getDefault(), "%.1f Ω", val);
                else return String.format(Locale.getDefault(), "%.0f Ω", val);
            }
            if (val < 1e6) {
                double kohm = val / 1000.0;
                if (kohm < 10.0) return String.format(Locale.getDefault(), "%.2f kΩ", kohm);
                else if (kohm < 100.0) return String.format(Locale.getDefault(), "%.1f kΩ", kohm);
                else return String.format(Locale.getDefault(), "%.0f kΩ", kohm);
            } else {
                double mohm = val / 1e6;
                if (mohm < 10.0) return String.format(Locale.getDefault(), "%.2f MΩ", mohm);
                else if (mohm < 100.0) return String.format(Locale.getDefault(), "%.1f MΩ", mohm);
                else return String.format(Locale.getDefault(), "%.0f MΩ", mohm);
            }
        }
    }

    /**
     * Builds one row: the resistors as formatted by formatOhms, the achieved ratio R1/R2 with four
     * decimals via setFrequency, and the signed error via setDcValue, so 0.36 shows as "+0.4 %".
     */
    public void addResultRow(double r1, double r2, double errorPercent, double ratio) {
        RegulatorItem item = new RegulatorItem();
        item.setResistorA(r1, formatOhms(r1));
        item.setResistorB(r2, formatOhms(r2));
        item.setFrequency(ratio, String.format(Locale.getDefault(), "%.4f", ratio));
        item.setDcValue(errorPercent, String.format(Locale.getDefault(), "%+.1f %%", errorPercent));
        addResult(item);
    }

    /**
     * Hides the banner when ads are off and sets the screen label from the R1/R2 ratio string.
     */
    public void bindViews() {
        ratioInput = findViewById(R.id.et_Ratio);
        mainList = findViewById(R.id.lv_main);
        headerList = findViewById(R.id.lv_header);
        if (!((Myapp) getApplication()).isAdsEnabled()) {
            LinearLayout banner = findViewById(R.id.ll_banner);
            banner.setVisibility(View.GONE);
        }
        titleView = findViewById(R.id.tv_ratio);
        titleView.setText(R.string.ratio_R1_R2);
    }

    /**
     * Exports results with a header line stating R1 / R2 and the current input; the false flag
     * here differs from the divider screen. A return of 0 records the filename and reports
     * success. The media-scanner broadcast is sent whatever the export returned.
     */
    public void saveResults(String filename) {
        int ret;
        double ratio = readInputValue();
        String ratioStr = getString(R.string.ratio) + " = R1 / R2 = " + String.format(Locale.getDefault(), "%f", ratio);
        ret = CsvExporter.exportRegulatorTable(context, app, results, filename, ratioStr, false);
        if (ret == 0) {
            AppState.getInstance().setLastFilename(filename);
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }
        //Update file to media center
        Log.i("Savefile", filename);
        File file = new File(filename);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        this.sendBroadcast(intent);
    }

    public void addResult(RegulatorItem item) {
        results.add(item);
    }

    public void clearResults() {
        results.clear();
    }

    public int getResultCount() {
        return results.size();
    }

    @Override
    public void onActivityResult(int iRequestCode, int iResultCode, Intent intent) {
        // A null intent becomes an empty filename, which skips the save below.
        String filename = intent == null ? null : intent.getStringExtra("FILENAME");
        if (filename == null) {
            filename = "";
        }
        // Only request code 1 from OnBtnSave_Click with a non-empty filename triggers saveResults.
        if (iRequestCode == 1) {    //savefile
            if (!(filename.equals("")))
                saveResults(filename);
        }
    }

    public void onBanner_click(View v) {
        ((Myapp) getApplication()).showAds(context);
    }

    //Overriding the options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    //Called when the user selects an item from the Menu,we must now handle this event.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each menu item hands off to AppNavigator; other ids fall through to the superclass.
            case R.id.menu_filemanager:
                AppNavigator.openFileManager(context, this);
                break;
            case R.id.menu_about:
                AppNavigator.openAbout(context);
                break;
            case R.id.menu_setting:
                AppNavigator.openTolerance(context);
                break;
            case R.id.menu_rate:
                AppNavigator.rateApp(context);
                break;
            case R.id.menu_share:
                AppNavigator.shareApp(context);
                break;
            case R.id.menu_moreapp:
                AppNavigator.openMoreApps(context);
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Clearing the shared last filename makes the next save start from the default path.
        results.clear();
        AppState.getInstance().setLastFilename("");
        super.onDestroy();
    }
}
