/*
 * Shows a single "Nexus" section of device video links and opens the tapped one. onCreate sets the
 * layout, locks portrait below Android 7.0, finds the ListView and fills groups. It then attaches
 * a MoreAppAdapter over groups. onItemSelected turns the tapped position into indices with
 * AppSection.locate and sends the item's packageName to openUrl.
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

import app.moreapp.AppSection;
import app.moreapp.ItemPosition;
import app.moreapp.MoreAppAdapter;
import app.moreapp.MoreAppItem;

public class Activity_teardown_nexus extends MyLangCompat {
    Context context = this;
    ArrayList<AppSection> groups = new ArrayList<AppSection>();
    ListView listView;
    MoreAppAdapter adapter;

    /**
     * Six entries kept in add order with no sorting. The tab at the end of "Nexus 9\t" and the
     * trailing spaces are part of the shown titles.
     */
    public void addNexusGroup() {
        AppSection grp = new AppSection("Nexus");
        ArrayList<MoreAppItem> items = new ArrayList<MoreAppItem>();
        items.add(new MoreAppItem("Nexus 5 ", "https://www.youtube.com/watch?v=-wq0choeCdU"));
        items.add(new MoreAppItem("Nexus 5X", "https://www.youtube.com/watch?v=VYFbSpvSE-w"));
        items.add(new MoreAppItem("Nexus 6 ", "https://www.youtube.com/watch?v=tsvFDdoF_h0"));
        items.add(new MoreAppItem("Nexus 6P ", "https://www.youtube.com/watch?v=Mj5UyVHnpS0"));
        items.add(new MoreAppItem("Nexus 7", "https://www.youtube.com/watch?v=xZL1mly7rZ0"));
        items.add(new MoreAppItem("Nexus 9\t", "https://www.youtube.com/watch?v=ovpkbXBKjlE"));

        grp.setItems(items);

        // The section is kept only when it has items, which always holds for these six.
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
     * Adds the one section. Calling it again would duplicate it, since groups is never cleared.
     */
    public void loadAllGroups()
    {
        addNexusGroup();

    }

    /**
     * Converts the clicked position into section and item indices and opens that item's
     * packageName as a link.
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
        // Set before initListView, which needs listView1 from this layout.
        setContentView(R.layout.activity_teardown_nexus);         //The content view

        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);      // no rotation
        }

        initListView();
        setTitle(getString(R.string.teardown_website));

        loadAllGroups();

        // Built after loadAllGroups so the adapter receives the filled section.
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
