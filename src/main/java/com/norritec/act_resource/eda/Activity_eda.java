/*
 * Screen that lists electronic design software. loadApps fills a fixed list of entries and sorts
 * it by name, and an EdaAdapter shows that same list object in the list view. Tapping a row opens
 * the link of the entry at that position. Because the adapter and openLink both read the one
 * sorted list, a row's position always matches its entry, provided the list is not changed after
 * it is attached.
 */
package com.norritec.act_resource.eda;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Activity_eda extends MyLangCompat {
    Context context = this;
    /**
     * This list is shared with the adapter by reference and read by openLink, so its order has to
     * match the rows on screen.
     */
    List<EdaTool> apps = new ArrayList<EdaTool>();
    ListView listView;
    EdaAdapter adapter = null;

    /**
     * Appends every entry with order 0, image 0 and highlighted set to false, then sorts. Calling
     * it a second time would add each entry again and show duplicate rows.
     */
    public void loadApps() {
        apps.add(new EdaTool(0, 0, false, "Altium Designer (former Protel)", "- schematic capture\n" +
                "- 3D PCB design\n- Field-programmable gate array (FPGA) development\n- release/data management\n", "https://www.altium.com/altium-designer"));
        apps.add(new EdaTool(0, 0, false, "Orcad", "- schematic capture\n- Orcad Capture - schematic capture\n" +
                "- Orcad EE PSpice - a SPICE circuit simulator application for simulation and verification of analog and mixed-signal circuits\n" +
                "- OrCAD PCB Designer - a printed circuit board designer application," +
                " and part of the OrCAD circuit design suite\n", "https://www.orcad.com"));
        apps.add(new EdaTool(0, 0, false, "Eagle", "- schematic capture\n- printed circuit board (PCB) layout\n" +
                "- auto-router \n- computer-aided manufacturing (CAM) features \n *** Eagle was discontinued as a standalone product" +
                " and only licensed to users as a bundled item" +
                " with the Autodesk Fusion 360 subscription license.\n", "https://www.autodesk.com/products/eagle/overview"));
        apps.add(new EdaTool(0, 0, false, "Fritzing", "-  document their Arduino-based prototype and create a PCB layout for manufacturing\n", "https://fritzing.org/"));
        apps.add(new EdaTool(0, 0, false, "KiCad", "-  Freeware \n- schematic capture \n- PCB layout design \n- 3D viewer \n", "https://kicad-pcb.org/"));
        apps.add(new EdaTool(0, 0, false, "Micro-Cap", "- SPICE compatible analog/digital circuit simulator \n- integrated schematic editor \n", "http://www.spectrum-soft.com/index.shtm"));
        apps.add(new EdaTool(0, 0, false, "EasyEDA", "- web / desktop \n- schematics, simulations and printed circuit boards \n", "https://easyeda.com/page/download"));
        apps.add(new EdaTool(0, 0, false, "PartSim", "- SPICE simulator \n- AD/DC/Transient simulation \n- waveform viewer \n- web \n", "https://www.partsim.com/"));
        apps.add(new EdaTool(0, 0, false, "EveryCircuit", "- web/android/ios \n- build and simulate circuits right on your phone or tablet, chrome browser \n", "https://everycircuit.com/"));
        apps.add(new EdaTool(0, 0, false, "Proteus VSM", "- web/android/ios \n- to co-simulate both high and low-level micro-controller code " +
                "in the context of a mixed-mode SPICE circuit simulation \n", "https://www.labcenter.com/simulation"));
        apps.add(new EdaTool(0, 0, false, "NI Multisim", "- schematic capture and simulation program \n", "https://www.ni.com/en-us/shop/electronic-test-instrumentation/application-software-for-electronic-test-and-instrumentation-category/what-is-multisim.html"));
        apps.add(new EdaTool(0, 0, false, "MPLAB® Mindi™ Analog Simulator", "- Choose from SPICE or piecewise linear SIMPLIS models, for accurate results in fast simulations \n" +
                "- Model a wide variety of analog systems using standard or Microchip proprietary component models \n" +
                "- Generate time or frequency domain responses for open and closed loop systems\n" +
                "- Perform AC, DC and transient analysis \n", "https://www.microchip.com/mplab/mplab-mindi?gclid=CjwKCAjw2Jb7BRBHEiwAXTR4jbxoGxuKdQFSEjt6XYvPlnT7Xc9rAYGbYwx7_OifNjzPC1UHv9tpbRoCvBgQAvD_BwE"));
        apps.add(new EdaTool(0, 0, false, "LTspice", "- schematic capture\n" +
                "- waveform viewer\n" +
                "- simulation of analog circuits\n", "https://www.analog.com/en/design-center/design-tools-and-calculators/ltspice-simulator.html"));

        apps.add(new EdaTool(0, 0, false, "TINA", "- analog, digital, and mixed circuit simulations\n", "https://www.tina.com"));
        apps.add(new EdaTool(0, 0, false, "TINA-TI", "- DC, transient and frequency domain analysis of SPICE\n", "https://www.ti.com/tool/TINA-TI"));
        apps.add(new EdaTool(0, 0, false, "LibrePCB", "- schematic capture\n- PCB design\n", "https://librepcb.org/"));

        // Sorting by name ignoring case changes the order from the one the entries were added in;
        // for example, "Eagle" comes before "EasyEDA" because at the third letter 'g' comes before
        // 's'.
        Collections.sort(apps, new EdaTool.EdaToolComparator());
    }

    public void initViews() {
        // listView must be set here before onCreate attaches the adapter and the click listener to
        // it.
        listView = findViewById(R.id.lv);
    }

    public void openLink(int index) {
        // index is the clicked row position, which lines up with apps because the adapter displays
        // this same sorted list.
        String url = apps.get(index).link;
        NumberParser2.openUrl(context, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eda);

        // set to portrait mode if it's a phone
        if (DeviceUtil.getScreenInches(this) >= 7) {
        } else {
            // Screens under 7 inches are locked to portrait; larger screens keep the default
            // orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle("Useful Software");
        initViews();

        // The list is filled and sorted before the adapter is built, so the first layout already
        // shows the final order.
        loadApps();
        adapter = new EdaAdapter(context, apps);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the row position, passed straight through as the index into apps.
                openLink(i);
            }
        });
    }

}
