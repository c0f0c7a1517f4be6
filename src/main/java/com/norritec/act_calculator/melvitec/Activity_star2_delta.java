/*
 * Converts three wye resistances into the equivalent delta resistances, mirroring
 * Activity_delta2_star. The read methods turn each EditText and unit Spinner into ohms.
 * OnCalculateBtn_Click rejects any zero input, computes Ra to Rc and shows them in a dialog on
 * short displays or in resultView otherwise. bindViews must run in onCreate before the defaults
 * are written and before any handler fires, and the equation button and layout open
 * Activity_star_equation.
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

public class Activity_star2_delta extends MyLangCompat {
    Context context = this;

    Spinner r1Spinner, r2Spinner, r3Spinner;
    EditText r1Input, r2Input, r3Input;
    TextView resultView;
    /**
     * Ohm multipliers indexed by spinner position (1, 1000, 1,000,000); a position outside 0 to 2
     * would throw in the read methods.
     */
    double[] unitFactors = {1, 1000, 1000000};

    public void OnCalculateBtn_Click(View view) {
        // Cleared first, so that an early return for a zero input leaves only the error message
        // and no earlier result.
        resultView.setText("");
        double r1 = readR1();
        double r2 = readR2();
        double r3 = readR3();

        // Every output divides by one of the inputs, so any zero stops the calculation; unlike on
        // the delta screen, the message goes to resultView, not to a dialog.
        if (r1 == 0 || r2 == 0 || r3 == 0) {
            resultView.setText("Divided by zero");
            return;
        }

        Display display = getWindowManager().getDefaultDisplay();
        display.getWidth();
        int height = display.getHeight();
        // Each delta resistor is the sum of the pairwise products over the opposite wye resistor.
        // With the defaults 10, 20 and 40 the sum is 200 + 400 + 800 = 1400, giving Ra = 140, Rb =
        // 70 and Rc = 35.
        double numerator = r1 * r2 + r1 * r3 + r2 * r3;
        double ra = numerator / r1;
        double rb = numerator / r2;
        double rc = numerator / r3;

        StringBuilder sb = new StringBuilder();
        // At 480 pixels or less, the dialog lists inputs and results together; taller screens put
        // only Ra to Rc in resultView. %f prints six decimals with the locale's decimal separator.
        if (height <= 480) {
            // Use dialog if screen height is small
            sb.append(String.format(Locale.getDefault(), "R1 = %f Ω\r\n", r1))
                    .append(String.format(Locale.getDefault(), "R2 = %f Ω\r\n", r2))
                    .append(String.format(Locale.getDefault(), "R3 = %f Ω\r\n", r3))
                    .append("\r\n")
                    .append(String.format(Locale.getDefault(), "Ra = %f Ω\r\n", ra))
                    .append(String.format(Locale.getDefault(), "Rb = %f Ω\r\n", rb))
                    .append(String.format(Locale.getDefault(), "Rc = %f Ω\r\n", rc));
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), sb.toString());
        } else {
            // Use textview if screen height is large
            sb.append(String.format(Locale.getDefault(), "Ra = %f Ω\r\n", ra))
                    .append(String.format(Locale.getDefault(), "Rb = %f Ω\r\n", rb))
                    .append(String.format(Locale.getDefault(), "Rc = %f Ω\r\n", rc));
            resultView.setText(sb.toString());
        }
    }

    /**
     * Clears the text only; the spinner units are left as they were.
     */
    public void OnClearBtn_Click(View view) {
        r1Input.setText("");
        r2Input.setText("");
        r3Input.setText("");
        resultView.setText("");
    }

    /**
     * Same target as OnEquationLayout_Click, so both the button and the layout open the formula
     * page.
     */
    public void OnEquationBtn_Click(View view) {
        Intent intent = new Intent(context, Activity_star_equation.class);
        startActivity(intent);
    }

    public void OnEquationLayout_Click(View view) {
        Intent intent = new Intent(context, Activity_star_equation.class);
        startActivity(intent);
    }

    /**
     * Parses the field with 0 as the fallback and scales by the unit factor, so "47" at position 1
     * gives 47000 ohms; readR2 and readR3 do the same for their own views.
     */
    public double readR1() {
        String input = r1Input.getText().toString();
        double value = NumberParser2.parseOrDefault(input, 0);
        int idx = r1Spinner.getSelectedItemPosition();
        return value * unitFactors[idx];
    }

    public double readR2() {
        String input = r2Input.getText().toString();
        double value = NumberParser2.parseOrDefault(input, 0);
        int idx = r2Spinner.getSelectedItemPosition();
        return value * unitFactors[idx];
    }

    public double readR3() {
        String input = r3Input.getText().toString();
        double value = NumberParser2.parseOrDefault(input, 0);
        int idx = r3Spinner.getSelectedItemPosition();
        return value * unitFactors[idx];
    }

    /**
     * Binds the views of the activity_star layout, so it must follow setContentView; it also hides
     * the banner when ads are disabled.
     */
    public void bindViews() {
        r1Spinner = findViewById(R.id.spinner_r1);
        r2Spinner = findViewById(R.id.spinner_r2);
        r3Spinner = findViewById(R.id.spinner_r3);

        r1Input = findViewById(R.id.et_r1);
        r2Input = findViewById(R.id.et_r2);
        r3Input = findViewById(R.id.et_r3);

        resultView = findViewById(R.id.tv_result);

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
        setContentView(R.layout.activity_star);

        // Tablet: allow landscape
        if (!(DeviceUtil.getScreenInches(this)>=7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        bindViews();
        setTitle(getString(R.string.Y_Δ_conversion));

        // Defaults 10, 20 and 40 convert to 140, 70 and 35, the starting values of
        // Activity_delta2_star.
        r1Input.setText("10");
        r2Input.setText("20");
        r3Input.setText("40");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Recognised items go to AppNavigator and return true; any other id is left to the superclass.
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
