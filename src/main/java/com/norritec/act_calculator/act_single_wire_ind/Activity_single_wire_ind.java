/*
 * Lets the user set the two inputs of an InductanceCalculator, wire diameter and length, each
 * through a number dialog, and shows the result. Each button opens a DoubleInputDialog for its
 * parameter index. On OK, the value goes into the calculator, calculate runs, and refreshUi
 * rewrites the result and both button labels. The same 0/1 index ties together the buttons array,
 * the dialog labels and the calculator parameters, so all three must keep the same order.
 */
package com.norritec.act_calculator.act_single_wire_ind;

import android.content.Context;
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

import app.calc.inductance.InductanceCalculator;

public class Activity_single_wire_ind extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";

    TextView resultView;
    InductanceCalculator calculator;
    Button diaButton, lengthButton;
    /**
     * Position i holds the button for calculator parameter i, so 0 must stay diameter and 1 must
     * stay length.
     */
    Button[] buttons = new Button[2];


    public void initViews() {
        resultView = findViewById(R.id.tv_result);
        diaButton = findViewById(R.id.btn_dia);
        lengthButton = findViewById(R.id.btn_length);

        diaButton.setOnClickListener(this);
        lengthButton.setOnClickListener(this);

        buttons[0] = diaButton;
        buttons[1] = lengthButton;
    }

    /**
     * Show input dialog for wire diameter (index 0) or length (index 1)
     *
     * @param index 0=diameter, 1=length
     */
    public void showInputDialog(int index) {
        // Indexed by the same 0/1 parameter index; any other index throws
        // ArrayIndexOutOfBoundsException here.
        String[] label = {getString(R.string.wire_diameter) + " / cm", getString(R.string.length) + " / cm"};
        DoubleInputDialog dialog = new DoubleInputDialog();

        // The dialog opens prefilled with the calculator's current value for this parameter.
        dialog.init(context, this, label[index], calculator.getParam(index));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String input, int resultCode) {
                // Any result other than resultOk leaves the calculator and the screen unchanged.
                if (resultCode == DoubleInputDialog.resultOk) {
                    calculator.setParam(index, dialog.parseValue());
                    calculator.calculate();
                    refreshUi();
                }
            }
        });
    }

    /**
     * Refresh result text and button labels from calculator
     */
    public void refreshUi() {
        resultView.setText(calculator.getResultText(context));
        for (int i = 0; i < buttons.length; i++) {
            // Button labels come from the calculator, so they show the stored value rather than
            // the typed text.
            buttons[i].setText(calculator.getInputText(context, i));
        }
    }


    @Override
    public void onClick(View view) {
        if (view == buttons[0]) showInputDialog(0);
        if (view == buttons[1]) showInputDialog(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_wire_ind);

        double screen_size = DeviceUtil.getScreenInches(this);
        // Written as a negation so that a NaN size also locks to portrait, because NaN >= 7.0 is
        // false.
        if (!(screen_size >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        setTitle(getString(R.string.wire_Self_Inductance));
        calculator = new InductanceCalculator();
        // Calculating before the first refreshUi makes the initial result match the default
        // parameters.
        calculator.calculate();
        refreshUi();
    }


}
