/*
 * Shows the Octave language topics as a list, and tapping a row opens that topic's asset HTML page
 * in Activity_webview, passing the page path and title in a Bundle. onCreate must set app before
 * initViews, because initViews calls hideBanner, which queries app. Topics marked with a badge are
 * gated: unless app.isAdsBlocked() returns true, the tap shows an upgrade dialog instead of the
 * page.
 */
package com.norritec.act_programming.lang_octave;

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

public class Activity_lang_octave_main extends MyLangCompat {
    Myapp app;
    ListView listView;
    TopicAdapter adapter;
    Context context = this;
    /**
     * Filled once by loadItems and handed to the adapter, so list row i always corresponds to
     * items.get(i).
     */
    ArrayList<Topic> items = new ArrayList<>();

    /**
     * Appends thirteen topics in display order; calling it a second time would duplicate every
     * row. The last two are badged and so fall under the gate in openItem.
     */
    public void loadItems() {
        items.add(new Topic("Basic", "lang_octave/octave_basic.html", R.drawable.icon_octabe_intro));
        items.add(new Topic("Data type", "lang_octave/octave_data_type.html", R.drawable.icon_octave_data_type));
        items.add(new Topic("Statement", "lang_octave/octave_statement.html", R.drawable.icon_octave_statement));
        items.add(new Topic("Elementary function", "lang_octave/octave_elementary_function.html", R.drawable.icon_octave_basic));
        items.add(new Topic("String", "lang_octave/octave_string.html", R.drawable.icon_octave_string));
        items.add(new Topic("Complex number", "lang_octave/octave_complex_number.html", R.drawable.icon_octave_complex));
        items.add(new Topic("Matrix", "lang_octave/octave_matrix.html", R.drawable.icon_octave_matrix));
        items.add(new Topic("Function", "lang_octave/octave_function.html", R.drawable.icon_octave_function));
        items.add(new Topic("Class", "lang_octave/octave_class.html", R.drawable.icon_octave_class));
        items.add(new Topic("Polynomial", "lang_octave/octave_polynomial.html", R.drawable.icon_octave_polynomial));
        items.add(new Topic("Plot", "lang_octave/octave_plot.html", R.drawable.icon_octave_plot));
        items.add(new Topic("Transfer function", "lang_octave/octave_transfer_function.html", R.drawable.icon_octave_tf).setBadge());     //premium
        items.add(new Topic("FIR filter", "lang_octave/octave_fir_filter.html", R.drawable.icon_octave_fir).setBadge());           //premium
    }


    public void initViews() {
        listView = findViewById(R.id.lv);
        hideBanner();
    }

    /**
     * pos comes from the list click. Tapping row 11 ("Transfer function") finds a badge and, when
     * app.isAdsBlocked() is false, shows the upgrade dialog and returns without opening the page,
     * while unbadged rows go straight to openHtml.
     */
    public void openItem(int pos) {
        Topic item = items.get(pos);
        if (item.hasBadge()) {
            if (app.isAdsBlocked() == false) {
                showUpgradeDialog();
                return;
            }
        }
        openHtml(item);
    }

    public void openHtml(Topic item) {
        //open asset html
        Bundle bundle = new Bundle();
        bundle.putString("html", item.page);
        bundle.putString("Title", item.title);
        startActivity(new Intent(context, Activity_webview.class).putExtras(bundle));
    }

    /**
     * Removes the banner container when app reports ads disabled; the findViewById result is used
     * without a null check, so the layout must contain ll_banner.
     */
    public void hideBanner() {
        if (app.isAdsEnabled() == false) {
            LinearLayout linearLayout = findViewById(R.id.ll_banner);
            linearLayout.setVisibility(View.GONE);
        }
    }

    public void showUpgradeDialog() {
        IconMessageDialog dlg = new IconMessageDialog();
        dlg.init(context, this, getString(R.string.MESSAGE), getString(R.string.lite_limit), getString(R.string.OK), getString(R.string.GOPRO), R.drawable.ic_launcher);
        dlg.show();
        // The listener is attached after show(); a resultCancel reply opens Activity_about, and
        // any other result does nothing here.
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String value, int btn_id) {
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
        setContentView(R.layout.activity_lang_c_main);
        // Screens measuring under 7 inches are locked to portrait, while larger ones keep their
        // default orientation.
        if (!(DeviceUtil.getScreenSizeInch(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        app = (Myapp) getApplication();
        initViews();
        setTitle(getString(R.string.octave_language));
        // Items are loaded before the adapter is built so that it receives the full list.
        loadItems();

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
