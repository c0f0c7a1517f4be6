/*
 * Computes skin depth from resistivity, relative permeability and frequency typed into text
 * fields, using a SkinDepthCalc. Choosing a preset material from the spinner writes its
 * resistivity and permeability into the calculator and copies all calculator values back into the
 * fields, which are then locked. Position 5 unlocks the fields instead. Each press of Calculate
 * re-reads all three fields, so the text in the fields is the single source for every calculation.
 * Presets reach the result only through the text that showInputs writes.
 */
package com.norritec.act_calculator.act_skin_depth;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import skin.depth.SkinDepthCalc;

public class Activity_skin_depth extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    Spinner materialSpinner;
    EditText resistivityInput;
    EditText permeabilityInput;
    EditText frequencyInput;
    TextView resultView;
    Button calculateButton;
    SkinDepthCalc calculator;
    TextView resistivityLabel;
    TextView frequencyLabel;

    public void initViews() {
        materialSpinner = findViewById(R.id.material_spinner);
        resistivityInput = findViewById(R.id.et_resistivity);
        permeabilityInput = findViewById(R.id.et_rel_permeability);
        frequencyInput = findViewById(R.id.et_freq);
        resultView = findViewById(R.id.tv_result);
        calculateButton = findViewById(R.id.btn_calculate);

        calculateButton.setOnClickListener(this);

        resistivityLabel = findViewById(R.id.tv_resistivity);
        frequencyLabel = findViewById(R.id.tv_freq);
        // The fields hold resistivity scaled as in the preset table, so 6.84 means 6.84e-8 Ω·m.
        resistivityLabel.setText(getString(R.string.resistivity) + " 1x10^8 Ω⋅m");
        // Frequency is entered in MHz.
        frequencyLabel.setText(getString(R.string.frequency) + " (MHz)");
    }

    /**
     * Called when user selects a material from the spinner.
     * index 0-4: predefined materials with preset resistivity and mur.
     * index 5: user defined, enables resistivity and mur input fields.
     *
     * @param index spinner position
     */
    public void onMaterialSelected(int index) {
        Log.d(tag, "material_change: " + index);

        // Resistivity presets in 1e-8 Ohm.m
        double[] resistivities = {1.678, 2.6548, 2.24, 1.586, 6.84, -1.0};
        // Relative permeability presets
        double[] permeabilities = {0.999991, 1.00002, 1.000000, 0.9998, 600, -1.0};

        // Both arrays have six entries matching spinner positions 0 to 5. Position 5 never reads
        // its -1.0 entries, because this branch loads nothing.
        if (index == 5) {
            // User defined: enable input fields
            resistivityInput.setEnabled(true);
            permeabilityInput.setEnabled(true);
        } else {
            // Preset material: disable fields and load preset values
            resistivityInput.setEnabled(false);
            permeabilityInput.setEnabled(false);
            // For example, position 4 sets resistivity 6.84 and relative permeability 600.
            calculator.setResistivity(resistivities[index]);
            calculator.setRelativePermeability(permeabilities[index]);
            // Rewrites the frequency field too, so any frequency typed but not yet calculated is
            // replaced by the calculator's value.
            showInputs();
        }
    }

    /**
     * Read user inputs, run skin depth calculation, show result.
     */
    public void calculate() {
        NumberParser2.hideKeyboard(this);
        double val1, val2, val3;
        // resistivity
        String str1;
        str1 = resistivityInput.getText().toString().trim();
        // An empty or unparseable field is passed to the parser with 1.0 as the fallback value.
        val1 = NumberParser2.parseDouble(str1, 1.0);
        // The preset value is read back from the formatted text, so the display precision of
        // formatResistivity carries into the result.
        calculator.setResistivity(val1);

        // mur
        str1 = permeabilityInput.getText().toString().trim();
        val2 = NumberParser2.parseDouble(str1, 1.0);
        calculator.setRelativePermeability(val2);

        //freq
        str1 = frequencyInput.getText().toString().trim();
        val3 = NumberParser2.parseDouble(str1, 1.0);
        calculator.setFrequency(val3);

        // calculate delta
        calculator.computeSkinDepth();
        resultView.setText(calculator.formatSkinDepth(context));
    }

    /**
     * Populate input fields from calculator values
     */
    public void showInputs() {
        resistivityInput.setText(calculator.formatResistivity());
        permeabilityInput.setText(calculator.formatRelativePermeability());
        frequencyInput.setText(calculator.formatFrequency());
    }


    @Override
    public void onClick(View view) {
        if (view == calculateButton) {
            calculate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_depth);

        // setup layout orientation
        double screen_size = DeviceUtil.getScreenInches(this);
        if (!(screen_size >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.skin_depth));
        initViews();
        // Created after initViews and before the spinner listener is attached, because
        // onMaterialSelected writes into the calculator.
        calculator = new SkinDepthCalc();

        materialSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                onMaterialSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The fields start with the values of a new calculator, until a material selection
        // overwrites them.
        showInputs();
    }

}
