/*
 * Presents a portrait-locked list of electronics reference entries and opens the matching screen
 * when one is tapped. Add_items fills resourceList in a fixed order, and the click handler maps
 * the tapped row index onto the RES_ constants, so list order and constant values must stay
 * aligned. HTML entries go to Activity_html with a title and an asset name. The marking browser is
 * started for a result with the saved search settings, which come back through onActivityResult
 * and are stored again.
 */
package com.norritec.ee.resource;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.ee.resource.graph.Activity_graphpaper;
import com.norritec.ee.resource.spec.Activity_spec;
import com.norritec.ee.resource.symbol.Activity_symbol;
import com.norritec.eecalculatorpro.R;
import com.norritec.resource.marking_brow.Activity_marking_brow;
import com.norritec.resource.marking_brow.SearchMarkData;
import com.norritec.resource.teardown.Activity_teardown;
import com.norritec.resource.ttlcmos.Activity_ttl;

import java.util.ArrayList;
import java.util.List;

public class Activity_resource extends AppCompatActivity {
    Context context = this;
    /**
     * Backing list for the adapter, filled once in onCreate by Add_items.
     */
    List<ResourceData> resourceList = new ArrayList<>();
    Listadapter_resource adapter = null;

    ResourceData r;
    SearchMarkData searcMarkingData;

    /**
     * Row indexes into resourceList, and each must equal the position where Add_items adds the
     * matching entry. For example, the fifth Add_Item_Ex call (index 4) is the SMD Marking entry,
     * handled as RES_MARKING_DB.
     */
    final int RES_SYMBOL = 0;
    final int RES_SMD_MARKING = 1;
    final int RES_SMD_RES = 2;
    final int RES_SMD_CAP = 3;
    final int RES_MARKING_DB = 4;
    final int RES_SPEC = 5;
    final int RES_GRAPH = 6;
    final int RES_ASCII = 7;
    final int RES_TTL = 8;
    final int RES_CMOS = 9;
    final int RES_TEARDOWN_VIDEO = 10;


    /**
     * Request code that identifies the marking browser's result in onActivityResult.
     */
    final int ACTIVITY_MARKING = 1000;


    public void GetViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        GetViews();
        // Items must be added before the adapter is built below, since the adapter receives this
        // list when it is created.
        Add_items();

        // Loads the previously stored marking search settings so the browser opens with them; they
        // are replaced when the browser returns.
        searcMarkingData = new SearchMarkData().Get_Pref(context);


        final ListView lv = (ListView) findViewById(R.id.listView1);
        adapter = new Listadapter_resource(this, resourceList);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent;
                Bundle b;
                // The tapped row index selects the target screen through the RES_ constants above.
                switch (position) {
                    case RES_SYMBOL:
                        intent = new Intent(context, Activity_symbol.class);
                        startActivity(intent);
                        break;

                    case RES_SMD_MARKING:
                        b = new Bundle();
                        b.putString("TITLE", "SMD resistor marking");
                        b.putString("ASSET_HTML", "smd_marking.htm");
                        intent = new Intent(context, Activity_html.class).putExtras(b);
                        startActivity(intent);
                        break;


                    case RES_SMD_RES:
                        b = new Bundle();
                        b.putString("TITLE", "SMD Resistor package");
                        b.putString("ASSET_HTML", "smd_res.htm");
                        intent = new Intent(context, Activity_html.class).putExtras(b);
                        startActivity(intent);
                        break;


                    case RES_SMD_CAP:
                        b = new Bundle();
                        b.putString("TITLE", "SMD Capacitor package");
                        b.putString("ASSET_HTML", "smd_cap.htm");
                        intent = new Intent(context, Activity_html.class).putExtras(b);
                        startActivity(intent);
                        break;

                    // Passes the current search settings as a parcelable and waits for a result
                    // under ACTIVITY_MARKING, so edits made in the browser can be kept.
                    case RES_MARKING_DB:
                        b = new Bundle();
                        b.putParcelable("searchMarkData", searcMarkingData);
                        intent = new Intent(context, Activity_marking_brow.class).putExtras(b);
                        startActivityForResult(intent, ACTIVITY_MARKING);
                        break;
                    case RES_SPEC:
                        intent = new Intent(context, Activity_spec.class);
                        startActivity(intent);
                        break;

                    case RES_GRAPH:
                        intent = new Intent(context, Activity_graphpaper.class);
                        startActivity(intent);
                        break;

                    case RES_ASCII:
                        b = new Bundle();
                        b.putString("TITLE", "ASCII");
                        b.putString("ASSET_HTML", "ascii.htm");
                        intent = new Intent(context, Activity_html.class).putExtras(b);
                        startActivity(intent);
                        break;

                    // TTL and CMOS share one activity, and the TableIndex extra picks which table
                    // it shows.
                    case RES_TTL:
                        b = new Bundle();
                        b.putString("Title", "TTL 7400 series");
                        b.putInt("TableIndex", Activity_ttl.TABLE_TTL);
                        intent = new Intent(context, Activity_ttl.class).putExtras(b);
                        startActivity(intent);
                        break;

                    case RES_CMOS:
                        b = new Bundle();
                        b.putString("Title", "CMOS 4000 series");
                        b.putInt("TableIndex", Activity_ttl.TABLE_CMOS);
                        intent = new Intent(context, Activity_ttl.class).putExtras(b);
                        startActivity(intent);
                        break;

                    case RES_TEARDOWN_VIDEO:
                        intent = new Intent(context, Activity_teardown.class);
                        startActivity(intent);
                }
            }
        });
    }

    /**
     * The order here defines row positions: the nth call lands at index n-1, which the click
     * handler reads through the RES_ constants.
     */
    public void Add_items() {
        Add_Item_Ex(R.drawable.res_symbol72, "Circuit Symbols");
        Add_Item_Ex(R.drawable.icom_smd_mark, "SMD Resistor value");
        Add_Item_Ex(R.drawable.res_smd_res72, "SMD Resistor package");
        Add_Item_Ex(R.drawable.res_smd_cap72, "SMD Capacitor package");
        Add_Item_Ex(R.drawable.icon_sot23, "SMD Marking");
        Add_Item_Ex(R.drawable.res_spec72, "Specification");
        Add_Item_Ex(R.drawable.res_graph72, "Graph paper");
        Add_Item_Ex(R.drawable.icon_ascii, "ASCII table");
        Add_Item_Ex(R.drawable.icon_ttl, "TTL 7400 series");
        Add_Item_Ex(R.drawable.icon_cmos, "CMOS 4000 series");
        Add_Item_Ex(R.drawable.icon_video, "Product teardown video");

    }

    /**
     * Appends one row built from a drawable resource id and a display title.
     */
    public void Add_Item_Ex(int iconID, String strTitle) {
        resourceList.add(new ResourceData(iconID, strTitle));
    }

    /**
     * Only the marking browser's result is handled. The returned search settings replace the
     * in-memory copy and are persisted, so the next launch of this screen loads them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ACTIVITY_MARKING:
                Bundle b = data.getExtras();
                if (b != null) {
                    searcMarkingData = (SearchMarkData) b.getParcelable("searchMarkData");
                    searcMarkingData.Set_Pref(context);
                }
                break;
        }
    }
}
