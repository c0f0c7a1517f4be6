/*
 * Shows a list of digital-circuit and machine-learning tools and opens the screen for the chosen
 * tool. onCreate fills items through buildItems, hands the list to DigitalMainAdapter, and on a
 * tap starts that entry's activityClass with the entry itself packed into the extras under
 * "DigitalMainData". The options menu sends most actions to MenuActions. The share-file action
 * opens a file picker with request code 1000, and onActivityResult passes the picked file name to
 * FileShare when that request returns OK.
 */
package com.norritec.act_digital_circuit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import base.common.menu.MenuActions;
import base.common.util.FileShare;
import base.common.util.ScreenUtil;
import base.common.util.StoragePath;

import com.norritec.act_digital_circuit.act_7segment.Activity_7segment;
import com.norritec.act_digital_circuit.act_7segment_adv.Activity_7segment_adv;
import com.norritec.act_digital_circuit.act_adc.Activity_adc;
import com.norritec.act_digital_circuit.act_crc.Activity_crc;
import com.norritec.act_digital_circuit.act_dft.dft_table.Activity_dft_main;
import com.norritec.act_digital_circuit.act_dft.idft_table.Activity_idft_main;
import com.norritec.act_digital_circuit.act_die_per_wafer.Activity_die_per_wafer;
import com.norritec.act_digital_circuit.act_full_adder.Activity_full_adder;
import com.norritec.act_digital_circuit.act_half_adder.Activity_half_adder;
import com.norritec.act_digital_circuit.act_hamming.Activity_hamming;
import com.norritec.act_digital_circuit.act_huffman.Activity_huffman_main;
import com.norritec.act_digital_circuit.act_logic_gate.Activity_logic_gate;
import com.norritec.act_digital_circuit.act_min_boolean_fn.Activity_min_boolean_fn;
import com.norritec.act_digital_circuit.act_min_boolean_fn_ex.Activity_truetable_main;
import com.norritec.act_digital_circuit.act_number.Activity_number;
import com.norritec.act_digital_circuit.act_r_2r.Activity_r_2r;
import com.norritec.act_digital_circuit.sync_counter.Activity_sync_counter;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;
import com.norritec.group_ml.act_k_mean_clustering.Activity_k_mean_clustering;
import com.norritec.group_ml.act_knn2.Activity_knn2;
import com.norritec.group_ml.act_linear_regression.Activity_linear_regression;
import com.norritec.group_ml.act_logistic.Activity_logistic;
import com.norritec.group_ml.act_neural_network.Activity_nn2;

import java.util.ArrayList;

public class Activity_digital_main extends MyLangCompat {
    /**
     * Holds the activity itself, so context and this name the same object in every call below.
     */
    Context context = this;
    ListView listView;
    /**
     * Entries in display order, filled once by buildItems and read by both the adapter and the
     * click handler, so an index here must match the row position.
     */
    ArrayList<DigitalMainData> items = new ArrayList<DigitalMainData>();
    DigitalMainAdapter adapter = null;

    /**
     * Appends an entry with an empty file name; rows appear in the order entries are added.
     */
    public void addItem(boolean premium, int icon, String title, Class<?> activity) {
        items.add(new DigitalMainData(premium, icon, title, activity, ""));
    }

    /**
     * Same as addItem but also records a relative file name, such as "adder_half/half_adder.circ",
     * that travels with the entry to the opened screen.
     */
    public void addItemWithFile(boolean premium, int icon, String title, Class<?> activity, String filename) {
        items.add(new DigitalMainData(premium, icon, title, activity, filename));
    }

    public void initViews() {
        // Must run after setContentView, since the lookup searches the inflated layout.
        listView = findViewById(R.id.lv);
    }

    /**
     * Starts the file picker so the user can choose a file to share; the bundle values are the
     * picker's options, and its answer comes back to onActivityResult.
     */
    public void openFileManager() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 2);
        bundle.putString("FILTER", "*.*");
        bundle.putString("TITLE", getString(R.string.SELECT_A_FILE));
        // The picker's starting location comes from StoragePath.
        String def_fullname = StoragePath.getInstance().getDefaultPath(context, this);
        bundle.putString("DEF_FILE_OR_PATH", def_fullname);
        bundle.putInt("FLAG", 1);
        bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bundle.putString("APP_NAME", getString(R.string.app_name));
        bundle.putString("SDCARD_FOLDER", "EE_Calculator");
        intent.putExtras(bundle);
        // Request code 1000 is the value onActivityResult checks; changing one without the other
        // stops the picked file from being shared.
        startActivityForResult(intent, 1000);
    }

    public void openFile(String shared_fullname) {
        FileShare.shareFile(context, shared_fullname);

    }

    /**
     * The order here is the order of the rows. Entries with true as the first argument are flagged
     * premium: die per wafer and the five machine-learning playgrounds.
     */
    public void buildItems() {
        addItem(false, R.drawable.icon_number, getString(R.string.number_converter), Activity_number.class);
        addItem(false, R.drawable.icon_logic_gate, getString(R.string.logic_gates), Activity_logic_gate.class);
        addItem(false, R.drawable.icon_r_2r, getString(R.string.dac_sing_R_2R), Activity_r_2r.class);

        addItem(false, R.drawable.icon_adc, getString(R.string.adc), Activity_adc.class);
        addItem(false, R.drawable.icon_7segement, getString(R.string.segment_display_0_F), Activity_7segment.class);
        addItem(false, R.drawable.icon_7segement, getString(R.string.segment_display_any_patterns), Activity_7segment_adv.class);
        addItem(false, R.drawable.icon_min_boolean, getString(R.string.minimization_of_boolean_function), Activity_min_boolean_fn.class);

        addItemWithFile(false, R.drawable.icon_half_adder, getString(R.string.half_adder), Activity_half_adder.class, "adder_half/half_adder.circ");
        addItemWithFile(false, R.drawable.icon_full_adder, getString(R.string.full_adder), Activity_full_adder.class, "adder_full/full_adder.circ");

        addItem(false, R.drawable.icon_sync_counter, getString(R.string.synchronous_counter), Activity_sync_counter.class);
        addItem(false, R.drawable.icon_min_boolean, getString(R.string.minimization_true_table), Activity_truetable_main.class);

        addItem(false, R.drawable.icon_crc, getString(R.string.cyclic_redundancy_check), Activity_crc.class);
        addItem(false, R.drawable.icon_hamming, getString(R.string.hamming_7_4_code), Activity_hamming.class);
        addItem(false, R.drawable.icon_huffman, getString(R.string.huffman_coding), Activity_huffman_main.class);

        addItem(false, R.drawable.icon_dft, getString(R.string.discrete_fourier_transform), Activity_dft_main.class);
        addItem(false, R.drawable.icon_idft, getString(R.string.inverse_discrete_fourier_transform), Activity_idft_main.class);
        addItem(true, R.drawable.icon_die, getString(R.string.die_per_wafer), Activity_die_per_wafer.class);

        addItem(true, R.drawable.icon_linear_regression, context.getString(R.string.linear_regression), Activity_linear_regression.class);
        addItem(true, R.drawable.icon_nn, context.getString(R.string.neural_network_playground), Activity_nn2.class);
        addItem(true, R.drawable.icon_knn, context.getString(R.string.knn_playground), Activity_knn2.class);
        addItem(true, R.drawable.icon_logistic_regression, context.getString(R.string.logistic_playground), Activity_logistic.class);
        addItem(true, R.drawable.icon_kmean, context.getString(R.string.k_mean_clustering_playground), Activity_k_mean_clustering.class);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String sharefullname;
        // A null intent or a missing FILENAME extra becomes an empty string, so the length check
        // below never sees null.
        sharefullname = intent != null ? intent.getStringExtra("FILENAME") : null;
        if (sharefullname == null) sharefullname = "";
        // Only the picker request with a non-empty name is handled; a cancelled or any other
        // result does nothing.
        if (requestCode == 1000 && sharefullname.length() != 0) {
            switch (resultCode) {
                case RESULT_OK:
                    openFile(sharefullname);
                    break;
                case RESULT_CANCELED:
                default:
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_main);
        // lock to portrait unless the screen is at least 7 inches
        if (!(ScreenUtil.getScreenSizeInches(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.digital_tools));
        initViews();
        buildItems();
        // items must be fully built before the adapter is created and attached.
        adapter = new DigitalMainAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int i, long arg3) {
                // The tapped position indexes straight into items.
                DigitalMainData item = items.get(i);
                Intent intent = new Intent(context, item.activityClass);
                Bundle bundle = new Bundle();
                // The whole entry is passed, but only the fields written by
                // DigitalMainData.writeToParcel arrive; activityClass is not among them.
                bundle.putParcelable("DigitalMainData", item);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.menu_calculator, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_filemanager:
                MenuActions.openFileManager(context, this);
                break;
            case R.id.menu_share:
                MenuActions.shareApp(context);
                break;
            case R.id.menu_setting:
                MenuActions.openSettings(context);
                break;
            case R.id.menu_rate:
                MenuActions.rateApp(context);
                break;
            case R.id.menu_moreapp:
                MenuActions.showMoreApps(context);
                break;
            case R.id.menu_about:
                MenuActions.showAbout(context);
                break;
            // Share-file goes through this activity's own picker so the result returns to
            // onActivityResult here, unlike the file manager entry above.
            case R.id.menu_sharefile:
                openFileManager();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        // Reached only for the handled ids; any other id returns the superclass result instead.
        return true;
    }
}
