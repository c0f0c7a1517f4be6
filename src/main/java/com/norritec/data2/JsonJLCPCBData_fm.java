/*
 * Holds the settings for an external website popup: a package name, a URL, a popup delay in
 * seconds, an ads switch and a tester expiry time in milliseconds. An instance starts from
 * built-in defaults and can then be overwritten from a Bundle. It travels between components as a
 * Parcelable, and the order of the parcel writes must match the order of the reads.
 */
package com.norritec.data2;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Toast;

import common.StringIds;
import common.StringUtil;
import app.util.DateUtil;

public class JsonJLCPCBData_fm implements Parcelable {
    public String packageName;
    public String url;
    public int popupDelaySec;  // popup delay time in seconds
    public boolean adsEnabled;
    public long testerExpiredTime;

    //region CONSTRUCTOR
    public JsonJLCPCBData_fm(Context context) {
        packageName = context.getPackageName();
        url = "https://jlcpcb.com/m";
        popupDelaySec = 15;
        adsEnabled=true;
        testerExpiredTime = DateUtil.parseTimeMillis("20190831235959");
    }


    public static JsonJLCPCBData_fm fromBundle(Context c, Bundle b) {
        JsonJLCPCBData_fm r = new JsonJLCPCBData_fm(c);
        // Every field is replaced here. A key that is missing from the Bundle yields the Bundle's
        // own default (null for strings, 0 or false for primitives), not the value set by the
        // constructor.
        r.packageName = b.getString("strPackage");
        r.url=b.getString("strUrl");
        r.popupDelaySec=b.getInt("popup_delay_time_in_sec");
        r.adsEnabled=b.getBoolean("ads_enable");
        r.testerExpiredTime= b.getLong("tester_expiried_time");
        return r;
    }

    public void openWebsite(Context context)
    {
        // When the device is offline, a short toast is shown and the URL is not opened.
        if (!StringUtil.isOnline(context))
        {
            Toast.makeText(context, context.getString(StringIds.noNetworkMessage), Toast.LENGTH_SHORT).show();
            return;
        }
        StringUtil.openUrl(context, url);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These five writes must stay in the same order as the reads in the Parcel constructor.
        // The boolean is written as the int 1 or 0.
        dest.writeString(packageName);
        dest.writeString(url);
        dest.writeInt(popupDelaySec);
        dest.writeInt(adsEnabled?1:0);
        dest.writeLong(testerExpiredTime);
    }

    public JsonJLCPCBData_fm(Parcel in) {
        packageName = in.readString();
        url = in.readString();
        popupDelaySec = in.readInt();
        // Any stored value other than 1 reads back as false.
        adsEnabled = 1==in.readInt();
        testerExpiredTime = in.readLong();
    }

    public static final Parcelable.Creator<JsonJLCPCBData_fm> CREATOR = new Parcelable.Creator<JsonJLCPCBData_fm>() {
        @Override
        public JsonJLCPCBData_fm createFromParcel(Parcel in) {
            return new JsonJLCPCBData_fm(in);
        }

        @Override
        public JsonJLCPCBData_fm[] newArray(int size) {
            return new JsonJLCPCBData_fm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
