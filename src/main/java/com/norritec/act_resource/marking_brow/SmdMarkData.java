/*
 * Holds one marking record as plain strings, all empty by default, and can be passed between
 * components as a Parcelable. getManufacturerName turns a short manufacturer code into a display
 * name.
 */
package com.norritec.act_resource.marking_brow;

import android.os.Parcel;
import android.os.Parcelable;

public class SmdMarkData implements Parcelable {
    public String marking;
    public String device;
    public String manufacturer;
    public String parameters;
    public String type;
    public String note;

    public String getManufacturerName() {
        // The two arrays are parallel: the code at index i maps to the name at index i, so entries
        // must be added or removed in pairs. Some codes share a name, such as "inf" and "sie" both
        // giving "Infineon".
        String abv[] = {"agi", "fch", "hp", "inf", "itt", "mc", "mot", "nat", "nec", "njrc", "on", "phi", "roh", "sgs", "sie", "sil", "tem", "tfk", "tok", "zet", "rho"};
        String fullName[] = {"Agilent", "Fairchild", "HP", "Infineon", "ITT", "Mini-circuits", "On-semi", "National semi", "NEC", "New Japan Radio Co", "ON Semi", "Philips", "Rohm", "SGS-Thompson", "Infineon", "Vishay-Silliconix", "Temic Semi", "Vishay-Telefunken", "Toko Inc", "Zetex", "Rohm"};

        for (int i = 0; i < abv.length; i++) {
            // Matching ignores case, so "NAT" yields "National semi", and an unknown code is
            // returned unchanged; manufacturer must not be null here.
            if (manufacturer.compareToIgnoreCase(abv[i]) == 0) {
                return (fullName[i]);
            }
        }
        return manufacturer;
    }

    public SmdMarkData() {
        marking = "";
        device = "";
        manufacturer = "";
        parameters = "";
        type = "";
        note = "";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads them back.
        dest.writeString(marking);
        dest.writeString(device);
        dest.writeString(manufacturer);
        dest.writeString(parameters);
        dest.writeString(type);
        dest.writeString(note);
    }

    public static final Parcelable.Creator<SmdMarkData> CREATOR = new Parcelable.Creator<SmdMarkData>() {
        public SmdMarkData createFromParcel(Parcel in) {
            return new SmdMarkData(in);
        }

        public SmdMarkData[] newArray(int size) {
            return new SmdMarkData[size];
        }
    };

    public SmdMarkData(Parcel in) {
        marking = in.readString();
        device = in.readString();
        manufacturer = in.readString();
        parameters = in.readString();
        type = in.readString();
        note = in.readString();
    }

}
