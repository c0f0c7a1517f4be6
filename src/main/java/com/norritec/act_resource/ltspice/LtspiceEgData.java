/*
 * Holds one LTspice example and passes it through intents or bundles as a Parcelable. Its fields
 * are set only by the constructors. The Parcel constructor and writeToParcel must keep one field
 * order: two booleans as ints, then two ints, then three strings.
 */
package com.norritec.act_resource.ltspice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One LTspice example: new and pro flags, its type, an image, its title, its html page and its
 * circuit file (both under assets).
 */
public class LtspiceEgData implements Parcelable {
    boolean isNew;
    boolean isPro;
    int type;
    int imageResId;
    String title;
    String htmlAsset;
    String spiceAsset;

    public LtspiceEgData(boolean isNew, boolean isPro, int type, int imageResId, String title, String htmlAsset, String spiceAsset) {
        this.isNew = isNew;
        this.isPro = isPro;
        this.type = type;
        this.imageResId = imageResId;
        this.title = title;
        this.htmlAsset = htmlAsset;
        this.spiceAsset = spiceAsset;
    }

    protected LtspiceEgData(Parcel in) {
        // Booleans are written as 1 or 0, and any nonzero value reads back as true.
        isNew = in.readInt() != 0;
        isPro = in.readInt() != 0;
        type = in.readInt();
        imageResId = in.readInt();
        title = in.readString();
        htmlAsset = in.readString();
        spiceAsset = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a contract with the Parcel constructor, so a new field must be added at
        // the same place in both.
        dest.writeInt(isNew ? 1 : 0);
        dest.writeInt(isPro ? 1 : 0);
        dest.writeInt(type);
        dest.writeInt(imageResId);
        dest.writeString(title);
        dest.writeString(htmlAsset);
        dest.writeString(spiceAsset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable machinery looks up CREATOR to rebuild instances, and newArray supplies typed
     * arrays.
     */
    public static final Creator<LtspiceEgData> CREATOR = new Creator<LtspiceEgData>() {
        @Override
        public LtspiceEgData createFromParcel(Parcel in) {
            return new LtspiceEgData(in);
        }

        @Override
        public LtspiceEgData[] newArray(int size) {
            return new LtspiceEgData[size];
        }
    };
}
