/*
 * Carries one analysis entry between screens as a Parcelable. type is a bit set that hasOctave,
 * hasPython and hasSpreadsheet test, and the Parcel constructor reads fields in the exact order
 * writeToParcel writes them.
 */
package com.norritec.act_resource.act_cir_analysis;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One circuit analysis: its title, the tools it uses (type: 1 = Octave, 2 = Python,
 * 4 = spreadsheet, added together), its html page, its attachment file (both under assets) and
 * whether the attachment needs Pro.
 */
public class AnalysisData implements Parcelable {
    /**
     * The flags are distinct powers of two, so they combine. For example, type 5 is OCTAVE +
     * SPREADSHEET: hasOctave and hasSpreadsheet are true, and hasPython is false because 5 & 2 =
     * 0.
     */
    public static final int OCTAVE = 1, PYTHON = 2, SPREADSHEET = 4;
    String title = "";
    int type = 0;
    String htmlAsset = "";
    String attachmentAsset = "";
    boolean proOnly = false;

    /**
     * The empty constructor keeps the empty strings and type 0, so every has check returns false.
     */
    public AnalysisData() {
    }

    public AnalysisData(String title, int type, String htmlAsset, String attachmentAsset, boolean proOnly) {
        this.title = title;
        this.type = type;
        this.htmlAsset = htmlAsset;
        this.attachmentAsset = attachmentAsset;
        this.proOnly = proOnly;
    }

    public boolean hasOctave() {
        return (type & OCTAVE) != 0;
    }

    public boolean hasPython() {
        return (type & PYTHON) != 0;
    }

    public boolean hasSpreadsheet() {
        return (type & SPREADSHEET) != 0;
    }

    /**
     * Any reordering here or in writeToParcel shifts every later field.
     */
    protected AnalysisData(Parcel in) {
        title = in.readString();
        type = in.readInt();
        htmlAsset = in.readString();
        attachmentAsset = in.readString();
        // The flag travels as an int, and any nonzero value reads back as true.
        proOnly = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(htmlAsset);
        dest.writeString(attachmentAsset);
        dest.writeInt(proOnly ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnalysisData> CREATOR = new Creator<AnalysisData>() {
        @Override
        public AnalysisData createFromParcel(Parcel in) {
            return new AnalysisData(in);
        }

        @Override
        public AnalysisData[] newArray(int size) {
            return new AnalysisData[size];
        }
    };
}
