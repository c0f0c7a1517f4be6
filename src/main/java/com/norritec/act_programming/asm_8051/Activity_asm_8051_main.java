/*
 * Shows a fixed menu of four reference pages for an assembly instruction set and opens the chosen
 * page in a web view. onCreate loads the items, copies their titles into a plain string array for
 * an ArrayAdapter, and sends clicks to openItem by position. The title array is built in items
 * order, so a row position indexes the matching Asm8051Item directly.
 */
package com.norritec.act_programming.asm_8051;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class Activity_asm_8051_main extends MyLangCompat {
    ListView listView;
    Context context = this;
    ArrayList<Asm8051Item> items = new ArrayList<>();
    /**
     * Item ids 0 to 3, one per menu entry, in the same order the entries are loaded.
     */
    final int alphabeticalId = 0;
    final int byTypeId = 1;
    final int addressingModeId = 2;
    final int instructionSetId = 3;

    public void initListView() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * Sends the item's relative HTML path under html, along with its title. Unlike the function
     * list screen, this sets no html_src value and does no network check.
     */
    public void openItem(int pos) {
        Asm8051Item item = items.get(pos);
        Bundle myBundle = new Bundle();
        myBundle.putString("html", item.url);
        myBundle.putString("Title", item.title);

        Intent myIntent = new Intent(context, Activity_webview.class);
        myIntent.putExtras(myBundle);
        startActivity(myIntent);

    }


    public void loadItems() {
        // Clearing first keeps a repeated call from duplicating the four entries.
        items.clear();
        items.add(new Asm8051Item(alphabeticalId, 0, getString(R.string.asm8051_alphabetical_list), "", "asm_8051/asm_alphabetical.html"));
        items.add(new Asm8051Item(byTypeId, 0, getString(R.string.asm8051_by_type), "", "asm_8051/asm_instructions_by_type.html"));
        items.add(new Asm8051Item(addressingModeId, 0, getString(R.string.asm8051_addressing_mode), "", "asm_8051/asm_addressing_mode.html"));
        items.add(new Asm8051Item(instructionSetId, 0, getString(R.string.asm8051_instruction_set), "", "asm_8051/asm_instruction_set.html"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asm_8051_main);
        initListView();
        setTitle(getString(R.string.asm8051));

        loadItems();

        // Titles are copied by index, so title[i] always matches items.get(i), and openItem can
        // use the clicked position as is.
        String[] title = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            title[i] = items.get(i).title;
        }
        ArrayAdapter arr = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, title);
        listView.setAdapter(arr);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });
    }
}
