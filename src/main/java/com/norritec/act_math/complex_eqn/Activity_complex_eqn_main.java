/*
 * Shows the complex equation sizes from ComplexEqnData.createItems in a list and opens the chosen
 * entry's activity. Tapping an item starts the class held in its activityClass, passing its title
 * and matrix dimension as intent extras under strTitle and mat_dim.
 */
package com.norritec.act_math.complex_eqn;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import java.util.ArrayList;

import listadapter.ComplexEqnAdapter;

public class Activity_complex_eqn_main extends MyLangCompat  {
    Myapp app;
    final String tag = "EECAL";
    Context context = this;
    ListView listView;
    ArrayList<ComplexEqnData> items = new ArrayList<>();
    ComplexEqnAdapter adapter;
    final int maxItems = 1000;

    public void bindViews(){
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * position indexes items directly, so the adapter must show the entries in the same order as
     * this list.
     */
    public void openItem(int position) {
        Log.d(tag, "ListItem_handler: pos=" + position);
        ComplexEqnData item = items.get(position);
        Bundle b = new Bundle();
        b.putString("strTitle", item.title);
        b.putInt("mat_dim",  item.matDim);
        Intent i = new Intent(context, item.activityClass);
        i.putExtras(b);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complex_eqn_main);
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = ((Myapp) this.getApplication());
        setTitle(getString(R.string.complex_eqn));

        bindViews();
        // Replaces the empty list created with the field; the adapter is built afterwards so it
        // gets this filled list.
        items = ComplexEqnData.createItems(context);
        adapter = new ComplexEqnAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                openItem(position);
            }
        });
    }
}
