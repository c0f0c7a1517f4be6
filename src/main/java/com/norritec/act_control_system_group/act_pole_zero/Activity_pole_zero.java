/*
 * Computes and shows the zeros and poles of a transfer function whose numerator and denominator
 * coefficients are typed as space-separated numbers. Every edit passes through a
 * DoubleSpaceWatcher, which redraws the fraction preview with updateHtml and collapses doubled
 * spaces in the edited field. The root-find button runs showRoots, which fills the num and den
 * arrays through parseCoefficients, gives each to Apache Commons Math's LaguerreSolver and lists
 * every complex root through formatComplex. initViews must bind the fields before the watchers are
 * attached, because the watchers read the fields back by index.
 */
package com.norritec.act_control_system_group.act_pole_zero;

import android.content.Context;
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
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;
import app.util.TextUtil;

import algebra2.DoubleArrayFormat;
import algebra2.Polynomial;

import org.apache.commons.math3.analysis.solvers.LaguerreSolver;
import org.apache.commons.math3.complex.Complex;

import java.util.Locale;

/*
    Poles and zeros calculator activity
 */
public class Activity_pole_zero extends MyLangCompat implements View.OnClickListener {
    Context context = this;

    TextView tvResult, tvHtml;
    Button btnRootFind;
    EditText etNum, etDen;

    /**
     * Coefficient arrays from the latest parseCoefficients call; showRoots fills them and reads
     * them straight away.
     */
    double[] num, den;

    final String TAG = "EECAL";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pole_zero);
        // Unless DeviceUtil reports a screen size of at least 7, the activity is locked to
        // portrait.
        if (!(DeviceUtil.getScreenSize(this) >= 7)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        this.setTitle(getString(R.string.poles_Zeros));

        initViews();

        //default coefficients
        etNum.setText("1 1 1");
        // The default text is set before any watcher is attached, so these two setText calls
        // trigger no watcher.
        etDen.setText("3 8 -6 -1");

        // create watcher
        numeratorWatcher = new DoubleSpaceWatcher(0);  // index 0
        // The index picks the field and watcher that afterTextChanged works on: 0 means etNum with
        // numeratorWatcher, 1 means etDen with denominatorWatcher.
        denominatorWatcher = new DoubleSpaceWatcher(1);  // index 1

        // attach to etNum and etDen
        etNum.addTextChangedListener(numeratorWatcher);
        etDen.addTextChangedListener(denominatorWatcher);

        // Empty hook for subclasses; it runs after the watchers are attached and before the first
        // preview is drawn.
        initOther();

        // No watcher fired for the defaults, so the preview is drawn here; updateHtml reads both
        // fields itself, whatever text it is given.
        updateHtml(etNum.getText().toString());
        updateHtml(etDen.getText().toString());
    }

    /* initialize views */
    public void initViews() {
        btnRootFind = (Button) findViewById(R.id.btn_root_find);
        btnRootFind.setOnClickListener(this);
        tvResult = (TextView) findViewById(R.id.tv_result);
        etNum = (EditText) findViewById(R.id.et_numerator);
        etDen = (EditText) findViewById(R.id.et_denominator);
    }

    /* For subclass override  */
    public void initOther() {

    }

    @Override
    public void onClick(View view) {
        if (view == btnRootFind) {
            showRoots();
        }
    }


    /**
     * Kept as fields so that afterTextChanged can detach and reattach the very same instance.
     */
    DoubleSpaceWatcher numeratorWatcher;
    DoubleSpaceWatcher denominatorWatcher;

    /**
     * TextWatcher to fix double spaces live.
     */
    private class DoubleSpaceWatcher implements TextWatcher {

        /**
         * Start offset of the latest edit, recorded in beforeTextChanged and used to put the
         * cursor back after a rewrite.
         */
        int selectStart = 0;
        int index = 0;
        String before = "";

        public DoubleSpaceWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            before = s.toString();
            selectStart = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newText = s.toString();
            // Redraws the preview on every change, before afterTextChanged removes any double
            // space.
            updateHtml(newText);
        }

        @Override
        public void afterTextChanged(Editable s) {
            EditText[] targets = {etNum, etDen};
            TextWatcher[] watchers = {numeratorWatcher, denominatorWatcher};


            String text = targets[index].getText().toString();
            boolean bFound = false;
            // String.replace works left to right on pairs that do not overlap, so "1  2" becomes
            // "1 2".
            if (text.contains("  ")) {
                text = text.replace("  ", " ");
                bFound = true;
            }
            Log.d(TAG, "afterTextChanged: idx=" + index + ", found=" + (bFound ? "y" : "n"));

            if (bFound) {
                // setText would fire this watcher again, so it is removed around the rewrite and
                // added back after it.
                targets[index].removeTextChangedListener(watchers[index]);  // prevent loop
                targets[index].setText(text);
                targets[index].addTextChangedListener(watchers[index]);
                // Puts the cursor back at the offset where the edit began.
                targets[index].setSelection(selectStart);
            }
        }
    }

    /**
     * format a complex value to string
     *
     * @param c       Complex value
     * @param decimal Number of decimal points
     * @return formatted string
     */
    public String formatComplex(Complex c, int decimal) {
        String fmt0 = "%." + decimal + "f";
        String fmt = "%." + decimal + "f %s %." + decimal + "f j";     // %s = "+" or "-"
        double imag_abs = c.getImaginary() >= 0 ? c.getImaginary() : -c.getImaginary();
        // An imaginary part below 1e-5 in magnitude counts as zero: 2.0 + 0.000003j prints as
        // "2.0000" when decimal is 4.
        if (Math.abs(c.getImaginary()) < 1e-5) {
            return String.format(Locale.getDefault(), fmt0, c.getReal());
        } else {
            // The sign goes in the middle and the magnitude after it: 1.5 - 2.25j with decimal 4
            // gives "1.5000 - 2.2500 j". The default locale may print a comma as the decimal mark.
            return String.format(Locale.getDefault(), fmt, c.getReal(),
                    c.getImaginary() >= 0 ? "+" : "-",
                    imag_abs);
        }
    }

    /**
     * parse numerator and denominator coefficients from EditText
     */
    public void parseCoefficients() {
        Polynomial numerator, denominator;       // polynomial for numerator and denominator
        // Each field is split on a single space.
        numerator = new Polynomial(DoubleArrayFormat.parseDoubleArray(etNum.getText().toString(), " ", 0));
        denominator = new Polynomial(DoubleArrayFormat.parseDoubleArray(etDen.getText().toString(), " ", 0));
        num = numerator.get_coe();
        den = denominator.get_coe();
    }

    /* show zeros and poles to GUI */
    public void showRoots() {
        NumberParser2.hideKeyboard(this);
        parseCoefficients();

        Complex[] zeros = new Complex[0];
        Complex[] poles = new Complex[0];

        LaguerreSolver c = new LaguerreSolver();
        // LaguerreSolver takes the constant term at index 0. A single coefficient is a constant
        // with no roots, so the solver is skipped and that list stays empty.
        if (num.length >= 2) {
            zeros = c.solveAllComplex(num, 0);  // numerator coe=[a,b,c,d]
        }
        if (den.length >= 2) {
            poles = c.solveAllComplex(den, 0);  // denominator=[p,q,r,s]
        }
        StringBuilder s = new StringBuilder();
        // The output has a "Zeros :" block, then a blank line, then a "Poles :" block, with one
        // indented root per line at four decimals.
        s.append(getString(R.string.zeros) + " :\n");

        for (int i = 0; i < zeros.length; i++) {
            s.append("  " + formatComplex(zeros[i], 4) + "\n");
        }
        s.append("\n");
        s.append(getString(R.string.poles) + " :\n");
        for (int i = 0; i < poles.length; i++) {
            s.append("  " + formatComplex(poles[i], 4) + "\n");
        }
        tvResult.setText(s.toString());
    }

    /**
     * update html of the transfer function
     *
     * @param text input text
     */
    public void updateHtml(String text) {
        double[] num = DoubleArrayFormat.parseDoubleArray(etNum.getText().toString(), " ", 0);

        // The preview view is looked up on each call, not in initViews.
        tvHtml = (TextView) findViewById(R.id.tv_html);
        Polynomial p_num, p_den;                // polynomial for numerator and denominator
        p_num = new Polynomial(DoubleArrayFormat.parseDoubleArray(etNum.getText().toString(), " ", 0));
        p_den = new Polynomial(DoubleArrayFormat.parseDoubleArray(etDen.getText().toString(), " ", 0));
        String sTemp = p_num.get_string("s");
        String sTemp2 = p_den.get_string("s");
        // The dash bar is as long as the longer plain-text string: a 10-character numerator over a
        // 14-character denominator gives 14 dashes.
        int nLen = Math.max(sTemp.length(), sTemp2.length());
        String fraction = TextUtil.repeat("-", nLen);

        String sep = "<br>";
        String strHtml = p_num.getHtml("s") + sep + fraction  + sep + p_den.getHtml("s");
        // The two-argument Html.fromHtml exists from API 24 (N); older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvHtml.setText(Html.fromHtml(strHtml, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvHtml.setText(Html.fromHtml(strHtml));
        }
    }
}
