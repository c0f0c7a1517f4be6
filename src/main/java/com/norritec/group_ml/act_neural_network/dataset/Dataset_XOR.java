/*
 * Serves the four-row truth table of two-input XOR as a Dataset; the raw tables are static and
 * shared between instances. Calling normalize copies them and min-max scales each column, filling
 * the arrays returned by getInputs and getOutputs, which are null beforehand. Only inputs get
 * Range entries. The column accessors read inputs first and the target last, and parcelling writes
 * the sizes and flat tables, which the Parcel constructor reads past without keeping.
 */
package com.norritec.group_ml.act_neural_network.dataset;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.ml.Dataset;
import app.ml.MatrixConverter;
import app.ml.Range;

public class Dataset_XOR implements Dataset, Parcelable {

    static double[][] INPUTS = new double[][]{{0, 0}, {1, 0}, {0, 1}, {1, 1}};
    static double[][] TARGETS = new double[][]{{0}, {1}, {1}, {0}};
    static String[] INPUT_NAMES = new String[]{"A", "B"};
    static String[] OUTPUT_NAMES = new String[]{"A XOR B"};

    double[][] normalizedInputs;
    double[][] normalizedTargets;
    /**
     * Initialized so getRanges returns an empty list, not null, before normalize.
     */
    List<Range> ranges = new ArrayList<Range>();

    public Dataset_XOR() {
    }

    /**
     * Private, so other classes rebuild an object from a parcel only through CREATOR.
     */
    private Dataset_XOR(Parcel in) {
        // The tables are static, so the parcelled copy is only read to move past it.
        in.readInt();
        in.readInt();
        in.readInt();
        in.readInt();
        in.createDoubleArray();
        in.createDoubleArray();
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
    public void setInputs(double[][] in) {

    }

    @Override
    public void setOutputs(double[][] in) {

    }

    @Override
    public double[] getMeans() {
        // The static first input row {0, 0} is handed out directly, not an average; changing the
        // returned array changes INPUTS.
        return INPUTS[0];
    }

    @Override
    public double getElement(int row, int column) {
        // Column 2 maps to TARGETS[row][0], so getElement(3, 2) is 0 for A = 1, B = 1; columns 3
        // and up give 0.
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
        // Scaling works on copies, so the static tables stay raw for getFeatures, getTargets and
        // getElement.
        normalizedInputs = MatrixConverter.copyMatrix(INPUTS);
        normalizedTargets = MatrixConverter.copyMatrix(TARGETS);

        // Ranges come from the input pass alone, leaving two entries after normalize.
        normalizeColumns(normalizedInputs, true);
        normalizeColumns(normalizedTargets, false);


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
     * Maps each column in place to (x - min) / (max - min); with 0 and 1 in every column the
     * values come out unchanged, e.g. 1 gives (1 - 0) / (1 - 0) = 1.
     */
    public void normalizeColumns(double[][] X, boolean show_ranges) {
        int m = X.length;        //rows
        int n = X[0].length;        // columns

        double mx = 0, mn = 0;
        // Starting a new list on each ranges pass stops a second normalize from doubling the
        // entries.
        if (show_ranges)
            ranges = new ArrayList<Range>();

        for (int c = 0; c < n; c++) {
            for (int r = 0; r < m; r++) {
                // Row 0 sets both bounds, so the initial zeros of mx and mn are never compared.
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


    public static final Creator<Dataset_XOR> CREATOR = new Creator<Dataset_XOR>() {
        @Override
        public Dataset_XOR createFromParcel(Parcel in) {
            return new Dataset_XOR(in);
        }

        @Override
        public Dataset_XOR[] newArray(int size) {
            return new Dataset_XOR[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sizes precede the flat arrays so a reader can reshape them: 4 and 2 for INPUTS, 4 and 1
        // for TARGETS.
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
