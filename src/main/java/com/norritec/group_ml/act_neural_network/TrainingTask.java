/*
 * Trains a neural network off the UI thread and reports to a Handler, telling messages apart by
 * arg2: 2010 for progress, 2020 for a cancelled run and 2000 for the final result. doInBackground
 * loads the dataset chosen by datasetType, normalizes it, sets the learning rate from the config,
 * then calls train and evaluate in that order. evaluate stores accuracy in the shared TrainResult,
 * and onPostExecute adds the time measured from onPreExecute before sending it.
 */
package com.norritec.group_ml.act_neural_network;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import dataset.DatasetFactory;
import app.ml.Dataset;
import app.ml.result.TrainResult;

import com.norritec.group_ml.act_neural_network.neural_network.NNStatus;
import com.norritec.group_ml.act_neural_network.neural_network.NeuralNetwork;

public class TrainingTask extends AsyncTask<String, Integer, Void> {
    Context context;
    Activity activity;
    ProgressBar progressBar;
    long startTime;
    NeuralNetwork network;
    TrainingConfig config;
    Handler handler;
    int datasetType;

    long elapsedTime;
    public static int DEFAULT_EPOCHS = 1000;
    TrainResult result;


    int progress = 0, count = 0, step = 0;
    boolean stopOnCancel = true;

    public TrainingTask(Context context, Activity activity, ProgressBar progressBar, Handler handler, NeuralNetwork network, TrainingConfig config, int datasetType) {
        this.context = context;
        this.activity = activity;
        this.progressBar = progressBar;
        this.handler = handler;
        this.network = network;
        this.config = config;
        this.datasetType = datasetType;
    }

    /**
     * Each epoch trains on one row picked at random, so 1000 epochs on a four-row table show each
     * row about 250 times on average, in no fixed order.
     */
    public void train(double[][] X, double[][] Y, int epochs, Handler handler) {
        network.setEpochCount(epochs);
        long start_cycle = System.currentTimeMillis();

        for (int e = 1; e <= epochs; e++) {


            int i = (int) (Math.random() * X.length);
            double cost = network.train(X[i], Y[i]);

            // A status goes out for each of the first 99 epochs and then every 100th, so a
            // 10000-epoch run sends 99 + 100 = 199 progress messages.
            if (e < 100 || (e >= 100 && e % 100 == 0)) {
                // estimated total duration, extrapolated from the time spent so far
                double remain = epochs * 1.0 / e * (System.currentTimeMillis() - start_cycle);
                NNStatus status = new NNStatus(e, cost);
                // Despite the field name, this holds the extrapolated total run time in seconds:
                // 2000 ms spent after 500 of 5000 epochs gives 5000 / 500 * 2000 = 20000 ms, so
                // 20.
                status.elapsedSeconds = (long) (remain / 1000.0);
                Message msg = new Message();
                msg.arg2 = 2010;
                msg.obj = status;
                handler.sendMessage(msg);
            }

            // Checked after every epoch; on cancel a 2020 message is sent and the loop ends early,
            // leaving the network as trained so far.
            if (isCancelled() && stopOnCancel) {
                Message msg = new Message();
                msg.arg2 = 2020;
                handler.sendMessage(msg);
                return;
            }
        }
    }

    @Override
    protected Void doInBackground(String... params) {
        String url = params[0];
        result = new TrainResult();
        DatasetFactory datasetFactory = new DatasetFactory();
        Dataset dataset = datasetFactory.loadDataset(datasetType);
        // normalize has to come before getInputs and getOutputs, which in the bundled datasets
        // stay null until it runs.
        dataset.normalize();
        double[][] X = dataset.getInputs();
        double[][] t = dataset.getOutputs();

        network.setLearningRate(config.learningRate);
        train(X, t, config.epochs, handler);
        evaluate(X, t);
        return null;
    }

    public double toBinary(double v) {
        // A value of exactly 0.5 counts as 1, so 0.49 gives 0 and 0.5 gives 1.
        if (v < 0.5) {
            return 0.0;
        } else {
            return 1.0;
        }
    }

    /**
     * Every output cell counts as one comparison, thresholded at 0.5; a prediction is one column
     * with a row per output. The full adder gives 8 rows x 2 outputs = 16 comparisons.
     */
    public void evaluate(double[][] X, double[][] t) {
        int correct = 0;
        int compared = 0;
        for (int r = 0; r < X.length; r++) {
            // Targets of 0 and 1 keep those values under min-max scaling, so the thresholded 0.0
            // or 1.0 can be matched exactly with ==.
            double[][] y = network.predictMatrix(X[r]);
            int v = 0;

            for (int c = 0; c < y.length; c++) {
                compared++;
                if (toBinary(y[c][v]) == t[r][c]) {
                    correct++;
                }

            }
        }
        double total = compared;
        // For example, 14 of the full adder's 16 cells right gives 14 * 100 / 16 = 87.5.
        double accuracy = (correct * 100.0 / total);
        result.setAccuracy(accuracy);
    }

    @Override
    protected void onPreExecute() {
        progress = 0;
        // onPreExecute runs on the UI thread before doInBackground, so the bar shows and the clock
        // starts before the dataset is even loaded.
        progressBar.setVisibility(View.VISIBLE);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPostExecute(Void unused) {
        progressBar.setVisibility(View.GONE);
        // Measured from onPreExecute, so the time covers dataset loading, training and evaluation
        // together.
        long elapsed = System.currentTimeMillis() - startTime;
        Log.v("EECAL", "=== task completed : " + elapsed + " ms");
        elapsedTime = elapsed;
        result.setElapsedTime(elapsedTime);

        // The result is posted only when a handler was given to the constructor.
        if (handler != null) {
            Message msg = new Message();
            msg.arg2 = 2000;
            msg.arg1 = DEFAULT_EPOCHS;
            msg.obj = result;
            handler.sendMessage(msg);
        }

    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
    }


}
