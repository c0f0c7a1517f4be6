/*
 * Lets the user set the resistance, inductance and capacitance of an RLC circuit through three
 * buttons, and shows the resonant frequency, Q factor and bandwidth computed by an RlcCalculator.
 * Each button opens an input dialog seeded with the current value. On OK the new value goes into
 * calc, and updateDisplay rebuilds both the button labels and the result text. The series/parallel
 * radio group switches calc's parallel flag and the circuit picture through updateCircuit. calc
 * holds every circuit value, so it must exist before any of these methods run.
 */
package com.norritec.act_calculator.act_rlc_resonant_circuit;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import app.export.UnitFormatter;

import circuit.rlc.RlcCalculator;

import dialog2.CapacitorInputDialog;
import dialog2.DialogListener;
import dialog2.InductanceDialog;
import dialog2.ResistorInputDialog;

import java.util.Locale;

public class Activity_rlc_resonant_circuit extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String appName="EECAL";
    RlcCalculator calc;
    RadioGroup typeRadioGroup;
    ImageView circuitImage;
    Button resButton, indButton, capButton;
    TextView tvResult;


    /**
     * Looks up the views and wires their listeners; updateCircuit, reached from the radio
     * listener, reads calc, which onCreate creates only after this method returns.
     */
    public void initViews()
    {
        typeRadioGroup = findViewById(R.id.rg_type);
        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int id) {
                updateCircuit();
            }
        });
        circuitImage = findViewById(R.id.iv_circuit);
        resButton = findViewById(R.id.btn_res);
        indButton = findViewById(R.id.btn_ind);
        capButton = findViewById(R.id.btn_cap);
        resButton.setOnClickListener(this);
        indButton.setOnClickListener(this);
        capButton.setOnClickListener(this);
        tvResult = findViewById(R.id.tv_result);
    }



    /**
     * The checked id picks both the model and the picture: only rad_parallel means parallel, and
     * any other id, including -1 for no selection, means series.
     */
    public void updateCircuit() {
        int id = typeRadioGroup.getCheckedRadioButtonId();
        calc.setParallel(id == R.id.rad_parallel);
        circuitImage.setImageResource(id == R.id.rad_parallel ? R.drawable.img_rlc_para_rlc : R.drawable.img_rlc_series_rlc);
        updateDisplay();
    }

    /**
     * The listener is attached after show(); only a resultOk outcome stores parseValue() into calc
     * and refreshes the screen, and any other msg_id leaves calc unchanged.
     */
    public void editCapacitor() {
        CapacitorInputDialog inputDialog = new CapacitorInputDialog();
        inputDialog.init(context, this, getString(R.string.capacitor), calc.getCapacitance());
        inputDialog.show();
        inputDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int msg_id) {
                if (msg_id == CapacitorInputDialog.resultOk) {
                    calc.setCapacitance(inputDialog.parseValue());
                    updateDisplay();
                }
            }
        });
    }

    /**
     * Same flow as editCapacitor, but the inductance dialog signals success with okCode and
     * returns its number through getValue().
     */
    public void editInductor() {
        InductanceDialog inputDialog = new InductanceDialog();
        inputDialog.setup(context, this, getString(R.string.inductor), calc.getInductance());
        inputDialog.show();
        inputDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int msg_id) {
                if (msg_id == InductanceDialog.okCode) {
                    calc.setInductance(inputDialog.getValue());
                    updateDisplay();
                }
            }
        });
    }

    /**
     * Same flow again for resistance, with ResistorInputDialog.okCode as the success code.
     */
    public void editResistor() {
        ResistorInputDialog resInputDialog = new ResistorInputDialog();
        resInputDialog.init(context, this, getString(R.string.resistor), calc.getResistance());
        resInputDialog.show();
        resInputDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int msg_id) {
                if (msg_id == ResistorInputDialog.okCode) {
                    calc.setResistance(resInputDialog.getValue());
                    updateDisplay();
                }
            }
        });
    }

    /**
     * Every setter path ends here, and it redraws all displayed text from calc alone.
     */
    public void updateDisplay() {
        // component labels on three buttons
        Button[] componentButtons = {resButton, indButton, capButton};
        // Index i reaches formatComponent in button order: 0 for the resistor, 1 for the inductor,
        // 2 for the capacitor.
        for (int i = 0; i < 3; i++)
            componentButtons[i].setText(calc.formatComponent(context, i));

        // result panel: f0, Q factor, bandwidth
        String label1 = getString(R.string.resonant_Freq) + " f0\r\n";
        String val1 = UnitFormatter.formatFrequencyPrecise(calc.getResonantFrequency(), 3);
        String label2 = getString(R.string.q_factor) + " \r\n";
        // The Q factor line shows getDamping() with four decimals in the device locale, so
        // 12.34567 prints as 12.3457, with a comma separator in locales that use one.
        String val2 = String.format(Locale.getDefault(), "%.4f", calc.getDamping());
        String label3 = getString(R.string.bandwidth) + " BW\r\n";
        // The bandwidth line shows getQTimesFrequency(), formatted like f0 with 3 as the precision
        // argument.
        String val3 = UnitFormatter.formatFrequencyPrecise(calc.getQTimesFrequency(), 3);
        String ss = label1 + val1 + "\r\n\n" + label2 + val2 + "\r\n\n" + label3 + val3 + "\r\n";
        tvResult.setText(ss);
    }

    /**
     * Compares by identity; the three checks are independent, but a view can equal only one
     * button.
     */
    @Override
    public void onClick(View view) {
        if (view == resButton) {
            editResistor();
        }
        if (view == indButton) {
            editInductor();
        }
        if (view == capButton) {
            editCapacitor();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlc_resonant_circuit);
        double inches = DeviceUtil.getScreenSizeInches(this);
        // Screens under 7 inches are locked to portrait, as is a NaN size because the comparison
        // is negated; larger screens may rotate.
        if (!(inches >= 7)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.rlc_resonant_circuit));
        // updateCircuit is not called here, so the picture and calc's parallel flag keep their
        // initial state until the radio selection changes.
        calc = new RlcCalculator(false, 470.0, 1e-3, 22e-12);
        updateDisplay();

    }
}
