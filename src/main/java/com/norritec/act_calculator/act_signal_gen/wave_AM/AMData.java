/*
 * Holds amplitude-modulation settings (modulating and carrier frequency and amplitude, sample
 * rate, sample count), generates the sampled waveform, and formats text summaries of the settings.
 * It is Parcelable so the settings can travel between activities, and writeToParcel and the Parcel
 * constructor must keep the same field order. The defaults give fs=300 Hz against fc=100 Hz, which
 * passes isSampleRateValid.
 */
package com.norritec.act_calculator.act_signal_gen.wave_AM;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Locale;

public class AMData  implements Parcelable {
    public int modulationFrequency = 10;
    public int carrierFrequency = 100;
    public double modulationAmplitude = 1;  //vpeak of modulation amplitude
    public double carrierAmplitude = 2;   //vpeak of carrier amplitude
    public int sampleRate = 300;   //unit: Hz
    public int sampleCount = 256;

    final String appName="EECAL";

    public AMData() {

    }

    /**
     * Requires fs to be at least twice fc, and equality passes; fc=100 needs fs of 200 or more.
     */
    public boolean isSampleRateValid() {
        if (sampleRate >= (getCarrierFrequency() * 2))
            return true;
        else
            return false;
    }

    public String describeWave() {
        String str = "";

        String s = "Amplitude modulation" + " : ";
        s += sampleCount + " samples" + " ";
        s += "fs=" + sampleRate + " Hz" + " ";
        s += "fm=" + modulationFrequency + " Hz" + " ";
        s += "fc=" + carrierFrequency + " Hz" + " ";
        s += "Am=" + String.format(Locale.getDefault(), "%.3fV", modulationAmplitude) + " ";
        s += "Ac=" + String.format(Locale.getDefault(), "%.3fV", carrierAmplitude);
        str += s;
        return str;
    }

    public ArrayList<Double> generateSamples() {
        ArrayList<Double> points = new ArrayList<>();
        double st;   //sample time
        for (int i = 0; i < sampleCount; i++) {
            // Sample time is i/fs seconds, so i=3 at fs=300 gives 0.01 s; the 1.0 forces
            // floating-point division.
            st = 1.0 * i / sampleRate;
            // sidebands: (Am/Ac) * Ac/2 * [cos(wc-wm)t - cos(wc+wm)t]
            // carrier:   Ac * sin(wc*t)

            double y = (modulationAmplitude / carrierAmplitude) * carrierAmplitude / 2.0 * (Math.cos(2 * Math.PI * (carrierFrequency - modulationFrequency) * st) - Math.cos(2 * Math.PI * (carrierFrequency + modulationFrequency) * st));

            // The carrier term is added to the sideband sum; with carrierAmplitude zero the
            // sideband factor becomes Am/0 times 0, so every sample is NaN.
            y += carrierAmplitude * Math.sin(2 * Math.PI * carrierFrequency * st);
            points.add(y);
        }
        return points;
    }

    /**
     * Frequency resolution string.
     */
    public String describeResolution() {
        // Bin spacing is fs/N; the defaults give 300/256 = 1.171875, printed as 1.2.
        double resolution = sampleRate * 1.0 / sampleCount;
        String str = String.format(Locale.getDefault(), "Frequency resolution : %.1f", resolution);
        return str;
    }

    /**
     * Multi-line summary shown on the main screen, ending with the same fs/N resolution as
     * describeResolution.
     */
    public String describeSettings() {
        String str = "";
        str += String.format(Locale.getDefault(), "fm=%d Hz, amplitude=%.3fv", modulationFrequency, modulationAmplitude) + "\r\n";
        str += String.format(Locale.getDefault(), "fc=%d Hz, amplitude=%.3fv", carrierFrequency, carrierAmplitude) + "\r\n";
        str += String.format(Locale.getDefault(), "fs=%d Hz", sampleRate) + "\r\n";
        str += sampleCount + " samples" + "\r\n";
        str += "Resolution = " + String.format(Locale.getDefault(), "%.1f", 1.0 * sampleRate / sampleCount) + " Hz" + "\r\n";
        return str;
    }

    public int getCarrierFrequency() {
        return carrierFrequency;
    }

    @Override
    public String toString() {
        String ss = "";
        String s = "fm=" + modulationFrequency + " ";
        ss += s;
        s = "fc=" + carrierFrequency + " ";
        ss += s;
        s = "fs=" + sampleRate + " ";
        ss += s;
        s = "samples=" + sampleCount;
        ss += s;
        return ss;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(modulationFrequency);
        parcel.writeInt(carrierFrequency);
        parcel.writeDouble(modulationAmplitude);
        parcel.writeDouble(carrierAmplitude);
        parcel.writeInt(sampleRate);
        parcel.writeInt(sampleCount);
    }

    public static final Creator<AMData> CREATOR = new Parcelable.Creator<AMData>() {
        public AMData createFromParcel(Parcel in) {
            return new AMData(in);
        }

        public AMData[] newArray(int size) {
            return new AMData[size];
        }
    };

    /**
     * Reads the ints and doubles in exactly the interleaved order writeToParcel wrote them.
     */
    public AMData(Parcel parcel) {
        modulationFrequency = parcel.readInt();
        carrierFrequency = parcel.readInt();
        modulationAmplitude = parcel.readDouble();
        carrierAmplitude = parcel.readDouble();
        sampleRate = parcel.readInt();
        sampleCount = parcel.readInt();
    }
}
