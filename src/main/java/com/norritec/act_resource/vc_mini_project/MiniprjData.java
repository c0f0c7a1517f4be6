/*
 * Holds a project's title and page address and can be written to and rebuilt from a Parcel.
 */
package com.norritec.act_resource.vc_mini_project;

import android.os.Parcel;
import android.os.Parcelable;

public class MiniprjData implements Parcelable {
    /**
     * The empty default keeps the title non-null for the no-argument constructor.
     */
    String title = "";
    String url;

    public MiniprjData() {
    }

    public MiniprjData(String title, String url) {
        this.title = title;
        this.url = url;
    }



    public MiniprjData(Parcel in) {
        // Fields must be read in the same order writeToParcel writes them: title first, then
        // address.
        title = in.readString();
        url = in.readString();
    }

    public static final Creator<MiniprjData> CREATOR = new Creator<MiniprjData>() {
        @Override
        public MiniprjData createFromParcel(Parcel in) {
            return new MiniprjData(in);
        }

        @Override
        public MiniprjData[] newArray(int size) {
            return new MiniprjData[size];
        }
    };

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }
}
