/*
 * A counter list entry that can travel between activities inside an Intent. writeToParcel and the
 * Parcel constructor must handle the six fields in the same order (order, isNew, title, htmlAsset,
 * circuitAsset, isPro), because the parcel stores no field names; booleans are written as 1 or 0.
 * activityClass is not parcelled, so an entry read back from a parcel always has it null.
 */
package com.norritec.act_resource.act_sync_counter_res;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncCounterMainData implements Parcelable {

    int order;
    boolean isNew;
    String title;
    String htmlAsset;
    String circuitAsset;
    boolean isPro;

    /**
     * When null, the list screen opens the shared web-view screen instead of a dedicated activity.
     */
    Class<?> activityClass = null;


    /**
     * Required by the Parcelable contract; the platform uses it to rebuild entries from a Parcel
     * and to create typed arrays.
     */
    public static final Creator<SyncCounterMainData> CREATOR = new Creator<SyncCounterMainData>() {
        @Override
        public SyncCounterMainData createFromParcel(Parcel in) {
            return new SyncCounterMainData(in);
        }

        @Override
        public SyncCounterMainData[] newArray(int size) {
            return new SyncCounterMainData[size];
        }
    };

    public SyncCounterMainData(boolean isNew, boolean isPro, int order, String title, String htmlAsset, String circuitAsset) {
        this.order = order;
        this.title = title;
        this.htmlAsset = htmlAsset;
        this.isNew = isNew;
        this.circuitAsset = circuitAsset;
        this.isPro = isPro;
    }

    @Override

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(order);
        parcel.writeInt(isNew ? 1 : 0);
        parcel.writeString(title);
        parcel.writeString(htmlAsset);
        parcel.writeString(circuitAsset);
        parcel.writeInt(isPro ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SyncCounterMainData(Parcel source) {
        order = source.readInt();
        // Only an exact 1 reads as true, matching how writeToParcel encodes true.
        isNew = (source.readInt() == 1);
        title = source.readString();
        htmlAsset = source.readString();
        circuitAsset = source.readString();
        isPro = (source.readInt() == 1);
    }
}
