/*
 * Lists a fixed set of frequency-response examples and opens the chosen one in
 * Activity_webview_cir_analysis. loadAnalyses fills the list that AnalysisAdapter shows. The
 * tapped row position is used directly as the index into that same list, so the two orders must
 * match. Each launch passes the HTML asset path, the title and the whole AnalysisData as a
 * parcelable.
 */
package com.norritec.act_resource.act_cir_analysis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import java.util.ArrayList;

public class Activity_cir_analysis extends MyLangCompat  {

    ListView listView;
    Context context = this;
    final String logTag = "EECAL";
    ArrayList<AnalysisData> analyses = new ArrayList<AnalysisData>();

    AnalysisAdapter adapter;
    Myapp app;

    public void findListView()
    {
        listView = (ListView)findViewById(R.id.lv);
    }

    /**
     * Appends without clearing, so it must run only once per activity instance or rows would
     * repeat.
     */
    public void loadAnalyses() {

        analyses.add(new AnalysisData("RC passive filter", 4, "cir_analysis/spreadsheet_rc_lpf/rc_spreadsheet.htm", "cir_analysis/rc_passive_lpf.ods", false));
        analyses.add(new AnalysisData("Sallen-key low-pass filter", 2, "cir_analysis/python_salley_key_lpf/sallen_key_lpf_analysis.htm", "cir_analysis/sallenkey_lpf.py", true));
        analyses.add(new AnalysisData("Sallen-key high-pass filter", 1, "cir_analysis/octave_salley_key_hpf/sallen_key_hpf_analysis.htm", "cir_analysis/sallenkey_hpf.m", true));
    }

    public void openAnalysis(int idx)
    {
        AnalysisData ad = analyses.get(idx);
        Bundle b = new Bundle();
        // Source 0 makes the web view activity prefix the path with the asset URL, so
        // "cir_analysis/spreadsheet_rc_lpf/rc_spreadsheet.htm" resolves inside the app's assets.
        b.putInt("html_src", 0);  //0->assets, 1->url, 2->file
        b.putString("html", ad.htmlAsset);
        b.putString("Title", ad.title);
        // The receiver reads this back with getParcelable and uses it for the attachment and the
        // pro-only check.
        b.putParcelable("AnalysisData", ad);

        Intent intent = new Intent(context, Activity_webview_cir_analysis.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cir_analysis);

        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // portrait
        }

        // The cast assumes the running Application is a Myapp; the adapter needs it for its
        // licence checks.
        app = (Myapp) getApplication();

        setTitle("Frequency response examples");

        findListView();
        loadAnalyses();

        adapter = new AnalysisAdapter(app, context, analyses);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // arg2 is the clicked row position, which maps one to one onto the analyses index.
                openAnalysis(arg2);
            }
        });
    }




}
