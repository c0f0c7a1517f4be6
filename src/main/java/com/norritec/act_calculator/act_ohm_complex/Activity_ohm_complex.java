package com.norritec.act_calculator.act_ohm_complex;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import org.apache.commons.math3.complex.Complex;

import ui.complex.ComplexInputDialog;

import dialog2.DialogListener;

import ohmcomplex.ComplexCalculator;

public class Activity_ohm_complex extends MyLangCompat implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    final String tag = "EECAL";
    RadioGroup typeGroup, outputTypeGroup;//output_type
    TextView powerView;
    ComplexCalculator calculator;
    Context context = this;
    Button[] componentButtons = new Button[3];//V, I , Z buttons.

    public void initViews() {
        typeGroup = findViewById(R.id.rg_type);
        outputTypeGroup = findViewById(R.id.rg_output_type);
        typeGroup.setOnCheckedChangeListener(this);
        outputTypeGroup.setOnCheckedChangeListener(this);

        int[] ids = {R.id.btn_v, R.id.btn_i, R.id.btn_z};
        for (int i = 0; i < 3; i++) {
            componentButtons[i] = findViewById(ids[i]);
            componentButtons[i].setOnClickListener(this);
        }

        powerView = findViewById(R.id.tv_power);
    }

    /**
     * Maps the checked output button to an index shared by componentButtons and the calculator: V
     * 0, I 1, Z 2. Any other id, including -1 when nothing is checked, falls back to 0.
     */
    public int getOutputIndex() {
        int output_index = 0;
        switch (typeGroup.getCheckedRadioButtonId()) {
            case R.id.rad_OUTPUT_V:
                output_index = 0;
                break;
            case R.id.rad_OUTPUT_I:
                output_index = 1;
                break;
            case R.id.rad_OUTPUT_Z:
                output_index = 2;
                break;
        }
        return output_index;
    }

    /**
     * The format and the output index are read when the dialog opens. So output_index is the
     * output selected at that moment, not when OK is pressed.
     */
    public void showEditDialog(final int index, String title) {
        boolean show_cartesian = false;
        if (outputTypeGroup.getCheckedRadioButtonId() == R.id.rad_cartesian) {
            show_cartesian = true;
        }

        final int output_index = getOutputIndex();
        Complex c = calculator.getComplex(index);
        final ComplexInputDialog dialog = new ComplexInputDialog();
        dialog.setup(context, this, title, c, show_cartesian);
        dialog.showDialog();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String input, int resultCode) {
                if (resultCode == ComplexInputDialog.OK_CODE) {
                    Complex c = dialog.getComplexValue();
                    calculator.setComplex(index, c);
                    // Recompute the selected output from the edited value before redrawing;
                    // without this the labels would show stale results.
                    calculator.setOutput(output_index);
                    updateDisplay();
                }
            }
        });
    }

    public void updateDisplay() {
        boolean show_cartesian = false;
        if (outputTypeGroup.getCheckedRadioButtonId() == R.id.rad_cartesian) {
            show_cartesian = true;
        }

        String v_label[] = {"V", "I", "Z"};
        for (int i = 0; i < componentButtons.length; i++) {
            // The \r\n puts the letter on one line and the calculator's text for that value on the
            // next, for example "V" then the formatted voltage.
            String disp_text = v_label[i] + "\r\n" + calculator.getLabel(i, show_cartesian);
            componentButtons[i].setText(disp_text);
        }

        int idx = getOutputIndex();
        // Enable all buttons, then disable only the output's button. The computed value cannot be
        // opened for editing, and the previous output's button becomes editable again.
        for (int i = 0; i < componentButtons.length; i++) {
            componentButtons[i].setEnabled(true);
        }
        componentButtons[idx].setEnabled(false);

        // Only apparent power takes the format flag; real and reactive power are printed as the
        // calculator returns them, and reactive power also gets a unit from the calculator.
        String str_apparent = getString(R.string.apparent_power) + ", S = " + calculator.getApparentPower(show_cartesian) + "\r\n";
        String str_real = getString(R.string.real_power) + ", P = " + calculator.getRealPower() + "\r\n";
        String str_reactive = getString(R.string.reactive_power) + ", Q = " + calculator.getReactivePower() + " (" + calculator.getReactiveUnit(context) + ")\r\n";
        powerView.setText(str_apparent + str_real + str_reactive);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        updateDisplay();
    }

    @Override
    public void onClick(View v) {
        if (v == componentButtons[0]) {
            showEditDialog(0, "V");
        }
        if (v == componentButtons[1]) {
            showEditDialog(1, "I");
        }
        if (v == componentButtons[2]) {
            showEditDialog(2, "Z");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ohm_complex);

        double inches = DeviceUtil.getScreenInches(this);
        // Screens under 7 inches are locked to portrait; larger ones keep their default
        // orientation handling.
        if (inches >= 7) {
            // for phablet and tablet, support portrait also.
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  // For phone, support portrait only
        }
        initViews();
        this.setTitle(getString(R.string.ohms_law_complex));

        // The calculator is built from starting V and Z values. It must exist before
        // updateDisplay, which reads every label and power value from it.
        Complex v = new Complex(103.92, 60);
        Complex z = new Complex(400, -300);
        calculator = new ComplexCalculator(v, z);

        updateDisplay();

    }
}
