/*
 * Fits a binary logistic regression by batch gradient descent, then classifies rows with the
 * learned weights. train() reads the dataset's inputs and outputs and resets the weights. On each
 * epoch it runs computeProbabilities, then updateBetas and updateBeta0 against the same
 * predictions, and posts progress to a Handler about once a second. classify(), evaluate() and
 * predictClass() read the betas and beta0 fields left by the last train() call, so they must run
 * after training, on inputs with the same column count.
 */
package com.norritec.group_ml.act_logistic;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norritec.group_ml.act_neural_network.neural_network.NNStatus;

import app.ml.ConfusionMatrix;
import app.ml.Dataset;
import app.ml.MatrixUtils;

public class LogisticTrainer {
    final String TAG = "EECAL";
    double[] predicted;
    /**
     * Feature weights, one per input column. computeProbabilities, updateBetas and classify index
     * it by column, so its length must equal the inputs' column count.
     */
    double[] betas;
    /**
     * Intercept added to every weighted sum before the sigmoid.
     */
    double beta0 ;
    ConfusionMatrix confusion;

    public LogisticTrainer() {
        beta0 = 0.0f;
        betas = new double[0];
        predicted = new double[0];
    }

    /**
     * Gradient step for the intercept: subtracts lr times the mean error (prediction minus the
     * label in column 0 of y). Example: predictions 0.5 and 0.5 with labels 1 and 0 sum to 0, so
     * beta0 is unchanged.
     */
    public double updateBeta0(int m, double[] y_predicted, double[][] y, double lr) {
        double sum = 0.0f;

        for (int i = 0; i < m; i++) {
            sum += (y_predicted[i] - y[i][0]);
        }
        beta0 -= (lr * (sum / m));
        return beta0;
    }

    /**
     * Updates betas in place and returns the same array. The gradient for column i is the mean
     * over m rows of x[j][i] times the error, and every column uses the same y_predicted.
     */
    public double[] updateBetas(int m, int nx, double[][] x, double[] y_predicted, double[][] y, double lr) {
        double[] dw = new double[nx];

        for (int i = 0; i < nx; i++) {
            for (int j = 0; j < m; j++) {
                dw[i] += (x[j][i] * (y_predicted[j] - y[j][0]));
            }
            dw[i] = dw[i] / m;
            Log.d(TAG, "dw[" + i + "]=" + dw[i]);
            betas[i] -= dw[i] * lr;
        }
        return betas;
    }

    /**
     * Applies the sigmoid 1/(1+e^-(w·x+beta0)) to each row; with all weights and beta0 at zero,
     * every probability is 0.5.
     */
    public double[] computeProbabilities(int m, int nx, double[][] x) {
        double[] y_predicted = new double[m];
        for (int i = 0; i < m; i++) {
            double sum = 0.0f;
            for (int j = 0; j < nx; j++) {
                sum += betas[j] * x[i][j];
            }
            y_predicted[i] = 1.0f / (1 + Math.exp(-(sum + beta0)));
        }
        return y_predicted;
    }

    public void train(Dataset dataset, TrainingSettings settings, Handler h) {
        long duration;
        long last_timestamp, this_timestamp, start_timestamp;
        last_timestamp = start_timestamp = System.currentTimeMillis();
        double[][] x = dataset.getInputs();
        double[][] y = dataset.getOutputs();
        int m = x.length;
        int nx = x[0].length;

        // Weights restart from zero on each call, so training never continues from an earlier run.
        beta0 = 0.0f;
        betas = new double[nx];
        predicted = new double[m];

        for (int i = 0; i < settings.epochs; i++) {
            if (i == settings.epochs - 1) {
                Log.d(TAG, "---- iter : " + i + " --- ");
            }

            // Predictions are computed before both updates, and both updates use them, so swapping
            // updateBetas and updateBeta0 would not change the result.
            predicted = computeProbabilities(m, nx, x);
            betas = updateBetas(m, nx, x, predicted, y, settings.learningRate);
            beta0 = updateBeta0(m, predicted, y, settings.learningRate);

            if (i == settings.epochs - 1) {
                Log.d(TAG, "y_predicted[] = " + MatrixUtils.formatVector(predicted));
                Log.d(TAG, "betas[] = " + MatrixUtils.formatVector(betas));
                Log.d(TAG, "beta0 = " + String.format("%.6f", beta0));
            }

            this_timestamp = System.currentTimeMillis();
            duration = this_timestamp - start_timestamp;
            // Progress is sent only after more than 1000 ms since the last message. Remaining time
            // is epochs left divided by epochs done, times elapsed time: for 1000 epochs, i = 200
            // and 2000 ms elapsed, (1000-200)/200*2000 = 8000 ms, stored as 8 in elapsedSeconds.
            if (this_timestamp - last_timestamp > 1000) {
                double ms = 1.0 * settings.epochs - i;
                ms = ms / i;
                double remaining_ms = ms * duration;
                NNStatus status = new NNStatus(i, 0);
                status.elapsedSeconds = (long) (remaining_ms / 1000.0);

                // The status object travels in obj, and arg2 carries 2010 for the receiving
                // Handler.
                Message m1 = new Message();
                m1.arg2 = 2010;
                m1.obj = status;
                h.sendMessage(m1);
                last_timestamp = this_timestamp;
            }
        }
    }


    /**
     * Thresholds the sigmoid to 1 or 0 per row; a probability of exactly 0.5 gives 0, because the
     * test is strictly greater.
     */
    public double[] classify(double[][] x) {
        int m = x.length;
        int nx = x[0].length;
        double[] y_predicted = new double[m];
        for (int i = 0; i < m; i++) {
            double sum = 0.0f;
            for (int j = 0; j < nx; j++) {
                sum += betas[j] * x[i][j];
            }
            y_predicted[i] = 1.0f / (1 + Math.exp(-(sum + beta0)));
            y_predicted[i] = y_predicted[i] > 0.5f ? 1.0f : 0.0f;
        }
        return y_predicted;
    }

    /**
     * Rows of the confusion matrix are true classes and columns are predicted classes, both mapped
     * by getIndexOfValue. The score is the fraction of exact label matches and is only logged; the
     * returned matrix has had calculateAccuracy run.
     */
    public ConfusionMatrix evaluate(Dataset dataset, Handler h) {
        long duration;
        long last_timestamp, this_timestamp, start_timestamp;
        last_timestamp = start_timestamp = System.currentTimeMillis();
        double[][] x = dataset.getInputs();
        double[][] y = dataset.getOutputs();
        confusion = new ConfusionMatrix(dataset.getClassCount());
        int m = x.length;
        double[] y_predicted = classify(x);
        Log.d(TAG, "prediction[] = " + MatrixUtils.formatVector(y_predicted));
        double score = 0;
        for (int i = 0; i < y.length; i++) {
            score += (y[i][0] == y_predicted[i] ? 1.0f : 0.0f);
            int n1 = dataset.getIndexOfValue(y[i][0]);
            int n2 = dataset.getIndexOfValue(y_predicted[i]);
            confusion.matrix[n1][n2] += 1;

            this_timestamp = System.currentTimeMillis();
            duration = this_timestamp - start_timestamp;
            // Same throttled remaining-time estimate as train(), counted in rows instead of
            // epochs.
            if (this_timestamp - last_timestamp > 1000) {
                double ms = 1.0 * y.length - i;
                ms = ms / i;
                double remaining_ms = ms * duration;
                NNStatus status = new NNStatus(i, 0);
                status.elapsedSeconds = (long) (remaining_ms / 1000.0);

                Message m1 = new Message();
                m1.arg2 = 2010;
                m1.obj = status;
                h.sendMessage(m1);
                last_timestamp = this_timestamp;
            }

        }
        confusion.calculateAccuracy();
        score = score * 1.0f / m;
        Log.d(TAG, "onBtnAccuracyScore_click: score = " + score);
        String s = "";
        s += "Betas[] = " + MatrixUtils.formatVector(betas) + "\r\n";
        s += "Beta0   = " + beta0 + "\r\n";
        s += "score   = " + score + "\r\n";
        Log.d(TAG, "predict: " + s);
        return confusion;
    }

    /**
     * Classifies every input row but returns the class index of the first row only; with empty
     * outputs it returns 0.
     */
    public int predictClass(Dataset dataset) {
        double[][] x = dataset.getInputs();
        double[][] y = dataset.getOutputs();
        int m = x.length;
        double[] y_predicted = classify(x);
        Log.d(TAG, "predict1 : prediction[] = " + MatrixUtils.formatVector(y_predicted));
        int n_class = 0;
        if (y.length > 0) {
            n_class = dataset.getIndexOfValue(y_predicted[0]);
        }
        String s = "";
        s += "Betas[] = " + MatrixUtils.formatVector(betas) + "\r\n";
        s += "Beta0   = " + beta0 + "\r\n";
        s += "predict class = " + n_class + "\r\n";
        Log.d(TAG, "predict1: " + s);
        return n_class;
    }


}
