/*
 * Holds the ad-popup and cover settings for one app package. The Context constructor fills in
 * built-in defaults, and parseAds overwrites them per entry from a JSON document. findForPackage
 * picks the entry for the running app. An instance moves between components as a Parcelable, or
 * partly through saveToBundle, and openUrl opens its link when the device is online.
 */
package com.norritec.advertising;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import com.norritec.eecalculatorpro.R;

import app.util.DateUtil;
import app.util.NumberParser2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonJLCPCBData implements Parcelable {
    public String packageName;      /* pkg name of app */
    public String url;              /* url of the ad link */
    /**
     * Seconds to wait before the popup is shown.
     */
    public int popupDelaySec;       /* number of sec before popup to user */
    public boolean adsEnabled;        /* popup message enabled. */
    /**
     * Epoch milliseconds, as returned by DateUtil.parseTimeMillis.
     */
    public long testerExpiryTime;
    public boolean loadFromWeb;     /* load the popup img from web */

    /**
     * The three cover fields keep their constructor defaults unless the JSON entry has a "cover"
     * object.
     */
    public boolean coverEnabled;
    public int coverVersion;
    public String coverUrl;

    /**
     * Defaults for every field; loadFromWeb is never read from JSON, so it stays false for parsed
     * entries.
     */
    public JsonJLCPCBData(Context ctx) {
        packageName = ctx.getPackageName();
        url = "https://pcbshop.example/m";
        popupDelaySec = 15;
        adsEnabled = false;
        testerExpiryTime = DateUtil.parseTimeMillis("20190831235959");
        loadFromWeb = false;
        coverEnabled = true;
        coverVersion = 1;
        coverUrl = "https://pcbshop.example/E-exhibition?utm_source=demoapp";
    }

    /**
     * Matches the package name exactly, does not stop early so the last match wins, and returns
     * null when the list has no entry for this app.
     */
    public static JsonJLCPCBData findForPackage(Context ctx, ArrayList<JsonJLCPCBData> list) {
        String currentPackage = ctx.getPackageName();
        JsonJLCPCBData result = null;
        for (int i = 0; i < list.size(); i++) {
            JsonJLCPCBData data = list.get(i);
            if (currentPackage.compareTo(data.packageName) == 0) result = data;
        }

        return result;
    }

    /**
     * Expects an object whose "jlcpcb_ads" array holds entries with package, link,
     * popup_time_delay, ads_enable and tester_expiried, plus an optional cover object. A missing
     * key, wrong type or invalid JSON throws JSONException. That is logged, and the entries parsed
     * before the error are still returned, so bad input can yield a partial or empty list.
     */
    public static ArrayList<JsonJLCPCBData> parseAds(Context ctx, String strJson) {
        final String logTag = "EECAL";

        ArrayList<JsonJLCPCBData> j_ads_list = new ArrayList<>();
        try {
            JSONObject obj_head = new JSONObject(strJson);
            JSONArray arr_item = (JSONArray) obj_head.get("jlcpcb_ads");

            for (int i = 0; i < arr_item.length(); i++) {
                JSONObject jobj = (JSONObject) arr_item.get(i);

                JsonJLCPCBData item = new JsonJLCPCBData(ctx);

                item.packageName = jobj.getString("package");
                item.url = jobj.getString("link");
                item.popupDelaySec = jobj.getInt("popup_time_delay");
                item.adsEnabled = jobj.getBoolean("ads_enable");
                item.testerExpiryTime = DateUtil.parseTimeMillis(jobj.getString("tester_expiried"));

                // The cover object is optional, but once present it must have enable, version and
                // onclick.
                if (jobj.has("cover")) {
                    JSONObject jobj2 = jobj.getJSONObject("cover");

                    item.coverEnabled = jobj2.getBoolean("enable");
                    item.coverVersion = jobj2.getInt("version");
                    item.coverUrl = jobj2.getString("onclick");
                }


                j_ads_list.add(item);

            }

        } catch (JSONException err) {
            Log.e(logTag, "Json parsing error: " + err.getMessage());
        }
        return j_ads_list;
    }

    /**
     * When lf is true, the fields are separated by CRLF for multi-line display; otherwise by
     * commas, giving one line such as "pkg,Url = ...,enable = T,...".
     */
    public String formatSummary(boolean lf) {
        String result = "";
        result += packageName;
        result += (lf == true) ? "\r\n" : ",";
        result += "Url = " + url;
        result += (lf == true) ? "\r\n" : ",";
        result += "enable = " + ((adsEnabled == true) ? "T" : "F");
        result += (lf == true) ? "\r\n" : ",";
        result += "popup delay = " + popupDelaySec;
        result += (lf == true) ? "\r\n" : ",";
        result += "tester_expired date = " + DateUtil.formatTimestamp(testerExpiryTime);
        result += (lf == true) ? "\r\n" : ",";
        result += "LoadFromWeb = " + ((loadFromWeb == false) ? "F" : "T");
        result += (lf == true) ? "\r\n" : ",";
        result += "Cover = " + ((coverEnabled == true) ? "enable" : "disable");
        result += (lf == true) ? "\r\n" : ",";
        result += "Cover version : " + coverVersion;
        result += (lf == true) ? "\r\n" : ",";
        result += "Cover url : " + coverUrl;
        return result;
    }

    /**
     * When NumberParser2.isOnline reports no connection, it shows a short NO_INTERNET toast and
     * returns without opening the link.
     */
    public void openUrl(Context ctx) {
        if (NumberParser2.isOnline(ctx) == false) {
            Toast.makeText(ctx, ctx.getString(R.string.NO_INTERNET), Toast.LENGTH_SHORT).show();
            return;
        }
        NumberParser2.openUrl(ctx, url);

    }

    /**
     * Writes only the first five fields; the loadFromWeb and cover settings are not put into the
     * Bundle.
     */
    public void saveToBundle(Bundle args) {
        args.putString("strPackage", packageName);
        args.putString("strUrl", url);
        args.putInt("popup_delay_time_in_sec", popupDelaySec);
        args.putBoolean("ads_enable", adsEnabled);
        args.putLong("tester_expiried_time", testerExpiryTime);
    }

    // parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcels are read back by position, so this write order must match the Parcel constructor
        // exactly. Booleans go in as 1 or 0 ints.
        parcel.writeString(packageName);
        parcel.writeString(url);
        parcel.writeInt(popupDelaySec);
        parcel.writeInt((adsEnabled == true) ? 1 : 0);
        parcel.writeLong(testerExpiryTime);
        parcel.writeInt((loadFromWeb == true) ? 1 : 0);
        parcel.writeInt((coverEnabled == true) ? 1 : 0);
        parcel.writeInt(coverVersion);
        parcel.writeString(coverUrl);
    }

    public static final Parcelable.Creator<JsonJLCPCBData> CREATOR = new Parcelable.Creator<JsonJLCPCBData>() {
        @Override
        public JsonJLCPCBData createFromParcel(Parcel input) {
            return new JsonJLCPCBData(input);
        }

        @Override
        public JsonJLCPCBData[] newArray(int size) {
            return new JsonJLCPCBData[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel wrote them; any int other than 1 becomes false.
     */
    public JsonJLCPCBData(Parcel in) {
        packageName = in.readString();
        url = in.readString();
        popupDelaySec = in.readInt();
        adsEnabled = (1 == in.readInt()) ? true : false;
        testerExpiryTime = in.readLong();
        loadFromWeb = (1 == in.readInt()) ? true : false;
        coverEnabled = (1 == in.readInt()) ? true : false;
        coverVersion = in.readInt();
        coverUrl = in.readString();
    }

}
