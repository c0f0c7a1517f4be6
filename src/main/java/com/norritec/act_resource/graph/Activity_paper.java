/*
 * Shows one graph paper from the app's assets in a WebView, and offers a menu action that copies
 * the matching PDF asset into a share directory. After the copy, the new file is handed to the
 * media scanner and the outcome is reported in a dialog. The asset names and title come from the
 * launching intent's extras in onCreate. exportPdf depends on pdfFile having been set there.
 */
package com.norritec.act_resource.graph;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.AppState;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.NumberParser2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class Activity_paper extends MyLangCompat {
    Context context = this;
    /**
     * These start empty and are replaced from the extras. Bundle.getString returns null for a key
     * that is absent.
     */
    String assetHtml = "";
    String title = "";
    String pdfFile = "";

    public void exportPdf() {
        InputStream input = null;
        try {
            input = getAssets().open(pdfFile);
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        // The target path is the share directory followed by the PDF asset's own file name.
        String fname = AppState.getInstance().getShareDirectory(context, this) + "/" + pdfFile;
        File file = new File(fname);
        int result = NumberParser2.copyStream(input, file);
        // Only a result of 0 is logged as success. Any other result reports the failure and stops.
        if (result == 0) {
            Log.v("EECAL", "Export success !");
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), String.format(Locale.getDefault(), "%s could not be generated in the folder %s", pdfFile, AppState.getInstance().getShareDirectory(context, this)));
            return;
        }
        scanFiles(new String[]{file.getAbsolutePath(), file.getAbsolutePath()});

        String msg = String.format(Locale.getDefault(), "%s is generated in the folder %s", pdfFile, AppState.getInstance().getShareDirectory(context, this));
        DialogHelper.showMessageDialog(context, getString(R.string.app_name), msg);
    }

    public void scanFiles(String[] paths) {
        // Scanning is asynchronous, and the listener only logs each scanned path and its resulting
        // URI.
        MediaScannerConnection.scanFile(this, paths, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("scanner", "scanned" + path + ":");
                        Log.i("scanner", "->uri=" + uri);
                    }
                });
    }

    public void onBanner_click(View v) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper);

        // set to portrait mode if it's a phone
        if (DeviceUtil.getScreenInches(this) >= 7) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("TITLE");
            assetHtml = extras.getString("ASSET_HTML");
            pdfFile = extras.getString("PDF_File");
        }

        setTitle(title);

        WebView mWebView = (WebView) findViewById(R.id.webView1);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.loadUrl("file:///android_asset/" + assetHtml);

        // The banner is hidden when the application reports ads as disabled.
        if (((Myapp)getApplication()).isAdsEnabled()==false) {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu, which holds the export action, visible.
        getMenuInflater().inflate(R.menu.menu_paper, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Only the export item is handled here; every other item goes to the superclass.
            case R.id.menu_exportpdf:
                exportPdf();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
