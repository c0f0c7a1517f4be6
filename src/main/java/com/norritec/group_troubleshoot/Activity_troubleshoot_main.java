/*
 * Shows a list of electronic-component troubleshooting topics and opens each topic's HTML page in
 * a web view. onCreate loads the layout and forces portrait on Android versions below 7.0. It then
 * builds the fixed item list and hands that same list to a TroubleshootAdapter. A row click passes
 * its position to openItem, which maps it back to the item at that index. openItem builds a
 * locale-specific page name, shows a rate dialog instead for the PCBA topic when the license check
 * reports a non-pro build, and otherwise starts Activity_webview with the page name in a Bundle.
 */
package com.norritec.group_troubleshoot;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;

import java.util.ArrayList;
import java.util.List;

public class Activity_troubleshoot_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;

    Myapp app;

    final String logTag = "EECAL";
    ListView listView;
    TroubleshootAdapter adapter;
    List<TroubleshootItem> items = new ArrayList<TroubleshootItem>();

    /**
     * These ids equal each item's position in loadItems. openItem tests item.id, not the list
     * position, so the PCBA check still holds if the order changes.
     */
    final int ITEM_FUSE = 0;
    final int ITEM_SWITCH = 1;
    final int ITEM_RES = 2;
    final int ITEM_CAP = 3;
    final int ITEM_IND = 4;
    final int ITEM_DIODE = 5;
    final int ITEM_BJT = 6;
    final int ITEM_PCBA = 7;

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * add items into listView
     */
    public void loadItems() {

        items.add(new TroubleshootItem(ITEM_FUSE, false, R.drawable.icon_troubleshoot_fuse, false, getString(R.string.troubleshoot_fuse), "troubleshooting/fuse/test_fuse_.htm"));
        items.add(new TroubleshootItem(ITEM_SWITCH, false, R.drawable.icon_troubleshoot_switch, false, getString(R.string.troubleshoot_switch), "troubleshooting/switch/switch_.htm"));
        items.add(new TroubleshootItem(ITEM_RES, false, R.drawable.icon_troubleshoot_res, false, getString(R.string.troubleshoot_res), "troubleshooting/res/test_res_.htm"));
        items.add(new TroubleshootItem(ITEM_CAP, false, R.drawable.icon_troubleshoot_cap, false, getString(R.string.troubleshoot_cap), "troubleshooting/cap/test_cap_.htm"));
        items.add(new TroubleshootItem(ITEM_IND, false, R.drawable.icon_troubleshoot_ind, false, getString(R.string.troubleshoot_ind), "troubleshooting/ind/test_ind_.htm"));
        items.add(new TroubleshootItem(ITEM_DIODE, false, R.drawable.icon_troubleshoot_diode, false, getString(R.string.troubleshoot_diode), "troubleshooting/diode/test_diode_.htm"));
        items.add(new TroubleshootItem(ITEM_BJT, false, R.drawable.icon_troubleshoot_bjt, false, getString(R.string.troubleshoot_bjt), "troubleshooting/bjt/test_bjt_.htm"));
        // This is the only item built with the pro flag set, which makes the adapter show its pro
        // badge. The actual gate is the ITEM_PCBA check in openItem.
        items.add(new TroubleshootItem(ITEM_PCBA, true, R.drawable.icon_troubleshoot_pcba, false, getString(R.string.troubleshoot_pcba), "troubleshooting/pcba/test_pcba_.htm"));

    }

    /**
     * open item base on index
     *
     * @param idx : index from 0..TOTAL-1
     */
    public void openItem(int idx) {
        TroubleshootItem item = items.get(idx);
        String html_base_file = NumberParser2.getHtmlBase(item.htmlPath);

        String suffix = PreferenceData.getLocaleCountry(context, this);
        // The page name is the base returned by getHtmlBase for the item's path, then the locale
        // suffix, then ".htm". For a base b and suffix s, the result is b + s + ".htm".
        String html_file = html_base_file + suffix + ".htm";
        Log.d(logTag, "listitem_click: suffix=" + suffix);
        if ((item.id == ITEM_PCBA)) {
            // Non-pro users get the rate dialog and return early, so no web view is started for
            // the PCBA item.
            if (LicenseCheck.isNotPro(app)) {
                DialogHelper.showRateDialog(context, this, getString(R.string.lite_limitation));
                return;
            }
        }

        // The TroubleshootItem constructor leaves activityClass null, so every item built in
        // loadItems takes this branch.
        if (item.activityClass == null) {
            Bundle bundle = new Bundle();
            bundle.putString("Title", getString(R.string.troubleshoot));
            // The receiving activity reads these extras by the keys "Title", "html" and
            // "html_src", so the key strings must match there.
            bundle.putString("html", html_file);
            bundle.putInt("html_src", 0);

            Intent intent = new Intent(context, Activity_webview.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_troubleshoot_main);
        // getAndroidVersion is compared as a number. On 7.0 and above, the empty branch leaves
        // orientation free, and only older versions are locked to portrait.
        if (DeviceUtil.getAndroidVersion(this) >= 7.0) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        // Must run after setContentView, or findViewById finds no list view.
        initViews();
        setTitle(getString(R.string.troubleshoot));
        loadItems();

        // The adapter keeps a reference to this same list rather than a copy, so loadItems must
        // have filled it by now or the list shows empty.
        adapter = new TroubleshootAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openItem(i);
            }
        });

        PreferenceData myPref = new PreferenceData(context);
        Log.d(logTag, "onCreate: locale_idx=" + myPref.getLocaleIdx());
    }

    @Override
    public void onClick(View view) {

    }
}
