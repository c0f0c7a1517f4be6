/*
 * Converts three star-connected resistances into the equivalent delta resistances, the reverse of
 * the delta-to-star screen. onCreate binds the widgets and seeds 10, 20 and 40, which give back
 * the other screen's 140, 70 and 35. The calculate handler reads each input scaled by its unit
 * spinner, rejects any zero leg, and shows Ra to Rc either in a dialog or inline depending on
 * display height. The other handlers clear the form, open the equation screen or dispatch the
 * shared options menu.
 */
package com.norritec.ee.melvitec;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;
import com.norritec.menu.CMenu;
import com.norritec.misc.MyDialog;
import com.norritec.misc.Util;

public class Activity_star2_delta extends AppCompatActivity {
    Context context = this;
    Spinner spinner_r1, spinner_r2, spinner_r3;
    EditText et_r1, et_r2, et_r3;
    /**
     * Indexed by a unit spinner's position: 0 is ohms, 1 kilo-ohms and 2 mega-ohms. Each unit
     * spinner must list exactly three entries in this order.
     */
    double[] resistorMultiplier = {1.0, 1000.0, 1000000.0};      //R, K, M
    TextView tv_result;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run after setContentView so that findViewById finds these ids in the inflated layout.
     */
    public void GetViews() {
        spinner_r1 = findViewById(R.id.spinner_r1);
        spinner_r2 = findViewById(R.id.spinner_r2);
        spinner_r3 = findViewById(R.id.spinner_r3);

        et_r1 = findViewById(R.id.et_r1);
        et_r2 = findViewById(R.id.et_r2);
        et_r3 = findViewById(R.id.et_r3);
        tv_result = findViewById(R.id.tv_result);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        GetViews();

        et_r1.setText("10");
        et_r2.setText("20");
        et_r3.setText("40");
    }

    /**
     * Parses the field with 0.0 passed as the fallback, then multiplies by the unit chosen in
     * spinner_r1; "20" with position 1 gives 20000.
     */
    public double GetResistor_R1() {
        double d_value;

        d_value = Util.TryParse(et_r1.getText().toString(), 0.0);
        int idx = spinner_r1.getSelectedItemPosition();
        d_value *= resistorMultiplier[idx];
        return d_value;
    }

    /**
     * Same as GetResistor_R1, for the R2 field and spinner.
     */
    public double GetResistor_R2() {
        double d_value;

        d_value = Util.TryParse(et_r2.getText().toString(), 0.0);
        int idx = spinner_r2.getSelectedItemPosition();
        d_value *= resistorMultiplier[idx];
        return d_value;
    }

    /**
     * Same as GetResistor_R1, for the R3 field and spinner.
     */
    public double GetResistor_R3() {
        double d_value;

        d_value = Util.TryParse(et_r3.getText().toString(), 0.0);
        int idx = spinner_r3.getSelectedItemPosition();
        d_value *= resistorMultiplier[idx];
        return d_value;
    }

    public void OnCalculateBtn_Click(View v) {
        tv_result.setText("");      // clear previous result
        double R1 = GetResistor_R1();
        double R2 = GetResistor_R2();
        double R3 = GetResistor_R3();
        double Ra, Rb, Rc;

        // Each delta value divides by one star leg, so any single zero leg is rejected. The
        // message goes into tv_result rather than a dialog.
        if ((R1 == 0) || (R2 == 0) || (R3 == 0)) {
            tv_result.setText("Divided by zero");
            return;
        }

        //  Check screen width and height
        Display display = getWindowManager().getDefaultDisplay();
        display.getWidth();
        int height = display.getHeight();


        // All three outputs share the sum of pairwise products. With the defaults that sum is 200
        // + 400 + 800 = 1400, giving Ra = 1400/10 = 140, Rb = 70 and Rc = 35.
        Ra = (R1 * R2 + R1 * R3 + R2 * R3) / R1;
        Rb = (R1 * R2 + R1 * R3 + R2 * R3) / R2;
        Rc = (R1 * R2 + R1 * R3 + R2 * R3) / R3;


        StringBuilder sb = new StringBuilder();
        // Displays 480 pixels tall or less get a dialog that also echoes the inputs; taller ones
        // get only the outputs in tv_result.
        if (height <= 480) {
            sb.append(String.format("R1 = " + R1 + " \u03a9\r\n"));
            sb.append(String.format("R2 = " + R2 + " \u03a9\r\n"));
            sb.append(String.format("R3 = " + R3 + " \u03a9\r\n"));
            sb.append("\r\n");
            sb.append(String.format("Ra = " + Ra + " \u03a9\r\n"));
            sb.append(String.format("Rb = " + Rb + " \u03a9\r\n"));
            sb.append(String.format("Rc = " + Rc + " \u03a9\r\n"));
            MyDialog.MessageBox(context, getString(R.string.app_name), sb.toString());

        } else {
            sb.append(String.format("Ra = " + Ra + " \u03a9\r\n"));
            sb.append(String.format("Rb = " + Rb + " \u03a9\r\n"));
            sb.append(String.format("Rc = " + Rc + " \u03a9\r\n"));
            tv_result.setText(sb.toString());
        }
    }


    /**
     * Clearing leaves every field empty, so the next calculate reads zeros and reports the
     * division error.
     */
    public void OnClearBtn_Click(View v) {
        et_r1.setText("");
        et_r2.setText("");
        et_r3.setText("");
        tv_result.setText("");
    }

    /**
     * Leads to the same equation screen as OnEquationBtn_Click.
     */
    public void OnEquationLayout_Click(View v) {
        Intent intent = new Intent(context, Activity_star_equation.class);
        startActivity(intent);
    }

    public void OnEquationBtn_Click(View v) {
        Intent intent = new Intent(context, Activity_star_equation.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate custom menu from XML resource
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Handled ids return true; any other id falls through to the superclass so default items keep
     * working.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_filemanager:
                CMenu.FileManager(context);
                break;
            case R.id.menu_setting:
                CMenu.Setting(context);
                break;
            case R.id.menu_about:
                CMenu.AboutDialog(context);
                break;
            case R.id.menu_share:
                CMenu.Share(context);
                break;

            case R.id.menu_rate:
                CMenu.Rate(context);
                break;
            case R.id.menu_moreapp:
                CMenu.MoreApp(context);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
