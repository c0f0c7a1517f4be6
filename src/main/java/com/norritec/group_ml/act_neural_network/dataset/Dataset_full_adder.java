/*
 * Serves the eight-row truth table of a one-bit full adder as a Dataset: three inputs and two
 * outputs, carry-out then sum, held in static arrays that every instance shares. normalize copies
 * both tables, min-max scales each column and stores the copies behind getInputs and getOutputs,
 * which are null until then; only the three input columns get Range entries. A parcel carries the
 * sizes and flattened tables, and CREATOR reads past them to hand back a fresh object.
 */
package com.norritec.group_ml.act_neural_network.dataset;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.ml.Dataset;
import app.ml.MatrixConverter;
import app.ml.Range;

public class Dataset_full_adder implements Dataset, Parcelable {

    static double[][] INPUTS = new double[][]{
            {0, 0, 0}, {0, 0, 1}, {0, 1, 0}, {0, 1, 1},
            {1, 0, 0}, {1, 0, 1}, {1, 1, 0}, {1, 1, 1},
    };

    /**
     * Each row is the carry-out and sum of the matching input row, e.g. (0, 1, 1) gives 0 + 1 + 1
     * = 2, which is carry 1 and sum 0.
     */
    static double[][] TARGETS = new double[][]{
            {0, 0}, {0, 1}, {0, 1}, {1, 0},
            {0, 1}, {1, 0}, {1, 0}, {1, 1}
    };
    static String[] INPUT_NAMES = new String[]{"CARRYin", "A", "B"};
    static String[] OUTPUT_NAMES = new String[]{"CARRYout", "Sum"};

    double[][] normalizedInputs;
    double[][] normalizedTargets;
    /**
     * Initialized so getRanges returns an empty list, not null, before normalize.
     */
    List<Range> ranges = new ArrayList<Range>();

    public Dataset_full_adder() {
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
        // Returns the static row {0, 0, 0} itself, not averaged values; writing into it changes
        // INPUTS.
        return INPUTS[0];
    }

    @Override
    public double getElement(int row, int column) {
        // Columns 0..2 read inputs and columns 3..4 read TARGETS at column - 3. Higher columns
        // give 0.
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
        // Copies keep the static tables raw for getFeatures, getTargets and getElement.
        normalizedInputs = MatrixConverter.copyMatrix(INPUTS);
        normalizedTargets = MatrixConverter.copyMatrix(TARGETS);

        // Ranges come from the inputs only, giving three entries, one per input column.
        normalizeColumns(normalizedInputs, true);
        normalizeColumns(normalizedTargets, false);


    }

    @Override
    public double[][] getOutputs() {
        // Null until normalize has run; afterwards an 8 by 2 table.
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
        // Names follow the same split as getElement: indexes 0..2 name inputs and 3..4 name
        // outputs. For example, index 4 gives "Sum".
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
        return TARGETS[0].length;  // 2 outputs
    }

    @Override
    public int getFeatureCount() {
        return INPUTS[0].length;    // 3 inputs
    }

    @Override
    public int getRowCount() {
        return INPUTS.length;   // 8 rows (CARRYin,A,B) = (0,0,0) ... (1,1,1)
    }

    /**
     * Rescales each column in place to (x - min) / (max - min). All five columns here hold both 0
     * and 1, so the values stay as they are: 1 becomes (1 - 0) / (1 - 0) = 1.
     */
    public void normalizeColumns(double[][] X, boolean show_ranges) {
        int m = X.length;        //rows
        int n = X[0].length;        // columns

        double mx = 0, mn = 0;
        // A new list for each ranges pass means calling normalize twice still leaves three
        // entries.
        if (show_ranges)
            ranges = new ArrayList<Range>();

        for (int c = 0; c < n; c++) {
            for (int r = 0; r < m; r++) {
                // The first row seeds both bounds, so the starting zeros of mx and mn never affect
                // the result.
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


    public static final Creator<Dataset_full_adder> CREATOR = new Creator<Dataset_full_adder>() {
        @Override
        public Dataset_full_adder createFromParcel(Parcel in) {
            // Read past the fields written by writeToParcel; the tables themselves are static.
            in.readInt();
            in.readInt();
            in.readInt();
            in.readInt();
            in.createDoubleArray();
            in.createDoubleArray();
            return new Dataset_full_adder();
        }

        @Override
        public Dataset_full_adder[] newArray(int size) {
            return new Dataset_full_adder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sizes precede the flat arrays so a reader can reshape them: 8 and 3 for INPUTS, then 8
        // and 2 for TARGETS.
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
