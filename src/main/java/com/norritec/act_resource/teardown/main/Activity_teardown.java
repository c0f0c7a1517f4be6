/*
 * Shows a menu of brand names and starts the teardown activity linked to the tapped one. onCreate
 * inflates the layout, binds listView1, fills categories through refreshCategories and
 * buildCategories, then gives categories to a MoreAppAdapter. A click passes its row position to
 * openBrandAt, which resolves the item and starts its targetClass with an explicit Intent. Each
 * menu item carries a class instead of a link.
 */
package com.norritec.act_resource.teardown.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_resource.teardown.Activity_teardown_apple;
import com.norritec.act_resource.teardown.Activity_teardown_microsoft;
import com.norritec.act_resource.teardown.Activity_teardown_misc;
import com.norritec.act_resource.teardown.Activity_teardown_nexus;
import com.norritec.act_resource.teardown.Activity_teardown_nokia;
import com.norritec.act_resource.teardown.Activity_teardown_samsung;
import com.norritec.act_resource.teardown.Activity_teardown_xiaomi;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.moreapp.AppSection;
import app.moreapp.ItemPosition;
import app.moreapp.MoreAppAdapter;
import app.moreapp.MoreAppItem;
import app.util.DeviceUtil;

import java.util.ArrayList;

public class Activity_teardown extends MyLangCompat {
    Context context = this;
    MoreAppAdapter adapter;
    ListView listView;
    /**
     * Read by the adapter and by openBrandAt; filled once in onCreate before the adapter is built.
     */
    ArrayList<AppSection> categories = new ArrayList<>();

    public void bindListView() {
        listView = findViewById(R.id.listView1);
    }

    public void refreshCategories() {
        buildCategories();
    }

    public void buildCategories() {
        // The section is titled with an empty string.
        AppSection section = new AppSection("");
        ArrayList<MoreAppItem> items = new ArrayList<>();

        // Items are built from activity classes; Apple and Misc carry the new mark, and no sort
        // runs, so rows keep this order.
        items.add(new MoreAppItem("Apple", Activity_teardown_apple.class).markNew());
        items.add(new MoreAppItem("Microsoft", Activity_teardown_microsoft.class));
        items.add(new MoreAppItem("Misc", Activity_teardown_misc.class).markNew());
        items.add(new MoreAppItem("Nexus", Activity_teardown_nexus.class));
        items.add(new MoreAppItem("Nokia", Activity_teardown_nokia.class));
        items.add(new MoreAppItem("Samsung", Activity_teardown_samsung.class));
        items.add(new MoreAppItem("Xiaomi", Activity_teardown_xiaomi.class));
        section.setItems(items);

        // An empty item list adds no section.
        if (items.size() != 0) {
            categories.add(section);
        }
    }

    public void openBrandAt(int flat) {
        // Converts the row position into section and item indexes within categories.
        ItemPosition pos = AppSection.locate(categories, flat);
        MoreAppItem item = categories.get(pos.sectionIndex).getItems().get(pos.itemIndex);
        // An explicit Intent built from the item's targetClass opens that brand's teardown list.
        Intent i = new Intent(context, item.targetClass);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teardown);

        // Locks portrait when DeviceUtil.getAndroidVersion reports below 7.0.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bindListView();
        setTitle(getString(R.string.teardown_website));

        // Must run before the adapter is created so the menu starts filled.
        refreshCategories();

        adapter = new MoreAppAdapter(context, categories);
        listView.setAdapter(adapter);

        //open activity when clicked
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openBrandAt(position);
            }
        });

    }

}
