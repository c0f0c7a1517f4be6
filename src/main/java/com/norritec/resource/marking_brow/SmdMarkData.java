/*
 * Holds one SMD marking record as six strings and lets it travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must write and read the fields in the same
 * order. Get_Mfg_string turns a short manufacturer code held in strMfg into a longer display name.
 */
package com.norritec.resource.marking_brow;

import android.os.Parcel;
import android.os.Parcelable;

public class SmdMarkData implements Parcelable
{
    /**
     * SMD marking
     */
    public String strMarking;
    /**
     * Device name
     */
    public String strDevice;
    /**
     * Manufacturer
     */
    public String strMfg;
    /**
     * Base
     */
    public String strBase;
    /**
     * Package name
     */
    public String strPackage;
    /**
     * Parameters
     */
    public String strPara;

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order here must match the read order in SmdMarkData(Parcel); changing one side
        // alone would shift every later value into the wrong field.
        dest.writeString(strMarking);
        dest.writeString(strDevice);
        dest.writeString(strMfg);
        dest.writeString(strBase);
        dest.writeString(strPackage);
        dest.writeString(strPara);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, and it hands the Parcel to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<SmdMarkData> CREATOR = new Parcelable.Creator<SmdMarkData>()
    {
        @Override
        public SmdMarkData createFromParcel(Parcel source)
        {
            return new SmdMarkData(source);  //using parcelable constructor
        }

        @Override
        public SmdMarkData[] newArray(int size)
        {
            return new SmdMarkData[size];
        }
    };

    public SmdMarkData()
    {
        // Empty strings instead of null let Get_Mfg_string call compareToIgnoreCase on strMfg
        // right after default construction.
        strMarking = strDevice = strMfg = strBase = strPackage = strPara = "";
    }

    public SmdMarkData(String strMarking, String strDevice, String strMfg, String strBase, String strPackage, String strPara)
    {
        this.strMarking = strMarking;
        this.strDevice = strDevice;
        this.strMfg = strMfg;
        this.strBase = strBase;
        this.strPackage = strPackage;
        this.strPara = strPara;
    }

    /**
     * Overwrites all six fields, as the six-argument constructor does, so an existing object can
     * be reused for a new record.
     */
    public void AddData(String strMarking, String strDevice, String strMfg, String strBase, String strPackage, String strPara)
    {
        this.strMarking = strMarking;
        this.strDevice = strDevice;
        this.strMfg = strMfg;
        this.strBase = strBase;
        this.strPackage = strPackage;
        this.strPara = strPara;
    }

    public SmdMarkData(Parcel source)
    {
        strMarking = source.readString();
        strDevice = source.readString();
        strMfg = source.readString();
        strBase = source.readString();
        strPackage = source.readString();
        strPara = source.readString();
    }

    /**
     * Case-insensitive lookup that returns the first matching long name, or strMfg unchanged if
     * nothing matches. For example, "PHI" matches index 11 and gives "Philips", while "xyz" comes
     * back as "xyz". A null strMfg throws NullPointerException.
     */
    public String Get_Mfg_string()
    {
        String[] mfg_short = {"agi", "fch", "hp", "inf", "itt", "mc", "mot", "nat", "nec", "njrc", "on", "phi", "roh",
                "sgs", "sie", "sil", "tem", "tfk", "tok", "zet", "rho",};
        String[] mfg_long = {"Agilent", "Fairchild", "HP", "Infineon", "ITT", "Mini-circuits", "On-semi", "National semi",
                "NEC", "New Japan Radio Co", "ON Semi", "Philips", "Rohm", "SGS-Thompson", "Infineon", "Vishay-Silliconix", "Temic Semi",
                "Vishay-Telefunken", "Toko Inc", "Zetex", "Rohm",};
        // The two arrays are parallel, 21 entries each, so entry i of mfg_short maps to entry i of
        // mfg_long. Adding or removing an entry in one array needs the same change at the same
        // index in the other.
        for (int i = 0; i < mfg_short.length; i++)
        {
            if (strMfg.compareToIgnoreCase(mfg_short[i]) == 0)
            {
                return mfg_long[i];
            }
        }
        return strMfg;
    }

}
