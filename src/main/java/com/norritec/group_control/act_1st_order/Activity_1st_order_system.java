/*
 * Reads a first-order transfer function typed as space-separated numbers: one numerator value and
 * two denominator coefficients. It computes the rise time, settling time and time constant, and
 * can open Activity_1st_order_chart with the system. One FirstOrderSystem is shared by every step.
 * showHtml stores the rendered fraction in it on every edit, calculate loads the parsed
 * coefficients into it, and openChart puts it into the Intent only after calculate succeeds. Text
 * watchers on both fields redraw the fraction on each change and collapse double spaces.
 */
package com.norritec.group_control.act_1st_order;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.NumberParser2;
import app.util.TextUtil;

import algebra2.DoubleArrayFormat;
import algebra2.Polynomial;

public class Activity_1st_order_system extends AppCompatActivity implements View.OnClickListener {
    EditText numeratorInput;
    EditText denominatorInput;
    TextView resultView;
    Button calcButton, stepButton;
    FirstOrderSystem system;
    Myapp app;
    final String tag = "EECAL";
    Context context = this;
    TextView htmlView;
    InputWatcher numeratorWatcher, denominatorWatcher;

    public void findViews() {
        numeratorInput = (EditText) findViewById(R.id.et_numerator);
        denominatorInput = (EditText) findViewById(R.id.et_denominator);
        resultView = (TextView) findViewById(R.id.tv_result);
        calcButton = (Button) findViewById(R.id.btn_cal);
        calcButton.setOnClickListener(this);
        stepButton = (Button) findViewById(R.id.btn_step);
        stepButton.setOnClickListener(this);
    }

    /**
     * Returns 0 after storing and showing the results. Returns -1 after a message dialog when
     * either field is empty, the numerator has anything other than one value, or the denominator
     * anything other than two. With the defaults 5 and 1 2, the result shows rise time 1.0986 s,
     * settling time 1.9560 s and time constant 0.5000 s.
     */
    public int calculate() {
        NumberParser2.hideKeyboard(this);
        resultView.setText("");
        //get input
        String s1 = numeratorInput.getText().toString().trim();
        String s2 = denominatorInput.getText().toString().trim();
        // Both fields are split on single spaces, and the watchers below collapse double spaces as
        // the user types.
        double[] na = DoubleArrayFormat.parseDoubles(s1, " ");
        double[] da = DoubleArrayFormat.parseDoubles(s2, " ");

        if (na.length == 0 || da.length == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.empty_input_error));
            return -1;
        }
        if (na.length != 1) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.numerator_1st_order_numerator_error));
            return -1;
        }
        if (da.length != 2) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.denominator_1st_order_denominator_error));
            return -1;
        }
        // set rescales the denominator in place so its leading coefficient becomes 1, and
        // calculate relies on that form.
        system.set(na[0], da);
        system.calculate();
        resultView.setText(system.get_para_string(context, 4));
        return 0;
    }

    public void openChart() {
        // On failure the message dialog has already been shown and no chart starts, so the chart
        // only ever receives a validated, computed system.
        if (calculate() != 0)
            return;
        Bundle bundle = new Bundle();
        // system.html holds the fraction from the latest showHtml, so the chart shows the equation
        // as last typed.
        bundle.putSerializable("FirstOrderSystem", system);
        Intent in = new Intent(context, Activity_1st_order_chart.class);
        in.putExtras(bundle);
        startActivity(in);
    }

    /**
     * The argument is not read. Both fields are parsed again on every call and each is rendered as
     * a polynomial in s. The result is joined as numerator, a dashed line as long as the longer
     * plain-text form, and denominator.
     */
    public void showHtml(String s) {
        htmlView = (TextView) findViewById(R.id.tv_html);
        Polynomial p1 = new Polynomial(DoubleArrayFormat.parseDoubleArray(numeratorInput.getText().toString()," ",0));
        Polynomial p2 = new Polynomial(DoubleArrayFormat.parseDoubleArray(denominatorInput.getText().toString()," ",0));
        String str1 = p1.get_string("s");
        String str2 = p2.get_string("s");
        String line = TextUtil.repeat("-", Math.max(str1.length(), str2.length()));
        String html_str = p1.getHtml("s") + "<br>" + line + "<br>" + p2.getHtml("s");
        system.setHtml(html_str);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlView.setText(Html.fromHtml(html_str, Html.FROM_HTML_MODE_COMPACT));
        } else {
            htmlView.setText(Html.fromHtml(html_str));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == calcButton) {
            calculate();
        }
        if (view == stepButton) {
            openChart();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_1st_order_system);
        if (DeviceUtil.getAndroidVersion(this) >= 7f) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        findViews();
        setTitle(getString(R.string.first_order_system));

        system = new FirstOrderSystem();

        // The defaults are set before the watchers are attached, so they trigger no watcher
        // callbacks.
        numeratorInput.setText("5");
        denominatorInput.setText("1 2");


        // The index tells each watcher which field and which watcher to use in afterTextChanged.
        numeratorWatcher = new InputWatcher(0);
        denominatorWatcher = new InputWatcher(1);
        numeratorInput.addTextChangedListener(numeratorWatcher);
        denominatorInput.addTextChangedListener(denominatorWatcher);

        onSetupDone();
        // Both calls render the same fraction from the two fields; together they fill htmlView and
        // system.html before any edit.
        showHtml(numeratorInput.getText().toString());
        showHtml(denominatorInput.getText().toString());
    }

    public void onSetupDone() {
    }

    /**
     * Redraws the fraction on every change and collapses double spaces in its own field.
     */
    private class InputWatcher implements TextWatcher {
        String lastText = "";
        int cursor = 0;
        int index;

        public InputWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            lastText = charSequence.toString();
            // Records where the edit starts, so the cursor can be put back there after collapsing.
            cursor = i;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String sNew = charSequence.toString();
            // At this point the field already holds the new text, which showHtml reads directly.
            showHtml(sNew);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            EditText[] et = {numeratorInput, denominatorInput};
            InputWatcher[] watchers = {numeratorWatcher, denominatorWatcher};
            String s = et[index].getText().toString();
            boolean found = false;
            // replace works left to right on pairs that do not overlap, so three spaces become two
            // and four spaces also become two. A later edit collapses what remains.
            if (s.contains("  ")) {
                found = true;
                s = s.replace("  ", " ");
            }
            Log.d(tag, "afterTextChanged: idx=" + index + ", found=" + (found ? "y" : "n"));

            // collapse double spaces without re-triggering this watcher
            if (found) {
                et[index].removeTextChangedListener(watchers[index]);
                et[index].setText(s);
                et[index].addTextChangedListener(watchers[index]);
                // The cursor returns to where the edit began. Typing a second space right after
                // the 1 in "1 2" leaves it at index 1, just after the 1.
                et[index].setSelection(cursor);
            }
        }
    }
}
