/*
 * Shows a single "Microsoft" section of device video links and opens the tapped one. onCreate sets
 * the layout, locks portrait below Android 7.0, finds the ListView and fills groups through
 * loadAllGroups. It then attaches a MoreAppAdapter over groups. A tap's position is resolved by
 * AppSection.locate in onItemSelected, and the item's packageName is sent to openUrl.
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

public class Activity_teardown_microsoft extends MyLangCompat {
    Context context = this;
    /**
     * Holds exactly one section once loadAllGroups has run. The adapter and AppSection.locate
     * share this list.
     */
    ArrayList<AppSection> groups = new ArrayList<AppSection>();
    ListView listView;
    MoreAppAdapter adapter;

    /**
     * Ten entries kept in add order with no sorting. Trailing spaces such as in "Microsoft Surface
     * Pro 4 " stay in the shown titles.
     */
    public void addMicrosoftGroup() {
        AppSection grp = new AppSection("Microsoft");
        ArrayList<MoreAppItem> items = new ArrayList<MoreAppItem>();
        items.add(new MoreAppItem("Microsoft Surface Book 2", "https://www.youtube.com/watch?v=n8n05oYQzUY"));
        items.add(new MoreAppItem("Microsoft Surface Book", "https://www.youtube.com/watch?v=DwNtqs6pRqk"));
        items.add(new MoreAppItem("Microsoft Surface Pro 2", "https://www.youtube.com/watch?v=ST2LyvYLvp8"));
        items.add(new MoreAppItem("Microsoft Surface Pro 3", "https://www.youtube.com/watch?v=MBAERP1Nm1I"));
        items.add(new MoreAppItem("Microsoft Surface Pro 4 ", "https://www.youtube.com/watch?v=aehgB4VJGpE"));
        items.add(new MoreAppItem("Microsoft Surface Pro 5 ", "https://www.youtube.com/watch?v=C57kb28dQYQ"));
        items.add(new MoreAppItem("Microsoft Surface Pro X ", "https://www.youtube.com/watch?v=6FQ0hezB5xw") );
        items.add(new MoreAppItem("Microsoft Surface Dial", "https://www.youtube.com/watch?v=KY7OBZQd3oQ"));
        items.add(new MoreAppItem("Surface Go 2", "https://www.youtube.com/watch?v=KPZmt85nsh4"));
        items.add(new MoreAppItem("Surface Pro 7", "https://www.youtube.com/watch?v=CvY0qah3wSk"));

        grp.setItems(items);

        // The section is kept only when it has items, which is always the case with the entries
        // above.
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
        // Depends on setContentView having run, since listView1 comes from that layout.
        listView = (ListView) findViewById(R.id.listView1);

    }

    /**
     * Nothing clears groups, so calling this again would add a second Microsoft section.
     */
    public void loadAllGroups()
    {
        addMicrosoftGroup();

    }

    /**
     * Maps the flat row position to section and item indices, then opens that item's packageName
     * as a link.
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
        // Set first, so initListView can find listView1 in this layout.
        setContentView(R.layout.activity_teardown_microsoft);         //The content view

        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);      // no rotation
        }

        initListView();
        setTitle(getString(R.string.teardown_website));

        loadAllGroups();

        // Created only after loadAllGroups so the adapter sees the filled section.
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
