/*
 * Lists software categories loaded by SoftwareCategory.loadAll and, on a row click, opens a
 * MelviNexDialog for that category. When the dialog reports its positive code, the entry picked
 * inside it is opened in a browser through openUrl. Categories flagged pro show a message instead
 * when LicenseCheck reports a non-pro install. app is set in onCreate before the list gets a click
 * listener, and showChooser reads it for that license check.
 */
package com.norritec.act_resource.act_free_software;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;

import app.melvinex.MelviNexAdapter;
import app.melvinex.MelviNexDialog;
import app.melvinex.SoftwareCategory;

import dialog2.DialogListener;

import java.util.ArrayList;

public class Activity_free_software extends MyLangCompat {
    Context context = this;
    Myapp app;
    ListView listView;

    ArrayList<SoftwareCategory> items = new ArrayList<>();
    MelviNexAdapter adapter = null;

    public void findViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    public void openUrl(String url) {
        if (url.startsWith("http") == false) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * index is a row position and indexes items, the same list the adapter shows.
     */
    public void showChooser(int index) {
        SoftwareCategory item = items.get(index);

        // The license check runs before any dialog is built, so a blocked category never opens
        // one.
        if (LicenseCheck.isNotPro(app) && (item.pro)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.function_available_in_pro));
            return;
        }
        MelviNexDialog dlg = new MelviNexDialog();
        dlg.show(context, this, item.title, item, 0);
        dlg.showDialog();

        // A final reference is captured by the anonymous listener so the result handler reads this
        // category's entries.
        final SoftwareCategory category = item;
        dlg.setCallback(new DialogListener() {
            @Override
            public void onResult(String text, int id) {
                // Only the positive code leads to a URL; any other id is ignored. The dialog's
                // selected index is used as an index into category.items.
                if (id == MelviNexDialog.positiveCode) {
                    int sel = dlg.getSelectedIndex();
                    openUrl(category.items.get(sel).url);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_software);
        if (DeviceUtil.getScreenInches(this) >= 7.0)
        {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The application object is cast to Myapp once here and passed to LicenseCheck on each
        // click.
        app = (Myapp) getApplication();

        findViews();
        setTitle(getString(R.string.paid_software_substitution));

        // This replaces the empty initial list, and the adapter is built from it so row positions
        // match showChooser's lookups.
        items = SoftwareCategory.loadAll(context);
        adapter = new MelviNexAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                showChooser(i);
            }
        });
    }
}
