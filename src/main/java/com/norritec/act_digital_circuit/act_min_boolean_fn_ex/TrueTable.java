/*
 * Models a multi-output truth table: input names, output names and a list of TableRowData rows,
 * made Parcelable so it can be passed between activities. getTableString renders each name
 * vertically as a column header, with the rows below. getEquations builds a minimized equation for
 * each output by collecting its '1' rows as minterms and its 'd' rows as don't-cares and running
 * QuineMcCluskey. expandExpression then renames the solver's letter variables to the input names.
 * The position of a row in rows is the minterm number handed to the solver.
 */
package com.norritec.act_digital_circuit.act_min_boolean_fn_ex;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.eecalculatorpro.R;

import app.qm.QuineMcCluskey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrueTable implements Parcelable {
    /**
     * Stored and parcelled, but the methods shown here use inputNames.length instead.
     */
    int inputCount;
    /**
     * Bounds the row loop in getTableString, whereas the minterm and don't-care scans use
     * rows.size().
     */
    int rowCount;
    String[] inputNames;
    String[] outputNames;
    ArrayList<TableRowData> rows;

    public TrueTable(int inCount, int rowCount, String[] inputNames, String[] outputNames, ArrayList<TableRowData> rows) {
        this.inputCount = inCount;
        this.rowCount = rowCount;
        this.inputNames = inputNames;
        this.outputNames = outputNames;
        this.rows = rows;
    }

    public TrueTable(Parcel in) {
        inputCount = in.readInt();
        rowCount = in.readInt();
        inputNames = in.createStringArray();
        outputNames = in.createStringArray();

        // readParcelableArray returns Parcelable[], which is copied into a TableRowData[] so it
        // can be wrapped in an ArrayList.
        Parcelable[] p = in.readParcelableArray(TableRowData.class.getClassLoader());
        TableRowData[] r = Arrays.copyOf(p, p.length, TableRowData[].class); // cast explicitly
        rows = new ArrayList<>(Arrays.asList(r));
    }

    public static final Creator<TrueTable> CREATOR = new Creator<TrueTable>() {
        @Override
        public TrueTable createFromParcel(Parcel in) {
            return new TrueTable(in);
        }

        @Override
        public TrueTable[] newArray(int size) {
            return new TrueTable[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the reads in the Parcel constructor.
        dest.writeInt(inputCount);
        dest.writeInt(rowCount);
        dest.writeStringArray(inputNames);
        dest.writeStringArray(outputNames);

        TableRowData[] r = new TableRowData[rows.size()];
        dest.writeParcelableArray(rows.toArray(r), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTableString() {
        StringBuilder s = new StringBuilder();

        // ----- headers -----
        int max_len = getMaxNameLength();
        for (int i = 0; i < max_len; i++) {
            s.append(repeatChar(' ', 2));
            for (int j = 0; j < inputNames.length; j++) {
                String in_j = inputNames[j];
                if (i < in_j.length()) {
                    s.append(in_j.charAt(i));
                    s.append(' ');
                } else {
                    s.append("  ");
                }
            }
            s.append("  ");
            for (int j = 0; j < outputNames.length; j++) {
                String out_j = outputNames[j];
                if (i < out_j.length()) {
                    s.append(out_j.charAt(i));
                    s.append(' ');
                } else {
                    s.append("  ");
                }
            }

            s.append("\n");
        }

        s.append(repeatChar(' ', 2));
        // Two characters per column plus two for the gap between inputs and outputs; for example,
        // 2 inputs and 1 output give 8 dashes.
        int str_len = 2 * (this.inputNames.length + this.outputNames.length) + 2;
        s.append(repeatChar('-', str_len));
        s.append("\n");

        // ----- rows -----
        for (int i = 0; i < rowCount; i++) {
            s.append(repeatChar(' ', 2));
            TableRowData row = rows.get(i);
            // Columns are counted by the name arrays, so each row's arrays must be at least that
            // long.
            for (int j = 0; j < inputNames.length; j++) {
                s.append(row.inputValues[j]);
                s.append(' ');
            }
            s.append("  ");
            for (int j = 0; j < outputNames.length; j++) {
                s.append(row.outputValues[j]);
                s.append(' ');
            }
            s.append("\n");
        }

        s.append(repeatChar(' ', 2));
        s.append(repeatChar('-', str_len));
        s.append("\n\n");

        return s.toString();
    }

    public int getMaxNameLength() {
        int max = 0;
        for (int i = 0; i < inputNames.length; i++) {
            if (inputNames[i].length() > max) {
                max = inputNames[i].length();
            }
        }
        for (int i = 0; i < outputNames.length; i++) {
            if (outputNames[i].length() > max) {
                max = outputNames[i].length();
            }
        }
        return max;
    }

    public int getOutputCount() {
        return outputNames.length;
    }

    /**
     * Get list of minterms that is output 1 for specific output
     *
     * @param index index of output
     * @return array of minterms that represent "1"
     */
    public int[] getMintermIndices(int index) {
        // An out-of-range output index yields an empty array. Otherwise, if rows 1 and 2 have '1'
        // in this output, the result is {1, 2}.
        if ((index >= 0) && (index < outputNames.length)) {
            List<Integer> mintermList = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                TableRowData r = rows.get(i);
                if (r.isOutputOne(index)) {
                    mintermList.add(i);
                }
            }
            int[] minterms = new int[mintermList.size()];
            for (int i = 0; i < mintermList.size(); i++) {
                minterms[i] = mintermList.get(i);
            }
            return minterms;
        }
        return new int[]{};
    }

    /**
     * Get list of dontcares that is output d for specific output
     *
     * @param index index of output
     * @return array of dontcares that represent "d"
     */
    public int[] getDontCareIndices(int index) {
        // Same scan as getMintermIndices, but it collects rows marked 'd'.
        if ((index >= 0) && (index < outputNames.length)) {
            List<Integer> dontCareList = new ArrayList<Integer>();
            for (int i = 0; i < rows.size(); i++) {
                TableRowData r = rows.get(i);
                if (r.isDontCare(index)) {
                    dontCareList.add(i);
                }
            }
            int[] dontcares = new int[dontCareList.size()];
            for (int i = 0; i < dontCareList.size(); i++) {
                dontcares[i] = dontCareList.get(i);
            }
            return dontcares;

        }
        return new int[]{};
    }

    public String getEquations() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < outputNames.length; i++) {
            int[] ones = getMintermIndices(i);
            int[] dontCares = getDontCareIndices(i);
            // The number of variables is the number of input names, not inputCount.
            QuineMcCluskey qm = new QuineMcCluskey(ones, dontCares, inputNames.length);
            // An output with no 1 rows is written as "0" without calling solve.
            String sbooleanEqu = ones.length == 0 ? "0" : qm.solve();
            String writtenEqu = expandExpression(sbooleanEqu);
            builder.append(outputNames[i] + " = ( " + writtenEqu + " )\n");
        }
        return builder.toString();
    }

    /**
     * Replace letter in 1 equation with terms
     *
     * @param boolEqu equation with letters
     * @return equation in terms
     */
    public String expandExpression(String boolEqu) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < boolEqu.length(); i++) {
            char c = boolEqu.charAt(i);

            // Complement marks, spaces, '+' and the constants 0 and 1 pass through unchanged. Any
            // other character is treated as a variable letter, offset from 'A'.
            if (c == '\'' || c == ' '|| c == '+' || c == '0' || c == '1' ) {
                builder.append(c);
            } else {
                int input_index = c - 'A';
                // Multi-character names are bracketed so that a following complement mark applies
                // to the whole name. With inputs X, Y, Sel, "AB' + C" becomes "XY' + (Sel)".
                boolean use_bracket = inputNames[input_index].length() > 1;
                if (use_bracket) {
                    builder.append("(");
                    builder.append(inputNames[input_index]);
                    builder.append(")");
                } else {
                    builder.append(inputNames[input_index]);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Lists the input names and then the output names, each under a localized label.
     */
    public String getSummary(Context ctx) {
        StringBuilder s = new StringBuilder();

        s.append(ctx.getString(R.string.input) + " :\n   ");
        for (int i = 0; i < inputNames.length; i++) {
            s.append(inputNames[i] + " ");
        }
        s.append("\n\n");

        s.append(ctx.getString(R.string.output) + " :\n   ");
        for (int i = 0; i < outputNames.length; i++) {
            s.append(outputNames[i] + " ");
        }
        s.append("\n");

        return s.toString();
    }

    /**
     * Appends c until the string reaches len characters; a len of 0 returns an empty string.
     */
    public String repeatChar(char c, int len) {
        String s = "";
        while (s.length() != len) {
            s += String.valueOf(c);
        }
        return s;
    }


}
