/*
 * Interactive delta-wye converter for inductances held in one MelneRoConverter. Six buttons each
 * show one value, and tapping one opens an InductanceDialog seeded with that value. On OK, the new
 * value is stored, deltaToStar or starToDelta is called depending on which side was edited, and
 * all six labels are rewritten. Indices 0 to 2 are La, Lb and Lc and 3 to 5 are L1, L2 and L3;
 * onClick, calculate and refreshButtonTexts all rely on this order. The formula button opens
 * Activity_webview with the inductor formula pages.
 */
package com.norritec.act_calculator.star_delta_ind;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import melnero.MelneRoConverter;

import dialog2.DialogListener;
import dialog2.InductanceDialog;

import navigation.AppNavigator;

public class Activity_star_delta_ind extends MyLangCompat implements View.OnClickListener {
    final String logTag = "EECAL";
    MelneRoConverter calculator;
    Button zaButton;
    Button zbButton;
    Button zcButton;
    Button z1Button;
    Button z2Button;
    Button z3Button;
    Button formulaButton;
    Context context = this;

    /**
     * Must follow setContentView; the activity itself is the single click listener for all seven
     * buttons, and onClick tells them apart by identity.
     */
    public void initViews() {
        zaButton = findViewById(R.id.btn_za);
        zbButton = findViewById(R.id.btn_zb);
        zcButton = findViewById(R.id.btn_zc);
        z1Button = findViewById(R.id.btn_z1);
        z2Button = findViewById(R.id.btn_z2);
        z3Button = findViewById(R.id.btn_z3);
        zaButton.setOnClickListener(this);
        zbButton.setOnClickListener(this);
        zcButton.setOnClickListener(this);
        z1Button.setOnClickListener(this);
        z2Button.setOnClickListener(this);
        z3Button.setOnClickListener(this);
        formulaButton = (Button) findViewById(R.id.btn_formula_res);
        formulaButton.setOnClickListener(this);
    }

    /**
     * The dialog opens with the converter's current value for input_index. The listener is
     * attached after show(), and only an id equal to InductanceDialog.okCode writes back; any
     * other id leaves the converter and labels untouched. input_index is final so that the
     * anonymous listener can capture it.
     */
    public void calculate(final int input_index, String name) {
        InductanceDialog dialog = new InductanceDialog();
        double value = calculator.getValue(input_index);

        dialog.setup(context, this, name, value);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int id) {
                if (id == InductanceDialog.okCode) {    //ok pressed
                    calculator.setValue(input_index, dialog.getValue());

                    //inputs 0-2 are delta values, 3-5 are wye values
                    if (input_index<3)
                        calculator.deltaToStar();
                    else
                        calculator.starToDelta();

                    // Relabels all six buttons rather than just the edited one, so whatever the
                    // conversion call changed is shown.
                    refreshButtonTexts();
                }
            }
        });
    }

    /**
     * Passes the light and dark formula page names and the title to Activity_webview as Intent
     * extras.
     */
    public void openFormula() {
        Bundle bundle = new Bundle();
        bundle.putInt("html_src", 0);
        bundle.putString("html", "star_delta_ind.htm");
        bundle.putString("html_dark", "star_delta_ind_dark.htm");
        bundle.putString("Title", getString(R.string.formula));    //title
        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Labels each button with its name, a CRLF and calculator.getValueText(i). btn and names are
     * index-aligned with the converter, so position 4 shows L2. calculator must be assigned first,
     * as onCreate does.
     */
    public void refreshButtonTexts() {
        //link button to array
        Button[] btn = new Button[6];
        btn[0] = zaButton;
        btn[1] = zbButton;
        btn[2] = zcButton;
        btn[3] = z1Button;
        btn[4] = z2Button;
        btn[5] = z3Button;

        String[] names = {"La", "Lb", "Lc", "L1", "L2", "L3"};
        for (int i = 0; i < btn.length; i++) {
            String text = names[i] + "\r\n" + calculator.getValueText(i);
            btn[i].setText(text);
        }

    }


    /**
     * Compares the clicked view by reference with each stored button; the index and name passed to
     * calculate must agree with refreshButtonTexts.
     */
    @Override
    public void onClick(View view) {
        if (zaButton == view) {
            calculate(0, "La");
        }
        if (zbButton == view) {
            calculate(1, "Lb");
        }
        if (zcButton == view) {
            calculate(2, "Lc");
        }
        if (z1Button == view) {
            calculate(3, "L1");
        }
        if (z2Button == view) {
            calculate(4, "L2");
        }
        if (z3Button == view) {
            calculate(5, "L3");
        }
        if (formulaButton == view) {
            openFormula();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Default delta values keep the 4:2:1 ratio of the resistor screen's 140, 70 and 35,
        // scaled by 0.0001.
        double la = 0.014;
        double lb = 0.007;
        double lc = 0.0035;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_delta_ind);

        boolean isTab = (DeviceUtil.getScreenInches(this)>=7.0)?true:false;
        if (!isTab)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Views are bound before the converter is built, and refreshButtonTexts runs last because
        // it needs both.
        initViews();
        setTitle(getString(R.string.Δ_Y_conversion_inductor));
        calculator = new MelneRoConverter(la, lb, lc);
        refreshButtonTexts();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_about:
                AppNavigator.openAbout(context);
                break;
            case R.id.menu_setting:
                AppNavigator.openTolerance(context);
                break;
            case R.id.menu_moreapp:
                AppNavigator.openMoreApps(context);
                break;
            case R.id.menu_rate:
                AppNavigator.rateApp(context);
                break;
            case R.id.menu_filemanager:
                AppNavigator.openFileManager(context, this);
                break;
            case R.id.menu_share:
                AppNavigator.shareApp(context);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }




}
