/*
 * Interactive delta-wye converter for resistances held in one ResistorNetwork. Six buttons show
 * Ra, Rb and Rc (indices 0 to 2) and R1, R2 and R3 (indices 3 to 5), and tapping one opens a
 * ResistorInputDialog seeded with the current value. On OK, the value is stored, deltaToWye or
 * wyeToDelta is called depending on the side edited, and every label is rewritten. The index order
 * is shared by onClick, calculate and refreshButtonTexts. The formula button opens
 * Activity_webview with the resistor formula pages.
 */
package com.norritec.act_calculator.star_delta_res;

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

import torravo.ResistorNetwork;

import dialog2.DialogListener;
import dialog2.ResistorInputDialog;

import navigation.AppNavigator;

import ui.complex.ComplexInputDialog;

public class Activity_star_delta_res extends MyLangCompat implements View.OnClickListener  {
    final String logTag = "EECAL";
    ResistorNetwork calculator;
    Button zaButton;
    Button zbButton;
    Button zcButton;
    Button z1Button;
    Button z2Button;
    Button z3Button;
    Button formulaButton;
    Context context = this;

    /**
     * Must run after setContentView; this activity is the one OnClickListener for all seven
     * buttons.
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
     * Seeds the dialog with the network's current value for input_index. The listener is attached
     * after show() and writes back only when the result id equals ComplexInputDialog.OK_CODE, so
     * any other id leaves the network and labels unchanged.
     */
    public void calculate(int input_index, String name) {
        ResistorInputDialog dialog = new ResistorInputDialog();

        // Final copy, so that the anonymous listener below can capture the index.
        final int input_index2=input_index;
        dialog.init(context, this, name, calculator.getValue(input_index));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int id) {
                if (id == ComplexInputDialog.OK_CODE) {  //ok button pressed
                    calculator.setValue(input_index2, dialog.getValue());
                    //inputs 0-2 are delta values, 3-5 are wye values
                    if (input_index2<3)
                        calculator.deltaToWye();
                    else
                        calculator.wyeToDelta();
                    // All six labels are refreshed, not just the edited one, so the values
                    // produced by the conversion are shown.
                    refreshButtonTexts();

                }   //end ok button
            }
        });
    }

    /**
     * Sends the light and dark formula page names and the title to Activity_webview as Intent
     * extras.
     */
    public void openFormula() {
        Bundle bundle = new Bundle();
        bundle.putInt("html_src", 0);
        bundle.putString("html", "star_delta_res.htm");  //equation html file
        bundle.putString("html_dark", "star_delta_res_dark.htm");  //dark mode equation html file
        bundle.putString("Title", getString(R.string.formula));    //title
        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Each label is the name, a CRLF, then calculator.getValueText(i); names and btn are
     * index-aligned with the network, so index 3 shows R1. Needs calculator to be set, which
     * onCreate does before calling it.
     */
    public void refreshButtonTexts() {
        //link button to array
        Button[] btn=new Button[6];
        btn[0]=zaButton;
        btn[1]=zbButton;
        btn[2]=zcButton;
        btn[3]=z1Button;
        btn[4]=z2Button;
        btn[5]=z3Button;

        String[] names={"Ra","Rb","Rc","R1","R2","R3"};
        for (int i=0;i<btn.length;i++)
        {
            String text=names[i]+"\r\n"+calculator.getValueText(i);
            btn[i].setText(text);
        }
    }

    /**
     * Matches the clicked view by reference; the index and name passed to calculate must agree
     * with refreshButtonTexts.
     */
    @Override
    public void onClick(View view) {
        if (zaButton == view) {
            calculate(0, "Ra");
        }
        if (zbButton == view) {
            calculate(1, "Rb");
        }
        if (zcButton == view) {
            calculate(2, "Rc");
        }
        if (z1Button == view) {
            calculate(3, "R1");
        }
        if (z2Button == view) {
            calculate(4, "R2");
        }
        if (z3Button == view) {
            calculate(5, "R3");
        }
        if (formulaButton == view) {
            openFormula();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Defaults 140, 70 and 35 are the same delta example used by Activity_delta2_star.
        double ra = 140;
        double rb = 70;
        double rc = 35;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_delta_res);

        boolean isTab = (DeviceUtil.getScreenInches(this)>=7.0)?true:false;
        if (!isTab)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Views are bound before the network is created, and the labels are filled last because
        // they need both.
        initViews();
        setTitle(getString(R.string.Δ_Y_conversion_resistor));
        calculator = new ResistorNetwork(ra, rb, rc);
        refreshButtonTexts();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Recognised menu items go to AppNavigator and return true; any other id is left to the
     * superclass.
     */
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
            case R.id.menu_share:
                AppNavigator.shareApp(context);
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
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


}
