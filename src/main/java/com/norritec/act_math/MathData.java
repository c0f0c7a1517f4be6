/*
 * Describes one math tool row: icon, label, enabled flag, target activity and an extra string. It
 * is shown in the list and sent to the tool's activity as a Parcelable.
 */
package com.norritec.act_math;

import android.os.Parcel;
import android.os.Parcelable;

public class MathData implements Parcelable {
    /*
    Calculator data class. for ListView use, also used for passing data to calculator window
     */
    int iconId;
    String name;

    public String extra; // extra data for calculator

    /**
     * Not written to the Parcel, so a copy read back from one has this field null.
     */
    Class<?> activityClass = null;

    boolean enabled;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is iconId, name, enabled as 1 or 0, then extra. The Parcel constructor reads in
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(iconId);
        parcel.writeString(name);
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeString(extra);
    }

    public MathData(boolean enabled, int icon, String name, Class<?> actClass, String ex) {
        this.enabled = enabled;
        iconId = icon;
        this.name = name;
        activityClass = actClass;
        extra=ex;
    }

    public static final Creator<MathData> CREATOR = new Creator<MathData>() {
        @Override
        public MathData createFromParcel(Parcel parcel) {
            return new MathData(parcel);
        }

        @Override
        public MathData[] newArray(int i) {
            return new MathData[i];
        }
    };

    /**
     * Any enabled int other than 1 reads back as false.
     */
    public MathData(Parcel in) {
        iconId = in.readInt();
        name = in.readString();
        enabled = (in.readInt() == 1);
        extra = in.readString();
    }
}
