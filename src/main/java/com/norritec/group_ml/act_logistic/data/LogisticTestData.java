/*
 * Supplies a fixed ten-row, three-feature sample with a 0/1 label as a two-class Dataset, and can
 * be passed between components as a Parcelable. Raw features and labels live in static arrays.
 * normalize() copies them, min-max scales each column, and fills ranges with each feature column's
 * min and max. getInputs and getOutputs return the working copies, while getFeatures and
 * getTargets return the raw arrays. Class lookups split values at 0.5, which matches the 0/1
 * labels and thresholded predictions.
 */
package com.norritec.group_ml.act_logistic.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.ml.Dataset;
import app.ml.MatrixConverter;
import app.ml.MatrixUtils;
import app.ml.Range;

public class LogisticTestData implements Dataset, Parcelable {
    /**
     * Static, so every instance shares these rows until a field is reassigned.
     */
    static double[][] features = {{0.1, 0.2, 0.3},
            {0.2, 0.45, 0.26},
            {0.21, 0.4, 0.27},
            {0.22, 0.42, 0.28},
            {0.23, 0.5, 0.29},
            {0.24, 0.55, 0.3},
            {0.26, 0.56, 0.3},
            {0.27, 0.68, 0.31},
            {0.28, 0.7, 0.43},
            {0.29, 0.75, 0.25},
    };

    static double[][] labels = {
            {1.0},
            {0.0},
            {1.0},
            {1.0},
            {1.0},
            {1.0},
            {1.0},
            {0.0},
            {1.0},
            {0.0}};

    static String[] featureNames = {"x1", "x2", "x3"};
    static String[] labelNames = {"y"};

    double[][] normalizedFeatures;
    double[][] targets;// size = sample_count x output_count
    int sideLength;
    int[] layerSizes = new int[3];
    List<Range> ranges;

    public LogisticTestData() {
        ranges = new ArrayList<>();
        // The square root of 10 rows, truncated to 3.
        sideLength = (int) Math.sqrt(features.length);

        layerSizes[0] = 1;
        layerSizes[1] = 1;
        layerSizes[2] = 1;

        // Until normalize() runs, the inputs and outputs are unscaled copies of the raw arrays.
        normalizedFeatures = MatrixUtils.copyMatrix(features);
        targets = MatrixUtils.copyMatrix(labels);
    }


    @Override
    public double[] getMeans() {
        // Column means of the raw, unscaled features.
        double[] means = new double[features[0].length];
        for (double[] row : features) {
            for (int j = 0; j < means.length; j++) {
                means[j] += row[j];
            }
        }
        for (int j = 0; j < means.length; j++) {
            means[j] /= features.length;
        }
        return means;
    }

    /**
     * Treats a row as the feature columns followed by the label columns: with three features, j
     * 0–2 read features, j 3 reads the label, and any higher j returns 0.
     */
    @Override
    public double getElement(int i, int j) {
        if (j < getFeatureCount()) {
            return features[i][j];
        } else if (j < getFeatureCount() + getTargetCount()) {
            return labels[i][j - getFeatureCount()];
        } else {
            return 0;
        }
    }


    @Override
    public double[][] getTargets() {
        return labels;
    }

    @Override
    public String[] getClassNames() {
        return new String[]{"Not buy", "Buy"};
    }

    @Override
    public void setOutputs(double[][] td) {
        targets = td;
    }

    @Override
    public void setInputs(double[][] normalizedFeatures) {
        this.normalizedFeatures = normalizedFeatures;
    }

    @Override
    public String[] getTargetNames() {
        return labelNames;
    }

    @Override
    public double[][] getFeatures() {
        return features;
    }

    @Override
    public List<Range> getRanges() {
        return ranges;
    }

    @Override
    public void normalize() {
        normalizedFeatures = MatrixConverter.copyMatrix(features);
        targets = MatrixConverter.copyMatrix(labels);

        // minmax scale , min = 0, max = 1

        //x_new = (x-min)/(max-min)

        scaleColumns(normalizedFeatures, true);
        scaleColumns(targets, false);
    }

    @Override
    public double[][] getOutputs() {
        return targets;
    }

    @Override
    public String[] getFeatureNames() {
        return featureNames;
    }

    @Override
    public int getClassCount() {
        return 2;
    }

    @Override
    public double[][] getInputs() {
        return normalizedFeatures;
    }

    @Override
    public String getColumnName(int i) {
        if (i < getFeatureCount()) {
            return featureNames[i];
        } else if (i < getFeatureCount() + getTargetCount()) {
            return labelNames[i - getFeatureCount()];
        } else {
            return "";
        }
    }

    @Override
    public int getTargetCount() {
        return labels[0].length;
    }

    @Override
    public int getFeatureCount() {
        return features[0].length;
    }

    @Override
    public int getRowCount() {
        return features.length;
    }

    @Override
    public int getClassIndex(double y) {
        if (y < 0.5)
            return 0;
        else
            return 1;
    }

    /**
     * Values below 0.5 are class 0 and all others class 1, so a label or prediction of 1.0 maps to
     * index 1.
     */
    @Override
    public int getIndexOfValue(double d) {
        if (d < 0.5)
            return 0;
        else
            return 1;
    }

    /**
     * features, labels, featureNames and labelNames are static, so assigning them through c
     * replaces the arrays seen by every instance, not only the copy.
     */
    public LogisticTestData copy() {
        LogisticTestData c = new LogisticTestData();
        c.features = MatrixUtils.copyMatrix(features);
        c.labels = MatrixUtils.copyMatrix(labels);
        c.normalizedFeatures = MatrixUtils.copyMatrix(normalizedFeatures);
        c.targets = MatrixUtils.copyMatrix(targets);
        c.featureNames = MatrixUtils.copyStrings(featureNames);
        c.labelNames = MatrixUtils.copyStrings(labelNames);
        c.layerSizes = MatrixUtils.copyInts(layerSizes);
        c.sideLength = sideLength;
        c.ranges = Range.copyRanges(ranges);

        return c;
    }

    /**
     * Min-max scales each column in place to 0..1 with (x - min)/(max - min); x1 spans 0.1 to
     * 0.29, so 0.2 becomes 0.1/0.19 ≈ 0.526. With keep_record, ranges is rebuilt with one Range
     * per column, in column order. Targets are scaled without a record, and since the labels span
     * 0 to 1 they stay unchanged.
     */
    public void scaleColumns(double[][] matrix, boolean keep_record) {
        int m = matrix.length;//number of sample
        int nx = matrix[0].length;//number of columns

        if (keep_record) {
            ranges = new ArrayList<>();
        }

        //scale per column
        for (int j = 0; j < nx; j++) {
            double min = 0;
            double max = 0;
            for (int i = 0; i < m; i++) {
                // The first row seeds min and max, so the starting zeros never enter the
                // comparison.
                if (i == 0) {
                    min = matrix[i][j];
                    max = matrix[i][j];
                }

                if (matrix[i][j] > max) {
                    max = matrix[i][j];
                }
                if (matrix[i][j] < min) {
                    min = matrix[i][j];
                }
            }

            if (keep_record) {
                Range r = new Range(min, max);
                ranges.add(r);
            }

            for (int i = 0; i < m; i++) {
                matrix[i][j] = (matrix[i][j] - min) / (max - min);
            }

        }

    }

    //================= implement parcelable interface ====================
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four dimensions first, then the flattened raw arrays. Only features and labels
     * are sent, not the scaled copies or ranges, and the Parcel constructor must read them back in
     * this same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(features.length);
        parcel.writeInt(features[0].length);
        parcel.writeInt(labels.length);
        parcel.writeInt(labels[0].length);

        parcel.writeDoubleArray(MatrixConverter.flatten(features));
        parcel.writeDoubleArray(MatrixConverter.flatten(labels));
    }

    public static final Parcelable.Creator<LogisticTestData> CREATOR = new Parcelable.Creator<LogisticTestData>() {
        public LogisticTestData createFromParcel(Parcel in) {
            return new LogisticTestData(in);
        }

        public LogisticTestData[] newArray(int size) {
            return new LogisticTestData[size];
        }
    };

    /**
     * Reshapes the flat arrays using the dimensions read first. Because features and labels are
     * static, this replaces them for all instances, and the working copies stay null until
     * normalize() or the setters fill them.
     */
    public LogisticTestData(Parcel in) {
        int f_m = in.readInt();
        int f_n = in.readInt();
        int tf_m = in.readInt();
        int tf_n = in.readInt();
        double[] data = in.createDoubleArray();//1D array
        double[] tdata = in.createDoubleArray();//1D array
        this.features = MatrixConverter.reshape(data, f_m, f_n);
        this.labels = MatrixConverter.reshape(tdata, tf_m, tf_n);
    }
}
