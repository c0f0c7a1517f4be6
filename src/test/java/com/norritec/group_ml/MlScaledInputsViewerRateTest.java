/*
 * Checks three behaviours through Robolectric: logistic prediction after training, the k-means
 * screen's route to the dataset viewer, and the network's learning-rate dialog. It reuses the
 * open, dialogText and returnPrediction helpers of MlScreensTest. Training runs inline, and each
 * result is read from the newest dialog.
 */
package com.norritec.group_ml;

import static com.norritec.group_ml.MlScreensTest.dialogText;
import static com.norritec.group_ml.MlScreensTest.open;
import static com.norritec.group_ml.MlScreensTest.returnPrediction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.norritec.act_calculator.Ui;
import com.norritec.eecalculatorpro.R;
import com.norritec.group_ml.act_k_mean_clustering.Activity_k_mean_clustering;
import com.norritec.group_ml.act_logistic.Activity_logistic;
import com.norritec.group_ml.act_neural_network.Activity_nn2;
import com.norritec.group_ml.act_neural_network.neural_network.NNStatus;
import com.norritec.group_ml.act_viewer.Activity_dataset_viewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.HashSet;
import java.util.Set;

/**
 * Logistic regression predicts from the scaled inputs it was trained on, k-means' Dataset viewer
 * button opens the viewer, and the network trains at the learning rate set in its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MlScaledInputsViewerRateTest {

    @Test
    public void logisticPredictsAYoungLowEarnerAsNotPurchased() {
        // AsyncTask work runs on the calling thread, so the training started by the click has
        // finished when performClick returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity_logistic a = open(Activity_logistic.class, null);
        a.findViewById(R.id.btn_accuracy).performClick();
        // Idles the main looper so the training report is posted before predicting. The report's
        // text is discarded.
        dialogText();
        // The inputs go in unscaled, as 20 and 20000. The prediction dialog's last line, after a
        // CRLF, must name the negative class.
        returnPrediction(a, R.id.btn_predict1, 20, 20000);
        assertTrue(dialogText().endsWith("\r\nNot purchased"));
    }

    @Test
    public void kMeansDatasetViewerShowsTheIrisRows() {
        Activity_k_mean_clustering a = open(Activity_k_mean_clustering.class, null);
        a.findViewById(R.id.btn_dataset_viewer).performClick();
        // Robolectric records the started intent instead of launching it, so the viewer is opened
        // by hand with that intent's extras.
        Intent viewer = shadowOf(a).getNextStartedActivity();
        Activity_dataset_viewer v = open(Activity_dataset_viewer.class, viewer.getExtras());
        // The dataset name comes first, then offset 0 out of last index 149, which makes 150 rows.
        assertEquals("Iris 0/149", Ui.text(v, R.id.tv_dataset) + " " + Ui.text(v, R.id.tv_offset));
    }

    @Test
    public void networkTrainsAtTheRateSetInItsDialog() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity_nn2 a = open(Activity_nn2.class, null);
        ((Spinner) a.findViewById(R.id.spinner_dataset)).setSelection(2);
        a.findViewById(R.id.btn_setting).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_lr)).setText("0");
        // The positive button applies the rate of 0 before training starts.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.btn_train).performClick();
        assertTrue(dialogText().contains("Dataset : XOR"));
        // At rate 0 the weights never move, so each of XOR's four rows keeps its one loss.
        ListView status = a.findViewById(R.id.lv_status);
        Set<Double> losses = new HashSet<>();
        for (int i = 0; i < status.getAdapter().getCount(); i++) {
            losses.add(((NNStatus) status.getAdapter().getItem(i)).error);
        }
        assertTrue("distinct losses: " + losses.size(), losses.size() <= 4);
    }
}
