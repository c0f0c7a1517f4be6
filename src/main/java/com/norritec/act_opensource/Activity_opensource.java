/*
 * Lists the open-source licenses that ship with the app and opens the one the user picks. onCreate
 * builds the license list and wraps it in a LicenseAdapter for the ListView. Each row click passes
 * its position to openLicense. Entries that are assets open in Activity_html through bundle
 * extras, and the rest open as links through NumberParser2.openLink.
 */
package com.norritec.act_opensource;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_resource.Activity_html;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.ArrayList;

public class Activity_opensource extends MyLangCompat {
    final String logTag = "EECAL";
    Context context = this;
    /**
     * Backing list shared with the adapter; row positions index straight into it, so its order is
     * the display order.
     */
    ArrayList<LicenseEntry> licenses = new ArrayList<>();
    ListView listView;
    LicenseAdapter adapter;

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * The position comes from the list click, and licenses.get throws if it falls outside the
     * list.
     */
    public void openLicense(int position) {
        LicenseEntry item = licenses.get(position);

        if (item.isAsset()) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", item.title);
            bundle.putString("ASSET_HTML", item.path);
            // The same page is passed as the dark variant, so Activity_html shows this page in
            // either theme.
            bundle.putString("ASSET_HTML_DARK", item.path);// Not support dark mode
            Intent intent = new Intent(context, Activity_html.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            NumberParser2.openLink(context, item.path);
        }
    }

    public void loadLicenses() {
        Log.d(logTag, "setup_array: ");
        // Entries built with 0 carry a bundled page path, and the one built with 1 carries a web
        // address; openLicense branches on isAsset to show the page or open the link.
        licenses.add(new LicenseEntry(0, "quine-mccluskey", "open_lic/qm_lic.htm"));
        licenses.add(new LicenseEntry(0, "java-crc", "open_lic/crc_lic.htm"));
        licenses.add(new LicenseEntry(0, "JavaNet", "open_lic/javanet_lic.htm"));
        licenses.add(new LicenseEntry(1, "Jama", "https://math.nist.gov/javanumerics/jama/"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opensource);
        if (DeviceUtil.getScreenInches(this) < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//portrait only on small screens
        }
        initViews();
        setTitle("Open source licenses");

        loadLicenses();
        adapter = new LicenseAdapter(context, licenses);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openLicense(position);
            }
        });
    }
}
