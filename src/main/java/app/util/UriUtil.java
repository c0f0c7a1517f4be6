package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * Names of the documents the app is handed as content URIs.
 */
public class UriUtil {

    /**
     * The document's display name, or the URI's last path segment when the provider gives none.
     */
    public static String getFileName(Context context, Uri uri) {
        String name = null;
        try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                name = c.getString(0);
            }
        } catch (Exception e) {
            name = null;
        }
        return name != null ? name : uri.getLastPathSegment();
    }
}
