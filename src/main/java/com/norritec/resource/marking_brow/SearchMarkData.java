/*
 * Holds the marking browser's search text and three column flags. It is passed between activities
 * as a Parcelable. It is stored either in a config file under external storage or in the "pref"
 * shared preferences, chosen by CSDCard.isSDExist at call time.
 */
package com.norritec.resource.marking_brow;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.misc.CSDCard;
import com.norritec.misc.ConfigFile;

public class SearchMarkData implements Parcelable {
    public String strSearch;
    public boolean bMarking;
    public boolean bDevice;
    public boolean bDesc;

    /**
     * These defaults select every column with empty text, which makes ReadDB list all rows.
     */
    public SearchMarkData() {
        strSearch = "";
        bMarking = true;
        bDevice = true;
        bDesc = true;
    }

    public void set_data(String strSearch, boolean bMarking, boolean bDevice, boolean bDesc) {
        this.strSearch = strSearch;
        this.bMarking = bMarking;
        this.bDevice = bDevice;
        this.bDesc = bDesc;
    }

    /**
     * Returns a new object and leaves this one unchanged. Stored defaults differ from the
     * constructor's: text "1A" and the marking column only.
     */
    public SearchMarkData Get_Pref(Context context) {
        SearchMarkData r = new SearchMarkData();
        // The config file path sits under the external storage root.
        String strFullConfigFile = Environment.getExternalStorageDirectory().toString() + "/EE_Calculator/config.txt";

        if (CSDCard.isSDExist()) {
            r.strSearch = ConfigFile.GetValue_String(context, strFullConfigFile, "strSearch", "1A");
            r.bMarking = ConfigFile.GetValue_boolean(context, strFullConfigFile, "bMarking", true);
            r.bDevice = ConfigFile.GetValue_boolean(context, strFullConfigFile, "bDevice", false);
            r.bDesc = ConfigFile.GetValue_boolean(context, strFullConfigFile, "bDesc", false);
        } else {
            // Mode 0 is MODE_PRIVATE, the same "pref" file PreferenceData uses, but with different
            // keys.
            SharedPreferences settings = context.getSharedPreferences("pref", 0);
            r.strSearch = settings.getString("strSearch", "1A");
            r.bMarking = settings.getBoolean("bMarking", true);
            r.bDevice = settings.getBoolean("bDevice", false);
            r.bDesc = settings.getBoolean("bDesc", false);
        }
        return r;
    }

    public void Set_Pref(Context context) {
        String strFullConfigFile = Environment.getExternalStorageDirectory().toString() + "/EE_Calculator/config.txt";

        // The same isSDExist test as Get_Pref picks the store. If its answer changes between
        // calls, values are read from the other store.
        if (CSDCard.isSDExist()) {
            ConfigFile.SetValue_string(context, strFullConfigFile, "strSearch", this.strSearch);
            ConfigFile.SetValue_boolean(context, strFullConfigFile, "bMarking", this.bMarking);
            ConfigFile.SetValue_boolean(context, strFullConfigFile, "bDevice", this.bDevice);
            ConfigFile.SetValue_boolean(context, strFullConfigFile, "bDesc", this.bDesc);
        } else {
            SharedPreferences settings = context.getSharedPreferences("pref", 0);
            // commit writes synchronously before returning.
            settings.edit()
                    .putString("strSearch", this.strSearch)
                    .putBoolean("bMarking", this.bMarking)
                    .putBoolean("bDevice", this.bDevice)
                    .putBoolean("bDesc", this.bDesc)
                    .commit();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (string, then three ints) must match the reads in the Parcel constructor.
        dest.writeString(strSearch);
        dest.writeInt(bMarking ? 1 : 0);
        dest.writeInt(bDevice ? 1 : 0);
        dest.writeInt(bDesc ? 1 : 0);
    }

    public static final Parcelable.Creator<SearchMarkData> CREATOR = new Parcelable.Creator<SearchMarkData>() {
        public SearchMarkData createFromParcel(Parcel in) {
            return new SearchMarkData(in);
        }

        public SearchMarkData[] newArray(int size) {
            return new SearchMarkData[size];
        }
    };

    public SearchMarkData(Parcel source) {
        this.strSearch = source.readString();
        // Only 1 reads as true; writeToParcel writes 1 or 0.
        this.bMarking = source.readInt() == 1 ? true : false;
        this.bDevice = source.readInt() == 1 ? true : false;
        this.bDesc = source.readInt() == 1 ? true : false;
    }
}
