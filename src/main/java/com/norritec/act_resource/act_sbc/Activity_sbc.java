/*
 * Builds a fixed catalogue of board entries, sorts it, and shows it in a ListView through
 * SbcAdapter; tapping a row opens Activity_webview_web with that entry's asset page and web
 * address. onCreate runs the steps in order: it inflates the layout, hides the banner when ads are
 * off, fills sbcList, then hands that same list to the adapter. Because the adapter and the click
 * listener share one list reference, a row's position is also its index into sbcList, so the sort
 * has to finish before the adapter is bound.
 */
package com.norritec.act_resource.act_sbc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.common.Activity_webview_web;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Activity_sbc extends MyLangCompat {
    Context context = this;
    /**
     * Shared by reference with SbcAdapter. Row numbering and click lookup both index this list, so
     * its order after sorting is what the user sees.
     */
    List<SBCData> sbcList = new ArrayList<>();
    SbcAdapter sbcAdapter = null;
    final String appTag = "EECAL";

    /**
     * Only appends and never clears, so a second call would duplicate every entry. Each entry
     * holds the same icon resource, a title (a string resource or a literal), an asset HTML path
     * and a web URL. Insertion order does not matter because the sort at the end reorders
     * everything.
     */
    public void loadSbcItems() {
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_rpi4), "sbc/sbc_rpi4.htm", "https://www.raspberrypi.org/products/raspberry-pi-4-model-b/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_udoo), "sbc/sbc_udoo.htm", "https://www.udoo.org/discover-the-udoo-bolt/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_rpi_zero), "sbc/sbc_rpizero.htm", "https://www.raspberrypi.org/products/raspberry-pi-zero/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_rpi_zero_w), "sbc/sbc_rpizero_w.htm", "https://www.raspberrypi.org/products/raspberry-pi-zero-w/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_jetson_nx), "sbc/sbc_jetson_nx.htm", "https://www.nvidia.com/en-us/autonomous-machines/embedded-systems/jetson-xavier-nx/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_jetson_nano), "sbc/sbc_jetson_nano.htm", "https://developer.nvidia.com/embedded/jetson-nano-developer-kit"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_odroid), "sbc/sbc_odroid.htm", "https://www.hardkernel.com/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_rockpi4), "sbc/sbc_rockpi4.htm", "https://rockpi.org/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_rockpi_n10), "sbc/sbc_rockpi_n10.htm", "https://rockpi.org/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_rockpro64), "sbc/sbc_rockpro64.htm", "https://pine64.com/product-category/rockpro64/"));

        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_axiomtek_kiwi310), "sbc/sbc_axiomtek_kiwi310.htm", "https://www.axiomtek.com/Default.aspx?MenuId=Products&FunctionId=ProductView&ItemId=26237&C=KIWI310&upcat=383"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_advantech_mio5375), "sbc/sbc_advantech_mio-5375.htm", "https://www.advantech.com/products/bc6786b7-b69b-4fdd-9b63-79180dbd5dcb/mio-5375/mod_dcc17a1f-c681-47c6-8641-2de1fcca4ca3"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_starfive_visionfive), "sbc/sbc_vision_five.htm", "https://rvspace.org/en/home"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_odroid_m1), "sbc/sbc_odroid-m1.htm", "https://www.hardkernel.com/shop/odroid-m1-with-4gbyte-ram/"));

        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.allwinner_d1), "sbc/sbc_allwinner_d1.htm", "https://www.analoglamb.com/product/dev-lnx0004-allwinner-d1-risc-v64-development-board-dongshan-neza-stu/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.khadas_vim4), "sbc/sbc_vim4.htm", "https://www.khadas.com/vim4"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.mekotronics_r58), "sbc/sbc_rk3588.htm", "http://www.mekotronics.com/h-pd-70.html#_pp=104_370"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.nezha_risc_v), "sbc/sbc_nezha_risc_v.htm", "https://www.aliexpress.com/item/1005002856721588.html"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, getString(R.string.sbc_bananna_pi_bpi_m5), "sbc/sbc_bananna_pi_bpi_m5.htm", "https://wiki.banana-pi.org/Banana_Pi_BPI-M5"));

        sbcList.add(new SBCData(R.drawable.icon_1wire, "RZBoard V2L", "sbc/sbc_rzboard_v2l.htm", "https://www.avnet.com/wps/portal/us/products/avnet-boards/avnet-board-families/rzboard-v2l/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, "SAMA5D17", "sbc/sbc_sama5d27.htm", "https://conclusive.pl/devices/product/KSTR-SAMA5D27"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, "WHLE-LS1", "sbc/sbc_whle-ls1.htm", "https://conclusive.pl/devices/product/WHLE-LS1"));

        sbcList.add(new SBCData(R.drawable.icon_1wire, "Pine64 Os64", "sbc/sbc_pine64_ox64.htm", "https://www.cnx-software.com/2022/10/10/pine64-ox64-sbc-bl808-risc-v-multi-protocol-wisoc-64mb-ram/"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, "Orange Pi 800", "sbc/sbc_orange_pi_800.htm", "http://www.orangepi.org/html/hardWare/computerAndMicrocontrollers/details/orange-pi-800.html"));
        sbcList.add(new SBCData(R.drawable.icon_1wire, "Visionfive 2", "sbc/sbc_visionfive_2.htm", "https://www.starfivetech.com/en/site/boards"));
        // markNew() returns an SBCData, and that result is what gets added. The adapter shows its
        // NEW badge for items whose isNew is true.
        sbcList.add(new SBCData(R.drawable.icon_1wire, "Lichee Pi 4A (RISC-V)", "sbc/sbc_lichee_pi_4a.htm", "https://sipeed.com/licheepi4a").markNew());
        sbcList.add(new SBCData(R.drawable.icon_1wire, "Raspberry Pi 5", "sbc/sbc_rpi5.htm", "https://www.raspberrypi.com/products/raspberry-pi-5/").markNew());

        // Display order comes from SbcOrderComparator, not from the add order above. The sort runs
        // here, before onCreate builds the adapter, so positions stay stable afterwards.
        Collections.sort(sbcList, new SBCData.SbcOrderComparator());
    }

    /**
     * The cast assumes the application object is a Myapp. Any other type throws
     * ClassCastException. The banner is hidden only when ads are disabled; otherwise it keeps the
     * visibility set in the layout.
     */
    public void updateBannerVisibility() {
        Myapp myApp = (Myapp) getApplication();
        if (myApp.isAdsEnabled() == false) {
            LinearLayout ll_banner = findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    /**
     * The extra keys must match what Activity_webview_web reads. The same path goes into both
     * "html" and "html_dark" because entries have no separate dark page. "html_src" is fixed at 0
     * for every entry.
     */
    public void openSbcPage(SBCData sbcData) {
        Bundle bundle = new Bundle();
        bundle.putString("html", sbcData.htmlPath);
        bundle.putString("html_dark", sbcData.htmlPath);         // no dark theme
        bundle.putString("Title", sbcData.title);
        bundle.putInt("html_src", 0);
        bundle.putString("web", sbcData.webUrl);
        Intent intent = new Intent(context, Activity_webview_web.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Takes a View so it can act as a click handler, and passes this activity as the context for
     * the application's showAds.
     */
    public void onBanner_click(View v) {
        Myapp myApp = (Myapp) getApplication();
        myApp.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);

        // Lock screen portrait
        if (DeviceUtil.getAndroidVersion(this) < 7.0) {
            // The check is a numeric comparison on the reported version, so portrait is forced
            // only below 7.0. Newer devices keep their default orientation handling.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Title
        this.setTitle(getString(R.string.sbc));

        // Has to run after setContentView, because findViewById needs the inflated layout to
        // locate ll_banner.
        updateBannerVisibility();
        loadSbcItems();
        ListView listView = findViewById(R.id.listView1);

        // The adapter keeps this list rather than a copy, so it renders exactly the sorted
        // entries.
        sbcAdapter = new SbcAdapter(this, sbcList);
        listView.setAdapter(sbcAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // i is the tapped row's position, which equals its index in sbcList since the
                // adapter maps positions one to one.
                openSbcPage(sbcList.get(i));
            }
        });
    }

}
