/*
 * Shows a fixed list of eight programming-reference entries in a ListView through ProgramAdapter.
 * A tapped row's position indexes straight into items. An entry flagged as pro opens only when
 * app.isAdsBlocked() is true, and otherwise shows an upgrade dialog. An entry either starts its
 * own activity class or, when it has no target class, opens Activity_html with its description as
 * the asset HTML path plus a "_dark" variant of that path.
 */
package com.norritec.act_programming;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_about.Activity_about;
import com.norritec.act_programming.act_fortran.Activity_lang_fortran_main;
import com.norritec.act_programming.arduino_lang_ref.Activity_arduino_fn;
import com.norritec.act_programming.asm_8051.Activity_asm_8051_main;
import com.norritec.act_programming.lang_octave.Activity_lang_octave_main;
import com.norritec.act_programming.lang_rust.Activity_lang_rust;
import com.norritec.act_resource.Activity_html;
import com.norritec.act_resource.lang_c.Activity_langc_main;
import com.norritec.act_resource.lang_python.Activity_lang_py_main;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.ArrayList;
import java.util.List;

import app.program.ProgramAdapter;
import app.program.ProgramItem;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;

public class Activity_program_main extends MyLangCompat {
    final String TAG = "EECAL";
    Myapp app;
    Context context = this;
    /**
     * The list order is the row order. The adapter and onItemSelected share this list, so the
     * positions must match.
     */
    List<ProgramItem> items = new ArrayList<>();
    ProgramAdapter adapter = null;

    public void initViews() {
    }

    /**
     * The list is cleared first so that repeated calls do not add duplicates. The first argument
     * of each ProgramItem counts 0 to 7 in list order, and only entry 1 is given an HTML path in
     * place of an activity class.
     */
    public void initItems() {
        items.clear();
        items.add(new ProgramItem(
                0,
                R.drawable.icon_8051_asm,
                getString(R.string.asm8051),
                Activity_asm_8051_main.class
        ));

        items.add(new ProgramItem(
                1,
                R.drawable.icon_avr_asm,
                getString(R.string.asmavr),
                "asm_avr/avr_instruction.html"
        ));

        items.add(new ProgramItem(
                2,
                R.drawable.icon_arduino_uno128,
                getString(R.string.arduino_lang_ref),
                Activity_arduino_fn.class
        ));

        items.add(new ProgramItem(
                3,
                R.drawable.icon_langc,
                getString(R.string.c_language),
                Activity_langc_main.class
        ));

        items.add(new ProgramItem(
                4,
                R.drawable.icon_python_lang,
                getString(R.string.python_language),
                Activity_lang_py_main.class
        ));
        items.add(new ProgramItem(
                5,
                R.drawable.icon_lang_octave,
                getString(R.string.octave_language),
                Activity_lang_octave_main.class
        ));
        items.add(new ProgramItem(
                6,
                R.drawable.icon_fortran,
                getString(R.string.fortran_language),
                Activity_lang_fortran_main.class
        ));

        items.add(new ProgramItem(
                7,
                R.drawable.icon_lang_rust,
                getString(R.string.rust_language),
                Activity_lang_rust.class
        ).markNew());
    }

    /**
     * The targetClass == null branch treats description as an asset HTML path and passes the
     * title, the path and its dark variant to Activity_html. Any other item starts its target
     * class with no extras.
     */
    public void openItem(ProgramItem item) {
        if (item.targetClass == null) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", item.title);
            bundle.putString("ASSET_HTML", item.description);
            String path = NumberParser2.getPathWithoutExtension(item.description);
            NumberParser2.getFilename(item.description);
            // The dark name is the path without its extension, then "_dark.", then the extension.
            // For example, parts "asm_avr/avr_instruction" and "html" give
            // "asm_avr/avr_instruction_dark.html".
            String filename_dark = path + "_dark." + NumberParser2.getExtension(item.description);
            bundle.putString("ASSET_HTML_DARK", filename_dark);
            Intent intent = new Intent(context, Activity_html.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            startActivity(new Intent(context, item.targetClass));
        }
    }

    /**
     * Non-pro items always open. Pro items open only when isAdsBlocked() is true, and otherwise
     * the method shows the upgrade dialog and returns.
     */
    public void onItemSelected(int index) {
        ProgramItem item = items.get(index);

        if (item.isPro()) {
            if (!app.isAdsBlocked()) {
                showUpgradeDialog();
                return;
            }
            openItem(item);
        } else {
            openItem(item);
        }
    }

    /**
     * Only a resultCancel answer starts Activity_about. Any other result does nothing here.
     */
    public void showUpgradeDialog() {
        IconMessageDialog dialog = new IconMessageDialog();
        dialog.init(context, this, getString(R.string.MESSAGE), getString(R.string.lite_limit), getString(R.string.OK), getString(R.string.GOPRO), R.drawable.ic_launcher);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String szInput, int result) {
                if (result == IconMessageDialog.resultCancel) {
                    Intent intent = new Intent(context, Activity_about.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_main);

        // Screens under 7 inches are locked to portrait. Larger screens keep the default
        // orientation.
        double inches = DeviceUtil.getScreenSizeInches(this);
        if (inches >= 7) ;
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();

        initViews();
        setTitle(getString(R.string.program_language));
        // initItems must fill the list before the adapter is built on it.
        initItems();
        ListView listView = (ListView) findViewById(R.id.listView1);
        adapter = new ProgramAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The row position is used directly as the index into items.
                onItemSelected(position);
            }
        });
    }

}
