/*
 * Lists the Markov model calculators and opens the one the user taps. onCreate builds the item
 * list in loadItems, wraps it in a MarkovListAdapter and sends each row tap to openItem, which
 * starts that item's target activity. The GroupData parcelable from the launching intent is read
 * once in onCreate and passed unchanged to every activity opened from the list.
 */
package com.norritec.act_math.markov_model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.util.DeviceUtil;

import com.norritec.act_group.GroupData;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import markov.MarkovItem;
import markov.MarkovListAdapter;

import java.util.ArrayList;

public class Activity_markov_main extends MyLangCompat implements View.OnClickListener {

    Context context = this;
    final String tag = "EECAL";
    ListView listView;
    ArrayList<MarkovItem> items;
    MarkovListAdapter adapter;
    GroupData groupData;

    public void initViews() {
        listView = findViewById(R.id.lv);
    }

    /**
     * Rows keep insertion order (3, 4, then 5 states), and openItem depends on it because the
     * tapped position is used directly as an index into this list.
     */
    public void loadItems() {
        items = new ArrayList<>();

        MarkovItem m1 = new MarkovItem(0, R.drawable.icon_markov_model, getString(R.string.markov_model_3_states), Activity_markov_model3x3.class);
        items.add(m1.markAsNew());

        m1 = new MarkovItem(0, R.drawable.icon_markov_model, getString(R.string.markov_model_4_states), Activity_markov_model4x4.class);
        items.add(m1.markAsNew());

        m1 = new MarkovItem(0, R.drawable.icon_markov_model, getString(R.string.markov_model_5_states), Activity_markov_model5x5.class);
        items.add(m1.markAsNew());
    }

    public void openItem(int position) {
        MarkovItem m = items.get(position);
        Bundle extras = new Bundle();

        // Written under the same key it was read under, so the opened screen can read it back the
        // same way; it is null when the launching intent carried no extras.
        extras.putParcelable("GroupData", groupData);
        Intent intent = new Intent(context, m.targetClass);
        intent.putExtras(extras);
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markov_main);

        // Screens under 7 inches are locked to portrait, and larger ones keep free rotation.
        boolean is_tablet = DeviceUtil.getScreenInches(this) >= 7;
        if (is_tablet == false) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.markov_model));
        initViews();

        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            groupData = extras.getParcelable("GroupData");
        }

        loadItems();
        adapter = new MarkovListAdapter(context, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
