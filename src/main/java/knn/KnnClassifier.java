package knn;

import java.util.ArrayList;

import app.ml.ConfusionMatrix;
import app.ml.DataPoint;
import app.ml.Dataset;

/**
 * k-nearest neighbours: a sample takes the class that most of its k nearest points have. Classes
 * come from the points' normalized y values through dataset.getIndexOfValue. A tie goes to the
 * lower class index.
 */
public class KnnClassifier {

    public int classify(Dataset dataset, DataPoint sample, ArrayList<DataPoint> points, int k, int classCount) {
        return vote(dataset, sample, points, -1, k, classCount);
    }

    /**
     * Leave-one-out: each point is classified by the others and counted at [actual][predicted].
     */
    public ConfusionMatrix evaluate(Dataset dataset, ArrayList<DataPoint> points, int k, int classCount) {
        ConfusionMatrix matrix = new ConfusionMatrix(classCount);
        for (int i = 0; i < points.size(); i++) {
            int actual = dataset.getIndexOfValue(points.get(i).getYValues()[0]);
            int predicted = vote(dataset, points.get(i), points, i, k, classCount);
            matrix.matrix[actual][predicted]++;
        }
        matrix.calculateAccuracy();
        return matrix;
    }

    private int vote(Dataset dataset, DataPoint sample, ArrayList<DataPoint> points, int skip, int k, int classCount) {
        int n = points.size();
        double[] dist = new double[n];
        boolean[] used = new boolean[n];
        for (int i = 0; i < n; i++) {
            dist[i] = sample.distanceTo(points.get(i));
        }
        if (skip >= 0) used[skip] = true;

        int[] votes = new int[classCount];
        for (int j = 0; j < k; j++) {
            int best = -1;
            for (int i = 0; i < n; i++) {
                if (!used[i] && (best == -1 || dist[i] < dist[best])) best = i;
            }
            if (best == -1) break;
            used[best] = true;
            votes[dataset.getIndexOfValue(points.get(best).getYValues()[0])]++;
        }

        int cls = 0;
        for (int c = 1; c < classCount; c++) {
            if (votes[c] > votes[cls]) cls = c;
        }
        return cls;
    }
}
