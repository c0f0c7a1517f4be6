/*
 * Screen that lists graph paper types. Each entry is a StringTriple of display title, HTML asset
 * name and PDF asset name. The titles fill a simple list, and tapping one starts Activity_paper
 * with the entry's asset names passed as extras. The banner is hidden when ads are turned off.
 */
package com.norritec.act_resource.graph;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.model.StringTriple;
import app.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class Activity_graphpaper extends MyLangCompat {
    Context context = this;
    List<StringTriple> papers = new ArrayList<>();

    /**
     * first is the label shown in the list, second is the HTML asset and third is the PDF asset.
     */
    public void addPaper(String title, String assetHtmlFile, String pdfFile) {
        papers.add(new StringTriple(title, assetHtmlFile, pdfFile));
    }

    public void addPapers() {
        addPaper("Linear graph paper", "paper_linear.htm", "paper_linear.pdf");
        addPaper("Semi-log graph paper", "paper_semilog.htm", "paper_semilog.pdf");
        addPaper("Polar graph paper", "paper_polar.htm", "paper_polar.pdf");
        addPaper("Smith graph paper", "paper_smith.htm", "paper_smith.pdf");
    }

    public void hideBannerIfAdFree() {
        // The banner layout is hidden only when the application reports ads as disabled; otherwise
        // it stays as the layout defines it.
        if (((Myapp)getApplication()).isAdsEnabled()==false) {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    public void openPaper(int idx) {
        Intent intent;
        Bundle bundle;
        StringTriple paper = papers.get(idx);
        bundle = new Bundle();
        // These keys must match exactly, case included, the ones Activity_paper reads. The title
        // passed is always "Graph paper", not the entry's own title.
        bundle.putString("TITLE", "Graph paper");
        bundle.putString("ASSET_HTML", paper.second);
        bundle.putString("PDF_File", paper.third);

        intent = new Intent(context, Activity_paper.class).putExtras(bundle);
        startActivity(intent);
    }

    public void onBanner_click(View v) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphsheet);

        // set to portrait mode if it's a phone
        if (DeviceUtil.getScreenInches(this) >= 7) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        hideBannerIfAdFree();
        addPapers();

        ListView listView = findViewById(R.id.listView1);
        // Labels are built in the same order as papers, so a clicked position can index papers
        // directly in openPaper.
        String values[] = new String[papers.size()];
        for (int i = 0; i < papers.size(); i++) {
            values[i] = papers.get(i).first;
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, values);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPaper(position);
            }
        });

    }
}
