/*
 * Computes how a resistor's value changes with temperature from five inputs: resistance,
 * temperature coefficient in ppm/°C, reference temperature, and a minimum and maximum temperature.
 * Each input sits on a button with index 0 to 4 in that order, and these indexes match the model's
 * getValue, setValue and describeParam. Resistance is entered through a resistor dialog and the
 * other inputs through a numeric dialog. After any accepted edit, the model recomputes its
 * resistances, and every button plus the result text is redrawn.
 */
package com.norritec.act_calculator.act_temp_coe;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.ResistorInputDialog;

import app.melmerex.ResistorTempCalc;

public class Activity_temp_coe extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";

    // model
    ResistorTempCalc model;

    // view
    TextView tv_result;
    /**
     * The order of these buttons matches the parameter indexes 0 to 4 used by the model and by
     * refreshViews.
     */
    Button btn_res, btn_temp_coe, btn_ref_temp, btn_min_temp, btn_max_temp;

    public void InitView() {
        tv_result = findViewById(R.id.tv_result);
        btn_res = findViewById(R.id.btn_res);
        btn_temp_coe = findViewById(R.id.btn_temp_coe);
        btn_ref_temp = findViewById(R.id.btn_ref_temp);
        btn_min_temp = findViewById(R.id.btn_min_temp);
        btn_max_temp = findViewById(R.id.btn_max_temp);

        btn_res.setOnClickListener(this);
        btn_temp_coe.setOnClickListener(this);
        btn_ref_temp.setOnClickListener(this);
        btn_min_temp.setOnClickListener(this);
        btn_max_temp.setOnClickListener(this);
    }

    /**
     * idx must be 1 to 4. Entry 0 of msg is empty because resistance is entered through ShowRes
     * instead, and any index above 4 overruns the array.
     */
    public void ShowInputDlg(int idx) {
        final int index = idx;
        String msg[] = {
                "",
                context.getString(R.string.temp_coe) + " ppm/°C",
                context.getString(R.string.ref_temp) + " °C",
                context.getString(R.string.min_temp) + " °C",
                context.getString(R.string.max_temp) + " °C"
        };

        DoubleInputDialog dlg = new DoubleInputDialog();
        // The dialog title and its starting value both come from the same index, so the label and
        // the number always refer to one parameter.
        dlg.init(context, this, msg[index], model.getValue(index));
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int result_code) {
                if (result_code == DoubleInputDialog.resultOk) {
                    double val = dlg.parseValue();
                    setParam(index, val);
                }
            }
        });
    }

    /**
     * Uses the resistor dialog rather than the plain numeric one, pre-filled with parameter 0.
     */
    public void ShowRes() {
        ResistorInputDialog resistor_dialog = new ResistorInputDialog();
        resistor_dialog.init(context, this, getString(R.string.resistance), model.getValue(0));
        resistor_dialog.show();
        resistor_dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int result_code) {
                // Only an OK result is applied; cancelling keeps the old resistance.
                if (result_code == ResistorInputDialog.okCode){
                    double val = resistor_dialog.getValue();
                    setResistance(val);
                }
            }
        });
    }

    /**
     * Follows the same path as setParam with index 0. computeResistances has to run before
     * refreshViews, or the result text would show values from before the edit.
     */
    public void setResistance(double res) {
        model.setValue(0, res);
        model.computeResistances();
        refreshViews();
    }

    public void setParam(int index, double val) {
        model.setValue(index, val);
        model.computeResistances();
        refreshViews();
    }

    public void refreshViews() {
        // get 5 params text
        Button[] btn_arr = {btn_res, btn_temp_coe, btn_ref_temp, btn_min_temp, btn_max_temp};
        // The 5 matches both the five buttons in btn_arr and the model's parameter indexes 0 to 4.
        for (int i = 0; i < 5; i++)
            btn_arr[i].setText(model.describeParam(i));

        // result text
        tv_result.setText(model.describeResults());
    }

    @Override
    public void onClick(View v) {
        if (v == btn_res) {
            ShowRes();
        }
        if (v == btn_temp_coe) {
            ShowInputDlg(1);
        }
        if (v == btn_ref_temp) {
            ShowInputDlg(2);
        }
        if (v == btn_min_temp) {
            ShowInputDlg(3);
        }
        if (v == btn_max_temp) {
            ShowInputDlg(4);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_coe);
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.temp_coe_of_r));

        InitView();

        // resistance, temp coefficient, reference temp, min temp, max temp
        model = new ResistorTempCalc(470, 250, 25, 0, 50);
        // The results are computed here once, so the first refreshViews shows them before the user
        // makes any edit.
        model.computeResistances();

        refreshViews();
    }
}
