/*
 * Shows a summary of one hidden Markov model and lets the user pick one of five sections (states,
 * observations, start probabilities, transition matrix, emissions) to edit in
 * Activity_hmm_edit_detail. The model arrives serialized under the "hmm" extra, and the launching
 * intent must carry it because onCreate prints it straight away. Each detail edit works on a
 * serialized copy, and an OK result replaces the held model; onResume then reprints it. The done
 * menu action checks the model's validity and, only when it passes, hands the model back with
 * RESULT_OK.
 */
package com.norritec.act_math.hmm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.hmm.HmmModel;
import app.util.DialogHelper;

public class Activity_hmm_edit extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Myapp app;
    TextView infoText;
    Button stateButton;
    Button observationsButton;
    Button startProbButton;
    Button tranMatrixButton;
    Button emissionButton;

    HmmModel hmm;

    /**
     * Request code used for every detail-screen launch, so onActivityResult can tell those results
     * apart from any others.
     */
    final int requestCode = 1000;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView (R.layout.activity_hmm_edit);
        app = (Myapp) (this.getApplication());
        initViews();
        // Cancelled is the default result, so leaving with the back key tells the caller to keep
        // its own model.
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.hmm) + ":" + getString(R.string.edit));

        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        if (bd != null) {
            hmm = (HmmModel) bd.getSerializable("hmm");
        }
        infoText.setText(hmm.print(context));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so the text printed here already
        // reflects any model returned from the detail screen.
        infoText.setText(hmm.print(context));
    }

    public void initViews() {
        infoText = (TextView) findViewById(R.id.tv_info);
        stateButton = (Button) findViewById(R.id.btn_state);
        stateButton.setOnClickListener(this);
        observationsButton = (Button) findViewById(R.id.btn_observations);
        observationsButton.setOnClickListener(this);
        startProbButton = (Button) findViewById(R.id.btn_start_prob);
        startProbButton.setOnClickListener(this);
        tranMatrixButton = (Button) findViewById(R.id.btn_tran_matrix);
        tranMatrixButton.setOnClickListener(this);
        emissionButton = (Button) findViewById(R.id.btn_emssion);
        emissionButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_done, menu);
        return true; // show the menu, return false don't show it
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done){
            saveAndFinish();
            return  true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The model is checked before the detail screen opens, so that screen always starts from a
     * model that passes checkValidity. idx chooses the section the detail screen edits and travels
     * under "HMM_IDX".
     */
    public void openDetail(int idx) {
        String err_msg;
        int err_code = hmm.checkValidity();

        if (err_code != HmmModel.NO_ERROR) {
            err_msg = hmm.getErrMessageByCode(context, err_code);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), err_msg);
            return;
        }

        Bundle bd = new Bundle();
        bd.putSerializable("hmm", hmm);
        bd.putInt("HMM_IDX", idx);

        Intent intent = new Intent(context, Activity_hmm_edit_detail.class);
        intent.putExtras(bd);

        startActivityForResult(intent, requestCode);
    }

    public void saveAndFinish() {
        String err_msg;
        // The check covers the whole model, so the done action does nothing but show the error
        // message until checkValidity reports NO_ERROR.
        int err_code = hmm.checkValidity();

        if (err_code != HmmModel.NO_ERROR) {
            err_msg = hmm.getErrMessageByCode(context, err_code);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), err_msg);
            return;
        }

        Bundle bd = new Bundle();
        bd.putSerializable("hmm", hmm);

        Intent intent = new Intent();
        intent.putExtras(bd);

        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);

        switch (reqCode) {
            case requestCode:
                // A cancelled result or a missing intent keeps the current model, so edits
                // abandoned in the detail screen are dropped.
                if (intent != null) {
                    if (resultCode == RESULT_OK)
                    {
                        Bundle bd = intent.getExtras();
                        if (bd != null) {
                            hmm = (HmmModel) bd.getSerializable("hmm");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Maps each button to its section index; the tests are separate, but a click comes from one
     * view, so at most one branch runs.
     */
    public void onClick(View v) {
        if (v == stateButton) {
            openDetail(HmmModel.IDX_STATE);
        }
        if (v == observationsButton) {
            openDetail(HmmModel.IDX_OBS);
        }
        if (v == startProbButton) {
            openDetail(HmmModel.IDX_START_PROB);
        }
        if (v == tranMatrixButton) {
            openDetail(HmmModel.IDX_TRAN_MAT);
        }
        if (v == emissionButton) {
            openDetail(HmmModel.IDX_EMISSION);
        }
    }
}
