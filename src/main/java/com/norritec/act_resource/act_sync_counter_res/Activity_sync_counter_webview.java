/*
 * Shows one counter lesson page from the app's assets in a WebView and lets the user share that
 * lesson's circuit file. onCreate reads the title, the light and dark page paths and the parcelled
 * entry from the launching Intent, then loadWebPage uses the dark page only when dark mode is on
 * and that asset exists. The options menu item calls exportHtml, which copies the circuit asset
 * into the app's share folder and passes the copy to the share helper.
 */
package com.norritec.act_resource.act_sync_counter_res;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;
import app.util.ShareUtil;

import theme.ThemeUtil;

public class Activity_sync_counter_webview extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Myapp app;
    final String logTag = "EECAL";


    String assetHtml = "";
    String title = "";
    String darkHtml = "";
    /**
     * Parcelled entry from the list screen; only exportHtml reads it, for circuitAsset.
     */
    SyncCounterMainData data;


    public void findViews() {

    }

    /**
     * The copy goes under getSharePath with the name getFileName returns for circuitAsset; it must
     * be written before shareFile is called on that same path.
     */
    public void exportHtml() {
        String path = app.getSharePath() + "/" + NumberParser2.getFileName(data.circuitAsset);
        ShareUtil.copyAssetToFile(context, data.circuitAsset, path);
        ShareUtil.shareFile(context, path);
    }

    public void loadWebPage() {
        WebView webView = (WebView) findViewById(R.id.webView1);

        // JavaScript, zoom controls and file access are set before loading, so the page has them
        // from its first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);
        // getString returns null when the extra is absent; a null or empty dark path is treated as
        // having no dark page.
        if ((null == darkHtml) || (darkHtml.length() == 0)) {
            darkHtml = assetHtml;
        }
        // Second fallback: a dark page named in the extras but missing from assets also reverts to
        // the light page, and the missing name is logged.
        if (ShareUtil.assetExists(context, darkHtml) == false) {
            Log.d(logTag, "onCreate: dark html not found : " + darkHtml);
            darkHtml = assetHtml;
        }
        if (!ThemeUtil.isDarkMode(this)) {
            webView.loadUrl("file:///android_asset/" + assetHtml);
        } else {
            webView.loadUrl("file:///android_asset/" + darkHtml);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_counter_webview);

        // force portrait on small screens
        if (!(DeviceUtil.getScreenSize(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) this.getApplication();


        findViews();
        //get data from bundle
        Bundle bundle = getIntent().getExtras();
        // Without extras the fields keep their initial empty strings, so the title is empty and
        // the URL points at the asset root.
        if (bundle != null) {
            title = bundle.getString("TITLE");
            assetHtml = bundle.getString("ASSET_HTML");
            darkHtml = bundle.getString("ASSET_HTML_DARK");
            data = (SyncCounterMainData) bundle.getParcelable("SyncCounterMainData");
        }
        this.setTitle(title);
        // Must run after the extras are read, because it uses assetHtml and darkHtml.
        loadWebPage();
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sync_counter_webview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Only this item is handled here; any other item goes to the superclass.
        if (id == R.id.menu_simfile) {
            exportHtml();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
