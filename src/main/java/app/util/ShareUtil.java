package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.norritec.misc.Util;
import com.norritec.misc.Util_common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Sharing, opening and copying of the files the app writes, and the asset files it ships.
 */
public class ShareUtil {

    //region SHARE
    public static void shareFile(Context context, String path) {
        Util_common.Share_file(context, path);
    }

    public static void sendFile(Context context, String path) {
        shareFile(context, path);
    }

    public static void shareFiles(Context context, ArrayList<String> paths) {
        Util_common.Share_files(context, paths);
    }

    public static void shareFiles(Context context, String[] paths) {
        shareFiles(context, new ArrayList<>(Arrays.asList(paths)));
    }

    public static void share(Context context, String[] paths) {
        shareFiles(context, paths);
    }

    public static void handleSelectedFiles(Context context, ArrayList<String> paths) {
        shareFiles(context, paths);
    }

    /**
     * Lets the media scanner index the files, so they show to other apps.
     */
    public static void scanFiles(Context context, String[] paths) {
        Util_common.callMediaScanner(context, paths);
    }

    public static void notifyFiles(Context context, String[] paths) {
        scanFiles(context, paths);
    }

    /**
     * Opens the file in an app that views its type.
     */
    public static void openFile(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, "com.norritec.eecalculatorpro.myfileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, context.getContentResolver().getType(uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, e.getMessage());
        }
    }

    public static void openUrl(Context context, String url) {
        NumberParser2.openUrl(context, url);
    }

    public static void sendEmail(Context context, String[] to, String subject, String body) {
        Util.SendEmail(context, to, subject, body);
    }

    /**
     * App name and version with the device and Android version, for a report's subject.
     */
    public static String getAppInfo(Context context) {
        return Util.getAppname_DeviceName_WithAndroidVersion(context);
    }

    public static String getEmailSubject(Context context) {
        return getAppInfo(context);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
    //endregion

    //region TEXT
    /**
     * Separator of the columns of the CSV files the app saves.
     */
    public static String getSeparator() {
        return ",";
    }

    public static String getDelimiter() {
        return getSeparator();
    }

    /**
     * n copies of c; "" when n is 0 or less.
     */
    public static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }

    public static String padding(char c, int n) {
        return repeat(c, n);
    }

    public static String getFileName(String path) {
        return NumberParser2.getFileName(path);
    }
    //endregion

    //region FILES
    public static boolean assetExists(Context context, String asset) {
        try (InputStream in = context.getAssets().open(asset)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean htmlExists(Context context, String asset) {
        return assetExists(context, asset);
    }

    /**
     * Copies an asset to a file; 0 on success, -1 on failure.
     */
    public static int copyAsset(Context context, String asset, String dst) {
        try {
            return Util.CopyFile_Stream_Ex(context.getAssets().open(asset), new File(dst));
        } catch (IOException e) {
            return -1;
        }
    }

    public static int copyAssetToFile(Context context, String asset, String dst) {
        return copyAsset(context, asset, dst);
    }

    public static int copyAssetToPath(Context context, String asset, String dst) {
        return copyAsset(context, asset, dst);
    }

    public static int copyFile(Context context, String asset, String dst) {
        return copyAsset(context, asset, dst);
    }

    /**
     * Copies what a content Uri holds (a file picked from a cloud or file app) to a file. arg1 is
     * 1 on success and 0 on failure.
     */
    public static Message copyFromUri(Context context, Uri uri, String dst) {
        Message m = new Message();
        try {
            m.arg1 = Util.CopyFile_Stream_Ex(context.getContentResolver().openInputStream(uri), new File(dst)) == 0 ? 1 : 0;
        } catch (IOException | SecurityException e) {
            m.arg1 = 0;
        }
        return m;
    }

    public static Message copyCloudFile(Context context, Uri uri, String dst) {
        return copyFromUri(context, uri, dst);
    }

    /**
     * The text of a file, or "" when it cannot be read.
     */
    public static String readFile(Context context, String path) {
        try (InputStream in = new FileInputStream(path)) {
            byte[] b = new byte[(int) new File(path).length()];
            int n = in.read(b);
            return new String(b, 0, Math.max(n, 0));
        } catch (IOException e) {
            return "";
        }
    }
    //endregion
}
