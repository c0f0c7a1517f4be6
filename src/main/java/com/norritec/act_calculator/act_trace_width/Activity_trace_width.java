/*
 * Drives a PCB trace calculator screen. Six buttons show the current inputs and open editors for
 * them, and a text view lists the computed trace width, resistance, voltage drop and power loss.
 * Inputs share one index from 0 to 5 (current, layer, ambient, temperature rise, thickness,
 * length), used by the title arrays, the TraceCalculator getters and setters, and the button
 * array. Each change runs in the same order: store the value in the calculator, call calculate,
 * then updateDisplay. The calculator is created in onCreate and shared by every handler and
 * dialog.
 */
package com.norritec.act_calculator.act_trace_width;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.trace.TraceCalculator;
import app.util.DeviceUtil;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.TraceLengthInputDialog;

public class Activity_trace_width extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String appName = "EECAL";
    Button buttonCurrent, buttonLayer, buttonTa, buttonTRise, buttonThickness, buttonTrackLength;
    TextView resultView;
    /**
     * Unit index chosen in the length dialog. It is kept here so the dialog reopens with it and
     * the length button text is formatted in it.
     */
    int lengthUnit = 1;
    TraceCalculator calculator;

    /**
     * Must run after setContentView, since the buttons are looked up in the inflated layout; all
     * six route to this activity's onClick.
     */
    public void initViews() {
        resultView = findViewById(R.id.tv_result);
        buttonCurrent = findViewById(R.id.btn_current);
        buttonLayer = findViewById(R.id.btn_layer);
        buttonTa = findViewById(R.id.btn_ta);
        buttonTRise = findViewById(R.id.btn_t_rise);
        buttonThickness = findViewById(R.id.btn_thickness);
        buttonTrackLength = findViewById(R.id.btn_track_length);

        buttonCurrent.setOnClickListener(this);
        buttonLayer.setOnClickListener(this);
        buttonTa.setOnClickListener(this);
        buttonTRise.setOnClickListener(this);
        buttonThickness.setOnClickListener(this);
        buttonTrackLength.setOnClickListener(this);
    }

    /**
     * Only triggers the calculator's recomputation; each caller refreshes the views afterwards
     * through updateDisplay.
     */
    public void calculate() {
        calculator.calculateResistance();
    }


    /**
     * The index picks the title and unit hint, and is passed back to applyInput. Slots 1 and 5
     * have empty titles because the layer is toggled and the length has its own dialog. The dialog
     * opens with the calculator's current value for that slot.
     */
    public void showInputDialog(final int index) {
        String[] title_list = {getString(R.string.current) + " (A)", "", getString(R.string.Ambient) + " " + "(" + "\u00b0C" + ")",
                getString(R.string.temp_rise) + " " + "(" + "\u00b0C" + ")", getString(R.string.trace_thickness) + " " + "(" + "\u03bcm" + ")", ""};
        String[] unit_list = {"", "", "", "", "1 oz Cu = 35 \u03bcm", ""};
        final DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.initWithMessage(context, this, title_list[index], unit_list[index], calculator.getInputValue(index));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String strNumber, int resultCode) {
                // Only an OK result is applied; any other result code leaves the calculator
                // unchanged.
                if (resultCode == DoubleInputDialog.resultOk) {
                    double input_val = dialog.parseValue();
                    applyInput(index, input_val);
                }
            }
        });
    }


    /**
     * Flips between external and internal layer directly, without a dialog, then recomputes and
     * redraws.
     */
    public void toggleLayer() {
        calculator.setExternalLayer(!calculator.isExternalLayer());
        calculate();
        updateDisplay();
    }

    public void onCurrentClick() {
        showInputDialog(0);
    }

    public void showTraceLengthDialog() {
        final TraceLengthInputDialog dialog = new TraceLengthInputDialog();
        dialog.init(context, this, getString(R.string.trace_length), calculator, lengthUnit);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String strNumber, int resultCode) {
                if (resultCode == TraceLengthInputDialog.okCode) {

                    applyLength(dialog.getValue(), dialog.getUnitIndex());
                }
            }
        });
    }

    public void onTempRiseClick() {
        showInputDialog(3);
    }

    public void onAmbientClick() {
        showInputDialog(2);
    }

    public void onThicknessClick() {
        showInputDialog(4);
    }


    public void applyInput(int index, double value) {
        calculator.setInputValue(index, value);
        calculate();
        updateDisplay();
    }

    /**
     * The unit is stored before redrawing so updateDisplay formats the new length with it; slot 5
     * is the length.
     */
    public void applyLength(double value, int unit) {
        lengthUnit = unit;
        calculator.setInputValue(5, value);
        calculate();
        updateDisplay();
    }


    public void updateDisplay() {
        Button[] btn_list = {buttonCurrent, buttonLayer, buttonTa, buttonTRise, buttonThickness, buttonTrackLength};
        String[] title_list = {getString(R.string.current), getString(R.string.trace_layer), "Ta", getString(R.string.temp_rise), getString(R.string.thickness), getString(R.string.trace_length)};
        String[] unit_list = {" A", "", " \u00b0C", " \u00b0C", " \u03bcm", " mm"};

        //buttons - current, layer, ta, tr, thickness, track_length
        for (int i = 0; i < 6; i++) {
            String str = title_list[i];
            // The length slot is formatted by the calculator in the selected unit, so the fixed
            // suffix from unit_list is not appended there.
            if (i != 5) {
                str += "\r\n" + calculator.getValueText(context, i) + unit_list[i];
            } else {
                str += "\r\n" + calculator.getLengthText(lengthUnit);
            }
            btn_list[i].setText(str);
        }

        //results
        String result = "";
        result += calculator.getTraceWidthText(context) + "\r\n";
        result += calculator.getResistanceText(context) + "\r\n";
        result += calculator.getVoltageDropText(context) + "\r\n";
        result += calculator.getPowerLossText(context) + "\r\n";
        resultView.setText(result);

    }


    @Override
    public void onClick(View view) {
        if (view == buttonCurrent) {
            onCurrentClick();
        }
        if (view == buttonLayer) {
            toggleLayer();
        }
        if (view == buttonTa) {
            onAmbientClick();
        }
        if (view == buttonTRise) {
            onTempRiseClick();
        }
        if (view == buttonThickness) {
            onThicknessClick();
        }
        if (view == buttonTrackLength) {
            showTraceLengthDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_width);


        // Devices reported below Android 7.0 are held in portrait; newer ones keep the default
        // orientation.
        if (!(DeviceUtil.getAndroidVersion(this)>=7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.trace_width_calculator));
        initViews();

        // Created after initViews and before the first calculate and updateDisplay, which both
        // dereference it, so the first display shows the calculator's starting values.
        calculator = new TraceCalculator();
        calculate();
        updateDisplay();
    }
}
