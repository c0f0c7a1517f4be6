/*
 * Lets the user choose which E-series of preferred values is used for resistors, capacitors and
 * inductors, and keeps that choice in the AppState singleton. onCreate inflates the layout, binds
 * the views, locks out the finer choices for non-Pro users and then checks the buttons that match
 * the stored series. Pressing back runs saveSettings, which maps each group's checked button to a
 * series, stores it and closes the screen. bindViews must run before restoreSelection or
 * saveSettings, because both use the fields it fills.
 */
package com.norritec.act_tolerance;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.AppState;
import app.util.DeviceUtil;
import app.util.LicenseCheck;

public class Activity_tolerance extends MyLangCompat {

    /**
     * Set in onCreate and used there for the license check; bindViews and onBanner_click fetch
     * their own local reference instead.
     */
    Myapp app;
    Context context = this;
    /**
     * saveSettings reads the checked id from these groups, and restoreSelection checks the buttons
     * that sit inside them.
     */
    RadioGroup resGroup, capGroup, indGroup;
    RadioButton res5pcButton, res1pcButton, cap20pcButton, cap10pcButton, cap5pcButton,
            ind20pcButton, ind10pcButton, ind5pcButton;

    /**
     * Maps tolerance to series: resistor 5% to E24 and 1% to E96; capacitor and inductor 20% to
     * E6, 10% to E12 and 5% to E24. If a group has nothing checked, its id is -1, no case matches,
     * that component's series stays as it was and its log label stays empty.
     */
    public void saveSettings() {
        int res_id = resGroup.getCheckedRadioButtonId();

        String s_res = "", s_cap = "", s_ind = "", st = "";
        switch (res_id) {
            case R.id.rad_res_5pc:
                AppState.getInstance().setResistorSeries(AppState.ESeries.e24);
                s_res = "Res E24";
                break;
            case R.id.rad_res_1pc:
                AppState.getInstance().setResistorSeries(AppState.ESeries.e96);
                s_res = "Res E96";
                break;
        }

        // For example, with the 10% capacitor button checked this stores e12 and sets the label to
        // "Cap E12".
        int cap_id = capGroup.getCheckedRadioButtonId();
        switch (cap_id) {
            case R.id.rad_cap_20pc:
                AppState.getInstance().setCapacitorSeries(AppState.ESeries.e6);
                s_cap = "Cap E6";
                break;
            case R.id.rad_cap_10pc:
                AppState.getInstance().setCapacitorSeries(AppState.ESeries.e12);
                s_cap = "Cap E12";
                break;
            case R.id.rad_cap_5pc:
                AppState.getInstance().setCapacitorSeries(AppState.ESeries.e24);
                s_cap = "Cap E24";
                break;
        }

        int ind_id = indGroup.getCheckedRadioButtonId();
        switch (ind_id) {
            case R.id.rad_ind_20pc:
                AppState.getInstance().setInductorSeries(AppState.ESeries.e6);
                s_ind = "Ind E6";
                break;
            case R.id.rad_Ind_10pc:
                AppState.getInstance().setInductorSeries(AppState.ESeries.e12);
                s_ind = "Ind E12";
                break;
            case R.id.rad_Ind_5pc:
                AppState.getInstance().setInductorSeries(AppState.ESeries.e24);
                s_ind = "Ind E24";
                break;
        }
        // For example, the string is "Res E96 Cap E12 Ind E24"; a group with no match leaves an
        // empty part, which gives a double space.
        st = s_res + " " + s_cap + " " + s_ind;
        Log.i("Setting:", st);
        // Closing here is the only way the screen ends in this class, so every back press saves
        // before leaving.
        finish();
    }

    /**
     * findViewById only finds these ids after setContentView has inflated the layout, so onCreate
     * calls this after that step.
     */
    public void bindViews() {
        resGroup = findViewById(R.id.rg_Res);
        capGroup = findViewById(R.id.rg_Cap);
        indGroup = findViewById(R.id.rg_Ind);
        res5pcButton = findViewById(R.id.rad_res_5pc);
        res1pcButton = findViewById(R.id.rad_res_1pc);
        cap20pcButton = findViewById(R.id.rad_cap_20pc);
        cap10pcButton = findViewById(R.id.rad_cap_10pc);
        cap5pcButton = findViewById(R.id.rad_cap_5pc);
        ind20pcButton = findViewById(R.id.rad_ind_20pc);
        ind10pcButton = findViewById(R.id.rad_Ind_10pc);
        ind5pcButton = findViewById(R.id.rad_Ind_5pc);

        //set banner visibility
        Myapp app = (Myapp) getApplication();
        // The banner row is removed from the layout entirely when the application reports ads as
        // disabled.
        if (!app.isAdsEnabled()) {
            LinearLayout ll_banner;
            ll_banner = findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Each check covers one series value, so at most one button per group is checked. A stored
     * series with no matching button (such as an inductor set to e96) leaves that group as the
     * layout set it.
     */
    public void restoreSelection() {
        // restore select item
        AppState.ESeries sel1 = AppState.getInstance().getResistorSeries();
        AppState.ESeries sel2 = AppState.getInstance().getCapacitorSeries();
        AppState.ESeries sel3 = AppState.getInstance().getInductorSeries();

        // setChecked also works on a button disabled for non-Pro users, so a stored e96 or e24
        // still shows as selected.
        if (sel1 == AppState.ESeries.e96) res1pcButton.setChecked(true);
        if (sel1 == AppState.ESeries.e24) res5pcButton.setChecked(true);
        if (sel2 == AppState.ESeries.e6) cap20pcButton.setChecked(true);
        if (sel2 == AppState.ESeries.e12) cap10pcButton.setChecked(true);
        if (sel2 == AppState.ESeries.e24) cap5pcButton.setChecked(true);
        if (sel3 == AppState.ESeries.e6) ind20pcButton.setChecked(true);
        if (sel3 == AppState.ESeries.e12) ind10pcButton.setChecked(true);
        if (sel3 == AppState.ESeries.e24) ind5pcButton.setChecked(true);
    }

    // back key saves the selection and closes the screen
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of back is consumed, and it triggers save and finish. All other keys
        // and actions go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    saveSettings();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void onBanner_click(View v) {
        // Uses this activity as the context for showing ads.
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolerance);

        // Screens that DeviceUtil measures as smaller than 7.0 are held in portrait; those at 7.0
        // or more can rotate.
        if (!(DeviceUtil.getScreenSize(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        bindViews();
        // Without Pro, the options that select E96 for resistors and E24 for capacitors and
        // inductors are greyed out and relabelled with fixed text.
        if (!LicenseCheck.isPro(app)) {
            res1pcButton.setEnabled(false);
            res1pcButton.setText("1% (Pro version)");

            cap5pcButton.setEnabled(false);
            cap5pcButton.setText("5% (Pro version)");

            ind5pcButton.setEnabled(false);
            ind5pcButton.setText("5% (Pro version)");
        }
        // Runs last, so the checked state reflects AppState after the views are bound and the Pro
        // lock is applied.
        restoreSelection();
    }


}
