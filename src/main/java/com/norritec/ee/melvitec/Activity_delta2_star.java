/*
 * Converts three delta-connected resistances into the equivalent star resistances. onCreate
 * inflates the layout, binds the widgets and seeds the three inputs. The calculate handler reads
 * each input scaled by its unit spinner, guards against a zero total, computes R1 to R3, and shows
 * the result either in a dialog or in the result text view depending on display height. The
 * remaining handlers clear the inputs, open the equation screen, or route the shared options menu
 * to CMenu.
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

public class Activity_delta2_star extends AppCompatActivity {
    Context context = this;
    Spinner spinner_ra, spinner_rb, spinner_rc;
    EditText et_ra, et_rb, et_rc;
    /**
     * Indexed by a unit spinner's selected position: 0 keeps ohms, 1 multiplies by a thousand and
     * 2 by a million. For example "4.7" with position 1 gives 4700. Each unit spinner must offer
     * exactly these three entries in this order.
     */
    double[] resistorMultiplier = {1.0, 1000.0, 1000000.0};      //R, K, M
    TextView tv_result;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run after setContentView, because findViewById only searches the inflated layout;
     * called earlier, every field stays null.
     */
    public void GetViews() {
        spinner_ra = findViewById(R.id.spinner_ra);
        spinner_rb = findViewById(R.id.spinner_rb);
        spinner_rc = findViewById(R.id.spinner_rc);
        et_ra = findViewById(R.id.et_ra);
        et_rb = findViewById(R.id.et_rb);
        et_rc = findViewById(R.id.et_rc);

        tv_result = findViewById(R.id.tv_result);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delta);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        GetViews();
        // Defaults are set after GetViews because they write into the bound EditTexts.
        et_ra.setText("140");
        et_rb.setText("70");
        et_rc.setText("35");
    }

    /**
     * Parses the field with 0.0 passed as the fallback, then scales it by the unit spinner. An
     * empty field therefore counts as 0 ohms.
     */
    public double GetResistor_Ra() {
        double d_value;

        d_value = Util.TryParse(et_ra.getText().toString(), 0.0);
        int idx = spinner_ra.getSelectedItemPosition();
        d_value *= resistorMultiplier[idx];
        return d_value;
    }

    /**
     * Same parsing and scaling as GetResistor_Ra, applied to the Rb field and its spinner.
     */
    public double GetResistor_Rb() {
        double d_value;

        d_value = Util.TryParse(et_rb.getText().toString(), 0.0);
        int idx = spinner_rb.getSelectedItemPosition();
        d_value *= resistorMultiplier[idx];
        return d_value;
    }

    /**
     * Same parsing and scaling as GetResistor_Ra, applied to the Rc field and its spinner.
     */
    public double GetResistor_Rc() {
        double d_value;

        d_value = Util.TryParse(et_rc.getText().toString(), 0.0);
        int idx = spinner_rc.getSelectedItemPosition();
        d_value *= resistorMultiplier[idx];
        return d_value;
    }

    public void OnCalculateBtn_Click(View v) {
        double Ra = GetResistor_Ra();
        double Rb = GetResistor_Rb();
        double Rc = GetResistor_Rc();
        double R1, R2, R3;

        // Delta-to-star conversion. With the defaults 140, 70 and 35 the sum is 245, giving R1 =
        // 2450/245 = 10, R2 = 20 and R3 = 40. A zero sum is reported as an error instead of
        // being divided by.
        if (Ra + Rb + Rc == 0) {
            MyDialog.MessageBox(context, getString(R.string.app_name), "Ra + Rb + Rc must not be zero.");
            return;
        }
        // Each star leg is the product of the two delta resistors next to it, divided by the delta
        // total. All three share that denominator, which the check above has already shown is
        // non-zero.
        R1 = (Rb * Rc) / (Ra + Rb + Rc);
        R2 = (Ra * Rc) / (Ra + Rb + Rc);
        R3 = (Ra * Rb) / (Ra + Rb + Rc);

        //  Check screen width and height
        Display display = getWindowManager().getDefaultDisplay();
        display.getWidth();
        // Only the height decides the layout branch: 480 pixels or less uses a dialog, anything
        // taller uses the inline text view.
        int height = display.getHeight();

        StringBuilder sb = new StringBuilder();
        if (height <= 480) {
            sb.append(String.format("Ra = " + Ra + " \u03a9\r\n"));
            sb.append(String.format("Rb = " + Rb + " \u03a9\r\n"));
            sb.append(String.format("Rc = " + Rc + " \u03a9\r\n"));
            sb.append("\r\n");

            sb.append(String.format("R1 = " + R1 + " \u03a9\r\n"));
            sb.append(String.format("R2 = " + R2 + " \u03a9 \r\n"));
            sb.append(String.format("R3 = " + R3 + " \u03a9\r\n"));
            MyDialog.MessageBox(context, getString(R.string.app_name), sb.toString());
        } else {
            // Taller screens show only the three results, replacing the previous text in
            // tv_result.
            sb.append(String.format("R1 = " + R1 + " \u03a9 \r\n"));
            sb.append(String.format("R2 = " + R2 + " \u03a9 \r\n"));
            sb.append(String.format("R3 = " + R3 + " \u03a9 \r\n"));
            tv_result.setText(sb.toString());
        }
    }


    /**
     * After clearing, the next calculate reads every field as 0, so it stops at the zero-total
     * message.
     */
    public void OnClearBtn_Click(View v) {
        et_ra.setText("");
        et_rb.setText("");
        et_rc.setText("");
        tv_result.setText("");
    }

    /**
     * Opens the same equation screen as OnEquationBtn_Click, so both the layout and the button
     * lead there.
     */
    public void OnEquationLayout_Click(View v) {
        Intent intent = new Intent(context, Activity_delta_equation.class);
        startActivity(intent);
    }

    public void OnEquationBtn_Click(View v) {
        Intent intent = new Intent(context, Activity_delta_equation.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate custom menu from XML resource
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Returns true for each menu id handled here. Any other id, such as a toolbar navigation item,
     * goes to the superclass so its default handling still runs.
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
