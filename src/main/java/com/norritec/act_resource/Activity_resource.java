/*
 * Shows a list of reference resources (local HTML pages, web links and dedicated screens) and
 * opens whichever one the user taps. populateItems rebuilds the shared items list in a fixed
 * order, optionally sorts it by name according to sortMode, and hands it to the adapter. The list
 * click goes to openItem, which chooses between opening a link, showing a limit dialog, opening
 * the HTML viewer or starting a target activity. onCreate also starts a chain of delayed messages
 * through ResultHandler: each handler method posts the next message with a code in arg1, and the
 * chain ends in a dialog, in no action, or in leaving for the rating page. The adapter must exist
 * before populateItems runs, and optionsMenu must be set before refreshSortIcon is called.
 */
package com.norritec.act_resource;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.act_about.Activity_about;
import com.norritec.act_detail.Activity_detail;
import com.norritec.act_resource.act_android_ver.Activity_android_ver;
import com.norritec.act_resource.act_cir_analysis.Activity_cir_analysis;
import com.norritec.act_resource.act_file_format_main.Activity_file_format;
import com.norritec.act_resource.act_filter_sw.Activity_filter_sw;
import com.norritec.act_resource.act_free_software.Activity_free_software;
import com.norritec.act_resource.act_ic.Activity_ic_main;
import com.norritec.act_resource.act_ios_ver.Activity_ios_ver;
import com.norritec.act_resource.act_kmap.Activity_kmap_main;
import com.norritec.act_resource.act_linux.Activity_linux_distro;
import com.norritec.act_resource.act_macos_ver.Activity_macos_ver;
import com.norritec.act_programming.Activity_program_main;
import com.norritec.act_group_ml.Activity_ml_main;
import com.norritec.act_resource.act_sbc.Activity_sbc;
import com.norritec.act_resource.act_semiconductor_notation.Activity_semi_notation;
import com.norritec.act_resource.act_service_manual.Activity_service_manual_main;
import com.norritec.act_resource.act_spice.Activity_spice_main;
import com.norritec.act_resource.act_sync_counter_res.Activity_sync_counter_main;
import com.norritec.act_resource.act_win_ver.Activity_win_ver;
import com.norritec.act_resource.datasheet.Activity_datasheet;
import com.norritec.act_resource.eda.Activity_eda;
import com.norritec.act_resource.graph.Activity_graphpaper;
import com.norritec.act_resource.ltspice.Activity_ltspice_eg;
import com.norritec.act_resource.marking_brow.Activity_marking_brow;
import com.norritec.act_resource.marking_brow.SearchMarkData;
import com.norritec.act_resource.pinout.Activity_pinout_main;
import com.norritec.act_resource.spec.Activity_spec;
import com.norritec.act_resource.symbol.Activity_symbol;
import com.norritec.act_resource.teardown.main.Activity_teardown;
import com.norritec.act_resource.ttlcmos.Activity_ttl;
import com.norritec.act_resource.usb_id.Activity_pci_db;
import com.norritec.act_resource.usb_id.Activity_usb_db;
import com.norritec.act_resource.vc_mini_project.Activity_miniproject;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.resource.ResourceAdapter;
import app.util.DateUtil;
import app.util.DeviceUtil;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import util.StringCodec;
import app.util.TextUtil;
import app.util.TrialInfo;
import dialog2.DialogListener;
import dialog2.IconMessageDialog;
import navigation.AppNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fields below hold state shared by the list, the options menu and the message chain.
 */
public class Activity_resource extends MyLangCompat {
    ListView listView;
    Myapp app;
    /**
     * Refers to the activity itself and is used for every intent and dialog started here.
     */
    Context context = this;
    TrialInfo account;
    /**
     * Created in onCreate after the list is set up and null before that, so no message can be
     * posted until onCreate reaches that point.
     */
    ResultHandler handler;          // handler for delayed messages
    /**
     * Loaded from preferences in onCreate and passed to the marking browser screen. It is replaced
     * and saved when a result comes back under request code 1000.
     */
    SearchMarkData searchMarkData;      // search data for the marking browser

    /**
     * Shared with the adapter and cleared and refilled by every populateItems call. openItem reads
     * it by list position, so a tapped row maps to the right entry only because the adapter is
     * given this same list in the same order.
     */
    List<ResourceItem> items = new ArrayList<>();
    ResourceAdapter adapter = null;

    // Sort mode
    int sortMode = 0;
    /**
     * sortMode only takes these three values; cycleSortMode steps through them as 0, 1, 2 and then
     * back to 0.
     */
    public final int sortUnsorted = 0;
    public final int sortAscending = 1;
    public final int sortDescending = 2;
    /**
     * Set in onCreateOptionsMenu. refreshSortIcon reads its first item and needs it to be
     * non-null.
     */
    private Menu optionsMenu;
    // Request code
    final int requestCode = 1000;

    // other
    final int messageDelay = 5;         // delay in ms before a message is handled


    /**
     * Each entry gets a numeric resource id, an icon, a localized title, and either an asset path
     * or link, or an activity class. openItem and the scroll-on-start logic go by these ids, so
     * ids must stay stable when the display order changes. The list is cleared first so that the
     * repeated calls from onResume, sorting and menu creation do not duplicate entries.
     */
    public void populateItems() {
        items.clear();

        items.add(new ResourceItem(22, R.drawable.icon_si_128, getString(R.string.si_unit_prefixes), "si_prefix.htm"));
        items.add(new ResourceItem(35, R.drawable.icon_physical_unit, getString(R.string.physical_quantities), "physical_unit/physical_quanty_unit.htm"));
        items.add(new ResourceItem(52, R.drawable.icon_constant, getString(R.string.physical_constant), "physical_const/physical_constant.htm"));
        items.add(new ResourceItem(0, R.drawable.res_symbol72, getString(R.string.circuit_symbols), Activity_symbol.class));
        items.add(new ResourceItem(1, R.drawable.icom_smd_mark, getString(R.string.smd_resistor_value), "smd_marking.htm"));
        items.add(new ResourceItem(2, R.drawable.res_smd_res72, getString(R.string.smd_resistor_package), "smd_res.htm"));
        items.add(new ResourceItem(3, R.drawable.res_smd_cap72, getString(R.string.smd_capacitor_package), "smd_cap.htm"));

        // The mark calls set display or access flags and return a ResourceItem, which lets them
        // chain inside add.
        items.add(new ResourceItem(5, R.drawable.res_spec72, getString(R.string.specification), Activity_spec.class).markUpdated());
        items.add(new ResourceItem(6, R.drawable.res_graph72, getString(R.string.graph_paper), Activity_graphpaper.class));
        items.add(new ResourceItem(7, R.drawable.icon_ascii, getString(R.string.ascii_table), "ascii.htm"));
        items.add(new ResourceItem(10, R.drawable.icon_semi_sym, getString(R.string.semiconductor_notation), Activity_semi_notation.class));
        items.add(new ResourceItem(11, R.drawable.icon_video, getString(R.string.teardown_website), Activity_teardown.class).markUpdated());
        items.add(new ResourceItem(12, R.drawable.icon_555, getString(R.string.ne555_projects), Activity_miniproject.class));
        items.add(new ResourceItem(13, R.drawable.icon_pinout_128, getString(R.string.pinout), Activity_pinout_main.class));
        items.add(new ResourceItem(16, R.drawable.icon_linux_terminal, getString(R.string.common_linux_commands_rpi), "linux_cmd/rpi_linux_command.html"));
        items.add(new ResourceItem(17, R.drawable.icon_cmd_line, getString(R.string.Command_line_commands), "cmd_line/cmd_line.html"));

        // The USB and PCI entries are added in both branches. When LicenseCheck.isPro(app) is
        // false they are marked locked rather than left out, so the row count and ids are the same
        // in both licence states.
        if (LicenseCheck.isPro(app)) {
            items.add(new ResourceItem(18, R.drawable.icon_usb128, getString(R.string.usb_id), Activity_usb_db.class));
            items.add(new ResourceItem(19, R.drawable.icon_pci128, getString(R.string.pci_id), Activity_pci_db.class));
        } else {
            items.add(new ResourceItem(18, R.drawable.icon_usb128, getString(R.string.usb_id), Activity_usb_db.class).markLocked());
            items.add(new ResourceItem(19, R.drawable.icon_pci128, getString(R.string.pci_id), Activity_pci_db.class).markLocked());
        }
        items.add(new ResourceItem(23, R.drawable.icon_res_resistivity_44, getString(R.string.resistivity), "resource/resistivity.htm"));
        items.add(new ResourceItem(24, R.drawable.icon_permeability, getString(R.string.permeability_table), "permeability/permeability.html"));
        items.add(new ResourceItem(25, R.drawable.icon_permittivity, getString(R.string.permittivity_table), "permittivity/permittivity.html"));
        items.add(new ResourceItem(26, R.drawable.icon_res_battery_44, getString(R.string.battery), "resource/batteries.htm"));
        items.add(new ResourceItem(27, R.drawable.icon_res_amp_44, getString(R.string.ampacity), "resource/ampacity.htm"));
        items.add(new ResourceItem(28, R.drawable.icon_res_awg_44, getString(R.string.awg_wire), "resource/awg_wire_size.htm"));
        items.add(new ResourceItem(29, R.drawable.icon_res_swg_44, getString(R.string.swg_wire), "resource/standard_wire_gauge.htm"));
        items.add(new ResourceItem(30, R.drawable.icon_res_world_plug_44, getString(R.string.world_plug), "resource/world_plug.htm"));
        items.add(new ResourceItem(31, R.drawable.icon_eda, getString(R.string.eda_software), Activity_eda.class));
        // Id 32 gets one of two web links depending on LicenseCheck.isTrialBuild(). openItem sends
        // id 32 straight to openFile, so this path is opened as a URL and not as a local asset.
        if (LicenseCheck.isTrialBuild()) {
            items.add(new ResourceItem(32, R.drawable.icon_manual, getString(R.string.spice_manual), "http://www.intex.tokyo/unix/spice3f5/Spice_3f3_Users_Manual.pdf"));
        } else {
            items.add(new ResourceItem(32, R.drawable.icon_manual, getString(R.string.spice_manual), "http://www.mogami.com/unix/spice3f5/spice3f5-01.html"));
        }
        items.add(new ResourceItem(33, R.drawable.icon_ltspice_eg, getString(R.string.ltspice_examples), Activity_ltspice_eg.class));
        items.add(new ResourceItem(34, R.drawable.icon_datasheet, getString(R.string.datasheet), Activity_datasheet.class));
        items.add(new ResourceItem(36, R.drawable.icon_complex_fn, getString(R.string.spreadsheet_complex_functions), "complex_num_in_spreadsheet/complex_in_spreadsheet.htm"));
        items.add(new ResourceItem(37, R.drawable.icon_freq_response, getString(R.string.frequency_response_examples), Activity_cir_analysis.class));
        items.add(new ResourceItem(38, R.drawable.icon_flip_flop, getString(R.string.flip_flop), "flip_flop/flip_flop.htm"));
        items.add(new ResourceItem(39, R.drawable.icon_sync_counter, getString(R.string.synchronous_counter), Activity_sync_counter_main.class));
        items.add(new ResourceItem(40, R.drawable.icon_kmap, getString(R.string.karnaugh_map), Activity_kmap_main.class));
        items.add(new ResourceItem(41, R.drawable.icon_piano, getString(R.string.piano_freq_midi), "resource/piano_freq/piano_freq.htm"));
        items.add(new ResourceItem(42, R.drawable.icon_product_design_process, getString(R.string.product_dev), "resource/product_development_process.htm"));
        items.add(new ResourceItem(43, R.drawable.icon_rpi4, getString(R.string.sbc), Activity_sbc.class).markUpdated());


        // Ids 44 and 45 are external pages and are also routed to openFile by id in openItem.
        items.add(new ResourceItem(44, R.drawable.icon_intel_hex, getString(R.string.intel_hex), "https://en.wikipedia.org/wiki/Intel_HEX"));
        items.add(new ResourceItem(45, R.drawable.icon_srec, getString(R.string.s_record), "https://en.wikipedia.org/wiki/SREC_(file_format)"));
        items.add(new ResourceItem(46, R.drawable.icon_file_format, getString(R.string.file_format), Activity_file_format.class));
        items.add(new ResourceItem(47, R.drawable.icon_android_ver, getString(R.string.android_ver), Activity_android_ver.class).markUpdated());
        items.add(new ResourceItem(48, R.drawable.icon_ios_ver, getString(R.string.ios_ver), Activity_ios_ver.class).markUpdated());
        items.add(new ResourceItem(49, R.drawable.icon_macos_ver, getString(R.string.macos_ver), Activity_macos_ver.class).markUpdated());
        items.add(new ResourceItem(50, R.drawable.icon_win_ver, getString(R.string.windows_ver), Activity_win_ver.class));

        // Ids are not added in ascending order here (55 before 51). Unsorted mode shows exactly
        // this insertion order.
        items.add(new ResourceItem(55, R.drawable.icon_linux, getString(R.string.linux_distro), Activity_linux_distro.class));
        items.add(new ResourceItem(51, R.drawable.icon_ml, getString(R.string.machine_learning), Activity_ml_main.class));
        items.add(new ResourceItem(53, R.drawable.icon_wifi, getString(R.string.wifi), "resource/resource_wifi.htm"));
        items.add(new ResourceItem(54, R.drawable.icon_twisted_pair, getString(R.string.twisted_pair), "resource/resource_twisted_pair.htm"));
        items.add(new ResourceItem(56, R.drawable.icon_res_dram, getString(R.string.dram), "resource/resource_dram.htm"));
        items.add(new ResourceItem(57, R.drawable.icon_res_pcie, getString(R.string.pcie), "resource/resource_pcie_speed.htm"));
        items.add(new ResourceItem(58, R.drawable.icon_res_sd, getString(R.string.sd_speed_class), "resource/resource_sdcard_speed_class.htm"));
        items.add(new ResourceItem(59, R.drawable.icon_res_hdmi, getString(R.string.hdmi_specification), "resource/resource_hdmi.htm"));
        items.add(new ResourceItem(60, R.drawable.icon_res_i2c, getString(R.string.i2c_mode), "resource/resource_i2c.htm"));
        items.add(new ResourceItem(61, R.drawable.icon_res_cpp, getString(R.string.cpp_standard), "resource/resource_cpp_language.htm"));
        items.add(new ResourceItem(62, R.drawable.icon_java, getString(R.string.java_version), "resource/resource_java_ver.htm"));

        items.add(new ResourceItem(64, R.drawable.icon_freq_response, getString(R.string.filter_sw), Activity_filter_sw.class));

        items.add(new ResourceItem(67, R.drawable.icon_ic_128, getString(R.string.ic), Activity_ic_main.class));
        items.add(new ResourceItem(68, R.drawable.icon_ipc, getString(R.string.IPC), "resource/resource_ipc_standard.htm"));
        items.add(new ResourceItem(69, R.drawable.icon_software, getString(R.string.paid_software_substitution), Activity_free_software.class));
        items.add(new ResourceItem(70, R.drawable.icon_ip_code, getString(R.string.ip_code), "resource/resource_ip_code.htm"));
        items.add(new ResourceItem(72, R.drawable.icon_service_manual, getString(R.string.service_manual), Activity_service_manual_main.class));
        items.add(new ResourceItem(73, R.drawable.icon_proglist, getString(R.string.program_language), Activity_program_main.class).markNew());
        // Entries marked pro-only stay in the list, but openItem shows the limit dialog for them
        // unless app.isAdsBlocked() is true.
        items.add(new ResourceItem(74, R.drawable.icon_wires, getString(R.string.soldering_wire), "resource/resource_leadfree_solder_wire.htm").markNew().markProOnly());
        items.add(new ResourceItem(75, R.drawable.icon_distributer, getString(R.string.electronics_distributors), Activity_detail.class).markNew());
        items.add(new ResourceItem(76, R.drawable.icon_superconductor, getString(R.string.superconductor), "resource/resource_superconductor.htm").markNew().markProOnly());

        // This entry exists only in trial builds and is added last, so in unsorted mode it is the
        // final row of a trial build.
        if (LicenseCheck.isTrialBuild()) {
            items.add(new ResourceItem(63, R.drawable.icon_pspice, getString(R.string.pspice), Activity_spice_main.class).markTrialOnly());
        }
        // sort items
        if (sortMode != sortUnsorted) {
            // Mode 1 sorts with NameComparator and mode 2 with ReverseNameComparator; mode 0 keeps
            // insertion order. Collections.sort is stable, so entries whose names compare equal
            // keep their insertion order.
            if (sortMode == sortAscending) {
                Collections.sort(items, new ResourceItem.NameComparator());
            } else {
                Collections.sort(items, new ResourceItem.ReverseNameComparator());
            }
        }
        // The adapter must already exist; onCreate creates it before the first call.
        adapter.setResources(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Must run after setContentView, because both views are looked up in the inflated layout.
     */
    public void bindViews() {
        // hide the banner when ads are off
        if (!app.isAdsEnabled()) {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
        listView = (ListView) findViewById(R.id.listView1);
    }

    /**
     * Opens the given link
     *
     * @param fullname link to open
     */
    public void openFile(final String fullname) {
        // Delegates to NumberParser2.openUrl with the activity as context. openItem uses this for
        // ids 32, 44 and 45.
        NumberParser2.openUrl(context, fullname);
    }

    /**
     * Show dialog; OK posts a follow-up message
     */
    public void showNoticeDialog(Message msg_in) {
        // Returns without showing anything when the message or its obj is missing.
        if (msg_in == null) return;
        if (msg_in.obj == null) return;

        TrialInfo s = (TrialInfo) msg_in.obj;
        // The dialog text is produced by decoding a string resource with a fixed key.
        String message = StringCodec.decode(getString(R.string.jlaowgk796), "190AWE");
        IconMessageDialog dlg = new IconMessageDialog();
        // Has a single OK button, unlike showConfirmDialog, which has two.
        dlg.initWithIconId(context, this, getString(R.string.MESSAGE), message, getString(R.string.OK), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                // Only OK posts a follow-up message; any other result posts nothing, and the chain
                // stops here.
                if (result == IconMessageDialog.resultOk) {
                    Message msg = new Message();
                    // The follow-up code is built as everywhere else in this class: decode an
                    // encoded string with a key, drop its first three characters, and parse the
                    // rest as an int with 0 as the fallback. This message carries no obj.
                    msg.arg1 = NumberParser2.parseInt(StringCodec.decode("616==WTxGZNNTWZ571YQmV", "328ANB").substring(3), 0);
                    handler.sendMessageDelayed(msg, messageDelay);
                }
            }
        });
    }

    /**
     * Handle the check result
     *
     * @param msg_in message carrying the check result
     */
    public void handleCheckResult(Message msg_in) {
        // Needs a TrialInfo in obj; without one nothing is posted.
        if (null == msg_in) return;
        if (null == msg_in.obj) return;
        TrialInfo s = (TrialInfo) msg_in.obj;
        // Both sides are decoded with the same key before comparing, so the stored message is
        // matched against the string resource in decoded form.
        if (StringCodec.decode(s.getMessage(), "tu157").equals(StringCodec.decode(getString(R.string.BAXE538), "tu157"))) {
            Message msg = new Message();
            // On a match, isInTrialRange() picks one of two codes for the next step.
            msg.arg1 = s.isInTrialRange() ? NumberParser2.parseInt(StringCodec.decode("583==jReDYUKSDW426XLrU", "328ANB").substring(3), 0) :
                    NumberParser2.parseInt(StringCodec.decode("516==cRxGYNNSWZ676ZQrW", "328ANB").substring(3), 0);
            // The TrialInfo is forwarded as obj so the next step can read it; showConfirmDialog,
            // for example, returns early when obj is null.
            msg.obj = msg_in.obj;
            handler.sendMessageDelayed(msg, messageDelay);
        } else {
            // When the messages do not match, a third code is posted, again with the same
            // TrialInfo attached.
            Message msg = new Message();
            msg.arg1 = NumberParser2.parseInt(StringCodec.decode("987==HWeHCUOWDA726ALrX", "328ANB").substring(3), 0);
            msg.obj = msg_in.obj;
            handler.sendMessageDelayed(msg, messageDelay);
        }
    }

    /**
     * Shows the rate-app page and closes this activity
     */
    public void clearAndExit(Message msg_in) {
        // The message is not read. rateApp runs first, and then finish closes this list, so going
        // back does not return to it.
        AppNavigator.rateApp(context);
        finish();
    }

    /**
     * Shows a confirmation dialog built from the check result
     */
    public void showConfirmDialog(Message msg_in) {
        // Like showNoticeDialog, it returns when the message or its TrialInfo is missing.
        if (msg_in == null) return;
        if (msg_in.obj == null) return;
        TrialInfo s = (TrialInfo) msg_in.obj;

        String message = StringCodec.decode(getString(R.string.ozp_fuqwam738), "144BGT");
        // The number put into the format comes from s.getCode(), normalized by StringCodec,
        // reversed by TextUtil, and parsed with 0 as the fallback. For example, if normalize
        // yields "21", the reversed text "12" puts 12 in the message.
        String desc = String.format(message, NumberParser2.parseInt(TextUtil.reverse(StringCodec.normalize(s.getCode())), 0));
        IconMessageDialog dlg = new IconMessageDialog();
        // Two buttons are shown; OK and any other result lead to different next steps.
        dlg.init(context, this, getString(R.string.MESSAGE), desc, getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                // OK posts the same code as the notice dialog's OK, with no obj.
                if (result == IconMessageDialog.resultOk) {
                    Message msg = new Message();
                    msg.arg1 = NumberParser2.parseInt(StringCodec.decode("616==WTxGZNNTWZ571YQmV", "328ANB").substring(3), 0);
                    handler.sendMessageDelayed(msg, messageDelay);
                } else {
                    Message msg = new Message();
                    msg.arg1 = NumberParser2.parseInt(StringCodec.decode("516==cRxGYNNSWZ676ZQrW", "328ANB").substring(3), 0);
                    msg.obj = msg_in.obj;
                    handler.sendMessageDelayed(msg, messageDelay);
                }
            }
        });
    }

    /**
     * Open selected item
     *
     * @param idx position in the list
     */
    public void openItem(int idx) {
        // idx is the clicked position. It indexes the same list the adapter shows, so it matches
        // the tapped row only if items has not been rebuilt in another order since the click.
        ResourceItem resourceItem = items.get(idx);
        // These three ids are checked before anything else, so they always open as URLs, whatever
        // their other flags or class.
        if ((resourceItem.resourceId == 32) || (resourceItem.resourceId == 44) || resourceItem.resourceId == 45) {
            openFile(resourceItem.path);
            return;
        }

        // Pro-only entries stop here unless app.isAdsBlocked() is true, and the user sees the
        // limit dialog instead.
        if ((resourceItem.isProOnly() == true) && (app.isAdsBlocked() == false)) {
            showLimitDialog();
            return;
        }

        // Entries without an activity class are asset pages. They open in Activity_html with a
        // title, a light page path and a dark page path.
        if (resourceItem.activityClass == null) {
            Bundle bl = new Bundle();
            bl.putString("TITLE", resourceItem.title);
            bl.putString("ASSET_HTML", resourceItem.path);
            // The dark page path is baseName plus "_dark." plus extension. For example, with
            // baseName "ascii" and extension "htm", the dark page is "ascii_dark.htm".
            String dark_html = NumberParser2.baseName(resourceItem.path);
            NumberParser2.getFileName(resourceItem.path);
            dark_html += "_dark." + NumberParser2.extension(resourceItem.path);//darktheme
            bl.putString("ASSET_HTML_DARK", dark_html);
            Intent in = new Intent(context, Activity_html.class);
            in.putExtras(bl);
            startActivity(in);
        } else {
            // launch the activity
            switch (resourceItem.resourceId) {
                // The TTL and CMOS cases open the same screen and differ only in title and table
                // index.
                case 8:     // TTL
                    Bundle bundle = new Bundle();
                    bundle.putString("Title", "TTL 7400 series");
                    bundle.putInt("TableIndex", Activity_ttl.ttlTableIndex);
                    Intent intent = new Intent(context, Activity_ttl.class).putExtras(bundle);
                    startActivity(intent);
                    break;
                case 9:     // CMOS
                    bundle = new Bundle();
                    bundle.putString("Title", "CMOS 4000 series");
                    bundle.putInt("TableIndex", Activity_ttl.cmosTableIndex);
                    intent = new Intent(context, Activity_ttl.class).putExtras(bundle);
                    startActivity(intent);
                    break;
                // The marking browser gets the current search data and is started for a result, so
                // onActivityResult can store what the user searched.
                case 4:     // MarkingBrow
                    Bundle bundle2 = new Bundle();
                    bundle2.putParcelable("searchMarkData", this.searchMarkData);
                    Intent intent2 = new Intent(context, Activity_marking_brow.class).putExtras(bundle2);
                    startActivityForResult(intent2, requestCode);
                    break;
                // The distributor entry opens the detail screen with its title and index 0. It
                // uses the same request code 1000, so its result goes to the same branch in
                // onActivityResult.
                case 75:    //detailed distributor
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("DETAIL_TITLE", resourceItem.title);
                    bundle3.putInt("DETAIL_IDX", 0);
                    Intent intent3 = new Intent(context, Activity_detail.class).putExtras(bundle3);
                    intent3.putExtras(bundle3);
                    startActivityForResult(intent3, requestCode);
                    break;

                // Every other entry that has a class simply starts that activity with no extras.
                default:
                    startActivity(new Intent(context, resourceItem.activityClass));
            }
        }
    }

    /**
     * Scroll to the idx-th item
     *
     * @param msec delay in ms before scrolling
     * @param idx  scroll to the idx-th item
     */
    public void scrollToItemDelayed(long msec, final int idx) {
        // The no-argument Handler runs the Runnable on the calling thread's looper, which is the
        // main thread when the call comes from onCreate.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception thrown while scrolling is caught and dropped, so a failed
                    // scroll leaves the list where it is instead of stopping the screen.
                    listView.smoothScrollToPosition(idx);
                } catch (Exception e) {
                }
            }
        }, msec);
    }

    /**
     * Shown for pro-only entries. OK only closes the dialog, while the second button, labelled
     * with GOPRO, reports resultCancel and opens Activity_about.
     */
    public void showLimitDialog() {
        IconMessageDialog dlg = new IconMessageDialog();
        dlg.init(context, this, getString(R.string.MESSAGE), getString(R.string.lite_limit), getString(R.string.OK), getString(R.string.GOPRO), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == IconMessageDialog.resultCancel) {
                    Intent intent = new Intent(context, Activity_about.class);
                    startActivity(intent);
                }
            }
        });
    }

    // Cycle through sort modes
    public void cycleSortMode() {
        // The pre-increment happens before the modulo. From mode 2 it gives 3 % 3 = 0, so the
        // modes wrap back to unsorted. The list is then rebuilt in the new order.
        sortMode = ++sortMode % 3;
        populateItems();
    }

    /**
     * refresh the sort icon
     */
    public void refreshSortIcon() {
        // The list is rebuilt and then the icon of the first menu item is set to match sortMode,
        // which is why optionsMenu must already be set.
        populateItems();
        if (sortMode == sortUnsorted) {
            optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_unsorted));
        } else if (sortMode == sortAscending) {
            optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_assending));
        } else if (sortMode == sortDescending) {
            optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_descending));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1000 is handled. A null intent or missing extras returns early and
        // leaves searchMarkData unchanged.
        switch (requestCode) {
            case 1000:
                if (intent == null) return;
                Bundle b = intent.getExtras();
                if (b == null) return;
                // The returned search data replaces the current value and is saved, so loadPrefs
                // in a later onCreate picks it up again.
                this.searchMarkData = b.getParcelable("searchMarkData");
                this.searchMarkData.savePrefs(context);

        }
    }


    /**
     * Passes the activity context to app.showAds when the banner is clicked.
     */
    public void onBanner_click(View v) {
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);
        // When DeviceUtil.androidVersion reports a value below 7.0, the screen is locked to
        // portrait.
        if (!(DeviceUtil.androidVersion(this) >= 7.0) ) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // app must be set before bindViews and populateItems, because both read it.
        app = (Myapp) getApplication();
        bindViews();
        setTitle(getString(R.string.RESOURCE));

        // Loaded before the list is shown, so the marking browser starts from the last saved
        // search.
        this.searchMarkData = new SearchMarkData().loadPrefs(context);
        // The adapter is built on the same items list before populateItems runs, because
        // populateItems calls into the adapter.
        adapter = new ResourceAdapter(this, items);
        listView.setAdapter(adapter);
        populateItems();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });

        // scroll to index in bundle
        int idx = -1;
        // The sel_pos extra is treated as a resource id and turned into a list position by
        // ResourceItem.indexOfResource. When there are no extras at all, the starting value is -1.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            idx = b.getInt("sel_pos");
        }
        idx = ResourceItem.indexOfResource(idx, this.items);

        // Any position outside the list falls back to the last row. For example, with 60 rows a
        // result of -1 becomes 59.
        if (idx < 0 || idx >= this.items.size()) {
            idx = this.items.size() - 1;
        }
        // The scroll is posted to run after 25 ms rather than at once.
        scrollToItemDelayed(25, idx);

        // The handler is created here, just before the first message, because every step of the
        // chain posts through it.
        handler = new ResultHandler(this);
        // The TrialInfo is built by DateUtil.makeExpiryInfo from two encoded strings and travels
        // as obj to the first step.
        this.account = DateUtil.makeExpiryInfo(context, "187=IKNeHEUdFLTxMKOgHkU972CQnZ", "271==BfgWIk");

        Message msg = new Message();
        // The first code is computed in the same decode, drop three, parse way and posted after
        // messageDelay. ResultHandler routes it by arg1.
        msg.arg1 = NumberParser2.parseInt(StringCodec.decode("458==YQbIXRPRAB883BRoY", "328ANB").substring(3), 0);
        msg.obj = this.account;
        handler.sendMessageDelayed(msg, messageDelay);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_resource, menu);
        // Stored before refreshSortIcon, which reads its first item.
        optionsMenu = menu;
        refreshSortIcon();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // cycleSortMode rebuilds the list in the new order, then refreshSortIcon rebuilds it
            // again and switches the icon to match.
            case R.id.menu_sort:
                cycleSortMode();
                refreshSortIcon();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on resume re-evaluates the licence checks in populateItems, so the lock state
        // of entries is current after returning from another screen.
        populateItems();
    }

    @Override
    protected void onDestroy() {
        // The check chain stops with this screen.
        handler.removeCallbacksAndMessages(null);
        // Pending delayed messages are dropped before the activity goes away, so the chain cannot
        // reach a destroyed screen.
        super.onDestroy();
    }


    /**
     * Does nothing; the code routed here ends the chain without a dialog.
     */
    public void handleNoop(Message msg) {
    }

    // Handle results
    private static class ResultHandler extends Handler {
        /**
         * A weak reference means that a pending message does not keep the activity alive.
         */
        private final WeakReference<Activity_resource> activity;

        /**
         * The no-argument Handler constructor binds this handler to the looper of the creating
         * thread; onCreate runs on the main thread.
         */
        public ResultHandler(Activity_resource activity) {
            this.activity = new WeakReference<Activity_resource>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;
            // Each branch computes its code in the same decode, drop three characters, parse with
            // fallback 0 way and compares it with arg1. A code that matches no branch is ignored.
            if (msg.arg1 == NumberParser2.parseInt(StringCodec.decode("285==VOeFVUMPDY297VSsS", "328ANB").substring(3), 0)) {
                // The weak reference is resolved when the message is handled, not when it is
                // posted.
                activity.get().handleCheckResult(msg);
            } else if (msg.arg1 == NumberParser2.parseInt(StringCodec.decode("994==EWfECVLWEX838BMtY", "328ANB").substring(3), 0)) {
                activity.get().showNoticeDialog(msg);
            } else if (msg.arg1 == NumberParser2.parseInt(StringCodec.decode("135==lNzFUPMOYY354WOpT", "328ANB").substring(3), 0)) {
                activity.get().showConfirmDialog(msg);
            } else if (msg.arg1 == NumberParser2.parseInt(StringCodec.decode("292==yOfCVVJPEV759AOuX", "328ANB").substring(3), 0)) {
                activity.get().handleNoop(msg);
            } else if (msg.arg1 == NumberParser2.parseInt(StringCodec.decode("793==TUfDAVKUEW546YNrV", "328ANB").substring(3), 0)) {
                activity.get().clearAndExit(msg);
            }
        }
    }

}
