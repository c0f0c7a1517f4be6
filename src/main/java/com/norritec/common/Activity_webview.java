package com.norritec.common;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DarkModeHelper;
import app.util.DeviceUtil;

/**
 * Shows one html page. Extras: "html" (the page), "html_dark" (the page under a dark theme, the
 * light one when empty), "Title", and "html_src": 0 for a file under assets, 1 for a url, 2 for a
 * full file path.
 */
public class Activity_webview extends MyLangCompat {
    String html = "";
    String htmlDark = "";
    String title = "";
    int htmlSource = 0; //0->assets, 1->url, 2->file

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Bundle b = getIntent().getExtras();
        if (b != null) {
            html = b.getString("html", "");
            htmlDark = b.getString("html_dark", "");
            title = b.getString("Title", "");
            htmlSource = b.getInt("html_src", 0);
        }
        setTitle(title);
        if (htmlDark.length() == 0) {
            htmlDark = html;
        }
        String page = DarkModeHelper.isDarkMode(this) ? htmlDark : html;

        WebView wv = findViewById(R.id.webView1);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setAllowFileAccess(true);
        switch (htmlSource) {
            case 0:
                wv.loadUrl("file:///android_asset/" + page);
                break;
            case 1:
                wv.loadUrl(page);
                break;
            case 2:
                wv.loadUrl("file://" + page);
                break;
        }
    }
}
