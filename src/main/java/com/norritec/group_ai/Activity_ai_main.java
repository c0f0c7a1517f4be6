/*
 * Lists the AI section's entries and opens whichever one the user taps. onCreate fills items
 * through loadItems, wraps that same list in an AiAdapter, and routes each row click to openItem,
 * which reads the entry at the clicked position. An entry with a target activity class starts that
 * activity. An entry without one opens Activity_html, passing its title, its subtitle as the asset
 * page name, and a dark-theme variant of that name. Screens under 7 inches are locked to portrait.
 */
package com.norritec.group_ai;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_resource.Activity_html;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.group_ai.llm.Activity_llm;
import com.norritec.group_ai.resource.Activity_ai_tools_main;
import com.norritec.group_ai.tips.Activity_chatgpt_tip;

import ailist.AiItem;
import ailist.AiAdapter;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.ArrayList;
import java.util.List;

public class Activity_ai_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String TAG = "EECAL";
    Myapp app;
    ListView listView;
    List<AiItem> items = new ArrayList<>();
    AiAdapter adapter;

    public void bindViews() {
        listView = findViewById(R.id.lv);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * The row position indexes items directly, so it is only valid while items keeps the order the
     * adapter was given.
     */
    public void openItem(int pos) {
        AiItem ei = items.get(pos);
        if (ei.target_class == null) {
            Bundle bundle = new Bundle();
            // Title and page names go in one Bundle under fixed keys, so Activity_html must read
            // the same key strings.
            bundle.putString("TITLE", ei.title);
            bundle.putString("ASSET_HTML", ei.subtitle);
            String s1 = NumberParser2.getBaseName(ei.subtitle);
            NumberParser2.getFileName(ei.subtitle);
            // The dark page name joins the base name and the extension that NumberParser2 returns
            // for the subtitle, with "_dark." between them.
            bundle.putString("ASSET_HTML_DARK", s1 + "_dark." + NumberParser2.getExtension(ei.subtitle));
            Intent intent = new Intent(context, Activity_html.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, ei.target_class);
            startActivity(intent);
        }
    }

    public void loadItems() {
        // mark_update and mark_new return an AiItem, so they can be chained inside the add call.
        // Rows appear in the order added.
        items.add(new AiItem(0, 0, getString(R.string.ai_tools_resource), Activity_ai_tools_main.class).mark_update());
        items.add(new AiItem(1, 0, getString(R.string.chatgpt_tips), Activity_chatgpt_tip.class));
        items.add(new AiItem(1, 0, getString(R.string.ai_llm), Activity_llm.class).mark_new());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_main);

        // Screens of 7.0 inches or more keep the default orientation.
        if ( DeviceUtil.getScreenSizeInches(this)<7.0 ) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        app = ((Myapp) this.getApplication());
        bindViews();
        setTitle(getString(R.string.ai));

        // loadItems only appends, so calling it a second time would duplicate every entry.
        loadItems();

        adapter = new AiAdapter(context,items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openItem(i);
            }
        });
    }

}
