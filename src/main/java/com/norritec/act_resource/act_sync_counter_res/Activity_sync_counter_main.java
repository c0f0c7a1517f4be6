/*
 * Lists a fixed set of synchronous counter lessons and opens the one the user taps. addCounters
 * fills items once in onCreate, the same list object is handed to SyncCounterAdapter for display,
 * and a row click passes its position to openCounter, which indexes items directly, so row order
 * and list order must match. Entries flagged isPro stop with a message dialog when the license
 * check reports a non-pro install. Other entries start either the shared web-view screen, with the
 * asset paths in a Bundle, or a dedicated activity when activityClass is set.
 */
package com.norritec.act_resource.act_sync_counter_res;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;

import java.util.ArrayList;
import java.util.List;

public class Activity_sync_counter_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Myapp app;
    final String logTag = "EECAL";
    ListView listView;
    SyncCounterAdapter adapter;

    /**
     * Backing list for the adapter, shared by reference; openCounter maps a clicked row position
     * straight into it, so it must not be reordered without the adapter seeing the change.
     */
    List<SyncCounterMainData> items = new ArrayList<>();


    final int constIndex0 = 0;
    final int constIndex1 = 1;
    final int constIndex2 = 2;
    final int constIndex3 = 3;
    final int constIndex4 = 4;
    final int constIndex5 = 5;
    final int constIndex6 = 6;
    final int constIndex7 = 7;
    final int constIndex8 = 8;

    public void findViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * Arguments are isNew, isPro, order, title, page asset, circuit asset. Only the first two
     * entries are free; the other seven carry isPro true. Calling this a second time would
     * duplicate every row, so onCreate calls it once.
     */
    public void addCounters() {
        items.add(new SyncCounterMainData(false, false, 1, "Synchronous mod-4 up counter", "sync_mod4_up_counter/sync_mod4_counter.htm", "sync_mod4_up_counter/sync_mod4_counter.circ"));
        items.add(new SyncCounterMainData(false, false, 1, "Synchronous mod-5 up counter", "sync_mod5_up_counter/sync_mod5_counter.htm", "sync_mod5_up_counter/sync_mod5_counter.circ"));

        items.add(new SyncCounterMainData(false, true, 2, "Synchronous mod-6 up counter", "sync_mod_counter/sync_mod6_counter.htm", "sync_mod_counter/sync_mod6_counter.circ"));
        items.add(new SyncCounterMainData(false, true, 3, "Synchronous mod-7 up counter", "sync_mod_counter/sync_mod7_counter.htm", "sync_mod_counter/sync_mod7_counter.circ"));
        items.add(new SyncCounterMainData(false, true, 4, "Synchronous mod-8 up counter", "sync_mod_counter/sync_mod8_counter.htm", "sync_mod_counter/sync_mod8_counter.circ"));
        items.add(new SyncCounterMainData(false, true, 5, "Synchronous mod-9 up counter", "sync_mod_counter/sync_mod9_counter.htm", "sync_mod_counter/sync_mod9_counter.circ"));
        items.add(new SyncCounterMainData(false, true, 6, "Synchronous mod-10 up counter", "sync_mod_counter/sync_mod10_counter.htm", "sync_mod_counter/sync_mod10_counter.circ"));
        items.add(new SyncCounterMainData(false, true, 7, "Synchronous mod-12 up counter", "sync_mod_counter/sync_mod12_counter.htm", "sync_mod_counter/sync_mod12_counter.circ"));
        items.add(new SyncCounterMainData(false, true, 8, "Synchronous mod-16 up counter", "sync_mod_counter/sync_mod16_counter.htm", "sync_mod_counter/sync_mod16_counter.circ"));

    }

    /**
     * The position comes from the list click and is used unchecked, so it must lie within items.
     */
    public void openCounter(int position) {

        SyncCounterMainData counterMainData = items.get(position);
        if (counterMainData.isPro) {
            // Free entries skip this check; pro entries return early with the dialog only when
            // LicenseCheck.isNotPro is true for this application.
            if (LicenseCheck.isNotPro(app)) {
                DialogHelper.showMessageDialog(context, "Message", "It is available in the PRO version");
                return;
            }
        }


        // None of the shown code assigns activityClass, so the entries built in addCounters take
        // this web-view branch.
        if (counterMainData.activityClass == null) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", counterMainData.title);
            bundle.putString("ASSET_HTML", counterMainData.htmlAsset);
            String baseName = NumberParser2.removeExtension(counterMainData.htmlAsset);
            NumberParser2.getBaseName(counterMainData.htmlAsset);
            // The dark page name is the extension-less path plus _dark and the extension taken
            // from htmlAsset; the web-view screen falls back to the light page if no such asset
            // exists.
            bundle.putString("ASSET_HTML_DARK", baseName + "_dark." + NumberParser2.getExtension(counterMainData.htmlAsset));
            // The whole entry also travels as a Parcelable so the web-view screen can reach
            // circuitAsset for sharing; activityClass is not written to the parcel.
            bundle.putParcelable("SyncCounterMainData", counterMainData);


            Intent intent = new Intent(context, Activity_sync_counter_webview.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // This branch sends an empty Bundle, so the dedicated activity receives no title or
            // asset paths from here.
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, counterMainData.activityClass);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_counter_main);

        // force portrait on small screens
        if (!(DeviceUtil.getScreenSize(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must be set before any row click, because openCounter passes app to the license check.
        app = (Myapp) this.getApplication();

        this.setTitle("Synchronous counter");
        findViews();
        // Items are filled before the adapter is built, so the first layout already sees all nine
        // rows.
        addCounters();

        adapter = new SyncCounterAdapter(context, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openCounter(position);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
