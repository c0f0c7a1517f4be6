/*
 * Lets the user pick a tolerance, and with it an E-series, for resistors, capacitors and
 * inductors, stored in the CGlobal singleton. On start, the three radio groups are set from the
 * current CGlobal values. The back key is intercepted so the checked buttons are written back to
 * CGlobal before the activity finishes. Only that path calls Exit_Save_Setting, so leaving any
 * other way does not save.
 */
package com.norritec.eecalculatorpro;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norritec.misc.CGlobal;

public class Activity_tolerance extends AppCompatActivity {
    Context context = this;
    RadioGroup rg_Res, rg_Cap, rg_Ind;
    RadioButton rad_res_5pc, rad_res_1pc;
    RadioButton rad_cap_20pc, rad_cap_10pc, rad_cap_5pc;
    RadioButton rad_ind_20pc, rad_ind_10pc, rad_ind_5pc;

    public void GetViews() {
        rg_Res = findViewById(R.id.rg_Res);
        rg_Cap = findViewById(R.id.rg_Cap);
        rg_Ind = findViewById(R.id.rg_Ind);
        rad_res_5pc = findViewById(R.id.rad_res_5pc);
        rad_res_1pc = findViewById(R.id.rad_res_1pc);
        rad_cap_20pc = findViewById(R.id.rad_cap_20pc);
        rad_cap_10pc = findViewById(R.id.rad_cap_10pc);
        rad_cap_5pc = findViewById(R.id.rad_cap_5pc);
        rad_ind_20pc = findViewById(R.id.rad_ind_20pc);
        rad_ind_10pc = findViewById(R.id.rad_Ind_10pc);
        rad_ind_5pc = findViewById(R.id.rad_Ind_5pc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolerance);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        GetViews();
        ShowCurrent_eSeries();
    }

    /**
     * init radio buttons
     ****************************************************************/
    public void ShowCurrent_eSeries() {
        CGlobal.eSERIES eRes, eCap, eInd;
        eRes = CGlobal.getInstance().Get_Res_E_serie();
        eCap = CGlobal.getInstance().Get_Cap_E_serie();
        eInd = CGlobal.getInstance().Get_Ind_E_serie();

        // Resistors offer only E96 (1 percent) and E24 (5 percent); any other stored series leaves
        // rg_Res as the layout set it, and a later save stores that state.
        if (eRes == CGlobal.eSERIES.e96) rad_res_1pc.setChecked(true);
        if (eRes == CGlobal.eSERIES.e24) rad_res_5pc.setChecked(true);

        // Capacitors and inductors map 20, 10 and 5 percent to E6, E12 and E24.
        if (eCap == CGlobal.eSERIES.e6) rad_cap_20pc.setChecked(true);
        if (eCap == CGlobal.eSERIES.e12) rad_cap_10pc.setChecked(true);
        if (eCap == CGlobal.eSERIES.e24) rad_cap_5pc.setChecked(true);

        if (eInd == CGlobal.eSERIES.e6) rad_ind_20pc.setChecked(true);
        if (eInd == CGlobal.eSERIES.e12) rad_ind_10pc.setChecked(true);
        if (eInd == CGlobal.eSERIES.e24) rad_ind_5pc.setChecked(true);

    }

    /**
     * override functions
     ***************************************************/
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of back is intercepted. It saves, finishes and returns true, so the
        // default back handling does not also run; every other event goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    Exit_Save_Setting();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * save setting and exit
     *****************************************/
    public void Exit_Save_Setting() {
        String s1, s2, s3;

        s1 = s2 = s3 = "";
        int rc;

        // Each group is read independently; when nothing in a group is checked, its CGlobal
        // setting stays as it was and its log text stays empty.
        rc = rg_Res.getCheckedRadioButtonId();
        switch (rc) {
            case R.id.rad_res_5pc:
                CGlobal.getInstance().Set_Res_E_serie(CGlobal.eSERIES.e24);
                s1 = "Res E24";
                break;
            case R.id.rad_res_1pc:
                CGlobal.getInstance().Set_Res_E_serie(CGlobal.eSERIES.e96);
                s1 = "Res E96";
                break;
        }

        rc = rg_Cap.getCheckedRadioButtonId();
        switch (rc) {
            case R.id.rad_cap_20pc:
                CGlobal.getInstance().Set_Cap_E_serie(CGlobal.eSERIES.e6);
                s2 = "Cap E6";
                break;
            case R.id.rad_cap_10pc:
                CGlobal.getInstance().Set_Cap_E_serie(CGlobal.eSERIES.e12);
                s2 = "Cap E12";
                break;
            case R.id.rad_cap_5pc:
                CGlobal.getInstance().Set_Cap_E_serie(CGlobal.eSERIES.e24);
                s2 = "Cap E24";
                break;
        }

        rc = rg_Ind.getCheckedRadioButtonId();
        switch (rc) {
            case R.id.rad_ind_20pc:
                CGlobal.getInstance().Set_Ind_E_serie(CGlobal.eSERIES.e6);
                s3 = "Ind E6";
                break;
            case R.id.rad_Ind_10pc:
                CGlobal.getInstance().Set_Ind_E_serie(CGlobal.eSERIES.e12);
                s3 = "Ind E12";
                break;
            case R.id.rad_Ind_5pc:
                CGlobal.getInstance().Set_Ind_E_serie(CGlobal.eSERIES.e24);
                s3 = "Ind E24";
        }
        // Logs the saved choices, for example "Res E24 Cap E6 Ind E12".
        Log.i("Setting:", s1 + " " + s2 + " " + s3);
        // finish is reached on every path here, so the back key always closes the screen after
        // saving.
        finish();
    }
}
