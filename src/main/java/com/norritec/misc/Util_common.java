/*
 * Hands files to other apps and to the media index. The two share methods turn paths into content
 * URIs through FileProvider and open a chooser with read permission granted. The scan method asks
 * MediaScannerConnection to index the given paths and logs each result.
 */
package com.norritec.misc;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import androidx.core.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class Util_common {

    public static void Share_file(Context context, String strPathname)
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // The authority string must match a FileProvider the app declares, and getUriForFile
        // throws IllegalArgumentException for a file outside that provider's configured paths.
        Uri fileuri = FileProvider.getUriForFile(context, "com.norritec.eecalculatorpro.myfileprovider", new File(strPathname));

        sharingIntent.setType("*/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, fileuri);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // grant permission to read fileuri
        context.startActivity(Intent.createChooser(sharingIntent, "Share file using"));
    }

    public static void Share_files(Context context, ArrayList<String> strPathnameArray)
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        ArrayList<Uri> uris=new ArrayList<Uri>();

        for (int i=0;i<strPathnameArray.size();i++)
        {
            Uri fileuri = FileProvider.getUriForFile(context, "com.norritec.eecalculatorpro.myfileprovider", new File(strPathnameArray.get(i)));
            uris.add(fileuri);
        }

        sharingIntent.setType("*/*");
        sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // grant permission to read fileuri

        context.startActivity(Intent.createChooser(sharingIntent, "Share file using"));

    }


    // call Media scanner on 'paths'
    public static void callMediaScanner(Context context, String[] paths) {

        // A null MIME array lets the scanner infer types from file extensions. The callback runs
        // once per scanned path, and uri is null when scanning that path failed.
        MediaScannerConnection.scanFile(context, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i("scanner", "scanned" + path + ":");
                Log.i("scanner", "->uri=" + uri);
            }
        });
    }
}
