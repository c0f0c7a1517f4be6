/*
 * Shows a selectable logic gate with clickable input buttons, its output and its truth table. The
 * spinner position picks the gate, and each selection builds a fresh GateState, so all inputs
 * restart at 0. refreshView then re-evaluates the gate and redraws the images and button labels.
 * Tapping an input button flips the matching input between 0 and 1 and refreshes the view.
 */
package com.norritec.act_digital_circuit.act_logic_gate;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

public class Activity_logic_gate extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";

    Button input0Button,input1Button,input2Button,outputButton;
    Spinner gateSpinner;
    ImageView gateImage,truthTableImage;
    GateState gateState;

    public void initViews()
    {
        input0Button = findViewById(R.id.btn_input0);
        input1Button = findViewById(R.id.btn_input1);
        input2Button = findViewById(R.id.btn_input2);
        outputButton = findViewById(R.id.btn_output);
        input0Button.setOnClickListener(this);
        input1Button.setOnClickListener(this);
        input2Button.setOnClickListener(this);
        outputButton.setOnClickListener(this);

        gateSpinner = findViewById(R.id.spinner);
        gateImage = findViewById(R.id.iv_gate);
        truthTableImage = findViewById(R.id.iv_true_table);
    }

    public void toggleInput0()
    {
        // 1 - x turns 0 into 1 and 1 into 0, keeping the input a single bit.
        gateState.inputA = 1 - gateState.inputA;
        refreshView();
    }

    public void toggleInput1()
    {
        gateState.inputB = 1 - gateState.inputB;
        refreshView();
    }

    public void toggleInput2()
    {
        gateState.inputC = 1 - gateState.inputC;
        refreshView();
    }

    public void refreshView()
    {
        int gate_index = gateSpinner.getSelectedItemPosition();
        // Both arrays are indexed by spinner position in the order AND, OR, NOT, NAND, NOR, XOR,
        // the same type codes GateState uses.
        final int[] gate_image_ary = {R.drawable.img_and_gate,R.drawable.img_or_gate,R.drawable.img_not_gate,R.drawable.img_nand_gate,
                R.drawable.img_nor_gate,R.drawable.img_xor_gate};

        final int[] truth_table_ary = {R.drawable.img_true_table_and,R.drawable.img_true_table_or,R.drawable.img_true_table_not,
                R.drawable.img_true_table_nand,R.drawable.img_true_table_nor,R.drawable.img_true_table_xor};

        gateImage.setImageResource(gate_image_ary[gate_index]);
        // Evaluated before the labels are set so the output button shows the current result.
        gateState.evaluate();

        input0Button.setText("" + gateState.inputA);
        input1Button.setText("" + gateState.inputB);
        input2Button.setText("" + gateState.inputC);
        outputButton.setText("" + gateState.output);
        // NOT takes its single input on input0 (inputA), while the other gates use input1 and
        // input2, so only the buttons that matter are shown; INVISIBLE still keeps their space in
        // the layout.
        if( gateState.gateType == 2) //NOT gate
        {
            input1Button.setVisibility(View.INVISIBLE);
            input2Button.setVisibility(View.INVISIBLE);
            input0Button.setVisibility(View.VISIBLE);
        }
        else
        {
            input1Button.setVisibility(View.VISIBLE);
            input2Button.setVisibility(View.VISIBLE);
            input0Button.setVisibility(View.INVISIBLE);
        }

        truthTableImage.setImageResource(truth_table_ary[gate_index]);
    }

    @Override
    public void onClick(View v) {
        if( v== input0Button) toggleInput0();
        if( v== input1Button) toggleInput1();
        if( v== input2Button) toggleInput2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logic_gate);
        if( !(DeviceUtil.getScreenInches(this)>=7.0) )
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.logic_gates));
        initViews();
        gateSpinner.setSelection(0);
        int gate_index = gateSpinner.getSelectedItemPosition();
        // The first state comes from the first spinner entry; the listener below replaces it
        // whenever the gate changes.
        gateState = new GateState(gate_index);
        gateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int gate_index = gateSpinner.getSelectedItemPosition();
                // A new state resets every input to 0 for the newly chosen gate.
                gateState = new GateState(gate_index);
                refreshView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Draws the starting gate with all inputs at 0.
        refreshView();
    }

}
