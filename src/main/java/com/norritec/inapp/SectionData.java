/*
 * Holds a section title and sort order and can be passed inside a Parcel as DemoData.sectionData.
 */
package com.norritec.inapp;

import android.os.Parcel;
import android.os.Parcelable;

public class SectionData implements Parcelable {
    public String title;
    public int sortOrder;

    /**
     * This is the only constructor, so instances are made only by reading a Parcel. It reads title
     * then sortOrder, the same order writeToParcel uses.
     */
    public SectionData(Parcel in){
        title = in.readString();
        sortOrder = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(sortOrder);
    }

    public static final Parcelable.Creator<SectionData> CREATOR = new Parcelable.Creator<SectionData>()
    {
        public SectionData createFromParcel(Parcel in)
        {
            return new SectionData(in);
        }

        public SectionData[] newArray(int size)
        {
            return new SectionData[size];
        }
    };

}
