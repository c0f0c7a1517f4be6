/*
 * Star–delta conversion for three capacitors held in one MelviTecConverter, indexed 0–5 as Ca, Cb,
 * Cc, C1, C2, C3. Each of the six buttons opens a CapacitorInputDialog prefilled with that slot's
 * value. On OK the slot is overwritten, the other trio is recomputed, and all six labels are
 * redrawn. onCreate binds views, seeds three values and draws labels before any input. The options
 * menu routes to AppNavigator.
 */
package com.norritec.act_calculator.star_delta_cap;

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

import dialog2.CapacitorInputDialog;
import dialog2.DialogListener;
import navigation.AppNavigator;
import app.melvitec.MelviTecConverter;
import app.util.DeviceUtil;

public class Activity_star_delta_cap extends MyLangCompat implements View.OnClickListener
{
    final String tag = "EECAL";

    /**
     * Created in onCreate after initViews; every click handler and label refresh depends on it
     * existing.
     */
    MelviTecConverter converter;

    Button buttonCa;
    Button buttonCb;
    Button buttonCc;
    Button buttonC1;
    Button buttonC2;
    Button buttonC3;
    Button formulaButton;
    Context context = this;

    /**
     * This activity is the single click listener for all seven buttons, and onClick dispatches by
     * view identity.
     */
    public void initViews()
    {
        buttonCa = findViewById(R.id.btn_za);
        buttonCb = findViewById(R.id.btn_zb);
        buttonCc = findViewById(R.id.btn_zc);
        buttonC1 = findViewById(R.id.btn_z1);
        buttonC2 = findViewById(R.id.btn_z2);
        buttonC3 = findViewById(R.id.btn_z3);

        buttonCa.setOnClickListener(this);
        buttonCb.setOnClickListener(this);
        buttonCc.setOnClickListener(this);
        buttonC1.setOnClickListener(this);
        buttonC2.setOnClickListener(this);
        buttonC3.setOnClickListener(this);

        formulaButton = findViewById(R.id.btn_formula_res);
        formulaButton.setOnClickListener(this);

    }

    /**
     * Opens capacitor input dialog for one branch and refreshes converted values.
     */
    public void calculateCapacitor(final int index, String branchLabel)
    {
        // A fresh dialog is built on every click, and its listener closure captures the dialog to
        // read the parsed value back.
        final CapacitorInputDialog dialog = new CapacitorInputDialog();

        // The dialog opens with the slot's current value so the user edits rather than retypes.
        double currentValue = converter.getValue(index);

        dialog.init(context, this, branchLabel, currentValue);
        dialog.show();

        dialog.setListener(new DialogListener()
        {
            @Override
            public void onResult(String strMessage, int code)
            {
                // Any result other than resultOk, such as a cancel, leaves the converter and
                // labels untouched.
                if (code != CapacitorInputDialog.resultOk)
                    return;

                double value = dialog.parseValue();
                converter.setValue(index, value);

                // Editing slots 0–2 calls starToDelta and editing 3–5 calls deltaToStar, so the
                // edited trio drives the other one.
                if (index < 3)
                    converter.starToDelta();
                else
                    converter.deltaToStar();

                refreshButtonLabels();
            }
        });
    }

    /**
     * Shows the formula page in Activity_webview, passing light and dark asset names plus a
     * localized title.
     */
    public void openFormula()
    {
        Bundle b = new Bundle();
        b.putInt("html_src", 0);
        b.putString("html", "star_delta_cap.htm");
        b.putString("html_dark", "star_delta_cap_dark.htm");
        b.putString("Title", getString(R.string.formula));
        Intent myIntent = new Intent(context, Activity_webview.class);
        myIntent.putExtras(b);
        startActivity(myIntent);
    }
    /**
     * Updates all converted capacitor labels on connection buttons.
     */
    public void refreshButtonLabels()
    {
        // Both arrays must keep the 0–5 order used in onClick, or labels would show another slot's
        // value.
        Button buttons[] = new Button[] {buttonCa, buttonCb, buttonCc, buttonC1, buttonC2, buttonC3};
        String prefix[] = {"Ca", "Cb", "Cc", "C1", "C2", "C3"};

        for(int i=0;i<6;i++)
        {
            // "\r\n" puts the branch name on one line and its value on the next.
            String label = prefix[i] + "\r\n" + converter.getValueText(i);
            buttons[i].setText(label);
        }
    }

    @Override
    public void onClick(View v)
    {
        // The checks are independent ifs, but a view matches at most one button, so only one
        // action runs per click.
        if (buttonCa == v)
            calculateCapacitor(0, "Ca");

        if (buttonCb == v)
            calculateCapacitor(1, "Cb");

        if (buttonCc == v)
            calculateCapacitor(2, "Cc");

        if (buttonC1 == v)
            calculateCapacitor(3, "C1");

        if (buttonC2 == v)
            calculateCapacitor(4, "C2");

        if (buttonC3 == v)
            calculateCapacitor(5, "C3");

        if (formulaButton == v)
        {
            openFormula();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_delta_cap);

        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        setTitle(getString(R.string.Δ_Y_conversion_capacitor));

        // Labels are refreshed right after seeding so the buttons show values before the first
        // edit.
        converter = new MelviTecConverter(40e-6, 20e-6, 10e-6);
        refreshButtonLabels();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Ids not listed fall through to the superclass; every handled item returns true.
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_rate:AppNavigator.rateApp(context);break;
            case R.id.menu_moreapp:AppNavigator.openMoreApps(context);break;
            case R.id.menu_share:AppNavigator.shareApp(context);break;
            case R.id.menu_about:AppNavigator.openAbout(context);break;

            case R.id.menu_filemanager:AppNavigator.openFileManager(context,this);break;
            case R.id.menu_setting:AppNavigator.openTolerance(context);break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}
