/*
 * Holds the settings of a signal built as a sum of sine harmonics of one fundamental, turns them
 * into display text and sample values, and passes them between components as a Parcelable.
 * describe and equationText write the harmonics list as a formula. computeSamples evaluates the
 * same list at sampleCount instants spaced 1/sampleRateHz apart. resolutionText and settingsText
 * derive the bin width sampleRateHz / sampleCount, and the Parcel constructor reads fields in the
 * order writeToParcel writes them.
 */
package com.norritec.act_calculator.act_signal_gen.wave_sine;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.act_calculator.act_signal_gen.signal_common.HarmonicsData;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.LicenseCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class SineData implements Parcelable {
    final String tag = "EECAL";
    public int fundamentalHz = 400;
    public int sampleRateHz = 6000;
    public int sampleCount = 256;
    /**
     * Each entry pairs a harmonic multiple of fundamentalHz with its amplitude; the text and
     * sample methods walk the entries in list order.
     */
    public ArrayList<HarmonicsData> harmonics = new ArrayList<HarmonicsData>();


    public SineData() {
        // The defaults give y = 0.5·sin at 1×fo plus 0.75·sin at 3×fo.
        harmonics.add(new HarmonicsData(1, 0.5));
        harmonics.add(new HarmonicsData(3, 0.75));
    }

    public String describe(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.sine_wave) + " : " + sampleCount + " " + context.getString(R.string.samples) + " fs=" + sampleRateHz + " Hz fo=" + fundamentalHz + " Hz ");
        sb.append("(y = ");
        for (int i = 0; i < harmonics.size(); i++) {
            HarmonicsData hd = harmonics.get(i);
            sb.append(String.format(Locale.getDefault(), "%.4f", hd.amplitude) + " x " + hd.harmonic + "fo ");
            // A plus sign goes between terms only, so in a locale with a dot decimal the defaults
            // read 0.5000 x 1fo +0.7500 x 3fo.
            if (i != harmonics.size() - 1) {
                sb.append("+");
            }
        }
        sb.append(")");

        return sb.toString();
    }

    public ArrayList<Double> computeSamples() {
        ArrayList<Double> values = new ArrayList<>();

        for (int n = 0; n < sampleCount; n++) {
            // Sample n sits at n / fs seconds; with the defaults, n = 3 gives 3 / 6000 = 0.0005 s.
            double t = n * 1.0 / sampleRateHz;
            double y = 0;
            for (int i = 0; i < harmonics.size(); i++) {
                HarmonicsData hd = harmonics.get(i);
                // The phase is 2π·fo·harmonic·t, so at t = 0.0005 s the third harmonic of 400 Hz
                // is at 2π·1200·0.0005 = 1.2π.
                y += hd.amplitude * Math.sin(2 * Math.PI * fundamentalHz * t * hd.harmonic);
            }
            values.add(y);
        }

        return values;
    }

    public String resolutionText(Context c) {
        String text;

        // Multiplying by 1.0 forces double division: 6000 / 256 gives 23.4375, shown as 23.4 Hz,
        // and a zero sampleCount yields Infinity rather than an exception.
        double resolution = 1.0 * sampleRateHz / sampleCount;
        text = c.getString(R.string.resolution) + String.format(Locale.getDefault(), " : %.1f Hz", resolution);

        return text;
    }

    public String settingsText(Context c) {
        String s = "";

        s += ("fo = " + String.format(Locale.getDefault(), "%d", fundamentalHz) + " Hz\r\n");
        s += ("fs = " + String.format(Locale.getDefault(), "%d", sampleRateHz) + " Hz\r\n");
        s += (sampleCount + " " + c.getString(R.string.samples) + "\r\n");
        s += (c.getString(R.string.resolution) + " = " + String.format(Locale.getDefault(), "%.1f", 1.0 * sampleRateHz / sampleCount) + " Hz\r\n");
        return s;
    }

    public String equationText() {
        StringBuilder sb = new StringBuilder();
        sb.append("y = ");
        for (int i = 0; i < harmonics.size(); i++) {
            HarmonicsData hd = harmonics.get(i);
            sb.append(String.format(Locale.getDefault(), "%.4f", hd.amplitude) + " x " + hd.harmonic + "fo ");
            if (i != harmonics.size() - 1) {
                sb.append("+");
            }
        }
        return sb.toString();
    }

    public boolean addHarmonic(Myapp app, HarmonicsData hnew) {
        this.harmonics.size();
        if (LicenseCheck.isPro(app)) {
            this.harmonics.add(hnew);
        } else {
            int licenseStatus = LicenseCheck.getFreeLimit(app);
            // For a free license the add is refused only when the list holds exactly the free
            // limit plus one; with a limit of 2, a fourth harmonic is refused once three are
            // stored.
            if (this.harmonics.size() == licenseStatus + 1)
            {
                return false;
            } else {
                this.harmonics.add(hnew);
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the read order in the Parcel constructor, and changing one without
        // the other corrupts the restored values.
        parcel.writeInt(fundamentalHz);
        parcel.writeInt(sampleRateHz);
        parcel.writeInt(sampleCount);

        HarmonicsData[] hd_array = new HarmonicsData[harmonics.size()];
        parcel.writeParcelableArray(harmonics.toArray(hd_array), i);
    }

    public static final Creator<SineData> CREATOR = new Creator<SineData>() {
        @Override
        public SineData createFromParcel(Parcel parcel) {
            return new SineData(parcel);
        }

        @Override
        public SineData[] newArray(int i) {
            return new SineData[i];
        }
    };


    public SineData(Parcel parcel) {
        fundamentalHz = parcel.readInt();
        sampleRateHz = parcel.readInt();
        sampleCount = parcel.readInt();

        Parcelable[] parcelables = parcel.readParcelableArray(HarmonicsData.class.getClassLoader());
        // Converts the untyped array to HarmonicsData[]; an element of another type would throw
        // ArrayStoreException.
        HarmonicsData[] hd_array = Arrays.copyOf(parcelables, parcelables.length, HarmonicsData[].class);
        // Wrapping the array in a new ArrayList gives a resizable list, since Arrays.asList alone
        // is fixed-size and addHarmonic would then fail.
        harmonics = new ArrayList<HarmonicsData>(Arrays.asList(hd_array));
    }
}
