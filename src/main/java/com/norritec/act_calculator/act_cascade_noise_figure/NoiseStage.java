package com.norritec.act_calculator.act_cascade_noise_figure;

import java.util.List;
import java.util.Locale;

/**
 * One stage's gain and noise figure, both in dB. The defaults are 10 dB gain and 3 dB noise
 * figure.
 */
public class NoiseStage {
    final String TAG = "EECAL";
    double gainDb = 10.0;
    double noiseFigureDb = 3.0;

    /**
     * Create a default stage.
     */
    public NoiseStage() {
    }

    /**
     * Create a stage with explicit gain and noise figure.
     */
    public NoiseStage(double gain_db, double noise_figure_db) {
        this.gainDb = gain_db;
        this.noiseFigureDb = noise_figure_db;
    }

    /**
     * Find the cascade gain and noise figure.
     */
    public static NoiseStage cascade(List<NoiseStage> stages) {
        NoiseStage result = new NoiseStage(0, 0);
        double noise_sum = 0;
        double gain_product = 1;

        for (int i = 0; i < stages.size(); i++) {
            NoiseStage stage = stages.get(i);
            result.gainDb += stage.gainDb;
            // Friis formula needs the linear gain
            if (i == 0) {
                noise_sum = stage.noiseFactor();
                gain_product = Math.pow(10.0, stage.gainDb / 10.0);
            } else {
                noise_sum += (stage.noiseFactor() - 1.0) / gain_product;
                gain_product *= Math.pow(10.0, stage.gainDb / 10.0);
            }
        }

        // With an empty list noise_sum stays 0, and log10 gives negative infinity.
        result.noiseFigureDb = 10 * Math.log10(noise_sum);
        return result;
    }

    /**
     * Map a spinner position to a stage count.
     */
    public static int stagesFor(int spinner_index) {
        return spinner_index + 2;
    }

    /**
     * Return a display label for one stage gain.
     */
    public String gainLabel(int index) {
        return "G" + (index + 1) + "=" + String.format(Locale.getDefault(), "%.1f dB", gainDb);
    }

    /**
     * Return a display label for one stage noise figure.
     */
    public String noiseLabel(int index) {
        return "F" + (index + 1) + "=" + String.format(Locale.getDefault(), "%.2f dB", noiseFigureDb);
    }

    /**
     * Convert noise figure from dB to linear noise factor.
     */
    public double noiseFactor() {
        return Math.pow(10.0, noiseFigureDb / 10.0);
    }

    /**
     * Return the cascade result text.
     */
    public String summary() {
        return "G total = " + String.format(Locale.getDefault(), "%.1f dB", gainDb) + "\r\n" + "F total = " + String.format(Locale.getDefault(), "%.2f dB", noiseFigureDb);
    }
}
