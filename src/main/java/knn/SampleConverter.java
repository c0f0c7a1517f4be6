package knn;

import com.norritec.group_ml.act_predict_nn.PredictData;

import app.ml.DataPoint;

public class SampleConverter {
    /**
     * The sample's normalized inputs become the point's x values, so PredictData.normalize must
     * have run. It has no class yet, so y is a single 0.
     */
    public static DataPoint toDataPoint(PredictData data) {
        return new DataPoint(data.getNormalizedInputs(), new double[]{0});
    }

    /**
     * Euclidean distance over the length of a.
     */
    public static double distance(double[] a, double[] b) {
        double sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += (a[i] - b[i]) * (a[i] - b[i]);
        }
        return Math.sqrt(sum);
    }
}
