/*
 * Builds a JSON diagnostic report. It gathers the installer package, OS release, API level and app
 * version, then puts them with the error number and device build fields into an "Info " object. It
 * also adds an MD5 checksum of that object's text. Lookup failures are caught and leave a
 * placeholder value instead of aborting the report.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.norritec.eecalculatorpro.R;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReport {
    public static String buildReport(Context c, int errorNo) {
        String installer = "";
        try {
            // Android 11 (API 30) provides getInstallSourceInfo; older releases use
            // getInstallerPackageName instead. Any exception, including an unknown package, leaves
            // installer empty.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = c.getPackageManager().getInstallSourceInfo(c.getPackageName())
                        .getInstallingPackageName();
            } else {
                installer = c.getPackageManager().getInstallerPackageName(c.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null installer name is written as the text "null", so the field is never missing.
        installer = (installer != null) ? installer : "null";
        String OS_version = android.os.Build.VERSION.RELEASE;
        String SDK_version = android.os.Build.VERSION.SDK_INT + "";

        String version = "";
        try {
            PackageInfo packageInfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("get version", e.getMessage());
        }

        JSONObject json = new JSONObject();

        try {
            JSONObject device = new JSONObject();
            device.put("App name", c.getString(R.string.app_name));
            device.put("App version",version);
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            device.put("Date", sdf.format(System.currentTimeMillis()));
            device.put("Error code ", errorNo);
            device.put("Product", android.os.Build.PRODUCT);
            device.put("Fingerprint", android.os.Build.FINGERPRINT);
            device.put("Hardware", android.os.Build.HARDWARE);
            device.put("Manufacturer", android.os.Build.MANUFACTURER);
            device.put("Model", android.os.Build.MODEL);
            device.put("Brand", android.os.Build.BRAND);
            device.put("Device", android.os.Build.DEVICE);
            device.put("Installer", installer);
            device.put("Android", OS_version);
            device.put("API level", SDK_version);
            // Keys carry trailing spaces exactly as written, and anything reading these reports
            // must match them. The checksum covers only the device object, not the outer wrapper.
            json.put("Info ", device);
            json.put("Checksum ", TextUtil.md5Hex(device.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
