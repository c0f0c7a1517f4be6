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

import com.norritec.act_group.GroupData;
import com.norritec.act_math.markov_model.common.Activity_markov_iter_result;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;

import algebra2.Matrix2;
import matrix.input.MatrixFragment;
import markov.MatrixGenTask;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;

import org.apache.commons.math3.linear.QRDecomposition;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Screen for a 5-state Markov chain. It iterates a user-edited transition matrix in the background
 * or solves for the steady-state probabilities directly.
 */
public class Activity_markov_model5x5 extends MyLangCompat implements View.OnClickListener {
    final String logTag = "EECAL";
    Context context = this;
    Button iterateButton; //iterate button
    Matrix2 transitionMatrix; // transition matrix
    Matrix2 stateVector; // state vector, 5x1
    MatrixFragment f_a; // fragment to display m x n matrix
    ResultHandler handler;
    GroupData groupData; // group data
    ScrollView scrollView;
    Button btn_ac, btn_cal;
    TextView tv_info;

    @Override
    public void onClick(View v) {
        if (v == btn_ac) {
            clear_output();
        }

        if (v == iterateButton) {
            start_iteration();
        }

        if (v == btn_cal) {
            cal_steady_state();
        }
    }

    /**
     * Holds the activity only weakly, so a pending result from the background task does not keep a
     * closed activity in memory.
     */
    static private class ResultHandler extends Handler {
        private final WeakReference<Activity_markov_model5x5> mActivity;

        public ResultHandler(Activity_markov_model5x5 activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;
            Activity_markov_model5x5 activity = mActivity.get();
            if (activity == null) return;
            activity.handle_iteration_result(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markov_model5x5);
        // Screens under 7 inches are locked to portrait. Larger screens may rotate.
        if (DeviceUtil.getScreenInches(this) < 7) //if not bigger than 7 inches ==> smartphone
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.markov_model_5_states));

        initViews();

        // get parameters from intent (ie. bundle of activity)
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The key here is "GroupData", but it is forwarded to the result screen as
            // "groupData". groupData stays null when the intent carries no extras.
            groupData = bundle.getParcelable("GroupData");
        }

        // Must run after initViews and before onResume, because show_matrix displays
        // transitionMatrix in the fragment created by initViews.
        init_data();

        // Created last, but always before any button can be clicked, so start_iteration always has
        // a handler to pass to the task.
        handler = new ResultHandler(Activity_markov_model5x5.this); //create handler used to get result from background thread
    }

    @Override
    protected void onResume() {
        super.onResume();
        show_matrix();
    }

    public void initViews() {
        // Create fragment and place it in the container, unless one was restored
        FragmentManager fm = getSupportFragmentManager();
        f_a = (MatrixFragment) fm.findFragmentById(R.id.fragment_container_a);
        if (f_a == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            f_a = new MatrixFragment();
            transaction.add(R.id.fragment_container_a, f_a);
            transaction.commit();
        }

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        tv_info = findViewById(R.id.tv_info);

        iterateButton = (Button) findViewById(R.id.btn_iterate);
        btn_cal = (Button) findViewById(R.id.btn_cal);
        iterateButton.setOnClickListener(this);
        btn_cal.setOnClickListener(this);
        btn_ac = (Button) findViewById(R.id.btn_ac);
        btn_ac.setOnClickListener(this);
    }


    /**
     * Checks that the matrix is column-stochastic: no negative entry, and every column sums to a
     * value in [0.99, 1], allowing for rounding in the addition. For example, the default first
     * column 0.6+0.1+0.1+0.1+0.1 = 1.0 passes,
     * and a column summing to 0.98 is rejected.
     */
    public boolean is_valid_matrix(Matrix2 m) {
        double[][] data = m.getData();

        int rows = data.length;
        int cols = data[0].length;

        //check for negative values
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                if (data[i][j] < 0)
                    return false;
            }
        }

        //check that each column sums to 1
        for (int j = 0; j < cols; j++) {
            double sum = 0;
            for (int i = 0; i < rows; i++) {
                sum = sum + data[i][j];
            }
            // The lower bound allows for user-rounded entries, such as 0.33+0.33+0.33 = 0.99.
            if ((sum < 0.99) || (sum > 1 + rows * Math.ulp(1.0)))
                return false;
        }

        return true;
    }

    /**
     * Called on the handler's thread. msg.obj is expected to be the list of state vectors produced
     * by MatrixGenTask.
     */
    public void handle_iteration_result(Message msg) {
        if ((msg != null) && (msg.obj != null)) {
            ArrayList<Matrix2> mat_array = (ArrayList<Matrix2>) msg.obj;
            int m = mat_array.size();
            Log.d(logTag, "handle_iteration_result: size=" + m);
            // These keys must match the ones read in Activity_markov_iter_result.onCreate.
            Bundle bundle = new Bundle();  //pass transition matrix to the activity through bundle
            bundle.putSerializable("transitionMatrix", transitionMatrix);
            bundle.putSerializable("matArray", mat_array);
            bundle.putParcelable("groupData", groupData); //add group_data to bundle
            Intent intent = new Intent(context, Activity_markov_iter_result.class);
            intent.putExtras(bundle);

            startActivity(intent);    // for markov chain
        }

    }

    public void cal_steady_state() {
        // Unlike start_iteration, this path does not run is_valid_matrix on the input.
        transitionMatrix = f_a.getMatrix(); //automcatially read user input to transitionMatrix
        RealMatrix A = MatrixUtils.createRealMatrix(transitionMatrix.getData());

        // Step 1: Construct matrix [P - I]
        RealMatrix I = MatrixUtils.createRealIdentityMatrix(A.getRowDimension());
        RealMatrix PI = A.subtract(I);

        // Step 2: Build a row of ones (for normalization)
        int n = PI.getColumnDimension();
        double[] onesRow = new double[n];
        for (int j = 0; j < n; j++) {
            onesRow[j] = 1.0;
        }

        // Step 3: Augment [P - I] with ones to form matrix B
        RealMatrix B = new Array2DRowRealMatrix(PI.getRowDimension() + 1, PI.getColumnDimension());
        B.setSubMatrix(PI.getData(), 0, 0);
        // The ones row goes in the extra last row, index n, below the n rows of P − I.
        B.setRowMatrix(PI.getRowDimension(), MatrixUtils.createRowRealMatrix(onesRow));

        // Step 4: Create vector b = [0, ..., 0, 1]^T
        RealVector bVec = MatrixUtils.createRealVector(new double[PI.getRowDimension() + 1]);
        bVec.setEntry(PI.getRowDimension(), 1); // set the last element to 1

        // Step 5: Solve Bx = b
        QRDecomposition decomposition = new QRDecomposition(B);
        RealVector steadyStateSolution = decomposition.getSolver().solve(bVec);

        // Print the steady-state probabilities
        System.out.println("Steady-state probabilities:");
        for (int i = 0; i < steadyStateSolution.getDimension(); i++) {
            System.out.println("State " + (i + 1) + ": " + steadyStateSolution.getEntry(i));
        }

        // 格式化顯示在 TextView
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.steady_state_prob) + "\n");
        for (int i = 0; i < steadyStateSolution.getDimension(); i++) {
            // Results appear as x1…xn with six decimals, using the device locale's decimal
            // separator.
            sb.append("x").append(i + 1).append(" = ").append(String.format(Locale.getDefault(), "%.6f", steadyStateSolution.getEntry(i))).append("\n");
        }
        tv_info.setText(sb.toString());
    }

    public void clear_output() {
        f_a.clearMatrix();
        tv_info.setText("");
    }

    public void start_iteration() {
        transitionMatrix = f_a.getMatrix(); //automcatially read user input to transitionMatrix
        if (is_valid_matrix(transitionMatrix) == false) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.markov_error_input));
            return;
        }

        //initial state, P[0] = [1, 0, 0, 0, 0]^T
        double[][] p0 = {
                {1},
                {0},
                {0},
                {0},
                {0}
        };
        try {
            stateVector = new Matrix2(p0);
        } catch (Exception ex) {
            Log.e(logTag, "set_data: " + ex.getMessage());
        }


        // The background task reports back through handler, which calls handle_iteration_result.
        MatrixGenTask task = new MatrixGenTask(context, this, handler,
                transitionMatrix, stateVector, 1000, 1e-6);
        task.execute(new String[]{""});
    }

    public void init_data() {
        //set the default transition matrix
        double[][] m = {
                {0.6, 0.4, 0.25, 0.2, 0.5},
                {0.1, 0.1, 0.25, 0.4, 0.1},
                {0.1, 0.2, 0.15, 0.2, 0.1},
                {0.1, 0.1, 0.15, 0.1, 0.1},
                {0.1, 0.2, 0.2, 0.1, 0.2}
        };
        try {
            transitionMatrix = new Matrix2(m);
        } catch (Exception ex) {
            Log.e(logTag, "set_data: " + ex.getMessage());
        }
    }

    public void show_matrix() {
        // show the transition matrix in the fragment
        f_a.showMatrix(4, "X = ", "x", transitionMatrix, 3, true);
    }
}
