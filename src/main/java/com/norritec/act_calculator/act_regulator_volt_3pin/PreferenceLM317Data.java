/*
 * Keeps the LM317 screen's tolerance choice as one index and stores it in the private "pref"
 * shared preferences under "voltToleranceIdx". It maps that index to a voltage and to a label.
 * Building an instance from a Context loads the stored index. save compares against a fresh load
 * and writes only when the index differs. The index crosses a Parcel as a single int.
 */
package com.norritec.act_calculator.act_regulator_volt_3pin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class PreferenceLM317Data implements Parcelable
{
    /**
     * Index 0 to 5 into the table shared by getToleranceValue and getToleranceLabels; 0 when
     * nothing is stored yet.
     */
    public int toleranceIdx;

    public PreferenceLM317Data(Context context)
    {
        load(context);
    }

    public boolean hasChanged(Context context)
    {
        // A second instance reloads the stored index, so the comparison is against persisted
        // state, not another in-memory object.
        PreferenceLM317Data temp = new PreferenceLM317Data(context);
        return temp.toleranceIdx != toleranceIdx;
    }

    public void load(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        toleranceIdx = pref.getInt("voltToleranceIdx", 0);
    }

    public void save(Context context)
    {
        // Skips the write when storage already holds this index; commit writes synchronously.
        if (hasChanged(context) == false) return;

        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("voltToleranceIdx", toleranceIdx);
        editor.commit();
    }

    public double getToleranceValue()
    {
        // An index outside 0..5 falls through the switch and keeps 0.5; index 3 gives 0.2.
        double ret = 0.5;
        switch (toleranceIdx)
        {
            case 0:
                ret = 0.5;
                break;
            case 1:
                ret = 0.4;
                break;
            case 2:
                ret = 0.3;
                break;
            case 3:
                ret = 0.2;
                break;
            case 4:
                ret = 0.1;
                break;
            case 5:
                ret = 0.05;
                break;
        }
        return ret;
    }

    public String[] getToleranceLabels()
    {
        // Same order as getToleranceValue, so label i describes index i; 0.05 becomes "< 0.05v"
        // using the default locale's decimal separator.
        double[] dTol = {0.5, 0.4, 0.3, 0.2, 0.1, 0.05};
        String[] ret = new String[dTol.length];
        for (int i = 0; i < ret.length; i++)
        {
            ret[i] = String.format(Locale.getDefault(), "< %.2fv", dTol[i]);
        }
        return ret;
    }
    public PreferenceLM317Data copy(Context c)
    {
        PreferenceLM317Data ret = new PreferenceLM317Data(c);
        // The new instance first loads from preferences, then takes this object's index, so the
        // copy matches memory rather than storage.
        ret.toleranceIdx = toleranceIdx;
        return ret;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(toleranceIdx);
    }

    public PreferenceLM317Data(Parcel in)
    {
        // Reads the one int writeToParcel writes; both sides must stay in the same order.
        toleranceIdx = in.readInt();
    }

    public static final Parcelable.Creator<PreferenceLM317Data> CREATOR
            = new Parcelable.Creator<PreferenceLM317Data>()
    {
        public PreferenceLM317Data createFromParcel(Parcel in)
        {
            return new PreferenceLM317Data(in);
        }

        public PreferenceLM317Data[] newArray(int size)
        {
            return new PreferenceLM317Data[size];
        }
    };
}
