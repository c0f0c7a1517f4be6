/*
 * Lists the matrix diagonalization tools and opens the one the user taps. buildItems fills a
 * shared list, DiagonalAdapter shows it in the ListView, and a tap passes its position to
 * openItem. openItem shows a dialog for pro items when the app's isAdsBlocked check fails.
 * Otherwise it opens an HTML asset page when the item has no activity class, or launches the
 * item's activity with a matrix dimension and a title as extras.
 */
package com.norritec.act_math.act_diagonal_main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_about.Activity_about;
import com.norritec.act_math.act_diagonal_main.diag2x2.Activity_diag_nxn;
import com.norritec.act_resource.Activity_html;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.diagonal.DiagonalItem;
import app.diagonal.DiagonalAdapter;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.ArrayList;

import dialog2.IconMessageDialog;
import dialog2.DialogListener;

public class Activity_diagonal_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";

    //UI control:
    ListView listView;

    Myapp app;

    /**
     * The adapter and openItem both read this list, so a row's position in the ListView is also
     * its index here.
     */
    ArrayList<DiagonalItem> items = new ArrayList<>();
    DiagonalAdapter adapter;

    public void bindViews() {
        listView = findViewById(R.id.lv);
    }

    public void buildItems() {
        // Clearing first keeps the list from gaining duplicate rows if buildItems runs more than
        // once.
        items.clear();

        // Both rows launch the same activity; their sort orders of 2 and 3 are later passed as
        // "mat_dim", so the sort order also sets the matrix size.
        items.add(new DiagonalItem(0, R.drawable.icon_diag2, getString(R.string.diagonalization_2x2), Activity_diag_nxn.class).setNew().setSortOrder(2));
        items.add(new DiagonalItem(1, R.drawable.icon_diag3, getString(R.string.diagonalization_3x3), Activity_diag_nxn.class).setNew().setSortOrder(3));

    }




    public void openItem(int position) {

        DiagonalItem item = items.get(position);
        // The return stops a pro item from opening while the lite-limit dialog is shown.
        if (item.isPro() && !app.isAdsBlocked()) {
            showLiteLimitDialog();
            return;
        }

        // A null class marks an item whose label names an HTML asset, and the dark-theme asset
        // name is built from it. For example, if baseName and extension split "notes.html" into
        // "notes" and "html", the dark name becomes "notes_dark.html".
        if (item.itemClass == null) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", item.title);
            bundle.putString("ASSET_HTML", item.label);

            String theme = "_dark";
            String baseName = NumberParser2.baseName(item.label);
            NumberParser2.getFileName(item.label);
            bundle.putString("ASSET_HTML_DARK", baseName + theme + "." + NumberParser2.extension(item.label));

            Intent intent = new Intent(context, Activity_html.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            // Activity_diag_nxn reads these two keys in its onCreate, so renaming either key would
            // leave it at its default size of 5 and an empty title.
            bundle.putInt("mat_dim", item.sortOrder);
            bundle.putString("title", item.title);

            Intent intent = new Intent(context, item.itemClass);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    public void showLiteLimitDialog()
    {
        IconMessageDialog dlg = new IconMessageDialog();
        dlg.init(context, this, getString(R.string.MESSAGE), getString(R.string.lite_limit), getString(R.string.OK), getString(R.string.GOPRO), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                // The dialog reports its second button, labelled GOPRO, as the cancel result, and
                // that result opens the about screen.
                if (result == IconMessageDialog.resultCancel)
                {
                    // "Go Pro"
                    Intent intent = new Intent(context, Activity_about.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * List taps go through the item click listener set in onCreate, so this handler does nothing.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagonal_main);
        if (DeviceUtil.getAndroidVersion(this) >= 7)
        {
            //do nothing
        }
        else
        {
            //force to portrait
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.eigen_diagonal_matrix));

        bindViews();
        buildItems();

        // buildItems must run before the adapter is created so the adapter shows the filled list.
        adapter = new DiagonalAdapter(context, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                openItem(position);
            }
        });

    }

}
