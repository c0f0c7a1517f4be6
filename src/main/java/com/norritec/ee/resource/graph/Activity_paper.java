/*
 * Displays one graph paper sheet from an HTML asset in a WebView and offers a menu action that
 * copies the matching PDF asset into the app's storage folder. The title, HTML name and PDF name
 * arrive as intent extras and are kept in fields, so ExportToPDF can use strPDF later. After a
 * successful copy the file is handed to the media scanner and the user is told where it was
 * written; on failure a message box reports the folder instead.
 */
package com.norritec.ee.resource.graph;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.norritec.eecalculatorpro.R;
import com.norritec.misc.CGlobal;
import com.norritec.misc.MyDialog;
import com.norritec.misc.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Activity_paper extends AppCompatActivity {
    Context context = this;
    String strHTML = "";
    String strLabel = "";
    String strPDF = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // These keys match those set by the graph paper list; without extras the PDF name stays
        // empty.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            strLabel = b.getString("TITLE");
            strHTML = b.getString("ASSET_HTML");
            strPDF = b.getString("PDF_File");
        }
        setTitle(strLabel);

        final WebView w = (WebView) findViewById(R.id.webView1);
        w.getSettings().setJavaScriptEnabled(true);
        w.getSettings().setBuiltInZoomControls(true);
        w.loadUrl("file:///android_asset/" + strHTML);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_paper, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu ids other than the export item are left to the superclass, whose return value is
        // passed back.
        boolean rc = true;
        switch (item.getItemId()) {
            case R.id.menu_exportpdf:
                ExportToPDF();
                break;

            default:
                rc = super.onOptionsItemSelected(item);
                break;
        }
        return rc;
    }

    public void ExportToPDF() {
        InputStream in = null;
        try {
            in = getAssets().open(strPDF);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The destination keeps the asset's file name inside the folder reported by CGlobal, so
        // paper_smith.pdf becomes <folder>/paper_smith.pdf.
        File fileDst = new File(CGlobal.getInstance().getSD_AppFolder() + "/" + strPDF);
        int iRet = Util.CopyFile_Stream_Ex(in, fileDst);
        // A return of 0 from the copy helper counts as success; any other value shows the failure
        // message and stops before scanning.
        if (iRet == 0) {
            Log.v("EECAL", "Export success !");
        } else {
            MyDialog.MessageBox(context, getString(R.string.app_name), String.format("%s could not be generated in the folder %s", strPDF, CGlobal.getInstance().getSD_AppFolder()));
            return;
        }

        String files[] = new String[2];
        files[0] = fileDst.getAbsolutePath();
        files[1] = fileDst.getAbsolutePath();

        // Registers the copied file with the media scanner so it appears in the device's media
        // store.
        callMediaScanner(files);

        MyDialog.MessageBox(context, getString(R.string.app_name), String.format("%s is generated in the folder %s", strPDF, CGlobal.getInstance().getSD_AppFolder()));
    }

    /**
     * Scans the given paths asynchronously; the listener only logs each scanned path and its
     * resulting content URI.
     */
    public void callMediaScanner(String[] paths) {
        MediaScannerConnection.scanFile(this, paths, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("scanner", "scanned" + path + ":");
                        Log.i("scanner", "->uri=" + uri);
                    }
                });
    }
}
