/*
 * Holds the epoch count, learning rate and training ratio for a run, and formats them for display.
 * getEpochIndex and getEpochLabel map the epoch count to a position in the EPOCH_ARRAY string
 * resource, with 6 standing for any count outside the presets. copy() builds a separate holder, so
 * later setter calls on one do not change the other.
 */
package com.norritec.group_ml.act_logistic;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class TrainingSettings {
    int epochs;
    double learningRate;
    /**
     * Share of the data used for training; describe() shows it as a percentage.
     */
    float trainRatio;

    public TrainingSettings(int epochs, double learningRate, float trainRatio) {
        this.epochs = epochs;
        this.learningRate = learningRate;
        this.trainRatio = trainRatio;
    }

    public int getEpochs() {
        return epochs;
    }

    public double getLearningRate() {
        return learningRate;
    }

    public String getLearningRateText() {
        return String.format(Locale.getDefault(), "%.2f", learningRate);
    }

    /**
     * The preset counts 1000, 5000, 10000, 20000, 50000 and 100000 map to indices 0 to 5; any
     * other count, such as 3000, maps to 6.
     */
    public int getEpochIndex() {
        switch (epochs) {
            case 1000:
                return 0;
            case 5000:
                return 1;
            case 10000:
                return 2;
            case 20000:
                return 3;
            case 50000:
                return 4;
            case 100000:
                return 5;
            default:
                return 6;
        }
    }

    /**
     * Returns an empty string for -1 and for 6, the non-preset index. Every other index reads
     * EPOCH_ARRAY directly and must fall within it.
     */
    public String getEpochLabel(Context context, int index) {
        if (index == -1) {
            return "";
        }

        String[] epoch_array = context.getResources().getStringArray(R.array.EPOCH_ARRAY);

        switch (index) {
            case 6:
                return "";
            default:
                return epoch_array[index];
        }
    }

    public float getTrainRatio() {
        return trainRatio;
    }

    public TrainingSettings copy() {
        return new TrainingSettings(epochs, learningRate, trainRatio);
    }

    public String describe(Context context) {
        // The ratio is multiplied by 100 and truncated, so 0.755 shows as "75%".
        String trainRatioStr = String.format(Locale.getDefault(), "%d%%", (int) (trainRatio * 100));
        return context.getString(R.string.epoch) + ":" + epochs + ", lr:" + getLearningRateText() + ", " + context.getString(R.string.training) + ":" + trainRatioStr;
    }


    public void setEpochs(int epochs) {
        this.epochs = epochs;
    }

    public void setLearningRate(double learningRate) {
        this.learningRate = learningRate;
    }

    public void setTrainRatio(float trainRatio) {
        this.trainRatio = trainRatio;
    }

}
