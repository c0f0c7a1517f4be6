/*
 * Edits a 2-state transition matrix and analyses it in two ways. onCreate seeds transitionMatrix
 * with a default, and onResume shows it in a MatrixFragment, so the seed must exist before the
 * first onResume. The iterate button requires a column-stochastic matrix and passes it, with a
 * start vector, to a MatrixGenTask; the list of matrices comes back through ResultHandler and is
 * sent to a result screen. The steady-state button solves (P − I)x = 0 with the entries of x
 * summing to 1 and prints x in the info view, but only when the app reports ads as blocked.
 */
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
import com.norritec.eecalculatorpro.Myapp;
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

public class Activity_markov_model2x2 extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    ScrollView scrollView;
    Button iterateButton, calcButton, acButton;
    TextView infoView;
    MatrixFragment fragment;
    GroupData groupData;
    Myapp app;

    /**
     * Both buttons and onResume share this field. It holds the default until a button copies in
     * the fragment's matrix, so coming back to this screen redisplays the last matrix that was
     * read.
     */
    Matrix2 transitionMatrix;
    Matrix2 stateVector;

    ResultHandler handler;


    /**
     * initialize all views
     */
    public void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // After a configuration change the FragmentManager restores the fragment, so looking it up
        // first stops a second MatrixFragment from being added; the transaction is committed
        // either way, and it is empty when the fragment already exists.
        fragment = (MatrixFragment) fm.findFragmentById(R.id.fragment_container_a);
        if (fragment == null) {
            fragment = new MatrixFragment();
            ft.add(R.id.fragment_container_a, fragment);
        }
        ft.commit();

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
     * Checks the column convention: every entry must be nonnegative and every column must sum to
     * between 0.99 and 1.0; row sums are not checked. The default matrix passes with columns
     * 0.9+0.1 and 0.6+0.4.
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
            // There is 0.01 of slack below 1 but none above, so a column whose floating-point sum
            // rounds just past 1.0 is rejected.
            if (sum < eps || sum > 1.0) {
                return false;
            }
        }
        return true;
    }

    public void handleIterationResult(Message msg) {
        if (msg == null) return;
        if (msg.obj == null) return;
        // This is an unchecked cast, so any other type in msg.obj throws a ClassCastException
        // here.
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
        // In restricted mode the steady-state path stops here with a message, and onCreate shows a
        // matching preview notice.
        if (app.isAdsBlocked() == false) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.lite_limit));
            return;
        }

        transitionMatrix = fragment.getMatrix();
        RealMatrix coefficientsMatrix = MatrixUtils.createRealMatrix(transitionMatrix.getData());
        RealMatrix identityMatrix = MatrixUtils.createRealIdentityMatrix(coefficientsMatrix.getRowDimension());
        // A = P − I. For a column-stochastic P, a steady state satisfies P x = x, which is A x =
        // 0. This path does not run isStochastic first.
        RealMatrix A = coefficientsMatrix.subtract(identityMatrix);

        //  Add a row of all ones to represent sum(x) = 1
        int nStates = A.getColumnDimension();
        double[] onesRow = new double[nStates];
        for (int i = 0; i < nStates; i++) {
            onesRow[i] = 1.0;
        }
        RealMatrix onesMatrix = MatrixUtils.createRowRealMatrix(onesRow);
        // For a stochastic P, A x = 0 alone has rank below n, so a row of ones is added. The
        // resulting (n+1)×n system's last equation sets the total probability to 1.
        RealMatrix augmentedMatrix = new Array2DRowRealMatrix(A.getRowDimension() + 1, A.getColumnDimension());
        augmentedMatrix.setSubMatrix(A.getData(), 0, 0);
        augmentedMatrix.setRowMatrix(A.getRowDimension(), onesMatrix);

        // Right-hand side: [0, 0, ..., 1]
        RealVector b = MatrixUtils.createRealVector(new double[A.getRowDimension() + 1]);
        b.setEntry(A.getRowDimension(), 1.0); // Sum of x = 1

        // Solve the over-determined system using QR decomposition
        QRDecomposition qr = new QRDecomposition(augmentedMatrix);
        // The QR solver gives the least-squares solution. With the default P, A gives −0.1·x1 +
        // 0.6·x2 = 0, so x1 = 6·x2; with x1 + x2 = 1 this yields x1 = 6/7 ≈ 0.857143 and x2 = 1/7
        // ≈ 0.142857.
        RealVector steadyState = qr.getSolver().solve(b);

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

        // The start vector is a 2×1 column with all probability in state 1. If Matrix2 throws,
        // stateVector keeps its earlier value, which is null on the first run.
        double[][] m2 = {{1}, {0}};
        try {
            stateVector = new Matrix2(m2);
        } catch (Exception e) {
            Log.e(tag, "set_data: " + e.getMessage());
        }

        MatrixGenTask task = new MatrixGenTask(this.context, this, handler, transitionMatrix, stateVector, 1000, 1e-6);
        task.execute("");
    }

    public void set_matrix_P() {
        double pp[][] = {{0.9, 0.6}, {0.1, 0.4}};
        try {
            transitionMatrix = new Matrix2(pp);
        } catch (Exception e) {
            Log.e(tag, "set_data: " + e.getMessage());
        }
    }

    public void display_matrix_P() {
        fragment.showMatrix(2, "X = ", "x", transitionMatrix, 3, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markov_model2x2);

        boolean is_tablet = DeviceUtil.getScreenInches(this) >= 7;
        if (is_tablet == false) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        setTitle(getString(R.string.markov_model_2_states));
        initViews();

        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            groupData = extras.getParcelable("GroupData");
        }

        // Must run before onResume's display_matrix_P, or transitionMatrix would be null when
        // first shown.
        set_matrix_P();
        handler = new ResultHandler(this);

        if (app.isAdsBlocked() == false) {
            getSupportActionBar().setSubtitle(getString(R.string.preview));
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.markov_preview));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        display_matrix_P();
    }

    /**
     * Static, with a WeakReference, so a pending message does not keep a finished activity alive;
     * the message is dropped if the activity has been collected. The no-argument Handler binds to
     * the looper of its creating thread, which is the main thread in onCreate.
     */
    private static class ResultHandler extends Handler {
        private final WeakReference<Activity_markov_model2x2> activity;

        public ResultHandler(Activity_markov_model2x2 parent) {
            activity = new WeakReference<>(parent);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;
            Activity_markov_model2x2 parent = activity.get();
            if (parent == null) return;
            parent.handleIterationResult(msg);
        }
    }
}
