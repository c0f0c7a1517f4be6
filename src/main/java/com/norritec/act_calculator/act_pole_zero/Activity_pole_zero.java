/*
 * Finds the zeros and poles of a transfer function from comma-separated numerator and denominator
 * coefficients. A button click runs calculate. calculate calls readInput to rebuild both
 * coefficient arrays, solves each array with LaguerreSolver from Apache Commons Math, and writes
 * every root through formatRoot into the result view.
 */
package com.norritec.act_calculator.act_pole_zero;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import lib.common.util.NumberUtil;
import base.common.util.ScreenUtil;

import org.apache.commons.math3.analysis.solvers.LaguerreSolver;
import org.apache.commons.math3.complex.Complex;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class Activity_pole_zero extends MyLangCompat implements View.OnClickListener {
    Button btn_find_root;
    TextView tv_result;
    EditText et_numerator;
    EditText et_denominator;
    double[] numerator;
    double[] denominator;

    public void init_views() {
        btn_find_root = findViewById(R.id.btn_root_find);
        btn_find_root.setOnClickListener(this);
        tv_result = findViewById(R.id.tv_result);
        et_numerator = findViewById(R.id.et_numerator);
        et_denominator = findViewById(R.id.et_denominator);
    }

    /**
     * If the absolute value of the imaginary part is below 1e-5, only the real part is printed.
     * Otherwise the output is the real part, then the sign of the imaginary part, then its absolute
     * value, then "j". With digit 4 that gives
     * "%.4f + %.4f j".
     */
    public String formatRoot(Complex e, int digit) {
        String num = "%." + digit + "f";
        String cplx = "%." + digit + "f %s %." + digit + "f j";
        // A real root from the numeric solver can still carry a tiny imaginary part, and this
        // threshold prints such a root as a plain real number.
        if (Math.abs(e.getImaginary()) < 0.00001) {
            return String.format(Locale.getDefault(), num, e.getReal());
        } else {
            return String.format(Locale.getDefault(),
                    cplx, e.getReal(),
                    (e.getImaginary() >= 0 ? "+" : "-"),
                    (e.getImaginary() >= 0 ? e.getImaginary() : -e.getImaginary())
            );
        }
    }

    public void readInput() {
        String s_numerator = et_numerator.getText().toString().trim();
        String s_denominator = et_denominator.getText().toString().trim();
        // Coefficients run from the constant term upward, as LaguerreSolver expects, so "1,1,1"
        // means 1 + x + x^2. Empty input still gives one piece, because split returns the whole
        // string.
        String[] array_numerator = s_numerator.split(",");
        String[] array_denominator = s_denominator.split(",");
        numerator = new double[array_numerator.length];
        denominator = new double[array_denominator.length];

        for (int i = 0; i < array_numerator.length; i++) {
            // Each piece is parsed with a default of 0, so the array length always equals the
            // piece count.
            numerator[i] = NumberUtil.parseDouble(array_numerator[i], 0);
        }
        for (int i = 0; i < array_denominator.length; i++) {
            denominator[i] = NumberUtil.parseDouble(array_denominator[i], 0);
        }

    }

    public void calculate() {
        readInput();
        LaguerreSolver polyRootFinder = new LaguerreSolver();
        // A single coefficient is a constant with no roots, so the solver is skipped; 0.0 is the
        // starting guess for the iteration.
        Complex[] num_root = numerator.length > 1
                ? polyRootFinder.solveAllComplex(numerator, 0.0) : new Complex[0];
        Complex[] denom_root = denominator.length > 1
                ? polyRootFinder.solveAllComplex(denominator, 0.0) : new Complex[0];
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.zeros) + " :\n");
        for (int i = 0; i < num_root.length; i++)
            sb.append("  " + formatRoot(num_root[i], 4) + "\n");
        sb.append("\n");
        sb.append(getString(R.string.poles) + " :\n");
        for (int i = 0; i < denom_root.length; i++)
            sb.append("  " +formatRoot(denom_root[i], 4) + "\n");

        tv_result.setText(sb.toString());


    }

    @Override
    public void onClick(View v) {
        if (v == btn_find_root) {
            calculate();
        }

    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pole_zero);
        // Screens of 7 inches or more keep free rotation, and smaller ones are locked to portrait.
        if (ScreenUtil.getScreenSizeInch(this) >= 7.0) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.poles_Zeros));
        init_views();

        // The sample values are zeros of 1 + x + x^2 and poles of -1 - 6x + 8x^2 + 3x^3. Nothing
        // is computed until the button is pressed.
        et_numerator.setText("1,1,1");
        et_denominator.setText("-1,-6,8,3");
    }
}
