/*
 * Shows one "Xiaomi" section of teardown video links and opens the tapped one. onCreate inflates
 * the shared misc layout, binds listView1, fills categories through loadVideoList, and builds a
 * MoreAppAdapter from that list. A click sends its position to openVideoAt, which resolves the
 * item with AppSection.locate and opens its packageName through openVideoUrl. categories has to be
 * filled before the adapter is made.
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

public class Activity_teardown_xiaomi extends MyLangCompat {
    Context context = this;
    MoreAppAdapter adapter;
    ListView listView;
    /**
     * Holds the sections used both to build the adapter and to resolve click positions.
     */
    ArrayList<AppSection> categories = new ArrayList<>();

    public void populateXiaomiVideos() {
        AppSection section = new AppSection("Xiaomi");
        ArrayList<MoreAppItem> items = new ArrayList<>();
        items.add(new MoreAppItem("Xiaomi Mi A1", "https://www.youtube.com/watch?v=KtRg-to45LE"));
        items.add(new MoreAppItem("Xiaomi Mi Mix 2", "https://www.youtube.com/watch?v=-Q6YB1liWqM"));
        items.add(new MoreAppItem("Xiaomi Mi A2", "https://www.youtube.com/watch?v=1VIdpuXSFmI"));
        items.add(new MoreAppItem("Xiaomi Mi A3", "https://www.youtube.com/watch?v=mYyDfHe7U1M"));
        items.add(new MoreAppItem("Xiaomi MI 9", "https://www.youtube.com/watch?v=cOUj-_WGe68"));
        items.add(new MoreAppItem("Xiaomi 11T Pro", "https://www.youtube.com/watch?v=rYjsKTKVaAM"));
        items.add(new MoreAppItem("Xiaomi 12 Pro", "https://www.youtube.com/watch?v=IkHwicnxbu4"));
        // The new mark stays attached to this item when the list is sorted below, so it follows
        // the item to its sorted row.
        items.add(new MoreAppItem("Xiaomi Mix Fold 2", "https://www.youtube.com/watch?v=WxGdvIxZMFM").markNew());
        // Sorting before setItems means row positions refer to the sorted order that openVideoAt
        // later reads.
        Collections.sort(items, new MoreAppItem.TitleComparator());
        section.setItems(items);

        // An empty item list adds no section.
        if (items.size() != 0) {
            categories.add(section);
        }
    }

    public void openVideoUrl(Context ctx, String packageName) {
        String url = packageName;
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        NumberParser2.openLink(ctx, url);
    }

    public void bindListView() {
        listView = findViewById(R.id.listView1);
    }

    public void loadVideoList() {
        populateXiaomiVideos();
    }

    public void openVideoAt(int flat) {
        // Maps the flat row position to a section index and item index; both must be in range for
        // the get calls below.
        ItemPosition pos = AppSection.locate(categories, flat);
        MoreAppItem item = categories.get(pos.sectionIndex).getItems().get(pos.itemIndex);
        openVideoUrl(context, item.packageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The misc layout must provide listView1, or listView stays null and setAdapter fails.
        setContentView(R.layout.activity_teardown_misc);

        // Portrait is forced only when DeviceUtil.getAndroidVersion reports below 7.0.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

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
