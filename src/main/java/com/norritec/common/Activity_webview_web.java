package com.norritec.common;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.util.NumberParser2;

/**
 * Activity_webview with a web link: the extras of Activity_webview plus "web", a url that the
 * menu item opens in the browser. Without a link the menu stays empty.
 */
public class Activity_webview_web extends Activity_webview {
    String web = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            web = b.getString("web", "");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (web != null && web.length() != 0) {
            menu.add("Web").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NumberParser2.openUrl(this, web);
        return true;
    }
}
