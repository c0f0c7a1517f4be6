/*
 * Shows a list of development boards and opens a detail screen for the one tapped. onCreate finds
 * the ListView, fills al with fixed DevBoardItem entries and hands that same list to
 * DevBoardAdapter, so a row's position is also its index into al. A row tap goes to ShowDetail.
 * ShowDetail either opens Activity_webview_web with the item's html asset path, title and web link
 * in a Bundle, or starts the item's own activityClass. InitControl and PrepareData must run before
 * the adapter and the listener are set.
 */
package com.norritec.act_resource.act_dev_board;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.util.DeviceUtil;

import com.norritec.common.Activity_webview_web;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class Activity_dev_board extends MyLangCompat implements View.OnClickListener {
    Context context = this;

    ListView lv;
    DevBoardAdapter adapta;
    /**
     * Backing list shared with the adapter; ShowDetail indexes it directly by the tapped row
     * position.
     */
    ArrayList<DevBoardItem> al = new ArrayList<DevBoardItem>();

    @Override
    public void onClick(View view) {

    }

    public void InitControl() {
        lv = findViewById(R.id.lv);
    }

    public void PrepareData() {
        // Cleared first so that a repeat call rebuilds the eleven entries instead of appending a
        // second copy after the first.
        al.clear();
        // The order of these adds is the row order on screen and the index ShowDetail receives, so
        // inserting an entry shifts the position of every entry after it.
        al.add(new DevBoardItem(0, R.drawable.icon_dev_uno, "Arduino Uno", "resource/dev_board/arduino_uno/arduino_uno_board.html", "https://store.arduino.cc/products/arduino-uno-rev3"));
        al.add(new DevBoardItem(1, R.drawable.icon_dev_mega, "Arduino Mega", "resource/dev_board/arduino_mega/arduino_mega.html", "https://store.arduino.cc/products/arduino-mega-2560-rev3"));
        al.add(new DevBoardItem(2, R.drawable.icon_dev_uno, "Arduino micro", "resource/dev_board/arduino_micro/arduino_micro.html", "https://store-usa.arduino.cc/products/arduino-micro?selectedStore=us"));
        al.add(new DevBoardItem(3, R.drawable.icon_dev_mega, "Arduino nano", "resource/dev_board/arduino_nano/arduino_nano.html", "https://store-usa.arduino.cc/products/arduino-nano?selectedStore=us"));
        al.add(new DevBoardItem(4, R.drawable.icon_dev_nodemcu, "NodeMCU", "resource/dev_board/nodemcu/help_board.html", "https://en.wikipedia.org/wiki/NodeMCU"));
        al.add(new DevBoardItem(5, R.drawable.icon_dev_esp32, "ESP32", "resource/dev_board/esp32/help_esp32_board.html", "https://en.wikipedia.org/wiki/ESP32"));
        al.add(new DevBoardItem(6, R.drawable.icon_dev_stm32, "STM32103C8T6 blue pill", "resource/dev_board/stm32/help_stm32_board.html", "https://stm32duinoforum.com/forum/wiki_subdomain/index_title_Blue_Pill.html"));
        al.add(new DevBoardItem(7, R.drawable.icon_dev_rpi4b, "Raspberry Pi", "resource/dev_board/rpi/help_rpi_board.html", "https://www.raspberrypi.com/products/raspberry-pi-4-model-b/"));
        al.add(new DevBoardItem(8, R.drawable.icon_dev_pi_zero, "Raspberry Pi Zero W", "resource/dev_board/rpi/help_rpi_zero_w.html", "https://www.raspberrypi.com/products/raspberry-pi-zero-w/"));
        al.add(new DevBoardItem(9, R.drawable.icon_dev_pico, "Raspberry Pi Pico", "resource/dev_board/pico/help_pico_board.html", "https://www.raspberrypi.com/products/raspberry-pi-pico/"));
        al.add(new DevBoardItem(10, R.drawable.icon_dev_pico_w, "Raspberry Pi Pico W", "resource/dev_board/pico_w/help_pico_w_board.html", "https://www.raspberrypi.com/products/raspberry-pi-pico/"));
    }

    public void ShowDetail(int pos) {
        DevBoardItem item = al.get(pos);
        // A null activityClass means the board is shown as an html page in the shared web view
        // screen; otherwise the item names its own activity, which is started with no extras.
        if (item.activityClass == null)   //normal html
        {
            Bundle bundle = new Bundle();
            bundle.putString("html", item.html);
            // The dark-theme key gets the same path as the light one, so both themes load the same
            // page.
            bundle.putString("html_dark", item.html);
            bundle.putString("Title", item.title);
            bundle.putInt("html_src", 0);
            bundle.putString("web", item.web);
            Intent it = new Intent(context, Activity_webview_web.class);
            it.putExtras(bundle);
            startActivity(it);
        } else  //extra layout
        {
            Intent it = new Intent(context, item.activityClass);
            startActivity(it);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_board);

        // Only when getScreenSize reports under 7 is the activity locked to portrait; otherwise
        // the default orientation is kept.
        if (DeviceUtil.getScreenSize(this) >= 7) {

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // InitControl must come before lv is used below, and PrepareData before the adapter is
        // built from al.
        InitControl();
        setTitle(getString(R.string.development_board));
        PrepareData();
        adapta = new DevBoardAdapter(context, al);
        lv.setAdapter(adapta);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the row position, which equals the index into al because the adapter was
                // given al itself.
                ShowDetail(i);
            }
        });

    }


}
