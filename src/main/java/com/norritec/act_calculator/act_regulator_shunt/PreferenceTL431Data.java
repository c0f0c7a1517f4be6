/*
 * Holds one tolerance choice as an index, reads and writes it under key voltToleranceIdx_431 in
 * the "pref" shared preferences, maps it to a volt value and labels, and passes it between
 * activities as a Parcelable.
 */
package com.norritec.act_calculator.act_regulator_shunt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class PreferenceTL431Data implements Parcelable {
    /**
     * Valid range is 0 to 5, matching the six entries of getToleranceLabels.
     */
    public int toleranceIndex;

    public PreferenceTL431Data(Context context) {
        load(context);

    }

    public boolean isChanged(Context context) {
        // The fresh instance loads the stored value, so the comparison is against what is in
        // shared preferences now.
        PreferenceTL431Data oldobj = new PreferenceTL431Data(context);
        if (oldobj.toleranceIndex != this.toleranceIndex) return true;
        return false;
    }

    public void load(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        this.toleranceIndex = sharedPref.getInt("voltToleranceIdx_431", 0);
    }

    public void save(Context context) {
        if (isChanged(context) == false) {
            return;
        }
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt("voltToleranceIdx_431", this.toleranceIndex);
        // commit writes synchronously, so the value is stored before onDestroy returns.
        editor.commit();
    }

    public double getToleranceValue()
    {
        double val=0.5;
        // Any index outside 0 to 5 falls through to the 0.5 default; for example index 3 gives
        // 0.2.
        switch (this.toleranceIndex)
        {
            case 0:
                val=0.5;
                break;
            case 1:
                val=0.4;
                break;
            case 2:
                val=0.3;
                break;
            case 3:
                val=0.2;
                break;
            case 4:
                val=0.1;
                break;
            case 5:
                val=0.05;
                break;
        }

        return val;
    }

    public String[] getToleranceLabels() {
        double[] tolerances = {0.5, 0.4, 0.3, 0.2, 0.1, 0.05};
        String[] labels = new String[tolerances.length];

        for (int i = 0; i < tolerances.length; i++) {
            // Index 5 formats as "< 0.05v"; the default locale can change the decimal separator.
            labels[i] = String.format(Locale.getDefault(), "< %.2fv", tolerances[i]);
        }
        return labels;
    }

    public PreferenceTL431Data copy(Context context) {
        // The constructor reads shared preferences, and the index is then overwritten with this
        // object's value.
        PreferenceTL431Data data = new PreferenceTL431Data(context);
        data.toleranceIndex = this.toleranceIndex;
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.toleranceIndex);
    }

    public static final Parcelable.Creator<PreferenceTL431Data> CREATOR = new Parcelable.Creator<PreferenceTL431Data>() {
        @Override
        public PreferenceTL431Data createFromParcel(Parcel pc) {
            return new PreferenceTL431Data(pc);
        }

        @Override
        public PreferenceTL431Data[] newArray(int size) {
            return new PreferenceTL431Data[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel writes them, without touching shared
     * preferences.
     */
    public PreferenceTL431Data(Parcel p) {
        this.toleranceIndex = p.readInt();
    }
}
