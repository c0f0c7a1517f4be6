/*
 * Lists file-format help pages sorted by title and opens the one tapped. loadFormats builds and
 * sorts the items before the adapter is created, and the click position indexes that sorted list,
 * so the shown order and the indexed order match. An item without activityClass opens
 * Activity_html with a light and a dark asset path. An item with activityClass starts that
 * activity with no extras.
 */
package com.norritec.act_resource.act_file_format_main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_resource.Activity_html;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Activity_file_format extends MyLangCompat {
    Context context = this;

    List<FileFormatItem> formatList = new ArrayList<FileFormatItem>();
    FileFormatAdapter adapter = null;

    /**
     * The tag argument becomes the item's new-badge flag.
     */
    public void addFormat(int id, int iconId, boolean tag, String strTitle, String strURL)
    {
        FileFormatItem item = new FileFormatItem(id, iconId, tag,  strTitle, strURL);
        formatList.add(item);
    }

    public void loadFormats()
    {
        addFormat(0, R.drawable.icon_xml,  false, getString(R.string.fileformat_xml), "resource/file_format/xml_file.html");
        addFormat(1, R.drawable.icon_json, false, getString(R.string.fileformat_json), "resource/file_format/json_file.html");
        addFormat(2, R.drawable.icon_yaml, false, getString(R.string.fileformat_yaml), "resource/file_format/yaml_file.html");
        addFormat(3, R.drawable.icon_csv , false, getString(R.string.fileformat_csv), "resource/file_format/csv_file.html");
        // Sorting by localised title means the ids 0 to 3 need not match positions; lookups use
        // positions, not ids.
        Collections.sort(formatList, new FileFormatItem.TitleComparator());
    }

    public void openFormat(int idx)
    {
        FileFormatItem item = formatList.get(idx);
        // Items added through addFormat never set activityClass, so they take the HTML branch.
        if (item.activityClass ==null)
        {
            Bundle b = new Bundle();
            b.putString("TITLE", item.title);
            b.putString("ASSET_HTML", item.htmlAsset);
            String strBasename = NumberParser2.getBaseName(item.htmlAsset);
            NumberParser2.getFileName(item.htmlAsset);
            // The dark asset name is built as base name + "_dark." + extension; for example, a
            // base of "xml_file" and extension "html" give "xml_file_dark.html".
            strBasename = strBasename + "_dark." + NumberParser2.getExtension(item.htmlAsset);
            b.putString("ASSET_HTML_DARK", strBasename);


            Intent intent = new Intent(context, Activity_html.class);
            intent.putExtras(b);
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(context, item.activityClass);
            startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_format);

        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // portrait
        }


        initViews();
        setTitle(getString(R.string.file_format));
        loadFormats();

        // formatList is already filled and sorted by this point.
        ListView lv=(ListView)findViewById(R.id.listView1);  //2. get listview
        adapter = new FileFormatAdapter(this, formatList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // arg2 is the position in the sorted formatList.
                openFormat(arg2);
            }
        });

    }

    public void initViews()
    {

    }




}
