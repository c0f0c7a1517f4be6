/*
 * Shows a sectioned list of electronics formula pages and opens the tapped one. onCreate must set
 * app first, because unpackFormulaData and openFormula both build paths from app.getFilesPath().
 * unpackFormulaData runs before the list is shown: when isFormulaDataMissing reports stale or
 * absent data, it copies a bundled asset into app storage. If the asset's extension matches a
 * decoded value, it decrypts the asset into a zip first, then unzips it under "formula/" and
 * records the version. Each item's description is a relative path under that same "formula/"
 * folder, so openFormula can hand a web view a file path.
 */
package com.norritec.act_formula;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_formula.Math_formula.Activity_math_formula;
import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.formula.FormulaAdapter;
import app.formula.FormulaItem;
import app.util.Base64Util;
import app.util.ByteStreamDecryptor;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.FileHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import app.util.ShareUtil;
import app.util.ZipUtil;

import java.io.File;
import java.util.ArrayList;

public class Activity_formula extends MyLangCompat {
    /**
     * Captured at construction and passed wherever a Context is needed; it refers to this
     * activity.
     */
    Context context = this;
    public final String tag = "EECAL";
    /**
     * Stays null until onCreate assigns it, so no method that reads app may run before that.
     */
    Myapp app;
    ListView listView;
    /**
     * Holds one entry per list row, in display order; openFormula indexes it by the clicked
     * position.
     */
    ArrayList<FormulaItem> formulaItems = new ArrayList<>();
    FormulaAdapter adapter;

    public void initListView() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * Appends every entry in a fixed order, so calling it twice would duplicate the list; onCreate
     * calls it once. setSection on an item starts a new heading group at that item. initPro marks
     * entries that openFormula blocks for non-pro users. setNewBadge(true) flags recent entries.
     */
    public void buildFormulaList() {
        // Must stay at index 0: openFormula treats position 0 as the math sub-list and ignores its
        // empty description. Inserting anything above it would change that.
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.math_formula), ""));
        // The description strings are paths relative to app.getFilesPath(), and they match the
        // "formula/" folder that unpackFormulaData fills.
        formulaItems.add(new FormulaItem().setSection(getString(R.string.basic)).initNormal(getString(R.string.resistor), "formula/formula_res.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.capacitor), "formula/formula_cap.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.inductor), "formula/formula_ind.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.diode), "formula/formula_diode.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.coil_inductance), "formula/formula_coil_inductance.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.Vrms), "formula/formula_rms.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.kvl), "formula/formula_kvl.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.kcl), "formula/formula_kcl.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.star_delta_converter), "formula/formula_star2delta.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.rc_charging_converter), "formula/formula_rc_charging.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.rc_filter), "formula/formula_rc_filter.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.rl_filter), "formula/formula_rl_filter.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.lc_circuit), "formula/formula_lc_circuit.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.series_rlc_impedance), "formula/formula_series_rlc.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.parallel_rlc_impedance), "formula/formula_parallel_rlc.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.monostable), "formula/formula_555_monostable.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.astable), "formula/formula_555_astable.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.ac_power), "formula/formula_ac_power.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.two_port_network), "formula/formula_two_port_network.htm"));
        formulaItems.add(new FormulaItem().setSection(getString(R.string.operational_amplifier)).initNormal(getString(R.string.inverting_amplifier), "formula/formula_galvarix_inv.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.non_inverting_amplifier), "formula/formula_galvarix_non_inv.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.differential_amplifier), "formula/formula_galvarix_diff.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.instrumentaton_amplifier), "formula/formula_galvarix_instrumentation.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.summing_amplifier), "formula/formula_galvarix_summing.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.differentiator_amplifier), "formula/formula_galvarix_differentiator.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.integrator_amplifier), "formula/formula_galvarix_integrator.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.negative_resistance), "formula/formula_galvarix_neg_resistance.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.active_inductor), "formula/formula_galvarix_impedance_converter.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.r_2r_DAC), "formula/formula_r_2r.htm"));
        formulaItems.add(new FormulaItem().initPro(getString(R.string.sallen_key_filter), "formula/formula_sallen.htm"));
        formulaItems.add(new FormulaItem().initPro(getString(R.string.twin_t_notch_filter), "formula/formula_notch.htm"));
        formulaItems.add(new FormulaItem().setSection(getString(R.string.feedback_system)).initNormal(getString(R.string.negative_feedback_system), "formula/formula_neg_feedback.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.pid_controller), "formula/formula_pid.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.kalman_filter), "formula/formula_control_kalman.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.mason_gain), "formula/formula_mason_gain.htm").setNewBadge(true));
        formulaItems.add(new FormulaItem().initPro(getString(R.string.formula_tf_to_state_space), "formula/formula_transfer_fn_to_state_space.htm").setNewBadge(true));
        formulaItems.add(new FormulaItem().initPro(getString(R.string.fomula_state_space_to_tf), "formula/formula_state_space_to_transfer_fn.htm").setNewBadge(true));
        formulaItems.add(new FormulaItem().setSection(getString(R.string.oscillator)).initNormal(getString(R.string.phase_shift_oscillator), "formula/formula_osc_phase_shift.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.wien_bridge_oscillator), "formula/formula_osc_wien.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.cytanex_oscillator), "formula/formula_cytanex.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.briravia_oscillator), "formula/formula_briravia.htm"));
        formulaItems.add(new FormulaItem().setSection(getString(R.string.attenuator)).initPro(getString(R.string.pi_pad_attenuator), "formula/formula_att_pi.htm"));
        formulaItems.add(new FormulaItem().initPro(getString(R.string.t_pad_attenuator), "formula/formula_att_tee.htm"));
        formulaItems.add(new FormulaItem().setSection(getString(R.string.digital)).initNormal(getString(R.string.boolean_algebra), "formula/formula_boolean_algebra.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.FIR), "formula/formula_fir.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.IIR), "formula/formula_iir.htm"));
        formulaItems.add(new FormulaItem().setSection(getString(R.string.machine_learning)).initNormal(getString(R.string.linear_regression), "formula/formula_ml_linear_regression.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.logistic_regression), "formula/formula_ml_logistic_regression_mult.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.neural_network), "formula/formula_ml_nn.htm"));
        formulaItems.add(new FormulaItem().setSection(getString(R.string.misc)).initPro(getString(R.string.maxwell_eqn), "formula/formula_maxwell.htm"));
        formulaItems.add(new FormulaItem().initPro(getString(R.string.pcb_etching), "formula/formula_etching.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.laplace_transform), "formula/formula_laplace_transform.htm").setNewBadge(true));
    }

    /**
     * Returns true when FormulaItem reports the stored version as outdated. It also returns true
     * when the marker file named by the reversed string is absent from the app files folder. Only
     * when both checks pass does unpackFormulaData skip its work.
     */
    public boolean isFormulaDataMissing() {
        FormulaItem f = new FormulaItem();
        // The version check runs first, so an outdated install is re-unpacked even if the marker
        // file is present.
        if (f.isFormulaOutdated(context)) return true;

        String ver_file = NumberParser2.reverse("piz.alumrof");
        String str_ver = app.getFilesPath() + "/" + ver_file;
        File f1 = new File(str_ver);
        if (f1.exists() == false)
            return true;
        return false;
    }

    /**
     * Deleting the old cache file and the whole "formula/" folder before writing means pages from
     * an earlier unpack never mix with the new set. saveVersion runs last, after unzip returns. If
     * this step is skipped, isFormulaDataMissing's version check keeps triggering on every launch.
     */
    public void unpackFormulaData() {
        // No need to unpack, current data is good
        if (isFormulaDataMissing() == false)
            return;

        Log.d(tag, "c");

        //  get latest formula data
        String str_fm_zip = NumberParser2.reverse(new String("z") + new String("p") + ".alumrof/alumrof") + new String("p");
        String srv_chksum[] = new String[]{"REhI"};
        // The extension of the asset path decides the branch. When it equals the decoded
        // srv_chksum value, ignoring case, the copy is decrypted before unzipping; otherwise the
        // copied file is unzipped as is.
        String fm_chksum = NumberParser2.getExtension(str_fm_zip);

        // The asset is copied under the same file name into the app files folder, because the
        // decryptor and unzipper work on file paths.
        String str_cache = app.getFilesPath() + "/" + ShareUtil.getFileName(str_fm_zip);
        FileHelper.deleteFile(str_cache);
        ShareUtil.copyAssetToFile(context, str_fm_zip, str_cache);
        if (fm_chksum.compareToIgnoreCase(decodeWithKey(srv_chksum[0])) == 0) {
            // resolveZipFile writes a separate output file, so the encrypted copy can be deleted
            // afterwards. str_cache is then repointed so the unzip step below reads the decrypted
            // file.
            String zipFileA = resolveZipFile(str_cache);
            FileHelper.deleteFile(str_cache);
            str_cache = zipFileA;
        }

        //  Start unzipping file and write version
        String str_formula = app.getFilesPath() + "/formula/";
        // Removes the previous extraction so the folder contains only what this archive holds.
        FileHelper.deleteDirectory(str_formula);
        // Extracts into files/formula/; the empty array is passed as the fourth argument and false
        // as the fifth.
        ZipUtil.unzip(context, str_cache, str_formula, new String[]{}, false);
        FormulaItem f = new FormulaItem();
        f.saveVersion(context);

    }

    /**
     * Any file left at the output path is removed first, then the input is decrypted into it. The
     * caller receives the path to unzip.
     */
    public String resolveZipFile(String str_cache) {
        ByteStreamDecryptor d = new ByteStreamDecryptor();
        String str_cache_out = buildZipPath(str_cache);

        FileHelper.deleteFile(str_cache_out);

        d.decryptFile(str_cache, str_cache_out);
        return str_cache_out;
    }

    /**
     * Builds the key from the byte array and reverses it, then hands it with the encoded text to
     * Base64Util.decodeXor. The result is only used for the extension comparison in
     * unpackFormulaData.
     */
    public String decodeWithKey(String encoded) {
        String key = new String(new byte[]{'Y', 'O', 'U', 'R', '_', 'K', 'E', 'Y'});
        return (Base64Util.decodeXor(encoded, new StringBuilder(key).reverse().toString()));
    }

    /**
     * n is the clicked list position and is used directly as an index into formulaItems, so it
     * relies on rows matching list order.
     */
    public void openFormula(int n) {
        FormulaItem item = formulaItems.get(n);

        // Pro-only entries are gated before any navigation; non-pro users get the rate dialog and
        // nothing opens.
        if (LicenseCheck.isNotPro(app) && item.type == FormulaItem.TYPE_PRO) {
            DialogHelper.showRateDialog(context, this, getString(R.string.lite_limit));
            return;
        }


        // Index 0 is the math entry, which opens its own list screen instead of a web page.
        if (n == 0) {
            Intent intent = new Intent(context, Activity_math_formula.class);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            // Joins the files folder with the item's relative path, giving the page inside the
            // unpacked "formula/" folder. html_src 2 is the value paired with such a file path
            // here.
            String str_html = app.getFilesPath() + "/" + item.description;
            bundle.putInt("html_src", 2);
            bundle.putString("html", str_html);
            bundle.putString("Title", item.title);
            Intent intent = new Intent(context, Activity_webview.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Builds a path from the parent path, the file name with its extension removed and a ".zip"
     * suffix. resolveZipFile writes its decrypted output to this path.
     */
    public String buildZipPath(String s) {
        String s2 = NumberParser2.getParentPath(s) + '/' + NumberParser2.removeExtension(NumberParser2.getFileName(s)) + ".zip";
        return s2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ee_formula);
        // Screens reported smaller than 7 inches are locked to portrait; larger ones keep the
        // default orientation.
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        setTitle(getString(R.string.Formula));
        initListView();
        // Runs before the list is attached, so the pages exist on disk before any row can be
        // tapped.
        unpackFormulaData();
        buildFormulaList();
        adapter = new FormulaAdapter(context, formulaItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                openFormula(pos);
            }
        });

    }
}
