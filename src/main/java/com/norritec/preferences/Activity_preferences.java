/*
 * Shows a single-row preferences list backed by a PreferenceData that loads its stored values when
 * constructed. The row's checkbox handler toggles the vector option in memory and redraws the
 * list. The Done menu item saves, returns RESULT_OK and finishes. onDestroy also saves, so leaving
 * by any route keeps a change, even though the result then stays RESULT_CANCELED.
 */
package com.norritec.preferences;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.misc.Util;

public class Activity_preferences extends AppCompatActivity {
    Context context=this;
    Listadapter_pref adapter;
    ListView lv;
    Myapp app;
    PreferenceData m_prefData;

    public void GetViews() {
        lv = (ListView) findViewById(R.id.lv);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  // force portrait screen

        // The result defaults to cancelled, and only OnMenuDone switches it to RESULT_OK.
        setResult(RESULT_CANCELED);
        app=(Myapp) context.getApplicationContext();
        GetViews();
        // The adapter holds this same PreferenceData instance, so a toggle followed by
        // notifyDataSetChanged shows the new value without reloading.
        m_prefData=new PreferenceData(context);
        adapter = new Listadapter_pref(context, m_prefData);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list_item_handler(position);
            }
        });
    }


    public void list_item_handler(int position)
    {
    }

    public void OnCheckBox_Click(View v)
    {
        // The adapter sets the checkbox tag to the row position as a string, and 0 is the default
        // passed to Util.TryParse. For example, tag "0" gives idx 0, which is ITEM_VECTOR.
        int idx= Util.TryParse((String) v.getTag(), 0);
        switch(idx)
        {
            case PreferenceData.ITEM_VECTOR:
                modify_vector_circuit();
                break;
        }
    }

    public void modify_vector_circuit( )
    {
        // This only flips the value in memory; Save_Preference persists it later.
        m_prefData.ToggleVector();
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_pref, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret=false;
        switch(item.getItemId())
        {
            case R.id.menu_done:
                OnMenuDone();
                ret=true;
                break;
            default:
                ret=super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    public void OnMenuDone()
    {
        // Save_Preference writes only when the value differs from what is stored.
        m_prefData.Save_Preference(context);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After OnMenuDone has already saved, this second call finds nothing changed and writes
        // nothing. After a back press it is the call that keeps the toggle.
        m_prefData.Save_Preference(context);
    }
}
