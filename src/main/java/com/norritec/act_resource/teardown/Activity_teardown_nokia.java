/*
 * Shows one "Nokia" section of teardown video links and opens the link behind a tapped row.
 * onCreate inflates the layout, binds the ListView, fills categories through loadVideoList, then
 * builds a MoreAppAdapter over that list. A tap goes to openVideoAt, which resolves the row into
 * an item and hands its packageName to openVideoUrl. The categories list must be filled before the
 * adapter is created from it.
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

import app.moreapp.AppSection;
import app.moreapp.ItemPosition;
import app.moreapp.MoreAppAdapter;
import app.moreapp.MoreAppItem;
import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.ArrayList;
import java.util.Collections;

public class Activity_teardown_nokia extends MyLangCompat {
    Context context = this;
    MoreAppAdapter adapter;
    ListView listView;
    /**
     * Sections shown by the adapter; filled once in onCreate and read again on every tap.
     */
    ArrayList<AppSection> categories = new ArrayList<>();

    public void populateNokiaVideos() {
        AppSection section = new AppSection("Nokia");
        ArrayList<MoreAppItem> items = new ArrayList<>();
        items.add(new MoreAppItem("Nokia 5.4", "https://www.youtube.com/watch?v=niDMG1s_uc0"));
        items.add(new MoreAppItem("Nokia 6", "https://www.youtube.com/watch?v=0M3Budnl3aI"));
        items.add(new MoreAppItem("Nokia 8", "https://www.youtube.com/watch?v=DtInQo4ZLNA"));
        items.add(new MoreAppItem("Nokia 9", "https://www.youtube.com/watch?v=eute4OHM72Y"));
        items.add(new MoreAppItem("Nokia G20", "https://www.youtube.com/watch?v=lJt3LnQdRr0"));
        items.add(new MoreAppItem("Nokia X20", "https://www.youtube.com/watch?v=c2qDIDNrKKE"));
        items.add(new MoreAppItem("Nokia XR20", "https://www.youtube.com/watch?v=Pk-WEwFly4w"));
        // The sort runs before setItems, so the row positions resolved later in openVideoAt refer
        // to this sorted order, not the order the items were added.
        Collections.sort(items, new MoreAppItem.TitleComparator());
        section.setItems(items);
        // An empty item list adds no section.
        if (items.size() != 0) {
            categories.add(section);
        }
    }

    public void openVideoUrl(Context ctx, String url) {
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        NumberParser2.openLink(ctx, url);
    }

    public void bindListView() {
        listView = findViewById(R.id.listView1);
    }

    public void loadVideoList() {
        populateNokiaVideos();
    }

    public void openVideoAt(int flat) {
        // locate turns the ListView row position into a section index and an item index within
        // that section.
        ItemPosition pos = AppSection.locate(categories, flat);
        MoreAppItem item = categories.get(pos.sectionIndex).getItems().get(pos.itemIndex);
        openVideoUrl(context, item.packageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teardown_misc);

        // When DeviceUtil.getAndroidVersion reports below 7.0, the screen is locked to portrait;
        // otherwise orientation is left to the system.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must come after setContentView, because findViewById searches the inflated layout, which
        // needs a listView1 view or setAdapter fails on a null listView.
        bindListView();
        setTitle(getString(R.string.teardown_website));
        loadVideoList();
        adapter = new MoreAppAdapter(context, categories);
        listView.setAdapter(adapter);

        //open video when clicked
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openVideoAt(position);
            }
        });

    }

}
