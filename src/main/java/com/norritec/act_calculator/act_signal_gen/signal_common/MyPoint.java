/*
 * A plain pair of double coordinates that can travel in a Parcel; writeToParcel writes x then y,
 * and the Parcel constructor reads them back in that same order.
 */
package com.norritec.act_calculator.act_signal_gen.signal_common;

import android.os.Parcel;
import android.os.Parcelable;

public class MyPoint implements Parcelable {
    public double x;
    public double y;

    public MyPoint() {
    }

    public MyPoint(double x, double y) {
        this.x = x;
        this.y=  y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(x);
        parcel.writeDouble(y);
    }

    public static final Parcelable.Creator<MyPoint> CREATOR = new Parcelable.Creator<MyPoint>() {
        public MyPoint createFromParcel(Parcel in) {
            return new MyPoint(in);
        }

        public MyPoint[] newArray(int size) {
            return new MyPoint[size];
        }
    };

    /**
     * Must read in the order writeToParcel writes, or x and y would swap.
     */
    public MyPoint(Parcel parcel) {
        x = parcel.readDouble();
        y = parcel.readDouble();
    }
}
