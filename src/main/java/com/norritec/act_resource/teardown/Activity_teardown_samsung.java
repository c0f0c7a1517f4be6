/*
 * Lists Samsung teardown videos under one "Samsung Galaxy" section and opens the link for the
 * tapped row. onCreate sets its own layout, binds listView1, fills categories through
 * loadVideoList and populateSamsungVideos, then wraps categories in a MoreAppAdapter. Each click
 * passes the row position to openVideoAt, which maps it through AppSection.locate to an item and
 * hands item.packageName to openVideoUrl. The adapter is built once from categories, so the list
 * must be filled first.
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

public class Activity_teardown_samsung extends MyLangCompat {
    Context context = this;
    MoreAppAdapter adapter;
    ListView listView;
    /**
     * Shared between onCreate, which fills it and gives it to the adapter, and openVideoAt, which
     * indexes into it on each click.
     */
    ArrayList<AppSection> categories = new ArrayList<>();

    public void populateSamsungVideos() {
        AppSection section = new AppSection("Samsung Galaxy");
        ArrayList<MoreAppItem> items = new ArrayList<>();
        items.add(new MoreAppItem("Galaxy S4 ", "https://www.youtube.com/watch?v=wclDCVLxnTI"));
        items.add(new MoreAppItem("Galaxy S5 ", "https://www.youtube.com/watch?v=Nvs1MAXGh0s"));
        items.add(new MoreAppItem("Galaxy S6 Edge", "https://www.youtube.com/watch?v=KusFNRIeg0s"));
        items.add(new MoreAppItem("Galaxy S7", "https://www.youtube.com/watch?v=ETEGRh_p7Ng"));
        items.add(new MoreAppItem("Galaxy S8 plus", "https://www.youtube.com/watch?v=x8ipQ-4n0fc"));
        items.add(new MoreAppItem("Galaxy S9", "https://www.youtube.com/watch?v=A0zAwJlypOk"));
        items.add(new MoreAppItem("Galaxy S10+", "https://www.youtube.com/watch?v=UWrlLu5Q4Dk"));
        items.add(new MoreAppItem("Galaxy Note10+", "https://www.youtube.com/watch?v=ACyOBtOElKE"));
        items.add(new MoreAppItem("Galaxy Fold", "https://www.youtube.com/watch?v=z_Ke0hiYEm4"));
        items.add(new MoreAppItem("Samsung Galaxy S20+", "https://www.youtube.com/watch?v=5MazjVbAu08"));
        items.add(new MoreAppItem("Samsung Galaxy S21", "https://www.youtube.com/watch?v=ElJ9S-aZCG8"));
        items.add(new MoreAppItem("Galaxy S22/S22 Ultra", "https://www.youtube.com/watch?v=pSP6kCjTaSE"));
        items.add(new MoreAppItem("Samsung A52s 5G", "https://www.youtube.com/watch?v=Jv-3MKZjRp4"));
        items.add(new MoreAppItem("Galaxy Z Flip", "https://www.youtube.com/watch?v=aGCaJ4NOc0w"));
        items.add(new MoreAppItem("Galaxy Fold 3", "https://www.youtube.com/watch?v=aGCaJ4NOc0w"));
        items.add(new MoreAppItem("Galaxy Z Flip 4", "https://www.youtube.com/watch?v=fUWJIYvw9Rk"));
        items.add(new MoreAppItem("Galaxy Fold 4", "https://www.youtube.com/watch?v=fUWJIYvw9Rk"));
        // markNew is chained onto the constructed item, so only these last two entries carry the
        // new mark.
        items.add(new MoreAppItem("Galaxy Z Flip 5", "https://www.youtube.com/watch?v=sk-11ZZLBSo").markNew());
        items.add(new MoreAppItem("Galaxy Fold 5", "https://www.youtube.com/watch?v=gGhEPgw60Rc").markNew());
        // These items are not sorted, so rows appear and are resolved in the exact order they were
        // added above.
        section.setItems(items);

        // Only a non-empty section is added, so no empty group reaches the adapter.
        if (items.size() != 0) {
            categories.add(section);
        }
    }

    public void openVideoUrl(Context ctx, String packageName) {
        // Copied to a local so the prefix can be added without reassigning the parameter.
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
        populateSamsungVideos();
    }

    public void openVideoAt(int flat) {
        // The row position from the click listener becomes a section index and an item index; with
        // one section here, the section index selects that one section.
        ItemPosition pos = AppSection.locate(categories, flat);
        MoreAppItem item = categories.get(pos.sectionIndex).getItems().get(pos.itemIndex);
        openVideoUrl(context, item.packageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This class uses its own layout, which must contain listView1 for bindListView to find
        // it.
        setContentView(R.layout.activity_teardown_samsung);

        // Locks portrait only when DeviceUtil.getAndroidVersion reports a value below 7.0.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bindListView();
        setTitle(getString(R.string.teardown_website));
        // Fills categories before the adapter below is constructed from it.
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
