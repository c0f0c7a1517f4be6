/*
 * Runs a linear-equation screen whose size comes from the launching intent, with equation labels
 * for sizes 2 to 5. It seeds sample coefficients and constants and hands them to a
 * MatrixInputFragment for editing. On every resume the stored matrices are pushed into the
 * fragment, read back from it and solved, and the Calculate button repeats that read-and-solve.
 * Changing either radio group re-solves the matrices last read. Entries are turned into fractions,
 * solved through Matrix3, and shown as one line per unknown in the info view.
 */
package com.norritec.act_math.act_matrix_eqn;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.norritec.act_group.GroupData;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import app.matrix3.MatrixGenerator;
import app.matrix3.MatrixInputFragment;

import algebra2.Fraction;
import algebra2.FractionConverter;
import algebra2.Matrix2;
import algebra2.Matrix3;

// system of linear equations 5x5
public class Activity_system_eqn_5x5 extends AppCompatActivity implements View.OnClickListener {
    Myapp app;
    RadioGroup rationalGroup, decimalPlacesGroup;
    Button calculateButton, clearButton;
    TextView infoView;
    ScrollView scrollView;
    GroupData groupData;

    final String TAG = "EECAL";
    Context context = this;
    /**
     * Coefficient matrix and right-hand-side column, first filled from generated samples in
     * createMatrices and later replaced by the fragment's contents in loadMatrices.
     */
    Matrix2 matrixA, matrixB;
    EditText[][] matrixInputs = new EditText[5][5];
    EditText[] editTextRow = new EditText[5];
    int defaultDecimalPlaces = 4;
    int dimension = 5;

    TextView[] equationLabels = new TextView[5];
    MatrixInputFragment matrixFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_eqn_5x5);

        // Screens under 7 inches are locked to portrait; larger screens keep the orientation the
        // system picks.
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when "mat_dim" is absent, which overwrites the default of 5
            // and matches none of the label cases in showEquationLabels.
            dimension = bundle.getInt("mat_dim");
            groupData = bundle.getParcelable("GroupData");
        }
        setTitle(groupData.title);
        Log.d(TAG, "Activity_system_eqn_5x5 : onCreate: dim=" + dimension);

        // Views and the fragment must exist before labels are set, and the sample matrices built
        // here are what onResume first gives the fragment.
        initViews();
        showEquationLabels();
        createMatrices();
    }

    public void initViews() {
        calculateButton = (Button) findViewById(R.id.btn_calculate);
        calculateButton.setOnClickListener(this);
        clearButton = findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(this);

        infoView = findViewById(R.id.tv_info);
        decimalPlacesGroup = findViewById(R.id.rg_dp);
        // A change in either radio group re-solves at once with the matrices last read, without
        // reading the fragment again.
        decimalPlacesGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                calculate();
            }
        });
        rationalGroup = findViewById(R.id.rg_rational);
        rationalGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                calculate();
            }
        });
        // The commit only schedules the add, so the fragment is used from onResume rather than
        // here.
        matrixFragment = new MatrixInputFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container_a, matrixFragment);
        fragmentTransaction.commit();

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        int[] equationLabelIds = {R.id.tv_eqn1, R.id.tv_eqn2, R.id.tv_eqn3, R.id.tv_eqn4, R.id.tv_eqn5};
        for (int i = 0; i < 5; i++) {
            equationLabels[i] = findViewById(equationLabelIds[i]);
        }
    }

    /**
     * Replaces both matrices with what the fragment currently holds; this must run before
     * calculate for typed values to be solved.
     */
    public void loadMatrices() {
        matrixA = matrixFragment.readMatrix();
        matrixB = matrixFragment.readVector();
    }


    public void recalculate() {
        loadMatrices();
        calculate();
    }


    public void onClearClick() {
        matrixFragment.clearInputs();
        infoView.setText("");
    }


    /**
     * Builds the starting sample system for the current dimension; if a Matrix2 constructor
     * throws, the error is only logged and the fields keep their earlier values.
     */
    public void createMatrices() {
        double[][] entriesA = MatrixGenerator.getMatrixSample(dimension);
        double[][] entriesB = MatrixGenerator.getVectorSample(dimension);
        try {
            matrixA = new Matrix2(entriesA);
            matrixB = new Matrix2(entriesB);
        } catch (Exception ex) {
            Log.e(TAG, "set_data: " + ex.getMessage());
        }
    }

    /**
     * Runs on each resume: the fragment first receives the stored matrices and precision, then
     * they are read back and solved, so the first view already shows the sample system's answer.
     */
    public void refresh() {
        updateFragmentSettings();
        recalculate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by object identity with the stored references.
        if (v == calculateButton) {
            recalculate();
        }
        if (v == clearButton) {
            onClearClick();
        }
    }

    // Converts the matrices to fraction matrices and solves Ax = B
    public void calculate() {
        Fraction[][] ans, matA, matB;
        int dp = getDecimalPlaces();
        Log.d(TAG, "onBtnCalculate_click: ");
        // The fragment gets the current matrices and decimal places before solving, so its display
        // follows a newly chosen precision.
        updateFragmentSettings();

        // The view is emptied first, so if any step below throws it stays blank; the exception is
        // only logged.
        infoView.setText("");
        NumberParser2.hideKeyboard(this);
        boolean is_rational = isRationalMode();
        matA = FractionConverter.toFractionMatrix(matrixA.getData(), 0);
        matB = FractionConverter.toFractionMatrix(matrixB.getData(), 0);

        StringBuilder res = new StringBuilder();
        try {
            Matrix3 mat1 = new Matrix3(matA);
            Matrix3 mat2 = new Matrix3(matB);
            Matrix3 mat3 = mat1.divide(mat2);
            // A null result from divide is reported as having no solution instead of a list of
            // values.
            if (mat3 == null) {
                res.append(getString(R.string.no_solution) + "\r\n");
            } else {
                ans = mat3.getEntries();
                // The answer is one column, and row i becomes "x(i+1) = value" with a CRLF ending:
                // a 3-unknown system prints x1, x2 and x3 lines, then one blank line.
                for (int i = 0; i < ans.length; i++) {
                    res.append("x" + (i + 1) + " = ");
                    res.append(ans[i][0].format(is_rational, dp) + "\r\n");
                }
                res.append("\r\n");
            }

            infoView.setText(res.toString());
        } catch (Exception ex) {
            Log.d(TAG, "test: exception=" + ex.getMessage());
        }
        // Posting defers the scroll until the new text has been laid out, so fullScroll reaches
        // the real bottom.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Each size from 2 to 5 fills that many labels and hides the rest; with size 3, labels 4 and 5
     * are set GONE. Any other size leaves the labels as the layout defines them.
     */
    public void showEquationLabels() {
        if (dimension == 2) {
            equationLabels[0].setText(getString(R.string.linear_eq_2x2_1));
            equationLabels[1].setText(getString(R.string.linear_eq_2x2_2));
            equationLabels[2].setVisibility(View.GONE);
            equationLabels[3].setVisibility(View.GONE);
            equationLabels[4].setVisibility(View.GONE);
        }
        if (dimension == 3) {
            equationLabels[0].setText(getString(R.string.linear_eq_3x3_1));
            equationLabels[1].setText(getString(R.string.linear_eq_3x3_2));
            equationLabels[2].setText(getString(R.string.linear_eq_3x3_3));
            equationLabels[3].setVisibility(View.GONE);
            equationLabels[4].setVisibility(View.GONE);
        }
        if (dimension == 4) {
            equationLabels[0].setText(getString(R.string.linear_eq_4x4_1));
            equationLabels[1].setText(getString(R.string.linear_eq_4x4_2));
            equationLabels[2].setText(getString(R.string.linear_eq_4x4_3));
            equationLabels[3].setText(getString(R.string.linear_eq_4x4_4));
            equationLabels[4].setVisibility(View.GONE);
        }
        if (dimension == 5) {
            equationLabels[0].setText(getString(R.string.linear_eq_5x5_1));
            equationLabels[1].setText(getString(R.string.linear_eq_5x5_2));
            equationLabels[2].setText(getString(R.string.linear_eq_5x5_3));
            equationLabels[3].setText(getString(R.string.linear_eq_5x5_4));
            equationLabels[4].setText(getString(R.string.linear_eq_5x5_5));
        }
    }


    /**
     * Maps the checked button to a precision: rad_dp5 gives 5, and any other id, including no
     * selection, gives 2.
     */
    public int getDecimalPlaces() {
        int dp = 2;

        switch (decimalPlacesGroup.getCheckedRadioButtonId()) {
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
                dp = 2;
                break;

        }
        return dp;
    }

    /**
     * True only while rad_rational is checked; another button or no selection gives decimal
     * output.
     */
    public boolean isRationalMode() {
        boolean is_rational = true;
        int checkedId = rationalGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rad_rational) {
            is_rational = true;
        } else {
            is_rational = false;
        }
        return is_rational;
    }

    public void updateFragmentSettings() {
        int dp = getDecimalPlaces();

        matrixFragment.setData(matrixA, matrixB, dp, true);
    }

}
