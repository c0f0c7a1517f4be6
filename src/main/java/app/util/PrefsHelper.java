/*
 * Reads and writes single values in the shared "pref" file used across the app: the rating flag,
 * the launch counter and arbitrary int keys. It can also dump or clear the whole file. Every
 * writer uses commit, so the write finishes before the method returns.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.TreeMap;

/**
 * Helper class for app preferences.
 * shared preferences is used now.
 *
 */
public class PrefsHelper {
    public static boolean isRated(Context c) {
        SharedPreferences pref = c.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return pref.getBoolean("RateApp", false);
    }

    public static int getIntPref(Context c, String key, int defValue) {
        SharedPreferences pref = c.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return pref.getInt(key, defValue);
    }

    public static int getLaunchCount(Context c) {
        SharedPreferences pref = c.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // A missing counter reads as 1, not 0.
        return pref.getInt("LaunchCount", 1);
    }

    public static void setRated(Context c, boolean value) {
        SharedPreferences pref = c.getSharedPreferences("pref", Context.MODE_PRIVATE);
        pref.edit().putBoolean("RateApp", value).commit();
    }

    public static void setLaunchCount(Context c, int value) {
        SharedPreferences pref = c.getSharedPreferences("pref", Context.MODE_PRIVATE);
        pref.edit().putInt("LaunchCount", value).commit();
    }

    /**
     * Removes every key in "pref", not just the keys this class writes; this includes the language
     * saved by LocaleSetter and the ML settings saved by MlPrefs.
     */
    public static void clearPrefs(Context c) {
        SharedPreferences pref = c.getSharedPreferences("pref", Context.MODE_PRIVATE);
        pref.edit().clear().commit();
    }

    public static String dumpPrefs(Context c) {
        StringBuilder sb = new StringBuilder();
        final SharedPreferences prefs = c.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Copying into a TreeMap sorts the lines by key. Each value is printed with toString, for
        // example "LaunchCount : 3" followed by CRLF.
        TreeMap<String, ?> entries = new TreeMap<String, Object>(prefs.getAll());
        for (Map.Entry<String, ?> m : entries.entrySet()) {
            String s = m.getKey() + " : " + m.getValue().toString();
            sb.append(s + "\r\n");
        }
        return sb.toString();
    }

    public static void putIntPref(Context c, String key, int value) {
        SharedPreferences pref = c.getSharedPreferences("pref", Context.MODE_PRIVATE);
        pref.edit().putInt(key, value).commit();
    }
}
