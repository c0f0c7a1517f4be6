package com.norritec.fm_saf;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.norritec.misc.Util;

public class SAF_Helper {

    final static String TAG="SAF_Helper";

    /**
     * Get MediaStore id from strFullname
     * @param context
     * @param strFullname String
     * @return long value of id field
     */
    @SuppressLint("NewApi")
    private static long get_MediaStore_id_byPath(Context context, String strFullname) {
        // Stays -1 when no row matches after every attempt.
        long rowid=-1;
        ContentResolver cr;
        Uri uri;
        String sortOrder,selection;
        String[] selectionArgs;
        String[] projection;


        cr = context.getContentResolver();
        uri = MediaStore.Files.getContentUri("external");
        sortOrder = null; // unordered
        // DATA holds the absolute path, so strFullname must match it exactly.
        selection = MediaStore.Files.FileColumns.DATA + "=?";
        selectionArgs = new String[]{
                strFullname
        };
        projection = new String[]{
                MediaStore.Files.FileColumns._ID
        };


        // query up to 100 times until the id is found
        for (int i = 0; i < 100; i++) {
            Cursor mCursor = cr.query(uri, projection, selection,
                    selectionArgs, sortOrder);
            if (mCursor.moveToFirst()) {
                rowid = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                Log.v(TAG,String.format("id=%d, retry count=%d",rowid,i));
                mCursor.close();
                break;
            } else {
                mCursor.close();
            }
        }
        return rowid;
    }

     /**
     * Update mediastore based on strPath. This will perform a single update, as it fetches the rowid, doUPdate and notifychange.
     * @param context
     * @param strPath   path of the file entry to update
     * @param lsize     new file size
     */
    @SuppressLint("NewApi")
    public static void UpdateMediaStore_byPath(Context context,String strPath, long lsize)
    {
        long rowid;

        rowid = get_MediaStore_id_byPath(context,strPath);
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.SIZE, lsize);
        // rowid is concatenated into the selection. With -1 no row matches and rowAffected is 0.
        int rowAffected = cr.update(uri, values, MediaStore.Files.FileColumns._ID+"="+ rowid, null);
        cr.notifyChange(uri, null);
        Log.v(TAG,"update filesize : row affected="+rowAffected);
        return;
    }

    /**
     * Get file size from Uri (document tree Uri, usually obtained from SAF)
     * @param context
     * @param docTreeUri
     * @return size in type long
     */
    @SuppressLint("NewApi")
    public static long Get_filesize_fromDocUri(Context context, Uri docTreeUri) {
        // Returned as 0 when the query gives no row.
        long lsize=0;

        Cursor returnCursor =
                context.getContentResolver().query(docTreeUri, null, null, null, null,null);
        try {

            if (returnCursor != null && returnCursor.moveToFirst()) {

                String displayName = returnCursor.getString(
                        returnCursor.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME));
                Log.i(TAG, "Display Name: " + displayName);

                int sizeIndex = returnCursor.getColumnIndex(DocumentsContract.Document.COLUMN_SIZE);
                String size = null;
                // A null size is replaced by "Unknown" and passed to TryParse with fallback 0.
                if (!returnCursor.isNull(sizeIndex)) {
                    size = returnCursor.getString(sizeIndex);
                } else {
                    size = "Unknown";
                }
                Log.i(TAG, "Size: " + size);
                lsize = Util.TryParse(size, 0);
            }
        }
        finally {
            // Closes the cursor on every path, including when reading a column throws.
            if (returnCursor != null) returnCursor.close();
        }
        return lsize;
    }



    /**
     * Convert like "content://com.android.externalstorage.documents/tree/0B26-1CEE%3ADCIM"
     *          to "/storage/0B26-1CEE/DCIM"
     * @param docUri
     * @return converted path, or the Uri string unchanged if it is not an external storage document Uri
     */
    public static String convert_saf_docUri_to_normalUri(Uri docUri)
    {
        String strDocUri = docUri.toString();
        String strPath = "/storage/";
        // Only %3A and %2F are turned into "/"; any other percent escape stays encoded in the
        // result. Other Uris are returned unchanged.
        if (strDocUri.startsWith("content://com.android.externalstorage.documents")) {
            String path = Util.GetFilenameFromPathname(strDocUri);
            strPath = (strPath + path).replace("%3A", "/").replace("%2F", "/");
            Log.v(TAG, "Converted docUri -> strPath = " + strPath);
            strDocUri = strPath;
        }
        return strDocUri;
    }
}
