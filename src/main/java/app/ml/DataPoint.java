/*
 * Pairs an input vector with an output vector and an optional cluster tag, which stays 0 unless
 * given. The arrays are stored by reference and are not copied.
 */
package app.ml;

import knn.SampleConverter;

public class DataPoint {
    double[] xValues;
    double[] yValues;
    int cluster;

    public DataPoint() {

    }

    public DataPoint(double[] x, double[] y) {
        xValues = x;
        yValues = y;
    }

    public DataPoint(double[] x, double[] y, int cluster) {
        xValues = x;
        yValues = y;
        this.cluster = cluster;
    }

    /**
     * Only the x vectors are compared; the y values and the cluster tag play no part.
     */
    public double distanceTo(DataPoint other) {
        return SampleConverter.distance(xValues, other.xValues);
    }

    public int getCluster() {
        return cluster;
    }

    public double[] getXValues() {
        return xValues;
    }


    public double[] getYValues() {
        return yValues;
    }
}
