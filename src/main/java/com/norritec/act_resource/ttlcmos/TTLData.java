/*
 * Holds one part row (part number, category, description, datasheet link) so it can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the four fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.norritec.act_resource.ttlcmos;

import android.os.Parcel;
import android.os.Parcelable;

public class TTLData implements Parcelable {
    public String partNumber;
    public int category;
    public String description;
    public String datasheetUrl;

    public TTLData() {
        // Strings start empty rather than null, so callers can call length on them directly.
        description = "";
        partNumber = "";
        datasheetUrl = "";
        category = 0;
    }

    public static final Parcelable.Creator<TTLData> CREATOR = new Parcelable.Creator<TTLData>() {
        @Override
        public TTLData createFromParcel(Parcel source) {
            return new TTLData(source);
        }

        @Override
        public TTLData[] newArray(int size) {
            return new TTLData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partNumber);
        dest.writeInt(category);
        dest.writeString(description);
        dest.writeString(datasheetUrl);
    }

    public TTLData(Parcel parcel) {
        partNumber = parcel.readString();
        category = parcel.readInt();
        description = parcel.readString();
        datasheetUrl = parcel.readString();
    }
}
