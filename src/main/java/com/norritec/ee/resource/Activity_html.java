/*
 * Shows a bundled HTML asset in a WebView on a portrait-locked screen. The window title and the
 * asset file name both come from the launching intent's extras, under the TITLE and ASSET_HTML
 * keys.
 */
package com.norritec.ee.resource;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.webkit.WebView;

import com.norritec.eecalculatorpro.R;

public class Activity_html extends AppCompatActivity {
    Context context = this;
    String strHTML = "";
    String strLabel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Without extras both fields stay empty, so the title is blank and the bare asset folder
        // URL is loaded.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            strLabel = b.getString("TITLE");
            strHTML = b.getString("ASSET_HTML");
        }
        setTitle(strLabel);

        final WebView w = (WebView) findViewById(R.id.webView1);
        w.getSettings().setJavaScriptEnabled(true);
        w.getSettings().setBuiltInZoomControls(true);
        w.loadUrl("file:///android_asset/" + strHTML);
    }
}
