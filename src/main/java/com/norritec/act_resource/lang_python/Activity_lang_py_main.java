/*
 * Shows seven Python topics and opens the tapped one in Activity_webview, passing the page path
 * and title. The list and banner live in the C-language layout, which is reused here. onCreate
 * assigns app before initViews, because the banner check inside initViews reads it. The items are
 * then built from three parallel arrays and shown through ItemAdapter, and a tap's position
 * indexes the same list in openItem.
 */
package com.norritec.act_resource.lang_python;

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

import app.list.ItemAdapter;
import app.list.ListItem;

import java.util.ArrayList;

public class Activity_lang_py_main extends MyLangCompat {

    Context context = this;
    /**
     * Null until onCreate assigns it; updateBannerVisibility dereferences it.
     */
    Myapp app;

    ArrayList<ListItem> items = new ArrayList<>();
    ListView listView;
    ItemAdapter adapter;


    /**
     * The three arrays are parallel, so entry i of each forms one row, and they must keep the same
     * length and order. The loop bound is title.length, so a shorter html or res_id array throws
     * ArrayIndexOutOfBoundsException. For example, i = 4 yields "List & dictionary",
     * "lang_py/python_list_dict.html" and icon_py_list_dict.
     */
    public void initItems() {
        String[] title = {"Basic", "Data type", "Statement", "Operation", "List & dictionary", "Function", "Class"};
        int[] res_id = {R.drawable.icon_py_main, R.drawable.icon_py_datatype, R.drawable.icon_py_statement, R.drawable.icon_py_operation, R.drawable.icon_py_list_dict, R.drawable.icon_py_fuction, R.drawable.icon_py_class};
        String[] html = {"lang_py/python_basic.html", "lang_py/python_datatype.html", "lang_py/python_statement.html", "lang_py/python_operation.html", "lang_py/python_list_dict.html", "lang_py/python_function.html", "lang_py/python_class.html"};

        for (int i = 0; i < title.length; i++) {
            ListItem item = new ListItem(title[i], html[i], res_id[i]);
            items.add(item);
        }
    }

    public void initViews() {
        listView = findViewById(R.id.lv);
        updateBannerVisibility();
    }

    /**
     * The extras keys "html" and "Title" match those the C-language list sends to the same viewer.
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
     * Can only hide the banner; no branch makes it visible again.
     */
    public void updateBannerVisibility() {
        if (!app.isAdsEnabled()) {
            LinearLayout ll = findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the C-language layout, so it must contain the lv and ll_banner ids.
        setContentView(R.layout.activity_lang_c_main);
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must precede initViews, which reads app through updateBannerVisibility.
        app = (Myapp)getApplication();
        initViews();
        setTitle("Python Language");

        initItems();
        adapter = new ItemAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });
    }
}
