/*
 * Stores one tone, an integer frequency and a double amplitude, which the multi-tone settings use
 * both for sample generation and for formula text. As a Parcelable it writes frequency and then
 * amplitude, and the Parcel constructor reads them in that same order.
 */
package com.norritec.act_calculator.act_signal_gen.wave_multtone;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * One tone of a multi-tone signal: frequency in Hz and amplitude.
 */
public class ToneData implements Parcelable {
    final String appName = "EECAL";
    public int frequency;
    public double amplitude;

    public ToneData(int freq, double ampl) {
        this.frequency = freq;
        this.amplitude = ampl;
    }

    public String getLabel(Context context) {
        return String.format(Locale.getDefault(), "%04f x %d Hz", amplitude, frequency);
    }

    // Parcel
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.frequency);
        parcel.writeDouble(this.amplitude);
    }

    /**
     * Reads must mirror the order in writeToParcel, int before double; swapping them would misread
     * this tone and every value after it in the parcel.
     */
    public ToneData(Parcel in) {
        this.frequency = in.readInt();
        this.amplitude = in.readDouble();
    }

    public static final Creator<ToneData> CREATOR = new Creator<ToneData>() {
        @Override
        public ToneData createFromParcel(Parcel in) {
            return new ToneData(in);
        }

        @Override
        public ToneData[] newArray(int size) {
            return new ToneData[size];
        }
    };
}
