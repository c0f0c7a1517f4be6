/*
 * Shows a fixed list of circuit schematic symbols through ListItemAdapter. Each symbol is a
 * ListItem with a title, an empty second text and a drawable resource. onCreate inflates the
 * layout, locks screens under 7 inches to portrait, hides the banner when ads are disabled, and
 * then fills the symbols list and attaches the adapter. Symbols keep the order they are added in,
 * grouped by component type, and this activity sets no item click listener.
 */
package com.norritec.act_resource.symbol;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import java.util.ArrayList;

import listitem.ListItem;
import listitem.ListItemAdapter;

public class Activity_symbol extends MyLangCompat {
    Context context = this;
    /**
     * Handed to the adapter as is, so the order of addSymbol calls is the display order; calling
     * populateSymbols twice would list each symbol twice.
     */
    ArrayList<ListItem> symbols = new ArrayList<ListItem>();
    ListItemAdapter adapter = null;

    /**
     * Takes the resource first and the title second, the reverse of ListItem's constructor order.
     * The middle text is always empty.
     */
    public void addSymbol(int resid, String title) {
        symbols.add(new ListItem(title, "", resid));
    }

    /**
     * Nothing sorts this list, so a new symbol should be added next to its group, for example a
     * new gate after "NOT gate".
     */
    public void populateSymbols() {
        addSymbol(R.drawable.sym_dc_source, "DC source");
        addSymbol(R.drawable.sym_ac_source, "AC source");
        addSymbol(R.drawable.sym_ground, "Ground");

        addSymbol(R.drawable.sym_resistor, "Resistor");
        addSymbol(R.drawable.sym_potentiometer, "Potentiometer");


        addSymbol(R.drawable.sym_cap_non_polarized, "Non-polarized capacitor");
        addSymbol(R.drawable.sym_cap_polarized, "Polarized capacitor");
        addSymbol(R.drawable.sym_variable_capacitor, "Variable capacitor");

        addSymbol(R.drawable.sym_inductor, "Inductor");
        addSymbol(R.drawable.sym_variable_inductor, "Variable inductor");

        addSymbol(R.drawable.sym_diode, "Diode");
        addSymbol(R.drawable.sym_zenor, "Zenor diode");
        addSymbol(R.drawable.sym_led, "Light emitting diode (LED)");
        addSymbol(R.drawable.sym_schottky, "Schottky diode");
        addSymbol(R.drawable.sym_diac, "Diac");
        addSymbol(R.drawable.sym_triac, "Triac");
        addSymbol(R.drawable.sym_scr, "Silicon-controlled rectifier ");
        addSymbol(R.drawable.sym_varactor, "Variable capacitance diode (varactor)");


        addSymbol(R.drawable.sym_bjt_npn, "Bipolar transistor (BJT) npn");
        addSymbol(R.drawable.sym_bjt_pnp, "Bipolar transistor (BJT) pnp");


        addSymbol(R.drawable.sym_n_jfet, "JFET n-channel");
        addSymbol(R.drawable.sym_p_jfet, "JFET p-channel");

        addSymbol(R.drawable.sym_n_mosfet_enh, "MOSFET n-channel, enhancement");
        addSymbol(R.drawable.sym_p_mosfet_enh, "MOSFET p-channel, enhancement");
        addSymbol(R.drawable.sym_n_mosfet_dep, "MOSFET n-channel, depletion");
        addSymbol(R.drawable.sym_p_mosfet_dep, "MOSFET p-channel, depletion");

        addSymbol(R.drawable.sym_darlington_npn, "Darlington transistor, NPN");
        addSymbol(R.drawable.sym_darlington_pnp, "Darlington transistor, PNP");
        addSymbol(R.drawable.sym_ujt, "Unijunction transistor");

        addSymbol(R.drawable.sym_phototransistor, "Phototransistor");
        addSymbol(R.drawable.sym_photocoupler, "Opto-isolator (opto-coupler)");

        addSymbol(R.drawable.sym_fuse, "Fuse");
        addSymbol(R.drawable.sym_crystal, "Crystal");
        addSymbol(R.drawable.sym_transformer, "Transformer");

        addSymbol(R.drawable.sym_and, "AND gate");
        addSymbol(R.drawable.sym_nand, "NAND gate");
        addSymbol(R.drawable.sym_or, "OR gate");
        addSymbol(R.drawable.sym_nor, "NOR gate");
        addSymbol(R.drawable.sym_xor, "Exclusive-OR gate");
        addSymbol(R.drawable.sym_x_nor, "Exclusive-NOR gate");
        addSymbol(R.drawable.sym_not, "NOT gate");
    }

    /**
     * Must run after setContentView, because the banner is looked up in the inflated layout.
     */
    public void hideBannerIfNeeded() {
        if (false == ((Myapp) getApplication()).isAdsEnabled()){
            LinearLayout ll=(LinearLayout)findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the application object to show ads with this activity as context; the view argument is
     * ignored.
     */
    public void onBanner_click(View view) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symbol);
        // Screens under 7.0 inches are locked to portrait, as in the specification list. A NaN
        // size also fails the test and locks.
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        hideBannerIfNeeded();

        // Fills symbols before ListItemAdapter wraps the list.
        populateSymbols();
        ListView lv = (ListView) findViewById(R.id.listView1);
        // Created only after the list is filled, so the first layout already shows every symbol.
        adapter = new ListItemAdapter(this, symbols);
        lv.setAdapter(adapter);

    }

}
