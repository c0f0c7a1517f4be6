package com.norritec.act_detail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.common.Activity_webview_web;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dialog2.IntCallback;

public class Activity_detail extends AppCompatActivity {
    final String appName = "EECAL";
    Context context = this;
    /**
     * sortMode only ever holds 0, 1 or 2. applySort treats any value other than 0 and 1 as
     * descending.
     */
    public final int SORT_NONE = 0, SORT_ASCENDING = 1, SORT_DESCENDING = 2;
    Menu menu;
    List<DetailData> details = new ArrayList<>();
    ListView listView;
    int sortMode;
    String title = "";
    int detailIndex = 0;
    DetailAdapter adapter = null;

    // Load the detail list from the appropriate ReferenceLists function based on detailIndex.
    public void loadDetails() {
        details = DetailData.loadDetails(context, detailIndex);
    }

    // Open a URL in the system browser, prepending http:// if no scheme is present.
    public void openUrl(String url) {
        String finalUrl = url.startsWith("http") ? url : "http://" + url;
        Intent in = new Intent(Intent.ACTION_VIEW);
        in.setData(Uri.parse(finalUrl));
        startActivity(in);
    }

    // Open the web URL associated with the item at the given position, if any.
    public void openItemUrl(int position) {
        // The position comes from a view tag set when the row was bound, so positions outside the
        // current list are ignored.
        if (position >= 0 && position < details.size()) {
            DetailData detail = details.get(position);
            if (!detail.hasWebUrl()) return;
            openUrl(detail.webUrl);
        }
    }

    public void openDetail(DetailData item) {
        if (!item.hasHtml()) {
            return;
        }
        // If the html field contains a URL instead of HTML content, open it in the browser.
        if (item.html.startsWith("http")) {
            openUrl(item.html);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("html", item.html);
        // The same html is passed for both the light and the dark variant.
        bundle.putString("html_dark", item.html);
        bundle.putString("Title", item.title);
        bundle.putInt("html_src", 0);
        bundle.putString("web", item.webUrl);

        Intent in = new Intent(context, Activity_webview_web.class);
        in.putExtras(bundle);
        startActivity(in);
    }

    // Reload data and re-apply the current sort.
    public void refresh() {
        loadDetails();
        updateSortIcon();
        applySort();
    }

    // Sort the details in place based on current sortMode and update the adapter.
    public void applySort() {
        switch (sortMode) {
            case SORT_NONE:
                break;
            case SORT_ASCENDING:
                Collections.sort(details, new DetailData.TitleComparator());
                break;
            default:
                Collections.sort(details, new DetailData.ReverseTitleComparator());
                break;
        }
        // loadDetails replaces the list object, so the adapter must be handed the new list or it
        // keeps showing the old one.
        adapter.setItems(details);
        adapter.notifyDataSetChanged();
    }

    // Update the sort toolbar icon to reflect the current sortMode.
    public void updateSortIcon() {
        // menu stays null until onCreateOptionsMenu runs, which can happen after the first refresh
        // from onResume.
        if (menu == null) return;
        switch (sortMode) {
            case SORT_NONE:
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_unsorted));
                break;
            case SORT_ASCENDING:
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_assending));
                break;
            case SORT_DESCENDING:
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_descending));
                break;
        }
    }


    // Lock portrait on non-tablet devices, read title from intent, and initialize the ListView.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // Screens of 7 inches or more keep free rotation. Smaller ones are locked to portrait.
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Without extras, title stays empty and detailIndex stays 0, so the first list is loaded.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("DETAIL_TITLE");
            detailIndex = bundle.getInt("DETAIL_IDX");
        }
        setTitle(title);
        initViews();
        // Loaded here so the adapter has data at once; onResume's refresh then replaces it with a
        // fresh, sorted list.
        details = DetailData.loadDetails(context, detailIndex);

        adapter = new DetailAdapter(this, details);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the activity's list, which refresh keeps as the same object the adapter
                // shows.
                openDetail(details.get(i));
            }
        });

        adapter.setItemClickListener(new IntCallback() {
            @Override
            public void accept(int value) {
                openItemUrl(value);
            }
        });
    }

    // Reload the list whenever the activity comes to the foreground.
    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    // Inflate the toolbar menu and apply the correct sort icon state.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_act_detail, menu);
        this.menu = menu;
        updateSortIcon();
        return true;
    }

    // Handle the sort toolbar item: cycle through none/ascending/descending and refresh the list.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_sort) {
            // Cycles 0 -> 1 -> 2 -> 0, i.e. none, ascending, descending, then none again.
            sortMode++;
            sortMode = sortMode % 3;
            refresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Bind the ListView.
    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
    }
}
