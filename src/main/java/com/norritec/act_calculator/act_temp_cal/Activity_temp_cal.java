/*
 * Lets the user edit a temperature on any of three buttons (Celsius, Fahrenheit, Kelvin) and shows
 * the converter's three formatted values on them. A click opens a numeric dialog pre-filled with
 * that scale's current value. On OK, the entered number goes into the TemperatureConverter through
 * the matching setter and update call, and all three buttons are repainted from the model.
 * onCreate binds the buttons before it builds the model, so refreshButton can run at once.
 */
package com.norritec.act_calculator.act_temp_cal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;

import app.temperature.TemperatureConverter;

public class Activity_temp_cal extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    Button btn_c, btn_f, btn_k;
    /**
     * Created in onCreate with 25. Every setter and refreshButton read it, so it must exist before
     * any button text is set.
     */
    TemperatureConverter model;

    /**
     * Binds the three buttons and routes their clicks to onClick. It must run after
     * setContentView, because findViewById returns null until the layout is inflated.
     */
    public void InitView() {
        btn_c = findViewById(R.id.btn_c);
        btn_f = findViewById(R.id.btn_f);
        btn_k = findViewById(R.id.btn_k);

        btn_c.setOnClickListener(this);
        btn_f.setOnClickListener(this);
        btn_k.setOnClickListener(this);
    }


    public void ShowCelsiusInput() {
        DoubleInputDialog dlg = new DoubleInputDialog();
        // The dialog opens pre-filled with the model's current Celsius value, so OK without
        // editing re-applies the same value.
        dlg.init(context, this, getString(R.string.celsius), model.getCelsius());
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int result_code) {
                // Any result other than resultOk leaves the model and the buttons untouched.
                if (result_code == DoubleInputDialog.resultOk) {
                    double c = dlg.parseValue();
                    setCelsius(c);
                }
            }
        });
    }

    public void ShowFahrenheitInput() {
        DoubleInputDialog dlg = new DoubleInputDialog();
        dlg.init(context, this, getString(R.string.fahrenheit), model.getFahrenheit());
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int result_code) {
                if (result_code == DoubleInputDialog.resultOk) {
                    double f = dlg.parseValue();
                    setFahrenheit(f);
                }
            }
        });
    }

    public void ShowKelvinInput() {
        DoubleInputDialog dlg = new DoubleInputDialog();
        dlg.init(context, this, getString(R.string.kelvin), model.getKelvin());
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int result_code) {
                if (result_code == DoubleInputDialog.resultOk) {
                    double k = dlg.parseValue();
                    setKelvin(k);
                }
            }
        });
    }


    public void setCelsius(double c) {
        model.setCelsius(c);
        // The update call comes after the setter, so the converter has taken in the new Celsius
        // value before refreshButton reads all three formatted texts.
        model.updateFromCelsius();
        refreshButton();
    }

    public void setFahrenheit(double f) {
        model.setFahrenheit(f);
        model.updateFromFahrenheit();
        refreshButton();
    }

    public void setKelvin(double k) {
        model.setKelvin(k);
        model.updateFromKelvin();
        refreshButton();
    }

    /**
     * Repaints all three buttons, not only the edited one, so each text matches the model after
     * any edit.
     */
    public void refreshButton() {
        btn_c.setText(model.formatCelsius());
        btn_f.setText(model.formatFahrenheit());
        btn_k.setText(model.formatKelvin());
    }

    @Override
    public void onClick(View v) {
        if (v == btn_c) {
            ShowCelsiusInput();
        }
        if (v == btn_f) {
            ShowFahrenheitInput();
        }
        if (v == btn_k) {
            ShowKelvinInput();
        }
    }

    // ************************************************************
    // activity overwrite
    // ************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_cal);
        // Devices that report a version below 7.0 are locked to portrait; newer ones keep the
        // default orientation.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.temperature_calculator));

        InitView();

        // The model must exist before refreshButton runs, because refreshButton reads its three
        // formatted values.
        model = new TemperatureConverter(25);
        refreshButton();
    }
}
