/*
 * Turns a spinner position into a newly built Dataset, with one method per family of screens and a
 * name lookup; no state is kept, so each call returns a separate instance, and a caller must check
 * for null.
 */
package dataset;

import android.content.Context;

import com.norritec.eecalculatorpro.R;
import com.norritec.group_ml.act_k_mean_clustering.data.KMean_dataset_test;
import com.norritec.group_ml.act_knn2.data.IrisData;
import com.norritec.group_ml.act_logistic.data.HeartDiseaseData;
import com.norritec.group_ml.act_logistic.data.LogisticTestData;
import com.norritec.group_ml.act_logistic.data.SocialAdsData;
import com.norritec.group_ml.act_neural_network.dataset.Dataset_AND;
import com.norritec.group_ml.act_neural_network.dataset.Dataset_OR;
import com.norritec.group_ml.act_neural_network.dataset.Dataset_XOR;
import com.norritec.group_ml.act_neural_network.dataset.Dataset_full_adder;

import app.ml.Dataset;

/**
 * Builds a fresh dataset from a spinner position. Each family follows the order of its array:
 * create KNN_ARRAY and K_MEAN_CLUSTERING_ARRAY, createDataset LOGISTIC_ARRAY, loadDataset
 * DATASET_ARRAY. A position outside the list gives null.
 */
public class DatasetFactory {

    /**
     * Any position but 0 and 1, including -1 for no selection, returns null.
     */
    public Dataset create(int pos) {
        switch (pos) {
            case 0:
                return new IrisData();
            case 1:
                return new KMean_dataset_test();
            default:
                return null;
        }
    }

    /**
     * A new entry in the array needs a matching case here, or its position returns null.
     */
    public Dataset createDataset(int pos) {
        switch (pos) {
            case 0:
                return new SocialAdsData();
            case 1:
                return new HeartDiseaseData();
            case 2:
                return new LogisticTestData();
            default:
                return null;
        }
    }

    public Dataset loadDataset(int pos) {
        switch (pos) {
            case 0:
                return new Dataset_AND();
            case 1:
                return new Dataset_OR();
            case 2:
                return new Dataset_XOR();
            case 3:
                return new Dataset_full_adder();
            default:
                return null;
        }
    }

    public String getDatasetName(Context context, int pos) {
        String[] names = context.getResources().getStringArray(R.array.DATASET_ARRAY);
        // The range check turns a negative or too large position into an empty name instead of an
        // exception; names come only from DATASET_ARRAY, whichever family the position was built
        // from.
        return (pos >= 0 && pos < names.length) ? names[pos] : "";
    }
}
