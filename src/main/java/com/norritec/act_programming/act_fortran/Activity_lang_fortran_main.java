/*
 * Shows ten fixed Fortran reference topics in a ListView through LangListAdapter. Tapping a row
 * opens Activity_webview with that topic's asset HTML path and title. Topics flagged as pro open
 * only when app.isAdsBlocked() is true, and otherwise the upgrade dialog is shown.
 */
package com.norritec.act_programming.act_fortran;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_about.Activity_about;
import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import java.util.ArrayList;

import app.langlist.LangItem;
import app.langlist.LangListAdapter;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;

public class Activity_lang_fortran_main extends MyLangCompat {
    Myapp app;
    Context context = this;
    ListView listView;
    LangListAdapter adapter;
    /**
     * The order of topics is the row order, and onTopicClick indexes it by row position.
     */
    ArrayList<LangItem> topics = new ArrayList<>();

    /**
     * Each second argument is an asset HTML path that openTopic later reads back as subtitle. The
     * list is added to without being cleared, so this must run only once per activity.
     */
    public void initTopics() {
        topics.add(new LangItem("Basic", "lang_fortran/fortran_basic.html", R.drawable.icon_fortran_basic));
        topics.add(new LangItem("Hello world", "lang_fortran/fortran_helloworld.html", R.drawable.icon_fortran_hello));
        topics.add(new LangItem("Data type", "lang_fortran/fortran_data_type.html", R.drawable.icon_fortran_data_type));
        topics.add(new LangItem("Operator", "lang_fortran/fortran_operators.html", R.drawable.icon_fortran_operator));
        topics.add(new LangItem("Statement", "lang_fortran/fortran_statement.html", R.drawable.icon_fortran_statement));
        topics.add(new LangItem("String", "lang_fortran/fortran_string.html", R.drawable.icon_fortran_string));
        topics.add(new LangItem("Array", "lang_fortran/fortran_array.html", R.drawable.icon_fortran_array));
        topics.add(new LangItem("Function and subroutine", "lang_fortran/fortran_function.html", R.drawable.icon_fortran_function));
        topics.add(new LangItem("Module", "lang_fortran/fortran_module.html", R.drawable.icon_fortran_mod));
        topics.add(new LangItem("Pointer", "lang_fortran/fortran_pointer.html", R.drawable.icon_fortran_pointer));
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * Non-pro topics always open. Pro topics open only when isAdsBlocked() is true, and otherwise
     * the method shows the upgrade dialog and returns.
     */
    public void onTopicClick(int index) {
        LangItem group = topics.get(index);
        if (group.isPro()) {
            if (!app.isAdsBlocked()) {
                showUpgradeDialog();
                return;
            }
            openTopic(group);
        } else {
            openTopic(group);
        }
    }

    /**
     * The asset path is sent under the "html" key and the title under the "Title" key.
     */
    public void openTopic(LangItem topic) {
        //open activity
        Bundle bundle = new Bundle();
        bundle.putString("html", topic.subtitle);
        bundle.putString("Title", topic.title);
        Intent intent = new Intent(context, Activity_webview.class).putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Only a resultCancel answer starts Activity_about. Any other result does nothing here.
     */
    public void showUpgradeDialog() {
        IconMessageDialog dialog = new IconMessageDialog();
        dialog.init(context, this, getString(R.string.MESSAGE), getString(R.string.lite_limit), getString(R.string.OK), getString(R.string.GOPRO), R.drawable.ic_launcher);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String szInput, int result) {
                if (result == IconMessageDialog.resultCancel) {
                    Intent intent = new Intent(context, Activity_about.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang_fortran_main);

        // Screens under 7 inches are locked to portrait. Larger screens keep the default
        // orientation.
        double inches = DeviceUtil.getScreenSizeInches(this);
        if (inches >= 7) ;
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();

        // initViews must set listView before setAdapter is called, and initTopics must fill topics
        // before the adapter is built.
        initViews();
        setTitle(getString(R.string.fortran_language));
        initTopics();
        adapter = new LangListAdapter(context, topics);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onTopicClick(position);
            }
        });

    }
}
