// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: one x/y point of a chart.
package com.github.mikephil.charting.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An x/y point that parcels only x and y; MPAndroidChart's Entry also writes its data object.
 */
public class Entry implements Parcelable {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** x value */
    public float getX() {
        return x;
    }

    /** y value */
    public float getY() {
        return y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    public static final Creator<Entry> CREATOR = new Creator<Entry>() {
        @Override
        public Entry createFromParcel(Parcel in) {
            return new Entry(in.readFloat(), in.readFloat());
        }

        @Override
        public Entry[] newArray(int size) {
            return new Entry[size];
        }
    };
}
