/*
 * Holds three user settings: the locale index, the vector-graphics flag and the theme index. The
 * constructor reads them from the private "pref" SharedPreferences, and savePrefs writes them
 * back. Static helpers read the device locale and derive a lowercase language or region code from
 * the stored index. applyLocale pushes the chosen locale into the JVM default and the resource
 * configuration. Titles and values for option rows 0, 1 and 2 of the preferences list come from
 * here. It can also travel in a Parcel, written and read in the order useVector, localeIdx,
 * darkThemeIdx.
 */
package com.norritec.act_preferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import java.util.Locale;

import app.theme.ThemeUtils;

public class PreferenceData implements Parcelable {
    public static String TAG = "EECAL";
    boolean useVector;
    /**
     * Index into the language tables below and into LanguageDialog's radio buttons; 0 means follow
     * the system locale.
     */
    int localeIdx;
    /**
     * Is -1 when no theme has ever been stored.
     */
    public int darkThemeIdx;

    public PreferenceData(Context c) {
        loadPrefs(c);
    }

    public static Locale getDeviceLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) // N = 24
        {
            context.getResources().getConfiguration().getLocales();
            // On API 24 and above, the first entry of the configured locale list is taken as the
            // device locale.
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            return locale;
        } else {
            Locale locale = context.getResources().getConfiguration().locale;
            return locale;
        }
    }

    public static String getLocaleCountry(Context context, Activity activity) {
        // Codes for indexes 1 to 24 are lowercased before they are returned, so mixed case in the
        // table has no effect. Index 0 has an empty entry because it is resolved from the app's
        // locale instead.
        String[] lang_code = new String[]{"", "EN", "DE", "FR", "IT", "ES", "PT", "TW", "CN", "JA", "KO", "RU", "TH", "VI", "MS", "hi", "in", "tr", "hu", "da", "fi", "nl", "no", "pl", "sv"};
        PreferenceData prefs = new PreferenceData(context);
        int idx = prefs.localeIdx;
        String country = "en";

        // Out-of-range indexes return "en".
        if (idx < 0 || idx >= lang_code.length) {
            country = "en";
        } else if (idx == 0) {
            Myapp app = (Myapp) activity.getApplication();
            Locale locale = app.locale;
            Log.d(TAG, "get_locale_country: country=");
            country = locale.getLanguage();
            String country2 = locale.getCountry();
            // Chinese is split by region: zh with TW or HK gives "tw", and any other zh gives
            // "cn", so zh-HK gives "tw" and zh-SG gives "cn". Other languages return their
            // language code in lowercase.
            if (country.compareToIgnoreCase("zh") == 0) {
                if ((country2.compareToIgnoreCase("tw") == 0) || (country2.compareToIgnoreCase("hk") == 0)) {
                    country = "tw";
                } else {
                    country = "cn";
                }
            } else {
                country = country.toLowerCase();
            }
        } else {
            // For example, index 7 gives "tw" and index 15 gives "hi".
            country = lang_code[idx].toLowerCase();
        }
        return country;
    }

    public void applyLocale(Context context, Myapp app) {
        // Both tables are indexed by localeIdx, so their entries must stay aligned with
        // getLocaleCountry and lang_label. For example, index 7 builds zh_TW and index 9 builds a
        // ja locale with no country.
        String[] lang_code = new String[]{"", "en", "de", "fr", "it", "es", "pt", "zh", "zh", "ja", "ko", "ru", "th", "vi", "ms", "hi", "in", "tr", "hu", "da", "fi", "nl", "no", "pl", "sv"};
        String[] ctry_code = new String[]{"", "US", "DE", "FR", "IT", "ES", "PT", "TW", "CN", "", "", "RU", "TH", "VI", "MS", "hi", "in", "tr", "hu", "", "", "", "", "", ""};

        Locale locale = null;
        if (localeIdx == 0) {
            locale = app.locale; //follow system locale
        } else {
            locale = new Locale(lang_code[localeIdx], ctry_code[localeIdx]);
        }

        // Views that are already inflated keep their old text; Activity_preferences restarts
        // itself after calling this.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public void loadPrefs(Context c) {
        SharedPreferences settings = c.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Missing keys fall back to the system locale (0), no vector graphics, and theme -1.
        localeIdx = settings.getInt("locale_idx", 0);
        useVector = settings.getBoolean("bUseVector", false);
        darkThemeIdx = settings.getInt("dark_theme_idx", -1);
    }

    public void savePrefs(Context c) {
        if (shouldSave(c)) {
            Log.d("EECAL", "Save_Preference: changed -> save");
            SharedPreferences settings = c.getSharedPreferences("pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("locale_idx", localeIdx);
            editor.putBoolean("bUseVector", useVector);
            editor.putInt("dark_theme_idx", darkThemeIdx);
            // commit writes synchronously, so the values are stored before the caller finishes or
            // restarts the activity.
            editor.commit();
        }
    }

    // Whether the preferences need saving; always true
    public boolean shouldSave(Context c) {
        return true;
    }

    public void toggleUseVector() {
        useVector = !useVector;
    }

    /**
     * Only row 2 is the vector-graphics option; isVectorEnabled returns useVector for that row and
     * false for every other row.
     */
    public boolean isVectorOption(int position) {
        if (position == 2)
            return true;
        return false;
    }

    public boolean isVectorEnabled(int position) {
        if (position == 2)
            return useVector;
        return false;
    }

    /**
     * Row 0 shows the language label at localeIdx, row 1 the theme name from ThemeUtils, and any
     * other row an empty string.
     */
    public String getOptionValue(Context c, int position) {

        String lang_label[] = new String[]{
                c.getString(R.string.LANG_SYSTEM),
                c.getString(R.string.LANG_EN),
                c.getString(R.string.LANG_DE),
                c.getString(R.string.LANG_FR),
                c.getString(R.string.LANG_IT),
                c.getString(R.string.LANG_ES),
                c.getString(R.string.LANG_PT),
                c.getString(R.string.LANG_TW),
                c.getString(R.string.LANG_CN),
                c.getString(R.string.LANG_JA),
                c.getString(R.string.LANG_KO),
                c.getString(R.string.LANG_RU),
                c.getString(R.string.LANG_TH),
                c.getString(R.string.LANG_VI),
                c.getString(R.string.LANG_MS),
                c.getString(R.string.LANG_HI),
                c.getString(R.string.LANG_IN),
                c.getString(R.string.LANG_TR),
                c.getString(R.string.LANG_HU),
                c.getString(R.string.LANG_DA),
                c.getString(R.string.LANG_FI),
                c.getString(R.string.LANG_NL),
                c.getString(R.string.LANG_NO),
                c.getString(R.string.LANG_PL),
                c.getString(R.string.LANG_SV),
        };

        switch (position) {
            case 0:
                return lang_label[localeIdx];
            case 1:
                return ThemeUtils.themeName(c, darkThemeIdx);
            case 2: // use vector graphics
                return "";
            default:
                return "";
        }
    }

    public String getOptionTitle(Context c, int position) {
        switch (position) {
            case 0:
                return c.getString(R.string.language);
            case 1:
                return c.getString(R.string.theme);
            case 2:
                return c.getString(R.string.use_vector_graphics);
            default:
                return "";
        }
    }

    public int getLocaleIdx() {
        return localeIdx;
    }

    public boolean isUseVector() {
        return useVector;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The boolean is written as the int 1 or 0, and the reader treats only 1 as true.
        parcel.writeInt(useVector ? 1 : 0);
        parcel.writeInt(localeIdx);
        parcel.writeInt(darkThemeIdx);
    }

    /**
     * Required by Parcelable. createFromParcel calls the Parcel constructor, which reads the
     * fields in the same order writeToParcel wrote them.
     */
    public static final Creator<PreferenceData> CREATOR = new Creator<PreferenceData>() {
        @Override
        public PreferenceData createFromParcel(Parcel parcel) {
            return new PreferenceData(parcel);
        }

        @Override
        public PreferenceData[] newArray(int size) {
            return new PreferenceData[size];
        }
    };

    public PreferenceData(Parcel parcel) {
        useVector = (1 == parcel.readInt());
        localeIdx = parcel.readInt();
        darkThemeIdx = parcel.readInt();
    }

}
