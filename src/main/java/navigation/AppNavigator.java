/*
 * Static helpers that start other screens or outside apps from a Context: the about, tolerance and
 * file-manager activities, a more-apps list, the store page for rating, and a system share sheet.
 * Each call builds an Intent, fills any extras the target reads, and starts it at once; nothing is
 * kept between calls. openFileManager also needs an Activity whose Application is Myapp.
 */
package navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.norritec.act_about.Activity_about;
import com.norritec.act_tolerance.Activity_tolerance;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;
import com.norritec.ads.Activity_ads_wall;

import app.util.AppState;
import app.util.DialogHelper;
import app.util.PrefsHelper;

public class AppNavigator {
    public static void openAbout(Context context){
        context.startActivity( new Intent(context, Activity_about.class));
    }

    /**
     * The extras give the file manager its start folder from AppState's share directory, a
     * match-all filter, and the app's icon and name; what the TYPE and FLAG numbers mean is up to
     * the receiving activity.
     */
    public static void openFileManager(Context context, Activity activity) {

        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 0);
        bundle.putString("FILTER", "*.*");
        bundle.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context , activity));
        bundle.putInt("FLAG", 1);
        bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bundle.putString("APP_NAME", context.getString(R.string.app_name));
        bundle.putString("SDCARD_FOLDER", "EE_Calculator");

        // The cast throws ClassCastException unless the activity's application is a Myapp; its ads
        // data is written into the same bundle before the intent is sent.
        Myapp app = ((Myapp) activity.getApplication());
        app.adsData.saveToBundle(bundle);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }





    /**
     * Starts the same about activity as openAbout.
     */
    public static void openAboutScreen(Context context) {
        context.startActivity( new Intent(context, Activity_about.class));
    }

    public static void openMoreApps(Context context) {
        Intent intent = new Intent(context, Activity_ads_wall.class);

        Bundle bundle = new Bundle();
        bundle.putBoolean("PackageEnglishOnly", true);
        bundle.putString("TITLE", "More app from developer");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void rateApp(Context context){
        // The market URI opens this package's page in the store app.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // The rated flag is stored before the launch, so it stays set even when no app handles
            // the URI and the message dialog is shown instead.
            PrefsHelper.setRated(context,   true);
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            DialogHelper.showMessageDialog(  context,context.getString(R.string.app_name),  context.getString(R.string.CANNOT_LAUNCH_GOOGLE_PLAY));
        }
    }

    public static void openTolerance(Context context) {
        context.startActivity( new Intent(context,Activity_tolerance.class));

    }

    /**
     * Sends a plain-text recommendation with the app name and a store link built from the package
     * name; the chooser lets the user pick the receiving app each time.
     */
    public static void shareApp(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "I would like to recommend you an application \""
                + context.getString(R.string.app_name) + "\"" + "\r\n" + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, "Share"));
    }
}
