/*
 * Computes dies per wafer by copying die size, scribe widths, wafer diameter, edge exclusion and a
 * yield percentage from the screen into a `WaferDieCalc`, running it, and showing the text it
 * builds. The calculator's fields are the shared state between the UI and the computation.
 * `writeInputs` fills the views from the calculator's initial values once in `onCreate`, and
 * `readInputs` pulls every view back into it before each calculation. The yield comes from a 0–100
 * seek bar, whose label follows every progress change.
 */
package com.norritec.act_digital_circuit.act_die_per_wafer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;
import app.wafer.WaferDieCalc;

public class Activity_die_per_wafer extends MyLangCompat implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    Context context = this;
    final String logTag = "EECAL";
    WaferDieCalc calculator;

    EditText dieWidthInput;
    EditText dieHeightInput;
    EditText xScribeInput;
    EditText yScribeInput;
    EditText waferDiameterInput;
    EditText edgeExclusionInput;

    SeekBar yieldSeekBar;
    TextView yieldText;

    Button calcButton;
    TextView resultText;

    /**
     * Initialize views
     */
    public void initViews() {
        dieWidthInput = (EditText) findViewById(R.id.et_die_width);
        dieHeightInput = (EditText) findViewById(R.id.et_die_height);
        xScribeInput = (EditText) findViewById(R.id.et_x_scribe_line);
        yScribeInput = (EditText) findViewById(R.id.et_y_scribe_line);
        waferDiameterInput = (EditText) findViewById(R.id.et_wafer_diameter);
        edgeExclusionInput = (EditText) findViewById(R.id.et_wafer_edge_exclusion);
        yieldSeekBar = (SeekBar) findViewById(R.id.seekBar);
        yieldText = (TextView) findViewById(R.id.tv_yield_percent);

        calcButton = (Button) findViewById(R.id.btn_calculate);
        calcButton.setOnClickListener(this);

        resultText = (TextView) findViewById(R.id.tv_result);
    }

    /**
     * Read all inputs to calculator variable
     */
    public void readInputs() {
        // Every field is re-read on each calculation, so edits need no text listeners to take
        // effect.
        calculator.dieWidth = NumberParser2.parseDouble(dieWidthInput.getText().toString(), 1);
        calculator.dieHeight = NumberParser2.parseDouble(dieHeightInput.getText().toString(), 1);
        calculator.scribeX = NumberParser2.parseDouble(xScribeInput.getText().toString(), 1);
        calculator.scribeY = NumberParser2.parseDouble(yScribeInput.getText().toString(), 1);
        calculator.edgeExclusion = NumberParser2.parseDouble(edgeExclusionInput.getText().toString(), 1);
        calculator.waferDiameter = NumberParser2.parseDouble(waferDiameterInput.getText().toString(), 1);
        // The yield is the seek bar progress, which `onCreate` limits to 0–100.
        calculator.yieldPercent = yieldSeekBar.getProgress();
    }

    /**
     * Calculate and show result on resultText
     */
    public void onCalculate() {
        // Must run before `calculate`; otherwise the calculator would use the previous or initial
        // values instead of the current fields.
        readInputs();
        calculator.calculate();
        Log.d(logTag, "onBtnCalculate_click: " + calculator.diePerWafer);

        resultText.setText(calculator.buildResultText(context));
    }

    /**
     * Write all variables to input fields
     */
    public void writeInputs() {
        dieWidthInput.setText(calculator.formatDieWidth());
        dieHeightInput.setText(calculator.formatDieHeight());
        xScribeInput.setText(calculator.formatScribeX());
        yScribeInput.setText(calculator.formatScribeY());
        waferDiameterInput.setText(calculator.formatWaferDiameter());
        edgeExclusionInput.setText(calculator.formatEdgeExclusion());
        // The seek bar listener is registered before this runs in `onCreate`, so when the value
        // differs from the current progress, `onProgressChanged` updates the percent label as
        // well.
        yieldSeekBar.setProgress(calculator.yieldPercent);
    }

    @Override
    public void onClick(View v) {
        if (v == calcButton) {
            onCalculate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_die_per_wafer);

        if (DeviceUtil.getAndroidVersion(this) < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        setTitle(getString(R.string.die_per_wafer));
        // The range and listener are set before the calculator is created and `writeInputs` sets
        // the initial progress.
        yieldSeekBar.setMax(100);
        yieldSeekBar.setOnSeekBarChangeListener(this);

        // Created after the views exist, because `writeInputs` writes the calculator's starting
        // values into them straight away.
        calculator = new WaferDieCalc();
        writeInputs();
    }


    //-------------------------------------------------------------------Seekbar Event
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updates for both user drags and programmatic `setProgress` calls, keeping the label
        // equal to the value `readInputs` will read.
        yieldText.setText(String.valueOf(progress) + "%");
    }

    /**
     * Touch start and stop need no handling, because the label is already kept current by
     * `onProgressChanged`.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
