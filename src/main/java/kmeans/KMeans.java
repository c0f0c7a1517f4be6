package kmeans;

import app.ml.Dataset;

/**
 * k-means on the raw feature rows (dataset.getFeatures()). Centroids start at evenly spaced rows,
 * so a fit is repeatable; points then move to their nearest centroid and centroids to the mean of
 * their points until no label changes. A cluster that loses all points keeps its centroid.
 */
public class KMeans {
    double[][] centroids;
    int[] labels;
    double inertia;

    public void fit(Dataset dataset, int k) {
        double[][] x = dataset.getFeatures();
        int n = x.length;
        int d = x[0].length;
        centroids = new double[k][];
        for (int c = 0; c < k; c++) {
            centroids[c] = x[c * n / k].clone();
        }
        labels = new int[n];
        java.util.Arrays.fill(labels, -1);

        for (int iter = 0; iter < 300; iter++) {
            boolean changed = false;
            for (int i = 0; i < n; i++) {
                int c = predict(x[i]);
                if (c != labels[i]) {
                    labels[i] = c;
                    changed = true;
                }
            }
            if (!changed) break;
            for (int c = 0; c < k; c++) {
                double[] sum = new double[d];
                int count = 0;
                for (int i = 0; i < n; i++) {
                    if (labels[i] != c) continue;
                    count++;
                    for (int j = 0; j < d; j++) sum[j] += x[i][j];
                }
                if (count == 0) continue;
                for (int j = 0; j < d; j++) centroids[c][j] = sum[j] / count;
            }
        }

        inertia = 0;
        for (int i = 0; i < n; i++) {
            inertia += squaredDistance(x[i], centroids[labels[i]]);
        }
    }

    /**
     * Index of the centroid nearest to p.
     */
    public int predict(double[] p) {
        int best = 0;
        for (int c = 1; c < centroids.length; c++) {
            if (squaredDistance(p, centroids[c]) < squaredDistance(p, centroids[best])) best = c;
        }
        return best;
    }

    static double squaredDistance(double[] a, double[] b) {
        double sum = 0;
        for (int j = 0; j < b.length; j++) sum += (a[j] - b[j]) * (a[j] - b[j]);
        return sum;
    }

    public double[][] getCentroids() {
        return centroids;
    }

    public int[] getLabels() {
        return labels;
    }

    /**
     * Sum of squared distances of the points to their centroids.
     */
    public double getInertia() {
        return inertia;
    }
}
