/*
 * Describes one row of the tools list (icon resource, title, target activity, premium flag and an
 * optional file name) and lets it travel between activities as a Parcelable. Reads must follow the
 * write order: icon, title, premium as 1 or 0, then fileName. activityClass is not written, so a
 * copy rebuilt from a parcel has it null.
 */
package com.norritec.act_digital_circuit;

import android.os.Parcel;
import android.os.Parcelable;

public class DigitalMainData implements Parcelable {
    int icon;
    String title;
    Class<?> activityClass = null;
    boolean premium;
    public String fileName;

    public DigitalMainData(boolean premium, int icon, String title, Class<?> activityClass, String fileName) {
        this.premium = premium;
        this.icon = icon;
        this.title = title;
        this.activityClass = activityClass;
        this.fileName=fileName;
    }

    public DigitalMainData(Parcel in) {
        icon = in.readInt();
        title = in.readString();
        // Any stored value other than 1 reads back as false.
        premium = in.readInt() == 1;
        fileName=in.readString();
    }

    public static final Creator<DigitalMainData> CREATOR = new Creator<DigitalMainData>() {
        @Override
        public DigitalMainData createFromParcel(Parcel in) {
            return new DigitalMainData(in);
        }

        @Override
        public DigitalMainData[] newArray(int size) {
            return new DigitalMainData[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(icon);
        parcel.writeString(title);
        parcel.writeInt(premium ? 1 : 0);
        parcel.writeString(fileName);
    }
}
