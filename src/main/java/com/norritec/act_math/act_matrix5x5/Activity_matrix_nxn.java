/*
 * Sets up two MatrixFragment grids, A and B, fills them with sample matrices of the requested
 * size, and runs the spinner's operation on resume and on each Calculate press. onCreate reads
 * "mat_dim", sets the title, calls initViews to attach or recover the fragments, and builds the
 * sample matrices. onResume loads the samples into the grids once. calculate reads both grids back
 * every time, so results follow what the user has typed rather than the samples. Output is plain
 * text in one text view.
 */
package com.norritec.act_math.act_matrix5x5;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import algebra2.DoubleArrayFormat;
import algebra2.Matrix2;
import app.util.DeviceUtil;
import app.util.NumberParser2;
import matrix.input.MatrixFactory;
import matrix.input.MatrixFragment;

/**
 * Applies the operation chosen in the spinner (determinant, inverse, transpose, adjugate, sum,
 * difference or either product) to two real matDim-square matrices A and B typed into their grids.
 * The group list sends the size, 2 to 5, under "mat_dim".
 */
public class Activity_matrix_nxn extends MyLangCompat implements View.OnClickListener {
    final String logTag = "EECAL";
    Context context = this;
    Spinner operationSpinner;
    Button calcButton;
    TextView infoText;
    MatrixFragment aFragment, bFragment;
    Matrix2 matrixA, matrixB;
    int matDim = 2;
    /**
     * dp is the number of decimal places for results, while the grids are shown with 2.
     */
    final int dp = 4;
    /**
     * This flag is set once the grids are filled, so later resumes keep the user's entries.
     */
    private boolean matrixShown;

    /**
     * These values must follow the order of the spinner's entries, because calculate switches on
     * the selected position.
     */
    final int detAPos = 0;
    final int detBPos = 1;
    final int invAPos = 2;
    final int invBPos = 3;
    final int transAPos = 4;
    final int transBPos = 5;
    final int adjAPos = 6;
    final int adjBPos = 7;
    final int addPos = 8;
    final int subtractPos = 9;
    final int multiplyABPos = 10;
    final int multiplyBAPos = 11;

    public void initViews() {
        operationSpinner = findViewById(R.id.spinner_matrix);
        calcButton = findViewById(R.id.btn_cal);
        calcButton.setOnClickListener(this);
        infoText = findViewById(R.id.tv_info);

        // After recreation the fragment manager restores both fragments, so they are looked up
        // first and only a missing one is created. Without this, each rotation would add another
        // fragment to each container.
        aFragment = (MatrixFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_a);
        bFragment = (MatrixFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_b);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (aFragment == null) {
            aFragment = new MatrixFragment();
            fragmentTransaction.add(R.id.fragment_container_a, aFragment);
        }
        if (bFragment == null) {
            bFragment = new MatrixFragment();
            fragmentTransaction.add(R.id.fragment_container_b, bFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * Reads both grids, then shows a determinant as a number and any other result as a matrix
     * titled with the spinner's entry. A missing inverse shows the screen's message instead.
     */
    public void calculate() {
        matrixA = aFragment.getMatrix();
        matrixB = bFragment.getMatrix();
        NumberParser2.hideKeyboard(this);
        StringBuilder sb = new StringBuilder();
        // m stays null for the determinant cases and for a missing inverse, so only a real matrix
        // result reaches the formatting block below.
        Matrix2 m = null;
        try {
            switch (operationSpinner.getSelectedItemPosition()) {
                case detAPos:
                    sb.append("det(A) = " + DoubleArrayFormat.formatNumber(Matrix2.get_determine(matrixA), dp));
                    break;
                case detBPos:
                    sb.append("det(B) = " + DoubleArrayFormat.formatNumber(Matrix2.get_determine(matrixB), dp));
                    break;
                case invAPos:
                    // A null result means no inverse, and it is reported with the screen's message
                    // instead of a matrix.
                    m = matrixA.inverse_nullable();
                    if (m == null) sb.append(getString(R.string.mat_A_inv_not_exist));
                    break;
                case invBPos:
                    m = matrixB.inverse_nullable();
                    if (m == null) sb.append(getString(R.string.mat_B_inv_not_exist));
                    break;
                case transAPos:
                    m = matrixA.transpose();
                    break;
                case transBPos:
                    m = matrixB.transpose();
                    break;
                case adjAPos:
                    m = matrixA.adjugate();
                    break;
                case adjBPos:
                    m = matrixB.adjugate();
                    break;
                case addPos:
                    // Both grids are shown at matDim, so sum, difference and products get operands
                    // of matching size.
                    m = matrixA.add(matrixB);
                    break;
                case subtractPos:
                    m = matrixA.subtract(matrixB);
                    break;
                case multiplyABPos:
                    m = matrixA.multiply(matrixB);
                    break;
                case multiplyBAPos:
                    // B·A generally differs from A·B, which is why it has its own spinner entry.
                    m = matrixB.multiply(matrixA);
                    break;
                default:
                    break;
            }
            if (m != null) {
                // The label is the spinner's own text, so it follows the wording of the selected
                // entry.
                sb.append(operationSpinner.getSelectedItem() + " =\r\n");
                sb.append(DoubleArrayFormat.formatMatrixAligned(m.getData(), dp, true));
            }
        } catch (Exception e) {
            Log.d(logTag, "calculate: exception=" + e.getMessage());
        }
        infoText.setText(sb.toString());
    }

    @Override
    public void onClick(View view) {
        if (view == calcButton) {
            calculate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrix_nxn);
        // Screens under 7 inches are held in portrait.
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The default of 2 is kept when the key is absent.
            matDim = extras.getInt("mat_dim", matDim);
        }
        int[] titles = {R.string.matrix2x2, R.string.matrix3x3, R.string.matrix4x4, R.string.matrix5x5};
        // The index is matDim − 2, so 2 maps to entry 0 and 5 to entry 3. This is why mat_dim must
        // lie between 2 and 5.
        setTitle(getString(titles[matDim - 2]));
        initViews();
        try {
            // These sample values are what the grids show until the user edits them.
            matrixA = new Matrix2(MatrixFactory.sampleMatrixB(matDim));
            matrixB = new Matrix2(MatrixFactory.sampleMatrixC(matDim));
        } catch (Exception e) {
            Log.e(logTag, "set_data: " + e.getMessage());
        }
    }

    /**
     * The grids exist only once the fragments have their views, so they are filled here and the
     * chosen operation runs on them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!matrixShown) {
            // Both grids are sized to matDim and shown with 2 decimals.
            aFragment.showMatrix(matDim, "A = ", "a", matrixA, 2, true);
            bFragment.showMatrix(matDim, "B = ", "b", matrixB, 2, true);
            matrixShown = true;
        }
        // calculate runs on every resume, so a result is shown on entry and refreshed when the
        // user returns.
        calculate();
    }
}
