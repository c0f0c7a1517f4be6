package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norritec.misc.Util;

import java.io.File;
import java.io.InputStream;

/**
 * Parsing of typed numbers, file-name parts, the soft keyboard and links. Text that does not
 * parse gives the default passed in.
 */
public class NumberParser2 {

    //region NUMBERS
    public static double parseDouble(String s, double default_val) {
        return s == null ? default_val : Util.TryParse(s, default_val);
    }

    public static double parse(String s, double default_val) {
        return parseDouble(s, default_val);
    }

    public static double parseOrDefault(String s, double default_val) {
        return parseDouble(s, default_val);
    }

    public static double parseDoubleOrDefault(String s, double default_val) {
        return parseDouble(s, default_val);
    }

    public static float parseFloat(String s, float default_val) {
        return s == null ? default_val : Util.TryParse(s, default_val);
    }

    public static int parseInt(String s, int default_val) {
        return s == null ? default_val : Util.TryParse(s.trim(), default_val);
    }

    public static int parseIntOrDefault(String s, int default_val) {
        return parseInt(s, default_val);
    }

    /**
     * Hexadecimal digits without a prefix, for example "1A" gives 26.
     */
    public static long parseHexLong(String s, long default_val) {
        try {
            return Long.parseLong(s.trim(), 16);
        } catch (NumberFormatException | NullPointerException e) {
            return default_val;
        }
    }

    public static int parseHexInt(String s, int default_val) {
        return (int) parseHexLong(s, default_val);
    }

    public static int parseHex(String s, int default_val) {
        return parseHexInt(s, default_val);
    }
    //endregion

    //region KEYBOARD
    /**
     * Hides the soft keyboard of the focused view, before the inputs are read.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View v = activity.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void init(Activity activity) {
        hideKeyboard(activity);
    }

    public static void reset(Activity activity) {
        hideKeyboard(activity);
    }

    public static void resetOutput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void resetState(Activity activity) {
        hideKeyboard(activity);
    }

    public static void prepare(Activity activity) {
        hideKeyboard(activity);
    }

    public static void applyLocale(Activity activity) {
        hideKeyboard(activity);
    }

    public static void checkActivity(Activity activity) {
        hideKeyboard(activity);
    }
    //endregion

    //region FILE NAMES
    /**
     * Text after the last dot, for example "htm" for "a/b.htm".
     */
    public static String getExtension(String path) {
        return Util.GetFileExtension(path);
    }

    public static String extension(String path) {
        return getExtension(path);
    }

    public static String getFileExtension(String path) {
        return getExtension(path);
    }

    /**
     * Name after the last "/", for example "b.htm" for "a/b.htm".
     */
    public static String getFileName(String path) {
        return Util.GetFilenameFromPathname(path);
    }

    public static String getFilename(String path) {
        return getFileName(path);
    }

    public static String extractFilename(String path) {
        return getFileName(path);
    }

    public static String checkAsset(String path) {
        return getFileName(path);
    }

    public static String loadAsset(String path) {
        return getFileName(path);
    }

    public static String prepareAsset(String path) {
        return getFileName(path);
    }

    /**
     * The path without its extension, for example "a/b" for "a/b.htm".
     */
    public static String removeExtension(String path) {
        return Util.GetFileNameWOExtension(path);
    }

    public static String stripExtension(String path) {
        return removeExtension(path);
    }

    public static String getPathWithoutExtension(String path) {
        return removeExtension(path);
    }

    public static String baseName(String path) {
        return removeExtension(path);
    }

    public static String getBaseName(String path) {
        return removeExtension(path);
    }

    public static String getHtmlBase(String path) {
        return removeExtension(path);
    }

    /**
     * The folder of a path, for example "a" for "a/b.htm".
     */
    public static String getParentPath(String path) {
        return Util.GetPathFromFullPathname(path);
    }

    /**
     * The name without its extension, with every character other than a letter, digit, '-' or
     * '_' turned into '_'.
     */
    public static String toSafeName(String name) {
        return removeExtension(name).replaceAll("[^A-Za-z0-9_-]", "_");
    }

    public static String reverse(String s) {
        return TextUtil.reverse(s);
    }

    public static int copyFile(File src, File dst) {
        return Util.CopyFile_Stream(src, dst);
    }

    public static int copyStream(InputStream in, File dst) {
        return Util.CopyFile_Stream_Ex(in, dst);
    }
    //endregion

    //region LINKS, NETWORK AND RATING
    /**
     * Opens the link in a browser or the app that handles it; nothing happens when none does. A
     * link without a scheme, such as "www.usb.org", gets "http://" in front.
     */
    public static void openUrl(Context context, String url) {
        if (Uri.parse(url).getScheme() == null) url = "http://" + url;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openBrowser(Context context, String url) {
        openUrl(context, url);
    }

    public static void showFile(Context context, String url) {
        openUrl(context, url);
    }

    public static boolean isOnline(Context context) {
        return Util.IsInternetAvailable(context);
    }

    public static boolean isInternetAvailable(Context context) {
        return isOnline(context);
    }

    public static boolean shouldShowRateDialog(Context context) {
        return Util.IsShowRateDialog(context);
    }

    public static void markRateLater(Context context) {
        Util.RateDialog_Usercancelled(context);
    }

    public static void sendEmail(Context context, String[] to, String subject, String body) {
        Util.SendEmail(context, to, subject, body);
    }
    //endregion
}
