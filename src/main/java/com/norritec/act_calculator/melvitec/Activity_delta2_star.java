/*
 * Converts three delta resistances into the equivalent wye resistances. Each reader method parses
 * its EditText and scales the number by the unit chosen in the matching Spinner, giving ohms.
 * OnCalculateBtn_Click combines the three values and shows R1 to R3 either in a dialog or in
 * resultView, depending on display height. bindViews fills the view fields that every handler
 * uses, so onCreate calls it right after setContentView and before writing the default values. The
 * equation button and layout open Activity_delta_equation, and the options menu routes to
 * AppNavigator.
 */
package com.norritec.act_calculator.melvitec;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import navigation.AppNavigator;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.NumberParser2;

import java.util.Locale;

public class Activity_delta2_star extends MyLangCompat {
    Context context = this;

    Spinner raSpinner, rbSpinner, rcSpinner;
    EditText raInput, rbInput, rcInput;
    TextView resultView;
    /**
     * Ohm multipliers indexed by spinner position: 0 keeps the number, 1 multiplies by 1000 and 2
     * by 1,000,000, so "4.7" at position 1 reads as 4700. A spinner position outside 0 to 2 would
     * throw ArrayIndexOutOfBoundsException in the read methods.
     */
    double[] unitFactors = {1, 1000, 1000000};

    public void OnCalculateBtn_Click(View view) {
        double ra = readRa();
        double rb = readRb();
        double rc = readRc();

        // Each wye resistor is the product of its two adjacent delta resistors over their sum.
        // Defaults 140, 70, 35 give a sum of 245, so R1 = 70·35/245 = 10, R2 = 140·35/245 = 20 and
        // R3 = 140·70/245 = 40. A zero sum is reported as an error instead of being divided by.
        double denom = ra + rb + rc;
        if (denom == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), "Ra + Rb + Rc must not be zero.");
            return;
        }
        double r1 = rb * rc / denom;
        double r2 = ra * rc / denom;
        double r3 = ra * rb / denom;
        Display display = getWindowManager().getDefaultDisplay();
        display.getWidth();
        int height = display.getHeight();

        // Values are formatted with %f in the device locale, so they get six decimals and the
        // local separator: an R1 of 10 prints as "R1 = 10.000000 Ω" in an English locale, and each
        // line ends in CRLF.
        StringBuilder sb = new StringBuilder();
        // At 480 pixels or less, the dialog lists both the inputs and the results; taller screens
        // write only R1 to R3 into resultView.
        if (height <= 480) {
            // Use dialog if screen height is small
            sb.append(String.format(Locale.getDefault(), "Ra = %f Ω\r\n", ra))
                    .append(String.format(Locale.getDefault(), "Rb = %f Ω\r\n", rb))
                    .append(String.format(Locale.getDefault(), "Rc = %f Ω\r\n", rc))
                    .append("\r\n")
                    .append(String.format(Locale.getDefault(), "R1 = %f Ω\r\n", r1))
                    .append(String.format(Locale.getDefault(), "R2 = %f Ω\r\n", r2))
                    .append(String.format(Locale.getDefault(), "R3 = %f Ω\r\n", r3));

            DialogHelper.showMessageDialog(context, getString(R.string.app_name), sb.toString());
        } else {
            // Use textview if screen height is large
            sb.append(String.format(Locale.getDefault(), "R1 = %f Ω\r\n", r1))
                    .append(String.format(Locale.getDefault(), "R2 = %f Ω\r\n", r2))
                    .append(String.format(Locale.getDefault(), "R3 = %f Ω\r\n", r3));
            resultView.setText(sb.toString());
        }
    }

    /**
     * Only the text is cleared; the spinner unit selections are kept for the next calculation.
     */
    public void OnClearBtn_Click(View view) {
        raInput.setText("");
        rbInput.setText("");
        rcInput.setText("");
        resultView.setText("");
    }

    /**
     * Opens the formula page; OnEquationLayout_Click starts the same activity, so either view can
     * serve as the trigger.
     */
    public void OnEquationBtn_Click(View view) {
        Intent intent = new Intent(context, Activity_delta_equation.class);
        startActivity(intent);
    }

    public void OnEquationLayout_Click(View view) {
        Intent intent = new Intent(context, Activity_delta_equation.class);
        startActivity(intent);
    }

    /**
     * Returns Ra in ohms. The text goes to NumberParser2 with 0 as the fallback, then is
     * multiplied by the factor for the spinner's position, so "2.2" at position 2 gives 2,200,000.
     * readRb and readRc repeat this for their own field and spinner.
     */
    public double readRa() {
        String input = raInput.getText().toString();
        double value = NumberParser2.parseOrDefault(input, 0);
        int idx = raSpinner.getSelectedItemPosition();
        return value * unitFactors[idx];
    }

    public double readRb() {
        String input = rbInput.getText().toString();
        double value = NumberParser2.parseOrDefault(input, 0);
        int idx = rbSpinner.getSelectedItemPosition();
        return value * unitFactors[idx];
    }

    public double readRc() {
        String input = rcInput.getText().toString();
        double value = NumberParser2.parseOrDefault(input, 0);
        int idx = rcSpinner.getSelectedItemPosition();
        return value * unitFactors[idx];
    }

    /**
     * Must run after setContentView, because every lookup here targets the activity_delta layout;
     * the click handlers and onCreate use these fields without null checks.
     */
    public void bindViews() {
        raSpinner = findViewById(R.id.spinner_ra);
        rbSpinner = findViewById(R.id.spinner_rb);
        rcSpinner = findViewById(R.id.spinner_rc);

        raInput = findViewById(R.id.et_ra);
        rbInput = findViewById(R.id.et_rb);
        rcInput = findViewById(R.id.et_rc);

        resultView = findViewById(R.id.tv_result);

        // With ads disabled, the banner container is set GONE rather than hidden, so it takes no
        // layout space.
        boolean adsenable = ((Myapp) getApplication()).isAdsEnabled();
        if (!adsenable) {
            LinearLayout banner = findViewById(R.id.ll_banner);
            banner.setVisibility(View.GONE);
        }
    }

    public void onBanner_click(View view) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delta);

        // Tablet: allow landscape
        if (!(DeviceUtil.getScreenInches(this)>=7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        bindViews();
        setTitle(getString(R.string.Δ_Y_conversion));

        // Defaults 140, 70 and 35 convert to 10, 20 and 40, the same numbers Activity_star2_delta
        // starts with, so each screen's defaults are the other's result.
        raInput.setText("140");
        rbInput.setText("70");
        rcInput.setText("35");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Each recognised item is passed to AppNavigator and reported as handled by returning true;
     * any other id falls through to the superclass.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
