/*
 * Builds the list of LTspice example circuits and opens the tapped one in
 * Activity_ltspice_webview. Each LtspiceEgData entry holds a title, an HTML asset path, a circuit
 * asset path returned by StringDecoder.decode, two booleans and two ints. LtspiceEgAdapter draws
 * the rows straight from the items list, so a click position indexes the same entry in openItem.
 * onCreate sets a cancelled result before the list is built.
 */
package com.norritec.act_resource.ltspice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.StringDecoder;

import java.util.ArrayList;

public class Activity_ltspice_eg extends MyLangCompat {
    Context context = this;
    final String TAG = "EECAL";
    Myapp app;
    LtspiceEgAdapter adapter = null;
    /**
     * Display order is list order; the adapter numbers rows from this order, starting at one.
     */
    ArrayList<LtspiceEgData> items = new ArrayList<LtspiceEgData>();
    ListView listView;

    final int DIALOG_BAD_ZIP = 0, DIALOG_DOWNLOAD = 1;


    /**
     * Adds twelve examples. Each circuit path comes from StringDecoder.decode on a literal and is
     * computed once, when the list is built, while the HTML paths are plain asset paths. Only the
     * first entry passes 0 as the first int; the others pass 1. The second boolean is true only
     * for the last three entries, the two Sallen-key filters and the twin-T notch filter.
     */
    public void initItems() {

        String title, html_asset, spice_asset;
        LtspiceEgData item;

        // 555 monostable
        title = "555 monostable";
        html_asset = "ltspice/555_monostable/555_monostable_sim.html";
        spice_asset = StringDecoder.decode("437pwztlji/298_qrusvaeesi_jmu.d");
        item = new LtspiceEgData(false, false, 0, 0, title, html_asset, spice_asset);
        items.add(item);

        // 555 astable
        title = "555 astable";
        html_asset = "ltspice/555_astable/555_astable_sim.html";
        spice_asset = StringDecoder.decode("843txvxmfm/839_iwwifom_fqv.h");
        item = new LtspiceEgData(false, false, 1, 0, title, html_asset, spice_asset);
        items.add(item);

        //.Inverting amplifier
        title = "Inverting amplifier";
        html_asset = "ltspice/inverting_amp/inverting_amp_sim.html";
        spice_asset = StringDecoder.decode("674rawvpgk/mtcixamtn_gtt_jmx.d");
        item = new LtspiceEgData(false, false, 1, 0, title, html_asset, spice_asset);
        items.add(item);

        //.Non-inverting amplifier
        title = "Non-inverting amplifier";
        html_asset = "ltspice/non_inv_amp/non_inverting_amp_sim.html";
        spice_asset = StringDecoder.decode("346oxysmih/trr_lrbhvzlrm_ess_ilv.c");
        item = new LtspiceEgData(false, false, 1, 0, title, html_asset, spice_asset);
        items.add(item);

        //.Differential amplifier
        title = "Differential amplifier";
        html_asset = "ltspice/diff_amp/diff_amp_sim.html";
        spice_asset = StringDecoder.decode("478paatpki/lmmn_hut_kmy.d");
        item = new LtspiceEgData(false, false, 1, 0, title, html_asset, spice_asset);
        items.add(item);

        //.Instrumentation amplifier
        title = "Instrumentation amplifier";
        html_asset = "ltspice/instrumentation_amp/instrucmentation_amp_sim.html";
        spice_asset = StringDecoder.decode("374oawspgh/mqzxubgplrwhxlvr_hqs_gly.c");
        item = new LtspiceEgData(false, false, 1, 0, title, html_asset, spice_asset);
        items.add(item);

        //.RC charging
        title = "RC charging";
        html_asset = "ltspice/rc_charging/rc_charing_sim.html";
        spice_asset = StringDecoder.decode("645rxxvmhk/wi_hnewmmsm_hov.f");
        item = new LtspiceEgData(false, false, 1, 0, title, html_asset, spice_asset);
        items.add(item);

        //.RC Low Pass Filter
        title = "RC low-pass filter";
        html_asset = "ltspice/rc_lpf/rc_lpf_sim.html";
        spice_asset = StringDecoder.decode("655ryxvnhk/wi_qvk_inw_hnx.e");
        item = new LtspiceEgData(false, false, 1, 0, title, html_asset, spice_asset);
        items.add(item);

        //.RC High Pass Filter
        title = "RC high-pass filter";
        html_asset = "ltspice/rc_hpf/rc_hpf_sim.html";
        spice_asset = StringDecoder.decode("784sbwwqgl/vj_lwn_jqv_kmy.d");
        item = new LtspiceEgData(false, false, 1, 0, title, html_asset, spice_asset);
        items.add(item);

        //.Sallen-key LPF
        title = "Sallen-key LPF";
        html_asset = "ltspice/sallen_key_lpf/sallen_key_lpf_sim.html";
        spice_asset = StringDecoder.decode("444pxwtmgi/weppir_oic_ptj_gmv.d");
        item = new LtspiceEgData(false, true, 1, 0, title, html_asset, spice_asset);
        items.add(item);

        //.Sallen-key HPF
        title = "Sallen-key HPF";
        html_asset = "ltspice/sallen_key_hpf/sallen_key_hpf_sim.html";
        spice_asset = StringDecoder.decode("345oxxsmhh/xdpqhr_nid_lui_hlv.c");
        item = new LtspiceEgData(false, true, 1, 0, title, html_asset, spice_asset);
        items.add(item);

        //.Twin T Notch filter
        title = "Twin-T Notch filter";
        html_asset = "ltspice/twin_t_notch_filter/twin_t_notch_filter_sim.html";
        spice_asset = StringDecoder.decode("553qyvunfj/wbnq_y_stwhm_knoyju_hlw.c");
        item = new LtspiceEgData(false, true, 1, 0, title, html_asset, spice_asset);
        items.add(item);



    }

    /**
     * Only the list view is looked up; unlike the topic lists, this screen has no banner handling.
     */
    public void initViews() {
        listView = findViewById(R.id.lv);
    }

    /**
     * Sends the title and HTML path as separate strings and the whole entry as a Parcelable, so
     * the viewer gets the circuit path and flags without looking anything up. The key
     * "ASSET_HTML_DARK" is never set here, so the viewer falls back to the light page.
     */
    public void openItem(int position) {
        LtspiceEgData item = items.get(position);

        Bundle bundle = new Bundle();
        bundle.putString("TITLE", item.title);
        bundle.putString("ASSET_HTML", item.htmlAsset);
        bundle.putParcelable("LtspiceEgData", item);
        Intent it = new Intent(context, Activity_ltspice_webview.class);
        it.putExtras(bundle);
        startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ltspice_eg);
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        setTitle("LTspice example");
        initViews();
        // A caller waiting for a result sees cancelled unless this is changed later.
        setResult(RESULT_CANCELED);
        initItems();
        // The adapter keeps this same list object, and it is already filled at this point, so no
        // change notification is needed.
        adapter = new LtspiceEgAdapter(this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                openItem(position);
            }
        });
    }
}
