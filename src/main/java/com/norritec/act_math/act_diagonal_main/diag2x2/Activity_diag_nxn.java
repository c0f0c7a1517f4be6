/*
 * Shows a square matrix in a MatrixFragment and computes its eigenvalues, its eigenvectors, or a
 * diagonalization, depending on the spinner mode, at a precision chosen with radio buttons. The
 * matrix size and the title come from intent extras. onCreate seeds matrixData with a sample
 * matrix, and each onResume calls refresh, which draws matrixData into the fragment, reads it back
 * and prints the results. matrixData is the shared state: the fragment both displays it and is the
 * source of user edits, so edits must be loaded before anything redraws the fragment. The
 * full-screen editor returns a new matrix through onActivityResult, and the next onResume redraws
 * and recomputes with it.
 */
package com.norritec.act_math.act_diagonal_main.diag2x2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.style.SuperscriptSpan;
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

import com.norritec.act_math.act_matrix5x5.Activity_matrix_input;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import matrix.input.MatrixFragment;
import matrix.input.MatrixFactory;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import algebra2.ComplexFormat;
import algebra2.DoubleArrayFormat;
import algebra2.Matrix2;

import span.StyledBuilder;

import matrix.MatrixOps;

import org.apache.commons.math3.complex.Complex;

import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealMatrix;

public class Activity_diag_nxn extends AppCompatActivity implements View.OnClickListener {
    final String logTag = "EECAL";
    Context context = this;
    Myapp app;

    RadioGroup rgDp;
    RadioGroup rgRational;
    TextView tvInfo;
    Spinner spinnerMatrix;
    Matrix2 matrixData;

    Button btnClear;
    Button btnCal;
    Button btnMatrixA;
    MatrixFragment matrixFragment;
    ScrollView scrollView;

    /**
     * The default of 5 is used only when no "mat_dim" extra arrives; the diagonal menu passes 2 or
     * 3.
     */
    int matDim = 5;
    String title = "";
    /**
     * These mode values are matched against the spinner's selected position in showResult.
     */
    final int modeEigenvalues = 0;
    final int modeEigenvectors = 1;
    final int modeDiagonalize = 2;

    /**
     * This request code lets onActivityResult recognise the result coming back from the matrix
     * editor.
     */
    final int requestCodeMatrix = 1000;

    /**
     * Rebuilds the whole results text from matrixData: it redraws the fragment, clears the output,
     * computes the eigenvalues once, and appends sections for the selected mode to a StyledBuilder
     * that is shown only when the mode completes.
     */
    public void showResult() {
        int dp = getDecimalPlaces();
        isRationalSelected();
        int spinner_selection = spinnerMatrix.getSelectedItemPosition();
        Log.d(logTag, "spinner_selection: pos=" + spinner_selection);


        // This redraws the fragment from matrixData, so callers must load any fragment edits into
        // matrixData first, as onCalculate does.
        updateFragment();
        tvInfo.setText("");

        NumberParser2.hideKeyboard(this);
        StyledBuilder sb = new StyledBuilder("");


        try {
            // The eigenvalue index i also selects the eigenvector in MatrixOps.eigenvector, so λ1
            // is paired with v1, and so on.
            Complex cn[] = MatrixOps.eigenvalues(matrixData.getData());
            switch (spinner_selection)
            {
                case modeEigenvalues:
                    for (int i=0;i<cn.length;i++)
                    {
                        sb.append(getString(R.string.Eigenvalue) + " ");
                        sb.append("λ" + (i+1) + " = " + ComplexFormat.formatComplexOptional(cn[i], dp,false) + "\n");
                    }
                    tvInfo.setText(sb);
                    break;
                case modeEigenvectors:
                    for (int i=0;i<cn.length;i++)
                    {
                        sb.append(getString(R.string.Eigenvalue) + " ");
                        sb.append("λ" + (i+1) + " = " + ComplexFormat.formatComplexOptional(cn[i], dp,false) + "\n");
                        sb.append(getString(R.string.Eigenvector) + " v" + (i+1) + " = \n");
                        double[][] v  = MatrixOps.eigenvector(matrixData.getData(), i);
                        sb.append(DoubleArrayFormat.formatMatrixAligned(v, dp, true) + "\n");

                    }
                    tvInfo.setText(sb);
                    break;
                case modeDiagonalize:
                    // Diagonalization is attempted only when MatrixOps.hasRealEigenvalues returns
                    // true; otherwise only a message is shown.
                    if (!MatrixOps.hasRealEigenvalues(matrixData.getData())) {
                        sb.append(getString(R.string.no_diag_matrix_found));
                    } else {
                        for (int i=0;i<cn.length;i++)
                        {
                            sb.append(getString(R.string.Eigenvalue) + " ");
                            sb.append("λ" + (i+1) + " = " + ComplexFormat.formatComplexOptional(cn[i], dp,false) + "\n");

                            sb.append(getString(R.string.Eigenvector) + " v" + (i+1) + " = \n");
                            double[][] v  = MatrixOps.eigenvector(matrixData.getData(), i);
                            sb.append(DoubleArrayFormat.formatMatrixAligned(v, dp, true) + "\n");
                        }

                        double[][] matrix_p;
                        matrix_p = MatrixOps.eigenvectorMatrix(matrixData.getData());
                        sb.append("P =\n");
                        sb.append(DoubleArrayFormat.formatMatrixAligned(matrix_p, dp, true) + "\n");
                        RealMatrix p = MatrixUtils.createRealMatrix(matrix_p);
                        // MatrixUtils.inverse throws when P is singular. The exception skips the
                        // setText below, so the output stays empty.
                        RealMatrix pInv = MatrixUtils.inverse(p);
                        sb.append("P").appendSpan("-1", new SuperscriptSpan()).append(" =").append("\n");
                        sb.append(DoubleArrayFormat.formatMatrixAligned(pInv.getData(), dp, true) + "\n");

                        double[][] matrix_d;
                        matrix_d = MatrixOps.diagonalMatrix(matrixData.getData());
                        sb.append(getString(R.string.diagonalized_matrix) + "\n");
                        sb.append("D =\n");
                        sb.append(DoubleArrayFormat.formatMatrixAligned(matrix_d, dp, true) + "\n");

                        // The product P·D·P⁻¹ is printed so the user can compare it with the input
                        // matrix A.
                        RealMatrix d = MatrixUtils.createRealMatrix(matrix_d);
                        RealMatrix p_d = p.multiply(d);
                        RealMatrix pdp = p_d.multiply(pInv);
                        sb.append("PDP").appendSpan("-1", new SuperscriptSpan()).append(" =").append("\n");
                        sb.append(DoubleArrayFormat.formatMatrixAligned(pdp.getData(), dp, true) + "\n");

                    }

                    tvInfo.setText(sb);
                    break;
            }
        } catch (Exception ex) {
            Log.d(logTag, "test: exception=" + ex.getMessage());
        }

        // Posting the scroll defers it until the new text has been laid out, so the view scrolls
        // to the real bottom.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

    }

    /**
     * Packs the matrix, its dimension, an index, a title and the precision into extras for the
     * editor. The index comes back as "matrix_index", and onActivityResult accepts only index 0.
     * If building the Matrix2 throws, the editor is simply not opened.
     */
    public void openMatrixEditor(double[][] data, String matrix_char, int itemIndex) {
        final String full_title = getString(R.string.edit) + " " + matrix_char;

        try {
            Matrix2 matrix2d = new Matrix2(data);
            Bundle bundle = new Bundle();
            bundle.putSerializable("matrix", matrix2d);
            bundle.putInt("matrix_dim", matDim);
            bundle.putInt("matrix_index", itemIndex);
            bundle.putString("title", full_title);
            bundle.putInt("dp", getDecimalPlaces());


            Intent matrixIntent = new Intent(context, Activity_matrix_input.class);
            matrixIntent.putExtras(bundle);
            startActivityForResult(matrixIntent, requestCodeMatrix);
        } catch (Exception ex) {
        }


    }

    public void bindViews() {
        btnClear = findViewById(R.id.btn_clear);
        btnClear.setOnClickListener(this);
        btnCal = findViewById(R.id.btn_cal);
        btnCal.setOnClickListener(this);
        btnMatrixA = findViewById(R.id.btn_matrix_a);
        btnMatrixA.setOnClickListener(this);

        tvInfo = findViewById(R.id.tv_info);
        spinnerMatrix = findViewById(R.id.spinner_matrix);
        rgDp = findViewById(R.id.rg_dp);
        // Changing the precision re-runs showResult, which redraws matrixData at the new precision
        // without reading the fragment first.
        rgDp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                showResult();
            }
        });

        rgRational = findViewById(R.id.rg_rational);
        // The rational option is fixed to decimal and hidden, so isRationalSelected returns false.
        rgRational.check(R.id.rad_decimal);
        rgRational.setVisibility(View.GONE);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A fragment that the FragmentManager restored after the activity was recreated is reused;
        // a new one is added only when none exists. The commit also runs when nothing was added.
        matrixFragment = (MatrixFragment) fragmentManager.findFragmentById(R.id.fragment_container_a);
        if (matrixFragment == null) {
            matrixFragment = new MatrixFragment();
            fragmentTransaction.add(R.id.fragment_container_a, matrixFragment);
        }
        fragmentTransaction.commit();

        scrollView = findViewById(R.id.scrollView);
    }

    /**
     * Falls back to 2 decimal places when the checked button is none of dp3 to dp6.
     */
    public int getDecimalPlaces() {
        int dp = 2;
        int selected = rgDp.getCheckedRadioButtonId();
        switch (selected) {
            case R.id.rad_dp6:
                dp = 6;
                break;
            case R.id.rad_dp5:
                dp = 5;
                break;
            case R.id.rad_dp4:
                dp = 4;
                break;
            case R.id.rad_dp3:
                dp = 3;
                break;
        }
        return dp;
    }

    public void loadMatrixFromFragment() {
        matrixData = matrixFragment.getMatrix();
    }

    public boolean isRationalSelected() {
        boolean bRtn = false;
        int selected = rgRational.getCheckedRadioButtonId();
        if (selected == R.id.rad_rational) {
            bRtn = true;
        }
        return bRtn;
    }

    public void onCalculate() {
        loadMatrixFromFragment();
        showResult();
    }

    /**
     * Only the fragment is cleared; matrixData keeps its old values until loadMatrixFromFragment
     * runs again.
     */
    public void onClear() {
        matrixFragment.clearMatrix();
        tvInfo.setText("");
    }

    /**
     * Loading from the fragment first makes the editor open with the user's current in-place
     * edits.
     */
    public void onMatrixA() {
        loadMatrixFromFragment();
        openMatrixEditor(matrixData.getData(), "A", 0);
    }

    public void initDefaultMatrix() {
        double dData[][];
        // MatrixFactory builds a sample matrix sized by matDim, so onCreate must read the extras
        // before this runs.
        dData = MatrixFactory.sampleMatrixA(matDim);

        try {
            // If the Matrix2 constructor throws, the error is logged and matrixData keeps its
            // previous value.
            matrixData = new Matrix2(dData);
        } catch (Exception e) {
            Log.e(logTag, "set_data: " + e.getMessage());
        }
    }


    /**
     * The fragment is drawn from matrixData first, and onCalculate then reads it back, so the
     * values shown and the values computed match.
     */
    public void refresh() {
        updateFragment();
        onCalculate();
    }

    public void updateFragment() {

        getDecimalPlaces();
        matrixFragment.showMatrix(matDim, "A = ", "a", this.matrixData, getDecimalPlaces(), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == requestCodeMatrix) {
            // A null intent carries no matrix, so matrixData is left unchanged.
            if (intent == null)
                return;

            Bundle bundle = intent.getExtras();

            int matrix_index = 0;
            Matrix2 matrix = (Matrix2) bundle.getSerializable("matrix");
            matrix_index = bundle.getInt("matrix_index");

            // Only index 0, matrix A, is stored. The onResume that follows redraws the fragment
            // and recomputes with the new matrix.
            if (matrix_index == 0) {
                matrixData = matrix;
            }

        }
    }


    @Override
    public void onClick(View view) {
        // The three checks are independent, but a view matches at most one of the buttons.
        if (view == btnCal) {
            onCalculate();
        }
        if (view == btnClear) {
            onClear();
        }
        if (view == btnMatrixA) {
            onMatrixA();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diag_nxn);
        if (DeviceUtil.getAndroidVersion(this) >= 7) {
            //do nothing
        } else {
            //force to portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();

        // Without extras, matDim stays 5 and the title stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            matDim = extras.getInt("mat_dim");
            title = extras.getString("title");
        }

        setTitle(title);
        bindViews();
        // The matrix must exist before onResume calls refresh, because updateFragment draws
        // matrixData into the fragment.
        initDefaultMatrix();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again when the editor closes, so results are recomputed
        // each time this screen returns to the front.
        refresh();
    }
}
