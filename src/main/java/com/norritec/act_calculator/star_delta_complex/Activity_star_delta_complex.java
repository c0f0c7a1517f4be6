/*
 * Star–delta conversion of complex impedances held in one ImpedanceNetwork, indexed 0–5 as Za, Zb,
 * Zc, Z1, Z2, Z3. A radio group chooses whether values are shown and edited in Cartesian form or
 * the other format. That choice is read at each click and each label refresh, and changing it only
 * redraws labels. Clicking a branch opens a ComplexInputDialog; on OK the value is stored, the
 * opposite trio is recomputed, and all labels are redrawn. onCreate seeds three purely real
 * impedances and draws labels.
 */
package com.norritec.act_calculator.star_delta_complex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import org.apache.commons.math3.complex.Complex;
import dialog2.DialogListener;
import ui.complex.ComplexInputDialog;
import ui.complex.ImpedanceNetwork;
import navigation.AppNavigator;
import app.util.DeviceUtil;

public class Activity_star_delta_complex extends MyLangCompat implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
    final String tag = "EECAL";

    /**
     * Created in onCreate after initViews; both the handlers and refreshButtonLabels depend on it.
     */
    ImpedanceNetwork converter;

    RadioGroup modeGroup;
    Button buttonZa;
    Button buttonZb;
    Button buttonZc;
    Button buttonZ1;
    Button buttonZ2;
    Button buttonZ3;
    Button formulaButton;
    Context context = this;

    /**
     * Binds layout controls and listeners.
     */
    public void initViews()
    {
        modeGroup = findViewById(R.id.rg_type);
        // The activity listens to the format radio group so a format switch immediately reformats
        // all six labels.
        modeGroup.setOnCheckedChangeListener(this);

        buttonZa = findViewById(R.id.btn_za);
        buttonZb = findViewById(R.id.btn_zb);
        buttonZc = findViewById(R.id.btn_zc);
        buttonZ1 = findViewById(R.id.btn_z1);
        buttonZ2 = findViewById(R.id.btn_z2);
        buttonZ3 = findViewById(R.id.btn_z3);

        buttonZa.setOnClickListener(this);
        buttonZb.setOnClickListener(this);
        buttonZc.setOnClickListener(this);
        buttonZ1.setOnClickListener(this);
        buttonZ2.setOnClickListener(this);
        buttonZ3.setOnClickListener(this);

        formulaButton = findViewById(R.id.btn_formula);
        formulaButton.setOnClickListener(this);
    }

    /**
     * Opens input dialog for one impedance branch and updates network values.
     */
    public void calculateComplex(final int index, String branchLabel)
    {
        // The format is read at click time, so the dialog opens in whatever form the labels
        // currently show.
        boolean isCartesian = modeGroup.getCheckedRadioButtonId() == R.id.rad_cartesian;
        final ComplexInputDialog dialog = new ComplexInputDialog();

        // The current impedance prefills the dialog for editing.
        Complex currentValue = converter.getImpedance(index);

        dialog.setup(context, this, branchLabel, currentValue, isCartesian);
        dialog.showDialog();

        dialog.setListener(new DialogListener()
        {
            @Override
            public void onResult(String strMessage, int code)
            {
                // Only OK_CODE applies the value; any other code leaves the network and labels
                // unchanged.
                if (code != ComplexInputDialog.OK_CODE)
                    return;

                Complex value = dialog.getComplexValue();
                converter.setImpedance(index, value);

                // Editing slots 0–2 calls convertDeltaToStar and editing 3–5 calls
                // convertStarToDelta, so the edited trio drives the other one.
                if (index < 3)
                    converter.convertDeltaToStar();
                else
                    converter.convertStarToDelta();

                refreshButtonLabels();
            }
        });
    }

    /**
     * Opens formula page.
     */
    public void openFormula()
    {
        // Opens the formula page in Activity_webview with light and dark asset names and a
        // localized title.
        Bundle b = new Bundle();
        b.putInt("html_src", 0);
        b.putString("html", "star_delta_complex.htm");
        b.putString("html_dark", "star_delta_complex_dark.htm");
        b.putString("Title", getString(R.string.formula));
        Intent myIntent = new Intent(context, Activity_webview.class);
        myIntent.putExtras(b);
        startActivity(myIntent);
    }

    /**
     * Updates all branch labels according to selected display format.
     */
    public void refreshButtonLabels()
    {
        // Button and prefix order must match the 0–5 indices used in onClick.
        Button buttons[] = new Button[] {buttonZa, buttonZb, buttonZc, buttonZ1, buttonZ2, buttonZ3};
        String prefix[] = {"Za", "Zb", "Zc", "Z1", "Z2", "Z3"};
        // Anything other than rad_cartesian checked, including nothing, selects the non-Cartesian
        // format.
        boolean isCartesian = modeGroup.getCheckedRadioButtonId() == R.id.rad_cartesian;

        for(int i=0;i<6;i++)
        {
            // "\r\n" splits each label into the branch name and its formatted value.
            String label = prefix[i] + "\r\n" + converter.formatImpedance(i, isCartesian);
            buttons[i].setText(label);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // A format change recalculates nothing; it only reformats the stored impedances.
        refreshButtonLabels();
    }

    @Override
    public void onClick(View v)
    {
        // These are separate ifs, but each view equals at most one button, so one action runs per
        // click.
        if (buttonZa == v)
            calculateComplex(0, "Za");

        if (buttonZb == v)
            calculateComplex(1, "Zb");

        if (buttonZc == v)
            calculateComplex(2, "Zc");

        if (buttonZ1 == v)
            calculateComplex(3, "Z1");

        if (buttonZ2 == v)
            calculateComplex(4, "Z2");

        if (buttonZ3 == v)
            calculateComplex(5, "Z3");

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
        setContentView(R.layout.activity_star_delta_complex);

        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        setTitle(getString(R.string.Δ_Y_conversion_COMPLEX));

        // The three seeds are real-only, 140, 70 and 35 with zero imaginary part, so the first
        // labels show purely resistive values.
        Complex za = new Complex(140, 0);
        Complex zb = new Complex(70, 0);
        Complex zc = new Complex(35, 0);

        converter = new ImpedanceNetwork(za, zb, zc);
        refreshButtonLabels();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Unlisted menu ids go to the superclass; every handled item returns true.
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
