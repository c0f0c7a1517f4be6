/*
 * Holds one truth-table row as char arrays of input bits and output values. Its accessors return
 * an empty string or false for indices past the end. It is Parcelable so rows can travel inside a
 * TrueTable. writeToParcel and the Parcel constructor must keep the same order: inputs first, then
 * outputs.
 */
package com.norritec.act_digital_circuit.act_min_boolean_fn_ex;

import android.os.Parcel;
import android.os.Parcelable;

/** 1 row of truth table */
public class TableRowData implements Parcelable {
    char[] inputValues;         // '1', '0'
    char[] outputValues;        // '1', '0' or 'd' (don't care)

    public TableRowData(char[] input, char[] output) {
        // Stores the given arrays themselves, so later changes by the caller show through.
        this.inputValues = input;
        this.outputValues = output;
    }

    /**
     * Builds a row of the given widths with every input and output set to '0'.
     */
    public TableRowData(int nInput, int nOutput) {
        inputValues = new char[nInput];
        outputValues = new char[nOutput];
        for (int i = 0; i < nInput; i++) {
            inputValues[i] = '0';
        }
        for (int i = 0; i < nOutput; i++) {
            outputValues[i] = '0';
        }
    }

    public TableRowData(Parcel in) {
        inputValues = in.createCharArray();
        outputValues = in.createCharArray();
    }

    public static final Parcelable.Creator<TableRowData> CREATOR = new Parcelable.Creator<TableRowData>() {
        @Override
        public TableRowData createFromParcel(Parcel in) {
            return new TableRowData(in);
        }

        @Override
        public TableRowData[] newArray(int size) {
            return new TableRowData[size];
        }
    };

    public String getInputValue(int index) {
        // An index at or past the end yields an empty string, so callers can ask for columns this
        // row lacks.
        if (index < inputValues.length) {
            return String.valueOf(inputValues[index]);
        } else {
            return "";
        }
    }

    public String getOutputValue(int index) {
        if (index < outputValues.length) {
            return String.valueOf(outputValues[index]);
        } else {
            return "";
        }
    }

    /**
     * Returns false for an out-of-range index, and for a 'd' value, which is not counted as 1.
     */
    public boolean isOutputOne(int index) {
        boolean bResult = false;
        if (index >= 0) {
            if (index < outputValues.length) {
                return outputValues[index] == '1';
            }
        }
        return bResult;
    }

    /**
     * Returns false for an out-of-range index, and true only for the 'd' marker.
     */
    public boolean isDontCare(int index) {
        boolean bResult = false;
        if (index >= 0) {
            if (index < outputValues.length) {
                return outputValues[index] == 'd';
            }
        }
        return bResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the reads in the Parcel constructor.
        dest.writeCharArray(inputValues);
        dest.writeCharArray(outputValues);
    }
}
