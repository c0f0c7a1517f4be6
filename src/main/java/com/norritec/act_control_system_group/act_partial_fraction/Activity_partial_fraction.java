/*
 * Decomposes a rational function in s into partial fractions. The user types numerator and
 * denominator coefficients as space-separated numbers, highest power first. calculate parses and
 * validates them, reverses them into Polynomials, rejects improper fractions, runs
 * PartialFractionSolver and shows its plain-text result. The export and report actions each call
 * calculate first and then reuse its result text or its solver, so they always reflect the current
 * input. The GroupData passed in the launching Intent decides whether preview limits apply. Each
 * field has a watcher that collapses double spaces and redraws a rendered fraction preview from
 * both fields.
 */
package com.norritec.act_control_system_group.act_partial_fraction;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.act_group.GroupData;
import com.norritec.act_print.Activity_score_sheet;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.NumberParser2;
import app.util.ShareUtil;
import app.util.TextUtil;

import app.export.CsvExporter;

import algebra.FractionTerm;
import algebra.JqueryCopier;
import algebra.PartialFractionSolver;

import algebra2.DoubleArrayFormat;
import algebra2.Polynomial;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Activity_partial_fraction extends AppCompatActivity implements View.OnClickListener {
    Myapp app;
    GroupData groupData;
    PartialFractionSolver solver;
    EditText et_numerator, et_denominator;
    TextView result_txt;
    Button btn_cal;
    Button btn1, btn2, btn3, btn4;
    TextView htmlView;
    ImageButton ibtn_export, ibtn_report;
    /**
     * There is one watcher per field; afterTextChanged looks the pair up by index so it can detach
     * and reattach its own watcher.
     */
    SpaceNormalizingWatcher numerator_watcher, denominator_watcher;
    final String logTag = "EECAL";
    Context context = this;
    ArrayList<FractionTerm> solve_list = new ArrayList<FractionTerm>();

    public void initViews() {
        et_numerator = (EditText) findViewById(R.id.et_numerator);
        et_denominator = (EditText) findViewById(R.id.et_denominator);
        result_txt = (TextView) findViewById(R.id.tv_result);
        btn_cal = (Button) findViewById(R.id.btn_cal);
        btn_cal.setOnClickListener(this);
        ibtn_export = (ImageButton) findViewById(R.id.ibtn_export);
        ibtn_export.setOnClickListener(this);
        ibtn_report = (ImageButton) findViewById(R.id.ibtn_report);
        ibtn_report.setOnClickListener(this);

        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);

        // Hide all preset buttons
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.GONE);
        btn4.setVisibility(View.GONE);
    }

    /** Called from onCreate after the watchers are attached; does nothing here. */
    public void setupExtras() {
    }

    /**
     * Returns 0 after showing a result and -1 after any rejection, having already shown a message
     * dialog; exportResult and showHtmlReport stop on -1.
     */
    public int calculate() {
        NumberParser2.hideKeyboard(this);
        // The old result is cleared first, so a rejected input leaves the result view empty.
        result_txt.setText("");

        String s_numerator = et_numerator.getText().toString().trim();
        String s_denominator = et_denominator.getText().toString().trim();
        double numerator[] = DoubleArrayFormat.parseDoubles(s_numerator, " ");
        double denominator[] = DoubleArrayFormat.parseDoubles(s_denominator, " ");

        // Without a purchase the denominator is limited to 3 coefficients (at most s^2): "1 8 15"
        // passes, but "1 3 7 5" is refused.
        if (!groupData.iapData.purchased) {
            if (denominator.length > 3) {
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.preview_allow_order2));
                return -1;
            }
        }

        // Error checking
        if ((numerator.length == 0) || (denominator.length == 0)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_error));
            return -1;
        }
        // A lone zero coefficient is refused in either field, as is an empty field.
        if ((numerator.length == 1) && (numerator[0] == 0)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_error));
            return -1;
        }
        if ((denominator.length == 1) && (denominator[0] == 0)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_error));
            return -1;
        }

        // input order is like 1 2 3, s^2+2s+3, we need to reverse them
        double numerator_r[] = DoubleArrayFormat.reverseArray(numerator);
        double denominator_r[] = DoubleArrayFormat.reverseArray(denominator);
        // For example, "1 8 15" is read as [1, 8, 15] and reversed to [15, 8, 1], so the constant
        // term comes first when the Polynomial is built.
        Polynomial num = new Polynomial(numerator_r);
        Polynomial den = new Polynomial(denominator_r);

        // Only proper fractions are accepted. The default 3s+7 over s^2+8s+15 has orders 1 and 2
        // and passes, while equal orders are refused.
        if (num.order() >= den.order()) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_order_error2));
            return -1;
        }

        // The solver is kept in a field because showHtmlReport asks this same instance for its
        // HTML after calling calculate.
        solver = new PartialFractionSolver(context, num, den);
        ArrayList<FractionTerm> list = solver.solve();
        // A null list means the solver could not decompose the input; it is reported with the same
        // message as malformed input.
        if (list == null) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_error));
            return -1;
        }

        for (int i = 0; i < list.size(); i++) {
            // Each term is only written to the debug log; the screen shows the solver's plain text
            // instead.
            Log.d(logTag, "onBtnTest_click: \r\n" + list.get(i).getString(2));
        }
        String s_plainText = solver.gen_plain_text();
        result_txt.setText(s_plainText);

        return 0;
    }

    public void exportResult() {
        String exportbuf;
        String filename;
        int ret_val = 0;
        // The calculation is rerun so the file matches the current fields and not an older result;
        // nothing is written if the input is rejected.
        if (calculate() == -1) return;

        exportbuf = result_txt.getText().toString();

        // The timestamp makes each export file name distinct, down to the second, under the share
        // path.
        SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyyMMdd_HHmmss");
        long time = System.currentTimeMillis();
        String s_time = dateFormatGmt.format(time);
        filename = app.getSharePath() + "/partial_fraction_" + s_time + ".txt";
        // The file is offered for sharing only when the write returns 0.
        ret_val = CsvExporter.exportUtf8Text(context, filename, exportbuf);
        if (ret_val == 0) {
            ShareUtil.shareFile(context, filename);
        }
    }

    public void showHtmlReport() {
        // The calculation is rerun so the solver field belongs to the current input before its
        // HTML is read.
        if (calculate() == -1) return;

        JqueryCopier copy_mj = new JqueryCopier();
        // The jQuery files are placed in the temp folder that the report page is written to.
        copy_mj.copy_jquery_to_share_if_necessary(context, app.getTempPath());
        // The report always goes to the same file name, so each report overwrites the previous
        // one.
        String filename = app.getTempPath() + "/pfd.htm";
        String html = solver.get_html_content();
        CsvExporter.exportUtf8Text(context, filename, html);
        Log.d(logTag, "onBtnHtmlReport_click: file=" + filename);

        Bundle b = new Bundle();
        // The report screen gets a file path, not an asset name, plus a caller code of 1.
        b.putBoolean("bAssetFile", false);
        b.putString("strHtml", filename);
        b.putInt("CALLER_KEY", 1);

        Intent i = new Intent(context, Activity_score_sheet.class);
        i.putExtras(b);
        startActivity(i);
    }

    /**
     * Fills both fields with one of four example fractions; 0, 1 and 2 select the first three, and
     * any other value selects the fourth. The preset buttons are hidden in initViews.
     */
    public void loadPreset(int preset) {
        if (preset == 0) {
            et_numerator.setText("1");
            et_denominator.setText("1 3 7 5");
        } else if (preset == 1) {
            et_numerator.setText("4 11 9");
            et_denominator.setText("1 4 5 2");
        } else if (preset == 2) {
            et_numerator.setText("3 17 51 93 108 56");
            et_denominator.setText("1 7 25 55 74 58 20");
        } else {
            et_numerator.setText("2 7 11 6 -4");
            et_denominator.setText("1 6 16 24 20 8");
        }
    }

    public void updateHtmlPreview(String s_numerator) {
        // Both fields are read directly, so a change in either one redraws the whole fraction
        // whatever text is passed in.
        htmlView = (TextView) findViewById(R.id.tv_html);

        double numerator[] = DoubleArrayFormat.parseDoubleArray(et_numerator.getText().toString(), " ", 0);
        double denominator[] = DoubleArrayFormat.parseDoubleArray(et_denominator.getText().toString(), " ", 0);
        Polynomial num = new Polynomial(numerator);
        Polynomial den = new Polynomial(denominator);
        String numerator_s = num.get_string("s");
        String denominator_s = den.get_string("s");
        // The dashed divider is as long as the longer plain-text polynomial; for example, lengths
        // 6 and 11 give 11 dashes.
        int width = Math.max(numerator_s.length(), denominator_s.length());
        String seperate = TextUtil.repeat("-", width);
        String numerator_html = num.getHtml("s");
        String denominator_html = den.getHtml("s");
        String html = numerator_html + "<br>" + seperate + "<br>" + denominator_html;

        // Html.fromHtml with a mode flag exists from API 24, and older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        } else {
            htmlView.setText(Html.fromHtml(html));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btn_cal) {
            calculate();
        }
        if (view == ibtn_export) {
            exportResult();
        }
        if (view == ibtn_report) {
            showHtmlReport();
        }
        if (view == btn1) {
            loadPreset(0);
        }
        if (view == btn2) {
            loadPreset(1);
        }
        if (view == btn3) {
            loadPreset(2);
        }
        if (view == btn4) {
            loadPreset(3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partial_fraction);
        if (DeviceUtil.getScreenInches(this) >= 7) { } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();

        initViews();
        setTitle(getString(R.string.partial_fraction_decomposition));

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // A bundle without a "GroupData" parcelable closes the screen at once.
            groupData = bd.getParcelable("GroupData");
            if (groupData == null) {
                finish();
                return;
            }
        }
        // Without a purchase the action bar shows a preview subtitle, matching the order limit in
        // calculate.
        if (!groupData.iapData.purchased) {
            getSupportActionBar().setSubtitle(getString(R.string.preview));
        }

        // The defaults are set before the watchers are attached, so setting them fires no watcher
        // callbacks.
        et_numerator.setText("3 7");
        et_denominator.setText("1 8 15");
        numerator_watcher = new SpaceNormalizingWatcher(0);
        denominator_watcher = new SpaceNormalizingWatcher(1);
        et_numerator.addTextChangedListener(numerator_watcher);
        et_denominator.addTextChangedListener(denominator_watcher);

        setupExtras();
        // The preview is drawn explicitly because no watcher ran for the default text.
        updateHtmlPreview(et_numerator.getText().toString());
        updateHtmlPreview(et_denominator.getText().toString());
    }

    /**
     * Collapses repeated spaces typed into one coefficient field and refreshes the fraction
     * preview on every edit; idx 0 selects the numerator field and idx 1 the denominator field.
     */
    private class SpaceNormalizingWatcher implements TextWatcher {
        String before_s = "";
        int start_position = 0;
        int idx = 0;

        public SpaceNormalizingWatcher(int idx1) {
            idx = idx1;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            boolean bFound = false;
            EditText[] et_array = {et_numerator, et_denominator};
            SpaceNormalizingWatcher[] watcher_array = {numerator_watcher, denominator_watcher};

            String new_num = et_array[idx].getText().toString();
            // Each pair of spaces becomes one space, so "1  2" becomes "1 2".
            if (new_num.contains("  ")) {
                bFound = true;
                new_num = new_num.replace("  ", " ");
            }
            Log.d(logTag, "afterTextChanged: idx=" + idx + ", found=" + (bFound ? "y" : "n"));
            if (bFound) {
                // The watcher is detached while the cleaned text is written, so this setText does
                // not call afterTextChanged again and recurse.
                et_array[idx].removeTextChangedListener(watcher_array[idx]);
                et_array[idx].setText(new_num);
                et_array[idx].addTextChangedListener(watcher_array[idx]);
                // The cursor returns to where the edit began. Typing a second space after "1 "
                // starts at position 2, and the cleaned "1 " has length 2, so the cursor lands at
                // its end.
                et_array[idx].setSelection(start_position);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            before_s = charSequence.toString();
            // The start of the change is kept so afterTextChanged can restore the cursor after
            // replacing the text.
            start_position = i;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String current = charSequence.toString();
            // The preview is redrawn on each keystroke, and it reads both fields directly.
            updateHtmlPreview(current);
        }
    }
}
