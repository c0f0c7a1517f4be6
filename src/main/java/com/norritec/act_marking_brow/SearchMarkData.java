/*
 * Holds one set of marking-search settings: the search text and which of three fields to match. It
 * travels between screens as a Parcelable and can be read from or written to the shared
 * preferences file named pref.
 */
package com.norritec.act_marking_brow;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

public class SearchMarkData implements Parcelable {

    public String searchText;
    public boolean searchMarking;
    public boolean searchDevice;
    public boolean searchDesc;

    /**
     * Defaults are empty text with all three fields enabled.
     */
    public SearchMarkData() {
        searchText = "";
        searchMarking = true;
        searchDevice = true;
        searchDesc = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as ints, 1 or 0. The Parcel constructor must read the fields in exactly
     * this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(searchText);
        parcel.writeInt(searchMarking ? 1 : 0);
        parcel.writeInt(searchDevice ? 1 : 0);
        parcel.writeInt(searchDesc ? 1 : 0);
    }


    public static final Creator<SearchMarkData> CREATOR = new Creator<SearchMarkData>() {
        @Override
        public SearchMarkData createFromParcel(Parcel parcel) {
            return new SearchMarkData(parcel);
        }

        @Override
        public SearchMarkData[] newArray(int i) {
            return new SearchMarkData[i];
        }
    };

    /**
     * Reads the fields back in the order writeToParcel wrote them; any int other than 1 becomes
     * false.
     */
    public SearchMarkData(Parcel in) {
        searchText = in.readString();
        searchMarking = (in.readInt() == 1);
        searchDevice = (in.readInt() == 1);
        searchDesc = (in.readInt() == 1);
    }

    /**
     * Returns a new instance filled from preferences and leaves this one unchanged. When nothing
     * is stored, the result has text 1A with only marking search on, unlike the constructor's
     * defaults.
     */
    public SearchMarkData loadPreferences(Context context) {
        SearchMarkData s=new SearchMarkData();

        SharedPreferences pref = context.getSharedPreferences("pref", 0);
        s.searchText = pref.getString("strSearch", "1A");
        s.searchMarking = pref.getBoolean("bMarking", true);
        s.searchDevice = pref.getBoolean("bDevice", false);
        s.searchDesc = pref.getBoolean("bDesc", false);

        return s;
    }

    /**
     * 儲存設定值
     */
    public void savePreferences(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref", 0);
        // commit writes the same four keys that loadPreferences reads, and does so synchronously.
        pref.edit()
                .putString("strSearch", searchText)
                .putBoolean("bMarking", searchMarking)
                .putBoolean("bDevice", searchDevice)
                .putBoolean("bDesc", searchDesc)
                .commit();
    }

    public void setValues(String s, boolean m, boolean d, boolean desc)
    {
        searchText=s;
        searchMarking=m;
        searchDevice=d;
        searchDesc=desc;
    }

}
