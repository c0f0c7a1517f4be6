/*
 * Runs one chosen operation on two complex n×n matrices A and B: determinant of either, inverse of
 * either, sum, difference, or product in either order. onCreate takes the size and title from the
 * launching extras, builds the views and three matrix fragments, then parses built-in sample
 * strings into A and B. onResume and each radio change redraw the inputs and recompute, and the
 * calculate button recomputes. calculate picks the operation from the spinner position, then
 * writes scalar results to infoText and matrix results to the result fragment.
 */
package com.norritec.act_math.complex_matrix_group.mat2x2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import org.apache.commons.math3.complex.Complex;
import algebra2.ComplexFormat;
import algebra2.ComplexMatrix;

import app.matrix.MatrixComplexFragment;
import app.util.DeviceUtil;
import app.util.NumberParser2;

public class Activity_complex_matrix_nxn extends AppCompatActivity implements View.OnClickListener {
    final String logTag = "EECAL";
    Context context = this;
    Myapp app;
    /**
     * Holds a text dump of A and B written by updateDisplay. initViews hides this view, so the
     * user sees the matrices through the fragments.
     */
    TextView resultText;
    TextView infoText;
    Button calcButton;
    Spinner matrixSpinner;
    ScrollView scrollView;

    RadioGroup dpGroup, typeGroup;
    final int defaultMatDim = 2;
    /**
     * Matrix side length. The extras set it, and parseMatrix uses it to size and trim the sample
     * data.
     */
    int matDim = 2;
    ComplexMatrix matrixA, matrixB;

    MatrixComplexFragment aFragment, bFragment, resultFragment;

    /**
     * Spinner positions that calculate compares with getSelectedItemPosition. They must follow the
     * order of the spinner's entries.
     */
    final int detAPos = 0;
    final int detBPos = 1;
    final int invAPos = 2;
    final int invBPos = 3;
    final int addPos = 4;
    final int subtractPos = 5;
    final int multiplyABPos = 6;
    final int multiplyBAPos = 7;

    /**
     * Five rows of five whitespace-separated entries. parseMatrix keeps only the top-left matDim
     * by matDim block.
     */
    public Complex[][] getSampleA() {
        String[] a = {
                "1+2i -3     1     0      2  ",
                "3     1+3i -3     2      0  ",
                "1     3     1-3i -1      1  ",
                "2     0     1     2+i   -3  ",
                "0    -1     2     1      2-i"
        };
        return parseMatrix(a);
    }

    /**
     * Splits each row on single spaces, so runs of spaces yield empty tokens, which are skipped;
     * the column index n counts only non-empty tokens. Rows stop at matDim. Example with matDim 2:
     * the row "1+2i -3     1 ..." gives the tokens "1+2i", "-3", "" and so on, and keeps 1+2i and
     * -3. If there are fewer rows or tokens than matDim, the remaining cells stay null.
     */
    public Complex[][] parseMatrix(String[] a) {
        Complex[][] m = new Complex[matDim][matDim];
        for (int row = 0; row < a.length && row != matDim; row++) {
            int n = 0;    //column index
            String[] row_s = a[row].split(" ");
            for (int i = 0; i < row_s.length; i++) {
                if (row_s[i].trim().length() != 0) {
                    Complex z = (ComplexFormat.parseComplexTerms(row_s[i]));
                    m[row][n] = z;
                    n++;
                }
                // Checked after every token, empty or not, so scanning stops as soon as the row
                // has matDim entries.
                if (n == matDim) break;
            }
        }
        return m;
    }

    public Complex[][] getSampleB() {
        String[] a = {
                "-1-i -3     1     0      2  ",
                "3     1+2i -3     2      0  ",
                "1     3     1+2i -1      1  ",
                "2     0     1     -2+3i  -3  ",
                "0    -1     2     1      1+i"
        };
        return parseMatrix(a);
    }

    /**
     * Handles decimal-place changes: it redraws the inputs with the new rounding, then recomputes.
     */
    public void onDpChanged() {
        updateDisplay();
        calculate();
    }

    public void initViews() {
        resultText = findViewById(R.id.tv_matrix);
        resultText.setVisibility(View.GONE);
        calcButton = findViewById(R.id.btn_cal);
        calcButton.setOnClickListener(this);
        infoText = findViewById(R.id.tv_info);

        matrixSpinner = findViewById(R.id.spinner_matrix);

        dpGroup = findViewById(R.id.rg_dp);
        dpGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                onDpChanged();
            }
        });

        typeGroup = findViewById(R.id.rg_type);
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                onTypeChanged();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
// add fragment to the activity.
        resultFragment = new MatrixComplexFragment();
        aFragment = new MatrixComplexFragment();
        bFragment = new MatrixComplexFragment();
        fragmentTransaction.add(R.id.fragment_container_result, resultFragment);
        fragmentTransaction.add(R.id.fragment_container_a, aFragment);
        fragmentTransaction.add(R.id.fragment_container_b, bFragment);
        fragmentTransaction.commit();

        scrollView = findViewById(R.id.scrollView);
    }

    /**
     * The checked button picks 3 to 6 places. No selection or any other id leaves the default of
     * 2.
     */
    public int getDecimalPlaces() {
        int dp = 2;
        int selId = dpGroup.getCheckedRadioButtonId();
        switch (selId) {
            case R.id.rad_dp3:
                dp = 3;
                break;
            case R.id.rad_dp4:
                dp = 4;
                break;
            case R.id.rad_dp5:
                dp = 5;
                break;
            case R.id.rad_dp6:
                dp = 6;
                break;
            default:
                break;
        }
        return dp;
    }

    /**
     * Returns true only for the polar button. Every other state, including no selection, gives
     * false.
     */
    public boolean isPolar() {
        boolean is_polar = false;
        int selId = typeGroup.getCheckedRadioButtonId();

        switch (selId) {
            case R.id.rad_cartesian:
                is_polar = false;
                break;
            case R.id.rad_polar:
                is_polar = true;
                break;
            default:
                break;
        }
        return is_polar;
    }

    /**
     * Reads dp, polar mode and the spinner position once, then builds a message in sb.
     * Determinants only produce text, while inverse, sum, difference and both products produce a
     * matrix m and a title. An exception from a matrix operation is logged and skips the display
     * updates, but the scroll below still runs.
     */
    public void calculate() {
        int dp = getDecimalPlaces();
        boolean is_polar = isPolar();
        int selectPos = matrixSpinner.getSelectedItemPosition();
        Log.d(logTag, "spinner_selection: pos=" + selectPos);
        infoText.setText("");
        NumberParser2.hideKeyboard(this);

        StringBuilder sb = new StringBuilder();
        String strTitle = "";
        ComplexMatrix m = null;
        Complex det_value = new Complex(0, 0);
        try {
            switch (selectPos) {
                case detAPos:
                    det_value = ComplexMatrix.get_determine(matrixA);
                    sb.append("det(A)=" + ComplexFormat.formatComplexOptional(det_value, dp, is_polar));
                    break;
                case detBPos:
                    det_value = ComplexMatrix.get_determine(matrixB);
                    sb.append("det(B)=" + ComplexFormat.formatComplexOptional(det_value, dp, is_polar));
                    break;
                case invAPos:
                    // A null inverse produces only a message. strTitle stays empty, so the result
                    // panel is hidden further down.
                    m = matrixA.inverse_nullable();
                    if (m == null) {
                        sb.append(getString(R.string.mat_A_inv_not_exist));
                    } else {
                        strTitle = "Inv(A) = ";
                        sb.append((getString(R.string.mat_A_inv) + " = \r\n"));
                        sb.append(ComplexFormat.formatComplexMatrix(m.getData(), dp, is_polar));
                    }
                    break;
                case invBPos:
                    m = matrixB.inverse_nullable();
                    if (m == null) {
                        sb.append(getString(R.string.mat_B_inv_not_exist));
                    } else {
                        strTitle = "Inv(B) = ";
                        sb.append((getString(R.string.mat_B_inv) + " = \r\n"));
                        sb.append(ComplexFormat.formatComplexMatrix(m.getData(), dp, is_polar));
                    }
                    break;
                case addPos:
                    strTitle = "A+B = ";
                    m = matrixA.add(matrixB);
                    sb.append("A + B = \r\n");
                    sb.append(ComplexFormat.formatComplexMatrix(m.getData(), dp, is_polar));
                    break;
                case subtractPos:
                    strTitle = "A-B = ";
                    m = matrixA.subtract(matrixB);
                    sb.append("A - B = \r\n");
                    sb.append(ComplexFormat.formatComplexMatrix(m.getData(), dp, is_polar));
                    break;
                case multiplyABPos:
                    strTitle = "AB = ";
                    m = matrixA.multiply(matrixB);
                    sb.append("A * B = \r\n");
                    sb.append(ComplexFormat.formatComplexMatrix(m.getData(), dp, is_polar));
                    break;
                case multiplyBAPos:
                    strTitle = "BA = ";
                    m = matrixB.multiply(matrixA);
                    sb.append("B * A = \r\n");
                    sb.append(ComplexFormat.formatComplexMatrix(m.getData(), dp, is_polar));
                    break;
                default:
                    break;
            }
            infoText.setText(sb.toString());
            // The result fragment is shown only when an operation produced a matrix, which a
            // non-empty strTitle marks. In that case infoText is cleared because the fragment
            // holds the result. Determinants, a missing inverse and unknown positions keep their
            // text and hide the panel.
            if (selectPos != detAPos && selectPos != detBPos && strTitle.length() != 0) {
                infoText.setText("");
                findViewById(R.id.fragment_container_result).setVisibility(View.VISIBLE);
                // Passes an empty third argument, unlike "a" and "b" for the inputs, and false for
                // the final flag.
                resultFragment.setMatrix(matDim, strTitle, "", m, getDecimalPlaces(), isPolar(), false);
            } else {
                findViewById(R.id.fragment_container_result).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.d(logTag, "test: exception=" + e.getMessage());
        }

        // The scroll is posted so it runs after the layout pass. It happens on every calculation.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    public void onTypeChanged() {
        updateDisplay();
        calculate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complex_matrix_nxn);
        if (DeviceUtil.getScreenSize(this) >= 7) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();

        Bundle extras = getIntent().getExtras();
        String title = "";
        if (extras != null) {
            // getInt gives 0 when other extras exist but mat_dim is missing.
            matDim = extras.getInt("mat_dim");
            title = extras.getString("strTitle");
        }
        setTitle(title);
        // initViews runs first so the fragments and radio groups exist. loadMatrices then parses
        // the samples at the final matDim.
        initViews();
        loadMatrices();
    }

    @Override
    public void onClick(View view) {
        if (view == calcButton) {
            calculate();
        }
    }

    /**
     * Parses both samples at the current matDim. A failure in the ComplexMatrix constructor is
     * logged and leaves the fields unchanged.
     */
    public void loadMatrices() {
        Complex[][] a_data = getSampleA();
        Complex[][] b_data = getSampleB();
        try {
            matrixA = new ComplexMatrix(a_data);
            matrixB = new ComplexMatrix(b_data);
        } catch (Exception e) {
            Log.e(logTag, "set_data: " + e.getMessage());
        }
    }

    /**
     * Writes both matrices into the hidden resultText and refreshes the two input fragments. It
     * reads dp and polar mode from the radio groups, so initViews must have run.
     */
    public void updateDisplay() {
        StringBuilder sb = new StringBuilder();
        int dp = getDecimalPlaces();
        boolean is_polar = isPolar();

        sb.append(getString(R.string.matrix) + " A\r\n");
        sb.append(ComplexFormat.formatComplexMatrix(matrixA.getData(), dp, is_polar) + "\r\n");
        sb.append("\r\n");
        sb.append(getString(R.string.matrix) + " B\r\n");
        sb.append(ComplexFormat.formatComplexMatrix(matrixB.getData(), dp, is_polar) + "\r\n");
        resultText.setText(sb.toString());

        aFragment.setMatrix(matDim, "A = ", "a", matrixA, getDecimalPlaces(), isPolar(), true);
        bFragment.setMatrix(matDim, "B = ", "b", matrixB, getDecimalPlaces(), isPolar(), true);
    }

    @Override
    protected void onResume() {
        // Redraws and recomputes on each resume, so a result appears without pressing calculate.
        super.onResume();
        updateDisplay();
        calculate();
    }
}
