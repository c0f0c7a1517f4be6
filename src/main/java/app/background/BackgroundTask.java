package app.background;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.norritec.group_ml.act_logistic.LogisticTrainer;
import com.norritec.group_ml.act_logistic.TrainingSettings;

import app.ml.ConfusionMatrix;
import app.ml.Dataset;

/**
 * Runs training and evaluation off the main thread, then posts the resulting ConfusionMatrix to
 * the handler on the main thread.
 */
public class BackgroundTask extends AsyncTask<String, Integer, Void> {
    Dataset trainSet, testSet;
    ProgressBar progressBar;
    LogisticTrainer trainer;
    Handler handler;
    int progress = 0, lastProgress = 0, maxProgress = 0;
    boolean active = true;
    Context context;
    Activity activity;
    /**
     * Static, so a change applies to every task that posts a result afterwards.
     */
    public static int resultDelay = 1000;           //sent to the handler in arg1
    TrainingSettings settings;
    long elapsed, startTime;
    ConfusionMatrix result;      //final result of task

    public BackgroundTask(Context context, Activity activity, ProgressBar progressBar, Handler handler, LogisticTrainer trainer, Dataset trainSet, Dataset testSet, TrainingSettings settings) {
        this.context = context;
        this.activity = activity;
        this.progressBar = progressBar;
        this.handler = handler;
        this.trainer = trainer;
        this.trainSet = trainSet;
        this.testSet = testSet;
        this.settings = settings;
    }


    /**
     * call on background thread: trains on trainSet, then evaluates testSet
     **/
    @Override
    protected Void doInBackground(String... strings) {
        String action = strings[0];
        // Training on trainSet completes before testSet is evaluated with the same trainer.
        trainer.train(trainSet, settings, handler);
        result = trainer.evaluate(testSet, handler);
        // This reading is replaced in onPostExecute, which measures up to completion on the main
        // thread.
        elapsed = System.currentTimeMillis() - startTime;
        return null;
    }

    /**
     * call on main thread after background thread finished
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        progressBar.setVisibility(View.GONE);
        elapsed = System.currentTimeMillis() - startTime;
        Log.v("EECAL", "=== task completed : " + elapsed + " ms");
        result.setTime(elapsed);

        // Without a handler, the result is still timed but is never delivered.
        if (handler != null) {
            Message msg = new Message();
            msg.arg2 = 2000;
            msg.arg1 = resultDelay;
            msg.obj = result;           //can pass ANY object to handler
            handler.sendMessage(msg);
        }
    }


    /**
     * call on main thread before background thread starts
     */
    @Override
    protected void onPreExecute() {
        progress = 0;
        progressBar.setVisibility(View.VISIBLE);            //show system progressbar
        // startTime is set here on the main thread before doInBackground starts, so both elapsed
        // readings measure from the same point.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

    }
}
