/*
 * Shows the wye-to-delta formula page. After setting the layout, it keeps screens under 7 inches
 * in portrait and hides the ad banner when ads are disabled. It then loads star.htm or
 * star_dark.htm from the app assets into a WebView, depending on dark mode.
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

public class Activity_star_equation extends MyLangCompat {
    Context context=this;

    /**
     * Needs the content view already set, since it finds ll_banner there; with ads off, the banner
     * becomes GONE.
     */
    public void setupBanner()
    {
        //check if ads is enabled
        boolean adsenable=((Myapp)getApplication()).isAdsEnabled();
        if (!adsenable)
        {
            LinearLayout banner=findViewById(R.id.ll_banner);
            banner.setVisibility(View.GONE);
        }
    }

    public void onBanner_click(View v)
    {
        Myapp app=(Myapp)getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_equation);

        //tablet, landscape
        boolean isTab = (DeviceUtil.getScreenInches(this)>=7.0)?true:false;
        if (!isTab)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setupBanner();
        setTitle(getString(R.string.formula));     //set activity title
        WebView myWebView =  findViewById(R.id.webView1);
        // Settings are applied before loadUrl, so the asset page loads with JavaScript and file
        // access enabled.
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        //load formula according to dark/light theme
        boolean isdark=DarkModeHelper.isDarkMode(this);
        if (!isdark)
            myWebView.loadUrl("file:///android_asset/star.htm");
        else
            myWebView.loadUrl("file:///android_asset/star_dark.htm");
    }
}
