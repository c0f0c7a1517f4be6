/*
 * Shows the delta-to-wye formula page. onCreate sets the layout, keeps screens under 7 inches in
 * portrait and hides the ad banner when ads are disabled. It then loads one of two bundled HTML
 * pages into a WebView, chosen by whether dark mode is on.
 */
package com.norritec.act_calculator.melvitec;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DarkModeHelper;
import app.util.DeviceUtil;

public class Activity_delta_equation extends MyLangCompat {
    Context context = this;

    /**
     * Looks up ll_banner in the current content view, so it must be called after setContentView;
     * with ads disabled, the banner is set GONE and takes no space.
     */
    public void setupBanner() {
        // Check if ads are enabled
        boolean adsenable = ((Myapp) getApplication()).isAdsEnabled();
        if (!adsenable) {
            LinearLayout banner = findViewById(R.id.ll_banner);
            banner.setVisibility(View.GONE);
        }
    }

    public void onBanner_click(View view) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delta_equation);

        // Tablet: allow landscape
        if (!(DeviceUtil.getScreenInches(this)>=7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setupBanner();
        setTitle(getString(R.string.formula));
        WebView myWebView = findViewById(R.id.webView1);
        // JavaScript and file access are switched on before loadUrl, so they apply to the asset
        // page when it loads.
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        // Load formula according to dark/light theme
        boolean isDark = DarkModeHelper.isDarkMode(this);
        if (!isDark)
            myWebView.loadUrl("file:///android_asset/delta.htm");
        else
            myWebView.loadUrl("file:///android_asset/delta_dark.htm");
    }
}
