/*
 * Shows a list of interface and standard specifications, sorted by title, where tapping a row or
 * its web icon opens that entry's web address. onCreate fills and sorts the shared items list,
 * then passes that same list to ItemAdapter. List positions therefore index straight into items,
 * both in the row click listener and in onWebIconClick, which reads the position the adapter
 * stored as the icon's tag. The banner row is hidden when the application reports ads as disabled,
 * and tapping it asks the application to show ads. Screens under 7 inches are locked to portrait.
 */
package com.norritec.act_resource.spec;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Activity_spec extends MyLangCompat {
    /**
     * Refers to this activity and is used wherever a Context is needed, including the openUrl
     * calls made from inside the anonymous click listener.
     */
    Context context = this;
    /**
     * The one list shared with the adapter. After populateItems its order is the display order,
     * and click positions and icon tags index into it. populateItems only appends, so calling it a
     * second time would show every entry twice.
     */
    List<SpecItem> items = new ArrayList<>();
    ItemAdapter adapter=null;       //array adapter

    /**
     * Appends every entry in any order, then sorts them all by title at the end. For example,
     * "embedded MMC (eMMC)" lands after "Display Serial Interface (DSI)" and before "embedded-SIM
     * (eSIM)", because the space sorts before the hyphen.
     */
    public void populateItems() {
        items.add(new SpecItem("1-Wire", R.drawable.icon_1wire, "http://en.wikipedia.org/wiki/1-Wire"));
        items.add(new SpecItem("Infrared RC5 format", R.drawable.icon_remote_control,
                "http://techdocs.altium.com/display/FPGA/Philips+RC5+Infrared+Transmission+Protocol"));
        items.add(new SpecItem("Infrared SIRC format", R.drawable.icon_remote_control,
                "http://www.sbprojects.net/knowledge/ir/sirc.php"));
        items.add(new SpecItem("Infrared NEC format", R.drawable.icon_remote_control,
                "http://techdocs.altium.com/display/FPGA/NEC+Infrared+Transmission+Protocol"));

        items.add(new SpecItem("Bluetooth", R.drawable.spec_bluetooth, "www.bluetooth.org"));
        items.add(new SpecItem("High-Definition Multimedia Interface (HDMI) ", R.drawable.spec_hdmi, "www.hdmi.org"));
        items.add(new SpecItem("I²C Bus", R.drawable.spec_i2c, "www.nxp.com/search?q=i2c-bus+specification+and+user+manual&type=keyword&rows=10"));
        items.add(new SpecItem("I3C", R.drawable.spec_i3c, "mipi.org/specifications/i3c-sensor-specification"));
        items.add(new SpecItem("LoRa", R.drawable.spec_i3c, "lora-alliance.org"));
        items.add(new SpecItem("MIDI", R.drawable.spec_i3c, "www.midi.org"));
        items.add(new SpecItem("NMEA 0183", R.drawable.spec_nmea, "www.nmea.org/content/nmea_standards/nmea_0183_v_410.asp"));
        items.add(new SpecItem("Near Field Communication (NFC)", R.drawable.spec_nfc, "nfc-forum.org/"));
        items.add(new SpecItem("NVM Express", R.drawable.spec_nfc, "nvmexpress.org/"));
        items.add(new SpecItem("PC/104", R.drawable.spec_nfc, "pc104.org/"));
        items.add(new SpecItem("SerialATA", R.drawable.spec_sata, "www.serialata.org"));
        items.add(new SpecItem("Secure digital (SD)", R.drawable.spec_sd, "www.sdcard.org"));
        items.add(new SpecItem("Serial port (RS-232)", R.drawable.spec_serial, "en.wikipedia.org/wiki/RS-232"));
        items.add(new SpecItem("SPI Bus", R.drawable.spec_spi, "en.wikipedia.org/wiki/Serial_Peripheral_Interface_Bus"));
        items.add(new SpecItem("USB", R.drawable.spec_usb, "www.usb.org"));
        items.add(new SpecItem("Wireless charging", R.drawable.spec_wireless_charging, "www.wirelesspowerconsortium.com"));
        items.add(new SpecItem("Zigbee", R.drawable.spec_zigbee, "zigbee.org/"));
        items.add(new SpecItem("Controller Area Network (CAN bus)", R.drawable.icon_1wire, "https://www.iso.org/standard/63648.html"));
        items.add(new SpecItem("LAN eXtensions for Instrumentation (LXI)", R.drawable.spec_i3c, "www.lxistandard.org/"));
        items.add(new SpecItem("IEEE-488 / GPIB ", R.drawable.spec_hdmi, "https://en.wikipedia.org/wiki/IEEE-488"));
        items.add(new SpecItem("PCI eXtensions for Instrumentation (PXI) ", R.drawable.icon_riscv, "http://www.pxisa.org/"));
        items.add(new SpecItem("Risc-V", R.drawable.icon_riscv, "riscv.org/"));
        items.add(new SpecItem("Standard Commands for Programmable Instrumentation (SCPI)", R.drawable.icon_riscv, "https://www.ivifoundation.org/default.aspx"));
        items.add(new SpecItem("Universal Flash Storage (UFS)", R.drawable.icon_riscv, "https://www.jedec.org/standards-documents/focus/flash/universal-flash-storage-ufs"));
        items.add(new SpecItem("embedded MMC (eMMC)", R.drawable.icon_riscv, "https://www.jedec.org/standards-documents/technology-focus-areas/flash-memory-ssds-ufs-emmc/e-mmc"));
        items.add(new SpecItem("Nano Memory (NM card)", R.drawable.icon_riscv, "https://en.wikipedia.org/wiki/Nano_Memory"));
        items.add(new SpecItem("embedded-SIM (eSIM)", R.drawable.icon_riscv, "https://www.gsma.com/esim/esim-specification/"));
        items.add(new SpecItem("CFexpress card", R.drawable.icon_riscv, "https://www.compactflash.org/index.php?searchword=cfexpress&ordering=&searchphrase=all&option=com_search"));
        items.add(new SpecItem("Open NAND Flash Interface (ONFI)", R.drawable.icon_riscv, "http://www.onfi.org/"));
        items.add(new SpecItem("Unified Extensible Firmware Interface (UEFI)", R.drawable.icon_riscv, "https://uefi.org/"));
        items.add(new SpecItem("Advanced Configuration and Power Interface (ACPI)", R.drawable.icon_riscv, "https://uefi.org/specifications"));
        items.add(new SpecItem("Camera Serial Interface (CSI)", R.drawable.icon_riscv, "https://www.mipi.org/specifications/csi-2"));
        items.add(new SpecItem("Display Serial Interface (DSI)", R.drawable.icon_riscv, "https://www.mipi.org/specifications/dsi"));
        items.add(new SpecItem("ANT network", R.drawable.icon_riscv, "https://www.thisisant.com/"));
        items.add(new SpecItem("Z-wave", R.drawable.icon_riscv, "https://z-wavealliance.org/z-wave-specifications/"));
        items.add(new SpecItem("Highway Addressable Remote Transducer (HART)", R.drawable.icon_riscv, "https://www.fieldcommgroup.org/hart-specifications"));
        // The title embeds a line break, so this entry's row text spans two lines.
        items.add(new SpecItem("Matter (Home Automation Connectivity Standard)\r\n" +
                "formerly Project Connected Home over IP (CHIP)", R.drawable.icon_riscv, "https://csa-iot.org/"));
        items.add(new SpecItem("Universal Chiplet Interconnect Express (UCIe)", R.drawable.icon_riscv, "https://uciexpress.org"));
        items.add(new SpecItem("Compute Express Link (CXL)", R.drawable.icon_riscv, "https://www.computeexpresslink.org/"));
        items.add(new SpecItem("QR-code", R.drawable.icon_riscv, "https://www.iso.org/search.html?q=ISO/IEC%2018004:2015"));
        items.add(new SpecItem("OpenCL", R.drawable.icon_riscv, "https://www.khronos.org/opencl/"));
        items.add(new SpecItem("OpenAL", R.drawable.icon_riscv, "https://www.openal.org/"));
        items.add(new SpecItem("OpenGL", R.drawable.icon_riscv, "https://www.opengl.org/"));
        items.add(new SpecItem("CUDA", R.drawable.icon_riscv, "https://developer.nvidia.com/cuda-zone"));
        items.add(new SpecItem("ROCm", R.drawable.icon_riscv, "https://www.amd.com/en/graphics/servers-solutions-rocm"));
        items.add(new SpecItem("NearLink", R.drawable.icon_riscv, "http://www.sparklink.org.cn/en/"));
        items.add(new SpecItem("ModBus", R.drawable.icon_riscv, "https://modbus.org/"));

        // markNew returns the same item, so it can be chained inside add; only these three entries
        // get the new label in their rows.
        items.add(new SpecItem("Compression Attached Memory Module (CAMM2)", R.drawable.icon_riscv, "https://www.jedec.org/document_search?search_api_views_fulltext=camm2").markNew());
        items.add(new SpecItem("ZIP file specfication", R.drawable.icon_riscv, "https://pkware.cachefly.net/webdocs/casestudies/APPNOTE.TXT").markNew());
        items.add(new SpecItem("Syzygy specfication", R.drawable.icon_riscv, "https://syzygyfpga.io/").markNew());

        // Case is ignored so that lowercase titles such as "embedded-SIM (eSIM)" sort among the E
        // entries instead of after every uppercase title.
        Collections.sort(items, new SpecItem.TitleComparator());
    }


    /**
     * Needs the layout already inflated, because findViewById must find the banner; GONE also
     * removes the space the banner took up.
     */
    public void hideBannerIfNeeded() {
        if (false == ((Myapp) getApplication()).isAdsEnabled()){
            LinearLayout ll=findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the address through unchanged. Entries mix full addresses with bare host paths, and
     * any handling of that difference is left to NumberParser2.openUrl.
     */
    public void openUrl(String url) {
        NumberParser2.openUrl(context, url);
    }


    /**
     * Asks the application object to show ads with this activity as context; the clicked view is
     * not used.
     */
    public void onBanner_click(View view) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);
        // Compares the screen diagonal reported by DeviceUtil with 7.0. A 6.1 inch phone is locked
        // to portrait, while an 8.0 inch tablet keeps free rotation. Because the test is negated,
        // a NaN size also locks to portrait.
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Has to run after setContentView so that the banner view exists.
        hideBannerIfNeeded();
        // The list is filled and sorted before the adapter is created, so the first layout pass
        // already sees the final order.
        populateItems();
        ListView lv = findViewById(R.id.listView1);
        adapter = new ItemAdapter(this, items);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches the index in items because the adapter draws rows in list
                // order.
                openUrl(items.get(position).url);
            }
        });
    }


    /**
     * The view must be a row's web icon, whose tag ItemAdapter.getView set to that row's position
     * as an Integer; the cast unboxes it to index items.
     */
    public void onWebIconClick(View view) {
        ImageView image=(ImageView) view;
        int pos = (int) image.getTag();
        openUrl(items.get(pos).url);
    }

}
