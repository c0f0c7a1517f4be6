/*
 * Lists Rust topics taken from Topic.getDefaultTopics() and opens the tapped one in
 * Activity_webview, with the page path under "html" and the title under "Title". Badged topics
 * show an upgrade dialog instead, unless app.isAdsBlocked() returns true, and the dialog's cancel
 * result leads to Activity_about. app is set in onCreate before initViews because hideBanner reads
 * it.
 */
package com.norritec.act_programming.lang_rust;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.act_about.Activity_about;
import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import java.util.ArrayList;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;

import app.lang.TopicAdapter;
import app.lang.Topic;

public class Activity_lang_rust extends MyLangCompat {
    Myapp app;
    Context context = this;
    ListView listView;
    TopicAdapter adapter;
    /**
     * Replaced in onCreate by the default topic list, so this empty list only lives until then.
     */
    ArrayList<Topic> items = new ArrayList<>();

    public void initViews() {
        listView = findViewById(R.id.lv);
        hideBanner();
    }

    /**
     * The same list backs the adapter, so the clicked position indexes straight into items.
     */
    public void openItem(int pos) {
        Topic item = items.get(pos);
        // A badged topic only opens when app.isAdsBlocked() is true; otherwise the dialog is shown
        // and the method returns before any intent is built.
        if (item.hasBadge()) {
            if (app.isAdsBlocked() == false) {
                showUpgradeDialog();
                return;
            }
        }

        //open asset html
        Bundle bundle = new Bundle();
        bundle.putString("html", item.page);
        bundle.putString("Title", item.title);
        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);         //view asset

    }

    public void hideBanner() {
        if (app.isAdsEnabled() == false) {
            LinearLayout linearLayout = findViewById(R.id.ll_banner);
            // The null check lets a layout without ll_banner skip hiding instead of failing.
            if (linearLayout != null)
                linearLayout.setVisibility(View.GONE);
        }
    }

    public void showUpgradeDialog() {
        IconMessageDialog dlg = new IconMessageDialog();
        dlg.init(context, this, getString(R.string.MESSAGE), getString(R.string.lite_limit), getString(R.string.OK), getString(R.string.GOPRO), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String value, int btn_id) {
                // Only resultCancel is acted on, opening Activity_about.
                if (btn_id == IconMessageDialog.resultCancel) {
                    Intent intent = new Intent(context, Activity_about.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang_rust);
        if (!(DeviceUtil.getScreenSizeInch(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        app = (Myapp) getApplication();
        initViews();
        setTitle("Rust Language");
        // Assigning a new list discards the initial one, and the adapter below is built from this
        // new list.
        items = Topic.getDefaultTopics();

        adapter = new TopicAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openItem(i);
            }
        });

    }

}
