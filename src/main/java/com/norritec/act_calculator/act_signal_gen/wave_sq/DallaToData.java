/*
 * Holds a square-wave setting: fundamental and sampling frequency in Hz, a sample count, and a
 * list of harmonics. Each harmonic k is odd and has amplitude 4/(π·k), the Fourier series of a
 * square wave. The settings screen edits it through the public fields, addHarmonic and
 * removeLastHarmonic, then passes it around as a Parcelable. computeWaveform sums the harmonics
 * into samples, and the text methods render the formula, resolution and summary for display.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.norritec.act_calculator.act_signal_gen.wave_sq;

import static java.lang.Math.PI;
import static java.lang.Math.sin;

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

public class DallaToData implements Parcelable {
    /**
     * Fundamental frequency in Hz; each harmonic's frequency is this times its harmonic number.
     */
    public int fo;
    /**
     * Sampling rate in Hz, used as the divisor for sample times and for resolution.
     */
    public int fs;
    public int samples;
    /**
     * Kept in harmonic order: each add appends the next odd harmonic and each removal drops the
     * last one.
     */
    public ArrayList<HarmonicsData> harmonics;
    final String tag = "EECAL";

    public DallaToData(Myapp app) {
        // The defaults give 8000 / 512 = 15.6 Hz resolution and 20 samples per 400 Hz period.
        this.fo = 400;
        this.fs = 8000;
        this.samples = 512;
        harmonics = new ArrayList<>();
        if (LicenseCheck.isPro(app)) {
            // PI is a double, so 4 / PI is computed in floating point: about 1.2732 for the
            // fundamental and 0.4244 for the third harmonic.
            harmonics.add(new HarmonicsData(1, 4 / PI));
            harmonics.add(new HarmonicsData(3, 4 / PI / 3));
            harmonics.add(new HarmonicsData(5, 4 / PI / 5));
            harmonics.add(new HarmonicsData(7, 4 / PI / 7));
            harmonics.add(new HarmonicsData(9, 4 / PI / 9));
        } else {
            harmonics.add(new HarmonicsData(1, 4 / PI));
            harmonics.add(new HarmonicsData(3, 4 / PI / 3));
            harmonics.add(new HarmonicsData(5, 4 / PI / 5));
            harmonics.add(new HarmonicsData(7, 4 / PI / 7));
        }
    }

    // IncDec button
    public boolean removeLastHarmonic() {
        boolean b = true;
        int last = harmonics.size();
        // A single-harmonic list is left intact and reported as false.
        if (last == 1) {
            return false;   // don't delete the only remaining harmonic

        }
        int index_last = last - 1;
        harmonics.remove(index_last);

        // Also false right after dropping to one, for example 2 to 1, so the caller can stop
        // further removal; going from 3 to 2 returns true.
        if (harmonics.size()==1)
        {
            b=false;
        }
        return b;
    }

    // detail description
    public String getDescription(Context c)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(c.getString(R.string.square_wave)+ " : " + samples + " " + c.getString(R.string.samples) + " fs=" + fs + " Hz fo=" + fo + " Hz ");
        sb.append("(y = ");
        for (int i = 0; i < harmonics.size(); i++) {
            HarmonicsData a = harmonics.get(i);
            // Each term reads like "1.2732 x 1fo ", with the decimal separator set by the default
            // locale.
            sb.append(String.format(Locale.getDefault(), "%.4f", a.amplitude) + " x " + a.harmonic + "fo ");
            // "+" goes only between terms, never after the last one.
            if (i != harmonics.size() - 1) {
                sb.append("+");
            }
        }
        sb.append(")");
        return sb.toString();
    }

    public ArrayList<Double> computeWaveform() {
        ArrayList<Double> waveform = new ArrayList<>();

        for (int n = 0; n < samples; n++) {
            // The cast happens before the division, so n / fs is floating point; with fs 8000,
            // sample 1 falls at 0.000125 s.
            double t = (double) n * 1 / fs;
            double v = 0;

            for (int i = 0; i < harmonics.size(); i++) {
                HarmonicsData h = harmonics.get(i);
                // Each harmonic adds amplitude times sin(2π·fo·k·t).
                v += h.amplitude * sin(2 * PI * fo * t * h.harmonic);
            }
            waveform.add(v);
        }
        return waveform;
    }

    public String getResolutionText(Context c)
    {
        // Bin width fs / samples in double: 8000 / 512 = 15.625, printed as 15.6.
        double resolution = 1.0 * fs / samples;
        String s = String.format(Locale.getDefault(), c.getString(R.string.resolution)+ " : %.1f Hz", resolution);
        return s;
    }

    //  get summary content
    public String getInfoText(Context c)
    {
        String s="";
        s += "fo = " + String.format(Locale.getDefault(),"%d",fo) + " Hz\r\n";
        s += "fs = " + String.format(Locale.getDefault(),"%d",fs) + " Hz\r\n";
        s += samples + " samples\r\n";
        double resolution = 1.0 * fs / samples;
        s += c.getString(R.string.resolution)+" = " + String.format(Locale.getDefault(),"%.1f",resolution) + " Hz\r\n";
        return s;
    }

    public String getFormulaText()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("y = ");
        for (int i = 0;i<harmonics.size();i++)
        {
            HarmonicsData d= harmonics.get(i);
            sb.append(String.format(Locale.getDefault(),"%.4f",d.amplitude) + " x " + d.harmonic +"fo ");
            if (i!=harmonics.size()-1)
            {
                sb.append("+");
            }
        }

        return sb.toString();
    }

    public boolean addHarmonic(Myapp app)
    {
        // next is the current count, so the new term is harmonic 2·next+1; with 4 terms this adds
        // the 9th at 4/(9π) ≈ 0.1415.
        int next=harmonics.size();
        if (LicenseCheck.isPro(app)) {
            harmonics.add(new HarmonicsData(next*2+1,4/PI/(next*2+1)));
        } else {
            int n = LicenseCheck.getMaxHarmonics(app);
            // Outside pro mode nothing is added once the list holds one more than getMaxHarmonics
            // returns.
            if (harmonics.size()==n+1)
            {
                return false;
            } else {
                harmonics.add(new HarmonicsData(next*2+1,4/PI/(next*2+1)));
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
        // Written in the order fo, fs, samples, harmonics; the Parcel constructor reads them back
        // in this same order.
        parcel.writeInt(fo);
        parcel.writeInt(fs);
        parcel.writeInt(samples);

        HarmonicsData[] s_array = new HarmonicsData[harmonics.size()];
        s_array = harmonics.toArray(s_array);
        parcel.writeParcelableArray(s_array, i);
    }

    public static final Parcelable.Creator<DallaToData> CREATOR = new Parcelable.Creator<DallaToData>()
    {
        public DallaToData createFromParcel(Parcel inparcel)
        {
            return new DallaToData(inparcel);
        }

        public DallaToData[] newArray(int size)
        {
            return new DallaToData[size];
        }
    };

    public DallaToData(Parcel inparcel)
    {
        this.fo = inparcel.readInt();
        this.fs = inparcel.readInt();
        this.samples = inparcel.readInt();

        // Passes the HarmonicsData class loader so the stored items can be rebuilt.
        Parcelable[] s_array = inparcel.readParcelableArray(HarmonicsData.class.getClassLoader());
        // Converts the generic Parcelable[] into a typed array for Arrays.asList.
        HarmonicsData[] harmonicArray = Arrays.copyOf(s_array, s_array.length, HarmonicsData[].class);
        // Wrapped in a new ArrayList because the list returned by Arrays.asList is fixed-size, and
        // addHarmonic and removeLastHarmonic need add and remove.
        harmonics = new ArrayList<HarmonicsData>(Arrays.asList(harmonicArray ));
    }
}
