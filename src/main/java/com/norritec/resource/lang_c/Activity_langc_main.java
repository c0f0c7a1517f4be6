/*
 * Shows a fixed list of C-language topics and, when one is tapped, opens Activity_webview with
 * that topic's HTML page and title. onCreate fills the items list first, then wraps it in a
 * LangAdapter and registers a click listener. That listener passes the tapped position back into
 * the same list through openItem, so adapter order and list order must stay identical.
 */
package com.norritec.resource.lang_c;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class Activity_langc_main extends AppCompatActivity {
    Context context = this;
    ListView listView;
    /**
     * Shared by the adapter and openItem: a click position from the list view is used directly as
     * an index into this list.
     */
    ArrayList<LangItem> items = new ArrayList<LangItem>();
    LangAdapter adapter;

    public void initViews() {
        listView = findViewById(R.id.lv);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang_c_main);
        initViews();
        setTitle("C Language");

        // Filling the list before the adapter is built lets the first layout show every entry
        // without a data-change notification; loadItems only appends, so a second call would
        // duplicate all ten entries.
        loadItems();
        adapter = new LangAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });
    }
    public void loadItems()
    {
        // Each entry holds a display title, an asset-relative HTML path and an icon resource, and
        // the order of these calls is the order on screen.
        items.add(new LangItem("8051", "lang_c/langc_basic_8051.html", R.drawable.icon_c_8051));
        items.add(new LangItem("avr", "lang_c/langc_basic_avr.html", R.drawable.icon_c_avr));
        items.add(new LangItem("Basic", "lang_c/langc_basic.html", R.drawable.icon_c_basic));
        items.add(new LangItem("Data type", "lang_c/langc_Data type.html", R.drawable.icon_c_datatype));
        items.add(new LangItem("Operation", "lang_c/langc_Operation.html", R.drawable.icon_c_operation));
        items.add(new LangItem("Statement", "lang_c/langc_Statement.html", R.drawable.icon_c_statement));
        items.add(new LangItem("Array", "lang_c/langc_Array.html", R.drawable.icon_c_array));
        items.add(new LangItem("Pointer", "lang_c/langc_Pointer.html", R.drawable.icon_c_pointer));
        items.add(new LangItem("Function", "lang_c/langc_Function.html", R.drawable.icon_c_function));
        items.add(new LangItem("Preprocessor directive", "lang_c/langc_directive.html", R.drawable.icon_c_directive));
    }
    public void openItem(int position)
    {
        // The position stays within bounds only while the adapter shows exactly this list.
        LangItem item = items.get(position);
        Intent intent = new Intent(context, Activity_webview.class);
        Bundle b = new Bundle();
        // The extras are stored under the case-sensitive keys "html" and "Title", so the receiving
        // activity must read those exact names.
        b.putString("html", item.html);
        b.putString("Title", item.title);
        intent.putExtras(b);
        startActivity(intent);
    }
}
