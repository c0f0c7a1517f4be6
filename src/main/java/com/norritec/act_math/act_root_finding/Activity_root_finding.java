/*
 * Lets the user type polynomial coefficients separated by spaces, shows the polynomial as rendered
 * HTML while typing, and finds all complex roots with the Apache Commons Math Laguerre solver. A
 * text watcher on the single input field redraws the preview on each change and collapses doubled
 * spaces. Pressing the find button runs readCoefficients, a preview-tier order check and the
 * solver, and stores the coefficients and roots in fields. The result dialog can then open an
 * export-type dialog, and exportFile writes those same stored fields to a timestamped file and
 * shares it. The activity closes at once unless it is started with a GroupData extra.
 */
package com.norritec.act_math.act_root_finding;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.act_group.GroupData;
import com.norritec.act_preferences.PreferenceData;
import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.ShareUtil;

import algebra2.DoubleArrayFormat;
import algebra2.Polynomial;
import algebra2.ComplexFormat;

import java.text.SimpleDateFormat;

import org.apache.commons.math3.analysis.solvers.LaguerreSolver;

import org.apache.commons.math3.complex.Complex;

import dialog2.IconMessageDialog;
import dialog2.DialogListener;

import exportdialog.ExportFileTypeDialog;

import export.ResultExporter;

public class Activity_root_finding extends MyLangCompat implements View.OnClickListener {
    Myapp app;
    Context context = this;
    Button btnFind;
    EditText etCoe;
    TextView tvResult, tvCoeName, tvHtml;
    final String tag = "EECAL";
    RootInputWatcher inputWatcher;
    /**
     * Filled by readCoefficients and read by findRoots, buildPolynomial and exportFile; the solver
     * treats coefficients[i] as the coefficient of x to the power i.
     */
    double[] coefficients;
    /**
     * Holds the last solver result, which is what exportFile writes; readCoefficients resets it to
     * an empty array before each run.
     */
    Complex[] roots;
    /**
     * Received from the starting intent and required, since onCreate finishes without it; its
     * iapData.purchased flag decides the preview limits and subtitle.
     */
    GroupData group;

    /**
     * Keeps the coefficient field free of doubled spaces; index picks the field and watcher out of
     * the one-element arrays built in afterTextChanged, so only 0 works here.
     */
    private class RootInputWatcher implements TextWatcher {
        int index = 0;
        String lastText = "";
        int cursorPos = 0;

        public RootInputWatcher(int i) {
            index = i;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s.toString();
            // Remembers where the edit starts so afterTextChanged can put the cursor back after
            // replacing the whole text.
            cursorPos = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String strTemp = s.toString();
            // Redraws the preview on every change; updateHtmlPreview parses the field's current
            // text directly.
            updateHtmlPreview(strTemp);
        }

        @Override
        public void afterTextChanged(Editable s) {
            EditText[] edit = {etCoe};
            RootInputWatcher[] watcher = {inputWatcher};
            String strTemp = edit[index].getText().toString();
            boolean found = false;

            // replace all "  " to " "
            if (strTemp.contains("  ")) {
                found = true;
                // Replaces non-overlapping pairs in one pass: typing a space after "1 " gives "1
                // ", which becomes "1 ".
                strTemp = strTemp.replace("  ", " ");
            }

            Log.d(tag, "afterTextChanged: idx=" + index + ", found=" + (found ? "y" : "n"));

            if (found) {
                // detach the watcher so that setText does not trigger it again
                edit[index].removeTextChangedListener(watcher[index]);
                edit[index].setText(strTemp);
                edit[index].addTextChangedListener(watcher[index]);
                // setText moves the cursor, so it goes back to the start of the edit; in the
                // example above that is position 2, the end of "1 ".
                edit[index].setSelection(cursorPos);
            }
        }
    }

    public void updatePreview() {

    }


    /**
     * Wraps the stored coefficients for the result text and export, so it depends on a successful
     * readCoefficients having run first.
     */
    private Polynomial buildPolynomial() {
        return new Polynomial(coefficients);
    }


    /**
     * A fileType of 0 writes a .txt file and any other value an .htm file, named roots_ plus a
     * yyyyMMdd_HHmmss timestamp inside the app's share path. The file is offered for sharing only
     * when ResultExporter returns 0; otherwise nothing further happens.
     */
    public void exportFile(int fileType) {
        Log.d(tag, "export_file: fileType=" + fileType);
        String filename;
        String fmt = "yyyyMMdd_HHmmss";
        SimpleDateFormat sdf = new SimpleDateFormat(fmt);
        String dateStr = sdf.format(System.currentTimeMillis());
        int status;

        if (fileType == 0)  // text file
            filename = app.getSharePath() + "/roots_" + dateStr + ".txt";
        else
            filename = app.getSharePath() + "/roots_" + dateStr + ".htm";

        Log.d(tag, "export_file: filename=" + filename);

        status = ResultExporter.export(context, filename, fileType, buildPolynomial(), roots);
        if (status == 0)
            ShareUtil.shareFile(context, filename);

    }

    public void bindViews() {
        btnFind = (Button) findViewById(R.id.btn_root_find);
        btnFind.setOnClickListener(this);

        tvCoeName = (TextView) findViewById(R.id.tv_coe_name);

        tvResult = (TextView) findViewById(R.id.tv_result);
        etCoe = (EditText) findViewById(R.id.et_coe);
        tvHtml = findViewById(R.id.tv_html);

    }

    /**
     * Returns 0 after parsing the space-separated field, or -1 with a message when the field is
     * blank after trimming. Both arrays are reset to empty first, so a blank input also clears the
     * previous result.
     */
    public int readCoefficients() {
        coefficients = new double[0];
        roots = new Complex[0];
        String strNum;
        String spacer = " ";

        strNum = etCoe.getText().toString().trim();
        if (strNum.length() == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.no_data_available));
            return -1;
        }
        coefficients = DoubleArrayFormat.parseDoubleArray(strNum, spacer, 0);
        return 0;
    }

    public void showFaq() {
        String lang = PreferenceData.getLocaleCountry(context, this);
        // The FAQ page is chosen by locale country, with a separate dark-theme file;
        // Activity_webview receives both names along with html_src 0 and the title.
        String html_file = "faq_root_finding/faq_root_finding_" + lang + ".htm";
        String html_dark_file = "faq_root_finding/faq_root_finding_" + lang + "_dark.htm";
        Bundle b = new Bundle();
        b.putInt("html_src", 0);
        b.putString("html", html_file);
        b.putString("html_dark", html_dark_file);
        b.putString("Title", getString(R.string.faq));
        Intent i = new Intent(context, Activity_webview.class);
        i.putExtras(b);
        startActivity(i);
    }

    public void showExportDialog() {
        final ExportFileTypeDialog dialog = new ExportFileTypeDialog();
        dialog.init(context, this, getString(R.string.export));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String strInput, int nResult) {
                if (nResult == ExportFileTypeDialog.okCode) {
                    // Reads the chosen type from the dialog only after OK, then hands it to
                    // exportFile.
                    exportFile(dialog.getFileType());
                }
            }
        });
    }

    /**
     * Returns -1 when the input is blank, when a preview user enters a polynomial whose order()
     * exceeds 2, or when the solver throws; otherwise it shows the polynomial and its roots and
     * returns 0.
     */
    public int findRoots() {
        if (readCoefficients() == -1)
            return -1;

        if (group.iapData.purchased == false) {
            if (new Polynomial(coefficients).order() > 2) {
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.preview_allow_order2));
                return -1;
            }
        }

        LaguerreSolver finder = new LaguerreSolver();
        try {
            // Starts the search at 0.0. For the array {1, 2, 2} the solver works on 1 + 2x + 2x²,
            // giving -0.5 + 0.5i and -0.5 - 0.5i.
            roots = finder.solveAllComplex(coefficients, 0.0);
        } catch (Exception e) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.ERR_IN_FINDING_ROOTS));
            return -1;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.roots) + " :\n");
        for (int i = 0; i < roots.length; i++) {
            // Each root goes on its own indented line, formatted with 4 as the precision argument.
            sb.append("  " + ComplexFormat.formatComplex(roots[i], 4) + "\n");
        }

        Polynomial p = buildPolynomial();
        String msg = getString(R.string.polynomial) + ":\r\n" + p.get_string("x") + "\r\n\r\n" + sb.toString();
        final IconMessageDialog dialog = new IconMessageDialog();
        // The second button is labelled export; the dialog reports it as resultCancel, which the
        // listener below turns into the export-type dialog.
        dialog.init(context, this, getString(R.string.MESSAGE), msg, getString(R.string.OK), getString(R.string.export), R.drawable.ic_launcher);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String strInput, int nResult) {
                if (nResult == IconMessageDialog.resultCancel) {
                    showExportDialog();
                }
            }
        });
        return 0;
    }

    /**
     * Parses the field with the same space separator as readCoefficients and shows the
     * polynomial's HTML; Android N and later get the compact mode flag, older versions the
     * one-argument form.
     */
    public void updateHtmlPreview(String strHtml) {
        String sHtml;

        Polynomial p = new Polynomial(DoubleArrayFormat.parseDoubleArray(etCoe.getText().toString(), " ", 0));
        sHtml = p.getHtml("x");

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            tvHtml.setText(Html.fromHtml(sHtml, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvHtml.setText(Html.fromHtml(sHtml));
        }

    }

    @Override
    public void onClick(View v) {
        if (v == btnFind) {
            findRoots();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root_finding);
        // Android versions below 7.0 are locked to portrait.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = ((Myapp) this.getApplication());
        setTitle(getString(R.string.find_root));

        bindViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            group = bundle.getParcelable("GroupData");
        }
        // Without the group data the purchase checks cannot run, so the activity closes before any
        // watcher is attached.
        if (group == null) {
            finish();
            return;
        }
        if (group.iapData.purchased == false)
            getSupportActionBar().setSubtitle(getString(R.string.preview));
        // Set before the watcher is attached, so the default text does not trigger it; the preview
        // is therefore drawn explicitly right after.
        etCoe.setText("1 2 2");
        inputWatcher = new RootInputWatcher(0);
        etCoe.addTextChangedListener(inputWatcher);
        updateHtmlPreview(etCoe.getText().toString());
        updatePreview();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_root_finding, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_faq) {
            showFaq();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
