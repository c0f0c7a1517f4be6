/*
 * Splits the rows of one Dataset into a training part and a test part, optionally after shuffling,
 * and writes each part back through setInputs and setOutputs. The test Dataset's own previous rows
 * are discarded and replaced. indexToRatio and ratioToIndex map between a 14-entry list of
 * training ratios and their list positions, with 0.7 at position 9 as the fallback in both
 * directions.
 */
package app.ml;

import java.util.Random;

import training.TrainingData;

public class DatasetSplitter {
    public static TrainingData splitDataset(Dataset train, Dataset test, double ratio, boolean random_order) {
        // A ratio below 0, or of 1 or above, skips splitting and returns both datasets untouched.
        if ((ratio < 0) || (ratio >= 1)) {
            return new TrainingData(train, test);
        }

        double[][] input = train.getInputs();
        double[][] output = train.getOutputs();
        int samples = input.length;
        int num_input = input[0].length;

        // The count truncates, so 10 rows at ratio 0.66 give 6 training rows and 4 test rows.
        // Input needs at least one row, because row 0 sets the widths.
        int num_train = (int)(samples * ratio);
        int num_test = samples - num_train;

        int[] random_indexes = new int[samples];
        for (int i = 0; i < samples; i++) {
            random_indexes[i] = i;
        }

        if (random_order) {
            // Shuffles the index list with samples * 100 random pair swaps seeded by the clock, so
            // each run gives a different split.
            Random random = new Random(System.currentTimeMillis());

            for (int i = 0; i < samples * 100; i++) {
                int ri = random.nextInt(samples);
                int ri2 = random.nextInt(samples);

                int temp = random_indexes[ri];
                random_indexes[ri] = random_indexes[ri2];
                random_indexes[ri2] = temp;
            }
        }

        int num_outputs = output[0].length;

        double[][] input_train = new double[num_train][num_input];
        double[][] output_train = new double[num_train][num_outputs];
        double[][] input_test = new double[num_test][num_input];
        double[][] output_test = new double[num_test][num_outputs];

        int index_test = 0;

        // The first num_train shuffled indexes fill the training arrays in order. The rest go to
        // the test arrays through their own counter, index_test.
        for (int i = 0; i < samples; i++) {
            int index = random_indexes[i];
            if (i < num_train) {
                for (int j1 = 0; j1 < num_input; j1++) {
                    input_train[i][j1] = input[index][j1];
                }
                for (int j2 = 0; j2 < num_outputs; j2++) {
                    output_train[i][j2] = output[index][j2];
                }
            } else {
                for (int j1 = 0; j1 < num_input; j1++) {
                    input_test[index_test][j1] = input[index][j1];
                }
                for (int j2 = 0; j2 < num_outputs; j2++) {
                    output_test[index_test][j2] = output[index][j2];
                }
                index_test++;
            }
        }

        train.setInputs(input_train);
        train.setOutputs(output_train);
        test.setInputs(input_test);
        test.setOutputs(output_test);

        return new TrainingData(train, test);
    }

    public static float indexToRatio(int index) {
        if ((index < 0) || (index >= 14)) return 0.7f;
        float[] train_ratios = new float[]{0.1f, 0.2f, 0.25f, 0.3f, 0.33f, 0.4f, 0.5f, 0.6f, 0.66f, 0.7f, 0.75f, 0.8f, 0.9f, 0.95f};
        return train_ratios[index];
    }

    public static int ratioToIndex(float ratio) {


        // Matches by exact float equality, so only the listed constants round-trip. Any other
        // value falls back to 9, the position of 0.7.
        if (ratio == 0.1f) return 0;
        if (ratio == 0.2f) return 1;
        if (ratio == 0.25f) return 2;
        if (ratio == 0.3f) return 3;
        if (ratio == 0.33f) return 4;
        if (ratio == 0.4f) return 5;
        if (ratio == 0.5f) return 6;
        if (ratio == 0.6f) return 7;
        if (ratio == 0.66f) return 8;
        if (ratio == 0.7f) return 9;
        if (ratio == 0.75f) return 10;
        if (ratio == 0.8f) return 11;
        if (ratio == 0.9f) return 12;
        if (ratio == 0.95f) return 13;

        return 9;
    }
}
