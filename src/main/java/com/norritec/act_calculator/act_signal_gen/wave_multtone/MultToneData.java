/*
 * Holds the settings of a multi-tone signal and turns them into samples and display text.
 * generateSamples builds sampleCount samples spaced 1/sampleRate seconds apart, and each sample is
 * the sum of every tone's amplitude times a sine at that tone's frequency. getTitle, getFormula,
 * getResolutionText and getInfoText build labels from the same fields. The object moves between
 * components as a Parcelable: it writes sampleRate, then sampleCount, then the tones as an array
 * of ToneData, and the Parcel constructor reads them back in that order.
 */
package com.norritec.act_calculator.act_signal_gen.wave_multtone;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Multi-tone signal settings: sampling rate, number of samples and the list of tones.
 */
public class MultToneData implements Parcelable {
    final String appName = "EECAL";
    public int sampleRate;
    public int sampleCount;
    public ArrayList<ToneData> tones;

    public MultToneData() {
        // The defaults use 6000 Hz sampling and 256 samples, which give a resolution of 6000/256 =
        // 23.4375 Hz. They also add two tones: 500 Hz at amplitude 0.5 and 1000 Hz at amplitude
        // 0.75.
        sampleRate = 6000;
        sampleCount = 256;
        tones = new ArrayList<>();
        tones.add(new ToneData(500, 0.5));
        tones.add(new ToneData(1000, 0.75));
    }

    public String getTitle(Context context) {
        String s = context.getString(R.string.mult_tone);
        s += " : " + sampleCount + " " + context.getString(R.string.samples) + " fs=" + sampleRate + " Hz ";
        s += "(" + getFormula() + ")";
        return s;
    }

    public ArrayList<Double> generateSamples() {
        ArrayList<Double> list = new ArrayList<>();
        for (int x = 0; x < sampleCount; x++) {
            // Sample index divided by rate gives the time in seconds, and the 1.0 factor avoids
            // integer division. With the defaults, x = 3 gives time = 0.0005 s. The 500 Hz term is
            // then 0.5·sin(π/2) = 0.5 and the 1000 Hz term is 0.75·sin(π), about 0, so y is about
            // 0.5.
            double time = 1.0 * x / sampleRate;
            double y = 0;
            for (int i = 0; i < tones.size(); i++) {
                ToneData tone = tones.get(i);
                y += tone.amplitude * Math.sin(2 * Math.PI * time * tone.frequency);
            }
            list.add(y);
        }
        return list;
    }

    public String getResolutionText(Context context) {
        String s = context.getString(R.string.resolution) + " : ";
        // Resolution is fs divided by sample count, done in double, so a sampleCount of 0 gives a
        // non-finite value rather than an exception.
        double resolution = sampleRate * 1.0 / sampleCount;
        return String.format(Locale.getDefault(), s + "%.1f Hz", resolution);
    }

    public String getInfoText(Context context) {
        String s = "";
        s += "fs = " + String.format(Locale.getDefault(), "%d", sampleRate) + " Hz\r\n";
        s += sampleCount + " " + context.getString(R.string.samples) + "\r\n";
        s += context.getString(R.string.resolution) + " = " + String.format(Locale.getDefault(), "%.1f", sampleRate * 1.0 / sampleCount) + " Hz\r\n";
        return s;
    }

    public String getFormula() {
        StringBuilder out = new StringBuilder();
        out.append("y = ");
        for (int i = 0; i < tones.size(); i++) {
            ToneData tone = tones.get(i);
            // Amplitude is shown with four decimals in the default locale, so the defaults read "y
            // = 0.5000 x 500Hz+0.7500 x 1000Hz" and the decimal mark may be a comma. An empty tone
            // list yields just "y = ".
            out.append(String.format(Locale.getDefault(), "%.4f", tone.amplitude) + " x " + tone.frequency + "Hz");
            if (i != tones.size() - 1) {
                out.append("+");
            }
        }
        return out.toString();
    }

    // Parcel
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(sampleRate);
        parcel.writeInt(sampleCount);
        // The list is written as an array of Parcelables. The Parcel constructor reads it with
        // ToneData's class loader and copies it into a ToneData[] before wrapping it in a new
        // ArrayList.
        ToneData[] data = new ToneData[tones.size()];
        parcel.writeParcelableArray(tones.toArray(data), i);
    }

    public MultToneData(Parcel in) {
        sampleRate = in.readInt();
        sampleCount = in.readInt();
        Parcelable[] p = in.readParcelableArray(ToneData.class.getClassLoader());
        ToneData[] tonedata = Arrays.copyOf(p, p.length, ToneData[].class);
        tones = new ArrayList<>(Arrays.asList(tonedata));
    }

    public static final Creator<MultToneData> CREATOR = new Creator<MultToneData>() {
        @Override
        public MultToneData createFromParcel(Parcel in) {
            return new MultToneData(in);
        }

        @Override
        public MultToneData[] newArray(int size) {
            return new MultToneData[size];
        }
    };

}
