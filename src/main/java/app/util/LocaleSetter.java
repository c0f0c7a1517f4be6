/*
 * Switches the app's language by setting the JVM default locale and this context's resource
 * configuration. It then records the choice under "lang" and "region" in the shared "pref" file.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Set locale based on  language and region code, store them in shared preferences.
 */
public class LocaleSetter {
    final String logTag = "EECAL";
    private Context context;
    private SharedPreferences preferences;

    public LocaleSetter(Context c) {
        this.context = c;
        preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public void savePreference(String language, String region) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("lang", language);
        editor.putString("region", region);
        // commit writes synchronously on the calling thread; its success flag is ignored.
        editor.commit();
    }

    public void setLocale(String language, String region) {
        Locale myLocale = new Locale(language, region);
        // Both the process-wide default and the resource configuration must change. The default
        // affects Locale-dependent formatting, while the configuration decides which string
        // resources load.
        Locale.setDefault(myLocale);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        savePreference(language, region);
    }
}
