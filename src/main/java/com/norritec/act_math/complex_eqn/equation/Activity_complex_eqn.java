/*
 * Solves the complex linear system A·x = B for an n×n matrix A and a right-hand side B, where n
 * comes from the launching intent. onCreate reads the size and title, builds the views and three
 * matrix fragments, then loads sample matrices. onResume and every radio change push A and B into
 * the input fragments and recompute. calculate inverts A and multiplies the inverse by B, then
 * shows x in the result fragment, or shows a no-solution message when the inverse is absent.
 * Decimal places and Cartesian/polar form are read fresh from the radio groups on each pass.
 */
package com.norritec.act_math.complex_eqn.equation;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;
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
import sample.SampleMatrices;
import app.util.DeviceUtil;
import app.util.NumberParser2;

public class Activity_complex_eqn extends AppCompatActivity implements View.OnClickListener {
    final String logTag = "EECAL";
    Context context = this;
    Myapp app;
    TextView infoText;

    ScrollView scrollView;
    Button calcButton;

    RadioGroup dpGroup, typeGroup;
    final int defaultMatDim = 2;
    /**
     * Side length of the square system. It stays 2 unless the launching extras supply mat_dim.
     */
    int matDim = 2;
    /**
     * A is the coefficient matrix and B the right-hand side. loadMatrices sets both, and
     * updateInputs and calculate read them.
     */
    ComplexMatrix matrixA, matrixB;

    MatrixComplexFragment aFragment, bFragment, resultFragment;


    /**
     * Gets x as the inverse of A times B, so a singular A shows up as inverse_nullable returning
     * null. Any exception thrown while solving or formatting is only logged, which leaves the info
     * text cleared and the result panel unchanged.
     */
    public void calculate(boolean scroll_to_bottom) {
        int dp = getDecimalPlaces();
        boolean is_polar = isPolar();
        infoText.setText("");

        NumberParser2.hideKeyboard(this);
        StringBuilder sb = new StringBuilder();

        try {
            // x = A^-1 b
            ComplexMatrix a_inv = matrixA.inverse_nullable();
            // A null inverse means there is no unique solution. The message goes to infoText and
            // the result container is hidden.
            if (a_inv == null) {
                sb.append(getString(R.string.no_solution));
                infoText.setText(sb.toString());
                findViewById(R.id.fragment_container_result).setVisibility(View.GONE);
            } else {
                // 有答案
                ComplexMatrix x = a_inv.multiply(matrixB);
                sb.append(getString(R.string.result) + "\r\n");
                sb.append("x = \r\n");
                sb.append(ComplexFormat.formatComplexMatrix(x.getData(), dp, is_polar));

                infoText.setText("");
                findViewById(R.id.fragment_container_result).setVisibility(View.VISIBLE);
                // Reads decimal places and polar mode again rather than reusing dp and is_polar.
                // They hold the same values, since the radio groups cannot change in between on
                // the UI thread.
                resultFragment.setMatrix(matDim, "x = ", "x", x, getDecimalPlaces(), isPolar(), false);

            }

        } catch (Exception e) {
            Log.d("EECAL", "test: exception=" + e.getMessage());
        }

        if (scroll_to_bottom) {
            // Posting defers the scroll until after the pending layout pass, so it reaches the
            // bottom of the newly sized content.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * Handles decimal-place changes: it redraws the A and B inputs with the new rounding, then
     * solves again.
     */
    public void refreshAll() {
        updateInputs();
        compute();
    }

    /**
     * Must run before getDecimalPlaces, isPolar or updateInputs, because those dereference the
     * groups and fragments assigned here.
     */
    public void initViews() {
        calcButton = findViewById(R.id.btn_calculate);
        calcButton.setOnClickListener(this);

        infoText = findViewById(R.id.tv_info);

        dpGroup = findViewById(R.id.rg_dp);
        dpGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                refreshAll();
            }
        });

        typeGroup = findViewById(R.id.rg_type);
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                onTypeChanged();
            }
        });

        // All three fragments are added in one transaction. commit schedules the transaction
        // rather than running it immediately.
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
     * Maps the checked radio button to 3–6 decimal places. Any other id, including -1 for no
     * selection, falls back to 2.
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
     * Returns true only when the polar button is checked. Cartesian, no selection or any other id
     * gives false.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complex_eqn);
        // Orientation is left free when DeviceUtil.getScreenSize reports 7 or more. Smaller values
        // lock the screen to portrait.
        if (DeviceUtil.getScreenSize(this) >= 7) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        Bundle extras = getIntent().getExtras();
        String title = "";
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent, so extras without mat_dim replace
            // the default 2 with 0.
            matDim = extras.getInt("mat_dim");
            title = extras.getString("strTitle");
        }
        setTitle(title);

        // initViews comes first so the fragments exist. loadMatrices then fills matrixA and
        // matrixB at the final matDim, before onResume displays them.
        initViews();
        loadMatrices();
    }

    @Override
    public void onClick(View view) {
        if (view == calcButton) {
            compute();
        }
    }

    public void compute() {
        calculate(true);
    }

    public void onTypeChanged() {
        updateInputs();
        compute();
    }

    /**
     * Builds A and B from SampleMatrices for the current matDim. If construction fails, the error
     * is logged and the fields keep their previous values, which are null on first launch.
     */
    public void loadMatrices() {
        Complex[][] a_data = SampleMatrices.getSampleA(matDim);
        Complex[][] b_data = SampleMatrices.getSampleB(matDim);
        try {
            matrixA = new ComplexMatrix(a_data);
            matrixB = new ComplexMatrix(b_data);
        } catch (Exception e) {
            Log.e("EECAL", "set_data: " + e.getMessage());
        }
    }

    /**
     * Both input fragments get the current formatting. They are passed true as the last argument,
     * while the result fragment gets false.
     */
    public void updateInputs() {
        int dp = getDecimalPlaces();
        boolean is_polar = isPolar();

        aFragment.setMatrix(matDim, "A = ", "a", matrixA, dp, is_polar, true);
        bFragment.setMatrix(matDim, "B = ", "b", matrixB, dp, is_polar, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateInputs();
        compute();
    }
}
