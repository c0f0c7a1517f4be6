/*
 * Carries one row of SMD marking data as six strings and can be passed between components as a
 * Parcelable. getManufacturerName turns a short manufacturer code into a full name when the code
 * is known.
 */
package com.norritec.act_marking_brow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SMD Marking  class
 */
public class SmdMarkData implements Parcelable {
    public String device;
    public String marking;
    public String manufacturer;
    public String type;
    public String description;
    public String parameters;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(device);
        parcel.writeString(marking);
        parcel.writeString(manufacturer);
        parcel.writeString(type);
        parcel.writeString(description);
        parcel.writeString(parameters);
    }

    /**
     * All fields start as empty strings rather than null, so getManufacturerName can compare
     * manufacturer directly.
     */
    public SmdMarkData() {
        device = "";
        marking = "";
        manufacturer = "";
        type = "";
        description = "";
        parameters = "";
    }

    public static final Creator<SmdMarkData> CREATOR = new Creator<SmdMarkData>() {
        @Override
        public SmdMarkData createFromParcel(Parcel parcel) {
            return new SmdMarkData(parcel);
        }

        @Override
        public SmdMarkData[] newArray(int i) {
            return new SmdMarkData[i];
        }
    };

    /**
     * Field order must mirror writeToParcel, because Parcel values are read back by position.
     */
    public SmdMarkData(Parcel in) {
        device = in.readString();
        marking = in.readString();
        manufacturer = in.readString();
        type = in.readString();
        description = in.readString();
        parameters = in.readString();
    }

    /**
     * The two arrays are parallel: a match at index i in the code table returns entry i of the
     * name table. Matching ignores case, so 'PHI' and 'phi' both hit index 11.
     */
    public String getManufacturerName() {
        String[] abbr1 = {"agi", "fch", "hp", "inf", "itt", "mc", "mot", "nat", "nec", "njrc",
                "on", "phi", "roh", "sgs", "sie", "sil", "tem", "tfk", "tok", "zet", "rho"};
        String[] abbr2 = {"Agilent", "Fairchild", "HP", "Infineon", "ITT", "Mini-circuits", "On-semi"
                , "National semi", "NEC", "New Japan Radio Co", "ON Semi", "Philips", "Rohm",
                "SGS-Thompson", "Infineon", "Vishay-Silliconix", "Temic Semi", "Vishay-Telefunken",
                "Toko Inc", "Zetex", "Rohm"};

        int i;
        String s;
        for (i = 0; i < abbr1.length; i++) {
            if (manufacturer.compareToIgnoreCase(abbr1[i]) == 0) {
                s = abbr2[i];
                return s;
            }
        }
        // Unknown codes fall through the loop and come back unchanged.
        s = this.manufacturer;
        return s;
    }
}
