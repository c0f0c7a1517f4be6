/*
 * Works a thermistor's beta model in both directions. From two calibration points, R1 at T1 and R2
 * at T2, the ThermistorBeta model derives beta. The activity keeps one operating point, a
 * resistance R and a temperature temp, which the user can set from either side. Editing R computes
 * temp, editing temp computes R, and editing a calibration point keeps R fixed and recomputes
 * temp. Buttons show the four points, the beta text and the operating point. The chart button
 * hands the model to the chart activity.
 */
package com.norritec.act_calculator.act_thermistor_beta;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.ResistorInputDialog;

public class Activity_thermistor_beta extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";

    //model
    ThermistorBeta model;
    /**
     * Operating-point resistance in ohms, kept fixed when a calibration value changes. A field
     * named R hides the generated R class in Java name lookup, so resource ids in this class are
     * written with the full package name.
     */
    double R;                  //result R
    /**
     * Operating-point temperature in °C. It is derived from R everywhere except setTemp, where the
     * user enters it directly.
     */
    double temp;               //result temp

    // view
    TextView tv_para;
    Button btn_r1, btn_r2, btn_t1,btn_t2,btn_res,btn_temp,btn_chart;

    public void InitView() {
        btn_r1 = findViewById(com.norritec.eecalculatorpro.R.id.btn_r1);
        btn_r2 = findViewById(com.norritec.eecalculatorpro.R.id.btn_r2);
        btn_t1 = findViewById(com.norritec.eecalculatorpro.R.id.btn_t1);
        btn_t2 = findViewById(com.norritec.eecalculatorpro.R.id.btn_t2);
        btn_r1.setOnClickListener(this);
        btn_r2.setOnClickListener(this);
        btn_t1.setOnClickListener(this);
        btn_t2.setOnClickListener(this);

        tv_para = findViewById(com.norritec.eecalculatorpro.R.id.tv_para);
        btn_res = findViewById(com.norritec.eecalculatorpro.R.id.btn_res);
        btn_res.setOnClickListener(this);
        btn_temp = findViewById(com.norritec.eecalculatorpro.R.id.btn_temp);
        btn_temp.setOnClickListener(this);

        btn_chart = findViewById(com.norritec.eecalculatorpro.R.id.btn_chart);
        btn_chart.setOnClickListener(this);
    }

    /**
     * The model recomputes beta inside its own setParam, so temperatureAt here already uses the
     * new beta. refreshParam then redraws the points, the beta text and the operating point.
     */
    public void setParam(int idx, double val) {
        model.setParam(idx, val);
        temp = model.temperatureAt(R);
        refreshParam();
    }

    public void setResistance(double val) {
        R = val;
        temp = model.temperatureAt(R);
        refreshResult();
    }

    /**
     * Reached from the T1 and T2 dialogs. It runs the same three steps as setParam: update the
     * model, derive temp from R, refresh.
     */
    public void setTempParam(int idx, double val) {
        model.setParam(idx, val);
        temp = model.temperatureAt(R);
        refreshParam();
    }

    /**
     * The inverse of setResistance: the entered temperature is kept and R is derived from it
     * through the model.
     */
    public void setTemp(double t_val) {
        temp = t_val;
        R = model.resistanceAt(temp);
        refreshResult();
    }

    public void ShowOption() {
        Bundle bundle = new Bundle();
        // This key must match the one Activity_thermistor_chart passes to getParcelable.
        bundle.putParcelable("ThermistorBeta", model);

        Intent it = new Intent(context, Activity_thermistor_chart.class);
        it.putExtras(bundle);
        startActivity(it);
    }

    public void ShowResistanceInput() {
        ResistorInputDialog dlg = new ResistorInputDialog();
        // Passes -1 where ShowParamInput passes a parameter index; the listener here only reads
        // the value.
        dlg.init(context, this, "R", R, -1);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int result_code) {
                if (result_code == ResistorInputDialog.okCode) {
                    double val = dlg.getValue();
                    setResistance(val);
                }
            }
        });
    }

    public void ShowParamInput(int idx) {
        ResistorInputDialog dlg = new ResistorInputDialog();
        // The parameter index goes into the dialog as the last init argument. It is read back with
        // getUnitIndex to choose which value setParam replaces. This path is used only for R1 and
        // R2 (indexes 0 and 1).
        dlg.init(context, this, model.paramName(context, idx), model.getParam(idx), idx);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int result_code) {
                if (result_code == ResistorInputDialog.okCode) {
                    double val = dlg.getValue();
                    setParam(dlg.getUnitIndex(), val);
                }
            }
        });
    }

    public void ShowTemperatureInput() {
        DoubleInputDialog dlg = new DoubleInputDialog();
        // Pre-filled with the current operating temperature.
        dlg.init(context, this, "T / ℃", temp);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int result_code) {
                if (result_code == DoubleInputDialog.resultOk) {
                    double val = dlg.parseValue();
                    setTemp(val);
                }
            }
        });
    }

    public void ShowParamTempInput(int idx) {
        final int index = idx;
        DoubleInputDialog dlg = new DoubleInputDialog();
        // Used only for T1 and T2 (indexes 2 and 3), so the title gets a ℃ suffix and a plain
        // numeric dialog is enough.
        dlg.init(context, this, model.paramName(context,idx) + " / ℃", model.getParam(idx));
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int result_code) {
                if (result_code == DoubleInputDialog.resultOk) {
                    double val = dlg.parseValue();
                    setTempParam(index, val);
                }
            }
        });
    }

    /**
     * Runs after calibration edits. It refreshes the four point buttons and the beta text, then
     * the operating point, because temp has changed as well.
     */
    public void refreshParam() {
        // refresh buttons
        Button btn_arr[] = {btn_r1, btn_r2, btn_t1, btn_t2};
        for (int i = 0; i < 4; i++) {
            btn_arr[i].setText(model.paramLabel(context, i));
        }

        // refresh textview
        tv_para.setText(model.getBetaText());
        refreshResult();
    }

    public void refreshResult() {
        // Each button shows a label and a value on two lines; for example, 10000 Ω becomes R
        // followed by 10.000 kΩ.
        String s_r = "R\r\n" + model.formatResistance(R);
        btn_res.setText(s_r);
        String s_t = "T\r\n" + model.formatTemperature(temp);
        btn_temp.setText(s_t);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_r1) {
            ShowParamInput(0);
        }
        if (v == btn_r2) {
            ShowParamInput(1);
        }
        if (v == btn_t1) {
            ShowParamTempInput(2);
        }
        if (v == btn_t2) {
            ShowParamTempInput(3);
        }
        if (v == btn_res) {
            ShowResistanceInput();
        }
        if (v == btn_temp) {
            ShowTemperatureInput();
        }
        if (v == btn_chart) {
            ShowOption();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norritec.eecalculatorpro.R.layout.activity_thermistor_beta);
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        InitView();
        setTitle(getString(com.norritec.eecalculatorpro.R.string.thermistor_beta_model));

        // R1 = 25 kΩ at 5 °C and R2 = 10 kΩ at 25 °C, because the argument order is r1, t1, r2,
        // t2. These points give a beta of about 3800.
        model = new ThermistorBeta(25000, 5, 10000, 25);

        // Starting R at R2 makes the first temperature equal T2: 10 kΩ maps back to 25 °C.
        R = model.getParam(ThermistorBeta.R2_INDEX);
        temp = model.temperatureAt(R);

        refreshParam();
    }
}
