/*
 * Holds one list entry, a display name and a web address. It can be written to a Parcel and
 * rebuilt from one.
 */
package com.norritec.vc_mini_project;

import android.os.Parcel;
import android.os.Parcelable;

public class MiniprjData implements Parcelable {
    String name;
    String url;

    /**
     * Leaves url null, which makes opening such an entry fail.
     */
    public MiniprjData() {
        name = "";
    }

    public MiniprjData(String n, String u) {
        name = n;
        url = u;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes name and then url. The Parcel constructor must read them back in the same order,
        // or the two fields swap.
        out.writeString(name);
        out.writeString(url);
    }

    /**
     * Android uses this static CREATOR to rebuild entries and arrays when unparcelling. Its helper
     * methods only forward to the constructor and to array allocation.
     */
    public static final Creator<MiniprjData> CREATOR =
            new Creator<MiniprjData>() {
                @Override
                public MiniprjData createFromParcel(Parcel in) {
                    return readFromParcel(in);
                }

                @Override
                public MiniprjData[] newArray(int size) {
                    return createArray(size);
                }

                public MiniprjData readFromParcel(Parcel in) {
                    return new MiniprjData(in);
                }

                public MiniprjData[] createArray(int size) {
                    return new MiniprjData[size];
                }
            };

    public MiniprjData(Parcel in) {
        name = in.readString();
        url = in.readString();
    }
}
