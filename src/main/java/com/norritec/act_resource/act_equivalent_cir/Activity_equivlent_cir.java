/*
 * Lists equivalent-circuit topics and opens the chosen one as an html page. onCreate fills al with
 * FileFormatItem entries, passes it to FileFormatAdapter and routes each row tap to process_item.
 * process_item sends the item's title and its light and dark asset names to Activity_html.
 */
package com.norritec.act_resource.act_equivalent_cir;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import com.norritec.act_resource.Activity_html;
import com.norritec.act_resource.act_file_format_main.FileFormatAdapter;
import com.norritec.act_resource.act_file_format_main.FileFormatItem;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class Activity_equivlent_cir extends MyLangCompat {
    Context context = this;
    ListView lv;
    FileFormatAdapter adapta;
    ArrayList<FileFormatItem> al = new ArrayList<FileFormatItem>();

    public void InitControl() {
        lv = findViewById(R.id.lv);
    }

    public void PrepareData() {
        // PrepareData appends without clearing al, so it relies on being called once, from
        // onCreate.
        al.add(new FileFormatItem(0, R.drawable.ic_launcher, false, "Resistor", "res_eq.htm"));
        al.add(new FileFormatItem(0, R.drawable.ic_launcher, false, "Capacitor", "res_eq.htm"));
        al.add(new FileFormatItem(0, R.drawable.ic_launcher, false, "Inductor", "res_eq.htm"));

    }

    public void process_item(int pos) {
        FileFormatItem item = al.get(pos);
        Bundle b = new Bundle();
        b.putString("TITLE", item.title);
        b.putString("ASSET_HTML", item.htmlAsset);
        // The dark asset name is the base name plus "_dark." plus the extension: for a base of
        // res_eq and an extension of htm it becomes res_eq_dark.htm.
        b.putString("ASSET_HTML_DARK", NumberParser2.getBaseName(item.htmlAsset) + "_dark." + NumberParser2.getExtension(item.htmlAsset));
        Intent intent = new Intent(context, Activity_html.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equivlent_cir);

        // Screens reported under 7 are locked to portrait; larger ones keep the default
        // orientation.
        if (DeviceUtil.getScreenSize(this) >= 7) {

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle("equivalent_cir");
        InitControl();
        PrepareData();
        adapta = new FileFormatAdapter(context, al);
        lv.setAdapter(adapta);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes al directly, since the adapter was given al itself.
                process_item(i);
            }
        });
    }
}
