/*
 * Lists the math formula pages alphabetically and opens the tapped one in a web view. Outside
 * trial builds, onCreate first refreshes the unpacked pages with the same check, copy, optional
 * decrypt and unzip steps used by the main formula screen. That fills files/formula/ in app
 * storage. In trial builds, unpacking is skipped and openFormula passes the item's relative path
 * with html_src 0 rather than a full file path with html_src 2. app must be assigned in onCreate
 * before the unpack step or any tap, because both read its files path.
 */
package com.norritec.act_formula.Math_formula;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.formula.FormulaItem;
import app.formula2.FormulaListAdapter;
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
import java.util.Collections;
import java.util.Comparator;

public class Activity_math_formula extends MyLangCompat {
    Context context = this;
    public final String tag = "EECAL";
    Myapp app;
    ListView listView;
    /**
     * After buildFormulaList this list is in sorted order, and click positions index into it in
     * that order.
     */
    ArrayList<FormulaItem> formulaItems = new ArrayList<>();
    FormulaListAdapter adapter;

    public void initListView() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * Every entry is added with initNormal, so the pro check in openFormula finds nothing to block
     * unless initNormal marks items otherwise.
     */
    public void buildFormulaList() {
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.binomial_distribution), "formula/formula_math_binomial_expansion.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.complex_number), "formula/formula_math_complex.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.derivative), "formula/formula_math_derivative.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.exponent), "formula/formula_math_exponent.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.integral), "formula/formula_math_integral.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.logarithm), "formula/formula_math_logarithms.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.matrix), "formula/formula_math_matrix.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.probability), "formula/formula_math_probability.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.normal_distribution), "formula/formula_math_normal_distribution.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.quadratic_equation), "formula/formula_math_quadratic.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.trigonometry), "formula/formula_math_trigonometry.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.partial_derivative), "formula/formula_math_partial_derivative.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.euler_formula), "formula/formula_math_euler_formula.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.statistics), "formula/formula_math_statistics.htm"));
        formulaItems.add(new FormulaItem().initNormal(getString(R.string.differential_eqn), "formula/formula_math_differential_eqn.htm").setNewBadge(true));


        // Sorts by title, ignoring case, after all adds. New entries can go anywhere above,
        // because their row position comes from the title in the current language, not from
        // insertion order.
        Collections.sort(formulaItems, new Comparator<FormulaItem>() {
            @Override
            public int compare(FormulaItem lhs, FormulaItem rhs) {
                return lhs.title.compareToIgnoreCase(rhs.title);
            }

        });
    }

    /**
     * True when the stored version is outdated or the marker file named by the reversed string is
     * missing from the files folder. Either case forces a fresh unpack.
     */
    public boolean isFormulaDataMissing() {
        FormulaItem f = new FormulaItem();
        if (f.isFormulaOutdated(context)) return true;

        String ver_file = NumberParser2.reverse("piz.alumrof");
        String str_ver = app.getFilesPath() + "/" + ver_file;
        File f1 = new File(str_ver);
        if (f1.exists() == false) return true;
        return false;
    }

    /**
     * Skipped entirely when the data is current. Otherwise it copies the asset, decrypts it when
     * its extension matches the decoded value, then clears and refills files/formula/. The version
     * is saved last, so an interrupted run is retried on the next launch.
     */
    public void unpackFormulaData() {
        // No need to unpack, current data is good
        if (isFormulaDataMissing() == false)
            return;

        Log.d(tag, "c");

        //  get latest formula data
        String str_fm_zip = NumberParser2.reverse(new String("z") + new String("p") + ".alumrof/alumrof") + new String("p");
        String srv_chksum[] = new String[]{"REhI"};
        String fm_chksum = NumberParser2.getExtension(str_fm_zip);

        String str_cache = app.getFilesPath() + "/" + ShareUtil.getFileName(str_fm_zip);
        FileHelper.deleteFile(str_cache);
        ShareUtil.copyAssetToFile(context, str_fm_zip, str_cache);
        // Only a match between the asset extension and the decoded value sends the copy through
        // resolveZipFile; the decrypted path then replaces str_cache for unzipping.
        if (fm_chksum.compareToIgnoreCase(decodeWithKey(srv_chksum[0])) == 0)
        {
            String zipFileA = resolveZipFile(str_cache);
            FileHelper.deleteFile(str_cache);
            str_cache = zipFileA;
        }

        //  Start unzipping file and write version
        String str_formula = app.getFilesPath() + "/formula/";
        // Clearing the folder first keeps pages from an older unpack out of the new set.
        FileHelper.deleteDirectory(str_formula);
        ZipUtil.unzip(context, str_cache, str_formula, new String[]{}, false);
        FormulaItem f = new FormulaItem();
        f.saveVersion(context);

    }

    /**
     * Returns the path of the decrypted file that unpackFormulaData unzips next.
     */
    public String resolveZipFile(String str_cache) {
        ByteStreamDecryptor d = new ByteStreamDecryptor();
        String str_cache_out = buildZipPath(str_cache);

        FileHelper.deleteFile(str_cache_out);   //  delete old if any

        d.decryptFile(str_cache, str_cache_out);
        return str_cache_out;
    }

    /**
     * Reverses the built key and passes it with the encoded text to Base64Util.decodeXor; the
     * result is only compared with the asset extension.
     */
    public String decodeWithKey(String encoded) {
        String key = new String(new byte[]{'Y', 'O', 'U', 'R', '_', 'K', 'E', 'Y'});
        return (Base64Util.decodeXor(encoded, new StringBuilder(key).reverse().toString()));
    }

    /**
     * n is the clicked row and indexes the sorted list directly.
     */
    public void openFormula(int n) {
        FormulaItem item = formulaItems.get(n);

        if (LicenseCheck.isNotPro(app) && item.type == FormulaItem.TYPE_PRO) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), "It is available in the PRO version only");
            return;
        }

        Bundle bundle = new Bundle();
        // Trial builds skip unpacking in onCreate, so there is no extracted file to point at. The
        // bare relative description is sent with html_src 0 instead.
        if (LicenseCheck.isTrialBuild()) {
            bundle.putString("html", item.description);
            bundle.putInt("html_src", 0);
        } else {
            // Outside trial builds, the path resolves into the folder unpackFormulaData filled.
            String str_html = app.getFilesPath() + "/" + item.description;
            bundle.putInt("html_src", 2);
            bundle.putString("html", str_html);
        }
        bundle.putString("Title", item.title);
        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds the output path from the parent path, the extension-stripped file name and ".zip";
     * resolveZipFile writes the decrypted data there.
     */
    public String buildZipPath(String s) {
        String s2 = NumberParser2.getParentPath(s) + '/' + NumberParser2.removeExtension(NumberParser2.getFileName(s)) + ".zip";
        return s2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ee_math_formula);
        // Portrait is forced on screens reported under 7 inches.
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        setTitle(getString(R.string.math_formula));
        initListView();
        // Trial builds never unpack, matching the html_src 0 branch in openFormula.
        if (!LicenseCheck.isTrialBuild()) unpackFormulaData();
        buildFormulaList();
        adapter = new FormulaListAdapter(context, formulaItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                openFormula(pos);
            }
        });

    }
}
