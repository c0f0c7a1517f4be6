/*
 * Lists a fixed set of connector and board pinouts, each with an icon, and opens the tapped one as
 * an HTML page. loadPinouts fills the list, PinoutAdapter shows it in the ListView, and a row
 * click passes that entry's title and asset path to Activity_html.
 */
package com.norritec.pinout;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.ee.resource.Activity_html;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class Activity_pinout_main extends AppCompatActivity {
    Context context = this;
    final String appTag = "EECAL";
    ListView pinoutList;
    /**
     * The order of this list is the row order, so a clicked row's position indexes straight into
     * it.
     */
    ArrayList<PinoutItem> pinouts = new ArrayList<>();
    PinoutAdapter pinoutAdapter;

    public void initViews() {
        pinoutList = (ListView) findViewById(R.id.lv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinout_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setTitle("Pinout");

        initViews();
        // The list is filled before the adapter is built and set, so the rows are there when the
        // ListView first shows.
        loadPinouts();
        pinoutAdapter = new PinoutAdapter(context, pinouts);
        pinoutList.setAdapter(pinoutAdapter);

        pinoutList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPinout(position);
            }
        });
    }

    /**
     * Each entry pairs a title, an icon drawable and an HTML path. The path is sent on unchanged,
     * so it must match the asset name exactly, spaces and letter case included.
     */
    public void loadPinouts() {

        pinouts.add(new PinoutItem("Arduino UNO", R.drawable.pinout_arduino_uno_128, "pinout/arduino_uno.html"));
        pinouts.add(new PinoutItem("Raspberry Pi", R.drawable.pinout_raspberrry_pi, "pinout/raspberry_pi.html"));

        pinouts.add(new PinoutItem("USB port", R.drawable.icon_res_usb44, "pinout/usb_info2.htm"));
        pinouts.add(new PinoutItem("Serial port", R.drawable.icon_res_serial44, "pinout/Serial Port2.htm"));
        pinouts.add(new PinoutItem("Parallel port", R.drawable.icon_res_parallel44, "pinout/pinout_parallel_port.htm"));
        pinouts.add(new PinoutItem("Registered jack", R.drawable.icon_res_rj1140, "pinout/pinout_registered_jack.htm"));
        pinouts.add(new PinoutItem("Ethernet port", R.drawable.icon_res_rj45_44, "pinout/pinout_ethernet_port.htm"));
        pinouts.add(new PinoutItem("VGA connector", R.drawable.icon_res_vga44, "pinout/vga_connector.htm"));
        pinouts.add(new PinoutItem("DVI connector", R.drawable.icon_res_dvi44, "pinout/dvi_connector.htm"));
        pinouts.add(new PinoutItem("HDMI connector", R.drawable.icon_res_hdmi44, "pinout/hdmi_connector.htm"));
        pinouts.add(new PinoutItem("S-video connector", R.drawable.icon_res_svideo44, "pinout/s-video_connector.htm"));
        pinouts.add(new PinoutItem("Phone jack connector", R.drawable.icon_res_plug_audio44, "pinout/phone_connector.htm"));
        pinouts.add(new PinoutItem("Firewire connector", R.drawable.icon_res_firewire44, "pinout/firwire_connector.htm"));
        pinouts.add(new PinoutItem("RCA connector", R.drawable.icon_res_rca44, "pinout/rca_connector.htm"));
        pinouts.add(new PinoutItem("XLR connector", R.drawable.icon_res_xlr44, "pinout/XLR_connector.htm"));
        pinouts.add(new PinoutItem("Audio DIN connector", R.drawable.icon_res_din5_44, "pinout/audio_din_connector.htm"));
        pinouts.add(new PinoutItem("PS/2 connector", R.drawable.icon_res_ps2_44, "pinout/ps2.htm"));
        pinouts.add(new PinoutItem("Game port", R.drawable.icon_res_game_44, "pinout/game_port.htm"));
        pinouts.add(new PinoutItem("Lightning port", R.drawable.icon_res_lightning_44, "pinout/lightning.htm"));
        pinouts.add(new PinoutItem("Mini Display port", R.drawable.icon_res_mdp44, "pinout/mini_display_port.htm"));
        pinouts.add(new PinoutItem("SD Card", R.drawable.icon_res_sd_44, "pinout/SD Card.htm"));
        pinouts.add(new PinoutItem("Sim Card", R.drawable.icon_res_sim_44, "pinout/Sim card.htm"));
    }

    /**
     * pos comes from the clicked row; a value outside 0 to size-1 would make ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public void openPinout(int pos) {
        Bundle b = new Bundle();

        PinoutItem item = pinouts.get(pos);
        // The extras are keyed TITLE and ASSET_HTML, so any reader of these extras must use the
        // same key names.
        b.putString("TITLE", item.title);
        b.putString("ASSET_HTML", item.htmlAsset);
        Intent intent = new Intent(context, Activity_html.class).putExtras(b);
        startActivity(intent);
    }
}
