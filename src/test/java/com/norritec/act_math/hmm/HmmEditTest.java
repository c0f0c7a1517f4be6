/*
 * Covers the hidden Markov model tools. The detail editor changes start probabilities row by row
 * and returns a model only once its checks pass, the main screen reports a failed JSON export, and
 * the model gives validity codes and a Viterbi path. Models travel between screens as serializable
 * extras: hmm carries the model and HMM_IDX selects the part to edit. In the editor, values are
 * changed through list dialogs, then the done menu item validates and either shows an alert or
 * sets the OK result.
 */
package com.norritec.act_math.hmm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.act_group.GroupData;
import com.norritec.eecalculatorpro.R;
import com.norritec.inapp.IAPData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.hmm.HmmModel;
import app.hmm.SampleModels;
import app.hmm.ViterbiDecoder;

/**
 * The hidden Markov model editor changes a model part by part and hands back only a valid model;
 * the Viterbi decoder finds the most likely states.
 */
@RunWith(RobolectricTestRunner.class)
public class HmmEditTest {
    /**
     * Tapping a row opens an input dialog for that state's start probability; confirming and
     * idling updates the list and the summary text.
     */
    static void setStartProbability(Activity_hmm_edit_detail d, int row, String value) {
        shadowOf((ListView) d.findViewById(R.id.lv)).performItemClick(row);
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input)).setText(value);
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startProbabilitiesAreEditedAndChecked() {
        Intent i = new Intent(Intent.ACTION_MAIN).putExtra("hmm", SampleModels.createWeatherModel());
        Activity_hmm_edit edit = Robolectric.buildActivity(Activity_hmm_edit.class, i).setup().get();
        edit.findViewById(R.id.btn_start_prob).performClick();
        Intent toDetail = shadowOf(edit).getNextStartedActivity();
        // The editor screen forwards the model together with the index of the part to edit.
        assertEquals(HmmModel.IDX_START_PROB, toDetail.getIntExtra("HMM_IDX", -1));

        Activity_hmm_edit_detail d = Robolectric.buildActivity(Activity_hmm_edit_detail.class, toDetail).setup().get();
        setStartProbability(d, 0, "0.5");
        // Row 0 now holds 0.5 while row 1 keeps 0.4, a sum of 0.9, so done is refused with an
        // alert.
        assertEquals("[0.5000 0.4000 ]", ((TextView) d.findViewById(R.id.tv_info)).getText().toString());
        d.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertEquals("The start probabilities must add up to 1.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // With 0.5 + 0.5 = 1, done succeeds and returns the edited model in the hmm extra.
        setStartProbability(d, 1, "0.5");
        d.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        HmmModel m = (HmmModel) shadowOf(d).getResultIntent().getSerializableExtra("hmm");
        assertEquals(0.5, m.start_probability[1], 1e-9);
    }

    @Test
    public void exportToAMissingFolderReportsTheFailureAndSharesNothing() {
        // The main screen is started with a GroupData that carries purchase data, passed in the
        // GroupData extra.
        GroupData g = new GroupData(1, 0, "", Activity_hmm_main.class);
        g.iapData = new IAPData("", "", "", false);
        Activity_hmm_main m = Robolectric.buildActivity(Activity_hmm_main.class, new Intent().putExtra("GroupData", g)).setup().get();
        // Saving under a folder that does not exist fails, so an error alert is shown and no share
        // intent is started.
        m.saveJsonFile("missing/hmm");
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(m).getNextStartedActivity());
        assertEquals("Error in saving file!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void validityCodesAndViterbiPath() {
        HmmModel m = SampleModels.createWeatherModel();
        assertEquals(HmmModel.NO_ERROR, m.checkValidity());
        int[] path = ViterbiDecoder.decode(m.obs, m.states, m.start_probability, m.transitionMatrix, m.emission_probability);
        assertArrayEquals(new int[]{1, 0}, path);   // walk, clean: Sunny then Rainy

        // Changing this one transition entry is enough for the check to report this code.
        m.transitionMatrix[1][0] = 0.5;
        assertEquals(HmmModel.ERR_TRAN_MATRIX_PROB_1_0, m.checkValidity());
        // Adding a state name without growing the probability arrays makes the sizes disagree, and
        // the check reports that ahead of the transition error still present.
        m.statesNames.add("Foggy");
        assertEquals(HmmModel.ERR_STATE_SIZE, m.checkValidity());
        // The code is mapped to a message through the application's resources.
        assertEquals("At least one state is needed.", m.getErrMessageByCode(RuntimeEnvironment.getApplication(), HmmModel.ERR_STATE_SIZE));
    }
}
