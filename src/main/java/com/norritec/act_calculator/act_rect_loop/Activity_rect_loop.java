/*
 * Computes the inductance of a rectangular loop through a CoilInductance object and lets the user
 * edit its inputs: loop width, loop height and wire diameter in millimetres, a permeability
 * factor, and a turns count. Each button's position in the buttons array is the parameter index
 * passed to getParam, setParam and describeParam. A click opens a double or integer input dialog,
 * and an accepted value is written back. The calculator then recalculates, and the result text and
 * every button label are redrawn.
 */
package com.norritec.act_calculator.act_rect_loop;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import coil.CoilInductance;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.IntInputDialog;

public class Activity_rect_loop extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";

    // display
    TextView tvResult;
    Button btnWidth, btnHeight, btnDiameter, btnTurns, btnDielectric;
    /**
     * Order matters: slot i must hold the button for calculator parameter i, which initViews fills
     * in.
     */
    Button[] buttons = new Button[5];

    // data
    CoilInductance calculator;

    /**
     * Wire rectangular loop parameter buttons and result view.
     */
    public void initViews() {
        tvResult = findViewById(R.id.tv_result);
        btnWidth = findViewById(R.id.btn_width);
        btnHeight = findViewById(R.id.btn_height);
        btnDiameter = findViewById(R.id.btn_dia);
        btnDielectric = findViewById(R.id.btn_dielectric);
        btnTurns = findViewById(R.id.btn_turns);

        btnWidth.setOnClickListener(this);
        btnHeight.setOnClickListener(this);
        btnDiameter.setOnClickListener(this);
        btnDielectric.setOnClickListener(this);
        btnTurns.setOnClickListener(this);

        buttons[0] = btnWidth;
        buttons[1] = btnHeight;
        buttons[2] = btnDiameter;
        buttons[3] = btnDielectric;
        buttons[4] = btnTurns;
        // With the turns button hidden, index 4 can be reached only if the button is made visible
        // again.
        btnTurns.setVisibility(View.GONE);
    }

    /**
     * Expects index 0 to 4. Indices 0 to 3 are double parameters read with getParam, and 4 is the
     * integer turns count read with getTurns. title is indexed before the branch, so any other
     * index throws.
     */
    public void editParam(final int index) {
        final String title[] = new String[]{
                getString(R.string.loop_width) + " /mm",
                getString(R.string.loop_height) + " /mm",
                getString(R.string.wire_diameter) + " /mm",
                getString(R.string.relative_permeability),
                getString(R.string.turns)
        };
        if ((index >= 0) && (index <= 3)) {
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.init(context, this, title[index], calculator.getParam(index));
            dialog.show();
            dialog.setListener(new DialogListener() {
                @Override
                public void onResult(String text, int status) {
                    // calculate runs before refreshView so the result text reflects the value just
                    // entered.
                    if (status == DoubleInputDialog.resultOk) {
                        calculator.setParam(index, dialog.parseValue());
                        calculator.calculate();
                        refreshView();
                    }
                }
            });
        } else {
            final IntInputDialog intDialog = new IntInputDialog();
            intDialog.setup(context, this, title[index], calculator.getTurns());
            intDialog.show();
            intDialog.setListener(new DialogListener() {
                @Override
                public void onResult(String text, int status) {
                    if (status == DoubleInputDialog.resultOk) {
                        calculator.setTurns(intDialog.parseValue());
                        calculator.calculate();
                        refreshView();
                    }
                }
            });
        }
    }

    /**
     * Updates inductance text and all parameter buttons from the calculator state.
     */
    public void refreshView() {
       tvResult.setText( calculator.describeInductance(context));

        // Each label comes from the calculator itself, so the wording and units for index i are
        // decided by describeParam.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setText(calculator.describeParam(context, i));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == buttons[0]) editParam(0);
        if (v == buttons[1]) editParam(1);
        if (v == buttons[2]) editParam(2);
        if (v == buttons[3]) editParam(3);
        if (v == buttons[4]) editParam(4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rect_loop);
        if (!(DeviceUtil.getScreenSize(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.rectangle_loop_inductance));
        // calculate runs once before the first refreshView so the result text shows a computed
        // inductance for the calculator's initial inputs.
        calculator = new CoilInductance();
        calculator.calculate();
        refreshView();

    }
}
