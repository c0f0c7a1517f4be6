/*
 * LED calculator screen that keeps a LedCalc model of voltage, resistor, Vf, If and LED count and
 * shows it on five buttons and a four-line result text. Each change writes into the model,
 * recalculates and calls refreshDisplay to redraw every text; changes come from an accepted
 * dialog, a series/parallel switch or a spinner preset. Choosing a preset copies its Vf and
 * current into the model. Only the last spinner entry leaves the Vf and If buttons open for manual
 * entry.
 */
package com.norritec.act_calculator.act_led_cal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import java.util.ArrayList;

import led.LedCalc;
import led.LedPreset;

import dialog2.CurrentInputDialog;
import dialog2.DialogListener;
import dialog2.IntInputDialog;
import dialog2.ResistorInputDialog;
import dialog2.VoltageDialog;

public class Activity_led_cal extends MyLangCompat implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    Context context = this;
    final String appTag = "EECAL";
    RadioGroup modeGroup;
    ImageView ledImage;
    Button btnNumLed, btnVoltage, btnResistor;
    AppCompatButton btnVf;
    AppCompatButton btnIf;
    /**
     * Holds all inputs and results. onCreate builds it before the spinner listener is attached,
     * since onLedSelected writes into it.
     */
    LedCalc ledCalc;
    /**
     * Replaced by the preset list in onCreate. Positions in ledList, ledNames and the spinner
     * correspond because ledNames is filled in list order.
     */
    ArrayList<LedPreset> ledList = new ArrayList<>();
    ArrayList<String> ledNames = new ArrayList<>();
    Spinner ledSpinner;
    TextView resultText;

    public void initViews() {
        modeGroup = (RadioGroup) findViewById(R.id.rg);
        modeGroup.setOnCheckedChangeListener(this);
        ledImage = (ImageView) findViewById(R.id.iv_led);

        btnNumLed = (Button) findViewById(R.id.btn_num_led);
        btnVf = (AppCompatButton) findViewById(R.id.btn_vf);
        btnIf = (AppCompatButton) findViewById(R.id.btn_if);
        btnVoltage = (Button) findViewById(R.id.btn_volt);
        btnResistor = (Button) findViewById(R.id.btn_res);
        btnNumLed.setOnClickListener(this);
        btnVf.setOnClickListener(this);
        btnIf.setOnClickListener(this);
        btnVoltage.setOnClickListener(this);
        btnResistor.setOnClickListener(this);
        resultText = (TextView) findViewById(R.id.tv_result);

        ledSpinner = (Spinner) findViewById(R.id.spinner_led);
    }

    public void onLedSelected(int position) {
        Log.d(appTag, "change_spinner_pos: pos = " + position);
        // The spinner position indexes ledList directly. Only Vf and If are overwritten; voltage,
        // resistor, count and mode keep their values.
        LedPreset led = ledList.get(position);
        ledCalc.setVf(led.vf);
        ledCalc.setIf(led.current);
        ledCalc.calculate(true);
        refreshDisplay();
    }

    public void editVoltage() {
        VoltageDialog dlg = new VoltageDialog();
        // Each edit dialog starts from the model's current value and applies the new one through
        // the matching setter below, only on an OK result.
        dlg.setup(context, this, "V", ledCalc.getVoltage());
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == VoltageDialog.RESULT_OK) {
                    setVoltage(dlg.readValue());
                }
            }
        });
    }

    public void editResistor() {
        ResistorInputDialog dlg = new ResistorInputDialog();
        dlg.init(context, this, "R", ledCalc.getResistor());
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == ResistorInputDialog.okCode) {
                    setResistor(dlg.getValue());
                }
            }
        });
    }

    public void editVf() {
        VoltageDialog dlg = new VoltageDialog();
        dlg.setup(context, this, "Vf", ledCalc.getVf());
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == VoltageDialog.RESULT_OK) {
                    setVf(dlg.readValue());
                }
            }
        });
    }

    public void editIf() {
        CurrentInputDialog dlg = new CurrentInputDialog();
        dlg.init(context, this, "If", ledCalc.getIf());
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == CurrentInputDialog.resultOk) {
                    setIf(dlg.parseValue());
                }
            }
        });
    }

    public void editNumLed() {
        IntInputDialog dlg = new IntInputDialog();
        dlg.setup(context, this, getString(R.string.no_of_LED), ledCalc.getNumLed());
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == IntInputDialog.okCode) {
                    setNumLed(dlg.parseValue());
                }
            }
        });
    }

    public void updateLedMode() {
        // Any id other than rad_series, including -1 when nothing is checked, selects parallel
        // mode.
        boolean series = (modeGroup.getCheckedRadioButtonId() == R.id.rad_series);
        if (series) {
            ledCalc.setParallel(false);
            ledImage.setImageResource(R.drawable.icon_nled_ser_360);
        } else {
            ledCalc.setParallel(true);
            ledImage.setImageResource(R.drawable.icon_nled_par_360);
        }
        ledCalc.calculate(true);
        refreshDisplay();
    }

    public void setVoltage(double v) {
        ledCalc.setVoltage(v);
        ledCalc.calculate(true);
        refreshDisplay();
    }

    public void setResistor(double r) {
        ledCalc.setResistor(r);
        // This is the only setter that passes false to calculate; every other change passes true.
        ledCalc.calculate(false);
        refreshDisplay();
    }

    public void setVf(double v) {
        ledCalc.setVf(v);
        ledCalc.calculate(true);
        refreshDisplay();
    }

    public void setIf(double i) {
        ledCalc.setIf(i);
        ledCalc.calculate(true);
        refreshDisplay();
    }

    public void setNumLed(int n) {
        // A count of zero is ignored, leaving the model and display unchanged; no other value is
        // filtered here.
        if (n == 0) {
        } else {
            ledCalc.setNumLed(n);
            ledCalc.calculate(true);
            refreshDisplay();
        }
    }

    public void refreshDisplay() {
        // Each button shows its label and value on two lines separated by CRLF.
        btnNumLed.setText(getString(R.string.no_of_LED) + "\r\n" + ledCalc.getNumLed());
        btnVoltage.setText("V\r\n" + ledCalc.getVoltageText());
        btnResistor.setText("R\r\n" + ledCalc.getResistorText());
        btnVf.setText("Vf\r\n" + ledCalc.getVfText());
        btnIf.setText("If\r\n" + ledCalc.getIfText());

        // Vf and If are editable only while the last spinner entry is selected; for other presets
        // they follow the preset. With an empty list both sides are -1 (INVALID_POSITION), so the
        // buttons stay enabled.
        if (ledSpinner.getSelectedItemPosition() == ledList.size() - 1) {
            btnVf.setEnabled(true);
            btnIf.setEnabled(true);
        } else {
            btnVf.setEnabled(false);
            btnIf.setEnabled(false);
        }

        String rline1 = getString(R.string.total_current) + " = " + ledCalc.getTotalCurrent() + "\r\n";
        String rline2 = "I LED = " + ledCalc.getLedCurrent() + "\r\n";
        String rline3 = getString(R.string.power) + " R = " + ledCalc.getPowerResistor() + "\r\n";
        String rline4 = getString(R.string.power) + " LED = " + ledCalc.getPowerLed() + "\r\n";
        resultText.setText(rline1 + rline2 + rline3 + rline4);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching series and parallel updates the model, image and results at once.
        updateLedMode();
    }

    @Override
    public void onClick(View v) {
        if (v == btnNumLed) editNumLed();
        if (v == btnVf) editVf();
        if (v == btnIf) editIf();
        if (v == btnVoltage) editVoltage();
        if (v == btnResistor) editResistor();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led_cal);
        // Portrait is locked only below version 7.0 as reported by DeviceUtil.
        if (DeviceUtil.getAndroidVersion(this) >= 7.0) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.led_calculator));
        initViews();

        // The model is built and calculated before the spinner is wired, so refreshDisplay and
        // onLedSelected have values to read.
        ledCalc = new LedCalc(5.0, 1.5, 0.05, 2, false);
        ledCalc.calculate(true);

        ledList = LedPreset.loadPresets();
        for (int i = 0; i < ledList.size(); i++) {
            ledNames.add(ledList.get(i).name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ledNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ledSpinner.setAdapter(adapter);
        // Each spinner selection flows into onLedSelected, which overwrites Vf and If from the
        // chosen preset.
        ledSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onLedSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Draws the initial state. A later spinner selection redraws through onLedSelected.
        refreshDisplay();
    }


}
