/*
 * Builds a fixed menu of IC categories and shows it through IcItemAdapter. Each entry targets
 * Activity_ic_common with a numeric type code and an empty URL. A row click either opens the
 * entry's URL in a browser when it has one, or starts the entry's target activity with "title" and
 * "type" extras. Activity_ic_common reads those two extras to choose its vendor catalogue and
 * title.
 */
package com.norritec.act_resource.act_ic;

import ic.IcItem;
import ic.IcItemAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_resource.act_ic.ic_common.Activity_ic_common;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class Activity_ic_main extends MyLangCompat {
    Context context = this;

    ListView listView;
    IcItemAdapter adapter = null;

    List<IcItem> items = new ArrayList<>();

    /**
     * Display order comes from the order of add calls, and the last argument is the type code
     * passed on to the target; the codes do not follow that order, for example "MCU" carries 14
     * and "NAND flash" carries 0. Items are appended without clearing, so a second call would
     * duplicate every row; onCreate calls it once.
     */
    public void loadItems() {
        items.add(new IcItem("MCU", "", Activity_ic_common.class, 14));
        items.add(new IcItem("NAND flash", "", Activity_ic_common.class, 0));
        items.add(new IcItem("Serial NOR flash", "", Activity_ic_common.class, 1));
        items.add(new IcItem("EEPROM", "", Activity_ic_common.class, 2));
        items.add(new IcItem("DRAM", "", Activity_ic_common.class, 19));
        // mark() returns an IcItem, and that returned item is what goes into the list.
        items.add((new IcItem(getString(R.string.usb_pcie), "", Activity_ic_common.class, 18)).mark());

        items.add(new IcItem(getString(R.string.USB_to_UART_Bridges), "", Activity_ic_common.class, 3));
        items.add(new IcItem(getString(R.string.USB_flash_controller), "", Activity_ic_common.class, 4));
        items.add(new IcItem(getString(R.string.usb_3_0_hub), "", Activity_ic_common.class, 9));
        items.add(new IcItem(getString(R.string.usb_sd_reader), "", Activity_ic_common.class, 17));
        items.add(new IcItem(getString(R.string.usb_keyboard), "", Activity_ic_common.class, 15));
        items.add(new IcItem(getString(R.string.usb_optical_mouse_single_chip), "", Activity_ic_common.class, 16));

        items.add(new IcItem(getString(R.string.ssd_controller), "", Activity_ic_common.class, 13));
        items.add(new IcItem(getString(R.string.linear_regulator), "", Activity_ic_common.class, 5));
        items.add(new IcItem(getString(R.string.switching_reg), "", Activity_ic_common.class, 11));
        items.add(new IcItem(getString(R.string.battery_charging), "", Activity_ic_common.class, 12));

        items.add(new IcItem(getString(R.string.standard_logic), "", Activity_ic_common.class, 7));
        items.add(new IcItem(getString(R.string.operational_amplifier), "", Activity_ic_common.class, 8));
        items.add(new IcItem(getString(R.string.timer555), "", Activity_ic_common.class, 6));
        items.add(new IcItem(getString(R.string.class_d_amp), "", Activity_ic_common.class, 10));

    }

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
     * index is the clicked row position and indexes items directly, since the adapter was built
     * from the same list.
     */
    public void openItem(int index) {
        IcItem item = items.get(index);

        // An empty URL picks in-app navigation; every entry built in loadItems has one, so each
        // click here starts Activity_ic_common. A null url would throw at length().
        if (item.url.length() != 0)   // internet url
        {
            openUrl(item.url);
        } else {
            // The keys "title" and "type" must match the ones Activity_ic_common reads from its
            // extras.
            Bundle bundle = new Bundle();
            bundle.putString("title", item.title);
            bundle.putInt("type", item.type);
            Intent intent = new Intent(context, item.targetClass);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_main);
        if (DeviceUtil.getScreenInches(this) >= 7.0)
        {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        findViews();
        setTitle(getString(R.string.ic));

        // The list must be filled before the adapter is built, since the adapter is given this
        // list at construction.
        loadItems();
        adapter = new IcItemAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openItem(i);
            }
        });
    }
}
