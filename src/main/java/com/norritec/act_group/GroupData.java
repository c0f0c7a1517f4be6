/*
 * Catalogues the app's calculator tools as GroupData entries and parcels them so lists can travel
 * between Android components. Each entry pairs a localized title and a drawable icon with the
 * activity class that opens it, plus feature flags. listForCategory maps the category numbers 0 to
 * 10 to one private builder each, and getCategoryTitle maps the same numbers to a heading, so the
 * two must stay in step. Entries are made with the constructor and then adjusted by chained with*
 * calls, which change and return the same object. Static helpers link a list to Google Play
 * Billing: buildProductQueries turns skus into product queries, applyProductDetails writes prices
 * back and applyPurchases marks bought entries, both finding entries through indexOfPurchase.
 */
package com.norritec.act_group;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.norritec.act_calculator.act_attenuator.Activity_pi_att;
import com.norritec.act_calculator.act_attenuator.Activity_t_att;
import com.norritec.act_calculator.act_bat_capacity.Activity_bat_capacity;
import com.norritec.act_calculator.act_cap_para_trace.Activity_cap_para_trace;
import com.norritec.act_calculator.act_cascade_noise_figure.Activity_cascade_noise_figure;
import com.norritec.act_calculator.act_ce_amp.Activity_ce_amp;
import com.norritec.act_calculator.act_cir_loop.Activity_cir_loop;
import com.norritec.act_calculator.act_coax.Activity_coax;
import com.norritec.act_calculator.act_coil_inductance.Activity_coil_inductance;
import com.norritec.act_calculator.act_decibel2.Activity_decibel2;
import com.norritec.act_calculator.act_impedance.Activity_reactance;
import com.norritec.act_calculator.act_ind_color_code.Activity_ind_color_code;
import com.norritec.act_calculator.act_lc_balun.Activity_lc_balun;
import com.norritec.act_calculator.act_led_cal.Activity_led_cal;
import com.norritec.act_calculator.act_pelvinia.Activity_pelvinia;
import com.norritec.act_calculator.act_ohm.Activity_ohm;
import com.norritec.act_calculator.act_ohm_complex.Activity_ohm_complex;
import com.norritec.act_calculator.act_galvarix.Activity_galvarix;
import com.norritec.act_calculator.act_osc.Activity_osc_main;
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
import com.norritec.act_calculator.act_rlc_resonant_circuit.Activity_rlc_resonant_circuit;
import com.norritec.act_calculator.act_rms.Activity_rms;
import com.norritec.act_calculator.act_signal_gen.wave_multtone.Activity_gen_multtone2;
import com.norritec.act_calculator.act_signal_gen.wave_saw.Activity_gen_saw;
import com.norritec.act_calculator.act_signal_gen.wave_sine.Activity_gen_sine;
import com.norritec.act_calculator.act_signal_gen.wave_sq.Activity_gen_sq;
import com.norritec.act_calculator.act_single_wire_ind.Activity_single_wire_ind;
import com.norritec.act_calculator.act_skin_depth.Activity_skin_depth;
import com.norritec.act_calculator.act_std_value.Activity_std_cap;
import com.norritec.act_calculator.act_std_value.Activity_std_ind;
import com.norritec.act_calculator.act_std_value.Activity_std_res;
import com.norritec.act_calculator.act_temp_cal.Activity_temp_cal;
import com.norritec.act_calculator.act_temp_coe.Activity_temp_coe;
import com.norritec.act_calculator.act_thermistor_beta.Activity_thermistor_beta;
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
import com.norritec.ee.tolerance.Activity_comp_value;
import com.norritec.act_calculator_adv.act_key_detection_adc.Activity_key_detection_adc;
import com.norritec.act_calculator_adv.act_mtbf.Activity_mtbf;
import com.norritec.act_calculator_adv.act_radar_range.Activity_radar_range;
import com.norritec.act_calculator_adv.act_reliability_graph.Activity_reliability_graph;
import com.norritec.act_calculator_adv.act_reliability_system.Activity_reliability_system;
import com.norritec.act_calculator_adv.act_two_port_network.Activity_two_port_network;
import com.norritec.act_calculator_adv.rlc_eq_circuit_main.Activity_rlc_eq_circuit_main;
import com.norritec.act_control_system_group.act_pole_zero.Activity_pole_zero;
import com.norritec.act_control_system_group.act_routh_hurwitz.Activity_routh_hurwitz;
import com.norritec.act_digital_circuit.act_7segment.Activity_7segment;
import com.norritec.act_digital_circuit.act_7segment_adv.Activity_7segment_adv;
import com.norritec.act_digital_circuit.act_adc.Activity_adc;
import com.norritec.act_digital_circuit.act_channel_cap.Activity_channel_cap_tab;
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
import com.norritec.act_math.act_complex_num.Activity_complex_norm;
import com.norritec.act_math.act_diagonal_main.Activity_diagonal_main;
import com.norritec.act_math.act_matrix5x5.Activity_matrix_nxn;
import com.norritec.act_math.act_matrix_eqn.Activity_system_eqn_5x5;
import com.norritec.act_math.markov_model.Activity_markov_model2x2;
import com.norritec.eecalculatorpro.R;
import com.norritec.group_control.act_1st_order.Activity_1st_order_system;
import com.norritec.group_control.act_2nd_order.Activity_2nd_order_system;
import com.norritec.group_control.act_bode.Activity_bode_main;
import com.norritec.group_control.act_pole_zero_to_pq.Activity_pole_zero_2_pq;
import com.norritec.group_converter_tool.Activity_angle_convert;
import com.norritec.group_converter_tool.Activity_cap_convert;
import com.norritec.group_converter_tool.Activity_ind_convert;
import com.norritec.act_calculator.act_converter.Activity_unit_converter;
import com.norritec.group_converter_tool.Activity_pressure_convert;
import com.norritec.group_converter_tool.Activity_res_convert;
import com.norritec.group_converter_tool.Activity_speed_convert;
import com.norritec.group_converter_tool.Activity_temp_converter;
import com.norritec.group_converter_tool.Activity_weight_convert;
import com.norritec.group_converter_tool.Actvitiy_latlng_converter;
import com.norritec.group_heat.act_heat_basic.Activity_heat_basic;
import com.norritec.group_heat.act_heat_conduction.Activity_heat_conduction;
import com.norritec.group_heat.act_heat_convection.Activity_heat_convection;
import com.norritec.group_heat.act_heat_radiation.Activity_heat_radiation;
import com.norritec.group_rf.act_dipole_ant.Activity_dipole_ant;
import com.norritec.group_rf.act_link_budget.Activity_link_budget;
import com.norritec.group_rf.act_yagi.Activity_yagi;
import com.norritec.inapp.IAPData;

import java.util.ArrayList;
import java.util.List;

/**
 * One menu entry with public, mutable fields; the billing helpers below change entries in place,
 * so every holder of the same object sees the change.
 */
public class GroupData implements Parcelable {
    /**
     * Identifies the entry within its own category list only; each builder starts again at 0, and
     * it is not the list position (basic tools place 44 to 46 right after 2).
     */
    public int groupId;
    /**
     * Drawable resource id for the entry's icon; several entries share one drawable.
     */
    public int iconRes;
    /**
     * Already resolved to the current locale's text when the list is built, because the builders
     * pass ctx.getString results rather than resource ids.
     */
    public String title;
    /**
     * The activity opened for this entry; writeToParcel does not write it, so an entry rebuilt
     * from a Parcel keeps the field's default of null.
     */
    public Class<?> activityClass = null;
    /**
     * False from both the field default and the constructor; only withAdvanced sets it.
     */
    public boolean advanced;
    /**
     * Billing data for the entry; no builder in this class assigns it, so entries from
     * listForCategory carry null here until it is assigned elsewhere.
     */
    public IAPData iapData;
    /**
     * Not set by any method here; its value comes from the Parcel constructor or from direct
     * assignment, and it is written and read with the other flags.
     */
    public boolean saved;
    /**
     * Set only by withPro; used on later entries of several lists, such as the 3x3 to 5x5 matrix
     * sizes.
     */
    public boolean pro;
    /**
     * Becomes true only through withCircuitFile, which also fills circuitFile, so the two are set
     * together for entries built here.
     */
    public boolean hasCircuitFile;
    public String circuitFile;
    public int subGroupId;     //sub-group shown when this item is opened, -1 if none
    public int subId;          //index passed to the item's activity, -1 if none
    /**
     * Set only by withExtra and read through isExtra; in these lists the Markov model entry is the
     * one that sets it.
     */
    public boolean extra;
    /**
     * Set only by withLite; every heat-transfer entry sets it.
     */
    public boolean lite;

    /**
     * Sets the four required fields and fixes the optional ones: circuitFile starts as an empty
     * string rather than null, and both sub ids start at -1, the "none" value that hasSubId tests.
     * Billing data stays null and the remaining flags false until with* calls or direct assignment
     * change them.
     */
    public GroupData(int groupId, int iconRes, String title, Class<?> activityClass) {
        this.groupId = groupId;
        this.iconRes = iconRes;
        this.title = title;
        this.activityClass = activityClass;
        this.advanced = false;
        this.circuitFile = "";
        this.subGroupId = -1;
        this.subId = -1;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel values carry no names,
     * so adding, removing or reordering a field on one side only would shift every later read onto
     * the wrong field.
     */
    public GroupData(Parcel parcel) {
        this.iconRes = parcel.readInt();
        this.title = parcel.readString();
        // Booleans travel as ints; only 1 reads back as true, and any other value reads as false.
        this.advanced = (1 == parcel.readInt());
        this.groupId = parcel.readInt();
        // The IAPData class loader lets the nested object be rebuilt; an iapData written as null
        // comes back as null, so the null checks in the billing helpers still apply after a round
        // trip.
        this.iapData = parcel.readParcelable(IAPData.class.getClassLoader());
        this.saved = (parcel.readInt() == 1);
        this.pro = (parcel.readInt() == 1);
        this.hasCircuitFile = (parcel.readInt() == 1);
        // The constructor's default empty string keeps this from being null for entries built in
        // this class.
        this.circuitFile = parcel.readString();
        this.subGroupId = parcel.readInt();
        this.subId = parcel.readInt();
        this.extra = (parcel.readInt() == 1);
        this.lite = (parcel.readInt() == 1);

    }

    /**
     * Android's Parcelable machinery looks this static field up by name; createFromParcel hands
     * the Parcel to the Parcel constructor, and newArray sizes arrays for typed array reads.
     */
    public static final Creator<GroupData> CREATOR = new Creator<GroupData>() {
        @Override
        public GroupData createFromParcel(Parcel in) {
            return new GroupData(in);
        }

        @Override
        public GroupData[] newArray(int size) {
            return new GroupData[size];
        }
    };

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract the Parcel constructor reads back: iconRes, title,
     * advanced, groupId, iapData, saved, pro, hasCircuitFile, circuitFile, subGroupId, subId,
     * extra, lite; for example, advanced true is written as 1 and read back as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(iconRes);
        dest.writeString(title);

        dest.writeInt(advanced ? 1 : 0);
        dest.writeInt(groupId);
        // The flags argument is passed on so the nested IAPData is written under the same flags as
        // this object.
        dest.writeParcelable(iapData, i);
        dest.writeInt(saved ? 1 : 0);
        dest.writeInt(pro ? 1 : 0);
        dest.writeInt(hasCircuitFile ? 1 : 0);
        dest.writeString(circuitFile);
        dest.writeInt(subGroupId);
        dest.writeInt(subId);
        dest.writeInt(extra ? 1 : 0);
        dest.writeInt(lite ? 1 : 0);
    }

    /**
     * Like the other with* methods, sets its field on this same object and returns it, so new
     * GroupData(...).withAdvanced().withPro() yields one entry with both flags set.
     */
    public GroupData withAdvanced() {
        advanced = true;
        return this;
    }

    public GroupData withLite() {
        lite = true;
        return this;
    }

    public GroupData withPro() {
        pro = true;
        return this;
    }

    /**
     * Scans the whole list without stopping at a match, so when two entries carry the same sku the
     * last index wins; for example, with matches at positions 2 and 5 it returns 5. Entries
     * without iapData are skipped, -1 means no match, and the result is a list position, not a
     * groupId. sku must not be null, because equals is called on it.
     */
    public static int indexOfPurchase(ArrayList<GroupData> list, String sku) {
        int idx = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).iapData != null) {
                if (sku.equals(list.get(i).iapData.sku)) {
                    idx = i;
                }
            }
        }
        return idx;

    }

    /**
     * Each call builds a fresh list, so callers can change it without affecting other lists.
     * Numbers 0 to 10 each select one builder; any other value, negative ones included, gives an
     * empty list. The same numbers index getCategoryTitle's array and appear as subGroupId values
     * 7 and 8 in buildMathTools.
     */
    public static ArrayList<GroupData> listForCategory(Context context, int category) {
        if (category == 0)
            return buildSignalTools(context);
        if (category == 1)
            return buildControlTools(context);
        if (category == 2)
            return buildAdvTools(context);
        if (category == 3)
            return buildBasicTools(context);
        if (category == 4)
            return buildDigitalTools(context);
        if (category == 5)
            return buildMathTools(context);
        if (category == 6)
            return buildRfTools(context);
        if (category == 7)
            return buildMatrixSizes(context);
        if (category == 8)
            return buildSimultaneousEqns(context);
        if (category == 9)
            return buildUnitConverters(context);
        if (category == 10)
            return buildHeatTools(context);
        return new ArrayList<>();
    }

    /**
     * Math tools use 7 and 8 here, which are the category numbers listForCategory assigns to the
     * matrix sizes list and the simultaneous equations list.
     */
    public GroupData withSubGroupId(int subGroupId) {
        this.subGroupId = subGroupId;
        return this;
    }

    /**
     * Both fields change together, so a true hasCircuitFile always comes with the given name; the
     * adder entries pass paths such as "adder_half/half_adder.circ".
     */
    public GroupData withCircuitFile(String filename) {
        this.hasCircuitFile = true;
        this.circuitFile = filename;
        return this;
    }

    /**
     * All eleven strings are resolved on every call before the range check. Array order must
     * mirror listForCategory: category 10 gives the group_heat string, while 11 or -1 falls
     * through to an empty string.
     */
    public static String getCategoryTitle(Context ctx, int category) {
        String[] titles = new String[]{
                ctx.getString(R.string.signals_and_systems),
                ctx.getString(R.string.control_system),
                ctx.getString(R.string.adv_tools),
                ctx.getString(R.string.basic_tools),
                ctx.getString(R.string.digital_tools),
                ctx.getString(R.string.math_tools),
                ctx.getString(R.string.rf),
                ctx.getString(R.string.matrix),
                ctx.getString(R.string.simultaneous_equations),
                ctx.getString(R.string.unit_converter),
                ctx.getString(R.string.group_heat),
        };
        if (category >= 0 && category < titles.length) {
            return titles[category];
        } else {
            return "";
        }
    }

    /**
     * Used by the matrix and equation lists, where four entries share one activity class and only
     * subId tells them apart.
     */
    public GroupData withSubId(int subId) {
        this.subId = subId;
        return this;
    }

    /**
     * -1 is the constructor default, so any other value counts as set, including 0.
     */
    public boolean hasSubId() {
        return (subId != -1);
    }

    /**
     * Marks the entry for isExtra; like the other with* methods it returns this for chaining.
     */
    public GroupData withExtra() {
        this.extra = true;
        return this;
    }

    public boolean isExtra() {
        return this.extra;

    }

    //======== private functions===========

    private static ArrayList<GroupData> buildSignalTools(Context ctx) {
        // Builds the four waveform generator entries with ids 0 to 3; list order is the order of
        // the add calls, and none sets a flag.
        ArrayList<GroupData> alist = new ArrayList<>();

        alist.clear();
        alist.add(new GroupData(0, R.drawable.icon_sine, ctx.getString(R.string.sine_wave_generator), Activity_gen_sine.class));
        alist.add(new GroupData(1, R.drawable.icon_sq, ctx.getString(R.string.square_wave_generator), Activity_gen_sq.class));
        alist.add(new GroupData(2, R.drawable.icon_saw, ctx.getString(R.string.sawtooth_wave_generator), Activity_gen_saw.class));
        alist.add(new GroupData(3, R.drawable.icon_multtone, ctx.getString(R.string.multi_tone_generator), Activity_gen_multtone2.class));

        return alist;
    }

    private static ArrayList<GroupData> buildControlTools(Context ctx) {
        // Ids jump from 1 to 4, so groupId is not the list position here; the four entries from id
        // 4 on are advanced, and the second-order system is also pro.
        ArrayList<GroupData> alist = new ArrayList<>();

        alist.clear();
        alist.add(new GroupData(0, R.drawable.icon_pole_zero, ctx.getString(R.string.poles_Zeros), Activity_pole_zero.class));
        alist.add(new GroupData(1, R.drawable.icon_routh, ctx.getString(R.string.routh_hurwitz), Activity_routh_hurwitz.class));
        alist.add(new GroupData(4, R.drawable.icon_1st_order_system, ctx.getString(R.string.first_order_system), Activity_1st_order_system.class).withAdvanced());
        alist.add(new GroupData(5, R.drawable.icon_2nd_order_system, ctx.getString(R.string.second_order_system), Activity_2nd_order_system.class).withAdvanced().withPro());
        alist.add(new GroupData(6, R.drawable.icon_pole_zero_2_pq, ctx.getString(R.string.poles_zeros_2_transfer_function), Activity_pole_zero_2_pq.class).withAdvanced());
        alist.add(new GroupData(7, R.drawable.icon_bode_plot, ctx.getString(R.string.bode_plot), Activity_bode_main.class).withAdvanced());
        return alist;
    }

    private static ArrayList<GroupData> buildAdvTools(Context ctx) {
        // Ids 0 to 19 match list positions; every entry from id 13 on is advanced, and ids 17 to
        // 19 are also pro.
        ArrayList<GroupData> alist = new ArrayList<>();

        alist.clear();
        alist.add(new GroupData(0, R.drawable.icon_wheatstone, ctx.getString(R.string.wheatstone_Bridge), Activity_wheatstone.class));
        alist.add(new GroupData(1, R.drawable.icon_track, ctx.getString(R.string.trace_width_calculator), Activity_trace_width.class));
        alist.add(new GroupData(2, R.drawable.icon_coil, ctx.getString(R.string.coil_inductance), Activity_coil_inductance.class));
        alist.add(new GroupData(3, R.drawable.icon_single_wire, ctx.getString(R.string.wire_Self_Inductance), Activity_single_wire_ind.class));
        alist.add(new GroupData(4, R.drawable.icon_coax, ctx.getString(R.string.coax_impedance), Activity_coax.class));
        alist.add(new GroupData(5, R.drawable.icon_twisted_pair, ctx.getString(R.string.twisted_pair_impedance), Activity_twisted_pair.class));
        alist.add(new GroupData(6, R.drawable.icon_cir_loop, ctx.getString(R.string.wire_loop_inductance), Activity_cir_loop.class));
        alist.add(new GroupData(7, R.drawable.icon_rect_loop, ctx.getString(R.string.rectangle_loop_inductance), Activity_rect_loop.class));
        alist.add(new GroupData(8, R.drawable.icon_heatsink, ctx.getString(R.string.power_dissipation), Activity_dissipation.class));
        alist.add(new GroupData(9, R.drawable.icon_cap_para_trace, ctx.getString(R.string.cap_para_trace), Activity_cap_para_trace.class));
        alist.add(new GroupData(10, R.drawable.icon_thermistor, ctx.getString(R.string.thermistor_beta_model), Activity_thermistor_beta.class));
        alist.add(new GroupData(11, R.drawable.icon_balun, ctx.getString(R.string.lc_balun), Activity_lc_balun.class));
        alist.add(new GroupData(12, R.drawable.icon_cascade_amp, ctx.getString(R.string.cascade_amp), Activity_cascade_noise_figure.class));
        alist.add((new GroupData(13, R.drawable.icon_equ_cir, ctx.getString(R.string.equ_circuit), Activity_rlc_eq_circuit_main.class)).withAdvanced());
        alist.add((new GroupData(14, R.drawable.icon_mtbf, ctx.getString(R.string.MTBF), Activity_mtbf.class)).withAdvanced());
        alist.add((new GroupData(15, R.drawable.icon_para_sys, ctx.getString(R.string.reliability_of_systems), Activity_reliability_system.class)).withAdvanced());
        alist.add((new GroupData(16, R.drawable.icon_reliability, ctx.getString(R.string.reliability_function), Activity_reliability_graph.class)).withAdvanced());
        alist.add((new GroupData(17, R.drawable.icon_two_port_network, ctx.getString(R.string.two_port_network), Activity_two_port_network.class)).withAdvanced().withPro());
        alist.add((new GroupData(18, R.drawable.icon_radar, ctx.getString(R.string.radar), Activity_radar_range.class)).withAdvanced().withPro());
        alist.add((new GroupData(19, R.drawable.icon_multikey, ctx.getString(R.string.multikey_adc), Activity_key_detection_adc.class)).withAdvanced().withPro());

        return alist;
    }


    private static ArrayList<GroupData> buildBasicTools(Context ctx) {
        // List order and groupId differ here: ids 44 to 46 follow id 2, and id 43 sits between 33
        // and 34, so code that looks entries up by groupId cannot assume their positions. The pro
        // entries are ids 17, 20, 21, 22 and 29.
        ArrayList<GroupData> alist = new ArrayList<>();

        alist.clear();
        alist.add(new GroupData(0, R.drawable.icon_res_colorcode, ctx.getString(R.string.resistor_color_code), Activity_res_color_code.class));
        alist.add(new GroupData(1, R.drawable.icon_ind_colorcode, ctx.getString(R.string.inductor_color_code), Activity_ind_color_code.class));
        alist.add(new GroupData(2, R.drawable.icon_comp_value, ctx.getString(R.string.component_value_range), Activity_comp_value.class));
        alist.add(new GroupData(44, R.drawable.icon_std_res, ctx.getString(R.string.standard_res_value), Activity_std_res.class));
        alist.add(new GroupData(45, R.drawable.icon_std_cap, ctx.getString(R.string.standard_cap_value), Activity_std_cap.class));
        alist.add(new GroupData(46, R.drawable.icon_std_ind, ctx.getString(R.string.standard_ind_value), Activity_std_ind.class));
        alist.add(new GroupData(3, R.drawable.icom_smd_mark, ctx.getString(R.string.smd_resistor_value), Activity_smd_res.class));
        alist.add((new GroupData(4, R.drawable.icom_smd_mark, ctx.getString(R.string.temp_coe_of_r), Activity_temp_coe.class)).withAdvanced());
        alist.add(new GroupData(5, R.drawable.icon_decibel, ctx.getString(R.string.decibel_dBm_dBu_dBV), Activity_decibel2.class));
        alist.add(new GroupData(6, R.drawable.icon_freq_time, ctx.getString(R.string.frequency_period_conversion), Activity_freq_time.class));
        alist.add(new GroupData(7, R.drawable.icon_freq_wavelength, ctx.getString(R.string.frequency_wavelength_conversion), Activity_freq_wavelength.class));
        alist.add(new GroupData(8, R.drawable.icon_parallel, ctx.getString(R.string.resistors_in_parallel), Activity_res_parallel_tab.class));
        alist.add(new GroupData(9, R.drawable.icon_series, ctx.getString(R.string.resistors_in_series), Activity_res_series_tab.class));
        alist.add(new GroupData(10, R.drawable.icon_parallel, ctx.getString(R.string.capacitors_in_parallel), Activity_cap_parallel_tab.class));
        alist.add(new GroupData(11, R.drawable.icon_series, ctx.getString(R.string.capacitors_in_series), Activity_cap_series_tab.class));
        alist.add(new GroupData(12, R.drawable.icon_parallel, ctx.getString(R.string.inductors_in_parallel), Activity_ind_parallel_tab.class));
        alist.add(new GroupData(13, R.drawable.icon_series, ctx.getString(R.string.inductors_in_series), Activity_ind_series_tab.class));
        alist.add(new GroupData(14, R.drawable.icon_r1r2, ctx.getString(R.string.ratio_R1_R2), Activity_ratio_tab.class));
        alist.add(new GroupData(15, R.drawable.icon_divider, ctx.getString(R.string.voltage_divider), Activity_voltage_divider_tab.class));
        alist.add((new GroupData(16, R.drawable.icon_ohm, ctx.getString(R.string.ohms_Law), Activity_ohm.class)));
        alist.add((new GroupData(17, R.drawable.icon_ohm, ctx.getString(R.string.ohms_law_complex), Activity_ohm_complex.class)).withPro());
        alist.add(new GroupData(18, R.drawable.icon_power_cal, ctx.getString(R.string.power_calculator), Activity_power_cal.class));
        alist.add(new GroupData(19, R.drawable.icon_delta_y, ctx.getString(R.string.Δ_Y_conversion_resistor), Activity_star_delta_res.class));
        alist.add(new GroupData(20, R.drawable.icon_delta_y, ctx.getString(R.string.Δ_Y_conversion_inductor), Activity_star_delta_ind.class).withPro());
        alist.add(new GroupData(21, R.drawable.icon_delta_y, ctx.getString(R.string.Δ_Y_conversion_capacitor), Activity_star_delta_cap.class).withPro());
        alist.add(new GroupData(22, R.drawable.icon_delta_y, ctx.getString(R.string.Δ_Y_conversion_COMPLEX), Activity_star_delta_complex.class).withPro());
        alist.add(new GroupData(23, R.drawable.icon_reactance, ctx.getString(R.string.reactance), Activity_reactance.class));
        alist.add(new GroupData(24, R.drawable.icon_rlc_impedance, ctx.getString(R.string.rlc_impedance), Activity_rlc_impedance2.class));
        alist.add(new GroupData(25, R.drawable.icon_rc_charging, ctx.getString(R.string.rc_time_constant), Activity_rc_time_tab.class));
        alist.add(new GroupData(26, R.drawable.icon_rc_filter, ctx.getString(R.string.rc_filter), Activity_rc_freq_tab.class));
        alist.add(new GroupData(27, R.drawable.icon_rl_filter, ctx.getString(R.string.rl_filter), Activity_RL_tab.class));
        alist.add(new GroupData(28, R.drawable.icon_lc_filter, ctx.getString(R.string.lc_circuit), Activity_LC_tab.class));
        alist.add(new GroupData(29, R.drawable.icon_rlc_resonate, ctx.getString(R.string.rlc_resonant_circuit), Activity_rlc_resonant_circuit.class).withPro());
        alist.add(new GroupData(30, R.drawable.icon_timer_monostable, ctx.getString(R.string.timer_555_monostable), Activity_timer_monostable_tab.class));
        alist.add(new GroupData(31, R.drawable.icon_timer_astable, ctx.getString(R.string.timer_555_astable), Activity_timer_astable_tab.class));
        alist.add(new GroupData(32, R.drawable.icon_battery128, ctx.getString(R.string.battery_capacity), Activity_bat_capacity.class));
        alist.add(new GroupData(33, R.drawable.icon_galvarix, ctx.getString(R.string.operational_Amplifier), Activity_galvarix.class));
        alist.add(new GroupData(43, R.drawable.icon_osc, ctx.getString(R.string.oscillator), Activity_osc_main.class).withAdvanced());
        alist.add(new GroupData(34, R.drawable.icon_led_cal, ctx.getString(R.string.led_calculator), Activity_led_cal.class));
        alist.add(new GroupData(35, R.drawable.icon_rms_cal, ctx.getString(R.string.rms_calculator), Activity_rms.class));
        alist.add(new GroupData(36, R.drawable.icon_range_cal, ctx.getString(R.string.range_calculator), Activity_range_cal.class));
        alist.add(new GroupData(37, R.drawable.icon_temp_cal, ctx.getString(R.string.temperature_calculator), Activity_temp_cal.class));
        alist.add(new GroupData(38, R.drawable.icon_transistor, ctx.getString(R.string.bjt_bias_voltage), Activity_ce_amp.class));
        alist.add(new GroupData(39, R.drawable.icon_reg_series, ctx.getString(R.string.Galvarix_series_voltage_regulator), Activity_reg_galvarix_tab.class));
        alist.add(new GroupData(40, R.drawable.icon_reg_3pin, ctx.getString(R.string.three_terminals_voltage_regulator), Activity_linear_tab.class));
        alist.add(new GroupData(41, R.drawable.icon_reg_shunt, ctx.getString(R.string.shunt_regulator), Activity_431_tab.class));
        alist.add(new GroupData(42, R.drawable.icon_transformer, ctx.getString(R.string.transformer), Activity_transformer.class));
        return alist;
    }

    private static ArrayList<GroupData> buildDigitalTools(Context ctx) {
        // Ids 0 to 17 match list positions; only the half adder and full adder entries carry a
        // circuit file.
        ArrayList<GroupData> alist = new ArrayList<>();
        alist.clear();
        alist.add(new GroupData(0, R.drawable.icon_number, ctx.getString(R.string.number_converter), Activity_number.class));
        alist.add(new GroupData(1, R.drawable.icon_logic_gate, ctx.getString(R.string.logic_gates), Activity_logic_gate.class));
        alist.add(new GroupData(2, R.drawable.icon_r_2r, ctx.getString(R.string.dac_sing_R_2R), Activity_r_2r.class));
        alist.add(new GroupData(3, R.drawable.icon_adc, ctx.getString(R.string.adc), Activity_adc.class));
        alist.add(new GroupData(4, R.drawable.icon_7segement, ctx.getString(R.string.segment_display_0_F), Activity_7segment.class));
        alist.add(new GroupData(5, R.drawable.icon_7segement, ctx.getString(R.string.segment_display_any_patterns), Activity_7segment_adv.class));
        alist.add(new GroupData(6, R.drawable.icon_min_boolean, ctx.getString(R.string.minimization_of_boolean_function), Activity_min_boolean_fn.class));
        alist.add((new GroupData(7, R.drawable.icon_half_adder, ctx.getString(R.string.half_adder), Activity_half_adder.class)).withCircuitFile("adder_half/half_adder.circ"));
        alist.add((new GroupData(8, R.drawable.icon_full_adder, ctx.getString(R.string.full_adder), Activity_full_adder.class)).withCircuitFile("adder_full/full_adder.circ"));
        alist.add(new GroupData(9, R.drawable.icon_sync_counter, ctx.getString(R.string.synchronous_counter), Activity_sync_counter.class));
        alist.add(new GroupData(10, R.drawable.icon_min_boolean, ctx.getString(R.string.minimization_true_table), Activity_truetable_main.class));
        alist.add(new GroupData(11, R.drawable.icon_crc, ctx.getString(R.string.cyclic_redundancy_check), Activity_crc.class));
        alist.add(new GroupData(12, R.drawable.icon_hamming, ctx.getString(R.string.hamming_7_4_code), Activity_hamming.class));
        alist.add(new GroupData(13, R.drawable.icon_huffman, ctx.getString(R.string.huffman_coding), Activity_huffman_main.class));
        alist.add(new GroupData(14, R.drawable.icon_dft, ctx.getString(R.string.discrete_fourier_transform), Activity_dft_main.class));
        alist.add(new GroupData(15, R.drawable.icon_idft, ctx.getString(R.string.inverse_discrete_fourier_transform), Activity_idft_main.class));
        alist.add(new GroupData(16, R.drawable.icon_die, ctx.getString(R.string.die_per_wafer), Activity_die_per_wafer.class));
        alist.add(new GroupData(17, R.drawable.icon_ch_cap, ctx.getString(R.string.channel_capacity), Activity_channel_cap_tab.class));

        return alist;
    }

    private static ArrayList<GroupData> buildHeatTools(Context ctx) {
        // Four heat-transfer entries, ids 0 to 3, each marked lite and none marked advanced or
        // pro.
        ArrayList<GroupData> alist = new ArrayList<>();
        alist.clear();
        alist.add((new GroupData(0, R.drawable.icon_pi_att, ctx.getString(R.string.group_heat_transfer), Activity_heat_basic.class).withLite()));
        alist.add((new GroupData(1, R.drawable.icon_pi_att, ctx.getString(R.string.heat_conduction), Activity_heat_conduction.class).withLite()));
        alist.add((new GroupData(2, R.drawable.icon_pi_att, ctx.getString(R.string.heat_convection), Activity_heat_convection.class).withLite()));
        alist.add((new GroupData(3, R.drawable.icon_pi_att, ctx.getString(R.string.heat_radiation), Activity_heat_radiation.class).withLite()));

        return alist;
    }

    private static ArrayList<GroupData> buildMathTools(Context ctx) {
        // Ids are 0, 3, 4, 7 and 9, not positions. Two entries open Activity_group instead of a
        // calculator and carry subGroupId 7 or 8, the category numbers of the matrix sizes and
        // simultaneous equations lists.
        ArrayList<GroupData> alist = new ArrayList<>();
        alist.clear();
        alist.add(new GroupData(0, R.drawable.icon_complex_num, ctx.getString(R.string.complex_number), Activity_complex_norm.class));
        alist.add((new GroupData(3, R.drawable.icon_complex_mat, ctx.getString(R.string.matrix), Activity_group.class)).withAdvanced().withSubGroupId(7));
        alist.add((new GroupData(4, R.drawable.icon_simultaneous_eqn, ctx.getString(R.string.simultaneous_equations), Activity_group.class)).withSubGroupId(8));
        // Combines advanced, pro and extra on one entry; each with* call sets a separate field, so
        // their order does not matter.
        alist.add((new GroupData(7, R.drawable.icon_markov_model, ctx.getString(R.string.markov_model_2_states), Activity_markov_model2x2.class)).withAdvanced().withPro().withExtra());
        alist.add((new GroupData(9, R.drawable.icon_diag_n, ctx.getString(R.string.eigen_diagonal_matrix), Activity_diagonal_main.class)).withAdvanced().withPro());

        return alist;
    }

    private static ArrayList<GroupData> buildSimultaneousEqns(Context ctx) {
        // All four entries open the same equation activity and differ only in subId, 2 to 5; the
        // first is free and the other three are pro.
        ArrayList<GroupData> alist = new ArrayList<>();
        alist.clear();
        alist.add((new GroupData(0, R.drawable.icon_eqn2, ctx.getString(R.string.system_equation2), Activity_system_eqn_5x5.class)).withSubId(2));
        alist.add((new GroupData(1, R.drawable.icon_eqn3, ctx.getString(R.string.system_equation3), Activity_system_eqn_5x5.class)).withPro().withSubId(3));
        alist.add((new GroupData(2, R.drawable.icon_eqn4, ctx.getString(R.string.system_equation4), Activity_system_eqn_5x5.class)).withPro().withSubId(4));
        alist.add((new GroupData(3, R.drawable.icon_eqn5, ctx.getString(R.string.system_equation5), Activity_system_eqn_5x5.class)).withPro().withSubId(5));

        return alist;
    }

    private static ArrayList<GroupData> buildMatrixSizes(Context ctx) {
        // Same pattern as the equation list: one matrix activity for all four entries, told apart
        // by subId 2 to 5, with every entry after the first marked pro.
        ArrayList<GroupData> alist = new ArrayList<>();
        alist.clear();

        alist.add((new GroupData(0, R.drawable.icon_complex_mat, ctx.getString(R.string.matrix2x2), Activity_matrix_nxn.class)).withSubId(2));
        alist.add((new GroupData(1, R.drawable.icon_complex_mat, ctx.getString(R.string.matrix3x3), Activity_matrix_nxn.class)).withPro().withSubId(3));
        alist.add((new GroupData(2, R.drawable.icon_complex_mat, ctx.getString(R.string.matrix4x4), Activity_matrix_nxn.class)).withPro().withSubId(4));
        alist.add((new GroupData(3, R.drawable.icon_complex_mat, ctx.getString(R.string.matrix5x5), Activity_matrix_nxn.class)).withPro().withSubId(5));
        return alist;
    }

    private static ArrayList<GroupData> buildRfTools(Context ctx) {
        // Ids 0 to 7 match list positions; the dipole antenna and link budget entries are pro, and
        // the Yagi-Uda entry is advanced only.
        ArrayList<GroupData> alist = new ArrayList<>();

        alist.clear();
        alist.add((new GroupData(0, R.drawable.icon_pi_att, ctx.getString(R.string.pi_pad_attenuator), Activity_pi_att.class)));
        alist.add((new GroupData(1, R.drawable.icon_t_att, ctx.getString(R.string.t_pad_attenuator), Activity_t_att.class)));
        alist.add((new GroupData(2, R.drawable.icon_vswr, ctx.getString(R.string.VSWR), Activity_vswr.class)));
        alist.add((new GroupData(3, R.drawable.icon_skin_depth, ctx.getString(R.string.skin_depth), Activity_skin_depth.class)));
        alist.add((new GroupData(4, R.drawable.icon_pelvinia, ctx.getString(R.string.pelvinia_crosstalk), Activity_pelvinia.class)));
        alist.add((new GroupData(5, R.drawable.icon_dipole_ant, ctx.getString(R.string.dipole_antenna), Activity_dipole_ant.class)).withPro());
        alist.add((new GroupData(6, R.drawable.icon_link_budget, ctx.getString(R.string.link_budget), Activity_link_budget.class)).withPro());
        alist.add((new GroupData(7, R.drawable.icon_yagi_antenna, ctx.getString(R.string.yagi_uda_antenna), Activity_yagi.class)).withAdvanced());
        return alist;
    }

    private static ArrayList<GroupData> buildUnitConverters(Context ctx) {
        // Some activities appear in two categories: the decibel activity has groupId 5 in basic
        // tools but 4 here, so the same screen can be reached under different ids. The temperature
        // title string is reused here with a different activity from the one in basic tools. Ids 9
        // and 10 are pro.
        ArrayList<GroupData> alist = new ArrayList<>();

        alist.clear();
        alist.add((new GroupData(0, R.drawable.icon_length_convert, ctx.getString(R.string.length_converter), Activity_unit_converter.class)));
        alist.add((new GroupData(1, R.drawable.icon_weight, ctx.getString(R.string.weight_converter), Activity_weight_convert.class)));
        alist.add((new GroupData(2, R.drawable.icon_speed, ctx.getString(R.string.speed_calculator), Activity_speed_convert.class)));
        alist.add(new GroupData(3, R.drawable.icon_temp, ctx.getString(R.string.temperature_calculator), Activity_temp_converter.class));
        alist.add(new GroupData(4, R.drawable.icon_decibel, ctx.getString(R.string.decibel_dBm_dBu_dBV), Activity_decibel2.class));
        alist.add(new GroupData(5, R.drawable.icon_angle_convert, ctx.getString(R.string.angle_calculator), Activity_angle_convert.class));
        alist.add(new GroupData(6, R.drawable.icon_std_res, ctx.getString(R.string.resistance_convert), Activity_res_convert.class));
        alist.add(new GroupData(7, R.drawable.icon_std_cap, ctx.getString(R.string.capacitance_convert), Activity_cap_convert.class));
        alist.add(new GroupData(8, R.drawable.icon_std_ind, ctx.getString(R.string.inductance_convert), Activity_ind_convert.class));
        alist.add(new GroupData(9, R.drawable.icon_pressure_convert, ctx.getString(R.string.pressure_calculator), Activity_pressure_convert.class).withPro());
        alist.add(new GroupData(10, R.drawable.icon_latlng_converter, ctx.getString(R.string.latlng_converter), Actvitiy_latlng_converter.class).withPro());

        return alist;
    }

    /**
     * Skips entries with no iapData or an empty sku and turns each remaining sku into an in-app
     * ("inapp") product query. Duplicate skus produce duplicate queries, and a list taken straight
     * from the builders yields an empty result because none of them sets iapData. A null sku
     * inside a present iapData would throw at the length check.
     */
    public static ArrayList<QueryProductDetailsParams.Product> buildProductQueries(ArrayList<GroupData> alist) {
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (int i = 0; i < alist.size(); i++) {
            GroupData data = alist.get(i);
            if (data.iapData == null) continue;
            if (data.iapData.sku.length() == 0) continue;
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(data.iapData.sku).setProductType("inapp").build());
        }
        return products;
    }

    /**
     * Walks detailsList in order and returns the first ProductDetails whose product id equals sku;
     * the list must not be null.
     */
    public static ProductDetails findDetailsBySku(String sku, List<ProductDetails> detailsList) {
        ProductDetails foundDetails = null;

        for (int i = 0; i < detailsList.size(); i++) {
            foundDetails = detailsList.get(i);
            if (foundDetails.getProductId().equals(sku)) return foundDetails;
        }
        return foundDetails;
    }

    /**
     * For each returned product, finds the entry holding its id through indexOfPurchase and
     * overwrites that entry's price. Products with no matching entry are ignored, and entries
     * missing from skuDetailsList keep their old price. Because indexOfPurchase returns the last
     * match, only one entry per sku is updated.
     */
    public static void applyProductDetails(List<ProductDetails> skuDetailsList, ArrayList<GroupData> alist) {
        for (int i = 0; i < skuDetailsList.size(); i++) {
            ProductDetails skudetails = skuDetailsList.get(i);
            String sku = skudetails.getProductId();
            // Reads the one-time purchase offer, so the details are expected to describe in-app
            // products, the type buildProductQueries asks for, and the price string comes already
            // formatted by the billing library.
            String price = skudetails.getOneTimePurchaseOfferDetails().getFormattedPrice();

            //update the price for specific sku
            int idx = GroupData.indexOfPurchase(alist, sku);
            if (idx != -1) {
                GroupData data = alist.get(idx);
                data.iapData.price = price;
                alist.set(idx, data);
            }
        }
    }

    public static void applyPurchases(ArrayList<GroupData> alist, List<Purchase> purchases) {
        // With no purchase list, the entries are left unchanged and only a debug message is
        // logged.
        if (purchases == null) {
            Log.d("EECAL", "set_buy: m_purchaseList=null");
            return;
        }


        // Mark the items whose first purchased product matches their sku as purchased
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            List<String> skus = purchase.getProducts();

            {
                // A purchase with no product ids is skipped, and any ids after the first are
                // ignored; for example, a purchase listing "s1" then "s2" never marks an entry
                // whose sku is "s2".
                if (skus.size() == 0) continue;
                int idx = indexOfPurchase(alist, skus.get(0));
                if (idx == -1) continue;

                //update purchased
                GroupData data = alist.get(idx);
                // Only ever sets true and never clears it, so an entry marked once stays purchased
                // on this object even if a later purchase list leaves it out.
                data.iapData.purchased = true;
                alist.set(idx, data);
            }
        }
    }


}
