package app.ml.result;

import java.util.Locale;

/**
 * Outcome of one network training run: the share of correctly classified outputs in percent and
 * the run time in milliseconds.
 */
public class TrainResult {
    double accuracy;
    long elapsedTime;

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getAccuracyText() {
        return String.format(Locale.getDefault(), "%.2f%%", accuracy);
    }

    public String getElapsedText() {
        return String.format(Locale.getDefault(), "%.3f", elapsedTime / 1000.0);
    }
}
