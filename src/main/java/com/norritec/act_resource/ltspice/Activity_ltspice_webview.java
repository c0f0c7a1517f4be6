/*
 * Shows an LTspice example page in a WebView and lets the menu share that example's circuit file.
 * onCreate reads the title, HTML paths and LtspiceEgData entry from the extras sent by
 * Activity_ltspice_eg, then loads either the light or the dark asset page according to the theme.
 * The share menu entry calls shareCircuit. It stops free-version users on entries flagged pro;
 * otherwise it runs prepareCircuitFile, which copies the asset into the temp path, may pass it
 * through the decryptor, copies the result into the share path, deletes the temp files and returns
 * the public path for ShareUtil.shareFile.
 */
package com.norritec.act_resource.ltspice;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.AltByteStreamDecryptor;
import app.util.Base64Util;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.FileHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import app.util.ShareUtil;
import theme.ThemeUtil;

import java.io.File;

public class Activity_ltspice_webview extends MyLangCompat {
    Context context = this;
    Myapp app = null;
    final String TAG = "EECAL";
    String title = "", html = "", darkHtml = "";
    /**
     * Comes only from the "LtspiceEgData" extra; it must be set before the share menu is used,
     * since shareCircuit and prepareCircuitFile read its fields.
     */
    LtspiceEgData item;

    /**
     * Writes the decryptor output for srcfile to the path that zipPathFor builds and returns that
     * path; the source file is not touched here.
     */
    public String zipFile(String srcfile) {
        AltByteStreamDecryptor decryptor = new AltByteStreamDecryptor();
        String out = zipPathFor(srcfile);
        decryptor.decryptFile(srcfile, out);
        return out;
    }

    /**
     * Joins the key parts, reverses the joined string and passes the encoded text with the
     * reversed key to Base64Util.decodeXor; prepareCircuitFile compares the result against a file
     * extension.
     */
    public String applyKey(String encoded) {
        String[] parts = {"KEY_PLACEHOLDER"};
        StringBuilder sb = new StringBuilder();
        for (String part : parts) sb.append(part);

        // the key is used reversed
        String combined = sb.toString();
        String rev = new StringBuilder(combined).reverse().toString();

        return Base64Util.decodeXor(encoded, rev);
    }

    /**
     * Joins whatever getParentPath returns, a slash, the file name without its extension, and
     * ".zip".
     */
    public String zipPathFor(String srcfile) {
        String parent = NumberParser2.getParentPath(srcfile);
        String stem = NumberParser2.removeExtension(NumberParser2.getFileName(srcfile));
        return parent + "/" + stem + ".zip";
    }

    /**
     * When the asset's extension matches the decoded value, ignoring case, the copied asset is
     * replaced by the decryptor output. Otherwise the plain copy itself is published. In both
     * cases every temp file is removed by the time the public path is returned.
     */
    public String prepareCircuitFile() {
        final String[] encodedExts = new String[]{"Qg=="};
        final int extIndex = 0;

        // 1) Compute
        String ext = NumberParser2.getExtension(item.spiceAsset);
        String base = NumberParser2.getFileName(item.spiceAsset);
        String decLtSpiceFilePath = app.getTempPath() + "/" + base;

        // 2) Copy asset
        ShareUtil.copyAsset(context, item.spiceAsset, decLtSpiceFilePath);

        // 3) Check type
        if (ext.compareToIgnoreCase(applyKey(encodedExts[extIndex])) == 0) {
            // zip
            String zipFile = zipFile(decLtSpiceFilePath);
            // The first temp copy is no longer needed once the decryptor output exists; the
            // reassignment makes steps 4 and 5 act on that output.
            FileHelper.deleteFile(decLtSpiceFilePath);
            decLtSpiceFilePath = zipFile;
        }
        // 4) Copy to public place
        String publicPath = app.getSharePath() + "/" + NumberParser2.getFileName(decLtSpiceFilePath);
        File orign = new File(decLtSpiceFilePath);
        File dst = new File(publicPath);
        NumberParser2.copyFile(orign, dst);

        // 5) Remove temporary file
        FileHelper.deleteFile(decLtSpiceFilePath);

        return publicPath;
    }

    public void shareCircuit() {
        // Free users can still view every page, but they can share only entries whose isPro is
        // false.
        if (LicenseCheck.isFreeVersion(app) && (item.isPro)) {
            DialogHelper.showMessageDialog(context, "Message", "The Ltspice simulation circuit file is available in Pro version only !");
            return;
        }
        String filename = prepareCircuitFile();
        ShareUtil.shareFile(context, filename);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ltspice_webview);
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("TITLE");
            html = bundle.getString("ASSET_HTML");
            darkHtml = bundle.getString("ASSET_HTML_DARK");
            item = bundle.getParcelable("LtspiceEgData");

        }
        setTitle(title);


        WebView webView = findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);

        // An empty or missing dark path, or one not present in assets, falls back to the light
        // page; entries from Activity_ltspice_eg never carry a dark path, so they always get the
        // light one.
        if (darkHtml == null || darkHtml.length() == 0) {
            darkHtml = html;
        }
        if (ShareUtil.assetExists(context, darkHtml) == false) {
            // dark html not found in assets
            Log.d(TAG, "onCreate: dark html not found : " + darkHtml);
            darkHtml = html;
        }

        if (ThemeUtil.isDarkMode(this) == false) {
            webView.loadUrl("file:///android_asset/" + html);
        } else {
            webView.loadUrl("file:///android_asset/" + darkHtml);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu specific to this activity
        getMenuInflater().inflate(R.menu.menu_ltspice_webview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // menu_spice is the only id handled here; every other item goes to the superclass.
        if (id == R.id.menu_spice) {
            shareCircuit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
