/*
 * Holds FM signal parameters, formats them for display, synthesises samples, and travels between
 * activities as a Parcelable. The defaults are fm 30 Hz, fc 200 Hz, fs 2000 Hz, modulation index 2
 * and 512 samples. The settings screen edits the public fields directly, and the generator reads
 * them through the summary, validation and sample methods. writeToParcel and the Parcel
 * constructor must keep the same order and types: int, int, int, double, int.
 */
package com.norritec.act_calculator.act_signal_gen.wave_FM;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Locale;

public class FMData implements Parcelable {

    final String tag = "EECAL";
    public int messageFreq;          //fm = 30Hz
    public int carrierFreq;          //fc = 200Hz
    public int sampleFreq;        //fs
    public double modIndex;          //modulation index
    public int sampleCount;

    public FMData() {
        messageFreq = 30;            //fm
        carrierFreq = 200;           //fc
        sampleFreq = 2000;        //fs
        modIndex = 2;
        sampleCount = 512;
    }

    public boolean isSamplingValid() {
        // Passes when fs is at least twice fc: with the defaults, 2000 is at least 400, so it
        // passes, while fs 399 would fail. The message frequency and modulation index are not
        // considered.
        return ((sampleFreq >= getCarrierFreq() * 2));
    }

    public String getDescription() {
        String s = "";
        s = "Frequency modulation : " + sampleCount + " samples ";
        s += "fs=" + sampleFreq + " Hz ";
        s += "fm=" + messageFreq + " Hz ";
        s += "fc=" + carrierFreq + " Hz ";
        s += "mi=" + modIndex;
        return s;
    }

    //    Return data point for FM
    //    y = cos( 2 * pi * fc* x + modulation_index * sin( 2 * pi * fm *x) )
//    where x is the time (in second)
//    fc is carrier frequency
//    fm is the message frequency
//    fs is the sampling frequency          x=index / fs
    public ArrayList<Double> generateSamples() {
        // Amplitude is fixed at 1, so every value lies between -1 and 1; the list length equals
        // sampleCount, and a count of zero or less gives an empty list.
        ArrayList<Double> v = new ArrayList<Double>();
        for (int i = 0; i < sampleCount; i++) {
            // Multiplying by 1.0 forces floating division, because the int division i / sampleFreq
            // would truncate to 0 for every i below fs. With the defaults, sample 10 lies at 10 /
            // 2000 = 0.005 s.
            double t = i * 1.0 / sampleFreq;
            double value = Math.cos(2 * Math.PI * carrierFreq * t + modIndex * Math.sin(2 * Math.PI * messageFreq * t));
            v.add(value);
        }
        return v;
    }

    public String getResolutionText() {
        // Resolution is fs divided by N: the defaults give 2000 / 512 = 3.90625, shown as 3.9. The
        // division is floating point, so N of 0 yields Infinity or NaN instead of throwing.
        double resolution = sampleFreq * 1.0 / sampleCount;
        return String.format(Locale.getDefault(), "Frequency resolution : %.1f", resolution);
    }

    public String getSummary() {
        // Lines end with CRLF so the generator's info text shows one parameter per line.
        String s1 = String.format(Locale.getDefault(), "fm=%d Hz ", messageFreq) + "\r\n";
        String s2 = String.format(Locale.getDefault(), "fc=%d Hz ", carrierFreq) + "\r\n";
        String s5 = String.format(Locale.getDefault(), "modulatioin index=%.1f", modIndex) + "\r\n";
        String s3 = String.format(Locale.getDefault(), "fs=%d Hz", sampleFreq) + "\r\n";
        String s4 = sampleCount + " samples\r\n";
        String s6 = "Resolution = " + String.format(Locale.getDefault(), "%.1f", (sampleFreq * 1.0 / sampleCount)) + " Hz\r\n";
        return s1 + s2 + s5 + s3 + s4 + s6;
    }

    public int getCarrierFreq() {
        return carrierFreq;
    }

    @Override
    public String toString() {
        String s = "fm=" + messageFreq + " ";
        s += "fc=" + carrierFreq + " ";
        s += "fs=" + sampleFreq + " ";
        s += "mi=" + modIndex + " ";
        s += "samples=" + sampleCount;
        return s;
    }

    //******************** Parcelable ***************************************
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {         //write to parcel
        dest.writeInt(messageFreq);
        dest.writeInt(carrierFreq);
        dest.writeInt(sampleFreq);
        dest.writeDouble(modIndex);
        dest.writeInt(sampleCount);
    }

    /**
     * Required by the Parcelable contract; Bundle.getParcelable uses it to rebuild an FMData
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<FMData> CREATOR
            = new Parcelable.Creator<FMData>() {
        @Override
        public FMData createFromParcel(Parcel in) {
            return new FMData(in);
        }

        @Override
        public FMData[] newArray(int size) {
            return new FMData[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other misreads every field after the change.
     */
    public FMData(Parcel in) {                           //constructor. Read from parcel
        messageFreq = in.readInt();
        carrierFreq = in.readInt();
        sampleFreq = in.readInt();
        modIndex = in.readDouble();
        sampleCount = in.readInt();
    }
}
