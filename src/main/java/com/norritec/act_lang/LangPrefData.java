/*
 * Reads and writes the chosen language index in SharedPreferences and can also carry it in a
 * Parcel. Both load and save check the index against the current size of
 * LanguageList.getLanguageList and fall back to 0, so those paths never hand out or store an
 * out-of-range value. The Parcel constructor copies the value without that check.
 */
package com.norritec.act_lang;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Holds the chosen language as an index into LanguageList, persisted under "locale_idx" in the
 * "pref" preferences.
 */
public class LangPrefData implements Parcelable {
    int localeIndex;

    public LangPrefData(Context context) {
        load(context);
    }

    public LangPrefData(Parcel in) {
        localeIndex = in.readInt();
    }

    public static final Creator<LangPrefData> CREATOR = new Creator<LangPrefData>() {
        @Override
        public LangPrefData createFromParcel(Parcel in) {
            return new LangPrefData(in);
        }

        @Override
        public LangPrefData[] newArray(int size) {
            return new LangPrefData[size];
        }
    };

    public void load(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // A missing key also gives 0, the first language.
        localeIndex = pref.getInt("locale_idx", 0);
        ArrayList<LanguageList> languages = LanguageList.getLanguageList(context);
        // Example: with 5 languages, a stored 7 or -1 becomes 0.
        if ((localeIndex < 0) || (localeIndex >= languages.size())) {
            localeIndex = 0;
        }

    }

    public void save(Context context) {
        ArrayList<LanguageList> languages = LanguageList.getLanguageList(context);
        if ((localeIndex < 0) || (localeIndex >= languages.size())) {
            localeIndex = 0;
        }
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("locale_idx", localeIndex);
        // commit writes synchronously, so the value is stored before the caller continues.
        editor.commit();
    }

    public int getLocaleIndex() {
        return localeIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(localeIndex);
    }
}
