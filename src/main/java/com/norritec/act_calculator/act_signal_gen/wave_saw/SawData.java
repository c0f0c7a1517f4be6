/*
 * Holds a sawtooth-wave setting (fundamental and sampling frequency in Hz, a sample count and a
 * list of harmonic number/amplitude pairs) and turns it into samples, text summaries and a Parcel.
 * Harmonic n gets amplitude -(-1)^n/(nπ), both in the default list and when addHarmonic appends
 * the next one, and removeLastHarmonic never shrinks the list below one entry. writeToParcel and
 * the Parcel constructor handle the three ints and then the harmonics array in the same order, and
 * CREATOR hands that constructor to Android.
 */
package com.norritec.act_calculator.act_signal_gen.wave_saw;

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

public class SawData implements Parcelable {
    public int fundamental;             //fundamental frequency (Hz)
    public int samplingFrequency;       //sampling frequency (Hz)
    public int sampleCount;             //sample count
    public ArrayList<HarmonicsData> harmonics;            //harmonics array of parcelable
    final String TAG="EECAL";

    /**
     * Defaults are 400 Hz fundamental, 8000 Hz sampling and 512 samples. Pro gets harmonics 1 to
     * 15, others 1 to 4. For example n=1 gives 1/π ≈ 0.3183 and n=2 gives -1/(2π) ≈ -0.1592, so
     * signs alternate and size falls as 1/n.
     */
    public SawData(Myapp app) {
        //default data
        fundamental = 400;
        samplingFrequency = 8000;
        sampleCount = 512;
        harmonics=new ArrayList<>();
        if (LicenseCheck.isPro(app))
        {
            for (int i = 1; i < 16; i++)
            {
                double amplitude=-Math.pow(-1,i)/(i*Math.PI);
                harmonics.add(new HarmonicsData(i,amplitude));
            }
        }
        else
        {
            for (int i = 1; i < 5; i++)
            {
                double amplitude=-Math.pow(-1,i)/(i*Math.PI);
                harmonics.add(new HarmonicsData(i,amplitude));
            }
        }
    }

    /**
     * Returns true only if more than one entry remains after removing. With 3 entries it returns
     * true; with 2 it removes one and returns false; with 1 it removes nothing and returns false.
     */
    public boolean removeLastHarmonic(){
        boolean b_ret=false;
        int harmonic_count=harmonics.size();
        if (harmonic_count==1) return b_ret;        // avoid remove the first one

        harmonics.remove(harmonic_count-1);          // remove last one
        harmonic_count=harmonics.size();
        if (harmonic_count!=1) b_ret=true;
        return b_ret;
    }

    /**
     * One-line description of the sample settings followed by the harmonic series in parentheses
     */
    public String describe(Context context)
    {
        StringBuilder result = new StringBuilder();
        result.append(context.getString(R.string.sawtooth_wave) + " : " + sampleCount + " " + context.getString(R.string.samples) + " fs=" + samplingFrequency + " Hz fo=" + fundamental + " Hz ");
        result.append("(y = 0.5 + ");
        for (int i=0;i<harmonics.size();i++)
        {
            HarmonicsData h=harmonics.get(i);
            String s=String.format(Locale.getDefault(),"%.4f",h.amplitude) +" x " + h.harmonic + "fo ";
            result.append(s);
            // A "+" goes between terms but not after the last one.
            if (i!=harmonics.size()-1) result.append("+");
        }
        result.append(")");
        return  result.toString();
    }

    /**
     * Compute sawtooth wave samples : y = 0.5 + sum of amplitude * sin(2*pi*fo*harmonic*t)
     */
    public ArrayList<Double> computeWaveform()
    {
        // Sample i is taken at t = i/fs. With the defaults each fundamental period spans 8000/400
        // = 20 samples, so 512 samples cover 25.6 periods. The 0.5 offset is added before the
        // harmonic terms.
        ArrayList<Double> arr=new ArrayList<Double>();
        for (int i=0;i<sampleCount;i++) {
            double t = 1.0 * i / samplingFrequency;

            double sum=0.5;       // offset
            for (int j=0;j<harmonics.size(); j++)
            {
                HarmonicsData h=harmonics.get(j);
                double amp=h.amplitude;
                int harmonic=h.harmonic;
                double y=amp * Math.sin(2*Math.PI *fundamental * t *harmonic);
                sum+=y;
            }
            arr.add(sum);
        }
        return arr;
    }

    public String resolutionText(Context context) {
        // Computed in double from the two ints; the defaults give 8000/512 = 15.625, printed as
        // 15.6 Hz.
        double resolution = 1.0 * samplingFrequency / sampleCount;
        return String.format(Locale.getDefault(), context.getString(R.string.resolution) + " : %.1f Hz", resolution);
    }


    /**
     * Builds four lines, each ended with \r\n: fo, fs, the sample count and the resolution, the
     * last worked out the same way as resolutionText.
     */
    public String summary(Context context){
        String s = "";
        double fresolution = 1.0 * samplingFrequency / sampleCount;
        String resolution_s = context.getString(R.string.resolution);
        String fo_s = "fo = " + String.format(Locale.getDefault(), "%d", fundamental) + " Hz\r\n";
        String fs_s = "fs = " + String.format(Locale.getDefault(), "%d", samplingFrequency) + " Hz\r\n";
        String ns_s = "" + sampleCount + " samples\r\n";
        String fd_s = "" + resolution_s + " = " + String.format(Locale.getDefault(), "%.1f", fresolution) + " Hz\r\n";

        s += fo_s;
        s += fs_s;
        s += ns_s;
        s += fd_s;
        return s;
    }

    /**
     * Builds the same series text as describe, without the leading settings or the parentheses;
     * the activity logs it when finishing.
     */
    public String formula()
    {
        String s="";
        s+="y = 0.5 + ";
        for (int i=0;i<harmonics.size();i++)
        {
            HarmonicsData h=harmonics.get(i);
            s+=String.format(Locale.getDefault(),"%.4f",h.amplitude) +" x " + h.harmonic + "fo ";
            if (i!=harmonics.size()-1) s+="+";
        }
        return s;
    }

    /**
     * The new harmonic number is count+1; with 4 entries it adds harmonic 5 at 1/(5π) ≈ 0.0637. In
     * non-pro mode it adds nothing and returns false once the size equals the cap plus one; in pro
     * mode it always adds and returns true.
     */
    public boolean addHarmonic(Myapp app)
    {
        boolean b=true;
        int count=harmonics.size();
        if (LicenseCheck.isPro(app))
        {
            harmonics.add(new HarmonicsData(count+1, -Math.pow(-1,count+1)/((count+1)*Math.PI)));
        }
        else
        {
            int max=LicenseCheck.getHarmonicCap(app);
            if (harmonics.size()== max+1) return false;       // not allow to have more harmonic
            harmonics.add(new HarmonicsData(count+1, -Math.pow(-1,count+1)/((count+1)*Math.PI)));
        }
        return b;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fundamental);
        dest.writeInt(samplingFrequency);
        dest.writeInt(sampleCount);

        // toArray into a pre-sized array yields a typed HarmonicsData[] for writeParcelableArray.
        HarmonicsData[] arr=new HarmonicsData[harmonics.size()];
        HarmonicsData[] d= harmonics.toArray(arr);
        dest.writeParcelableArray(d,flags);

    }
    public SawData(Parcel in) {
        this.fundamental = in.readInt();
        this.samplingFrequency = in.readInt();
        this.sampleCount = in.readInt();

        // HarmonicsData's class loader lets the parcel rebuild its entries. copyOf turns the
        // generic Parcelable[] into HarmonicsData[] so Arrays.asList gives a typed list, and that
        // list is copied into a new ArrayList so later add and remove calls work.
        Parcelable[] arr2 = in.readParcelableArray(HarmonicsData.class.getClassLoader());
        HarmonicsData[] arr3=java.util.Arrays.copyOf(arr2,arr2.length,HarmonicsData[].class);

        this.harmonics = new ArrayList<HarmonicsData>(Arrays.asList(arr3));
    }

    /**
     * Android calls createFromParcel to rebuild a SawData from intent extras or saved state.
     */
    public static final Creator<SawData> CREATOR = new Creator<SawData>() {
        @Override
        public SawData createFromParcel(Parcel in) {
            return new SawData(in);
        }

        @Override
        public SawData[] newArray(int size) {
            return new SawData[size];
        }
    };
}
