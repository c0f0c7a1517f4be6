/*
 * Shows a list of schematic symbols that stays in portrait, each pairing a drawable with a name.
 * onCreate sets the layout, fills symbolList through Add_items and only then gives it to
 * Listadapter_symbol, so the adapter starts with every entry. No item click listener is set, so
 * tapping a row does nothing. Row order follows the order of the Add_Item_Ex calls.
 */
package com.norritec.ee.resource.symbol;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.ListView;

import com.norritec.ee.resource.ResourceData;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_symbol extends AppCompatActivity {

    Context context = this;
    /**
     * Rebuilt in each new activity instance, because field initialisers run per instance; the
     * entries are not saved but recreated in the same order.
     */
    List<SymbolData> symbolList = new ArrayList<SymbolData>();
    Listadapter_symbol adapter = null;
    ResourceData r;

    public void GetViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain listView1, which is looked up only after the items are built.
        setContentView(R.layout.activity_symbol);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        GetViews();
        // Must come before the adapter is created below; items added later would need
        // notifyDataSetChanged on the adapter to appear.
        Add_items();

        ListView lv = (ListView) findViewById(R.id.listView1);
        adapter = new Listadapter_symbol(Activity_symbol.this, symbolList);
        lv.setAdapter(adapter);


    }

    /**
     * Grouped as sources and passive parts, diodes and thyristors, transistors and other discrete
     * parts, then logic gates; moving a call moves its row.
     */
    public void Add_items() {
        Add_Item_Ex(R.drawable.sym_dc_source , "DC source");
        Add_Item_Ex(R.drawable.sym_ac_source , "AC source");
        Add_Item_Ex(R.drawable.sym_ground , "Ground");
        Add_Item_Ex(R.drawable.sym_resistor , "Resistor");
        Add_Item_Ex(R.drawable.sym_potentiometer , "Potentiometer");

        Add_Item_Ex(R.drawable.sym_cap_non_polarized , "Non-polarized capacitor");
        Add_Item_Ex(R.drawable.sym_cap_polarized , "Polarized capacitor");
        Add_Item_Ex(R.drawable.sym_variable_capacitor , "Variable capacitor");
        Add_Item_Ex(R.drawable.sym_inductor , "Inductor");
        Add_Item_Ex(R.drawable.sym_variable_inductor , "Variable inductor");

        Add_Item_Ex(R.drawable.sym_diode , "Diode");
        Add_Item_Ex(R.drawable.sym_zenor , "Zenor diode");
        Add_Item_Ex(R.drawable.sym_led , "Light emitting diode (LED)");
        Add_Item_Ex(R.drawable.sym_schottky , "Schottky diode");
        Add_Item_Ex(R.drawable.sym_diac , "Diac");
        Add_Item_Ex(R.drawable.sym_triac , "Triac");
        Add_Item_Ex(R.drawable.sym_scr , "Silicon-controlled rectifier ");
        Add_Item_Ex(R.drawable.sym_varactor , "Variable capacitance diode (varactor)");

        Add_Item_Ex(R.drawable.sym_bjt_npn , "Bipolar transistor (BJT) npn");
        Add_Item_Ex(R.drawable.sym_bjt_pnp , "Bipolar transistor (BJT) pnp");

        Add_Item_Ex(R.drawable.sym_n_jfet , "JFET n-channel");
        Add_Item_Ex(R.drawable.sym_p_jfet , "JFET p-channel");
        Add_Item_Ex(R.drawable.sym_n_mosfet_enh , "MOSFET n-channel, enhancement");
        Add_Item_Ex(R.drawable.sym_p_mosfet_enh , "MOSFET p-channel, enhancement");
        Add_Item_Ex(R.drawable.sym_n_mosfet_dep , "MOSFET n-channel, depletion");
        Add_Item_Ex(R.drawable.sym_p_mosfet_dep , "MOSFET p-channel, depletion");

        Add_Item_Ex(R.drawable.sym_darlington_npn , "Darlington transistor, NPN");
        Add_Item_Ex(R.drawable.sym_darlington_pnp , "Darlington transistor, PNP");
        Add_Item_Ex(R.drawable.sym_ujt , "Unijunction transistor");
        Add_Item_Ex(R.drawable.sym_phototransistor , "Phototransistor");
        Add_Item_Ex(R.drawable.sym_photocoupler , "Opto-isolator (opto-coupler)");
        Add_Item_Ex(R.drawable.sym_fuse , "Fuse");
        Add_Item_Ex(R.drawable.sym_crystal , "Crystal");
        Add_Item_Ex(R.drawable.sym_transformer , "Transformer");



        Add_Item_Ex(R.drawable.sym_and,"AND gate");
        Add_Item_Ex(R.drawable.sym_nand,"NAND gate");
        Add_Item_Ex(R.drawable.sym_or,"OR gate");
        Add_Item_Ex(R.drawable.sym_nor,"NOR gate");
        Add_Item_Ex(R.drawable.sym_xor,"Exclusive-OR gate");
        Add_Item_Ex(R.drawable.sym_not,"NOT gate");






    }
    /**
     * Each call appends one SymbolData to the end of symbolList, so a row's position equals its
     * call's place in Add_items; nothing checks for duplicates.
     */
    public void Add_Item_Ex(int iconID , String strTitle )
    {
        symbolList.add(new SymbolData(iconID , strTitle));
    }
}
