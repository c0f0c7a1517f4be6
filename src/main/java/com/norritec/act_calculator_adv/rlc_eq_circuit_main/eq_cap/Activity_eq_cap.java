/*
 * Computes the impedance magnitude of a non-ideal capacitor model at a frequency picked with a
 * slider. RlcCircuit holds four component values by index: 0 capacitor, 1 and 3 resistors, 2
 * inductor. Each button opens a dialog, and an accepted edit writes the value into the model and
 * calls refreshButtons, which relabels the buttons and recomputes the output. The slider's 0..500
 * range maps linearly onto freqRange, and the chart button sends the model's expression to the
 * plot screen. onCreate must run initViews and create the model and range before refreshButtons,
 * which reads all of them.
 */
package com.norritec.act_calculator_adv.rlc_eq_circuit_main.eq_cap;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.ImpedanceExpression;
import com.norritec.act_calculator.act_rlc_impedance.plot.Activity_rlc_freq_plot;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import dialog2.CapacitorInputDialog;
import dialog2.FrequencyRangeDialog2;
import dialog2.InductanceDialog;
import dialog2.ResistorInputDialog;
import dialog2.DialogListener;

import app.rlc2.RlcCircuit;
import app.semi.FreqRange;
import app.export.UnitFormatter;

public class Activity_eq_cap extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    final String TAG = "EECAL";
    Context context = this;
    //UI
    Button btnRes1, btnRes2, btnInd, btnCap, btnFreqRange, btnChart;
    SeekBar seekBarFreq;
    TextView tvFreq, tvOutput;
    //model
    RlcCircuit model;
    /**
     * Holds the bounds the slider maps onto. setFreqRange replaces it as a whole.
     */
    FreqRange freqRange;

    public Activity_eq_cap() {
    }

    public void initViews() {
        btnRes1 = (Button) findViewById(R.id.btn_res1);
        btnRes2 = (Button) findViewById(R.id.btn_res2);
        btnInd = (Button) findViewById(R.id.btn_ind);
        btnCap = (Button) findViewById(R.id.btn_cap);
        btnFreqRange = (Button) findViewById(R.id.btn_freq_range);
        seekBarFreq = (SeekBar) findViewById(R.id.seekBar1_freq);
        btnChart = (Button) findViewById(R.id.btn_chart);
        seekBarFreq.setOnSeekBarChangeListener(this);
        btnRes1.setOnClickListener(this);
        btnRes2.setOnClickListener(this);
        btnInd.setOnClickListener(this);
        btnCap.setOnClickListener(this);
        btnFreqRange.setOnClickListener(this);
        btnChart.setOnClickListener(this);
        tvFreq = (TextView) findViewById(R.id.tv_freq);
        tvOutput = (TextView) findViewById(R.id.tv_output);
    }

    /**
     * Refreshing right away shows the frequency at the same slider position under the new bounds.
     */
    public void setFreqRange(FreqRange range) {
        freqRange = range;
        refreshButtons();
    }

    /**
     * The capacitance lives at index 0 here. The dialog starts from the current value, and only
     * resultOk writes it back, so a cancel leaves the model unchanged.
     */
    public void editCapacitor() {
        final CapacitorInputDialog dialog = new CapacitorInputDialog();
        dialog.init(context, this, "C", model.getValue(0));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String name, int resultCode) {
                if (resultCode == CapacitorInputDialog.resultOk) {
                    model.setValue(0, dialog.parseValue());
                    refreshButtons();
                }
            }
        });
    }

    /**
     * The model's expression goes to the plot screen under the key "expression" as a Serializable.
     */
    public void openPlot() {
        ImpedanceExpression exp = model.buildExpression();

        Bundle bundle = new Bundle();
        bundle.putSerializable("expression", exp);
        Intent intent = new Intent(context, Activity_rlc_freq_plot.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The dialog starts from the current range. On OK the new range goes through setFreqRange,
     * which also refreshes the labels.
     */
    public void editFreqRange() {
        final FrequencyRangeDialog2 dialog = new FrequencyRangeDialog2();
        dialog.init(context, this, getString(R.string.freq_range), freqRange);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String name, int resultCode) {
                if (resultCode == FrequencyRangeDialog2.resultOk) {
                    setFreqRange(dialog.getRange());
                }
            }
        });
    }

    /**
     * In this model the inductance lives at index 2.
     */
    public void editInductor() {
        final InductanceDialog dialog = new InductanceDialog();
        dialog.setup(context, this, "L", model.getValue(2));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String name, int resultCode) {
                if (resultCode == InductanceDialog.okCode) {
                    model.setValue(2, dialog.getValue());
                    refreshButtons();
                }
            }
        });
    }

    /**
     * index is 1 or 3, as chosen in onClick. The dialog title comes from the model's label for
     * that index.
     */
    public void editResistor(final int index) {
        final ResistorInputDialog dialog = new ResistorInputDialog();

        dialog.init(context, this, model.getLabel(index), model.getValue(index));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String name, int resultCode) {
                if (resultCode == ResistorInputDialog.okCode) {
                    model.setValue(index, dialog.getValue());
                    refreshButtons();
                }
            }
        });
    }

    public void onSeekChanged() {
        updateLabels();
    }

    public void refreshButtons() {
        // The array order follows the model indices 0..3 (capacitor, resistor 1, inductor,
        // resistor 2). Reordering it would put labels on the wrong buttons. The loop bound assumes
        // exactly four components.
        Button[] btn_array = new Button[]{btnCap, btnRes1, btnInd, btnRes2};
        for (int i = 0; i < 4; i++) {
            btn_array[i].setText(model.describe(i));
        }
        updateLabels();
    }

    public void updateLabels() {
        //Frequency    First line
        int slider = seekBarFreq.getProgress();
        double freq;
        // Linear map with 500 steps to match setMax(500). With the default 100e6..1000e6 and
        // slider 250: 100e6 + 900e6 / 500 * 250 = 100e6 + 450e6 = 550e6 Hz. Each step is 1.8 MHz.
        freq = freqRange.getMin() + (freqRange.getMax() - freqRange.getMin()) / 500 * slider;
        String s1 = getString(R.string.frequency) + " : " + UnitFormatter.formatFrequencyPrecise(freq, 3);
        tvFreq.setText(s1);

        //output
        double y;
        // The magnitude is shown with the resistance formatter, so it appears in ohms with 3
        // digits.
        y = model.impedanceAt(freq);
        String s2;
        s2 = getString(R.string.impedance) + " : " + UnitFormatter.formatResistancePrecise(y, 3);
        tvOutput.setText(s2);
    }

    @Override
    public void onClick(View v) {
        // Separate ifs, each button matching at most one. The two resistor buttons map to indices
        // 1 and 3.
        if (v == btnRes1) editResistor(1);
        if (v == btnRes2) editResistor(3);
        if (v == btnInd) editInductor();
        if (v == btnCap) editCapacitor();
        if (v == btnFreqRange) editFreqRange();
        if (v == btnChart) openPlot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eq_cap);

        if (DeviceUtil.getScreenInches(this) >= 7) {

        } else {
            //portrait only on small screens
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        this.setTitle(getString(R.string.equ_cap));
        // Starting component values and a default 100 MHz to 1 GHz range. Both must exist before
        // refreshButtons reads them.
        model = new RlcCircuit(0.1e-6d, 0.03d, 0.3e-9d, 5e9d);
        freqRange = new FreqRange(100e6, 1000e6);
        // The maximum of 500 matches the divisor in updateLabels, so a full slider reaches
        // freqRange's maximum.
        seekBarFreq.setMax(500);

        refreshButtons();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        onSeekChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
