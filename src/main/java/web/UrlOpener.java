package web;

import android.content.Context;

import app.util.NumberParser2;

/**
 * Opens a link in the app that handles it.
 */
public class UrlOpener {
    public static void open(Context context, String url) {
        NumberParser2.openUrl(context, url);
    }
}
