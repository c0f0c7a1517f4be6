/*
 * Supplies a fixed table of 24 two-dimensional points, each with a class label of 0, 1 or 2,
 * through the Dataset interface and as an Android Parcelable. The raw tables are static and shared
 * by every instance. Per-instance state is only the min-max scaled copies and the feature ranges,
 * and normalize() fills both, so getInputs and getOutputs return null and getRanges returns an
 * empty list until it has run. Column access treats the two features as columns 0 and 1 and the
 * label as column 2. Parceling writes the tables but recreates the instance without the normalized
 * state.
 */
package com.norritec.group_ml.act_k_mean_clustering.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.group_ml.act_knn2.data.IrisData;

import java.util.ArrayList;
import java.util.List;

import app.ml.Dataset;
import app.ml.MatrixConverter;
import app.ml.Range;

public class KMean_dataset_test implements Dataset, Parcelable {

    /**
     * Feature rows, one per point as X then Y. Row i pairs with row i of labelData, so both tables
     * must keep the same row count.
     */
    static double [][] featureData=new double[][]{
            {-6.73025039, -11.07395870},
            {3.20540392, 6.85222096},
            {-8.26411500, -10.89590456},
            {-5.67541824 ,-9.74062700},
            {2.05467259,8.18094429},
            {2.44769998, 6.29224892},
            {-7.00350957, -5.97862852},
            {3.09895937, -2.80000000},
            {3.77242482, 6.54532830},
            {3.44096790, 8.45175918},
            {4.98373292, 6.24957890},
            {1.23073128, 6.41433008},
            {-6.54592193, -8.07260402},
            {3.95531233, 7.84621697},
            {1.15752747, -5.04998793},
            {-4.57629043, -9.36709386},
            {-9.09027964, -9.06931010},
            {-6.05224461, -9.97444842},
            {3.11572881, -5.12137004},
            {1.35801250, -4.58460977},
            {5.03985353, -6.46455941},
            {3.17867088, -3.74319401},
            {2.64742547, -3.22296544},
            {3.54060346, -3.13231705}
    };
    /**
     * One-element label rows holding class 0, 1 or 2. Normalization maps these to 0, 0.5 and 1
     * because the column runs from 0 to 2.
     */
    static double [][] labelData=new double[][]{
            {2},
            {0},
            {2},
            {2},
            {0},
            {0},
            {2},
            {1},
            {0},
            {0},
            {0},
            {0},
            {2},
            {0},
            {1},
            {2},
            {2},
            {2},
            {1},
            {1},
            {1},
            {1},
            {1},
            {1}
    };

    // names
    static String [] featureNames = new String[]{"X","Y"};
    static String []labelNames = new String[]{"Class"};


    double[][] normalizedFeatures;
    double[][] normalizedLabels;
    /**
     * Per-feature ranges in column order. normalize() replaces this list with a new one instead of
     * clearing it, so a reference obtained earlier keeps the old entries.
     */
    List<Range> ranges = new ArrayList<>();



    @Override
    public double[] getMeans() {
        // Builds each column's mean by adding every raw, unscaled value divided by the row count.
        // featureData must have at least one row.
        double[] means = new double[featureData[0].length];
        for (double[] row : featureData) {
            for (int j = 0; j < means.length; j++) {
                means[j] += row[j] / featureData.length;
            }
        }
        return means;
    }

    @Override
    public int getClassCount() {
        return 1;
    }

    @Override
    public double[][] getFeatures() {
        return featureData;
    }

    @Override
    public double[][] getOutputs() {
        return normalizedLabels;
    }

    @Override
    public int getIndexOfValue(double y) {
        // Maps a scaled label back to a class index. With labels 0..2 scaled by normalize(), 0
        // gives 0, 0.5 gives 1, and anything else, such as 1.0, gives 2. The 1e-4 tolerance
        // absorbs floating-point error.
        double tolerance = 1e-4;

        if (Math.abs(y - 0.0) < tolerance) {
            return 0;
        } else if (Math.abs(y - 0.5) < tolerance) {
            return 1;
        } else {
            return 2;
        }

    }

    @Override
    public double[][] getInputs() {
        return normalizedFeatures;
    }

    @Override
    public int getRowCount() {
        return featureData.length;
    }

    @Override
    public String [] getClassNames() {
        return new String[]{"0"};
    }

    @Override
    public String [] getTargetNames() {
        return labelNames;
    }

    @Override
    public String [] getFeatureNames() {
        return featureNames;
    }


    @Override
    public int getTargetCount() {
        return labelData[0].length;
    }

    @Override
    public double getElement(int r, int c) {
        // Columns below the feature count read features, the next getTargetCount columns read
        // labels, and anything higher returns 0.0. For example, r=0, c=2 returns 2, the first
        // point's label.
        if(c<getFeatureCount())
        {
            return featureData[r][c]; // x, y
        }
        else if(c<getFeatureCount()+getTargetCount())
        {
            int col=c-getFeatureCount();
            return labelData[r][col];
        }
        return 0.0;
    }

    @Override
    public int getFeatureCount() {
        return featureData[0].length;
    }


    @Override
    public String getColumnName(int j) {
        // Uses the same column layout as getElement: index 2 yields "Class", and indexes past the
        // label column yield an empty string.
        if(j<getFeatureCount())
        {
            return featureNames[j]; // x, y
        }
        else if(j<getFeatureCount()+getTargetCount())
        {
            int col=j-getFeatureCount();
            return labelNames[col];
        }
        return "";
    }


    @Override
    public double[][] getTargets() {
            return labelData;
    }

    @Override
    public int getClassIndex(double classValue) {
        // Unlike getIndexOfValue, this matches raw label values: 0 gives 0, 1 gives 1, and any
        // other value, including 2, gives 2.
        double tolerance = 1e-4;

        if (Math.abs(classValue - 0.0) < tolerance) {
            return 0;
        } else if (Math.abs(classValue - 1.0) < tolerance) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void setInputs(double[][] inputs) {

    }

    @Override
    public void setOutputs(double[][] results) {

    }

    @Override
    public List<Range> getRanges() {
        return ranges;
    }

    @Override
    public void normalize() {
        // Copies first so the static tables stay raw and getFeatures keeps returning unscaled
        // values. Only the feature pass records ranges, so getRanges ends up with one entry per
        // feature column.
        normalizedFeatures = MatrixConverter.copyMatrix(featureData);
        normalizedLabels = MatrixConverter.copyMatrix(labelData);
        normalizeColumns(normalizedFeatures, true);
        normalizeColumns(normalizedLabels, false);
    }

    // Min-max scales each column in place; optionally records the per-column range
    public void normalizeColumns(double [][]input,boolean calculate_range) {
        int row, col, i;
        double fmin = 0.0, fmax = 0.0;

        row = input.length;
        // The column count is read from the first row, so input must have at least one row.
        col = input[0].length;

        if (calculate_range) {
            ranges = new ArrayList<>();
        }
        for (i = 0; i < col; i++) {
            fmin = 0;
            fmax = 0;
            for (int j = 0; j < row; j++) {
                // The first row seeds both min and max, so columns whose values are all negative
                // or all positive still get correct bounds.
                if (j == 0) {
                    fmin = input[j][i];
                    fmax = input[j][i];
                }
                if (input[j][i] > fmax) {
                    fmax = input[j][i];
                }
                if (input[j][i] < fmin) {
                    fmin = input[j][i];
                }
            }
            if (calculate_range) {
                Range r = new Range(fmin, fmax);
                ranges.add(r);
            }
            for (int j = 0; j < row; j++) {
                // Scales each value into [0,1]. For the X column, the min -9.09027964 maps to 0
                // and the max 5.03985353 maps to 1. A column whose values are all equal gives
                // fdiff 0, and each of its entries becomes NaN.
                double fdiff = (fmax - fmin);
                input[j][i] = (input[j][i] - fmin) / (fdiff);
            }
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Dimensions precede the flattened data. createFromParcel must read the same four ints and
        // two arrays in this order to stay aligned.
        parcel.writeInt(featureData.length);        // rows
        parcel.writeInt(featureData[0].length);     // columns

        parcel.writeInt(labelData.length);        // rows
        parcel.writeInt(labelData[0].length);     // columns

        parcel.writeDoubleArray(MatrixConverter.flatten(featureData));
        parcel.writeDoubleArray(MatrixConverter.flatten(labelData));
    }

    public static final Parcelable.Creator<KMean_dataset_test> CREATOR = new Parcelable.Creator<KMean_dataset_test>() {
        public KMean_dataset_test createFromParcel(Parcel in) {
            // The tables are fixed static data, so the written values are read only to keep the
            // parcel position in step with what writeToParcel wrote.
            in.readInt();
            in.readInt();
            in.readInt();
            in.readInt();
            in.createDoubleArray();
            in.createDoubleArray();
            // The new instance has no normalized copies or ranges, so normalize() must run again
            // before its inputs, outputs or ranges are used.
            return new KMean_dataset_test();
        }

        public KMean_dataset_test[] newArray(int size) {
            return new KMean_dataset_test[size];
        }
    };

}
