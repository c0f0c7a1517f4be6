/*
 * Holds the epoch count, learning rate and hidden-layer size for one training run, and maps them
 * to positions in the epoch and hidden-neuron string-array resources for display. The index
 * getters feed the text getters: -1, or an index past the listed choices (6 for epochs, 10 for
 * neurons), comes back as an empty string. copy gives a separate object, so changing one config
 * does not change another.
 */
package com.norritec.group_ml.act_neural_network;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class TrainingConfig {
    int epochs;
    double learningRate;
    int hiddenNeurons;



    public TrainingConfig( int epochs, double learningRate) {

        this.epochs = epochs;
        this.learningRate = learningRate;
        // Every new config starts with 8 hidden neurons; only setHiddenNeurons or copy changes
        // that.
        this.hiddenNeurons = 8;

    }

    public int getEpochs() {
        return epochs;
    }

    public int getHiddenNeurons() {
        return hiddenNeurons;
    }

    public double getLearningRate() {
        return learningRate;
    }

    public String getLearningRateText() {
        // Formatting uses the device locale, so 0.1 becomes "0.10" or "0,10" depending on the
        // decimal separator.
        String s = String.format(Locale.getDefault(), "%.2f", learningRate);
        return s;
    }

    public int getEpochIndex() {
        // Only the six listed counts get positions 0..5; any other count, for example 3000, falls
        // to 6, which getEpochText shows as an empty string.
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

    public int getHiddenNeuronIndex() {
        // Counts 1..10 map to 0..9 (8 neurons gives 7); anything above 10 gives 10, which
        // getHiddenNeuronText turns into an empty string.
        if (hiddenNeurons <= 10)
            return hiddenNeurons - 1;
        else
            return 10;
    }

    public String getEpochText(Context context, int epoch_index) {
        if (epoch_index == -1)
            return "";

        String[] arr = context.getResources().getStringArray(R.array.EPOCH_ARRAY);

        if (epoch_index == 6)
            return "";
        else
            return arr[epoch_index];
    }

    public String getHiddenNeuronText(Context context, int index) {
        if (index == -1)
            return "";

        String[] arr = context.getResources().getStringArray(R.array.HIDDEN_NEURON_ARRAY);

        if (index == 10)
            return "";
        else
            return arr[index];
    }

    public TrainingConfig copy() {
        // The constructor resets hiddenNeurons to 8, so the value is copied over afterwards.
        TrainingConfig ret = new TrainingConfig(epochs, learningRate);
        ret.hiddenNeurons = hiddenNeurons;
        return ret;
    }


    public String describe(Context context) {
        return context.getString(R.string.epoch) + ":" + epochs + ", lr:" + getLearningRateText() + ", " + context.getString(R.string.neurons_in_hidden_layer) + ":" + hiddenNeurons;

    }

    public void setEpochs(int epochs) {
        this.epochs = epochs;
    }

    public void setLearningRate(double learningRate) {
        this.learningRate = learningRate;
    }

    public void setHiddenNeurons(int hiddenNeurons) {
        this.hiddenNeurons = hiddenNeurons;
    }
}
