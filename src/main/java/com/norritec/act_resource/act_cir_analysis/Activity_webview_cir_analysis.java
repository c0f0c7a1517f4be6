/*
 * Shows a circuit-analysis HTML page in a WebView and offers its companion file through the menu.
 * onCreate reads the page path, an optional dark page, the title and AnalysisData from the
 * launching intent. It then builds a URL according to html_src: a raw URL, an asset path or a file
 * path, choosing the dark page when dark mode is on. The menu item copies the attachment asset
 * into the app's share folder and opens it, unless the licence checks block a pro-only analysis.
 * analysisData, set in onCreate, is the state that both paths share.
 */
package com.norritec.act_resource.act_cir_analysis;

import android.annotation.SuppressLint;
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

import app.util.DarkModeHelper;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.ShareUtil;

public class Activity_webview_cir_analysis extends MyLangCompat {
    Myapp app;

    Context context = this;
    String html = "";
    String htmlDark = "";
    String title = "";
    String attachment = "";
    final int fixedLimit = 100;
    boolean isFileHtml = false;
    int htmlSource = 0; //0->assets, 1->url, 2->file
    AnalysisData analysisData = new AnalysisData();


    public void openAttachment()
    {

        // Blocks only when the build is not a trial, isPro is false, isNotPro is true and the
        // analysis is pro-only; if any one of these fails, the file opens.
        if ((!LicenseCheck.isTrialBuild()) && ((!LicenseCheck.isPro(app)) && LicenseCheck.isNotPro(app)) && analysisData.proOnly) {
            String msg = "It is available in the Pro version";
            DialogHelper.showMessageDialog(context, "Message", msg);
            return;
        }

        // The destination is the share path joined with the name ShareUtil.getFileName derives
        // from the asset path, so openFile receives a file path rather than an asset.
        String destFile = app.getSharePath() + "/" + ShareUtil.getFileName(analysisData.attachmentAsset);
        ShareUtil.copyAssetToPath(context, analysisData.attachmentAsset, destFile);
        ShareUtil.openFile(context, destFile);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview_cir_analysis);

        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // portrait
        }
        app = (Myapp) getApplication();

        Bundle b = getIntent().getExtras();
        // Without extras, every field keeps its initial value, including the default AnalysisData.
        if (b != null) {
            html = b.getString("html");
            htmlDark = b.getString("html_dark");
            title = b.getString("Title");
            attachment = b.getString("Attachment");
            // Absent strings become empty so the later length check and string concatenation never
            // meet null.
            if (html == null) html = "";
            if (title == null) title = "";
            if (attachment == null) attachment = "";
            if (htmlDark==null) htmlDark = "";

            isFileHtml = b.getBoolean("bFileHtml");
            // A missing key defaults to 0, the asset source.
            htmlSource = b.getInt("html_src", 0);
            // Overwrites the default with whatever the bundle holds, which is null when the
            // launcher did not add the key.
            analysisData = (AnalysisData) b.getParcelable("AnalysisData");
            Log.v("EECAL", "Activity_webview:onCreate() - strPrjFile = " + attachment);
        }

        setTitle(title);

        WebView wv = (WebView) findViewById(R.id.webView1);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBuiltInZoomControls(true);  //support +- button
        wv.getSettings().setAllowFileAccess(true);
        // With no dark page given, dark mode falls back to the normal page.
        if (htmlDark.length()==0)
            htmlDark = html;

        // Any value other than 0, 1 or 2 loads nothing, leaving the WebView blank.
        switch (htmlSource)
        {
            case 1: //url
                if (!DarkModeHelper.isDarkMode(this))
                    wv.loadUrl(html);
                else
                    wv.loadUrl(htmlDark);
                break;
            case 0: //assets
                if (!DarkModeHelper.isDarkMode(this))
                    wv.loadUrl("file:///android_asset/" + html);
                else
                    wv.loadUrl("file:///android_asset/" + htmlDark);
                break;
            case 2:  //file
                if (!DarkModeHelper.isDarkMode(this))
                    wv.loadUrl("file://" + html);
                else
                    wv.loadUrl("file://" + htmlDark);
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_webview_cir_analysis, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_file:

                openAttachment();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }


}
