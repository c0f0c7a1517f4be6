/*
 * Serves the four-row truth table of two-input AND as a Dataset, with the raw tables in static
 * arrays shared by every instance. normalize must run first: it copies the tables, scales each
 * column to 0..1 by its minimum and maximum, and fills the arrays that getInputs and getOutputs
 * return, which are null before that. Only the input columns get Range entries. The column
 * accessors treat inputs and target as one row, inputs first. writeToParcel sends the table sizes
 * and flattened values, and the Parcel constructor reshapes them back into the static tables.
 */
package com.norritec.group_ml.act_neural_network.dataset;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.ml.Dataset;
import app.ml.MatrixConverter;
import app.ml.Range;

public class Dataset_AND implements Dataset, Parcelable {

    static double[][] INPUTS = new double[][]{{0, 0}, {1, 0}, {0, 1}, {1, 1}};
    static double[][] TARGETS = new double[][]{{0}, {0}, {0}, {1}};
    static String[] INPUT_NAMES = new String[]{"A", "B"};
    static String[] OUTPUT_NAMES = new String[]{"A AND B"};

    double[][] normalizedInputs;
    double[][] normalizedTargets;
    List<Range> ranges;

    public Dataset_AND() {
        // Created here so getRanges returns an empty list, not null, before normalize.
        ranges = new ArrayList<Range>();
    }

    @Override
    public void setInputs(double[][] in) {

    }

    @Override
    public void setOutputs(double[][] in) {

    }

    @Override
    public double[] getMeans() {
        // Returns the static first input row {0, 0} as it stands, with no averaging; writes
        // through the returned array change INPUTS.
        return INPUTS[0];
    }

    @Override
    public double getElement(int row, int column) {
        // Columns 0..1 read inputs and column 2 reads TARGETS[row][0]. Any higher column gives 0.
        if (column < getFeatureCount()) {
            return INPUTS[row][column];
        } else if (column < getFeatureCount() + getTargetCount()) {

            int v = column - getFeatureCount();
            return TARGETS[row][v];
        }
        return 0;
    }

    @Override
    public double[][] getTargets() {
        return TARGETS;
    }

    @Override
    public String[] getTargetNames() {
        return OUTPUT_NAMES;
    }

    @Override
    public String[] getClassNames() {
        return new String[0];
    }

    @Override
    public double[][] getFeatures() {
        return INPUTS;
    }

    @Override
    public List<Range> getRanges() {
        return ranges;
    }

    @Override
    public void normalize() {
        // Working on copies leaves the static tables in 0/1 form, so getFeatures, getTargets and
        // getElement keep giving raw values.
        normalizedInputs = MatrixConverter.copyMatrix(INPUTS);
        normalizedTargets = MatrixConverter.copyMatrix(TARGETS);

        // true records ranges for the inputs only; the target column is scaled without one, so
        // getRanges ends with two entries.
        normalizeColumns(normalizedInputs, true);
        normalizeColumns(normalizedTargets, false);


    }

    @Override
    public int getClassIndex(double v) {
        return 0;
    }

    @Override
    public int getIndexOfValue(double v) {
        return 0;
    }

    @Override
    public double[][] getOutputs() {
        // Null until normalize has run.
        return normalizedTargets;
    }

    @Override
    public String[] getFeatureNames() {
        return INPUT_NAMES;
    }

    @Override
    public double[][] getInputs() {
        return normalizedInputs;
    }

    @Override
    public int getClassCount() {
        return 1;
    }

    @Override
    public String getColumnName(int index) {
        if (index < getFeatureCount()) {
            return INPUT_NAMES[index];
        } else if (index < getFeatureCount() + getTargetCount()) {
            int v = index - getFeatureCount();
            return OUTPUT_NAMES[v];
        }
        return "";
    }

    @Override
    public int getTargetCount() {
        return TARGETS[0].length;  // 1 output
    }

    @Override
    public int getFeatureCount() {
        return INPUTS[0].length;    // 2 inputs
    }

    @Override
    public int getRowCount() {
        return INPUTS.length;   // 4 rows  (A,B) =  (0,0), (1,0), (0,1),(1,1)
    }

    /**
     * Scales each column in place to (x - min) / (max - min). Every column here holds both 0 and
     * 1, so min 0 and max 1 leave the values as they are: 1 maps to (1 - 0) / (1 - 0) = 1.
     */
    public void normalizeColumns(double[][] X, boolean show_ranges) {
        int m = X.length;        //rows
        int n = X[0].length;        // columns

        double mx = 0, mn = 0;
        // A fresh list on each ranges pass means a second normalize call replaces the ranges
        // instead of adding to them.
        if (show_ranges)
            ranges = new ArrayList<Range>();

        for (int c = 0; c < n; c++) {
            for (int r = 0; r < m; r++) {
                // The first row seeds both bounds, so the initial zeros never take part in the
                // comparison.
                if (r == 0) {
                    mx = X[r][c];
                    mn = X[r][c];
                }
                if (X[r][c] > mx)
                    mx = X[r][c];
                if (X[r][c] < mn)
                    mn = X[r][c];
            }

            if (show_ranges) {
                Range rng = new Range(mn, mx);
                ranges.add(rng);
            }
            for (int r = 0; r < m; r++)
                X[r][c] = (X[r][c] - mn) / (mx - mn);
        }
    }

    /**
     * Reads in the order writeToParcel wrote: input rows, input columns, target rows, target
     * columns, then the two flat arrays.
     */
    public Dataset_AND(Parcel in) {
        int n1 = in.readInt();
        int n2 = in.readInt();
        int n3 = in.readInt();
        int n4 = in.readInt();
        double[] t1 = in.createDoubleArray();
        double[] t2 = in.createDoubleArray();

        // These assignments replace the static tables, so every Dataset_AND instance sees the
        // unparcelled data.
        INPUTS = MatrixConverter.reshape(t1, n1, n2);
        TARGETS = MatrixConverter.reshape(t2, n3, n4);
    }

    public static final Creator<Dataset_AND> CREATOR = new Creator<Dataset_AND>() {
        @Override
        public Dataset_AND createFromParcel(Parcel in) {
            return new Dataset_AND(in);
        }

        @Override
        public Dataset_AND[] newArray(int size) {
            return new Dataset_AND[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sizes go first so the reader can reshape the flat arrays; INPUTS goes out as 4 and 2,
        // then its flattened values.
        dest.writeInt(INPUTS.length);
        dest.writeInt(INPUTS[0].length);
        dest.writeInt(TARGETS.length);
        dest.writeInt(TARGETS[0].length);
        double[] t = MatrixConverter.flatten(INPUTS);
        dest.writeDoubleArray(t);
        double[] t2 = MatrixConverter.flatten(TARGETS);
        dest.writeDoubleArray(t2);
    }
}
