/*
 * Builds a fixed, grouped list of repair-manual entries, shows it in a ListView and opens an
 * entry's links through NumberParser2.openUrl. onCreate locks small screens to portrait, binds the
 * view, fills items via loadItems and hands that same list to a ServiceManualAdapter, so a row's
 * position is its index in items. A row click goes to openManual, which uses the entry's link.
 * onWebIconClick uses the entry's web URL and finds the row from the clicked icon's tag. bindViews
 * must run before the adapter is attached, since listView is null until then.
 */
package com.norritec.act_resource.act_service_manual;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import app.servicemanual.ManualItem;
import app.servicemanual.ServiceManualAdapter;
import app.util.DeviceUtil;
import app.util.NumberParser2;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_service_manual_main extends MyLangCompat {
    ListView listView;
    Context context = this;
    /**
     * Shared with the adapter; its order defines row positions, which openManual and
     * onWebIconClick use as indices, so it must not be reordered after the adapter is set.
     */
    List<ManualItem> items = new ArrayList<ManualItem>();
    ServiceManualAdapter adapter = null;

    /**
     * Clears first, so a repeated call rebuilds the list rather than duplicating it; the call
     * order below fixes the group order on screen, with the single display entry last.
     */
    public void loadItems() {
        items.clear();
        addIPhoneItems();
        addMacbookItems();
        addMacMiniItems();
        addDisplayItems();
    }

    public void bindViews() {
        listView = findViewById(R.id.lv);
    }

    public void addDisplayItems()
    {
        // A group of one, so its only entry also carries the section name.
        items.add(new ManualItem("Studio display", "", "https://manuals.info.apple.com/MANUALS/2000/MA2119/en_US/studio-display-07300335A-repair.pdf", "https://support.apple.com/manuals/service%2520manual").withSectionName("Display"));
    }

    public void addIPhoneItems()
    {
        // Only the first entry of each group gets withSectionName, marking where that group's
        // heading starts; the entries after it carry none.
        items.add(new ManualItem("iPhone 13 Pro Max", "", "https://manuals.info.apple.com/MANUALS/2000/MA2075/en_US/iphone-13-pro-max-07300325A-repair.pdf","https://support.apple.com/manuals/service%2520manual").withSectionName("iPhone"));
        items.add(new ManualItem("iPhone 13 Pro", "", "https://manuals.info.apple.com/MANUALS/2000/MA2074/en_US/iphone-13-pro-07300324A-repair.pdf","https://support.apple.com/manuals/service%2520manual"));
        items.add(new ManualItem("iPhone 13", "", "https://manuals.info.apple.com/MANUALS/2000/MA2073/en_US/iphone-13-07300323A-repair.pdf","https://support.apple.com/manuals/service%2520manual"));
        items.add(new ManualItem("iPhone 12 Pro Max", "", "https://manuals.info.apple.com/MANUALS/2000/MA2071/en_US/iphone-12-pro-max-07300293A-repair.pdf","https://support.apple.com/manuals/service%2520manual"));
        items.add(new ManualItem("iPhone 13 mini", "", "https://manuals.info.apple.com/MANUALS/2000/MA2072/en_US/iphone-13-mini-07300322A-repair.pdf","https://support.apple.com/manuals/service%2520manual"));
        items.add(new ManualItem("iPhone 12 mini", "", "https://manuals.info.apple.com/MANUALS/2000/MA2068/en_US/iphone-12-mini-07300290A-repair.pdf","https://support.apple.com/manuals/service%2520manual"));
        items.add(new ManualItem("iPhone 12 Pro", "", "https://manuals.info.apple.com/MANUALS/2000/MA2070/en_US/iphone-12-pro-07300292A-repair.pdf","https://support.apple.com/manuals/service%2520manual"));
        items.add(new ManualItem("iPhone 12", "", "https://manuals.info.apple.com/MANUALS/2000/MA2069/en_US/iphone-12-07300291A-repair.pdf","https://support.apple.com/manuals/service%2520manual"));
        items.add(new ManualItem("iPhone SE (3rd generation)", "", "https://manuals.info.apple.com/MANUALS/2000/MA2049/en_US/iphone-se-3gen-07300333A-repair.pdf","https://support.apple.com/manuals/service%2520manual"));
    }

    public void addMacbookItems()
    {
        items.add(new ManualItem("MacBook Pro (13-inch, M1, 2020)", "", "https://manuals.info.apple.com/MANUALS/2000/MA2084/en_US/macbookpro-13-M1-2020-07300299A-repair.pdf","https://support.apple.com/manuals/service%2520manual").withSectionName("Macbook"));
        items.add(new ManualItem("MacBook Air (M1, 2020)", "", "https://manuals.info.apple.com/MANUALS/2000/MA2083/en_US/macbookair-M1-2020-07300298A-repair.pdf","https://support.apple.com/manuals/service%2520manual"));
        items.add(new ManualItem("MacBook Pro (14-inch, 2021)", "", "https://manuals.info.apple.com/MANUALS/2000/MA2085/en_US/macbookpro-14-2021-07300326A-repair.pdf","https://support.apple.com/manuals/service%2520manual"));
        items.add(new ManualItem("MacBook Pro (16-inch, 2021)", "", "https://manuals.info.apple.com/MANUALS/2000/MA2086/en_US/macbookpro-16-2021-07300327A-repair.pdf","https://support.apple.com/manuals/service%2520manual"));
    }

    public void addMacMiniItems()
    {
        // Entries in this group share a second URL that differs from the one used by the other
        // groups.
        items.add(new ManualItem("Mac mini (M1, 2020)", "", "https://manuals.info.apple.com/MANUALS/2000/MA2115/en_US/macmini-M1-2020-07300300A-repair.pdf","https://support.apple.com/manuals/macdesktops").withSectionName("Mac Mini/Studio"));
        items.add(new ManualItem("Mac studio 2022", "", "https://manuals.info.apple.com/MANUALS/2000/MA2118/en_US/mac-studio-2022-07300334A-repair.pdf","https://support.apple.com/manuals/macdesktops"));
    }

    /**
     * position comes straight from the ListView click and must be within items; an entry whose
     * link is empty is ignored, so tapping its row does nothing.
     */
    public void openManual(int position) {
        String url = items.get(position).getLink();
        if (url.length() == 0) return;
        NumberParser2.openUrl(context, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_manual_main);
        // Screens measuring under 7.0 by DeviceUtil.getScreenInches are fixed to portrait; 7.0 and
        // above are left free to rotate.
        boolean bTablet = DeviceUtil.getScreenInches(this) >= 7.0;
        if (!bTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        bindViews();
        setTitle(getString(R.string.service_manual));
        // Items must be loaded before the adapter is built, so the first layout pass sees the full
        // list.
        loadItems();
        adapter = new ServiceManualAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openManual(position);
            }
        });
    }

    /**
     * The clicked view must be an ImageView whose tag holds the row index as an Integer; any other
     * tag makes the cast throw. As in openManual, an empty web URL means nothing opens.
     */
    public void onWebIconClick(View v)
    {
        int pos = (int) ((ImageView) v).getTag();
        Log.d("EECAL", "onWebIconClick: pos=" + pos);
        String url = items.get(pos).getWebUrl();
        if (url.length() == 0) return;
        NumberParser2.openUrl(context, url);
    }
}
