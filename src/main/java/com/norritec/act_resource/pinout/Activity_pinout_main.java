/*
 * Presents a fixed list of connector and interface pinouts and opens the chosen one as a bundled
 * HTML page. populateItems fills the items list once in onCreate, and the adapter is built on that
 * same list, so a row position is also an index into items. A tap passes the entry's title and
 * asset path to Activity_html as extras, and nothing is returned from it.
 */
package com.norritec.act_resource.pinout;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.act_resource.Activity_html;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import java.util.ArrayList;

public class Activity_pinout_main extends MyLangCompat {
    Context context = this;
    final String TAG = "EECAL";
    /**
     * Shared with the adapter; its order is the on-screen order, so any change after the adapter
     * is attached must be followed by notifying the adapter.
     */
    ArrayList<PinoutItem> items = new ArrayList<>();
    PinoutAdapter adapter;
    ListView listView;


    /**
     * Each entry gives a new flag, a title, an icon drawable and a path under the app assets. The
     * last four are flagged new both by their first argument and by markNew, so they show the NEW
     * badge.
     */
    public void populateItems() {
        items.add(new PinoutItem(false, "Arduino UNO", R.drawable.pinout_arduino_uno_128, "pinout/arduino_uno.html"));
        items.add(new PinoutItem(false, "Raspberry Pi", R.drawable.pinout_raspberrry_pi, "pinout/raspberry_pi.html"));
        items.add(new PinoutItem(false, "USB port", R.drawable.icon_res_usb44, "pinout/usb_info2.htm"));
        items.add(new PinoutItem(false, "Serial port", R.drawable.icon_res_serial44, "pinout/Serial Port2.htm"));
        items.add(new PinoutItem(false, "Parallel port", R.drawable.icon_res_parallel44, "pinout/pinout_parallel_port.htm"));
        items.add(new PinoutItem(false, "Registered jack", R.drawable.icon_res_rj1140, "pinout/pinout_registered_jack.htm"));
        items.add(new PinoutItem(false, "Ethernet port", R.drawable.icon_res_rj45_44, "pinout/pinout_ethernet_port.htm"));
        items.add(new PinoutItem(false, "VGA connector", R.drawable.icon_res_vga44, "pinout/vga_connector.htm"));
        items.add(new PinoutItem(false, "DVI connector", R.drawable.icon_res_dvi44, "pinout/dvi_connector.htm"));
        items.add(new PinoutItem(false, "HDMI connector", R.drawable.icon_res_hdmi44, "pinout/hdmi_connector.htm"));
        items.add(new PinoutItem(false, "S-video connector", R.drawable.icon_res_svideo44, "pinout/s-video_connector.htm"));
        items.add(new PinoutItem(false, "Phone jack connector", R.drawable.icon_res_plug_audio44, "pinout/phone_connector.htm"));
        items.add(new PinoutItem(false, "Firewire connector", R.drawable.icon_res_firewire44, "pinout/firwire_connector.htm"));
        items.add(new PinoutItem(false, "RCA connector", R.drawable.icon_res_rca44, "pinout/rca_connector.htm"));
        items.add(new PinoutItem(false, "XLR connector", R.drawable.icon_res_xlr44, "pinout/XLR_connector.htm"));
        items.add(new PinoutItem(false, "Audio DIN connector", R.drawable.icon_res_din5_44, "pinout/audio_din_connector.htm"));
        items.add(new PinoutItem(false, "PS/2 connector", R.drawable.icon_res_ps2_44, "pinout/ps2.htm"));
        items.add(new PinoutItem(false, "Game port", R.drawable.icon_res_game_44, "pinout/game_port.htm"));
        items.add(new PinoutItem(false, "Lightning port", R.drawable.icon_res_lightning_44, "pinout/lightning.htm"));
        items.add(new PinoutItem(false, "Mini Display port", R.drawable.icon_res_mdp44, "pinout/mini_display_port.htm"));
        items.add(new PinoutItem(false, "SD Card", R.drawable.icon_res_sd_44, "pinout/SD Card.htm"));
        items.add(new PinoutItem(false, "Sim Card", R.drawable.icon_res_sim_44, "pinout/Sim card.htm"));
        items.add(new PinoutItem(false, "ATX12VO", R.drawable.icon_power_supply, "pinout/atx12vo.htm"));
        items.add(new PinoutItem(false, "PCI-E x1", R.drawable.icon_pcie_x1, "pinout/pci_express_x1.html"));
        items.add(new PinoutItem(false, "PCI-E x4", R.drawable.icon_pcie_x4, "pinout/pci_express_x4.html"));
        items.add(new PinoutItem(false, "PCI-E x8", R.drawable.icon_pcie_x8, "pinout/pci_express_x8.html"));
        items.add(new PinoutItem(false, "PCI-E x16", R.drawable.icon_pcie_x16, "pinout/pci_express_x16.html"));
        items.add(new PinoutItem(false, "UFS memory card", R.drawable.icon_ufs, "pinout/ufs/ufs.htm"));
        items.add(new PinoutItem(false, "Camera Serial Interface (CSI)", R.drawable.icon_csi, "pinout/csi_pinout.html"));
        items.add(new PinoutItem(false, "Display Serial Interface (DSI)", R.drawable.icon_dsi, "pinout/dsi_pinout.html"));
        // These titles come from string resources and so follow the app language, while the rest
        // are fixed English text.
        items.add(new PinoutItem(true, getString(R.string.tpm_2_0), R.drawable.icon_tpm, "pinout/tpm2_0/tpm_module_pinout.htm").markNew());
        items.add(new PinoutItem(true, getString(R.string.m_2_NGFF), R.drawable.icon_m_2, "pinout/m.2/m2_pinout.htm").markNew());
        items.add(new PinoutItem(true, "12VHPWR", R.drawable.icon_12vhpwr, "pinout/12vhpwr.htm").markNew());
        items.add(new PinoutItem(true, "SYZYGY", R.drawable.syzygy_socket, "pinout/syzygy.htm").markNew());
    }

    public void initViews() {
        listView = findViewById(R.id.lv);
        // The banner row is hidden when ads are off.
        if (!((Myapp) getApplication()).isAdsEnabled()) {
            LinearLayout linearLayout = findViewById(R.id.ll_banner);
            linearLayout.setVisibility(View.GONE);
        }
    }

    public void openItem(int position) {
        // position indexes items directly, which holds because the adapter shows the same list in
        // the same order.
        PinoutItem item = items.get(position);
        Bundle extra = new Bundle();
        // The title and an asset-relative path, such as "pinout/ps2.htm" for the PS/2 entry,
        // travel under the keys TITLE and ASSET_HTML.
        extra.putString("TITLE", item.title);
        extra.putString("ASSET_HTML", item.assetPath);

        Intent intent = new Intent(context, Activity_html.class).putExtras(extra);
        startActivity(intent);
    }

    public void onBanner_click(View v) {
        ((Myapp) getApplication()).showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinout_main);
        // Screens under 7 inches, as reported by DeviceUtil, are locked to portrait.
        if (!(DeviceUtil.getScreenSizeInch(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);        //portrait mode.
        }
        setTitle("Pinout");
        // initViews must run before the adapter is set because it looks up listView, and
        // populateItems also runs first so the list is full when first drawn.
        initViews();
        populateItems();
        adapter = new PinoutAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });

    }
}
