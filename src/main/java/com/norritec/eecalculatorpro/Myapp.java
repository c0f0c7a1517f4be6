/*
 * Application that holds the shared ad settings, preferences, locale and file paths, and runs an
 * ad-expiry countdown. A Timer thread ticks every second and, while not stopped, counts countdown
 * down. At zero it posts message 1 to expiryHandler, which on the main thread stops the countdown
 * and marks ads expired. setAdsData restarts the countdown from the new popup delay when ads are
 * enabled; until then it stays stopped.
 */
package com.norritec.eecalculatorpro;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.net.ThingSpeakTask;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.advertising.JsonJLCPCBData;

import app.util.FileHelper;

import java.io.File;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class Myapp extends Application {
    final String logTag = "EECAL";
    public String cachePath = "";
    Context context = this;
    public JsonJLCPCBData adsData;
    public PreferenceData preferences;
    public Locale locale;
    private boolean localeChanged;

    /**
     * Created in onCreate on the main thread, so handleMessage runs there rather than on the Timer
     * thread.
     */
    static Handler expiryHandler;
    /**
     * Seconds left before expiry; setAdsData overwrites it.
     */
    int countdown = 20;
    boolean timerStopped = false;
    Timer timer = null;
    boolean adsExpired = false;
    final int maxCountdown = 1;

    public String getSharePath(){
        return getFilesPath()+"/share";
    }
    public String getTempPath(){
        return getFilesPath()+"/temp";
    }

    public String getFilesPath(){
        File f = getFilesDir();
        // If the files directory is null, an empty string is returned, so the derived paths become
        // "/share" and "/temp".
        if (f == null){
            return "";
        }
        return f.getAbsolutePath();
    }

    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            // At zero, message 1 is sent on every tick until the handler sets timerStopped. With
            // popupDelaySec 15, ticks 1 to 15 count down to 0 and tick 16 sends the message.
            if (timerStopped){
                return;
            }
            if (countdown==0) {
                expiryHandler.sendEmptyMessage(1);
            }
            else{
                countdown--;
            }
        }
    };

    public void showAds(Context c) {
        // Only when ads are enabled does this open the URL and start a ThingSpeakTask.
        if (adsData.adsEnabled) {
            adsData.openUrl(c);
            ThingSpeakTask task = new ThingSpeakTask(c, null, null, null);
            task.execute("");
        }
    }


    public boolean isTesterMode()
    {
        return false;
    }

    public boolean isAdsBlocked() {
        return true;
    }

    public boolean isLicensed()
    {
        return false;
    }

    public boolean isProMode()
    {
        return true;
    }


    public boolean isAdExpired()
    {
        // Because isLicensed returns false, this method returns adsExpired.
        if (isLicensed())   // if is licensed
        {
            return false;
        }
        else
        {
            return adsExpired;
        }
    }

    public boolean isAdsEnabled()
    {
        // isAdsBlocked returns true, so this method returns false and never reads
        // adsData.adsEnabled.
        if (isAdsBlocked())
        {
            return false;
        }
        return adsData.adsEnabled;
    }

    public void setAdsData(JsonJLCPCBData json) {
        adsData = json;
        adsData.loadFromWeb = true;

        Log.d(logTag, "myapp:set_ads_json " + adsData.formatSummary(false));

        // When ads are disabled, the countdown state is left as it was.
        if (adsData.adsEnabled)
        {
            timerStopped = false;
            adsExpired =false;
            countdown = adsData.popupDelaySec;
        }
    }

    public void markLocaleChanged() {
        localeChanged = true;
    }


    public void resetAdsExpired(){
        adsExpired =false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        adsData = new JsonJLCPCBData(context);

        expiryHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 1) {
                    timerStopped = true;
                    adsExpired =true;
                }
            }
        };
        // The countdown stays stopped until setAdsData enables it; the first tick comes one second
        // after scheduling.
        timerStopped = true;
        timer = new Timer();
        timer.scheduleAtFixedRate(countdownTask, 1000, 1000);

        FileHelper.createDir(getFilesPath()+"/share");
        FileHelper.createDir(getTempPath());

        locale = PreferenceData.getDeviceLocale(context);
        Log.d(logTag, "Myapp :  system locale : " + locale.getLanguage() + " , " + locale.getCountry());


        PreferenceData pr = new PreferenceData(context);
        Log.d(logTag, "Myapp: locale_idx = " + pr.getLocaleIdx());
        // Only a non-zero locale index applies a stored locale; index 0 leaves the system locale
        // in place.
        if (pr.getLocaleIdx() != 0) {
            pr.applyLocale(context, this);
            Log.d(logTag, "Myapp : change locale = " + pr.getLocaleIdx());

        }

        // A separate PreferenceData instance from pr is kept for later use by the app.
        preferences = new PreferenceData(context);
    }
}
