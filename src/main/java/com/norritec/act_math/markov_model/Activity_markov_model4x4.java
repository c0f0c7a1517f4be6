package com.norritec.act_math.markov_model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import algebra2.Matrix2;

import app.util.DeviceUtil;
import app.util.DialogHelper;

import com.norritec.act_group.GroupData;
import com.norritec.act_math.markov_model.common.Activity_markov_iter_result;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import matrix.input.MatrixFragment;

import markov.MatrixGenTask;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.QRDecomposition;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class Activity_markov_model4x4 extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    ScrollView scrollView;
    Button iterateButton, calcButton, acButton;
    TextView infoView;
    MatrixFragment fragment;
    GroupData groupData;

    /**
     * Both buttons overwrite this with the fragment's matrix, and onResume redraws whatever it
     * holds.
     */
    Matrix2 transitionMatrix;
    Matrix2 stateVector;

    ResultHandler handler;


    /**
     * initialize all views
     */
    public void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        // A transaction is opened only when no restored fragment exists, so recreation reuses the
        // fragment and commits nothing.
        fragment = (MatrixFragment) fm.findFragmentById(R.id.fragment_container_a);
        if (fragment == null) {
            FragmentTransaction ft = fm.beginTransaction();
            fragment = new MatrixFragment();
            ft.add(R.id.fragment_container_a, fragment);
            ft.commit();
        }

        scrollView = findViewById(R.id.scrollView);
        infoView = findViewById(R.id.tv_info);
        iterateButton = findViewById(R.id.btn_iterate);
        calcButton = findViewById(R.id.btn_cal);
        iterateButton.setOnClickListener(this);
        calcButton.setOnClickListener(this);

        acButton = findViewById(R.id.btn_ac);
        acButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == acButton) {
            reset();
        }
        if (view == iterateButton) {
            start_iteration();
        }
        if (view == calcButton) {
            compute_steady_state();
        }
    }

    /**
     * Works column by column: entries must be nonnegative, and each column sum must lie between
     * 0.99 and 1 plus a small rounding allowance.
     */
    public boolean isStochastic(Matrix2 m) {
        double eps = 0.99;
        double matrix[][] = m.getData();
        int rows = matrix.length;
        int cols = matrix[0].length;

        // Check nonnegativity
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                if (matrix[i][j] < 0) {
                    return false;
                }
            }
        }

        //Check Sum==1, column base
        for (int j = 0; j < cols; j++) {
            double sum = 0;
            for (int i = 0; i < rows; i++) {
                sum += matrix[i][j];
            }
            // With rows = 4, the allowance is 4·2⁻⁵² ≈ 8.9e-16, so sums a few ulps above 1 still
            // pass while 0.99 and above is accepted from below.
            if (sum < eps || sum > 1.0 + rows * Math.ulp(1.0)) {
                return false;
            }
        }
        return true;
    }

    public void handleIterationResult(Message msg) {
        if (msg == null) return;
        if (msg.obj == null) return;
        // msg.obj is cast without a check; anything other than an ArrayList of Matrix2 throws a
        // ClassCastException.
        ArrayList<Matrix2> m_array = (ArrayList<Matrix2>) msg.obj;
        Log.d(tag, "handle_iteration_result: size=" + m_array.size());

        Intent intent;
        Bundle extras = new Bundle();
        extras.putSerializable("transitionMatrix", transitionMatrix);
        extras.putSerializable("matArray", m_array);
        extras.putParcelable("groupData", groupData);
        intent = new Intent(context, Activity_markov_iter_result.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void compute_steady_state() {
        transitionMatrix = fragment.getMatrix();
        RealMatrix coefficientsMatrix = MatrixUtils.createRealMatrix(transitionMatrix.getData());
        RealMatrix identityMatrix = MatrixUtils.createRealIdentityMatrix(coefficientsMatrix.getRowDimension());
        // A x = 0 expresses P x = x for a column-stochastic P. isStochastic is not applied here.
        RealMatrix A = coefficientsMatrix.subtract(identityMatrix);

        //  Add a row of all ones to represent sum(x) = 1
        int nStates = A.getColumnDimension();
        double[] onesRow = new double[nStates];
        for (int i = 0; i < nStates; i++) {
            onesRow[i] = 1.0;
        }
        RealMatrix onesMatrix = MatrixUtils.createRowRealMatrix(onesRow);
        // Gives a 5×4 matrix: rows 0–3 hold A and row 4 holds ones. b becomes [0, 0, 0, 0, 1], so
        // the last equation forces x1+x2+x3+x4 = 1.
        RealMatrix augmentedMatrix = new Array2DRowRealMatrix(A.getRowDimension() + 1, A.getColumnDimension());
        augmentedMatrix.setSubMatrix(A.getData(), 0, 0);
        augmentedMatrix.setRowMatrix(A.getRowDimension(), onesMatrix);

        // Right-hand side: [0, 0, ..., 1]
        RealVector b = MatrixUtils.createRealVector(new double[A.getRowDimension() + 1]);
        b.setEntry(A.getRowDimension(), 1.0); // Sum of x = 1

        // Solve the over-determined system using QR decomposition
        QRDecomposition qr = new QRDecomposition(augmentedMatrix);
        // Solves the overdetermined 5×4 system in the least-squares sense. With an exact
        // stationary vector, every residual is zero.
        RealVector steadyState = qr.getSolver().solve(b);

        // This copy goes only to standard output; the user sees the text built below.
        System.out.println("Steady-state probabilities:");
        for (int i = 0; i < steadyState.getDimension(); i++) {
            System.out.println("State " + (i + 1) + ": " + steadyState.getEntry(i));
        }
        StringBuilder strbuilder = new StringBuilder();
        strbuilder.append(getString(R.string.steady_state_prob) + "\n");
        for (int i = 0; i < steadyState.getDimension(); i++) {
            strbuilder.append("x" + (i + 1) + " = " + String.format(Locale.getDefault(), "%.6f", steadyState.getEntry(i)) + "\n");
        }
        infoView.setText(strbuilder.toString());

    }

    public void reset() {
        fragment.clearMatrix();
        infoView.setText("");
    }

    public void start_iteration() {
        transitionMatrix = fragment.getMatrix();
        if (isStochastic(transitionMatrix) == false) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.markov_error_input));
            return;
        }

        // A 4×1 start column with probability 1 in state 1. If construction throws, stateVector
        // keeps its previous value, which is null on the first run.
        double[][] m2 = {{1}, {0}, {0}, {0}};
        try {
            stateVector = new Matrix2(m2);
        } catch (Exception e) {
            Log.e(tag, "set_data: " + e.getMessage());
        }

        MatrixGenTask task = new MatrixGenTask(this.context, this, handler, transitionMatrix, stateVector, 1000, 1E-6);
        task.execute("");
    }

    public void set_matrix_P() {
        // Each column sums to 1 (0.7+0.1+0.1+0.1, 0.6+0.1+0.2+0.1, 0.25+0.25+0.15+0.35,
        // 0.2+0.4+0.2+0.2), so the seed passes isStochastic.
        double pp[][] = {{0.7, 0.6, 0.25, 0.2}, {0.1, 0.1, 0.25, 0.4}, {0.1, 0.2, 0.15, 0.2}, {0.1, 0.1, 0.35, 0.2}};
        try {
            transitionMatrix = new Matrix2(pp);
        } catch (Exception e) {
            Log.e(tag, "set_data: " + e.getMessage());
        }
    }

    public void display_matrix_P() {
        fragment.showMatrix(4, "X = ", "x", transitionMatrix, 3, true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markov_model4x4);

        boolean is_tablet = DeviceUtil.getScreenInches(this) >= 7;
        if (is_tablet == false) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.markov_model_4_states));
        initViews();

        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            groupData = extras.getParcelable("GroupData");
        }

        // Must come before onResume so display_matrix_P has a matrix to show.
        set_matrix_P();
        handler = new ResultHandler(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        display_matrix_P();
    }

    /**
     * Static and weakly referenced, so queued results cannot keep a destroyed activity alive;
     * messages arriving after collection are ignored.
     */
    private static class ResultHandler extends Handler {
        private final WeakReference<Activity_markov_model4x4> activity;

        public ResultHandler(Activity_markov_model4x4 parent) {
            activity = new WeakReference<>(parent);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;
            Activity_markov_model4x4 parent = activity.get();
            if (parent == null) return;
            parent.handleIterationResult(msg);
        }
    }
}
