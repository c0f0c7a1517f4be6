/*
 * Holds a frequency in MHz and derives a half-wave dipole length from it, 468 divided by the
 * frequency in feet, which can then be converted to centimetres. The length is formatted at a
 * chosen precision and switches to scientific notation for very small values. The length methods
 * share one formatter, and Parcelable support writes and reads the single frequency value.
 */
package com.norritec.group_rf.act_dipole_ant;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class DipoleAnt implements Parcelable {
    public static double CM_PER_FOOT = 30.48;
    /**
     * Stored in MHz; formatLength divides by it, so callers keep it non-zero.
     */
    double frequency = 0.0;

    public DipoleAnt(double frequencyMHz) {
        this.frequency = frequencyMHz;
    }


    /**
     * find the length of the dipole
     */
    private String formatLength(int precision, boolean inFeet) {
        double length;

        // 468/f gives feet. For example, 98 MHz gives 4.78 feet,
        // and times 30.48 gives 145.56 cm.
        length = 468.0 / frequency;
        if (!inFeet) {
            length = length * CM_PER_FOOT;
        }

        String str_format_string = "%." + precision + "f";
        String str_format_string_sci = "%." + precision + "e";
        // Lengths below 10 to the minus precision switch to scientific notation: with precision 2
        // the threshold is 0.01, so 100000 MHz gives 0.00468 feet and prints "4.68e-03".
        double value_to_check = Math.pow(10, -precision);
        if (length < value_to_check) {
            return String.format(Locale.getDefault(), str_format_string_sci, length);
        } else {
            return String.format(Locale.getDefault(), str_format_string, length);
        }
    }

    public String frequencyText() {
        // Java's double-to-string form, so 98 shows as "98.0".
        String s = frequency + "";
        return s;
    }

    /**
     * get the length of antenna in foot
     */
    public String lengthFeet(int precision) {
        return formatLength(precision, true);
    }

    /**
     * get the length of a dipole in cm
     */
    public String lengthCm(int precision) {
        return formatLength(precision, false);
    }

    /**
     * set the frequency of antenna
     */
    public void setFrequency(double frequencyMHz) {
        this.frequency = frequencyMHz;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(frequency);
    }

    public static final Parcelable.Creator<DipoleAnt> CREATOR = new Creator<DipoleAnt>() {
        @Override
        public DipoleAnt createFromParcel(Parcel source) {
            return new DipoleAnt(source);
        }

        @Override
        public DipoleAnt[] newArray(int size) {
            return new DipoleAnt[size];
        }
    };

    /**
     * Reads the single double written by writeToParcel.
     */
    public DipoleAnt(Parcel parcel) {
        frequency = parcel.readDouble();
    }
}
