/*
 * Builds the main menu of a collection of electronics calculators and launches the chosen one. On
 * creation it prepares an "EE_Calculator" folder on external storage, fills a list of entries,
 * shows them through CalculatorAdapter in a ListView, and opens an entry's activity when it is
 * tapped. Each entry carries a numeric id that is separate from its position, so a caller can pass
 * "sel_pos" in the intent extras to scroll to an entry by id. The options menu either hands work
 * to MenuHandler or opens a file picker with request code 1000, whose result comes back through
 * onActivityResult to onFileSelected, which shares the chosen file.
 */
package com.norritec.act_calculator.calculator.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import lib.common.menu.MenuHandler;
import lib.common.util.FileUtil;
import lib.common.util.FolderUtil;
import lib.common.util.PathSetting;
import base.common.util.ScreenUtil;

import com.norritec.act_calculator.act_attenuator.Activity_pi_att;
import com.norritec.act_calculator.act_attenuator.Activity_t_att;
import com.norritec.act_calculator.act_bat_capacity.Activity_bat_capacity;
import com.norritec.act_calculator.act_cap_para_trace.Activity_cap_para_trace;
import com.norritec.act_calculator.act_ce_amp.Activity_ce_amp;
import com.norritec.act_calculator.act_cir_loop.Activity_cir_loop;
import com.norritec.act_calculator.act_coax.Activity_coax;
import com.norritec.act_calculator.act_coil_inductance.Activity_coil_inductance;
import com.norritec.act_calculator.act_decibel2.Activity_decibel2;
import com.norritec.act_calculator.act_impedance.Activity_reactance;
import com.norritec.act_calculator.act_ind_color_code.Activity_ind_color_code;
import com.norritec.act_calculator.act_led_cal.Activity_led_cal;
import com.norritec.act_calculator.act_pelvinia.Activity_pelvinia;
import com.norritec.act_calculator.act_ohm.Activity_ohm;
import com.norritec.act_calculator.act_ohm_complex.Activity_ohm_complex;
import com.norritec.act_calculator.act_galvarix.Activity_galvarix;
import com.norritec.act_calculator.act_osc.Activity_osc_main;
import com.norritec.act_calculator.act_pole_zero.Activity_pole_zero;
import com.norritec.act_calculator.act_power_cal.Activity_power_cal;
import com.norritec.act_calculator.act_power_diss.Activity_dissipation;
import com.norritec.act_calculator.act_range_cal.Activity_range_cal;
import com.norritec.act_calculator.act_ratio_calculator.Activity_ratio_tab;
import com.norritec.act_calculator.act_rect_loop.Activity_rect_loop;
import com.norritec.act_calculator.act_regulator_galvarix.Activity_reg_galvarix_tab;
import com.norritec.act_calculator.act_regulator_shunt.Activity_431_tab;
import com.norritec.act_calculator.act_regulator_volt_3pin.Activity_linear_tab;
import com.norritec.act_calculator.act_res_color_code.Activity_res_color_code;
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Activity_rlc_impedance2;
import com.norritec.act_calculator.act_rms.Activity_rms;
import com.norritec.act_calculator.act_signal_gen.wave_multtone.Activity_gen_multtone2;
import com.norritec.act_calculator.act_signal_gen.wave_saw.Activity_gen_saw;
import com.norritec.act_calculator.act_signal_gen.wave_sine.Activity_gen_sine;
import com.norritec.act_calculator.act_signal_gen.wave_sq.Activity_gen_sq;
import com.norritec.act_calculator.act_single_wire_ind.Activity_single_wire_ind;
import com.norritec.act_calculator.act_skin_depth.Activity_skin_depth;
import com.norritec.act_calculator.act_temp_cal.Activity_temp_cal;
import com.norritec.act_calculator.act_temp_coe.Activity_temp_coe;
import com.norritec.act_calculator.act_trace_width.Activity_trace_width;
import com.norritec.act_calculator.act_transformer.Activity_transformer;
import com.norritec.act_calculator.act_twisted_pair.Activity_twisted_pair;
import com.norritec.act_calculator.act_voltage_divider.Activity_voltage_divider_tab;
import com.norritec.act_calculator.act_vswr.Activity_vswr;
import com.norritec.act_calculator.act_wheatstone.Activity_wheatstone;
import com.norritec.act_calculator.freq.Activity_freq_time;
import com.norritec.act_calculator.freq.Activity_freq_wavelength;
import com.norritec.act_calculator.lccircuit.freq.Activity_LC_tab;
import com.norritec.act_calculator.obvivo.freq.Activity_rc_freq_tab;
import com.norritec.act_calculator.obvivo.time.Activity_rc_time_tab;
import com.norritec.act_calculator.brilerio.freq.Activity_RL_tab;
import com.norritec.act_calculator.ser_para.cap.Activity_cap_parallel_tab;
import com.norritec.act_calculator.ser_para.cap.Activity_cap_series_tab;
import com.norritec.act_calculator.ser_para.ind.Activity_ind_parallel_tab;
import com.norritec.act_calculator.ser_para.ind.Activity_ind_series_tab;
import com.norritec.act_calculator.ser_para.res.Activity_res_parallel_tab;
import com.norritec.act_calculator.ser_para.res.Activity_res_series_tab;
import com.norritec.act_calculator.smd_res.Activity_smd_res;
import com.norritec.act_calculator.star_delta_cap.Activity_star_delta_cap;
import com.norritec.act_calculator.star_delta_complex.Activity_star_delta_complex;
import com.norritec.act_calculator.star_delta_ind.Activity_star_delta_ind;
import com.norritec.act_calculator.star_delta_res.Activity_star_delta_res;
import com.norritec.act_calculator.timer555.Activity_timer_astable_tab;
import com.norritec.act_calculator.timer555.Activity_timer_monostable_tab;
import com.norritec.act_calculator.tolerance.Activity_comp_value;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import java.util.ArrayList;

public class Activity_calculator_main extends MyLangCompat {
    /**
     * Captures the activity itself so the anonymous click listener and the intent builders can use
     * it without an outer-class reference.
     */
    Context context = this;
    ListView listView;
    /**
     * Insertion order is display order. A list position is used directly as an index here by the
     * click listener and by scrollToItemById, so this list must stay the same one handed to the
     * adapter.
     */
    ArrayList<CalculatorItem> items = new ArrayList<CalculatorItem>();
    /**
     * Stays null until onCreate creates the adapter over items.
     */
    CalculatorAdapter adapter = null;


    /**
     * Appends one entry to the end of items. The id is not tied to the position, and nothing
     * checks it for duplicates. For example, id 60 is added fifth and so sits at position 4.
     */
    public void addItem(int id, boolean newflag, int resId, String description, Class<?> child) {
        items.add(new CalculatorItem(id, newflag, resId, description, child));
    }

    /**
     * Binds the list view field. onCreate looks the same view up again before setting the adapter,
     * so the field is set either way.
     */
    public void initListView() {
        listView=findViewById(R.id.lv_calculator_main);
    }

    /**
     * Starts the picker screen with its settings packed as Bundle extras. The request code 1000
     * must match the check in onActivityResult, or the returned file is ignored.
     */
    public void openFileManager() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle b = new Bundle();
        b.putInt("TYPE", 2);
        b.putString("FILTER", "*.*");
        b.putString("TITLE", getString(R.string.SELECT_A_FILE));
        b.putString("DEF_FILE_OR_PATH", PathSetting.getInstance().getDefaultPath(context,this));
        b.putInt("FLAG", 1);
        b.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        b.putString("APP_NAME", getString(R.string.app_name));
        b.putString("SDCARD_FOLDER", "EE_Calculator");
        intent.putExtras(b);
        startActivityForResult(intent, 1000);
    }

    /**
     * Handle filename selected from file manager
     */
    public void onFileSelected(String filename) {
        // Passes the picked path straight to FileUtil.shareFile. It is reached only with a
        // non-empty name and RESULT_OK.
        FileUtil.shareFile(context, filename);
    }

    /**
     * The call order sets the display order, and the ids are not sequential. Ids 0–3 occupy
     * positions 0–3 and id 60 is at position 4. After that, ids 4–36 sit one place later than
     * their number, id 61 is at 38, ids 37–59 sit two places later, and id 62 is last at 62, for
     * 63 entries. Nothing clears items first, so each call appends a full duplicate set.
     */
    public void loadItems() {
        addItem(0, false, R.drawable.icon_res_colorcode, getString(R.string.resistor_color_code), Activity_res_color_code.class);
        addItem(1, false, R.drawable.icon_ind_colorcode, getString(R.string.inductor_color_code), Activity_ind_color_code.class);
        addItem(2, false, R.drawable.icon_comp_value, getString(R.string.component_value_range), Activity_comp_value.class);
        addItem(3, false, R.drawable.icom_smd_mark, getString(R.string.smd_resistor_value), Activity_smd_res.class);
        addItem(60, true, R.drawable.icom_smd_mark, getString(R.string.temp_coe_of_r), Activity_temp_coe.class);
        addItem(4, false, R.drawable.icon_decibel, getString(R.string.decibel_dBm_dBu_dBV), Activity_decibel2.class);

        addItem(5, false, R.drawable.icon_freq_time, getString(R.string.frequency_period_conversion), Activity_freq_time.class);
        addItem(6, false, R.drawable.icon_freq_wavelength, getString(R.string.frequency_wavelength_conversion), Activity_freq_wavelength.class);
        addItem(7, false, R.drawable.icon_parallel, getString(R.string.resistors_in_parallel), Activity_res_parallel_tab.class);
        addItem(8, false, R.drawable.icon_series, getString(R.string.resistors_in_series), Activity_res_series_tab.class);
        addItem(9, false, R.drawable.icon_parallel, getString(R.string.capacitors_in_parallel), Activity_cap_parallel_tab.class);
        addItem(10, false, R.drawable.icon_series, getString(R.string.capacitors_in_series), Activity_cap_series_tab.class);
        addItem(11, false, R.drawable.icon_parallel, getString(R.string.inductors_in_parallel), Activity_ind_parallel_tab.class);
        addItem(12, false, R.drawable.icon_series, getString(R.string.inductors_in_series), Activity_ind_series_tab.class);
        addItem(13, false, R.drawable.icon_r1r2, getString(R.string.ratio_R1_R2), Activity_ratio_tab.class);
        addItem(14, false, R.drawable.icon_divider, getString(R.string.voltage_divider), Activity_voltage_divider_tab.class);
        addItem(15, false, R.drawable.icon_ohm, getString(R.string.ohms_Law), Activity_ohm.class);
        addItem(16, false, R.drawable.icon_ohm, getString(R.string.ohms_law_complex), Activity_ohm_complex.class);
        addItem(17, false, R.drawable.icon_power_cal, getString(R.string.power_calculator), Activity_power_cal.class);
        addItem(18, false, R.drawable.icon_delta_y, getString(R.string.Δ_Y_conversion_resistor), Activity_star_delta_res.class);
        addItem(19, false, R.drawable.icon_delta_y, getString(R.string.Δ_Y_conversion_inductor), Activity_star_delta_ind.class);
        addItem(20, false, R.drawable.icon_delta_y, getString(R.string.Δ_Y_conversion_capacitor), Activity_star_delta_cap.class);
        addItem(21, false, R.drawable.icon_delta_y, getString(R.string.Δ_Y_conversion_COMPLEX), Activity_star_delta_complex.class);
        addItem(22, false, R.drawable.icon_reactance, getString(R.string.reactance), Activity_reactance.class);
        addItem(23, false, R.drawable.icon_rlc_impedance, getString(R.string.rlc_impedance), Activity_rlc_impedance2.class);

        addItem(24, false, R.drawable.icon_rc_charging, getString(R.string.rc_time_constant), Activity_rc_time_tab.class);
        addItem(25, false, R.drawable.icon_rc_filter, getString(R.string.rc_filter), Activity_rc_freq_tab.class);
        addItem(26, false, R.drawable.icon_rl_filter, getString(R.string.rl_filter), Activity_RL_tab.class);
        addItem(27, false, R.drawable.icon_lc_filter, getString(R.string.lc_circuit), Activity_LC_tab.class);
        addItem(28, false, R.drawable.icon_timer_monostable, getString(R.string.timer_555_monostable), Activity_timer_monostable_tab.class);
        addItem(29, false, R.drawable.icon_timer_astable, getString(R.string.timer_555_astable), Activity_timer_astable_tab.class);
        addItem(30, false, R.drawable.icon_pi_att, getString(R.string.pi_pad_attenuator), Activity_pi_att.class);
        addItem(31, false, R.drawable.icon_t_att, getString(R.string.t_pad_attenuator), Activity_t_att.class);
        addItem(32, false, R.drawable.icon_wheatstone, getString(R.string.wheatstone_Bridge), Activity_wheatstone.class);

        addItem(33, false, R.drawable.icon_track, getString(R.string.trace_width_calculator), Activity_trace_width.class);
        addItem(34, false, R.drawable.icon_coil, getString(R.string.coil_inductance), Activity_coil_inductance.class);
        addItem(35, false, R.drawable.icon_battery128, getString(R.string.battery_capacity), Activity_bat_capacity.class);
        addItem(36, false, R.drawable.icon_galvarix, getString(R.string.operational_Amplifier), Activity_galvarix.class);
        addItem(61, true, R.drawable.icon_osc, getString(R.string.oscillator), Activity_osc_main.class);
        addItem(37, false, R.drawable.icon_led_cal, getString(R.string.led_calculator), Activity_led_cal.class);
        addItem(38, false, R.drawable.icon_rms_cal, getString(R.string.rms_calculator), Activity_rms.class);
        addItem(39, false, R.drawable.icon_range_cal, getString(R.string.range_calculator), Activity_range_cal.class);
        addItem(40, false, R.drawable.icon_temp_cal, getString(R.string.temperature_calculator), Activity_temp_cal.class);
        addItem(41, false, R.drawable.icon_pole_zero, getString(R.string.poles_Zeros), Activity_pole_zero.class);
        addItem(42, false, R.drawable.icon_transistor, getString(R.string.bjt_bias_voltage), Activity_ce_amp.class);

        addItem(43, false, R.drawable.icon_reg_series, getString(R.string.Galvarix_series_voltage_regulator), Activity_reg_galvarix_tab.class);
        addItem(44, false, R.drawable.icon_reg_3pin, getString(R.string.three_terminals_voltage_regulator), Activity_linear_tab.class);
        addItem(45, false, R.drawable.icon_reg_shunt, getString(R.string.shunt_regulator), Activity_431_tab.class);
        addItem(46, false, R.drawable.icon_vswr, getString(R.string.VSWR), Activity_vswr.class);
        addItem(47, false, R.drawable.icon_skin_depth, getString(R.string.skin_depth), Activity_skin_depth.class);
        addItem(48, false, R.drawable.icon_single_wire, getString(R.string.wire_Self_Inductance), Activity_single_wire_ind.class);
        addItem(49, false, R.drawable.icon_coax, getString(R.string.coax_impedance), Activity_coax.class);
        addItem(50, false, R.drawable.icon_twisted_pair, getString(R.string.twisted_pair_impedance), Activity_twisted_pair.class);
        addItem(51, false, R.drawable.icon_cir_loop, getString(R.string.wire_loop_inductance), Activity_cir_loop.class);
        addItem(52, false, R.drawable.icon_rect_loop, getString(R.string.rectangle_loop_inductance), Activity_rect_loop.class);

        addItem(53, false, R.drawable.icon_pelvinia, getString(R.string.pelvinia_crosstalk), Activity_pelvinia.class);
        addItem(54, false, R.drawable.icon_heatsink, getString(R.string.power_dissipation), Activity_dissipation.class);
        addItem(55, false, R.drawable.icon_sine, getString(R.string.sine_wave_generator), Activity_gen_sine.class);
        addItem(56, false, R.drawable.icon_sq, getString(R.string.square_wave_generator), Activity_gen_sq.class);
        addItem(57, false, R.drawable.icon_saw, getString(R.string.sawtooth_wave_generator), Activity_gen_saw.class);
        addItem(58, false, R.drawable.icon_multtone, getString(R.string.multi_tone_generator), Activity_gen_multtone2.class);
        addItem(59, false, R.drawable.icon_transformer, getString(R.string.transformer), Activity_transformer.class);
        addItem(62,true, R.drawable.icon_cap_para_trace, getString(R.string.cap_para_trace), Activity_cap_para_trace.class);
    }

    /**
     * new Handler() with no argument binds to the calling thread's looper. Here that is the main
     * thread, from onCreate, so the Runnable runs on the UI thread after tick milliseconds.
     */
    public void smoothScrollDelayed(long tick, final int pos) {
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception thrown by the scroll is caught and discarded, so a failed scroll
                // leaves the list where it was.
                try {
                    listView.smoothScrollToPosition(pos);
                } catch (Exception ex) {
                }
            }
        }, tick);
    }

    /**
     * Scroll to one item by item ID
     *
     * @param id Begin with 0
     */
    public void scrollToItemById(int id) {
        // Defaults to position 0 when no entry has the id, so an unknown id scrolls to the top.
        int pos = 0;

        // The loop does not stop at a match, so if ids repeated, the last matching position would
        // win. Example: id 61 matches at index 38, and 38 is passed on.
        for (int i = 0; i < items.size(); i++) {
            if (id == items.get(i).id) {
                pos = i;
            }
        }

        // Posting with a 25 ms delay means the scroll runs after onCreate has returned and the
        // adapter is attached, not inline.
        smoothScrollDelayed(25, pos);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String filename;

        // A null intent or a missing "FILENAME" extra both become an empty string, so the length
        // test below needs no null check.
        filename = (data != null) ? data.getStringExtra("FILENAME") : null;
        if (filename == null) filename = "";
        // Only the picker's request code 1000 is handled here. Results for other request codes
        // fall through with no action.
        if (requestCode == 1000) {
            if ((filename.length() != 0) && (resultCode == RESULT_OK)) {
                onFileSelected(filename);
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_main);

        // Screens smaller than 7 inches are locked to portrait. Screens of 7 inches or more keep
        // the default orientation behavior.
        if (!(ScreenUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.basic_tools));
        initListView();
        // The folder is created only when storage reports available, but the media scan below runs
        // either way.
        if (FolderUtil.isStorageAvailable()) {
            FolderUtil.createFolder("EE_Calculator");
        }
        // Both paths are built from the external storage root plus the same "EE_Calculator" folder
        // name that was used for createFolder.
        String folder = Environment.getExternalStorageDirectory().toString() + "/EE_Calculator";
        String cfg_file = Environment.getExternalStorageDirectory().toString() + "/EE_Calculator/config.txt";
        // Hands the folder and its config.txt path to FileUtil.scanFiles together in one array.
        FileUtil.scanFiles(context, new String[]{folder, cfg_file});

        // Items are loaded before the adapter is built, so the adapter receives the full list.
        loadItems();
        listView = (ListView) findViewById(R.id.lv_calculator_main);
        adapter = new CalculatorAdapter(this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CalculatorItem item;

                // The clicked position indexes items directly, because the adapter was built over
                // this same list. Each entry's activityClass becomes the explicit intent target.
                item = items.get(position);
                Intent intent = new Intent(context, item.activityClass);
                startActivity(intent);
            }
        });

        // The extras are present only when the launching intent carried any.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Bundle.getInt returns 0 when "sel_pos" is absent, which scrolls to id 0 at position
            // 0. A value of 4 scrolls to position 5, because id 60 sits before it.
            int sel_pos = b.getInt("sel_pos");
            scrollToItemById(sel_pos);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calculator, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each recognised id is handled in the switch and ends with true below. Unrecognised ids
        // return whatever the superclass decides.
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_sharefile:
                // Opens this class's own picker to choose a file to share, unlike
                // menu_filemanager, which delegates to MenuHandler.
                openFileManager();
                break;
            case R.id.menu_share:
                // The share, rate, settings, about and more-apps entries each pass only the
                // context, while the file manager entry below also passes the activity.
                MenuHandler.shareApp(context);
                break;

            case R.id.menu_rate:
                MenuHandler.rateApp(context);
                break;
            case R.id.menu_filemanager:
                MenuHandler.openFileManager(context, this);
                break;
            case R.id.menu_setting:
                MenuHandler.openSettings(context);
                break;
            case R.id.menu_about:
                MenuHandler.showAbout(context);
                break;
            case R.id.menu_moreapp:
                MenuHandler.showMoreApps(context);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Reached only by the handled cases, after their break, to mark the menu event as
        // consumed.
        return true;
    }
}
