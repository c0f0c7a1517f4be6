/*
 * Shows the outcome of a Markov-chain iteration run: onCreate reads a transition matrix, a list of
 * matrices and group data from the launching intent's extras, lists the matrices through a
 * GroupAdapter and prints the transition matrix above the list. Views must be bound and the extras
 * read before the adapter and info text are built, since both use them. Each resume may show a
 * preview dialog reporting how many matrices the list holds, depending on the group data and the
 * app's ad state.
 */
package com.norritec.act_math.markov_model.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.act_group.GroupData;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;

import algebra2.DoubleArrayFormat;
import algebra2.Matrix2;

import app.groups.GroupAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class Activity_markov_iter_result extends MyLangCompat implements View.OnClickListener {
    final String logTag = "EECAL";
    Context context = this;
    Matrix2 transitionMatrix; // transition matrix
    ArrayList<Matrix2> matrices; // matrix array
    ListView listView;
    GroupAdapter matrixAdapter;
    TextView infoView;
    GroupData groupData;
    Myapp app;

    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化views
     */
    public void initViews() {
        infoView = findViewById(R.id.tv_info);
        listView = findViewById(R.id.lv);
    }


    /**
     * 如果是preview version, 顯示preview訊息。
     */
    public void showPreviewMessage() {

        // groupData comes from the extras read in onCreate and must be present by the time
        // onResume calls this.
        if (groupData.pro == false) return; // not pro product

        // No preview message is shown while the app reports ads as blocked.
        if (app.isAdsBlocked()) return;

        if (groupData.isExtra()) {
            String msg = getString(R.string.markov_preview) + "\n";
            // The count inserted into the message is matrices.size(), the number of matrices
            // received in the "matArray" extra.
            msg = msg + String.format(Locale.getDefault(),
                    getString(R.string.markov_converage), matrices.size()) + "\n";

            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), msg);
        }
    }


    /**
     * 顯示矩陣序號及對應matrix list
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markov_iter_result);
        if (DeviceUtil.getScreenInches(this) < 7) //if not bigger than 7 inches ==> smartphone
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        setTitle(getString(R.string.iterate_result));

        initViews();

        // get parameters from intent (ie. bundle of activity)
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // These keys must match the ones the sending activity puts into its bundle:
            // "transitionMatrix", "matArray" and "groupData".
            transitionMatrix = (Matrix2) bundle.getSerializable("transitionMatrix");
            matrices = (ArrayList<Matrix2>) bundle.getSerializable("matArray");
            groupData = bundle.getParcelable("groupData");
        }

        // The adapter shows the received list in its stored order.
        matrixAdapter = new GroupAdapter(context, this, matrices, groupData);
        listView.setAdapter(matrixAdapter);

        infoView.setText(getString(R.string.transition_matrix) + "\n" +
                DoubleArrayFormat.formatMatrixAligned(transitionMatrix.getData(), 4, true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the preview dialog can reappear each time the user returns to
        // this screen.
        showPreviewMessage();
    }
}
