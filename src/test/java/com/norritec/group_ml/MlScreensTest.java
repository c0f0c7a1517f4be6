/*
 * Drives each machine-learning screen under Robolectric the way a user would and checks the text
 * it shows. The helpers are static so that other tests reuse them. open builds and resumes a
 * screen, dialogText reads the newest dialog, and returnPrediction fakes the round trip through
 * the predict page. Screens that train with AsyncTask get an inline executor, so training ends
 * within the click.
 */
package com.norritec.group_ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;
import com.norritec.group_ml.act_k_mean_clustering.Activity_k_mean_clustering;
import com.norritec.group_ml.act_knn2.Activity_knn2;
import com.norritec.group_ml.act_linear_regression.Activity_linear_regression;
import com.norritec.group_ml.act_logistic.Activity_logistic;
import com.norritec.group_ml.act_ml_scatter.Activity_ml_scatter;
import com.norritec.group_ml.act_neural_network.Activity_nn2;
import com.norritec.group_ml.act_predict_nn.Activity_predict_nn;
import com.norritec.group_ml.act_predict_nn.PredictData;
import com.norritec.group_ml.act_viewer.Activity_dataset_viewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Each machine-learning screen as a user drives it: pick, press, read the result it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MlScreensTest {

    static String dialogText() {
        // Idling runs work posted to the main thread, so a dialog shown by that work exists before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView tv = d.findViewById(R.id.tv_msg);
        // Custom dialogs show their text in tv_msg. Any other dialog must be an AlertDialog, whose
        // message is read through its shadow, or the cast fails.
        return tv != null ? tv.getText().toString() : shadowOf((android.app.AlertDialog) d).getMessage().toString();
    }

    /**
     * setup runs the create, start and resume steps. Idling afterwards lets work posted during
     * startup run before the test touches the screen. With null extras the intent carries only its
     * target class.
     */
    static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Opens the predict page from the screen's button and hands back the page's data with the
     * given inputs, as the page's Done does.
     */
    static void returnPrediction(Activity a, int button, double... inputs) {
        a.findViewById(button).performClick();
        // Pops the intent the button started. Robolectric records it instead of opening the
        // predict page.
        Intent toPredict = shadowOf(a).getNextStartedActivity();
        // The screen sends its PredictData under predictData and takes it back under
        // predictData_return, with the inputs filled in.
        PredictData p = toPredict.getParcelableExtra("predictData");
        p.setInputs(inputs);
        // receiveResult finds the request code of the started intent and calls the screen's result
        // handler, as the page's Done would.
        shadowOf(a).receiveResult(toPredict, Activity.RESULT_OK, new Intent().putExtra("predictData_return", p));
    }

    @Test
    public void knnScoresIrisAndClassifiesASample() {
        Activity_knn2 a = open(Activity_knn2.class, null);
        a.findViewById(R.id.btn_accuracy).performClick();
        String report = dialogText();
        assertTrue(report, report.contains("150 instances") && report.contains("K-nearest neighbours = 3"));
        // (?s) lets .* span the CRLF line breaks, so the whole report collapses to the number
        // after "Accuracy score =". If nothing matches, the report stays whole and parseDouble
        // fails the test.
        double acc = Double.parseDouble(report.replaceAll("(?s).*Accuracy score = ([0-9.]+).*", "$1"));
        // The bounds are strict, so a perfect 1.0 fails just as a weak score does.
        assertTrue(report, acc > 0.9 && acc < 1.0);

        returnPrediction(a, R.id.btn_predict1, 6.7, 3.0, 5.2, 2.3);
        assertTrue(dialogText().endsWith("Virginica"));
    }

    @Test
    public void kMeansFindsIrisClustersAndPlacesANewPoint() {
        Activity_k_mean_clustering a = open(Activity_k_mean_clustering.class, null);
        a.findViewById(R.id.btn_clustering).performClick();
        String res = dialogText();
        // The prefix match on 78.85 allows further decimals of the inertia.
        assertTrue(res, res.startsWith("Number of clusters=3\r\nInertia=78.85"));

        returnPrediction(a, R.id.btn_predict1, 5.0, 3.4, 1.5, 0.2);
        assertTrue(dialogText().contains("Cluster : 1"));
    }

    @Test
    public void kMeansDropsThePredictionWhenAnotherDatasetIsPicked() {
        Activity_k_mean_clustering a = open(Activity_k_mean_clustering.class, null);
        returnPrediction(a, R.id.btn_predict1, 5.0, 3.4, 1.5, 0.2);
        TextView legend = a.findViewById(R.id.tv_legend);
        // A returned prediction marks the new point with a triangle in the legend.
        assertTrue(legend.getText().toString().contains("△"));
        ((android.widget.Spinner) a.findViewById(R.id.spinner_dataset)).setSelection(1);
        // Spinner selection callbacks are posted, so the looper must idle before reclustering sees
        // the new dataset.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_clustering).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(legend.getText().toString(), !legend.getText().toString().contains("△"));
    }

    @Test
    public void linearRegressionFitsTheTableAndPredicts() {
        Activity_linear_regression a = open(Activity_linear_regression.class, null);
        a.setPredictX(1.0);
        TextView predict = a.findViewById(R.id.tv_predict);
        // X and Y print with three decimals. Y=0.921 comes from the screen's starting table.
        assertTrue(predict.getText().toString(), predict.getText().toString().endsWith("X=1.000  Y=0.921"));
        a.clearAll();
        assertEquals("Linear Regression R2:---", ((TextView) a.findViewById(R.id.tv_r2)).getText().toString());
        a.addData(1, 3);
        a.addData(2, 5);
        a.setPredictX(4);
        // The two points give slope (5 - 3) / (2 - 1) = 2 and intercept 3 - 2 = 1. So X=4 gives 2
        // x 4 + 1 = 9.
        assertTrue(predict.getText().toString().endsWith("X=4.000  Y=9.000"));
    }

    @Test
    public void logisticTrainsInTheBackgroundAndReports() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity_logistic a = open(Activity_logistic.class, null);
        a.findViewById(R.id.btn_accuracy).performClick();
        String report = dialogText();
        assertTrue(report, report.contains("Confusion matrix") && report.contains("Not purchased"));

        returnPrediction(a, R.id.btn_predict1, 58, 140000);
        assertTrue(dialogText().endsWith("\r\nPurchased"));
    }

    @Test
    public void networkLearnsAndReportsItsAccuracy() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity_nn2 a = open(Activity_nn2.class, null);
        a.findViewById(R.id.btn_train).performClick();
        String report = dialogText();
        assertTrue(report, report.contains("Dataset : AND") && report.contains("Correctly classified : "));
        assertTrue(((ListView) a.findViewById(R.id.lv_status)).getAdapter().getCount() > 100);
    }

    @Test
    public void viewerStepsThroughSamplesAndPredictPageReturnsEdits() {
        Bundle b = new Bundle();
        b.putInt("dataset_type", 1);
        b.putString("dataset_name", "Iris");
        Activity_dataset_viewer v = open(Activity_dataset_viewer.class, b);
        v.findViewById(R.id.btn_end).performClick();
        // End jumps to the last sample: offset 149 of last index 149, for Iris's 150 rows.
        assertEquals("149/149", ((TextView) v.findViewById(R.id.tv_offset)).getText().toString());

        PredictData p = new PredictData(4, 1);
        b.putParcelable("predictData", p);
        Activity_predict_nn pr = open(Activity_predict_nn.class, b);
        assertEquals(4, ((ListView) pr.findViewById(R.id.lv)).getAdapter().getCount());
        pr.updateInput(2, 4.5);
        // Done is delivered directly to onOptionsItemSelected, and the result it sets is read from
        // the shadow.
        pr.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        PredictData back = shadowOf(pr).getResultIntent().getParcelableExtra("predictData_return");
        assertEquals(4.5, back.getInput(2), 0);
    }

    @Test
    public void scatterPlotsEachClassAndChartsOpenFromTheirScreens() {
        Bundle b = new Bundle();
        b.putInt("spinner_type", 2);
        Activity_ml_scatter s = open(Activity_ml_scatter.class, b);
        // spinner_type 2 selects the purchase dataset. Its two classes are drawn as O and +, one
        // legend line each.
        assertEquals("O Not purchased\r\n+ Purchased", ((TextView) s.findViewById(R.id.tv_legend)).getText().toString());

        Activity_k_mean_clustering k = open(Activity_k_mean_clustering.class, null);
        k.findViewById(R.id.btn_inertia).performClick();
        Intent chart = shadowOf(k).getNextStartedActivity();
        // The inertia chart receives 11 points under the Entry key. Building the chart screen with
        // that intent checks that it starts.
        assertEquals(11, chart.getExtras().getParcelableArrayList("Entry").size());
        Robolectric.buildActivity(com.norritec.common_chart.Activity_chart_line_common_linear.class, chart).setup();
    }

    @Test
    public void settingDialogsChangeWhatTrainingUses() {
        Activity_logistic l = open(Activity_logistic.class, null);
        l.findViewById(R.id.btn_setting).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_lr)).setText("0.5");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the rate changed, so epochs and training share keep their starting values. The rate
        // prints with two decimals.
        assertEquals("Epoch:1000, lr:0.50, Training:70%", ((TextView) l.findViewById(R.id.tv_setting)).getText().toString());

        Activity_knn2 k = open(Activity_knn2.class, null);
        k.findViewById(R.id.btn_setting).performClick();
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = d.findViewById(R.id.et_input);
        input.setText("0");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // k = 0 is refused, so the dialog stays open after the positive button.
        assertTrue(d.isShowing());
        input.setText("7");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("k = 7", ((TextView) k.findViewById(R.id.tv_setting)).getText().toString());
    }
}
