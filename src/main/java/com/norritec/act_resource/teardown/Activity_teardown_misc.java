/*
 * Lists other brands' device videos in two sections, Misc then NAS, and opens the tapped link.
 * Each builder sorts its items with MoreAppItem.TitleComparator before attaching them, so the
 * display order comes from the comparator and not from the order of the add calls. onCreate fills
 * groups, builds a MoreAppAdapter over it and sends each tap through onItemSelected. There,
 * AppSection.locate picks the item, and its packageName goes to openUrl.
 */
package com.norritec.act_resource.teardown;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.ArrayList;
import java.util.Collections;

import app.moreapp.AppSection;
import app.moreapp.ItemPosition;
import app.moreapp.MoreAppAdapter;
import app.moreapp.MoreAppItem;

public class Activity_teardown_misc extends MyLangCompat {
    Context context = this;
    /**
     * Receives Misc first and NAS second. The adapter and AppSection.locate share this list.
     */
    ArrayList<AppSection> groups = new ArrayList<AppSection>();
    ListView listView;
    MoreAppAdapter adapter;

    /**
     * Builds the NAS section from four entries and sorts them before attaching.
     */
    public void addNasGroup()
    {
        AppSection grp = new AppSection("NAS");
        ArrayList<MoreAppItem> items = new ArrayList<MoreAppItem>();
        items.add(new MoreAppItem("Synology DS214+", "https://www.youtube.com/watch?v=0IJyHm2stlw"));
        items.add(new MoreAppItem("Synology DS415+", "https://www.youtube.com/watch?v=1PYp9CNdgn4"));
        items.add(new MoreAppItem("Synology DS918+", "https://www.youtube.com/watch?v=WjgRfdkjURg"));
        items.add(new MoreAppItem("Synology DS920+", "https://www.youtube.com/watch?v=nPxWC4LchhI"));

        // Sorts the list in place before setItems, so the section receives the already ordered
        // items.
        Collections.sort(items,new MoreAppItem.TitleComparator());
        grp.setItems(items);

        if(items.size() !=0)
        {
            groups.add(grp);
        }

    }

    /**
     * Builds the Misc section. Entries may be added in any order, because the sort before setItems
     * decides where each one ends up, including those marked with markNew().
     */
    public void addMiscGroup() {
        AppSection grp = new AppSection("Misc");
        ArrayList<MoreAppItem> items = new ArrayList<MoreAppItem>();
        items.add(new MoreAppItem("Moto 360 ", "https://www.youtube.com/watch?v=5TutR8FaaD4"));
        items.add(new MoreAppItem("Moto X ", "https://www.youtube.com/watch?v=9SwX20DB-A8"));
        items.add(new MoreAppItem("HTC One M9 ", "https://www.youtube.com/watch?v=tb_ENgMkwPE"));
        items.add(new MoreAppItem("PlayStation 4 Pro", "https://www.youtube.com/watch?v=zXWCgjF4af4"));
        items.add(new MoreAppItem("OnePlus 10 Pro", "https://www.youtube.com/watch?v=uCtD-d08wdI" ));
        items.add(new MoreAppItem("DJI Mavic Pro", "https://www.youtube.com/watch?v=GJUDqxf0c8k" ));
        items.add(new MoreAppItem("DJI Mini 3", "https://www.youtube.com/watch?v=vH9oBBvo0bE" ).markNew());
        items.add(new MoreAppItem("GoPro 5", "https://www.youtube.com/watch?v=AjQmPx-Oe6U" ));
        items.add(new MoreAppItem("Raspberry Pi 400", "https://www.youtube.com/watch?v=OqpylxLhw98" ));
        items.add(new MoreAppItem("Nintendo Game & Watch 2020", "https://www.youtube.com/watch?v=Sfm5-x11-7c&t=564s" ));
        items.add(new MoreAppItem("Pixel 6 Pro", "https://www.youtube.com/watch?v=y1Yw-lENzd4" ));
        items.add(new MoreAppItem("Pixel 7 Pro", "https://www.youtube.com/watch?v=GyHKRW55T9M" ));
        items.add(new MoreAppItem("Pixel fold","https://www.youtube.com/watch?v=DoeuyCIBGzM"));
        items.add(new MoreAppItem("Oppo Find X5 Pro", "https://www.youtube.com/watch?v=49N3n3CIoSc" ));

        items.add(new MoreAppItem("Apple 143W iMac Power Adapter\r\n"+
                "For all-new 24\u201d iMac", "https://www.youtube.com/watch?v=XeKn4E5TKY0" ));

        items.add(new MoreAppItem("Newest PD3.1 Dual USB-C Cable", "https://www.youtube.com/watch?v=FZFtiimc7Lw&t=2s" ));
        items.add(new MoreAppItem("Apple 140W USB-C GaN Charger", "https://www.youtube.com/watch?v=GKs9Sf84UTE" ));



        items.add(new MoreAppItem("Framework Laptop ","https://www.youtube.com/watch?v=AV2umY3R0vw"));
        items.add(new MoreAppItem("ROG Ally","https://www.youtube.com/watch?v=IxPgBhm6tHs"));

        items.add(new MoreAppItem("Nvidia RTX 4090","https://www.youtube.com/watch?v=5tz4bYa3vkE").markNew());

        items.add(new MoreAppItem("Framework 16 Notebook","https://www.youtube.com/watch?v=Y8uv8fajOrc").markNew());

        // Same in-place sort as in the NAS section, done before the items are handed to the
        // section.
        Collections.sort(items,new MoreAppItem.TitleComparator());
        grp.setItems(items);

        // The section is kept only when it has items, which always holds for the entries above.
        if(items.size() !=0)
        {
            groups.add(grp);
        }

    }


    public void openUrl(Context context,String url)
    {
        String strURL = url;
        if (!strURL.startsWith("http")){
            strURL = "http://" + strURL;
        }
        NumberParser2.openUrl(context,strURL);
    }

    public void initListView()
    {
        listView = (ListView) findViewById(R.id.listView1);
    }

    /**
     * Misc is added before NAS even though addNasGroup is declared first, so Misc rows come first
     * on screen. A second call would append both sections again.
     */
    public void loadAllGroups()
    {
        addMiscGroup();
        addNasGroup();
    }

    /**
     * Resolves the row position to a section and an item through AppSection.locate, then opens
     * that item's packageName as a link.
     */
    public void onItemSelected(int position) {
        // Find which section and item was selected
        ItemPosition itemPos = AppSection.locate(groups,position);

        MoreAppItem selected_item = groups.get(itemPos.sectionIndex)
                .getItems()
                .get(itemPos.itemIndex);

        openUrl(context, selected_item.packageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initListView, which looks up listView1 in this layout.
        setContentView(R.layout.activity_teardown_misc);         //The content view

        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);      // no rotation
        }

        initListView();
        setTitle(getString(R.string.teardown_website));

        loadAllGroups();

        // Created after loadAllGroups so both sorted sections are present.
        adapter = new MoreAppAdapter(context, groups);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                onItemSelected(arg2);
            }
        });


    }

}
