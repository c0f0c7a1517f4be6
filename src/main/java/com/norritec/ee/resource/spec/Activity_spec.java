/*
 * Shows a list of interface specifications that stays in portrait, each row with an icon and a
 * title, and opens the matching web address in a browser when a row is tapped. onCreate fills
 * resourceList through Add_items and hands it to Listadapter_spec, and the click listener maps the
 * tapped position back to resourceList, so rows appear in the order they were added.
 */
package com.norritec.ee.resource.spec;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_spec extends AppCompatActivity {
    Context context = this;
    /**
     * Filled in onCreate; the click handler reads it by list position, so its order must match
     * what the adapter shows.
     */
    List<SpecData> resourceList=new ArrayList<SpecData>();
    Listadapter_spec adapter=null;

    public void GetViews()
    {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        GetViews();
        // Runs before the adapter is built, so the adapter gets a list that already holds every
        // entry.
        Add_items();

        ListView lv=(ListView)findViewById(R.id.listView1);
        adapter=new Listadapter_spec(Activity_spec.this , resourceList );
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                callBrowser(resourceList.get(position).strURL);
            }
        });

    }
    /**
     * The order of these calls is the order of the rows; the addresses are stored without a
     * scheme.
     */
    public void Add_items()
    {
        Add_Item_Ex(R.drawable.spec_bluetooth , "Bluetooth" ,"www.bluetooth.org");
        Add_Item_Ex(R.drawable.spec_hdmi , "High-Definition Multimedia Interface (HDMI) " ,"www.hdmi.org");
        Add_Item_Ex(R.drawable.spec_i2c , "I²C Bus" ,"www.nxp.com/search?q=i2c-bus+specification+and+user+manual&type=keyword&rows=10");
        Add_Item_Ex(R.drawable.spec_nmea , "NMEA 0183" ,"www.nmea.org/content/nmea_standards/nmea_0183_v_410.asp");
        Add_Item_Ex(R.drawable.spec_nfc  , "Near Field Communication (NFC)" ,"nfc-forum.org/");

        Add_Item_Ex(R.drawable.spec_sata , "SerialATA" ,"www.serialata.org");
        Add_Item_Ex(R.drawable.spec_sd  , "Secure digital (SD)" ,"www.sdcard.org");
        Add_Item_Ex(R.drawable.spec_serial  , "Serial port (RS-232)" ,"en.wikipedia.org/wiki/RS-232");
        Add_Item_Ex(R.drawable.spec_spi  , "SPI Bus" ,"en.wikipedia.org/wiki/Serial_Peripheral_Interface_Bus");
        Add_Item_Ex(R.drawable.spec_usb , "USB" ,"www.usb.org");

        Add_Item_Ex(R.drawable.spec_wireless_charging  , "Wireless charging" ,"www.wirelesspowerconsortium.com");
        Add_Item_Ex(R.drawable.spec_zigbee , "Zigbee" ,"zigbee.org/");





    }
    public void Add_Item_Ex(int iconID , String strTitle , String strURL)
    {
        resourceList.add(new SpecData(iconID, strTitle , strURL));
    }
    public void callBrowser(String strURL) {
        if (!strURL.startsWith("http://"))
            strURL = "http://" + strURL;

        Intent browse = new Intent(Intent.ACTION_VIEW);
        browse.setData(Uri.parse(strURL));
        startActivity(browse);
    }
}
