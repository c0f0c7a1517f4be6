/*
 * Collects a second-order transfer function as a one-number numerator and a three-number
 * denominator, highest power first. It reports the poles, natural frequency, damping ratio and
 * damping class. Each keystroke runs updateHtml through an InputTextWatcher, which renders the
 * fraction into the shared SecondOrderModel; the watcher then collapses doubled spaces. The
 * calculate button loads the model and lists the results. The step button repeats that check and
 * sends the model to Activity_2nd_order_chart only when it passes.
 */
package com.norritec.group_control.act_2nd_order;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import algebra2.ComplexFormat;
import algebra2.DoubleArrayFormat;
import algebra2.Polynomial;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.NumberParser2;
import app.util.TextUtil;

import org.apache.commons.math3.analysis.solvers.LaguerreSolver;
import org.apache.commons.math3.complex.Complex;

public class Activity_2nd_order_system extends AppCompatActivity implements View.OnClickListener {
    final String TAG = "EECAL";
    Context context = this;
    Myapp app;
    TextView resultText;
    EditText numeratorEdit, denominatorEdit;
    Button calButton, stepButton;
    /**
     * Preset buttons. Each carries its index 0–5 as a tag, which onBtnTest_click reads to pick the
     * example; all start hidden.
     */
    Button[] testButtons = new Button[6];
    TextView htmlText;
    InputTextWatcher numeratorWatcher, denominatorWatcher;
    SecondOrderModel model;

    public void initViews() {
        numeratorEdit = findViewById(R.id.et_numerator);
        denominatorEdit = findViewById(R.id.et_denominator);
        resultText = findViewById(R.id.tv_result);
        calButton = findViewById(R.id.btn_cal);
        calButton.setOnClickListener(this);
        stepButton = findViewById(R.id.btn_step);
        stepButton.setOnClickListener(this);
        int ids[] = {R.id.btn_test1, R.id.btn_test2, R.id.btn_test3, R.id.btn_test4, R.id.btn_test5, R.id.btn_test6};
        for (int i = 0; i < 6; i++) {
            testButtons[i] = findViewById(ids[i]);
            testButtons[i].setTag(i);
            testButtons[i].setOnClickListener(this);
            testButtons[i].setVisibility(View.GONE);
        }
    }

    /**
     * Validates both boxes, loads them into the model and shows poles and parameters. Returns 0 on
     * success, and -1 on empty input, a numerator other than one constant, a denominator other
     * than three terms, or poles in the right half-plane.
     */
    public int calculate() {
        NumberParser2.hideKeyboard(this);
        this.resultText.setText("");

        //check if edit text box is empty
        String s = numeratorEdit.getText().toString().trim();
        String t = denominatorEdit.getText().toString().trim();
        double[] aw = DoubleArrayFormat.parseDoubles(s, " ");
        double[] bw = DoubleArrayFormat.parseDoubles(t, " ");

        if (aw.length == 0 || bw.length == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.empty_input_error));
            return -1;
        }

        if (aw.length != 1) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.numerator_1st_order_numerator_error));
            return -1;
        }

        if (bw.length != 3) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.denominator_2nd_order_denominator_error));
            return -1;
        }

        // set_para must run before model.calculate, which reads the normalized coefficients that
        // set_para stores.
        model.set_para(aw[0], bw);
        model.calculate(context);

        // Reversing puts the constant term first, the order in which LaguerreSolver reads
        // coefficients. 0.0 is the starting guess. For 1 4 13 the poles found are −2 ± 3i.
        double[] coe = DoubleArrayFormat.reverseArray(bw);
        Polynomial poly2 = new Polynomial(coe);

        double[] coe2 = poly2.get_coe();
        LaguerreSolver rf = new LaguerreSolver();
        Complex[] roots = rf.solveAllComplex(coe2, 0.0);

        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.poles) + "\r\n");
        for (int i = 0; i < roots.length; i++) {
            sb.append("p" + (i + 1) + " : " + ComplexFormat.formatComplex(roots[i], 4) + "\r\n");
        }
        sb.append(model.get_para_string(context, 4));
        // A negative ratio or a negative normalized constant term means poles in the right
        // half-plane; the pole list is still shown, but -1 keeps openChart from starting the chart.
        if (model.dampingRatio < 0 || model.coefficients[2] < 0) {
            sb.append(getString(R.string.poles_on_rhs));
            resultText.setText(sb.toString());
            return -1;
        }
        resultText.setText(sb.toString());
        return 0;
    }

    /**
     * Runs calculate again, so the chart always opens on the model as the boxes stand now. Any -1,
     * including right half-plane poles, stops here.
     */
    public void openChart() {
        int res = calculate();
        if (res != 0) return;

        //pass the G(s) system to the chart activity via bundle
        Bundle bundle = new Bundle();
        bundle.putSerializable("SecondOrderSystem", model);
        Intent it = new Intent(context, Activity_2nd_order_chart.class);
        it.putExtras(bundle);
        startActivity(it);
    }

    /**
     * Rebuilds the display from the current text of both boxes rather than from str. The layout is
     * the numerator, a dashed line as long as the longer plain-text polynomial, then the
     * denominator. The HTML is stored in the model, which is how the chart screen gets its
     * equation.
     */
    public void updateHtml(String str) {
        htmlText = findViewById(R.id.tv_html);
        double coe_n[] = DoubleArrayFormat.parseDoubleArray(numeratorEdit.getText().toString(), " ", 0);
        double coe_d[] = DoubleArrayFormat.parseDoubleArray(denominatorEdit.getText().toString(), " ", 0);
        Polynomial poly_n = new Polynomial(coe_n);
        Polynomial poly_d = new Polynomial(coe_d);
        String s1 = poly_n.get_string("s");
        String s2 = poly_d.get_string("s");
        int max_size = Math.max(s1.length(), s2.length());
        String line = TextUtil.repeat("-", max_size);
        String s = poly_n.getHtml("s") + "<br>" + line + "<br>" + poly_d.getHtml("s");
        model.setHtml(s);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            htmlText.setText(Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT));
        else htmlText.setText(Html.fromHtml(s));
    }

    /**
     * Each preset's numerator equals its constant term, so the DC gain is 1. Preset 0 gives ωn = 3
     * and ζ = 0 (undamped). Preset 1 gives ωn ≈ 3.606 and ζ ≈ 0.555 (underdamped). Preset 2 gives
     * ωn = 2 and ζ = 1 (critically damped). Preset 3 gives ωn = 4 and ζ = 1.25 (overdamped).
     * Presets 4 and 5 have a negative middle term, so ζ < 0 and calculate reports right half-plane
     * poles.
     */
    public void onBtnTest_click(View v) {
        int i = (Integer) ((Button) v).getTag();
        if (i == 0) {
            numeratorEdit.setText("9");
            denominatorEdit.setText("1 0 9");
        } else if (i == 1) {
            numeratorEdit.setText("13");
            denominatorEdit.setText("1 4 13");
        } else if (i == 2) {
            numeratorEdit.setText("4");
            denominatorEdit.setText("1 4 4");
        } else if (i == 3) {
            numeratorEdit.setText("16");
            denominatorEdit.setText("1 10 16");
        } else if (i == 4) {
            numeratorEdit.setText("6");
            denominatorEdit.setText("1 -5 6");
        } else if (i == 5) {
            numeratorEdit.setText("13");
            denominatorEdit.setText("1 -4 13");
        }
    }

    public void setupExtra()
    {

    }

    @Override
    public void onClick(View v) {
        if (v == calButton) {
            calculate();
        }
        if (v == stepButton) {
            openChart();
        }

        if (v == testButtons[0] || v == testButtons[1] || v == testButtons[2] || v == testButtons[3] || v == testButtons[4] || v == testButtons[5]) {
            onBtnTest_click(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2nd_order_system);
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        app = (Myapp) getApplication();
        initViews();

        setTitle(getString(R.string.second_order_system));
        // The model must exist before the watchers are attached, because each watcher calls
        // updateHtml, which writes into the model. The default text is set before attaching, so no
        // watcher fires for it, and the first rendering comes from the explicit updateHtml calls.
        model = new SecondOrderModel();
        numeratorEdit.setText("13");
        denominatorEdit.setText("1 4 13");
        numeratorWatcher = new InputTextWatcher(0);
        denominatorWatcher = new InputTextWatcher(1);
        numeratorEdit.addTextChangedListener(numeratorWatcher);
        denominatorEdit.addTextChangedListener(denominatorWatcher);
        setupExtra();
        updateHtml(numeratorEdit.getText().toString());
        updateHtml(denominatorEdit.getText().toString());
    }

    /**
     * One watcher per box: index 0 is the numerator box and 1 the denominator, which
     * afterTextChanged uses to pick its box and watcher.
     */
    private class InputTextWatcher implements TextWatcher {
        String prev_str = "";
        int value = 0;
        int index;

        public InputTextWatcher(int idx) {
            index = idx;
        }

        @Override
        public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            prev_str = cs.toString();
            // Records where the edit started so the cursor can be put back there after the text is
            // rewritten.
            value = start;
        }

        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count) {
            String s = cs.toString();
            updateHtml(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean found = false;
            EditText ew[] = {numeratorEdit, denominatorEdit};
            InputTextWatcher watcher[] = {numeratorWatcher, denominatorWatcher};
            String str = ew[index].getText().toString();
            // A single replace pass halves runs of spaces rather than removing them. For example,
            // "1", three spaces and "4" becomes "1", two spaces and "4".
            if (str.contains("  ")) {
                str = str.replace("  ", " ");
                found = true;
            }
            Log.d(TAG, "afterTextChanged: idx=" + index + ", found=" + (found ? "y" : "n"));
            if (found) {
                // The watcher is detached so setText does not re-enter this method, and so
                // updateHtml does not run for the collapsed text. Example: typing a second space
                // after "1 " (start 2) gives "1  ", which is rewritten to "1 " with the cursor at
                // 2.
                ew[index].removeTextChangedListener(watcher[index]);
                ew[index].setText(str);
                ew[index].addTextChangedListener(watcher[index]);
                ew[index].setSelection(value);
            }
        }
    }
}
