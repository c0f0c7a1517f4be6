package com.norritec.act_calculator.act_signal_gen.signal_common;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

/**
 * One harmonic entry made of an integer harmonic number and the amplitude of its sine. It is
 * Parcelable so it can pass between components.
 */
public class HarmonicsData implements Parcelable {
    public int harmonic;

    public double amplitude;  //amplitude of this sine
    final String appName="EECAL";

    public HarmonicsData(int harmonic, double amp) {
        this.harmonic = harmonic;
        amplitude = amp;
    }

    public String describeHarmonic(Context ctx, int fundamentalHz) {
        // The translated amplitude text becomes part of the format string, so it must not contain
        // %. For example, harmonic 3 and fundamentalHz 50 print "3 fo = 150 Hz".
        String s = String.format(Locale.getDefault(), "%d fo = %d Hz , " + ctx.getString(R.string.amplitude) + " = %04f", harmonic, harmonic * fundamentalHz, amplitude);
        return s;
    }

    public String describeFundamental(Context ctx) {
        String s = String.format(Locale.getDefault(), "%d fo , %s = %04f", harmonic, ctx.getString(R.string.amplitude), amplitude);
        return s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(harmonic);
        parcel.writeDouble(amplitude);
    }

    public static final Parcelable.Creator<HarmonicsData> CREATOR = new Parcelable.Creator<HarmonicsData>() {
        public HarmonicsData createFromParcel(Parcel in) {
            return new HarmonicsData(in);
        }

        public HarmonicsData[] newArray(int size) {
            return new HarmonicsData[size];
        }
    };

    /**
     * Reads an int then a double, the order writeToParcel writes them. Changing one side alone
     * corrupts both fields.
     */
    public HarmonicsData(Parcel parcel) {
        harmonic = parcel.readInt();
        amplitude = parcel.readDouble();
    }

}
