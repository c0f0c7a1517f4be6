/*
 * Holds one purchasable product: title, sku, thanks message, purchased flag, display price and
 * enabled flag. It is parcelled field by field in a fixed order that the Parcel constructor reads
 * back.
 */
package com.norritec.inapp;

import android.os.Parcel;
import android.os.Parcelable;

public class IAPData implements Parcelable {

    public String title;
    public String sku;
    public String thanksMessage;
    public boolean purchased;
    public String price;
    public boolean enabled;

    public IAPData(String title, String sku, String thanksMsg, boolean purchased) {
        this.title = title;
        this.sku = sku;
        this.thanksMessage = thanksMsg;
        this.purchased = purchased;
        // The price starts empty and is filled from the billing product details by
        // DemoData.applyProductDetails.
        this.price = "";
        // New products start enabled, and isEnabled reports this flag.
        this.enabled = true;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(sku);
        dest.writeString(thanksMessage);
        // purchased and enabled are written as 1 or 0 and read back as true only when the stored
        // value equals 1.
        dest.writeInt(purchased ? 1 : 0);
        dest.writeString(price);
        dest.writeInt(enabled ? 1 : 0);
    }

    public static final Creator<IAPData> CREATOR = new Creator<IAPData>() {
        @Override
        public IAPData createFromParcel(Parcel in) {
            return new IAPData(in);
        }

        @Override
        public IAPData[] newArray(int size) {
            return new IAPData[size];
        }
    };

    /**
     * Must read in the exact order writeToParcel writes: title, sku, thanksMessage, purchased,
     * price, enabled.
     */
    public IAPData(Parcel in) {
        title = in.readString();
        sku = in.readString();
        thanksMessage = in.readString();
        purchased = in.readInt() == 1;
        price = in.readString();
        enabled = in.readInt() == 1;
    }
}
