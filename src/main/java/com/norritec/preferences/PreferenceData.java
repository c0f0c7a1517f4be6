/*
 * Keeps boolean options in an array indexed by the PREF_ constants. They are loaded from the
 * "pref" shared preferences on construction, changed in memory, and written back only when they
 * differ from the stored values. It also supplies each list position's title, text value and
 * checkbox state using the ITEM_ constants. The values can travel in a Parcel.
 */
package com.norritec.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.norritec.eecalculatorpro.R;

public class PreferenceData implements Parcelable {
    /**
     * PREF_ constants index bOptionArray and PREF_BOOL_MAX is its length; ITEM_ constants are list
     * positions. For the vector option both are 0.
     */
    final static int PREF_VECTOR = 0;
    final static int PREF_BOOL_MAX = 1;
    final static int ITEM_MAX = 1;
    final static int ITEM_VECTOR = 0;	///< vector circuit parser

    boolean bOptionArray[];

    public PreferenceData(Context context) {
        bOptionArray = new boolean[PREF_BOOL_MAX];
        Load_default_value(context);
    }


    public void Load_default_value(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // A missing key reads as false.
        bOptionArray[PREF_VECTOR] = pref.getBoolean("PREF_VECTOR", false);
    }

    public void Save_Preference(Context context) {
        // is_changed compares against freshly read storage, so an unchanged value causes no write.
        if (is_changed(context)) {
            Log.d("EECAL", "Save_Preference: changed -> save");
            SharedPreferences settings = context.getSharedPreferences("pref", Context.MODE_PRIVATE);    // private
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("PREF_VECTOR", bOptionArray[PREF_VECTOR]);
            // commit writes synchronously before returning.
            editor.commit();
        }
    }

    public boolean is_changed(Context context)
    {
        // Building a new instance rereads storage. If storage holds false and memory holds true,
        // this returns true and a save follows.
        PreferenceData old=new PreferenceData(context);
        return (old.bOptionArray[PREF_VECTOR]!=bOptionArray[PREF_VECTOR]);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The array is written with its length, so createBooleanArray restores the same size.
        dest.writeBooleanArray(bOptionArray);
    }
    public static final Parcelable.Creator<PreferenceData> CREATOR = new Parcelable.Creator<PreferenceData>() {
        public PreferenceData createFromParcel(Parcel in) {
            return new PreferenceData(in);
        }

        public PreferenceData[] newArray(int size) {
            return new PreferenceData[size];
        }
    };

    /**
     * This constructor restores only the parcelled values and does not read storage.
     */
    public PreferenceData(Parcel source) {
        bOptionArray = source.createBooleanArray();
    }

    public String get_item_title(Context context,int pos) {
        String str = "";
        final String strVecttor = context.getString(R.string.USE_VECTOR);

        // An unknown position yields an empty title.
        switch (pos) {
            case ITEM_VECTOR:
                str = strVecttor;
                break;
        }
        return str;
    }

    public String get_item_data(Context context,int pos) {
        String str = "";
        final String strEnable=context.getString(R.string.ENABLE);
        final String strDisable=context.getString(R.string.DISABLE);

        switch (pos) {
            case ITEM_VECTOR:
                str = bOptionArray[PREF_VECTOR] ? strEnable : strDisable;
                break;
        }
        return str;
    }

    public boolean IsCheckBoxAvailable(int pos) {
        // The table has three entries while the list has one item; any position outside 0 to 2
        // gives false.
        final boolean cb[] = {true,true,true};
        return (pos >= 0 && pos < cb.length ? cb[pos] : false);
    }

    public boolean IsEnable(int pos) {
        boolean enabled = false;
        // An unknown position reports false.
        switch (pos) {
            case ITEM_VECTOR:
                enabled = bOptionArray[PREF_VECTOR];
                break;
        }
        return enabled;
    }

    public void ToggleVector() {
        bOptionArray[PREF_VECTOR] = !bOptionArray[PREF_VECTOR];
    }

    public boolean is_vector_circuit() {
        return bOptionArray[PREF_VECTOR];
    }
}
