/*
 * Displays one HTML page in a WebView, choosing a dark variant when the system is in dark mode.
 * The page names, the title and a private flag come from intent extras, and the dark page falls
 * back to the normal one when it is missing or ShareUtil.htmlExists rejects it. The banner is
 * hidden when ads are disabled.
 */
package com.norritec.act_resource;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DarkModeHelper;
import app.util.DeviceUtil;
import app.util.ShareUtil;

public class Activity_html extends MyLangCompat {
    final String TAG = "EECAL";
    Context context = this;
    String assetHtml = "";
    String darkHtml = "";
    String title = "";
    /**
     * When true, the page path is resolved from the filesystem root instead of under
     * android_asset.
     */
    boolean isPrivate = false;

    public void onBanner_click(View v) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        if (!(DeviceUtil.getScreenSizeInch(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Without extras, the fields keep their empty defaults and isPrivate stays false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("TITLE");
            assetHtml = extras.getString("ASSET_HTML");
            darkHtml = extras.getString("ASSET_HTML_DARK");
            isPrivate = extras.getBoolean("bPrivate");
        }
        setTitle(title);

        WebView web = findViewById(R.id.webView1);
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        // The dark name is resolved in two steps: a null or empty name becomes the normal page
        // first, and then a name that ShareUtil.htmlExists rejects also becomes the normal page.
        if (darkHtml == null || darkHtml.length() == 0) {
            darkHtml = assetHtml;       //no dark html, use normal html
        }
        if (ShareUtil.htmlExists(context, darkHtml) == false) {
            Log.d(TAG, "onCreate: dark html not found : " + darkHtml);
            darkHtml = assetHtml;
        }

        String assetPath = "android_asset/";
        if (isPrivate) {
            assetPath = "";
        }
        //load the dark html when dark mode is on
        if (!DarkModeHelper.isDarkMode(this)) {
            web.loadUrl("file:///" + assetPath + assetHtml);
        } else {
            web.loadUrl("file:///" + assetPath + darkHtml);
        }

        Myapp myapp = (Myapp) getApplication();
        if (myapp.isAdsEnabled() == false) {
            LinearLayout linearLayout = findViewById(R.id.ll_banner);
            linearLayout.setVisibility(View.GONE);
        }
    }
}
