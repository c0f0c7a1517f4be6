/*
 * Loads and saves training settings for the logistic regression and neural network models in the
 * shared "pref" file. Because both models use the same epoch and learning-rate keys, saving either
 * model's settings changes what the other loads next. Each model applies its own defaults when a
 * key is absent.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norritec.group_ml.act_logistic.TrainingSettings;
import com.norritec.group_ml.act_neural_network.TrainingConfig;

/**
 * ML  preference load/save functions
 * <p>
 * Keys shared by both models:
 * 1. key_epoch
 * 2. key_learn_rate
 * <p>
 * Logistic regression also uses key_training_size,
 * neural network model also uses key_n_hidden.
 */
public class MlPrefs {

    // PREFERENCE KEYS
    static final String key_epoch = "key_ml_epoch";
    static final String key_n_hidden = "key_ml_n_hidden";
    static final String key_learn_rate = "key_ml_learn_rate";
    static final String key_training_size = "key_ml_training_size";

    /**
     * Load logistic regression settings from preferences
     */
    public static TrainingSettings loadLogisticSettings(Context c) {
        final SharedPreferences pref = c.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // After construction, the setters apply the stored values or the defaults of 1000 epochs,
        // rate 0.1 and training ratio 0.7.
        TrainingSettings settings = new TrainingSettings(0, 0.0, 0.0f);

        int n_epoch = pref.getInt(key_epoch, 1000);
        float learn_rate = pref.getFloat(key_learn_rate, 0.1f);
        float train_ratio = pref.getFloat(key_training_size, 0.7f);

        settings.setEpochs(n_epoch);
        settings.setLearningRate(learn_rate);
        settings.setTrainRatio(train_ratio);

        return settings;
    }

    /**
     * Load nnet settings from preferences
     */
    public static TrainingConfig loadNeuralNetworkSettings(Context c) {
        final SharedPreferences pref = c.getSharedPreferences("pref", Context.MODE_PRIVATE);
        TrainingConfig config = new TrainingConfig(0, 0.0);
        // These defaults differ from the logistic ones: 5000 epochs and 5 hidden neurons, with the
        // same 0.1 rate. A stored key_epoch saved by either model overrides both defaults.
        int n_epoch = pref.getInt(key_epoch, 5000);
        int n_hidden = pref.getInt(key_n_hidden, 5);
        float learn_rate = pref.getFloat(key_learn_rate, 0.1f);

        config.setEpochs(n_epoch);
        config.setHiddenNeurons(n_hidden);
        config.setLearningRate(learn_rate);
        return config;
    }

    public static void saveLogisticSettings(Context c, TrainingSettings settings) {
        final SharedPreferences pref = c.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // The learning rate is narrowed to float because it is stored with putFloat, so a value
        // read back may differ slightly from the one saved. commit blocks until the write
        // finishes.
        pref.edit()
                .putInt(key_epoch, settings.getEpochs())
                .putFloat(key_learn_rate, (float) settings.getLearningRate())
                .putFloat(key_training_size, settings.getTrainRatio())
                .commit();
    }

    /**
     * Save Neural Network learning config parameters
     */
    public static void saveNeuralNetworkSettings(Context c, TrainingConfig config) {
        final SharedPreferences pref = c.getSharedPreferences("pref", Context.MODE_PRIVATE);
        pref.edit()
                .putInt(key_epoch, config.getEpochs())
                .putInt(key_n_hidden, config.getHiddenNeurons())
                .putFloat(key_learn_rate, (float) config.getLearningRate())
                .commit();
    }
}
