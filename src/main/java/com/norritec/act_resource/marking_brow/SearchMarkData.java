/*
 * Holds a search condition: a keyword and three flags choosing whether the marking, device and
 * description columns are matched. It is stored in the private "pref" preferences and passed
 * between activities as a Parcelable. The two sets of defaults differ. The no-argument constructor
 * gives an empty keyword with every flag on, while loadPrefs falls back to keyword "1A" with only
 * marking on when keys are missing.
 */
package com.norritec.act_resource.marking_brow;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

public class SearchMarkData implements Parcelable {
    public String keyword;
    public boolean searchMarking;
    public boolean searchDevice;
    public boolean searchDesc;

    public SearchMarkData() {
        keyword = "";
        searchMarking = true;
        searchDevice = true;
        searchDesc = true;
    }

    public SearchMarkData loadPrefs(Context context) {
        // Returns a new instance and leaves this one unchanged, so callers must keep the returned
        // value.
        SearchMarkData smd = new SearchMarkData();
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);

        smd.keyword = sharedPref.getString("strSearch", "1A");
        smd.searchMarking = sharedPref.getBoolean("bMarking", true);
        smd.searchDevice = sharedPref.getBoolean("bDevice", false);
        smd.searchDesc = sharedPref.getBoolean("bDesc", false);
        return (smd);
    }

    public void savePrefs(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // commit writes synchronously, so the values are stored by the time the method returns.
        sharedPref.edit()
                .putString("strSearch", keyword)
                .putBoolean("bMarking", searchMarking)
                .putBoolean("bDevice", searchDevice)
                .putBoolean("bDesc", searchDesc)
                .commit();
    }

    public void update(String k, boolean sm, boolean sd, boolean sdesc) {
        keyword = k;
        searchMarking = sm;
        searchDevice = sd;
        searchDesc = sdesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor below, which reads the same four
        // values in the same order; booleans travel as 1 or 0.
        dest.writeString(keyword);
        dest.writeInt(searchMarking ? 1 : 0);
        dest.writeInt(searchDevice ? 1 : 0);
        dest.writeInt(searchDesc ? 1 : 0);
    }

    public static final Parcelable.Creator<SearchMarkData> CREATOR = new Parcelable.Creator<SearchMarkData>() {
        public SearchMarkData createFromParcel(Parcel in) {
            return new SearchMarkData(in);
        }

        public SearchMarkData[] newArray(int size) {
            return new SearchMarkData[size];
        }
    };

    public SearchMarkData(Parcel in) {
        keyword = in.readString();
        searchMarking = (in.readInt() == 1) ? true : false;
        searchDevice = (in.readInt() == 1) ? true : false;
        searchDesc = (in.readInt() == 1) ? true : false;
    }


}
