package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

public class UriHelper {
    /**
     * The document's display name from its provider, else the last segment of the uri.
     */
    public static String getFileName(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0);
            } finally {
                cursor.close();
            }
        }
        return uri.getLastPathSegment();
    }
}
