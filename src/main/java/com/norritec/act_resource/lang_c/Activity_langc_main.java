/*
 * Shows a list of C-language topics, each paired with an HTML asset path and an icon, and opens
 * the tapped topic in Activity_webview. onCreate sets the layout, locks smaller screens to
 * portrait, finds the list view and hides the banner when ads are off, then fills items and binds
 * them through ListItemAdapter. A tap passes the row position to openItem, which indexes the same
 * items list the adapter displays, so the row shown and the page opened match.
 */
package com.norritec.act_resource.lang_c;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import listitem.ListItem;
import listitem.ListItemAdapter;

import java.util.ArrayList;

public class Activity_langc_main extends MyLangCompat {

    Context context = this;
    /**
     * Rows in display order; the adapter and openItem both index into this single list.
     */
    ArrayList<ListItem> items = new ArrayList<>();
    ListView listView;
    ListItemAdapter adapter;

    /**
     * Adds ten topics in the order they appear on screen; the second argument is the page path
     * that openItem later reads back from subtitle. It runs once from onCreate, and a second call
     * would append every topic again.
     */
    public void initItems() {
        items.add(new ListItem("8051", "lang_c/langc_basic_8051.html", R.drawable.icon_c_8051));
        items.add(new ListItem("avr", "lang_c/langc_basic_avr.html", R.drawable.icon_c_avr));
        items.add(new ListItem("Basic", "lang_c/langc_basic.html", R.drawable.icon_c_basic));
        items.add(new ListItem("Data type", "lang_c/langc_Data type.html", R.drawable.icon_c_datatype));
        items.add(new ListItem("Operation", "lang_c/langc_Operation.html", R.drawable.icon_c_operation));
        items.add(new ListItem("Statement", "lang_c/langc_Statement.html", R.drawable.icon_c_statement));
        items.add(new ListItem("Array", "lang_c/langc_Array.html", R.drawable.icon_c_array));
        items.add(new ListItem("Pointer", "lang_c/langc_Pointer.html", R.drawable.icon_c_pointer));
        items.add(new ListItem("Function", "lang_c/langc_Function.html", R.drawable.icon_c_function));
        items.add(new ListItem("Preprocessor directive", "lang_c/langc_directive.html", R.drawable.icon_c_directive));
    }

    /**
     * Must run after setContentView, because both lookups search the inflated layout; if it runs
     * earlier, listView stays null and setAdapter in onCreate fails.
     */
    public void initViews() {
        listView = findViewById(R.id.lv);

        // hide ad banner if no ads enabled
        Myapp myapp = (Myapp) getApplication();
        if (!myapp.isAdsEnabled()) {
            LinearLayout ll = findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the row's page path under "html" and its title under "Title"; for example, position 2
     * sends "lang_c/langc_basic.html" with the title "Basic". The position comes from the list
     * click, so it is always within items.
     */
    public void openItem(int pos) {
        ListItem item = items.get(pos);
        Bundle bundle = new Bundle();
        bundle.putString("html", item.subtitle);
        bundle.putString("Title", item.title);
        Intent intent = new Intent(context, Activity_webview.class).putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Takes a View so the layout can use it as a click handler; it ignores the view and asks the
     * application to show ads with this activity as context.
     */
    public void onBanner_click(View v)  {
        Myapp myapp = (Myapp) getApplication();
        myapp.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang_c_main);
        // Screens smaller than 7 inches are forced to portrait; because the test is a negated >=,
        // a NaN size also forces portrait.
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle("C Language");

        // The items are filled before the adapter is built, so the first layout already shows
        // every row.
        initItems();
        adapter = new ListItemAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });
    }
}
