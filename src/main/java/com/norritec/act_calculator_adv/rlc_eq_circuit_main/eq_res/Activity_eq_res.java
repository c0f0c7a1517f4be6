/*
 * Lets the user set three component values and a frequency range, then shows the impedance of an
 * ImpedanceValues circuit at a frequency picked with a seek bar. Each component or range button
 * opens an input dialog, and its OK result writes into the circuit or the range and then calls
 * refreshButtons, which relabels the buttons and recomputes the readout through updateReadout.
 * Moving the seek bar recomputes only the readout. onCreate must wire the views and build the
 * circuit and range before the first refresh, because every update reads both. The chart button
 * hands the circuit's expression to a plot screen.
 */
package com.norritec.act_calculator_adv.rlc_eq_circuit_main.eq_res;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.act_calculator.act_rlc_impedance.plot.Activity_rlc_freq_plot;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import app.export.UnitFormatter;
import app.impedance.ImpedanceValues;
import app.semi.FreqRange;

import dialog2.CapacitorInputDialog;
import dialog2.DialogListener;
import dialog2.FrequencyRangeDialog2;
import dialog2.InductanceDialog;
import dialog2.ResistorInputDialog;

public class Activity_eq_res extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    Context context = this;
    final String logTag = "EECAL";

    Button resButton, indButton, capButton, freqRangeButton, chartButton;
    SeekBar freqSeekBar;
    TextView freqText, outputText;
    /**
     * Holds the three values by index: the resistor dialog writes index 0, the inductance dialog
     * index 1 and the capacitor dialog index 2. refreshButtons labels the buttons by the same
     * indexes.
     */
    ImpedanceValues circuit;
    /**
     * Bounds that the seek bar position is mapped between; setFreqRange replaces the whole object.
     */
    FreqRange freqRange;

    public void initViews() {
        resButton = (Button) findViewById(R.id.btn_res);
        indButton = (Button) findViewById(R.id.btn_ind);
        capButton = (Button) findViewById(R.id.btn_cap);
        freqRangeButton = (Button) findViewById(R.id.btn_freq_range);
        freqSeekBar = (SeekBar) findViewById(R.id.seekBar1_freq);
        chartButton = (Button) findViewById(R.id.btn_chart);

        freqSeekBar.setOnSeekBarChangeListener(this);
        resButton.setOnClickListener(this);
        indButton.setOnClickListener(this);
        capButton.setOnClickListener(this);
        freqRangeButton.setOnClickListener(this);
        chartButton.setOnClickListener(this);

        freqText = (TextView) findViewById(R.id.tv_freq);
        outputText = (TextView) findViewById(R.id.tv_output);
    }

    // ── Dialogs ──────────────────────────────────────────────

    public void editResistance() {
        ResistorInputDialog dlg = new ResistorInputDialog();
        // The dialog opens with the current index-0 value, and only the OK code writes the edited
        // value back, so cancelling leaves the circuit and labels unchanged.
        dlg.init(context, this, "R", circuit.getValue(0));
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String strValue, int id) {
                if (id == ResistorInputDialog.okCode) {
                    circuit.setValue(0, dlg.getValue());
                    refreshButtons();
                }
            }
        });
    }

    public void editInductance() {
        InductanceDialog dlg = new InductanceDialog();
        dlg.setup(context, this, "L", circuit.getValue(1));
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String strValue, int id) {
                if (id == InductanceDialog.okCode) {
                    circuit.setValue(1, dlg.getValue());
                    refreshButtons();
                }
            }
        });
    }

    public void editCapacitance() {
        CapacitorInputDialog dlg = new CapacitorInputDialog();
        dlg.init(context, this, "C", circuit.getValue(2));
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String strValue, int id) {
                // The capacitor dialog reports success through resultOk and yields its number
                // through parseValue, unlike the other two component dialogs.
                if (id == CapacitorInputDialog.resultOk) {
                    circuit.setValue(2, dlg.parseValue());
                    refreshButtons();
                }
            }
        });
    }

    public void showFreqRangeDialog() {
        FrequencyRangeDialog2 dlg = new FrequencyRangeDialog2();
        dlg.init(context, this, getString(R.string.freq_range), freqRange);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String strValue, int id) {
                if (id == FrequencyRangeDialog2.resultOk) {
                    // The new range is applied at the same seek bar position, so the shown
                    // frequency and impedance change even though the bar does not move.
                    setFreqRange(dlg.getRange());
                }
            }
        });
    }

    // ── Chart ────────────────────────────────────────────────

    public void openChart() {
        Bundle bundle = new Bundle();
        // The plot screen receives the circuit's expression as a Serializable extra under the key
        // "expression".
        bundle.putSerializable("expression", circuit.buildExpression());
        Intent intent = new Intent(context, Activity_rlc_freq_plot.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // ── Refresh ──────────────────────────────────────────────

    public void setFreqRange(FreqRange freq_range) {
        this.freqRange = freq_range;
        refreshButtons();
    }

    public void onFrequencyChanged() {
        updateReadout();
    }

    public void refreshButtons() {
        // Button i shows the label of circuit index i, so this array order must match the indexes
        // used by the three edit methods.
        Button[] btnList = {resButton, indButton, capButton};
        for (int i = 0; i < 3; i++) {
            btnList[i].setText(circuit.getComponentLabel(i));
        }
        updateReadout();
    }

    public void updateReadout() {
        int progress = freqSeekBar.getProgress();
        // Linear map of the 0..500 seek bar onto the range. With min 1e8 and max 1e9, progress 250
        // gives 1e8 + 9e8 / 500 * 250 = 5.5e8 Hz, progress 0 gives the min and 500 the max. The
        // divisor must stay equal to the max set in onCreate.
        double freq = freqRange.getMin() +
                (freqRange.getMax() - freqRange.getMin()) / 500.0 * progress;

        String freq_str = getString(R.string.frequency) + " : "
                + UnitFormatter.formatFrequencyPrecise(freq, 3);
        freqText.setText(freq_str);

        // The impedance is recomputed from the current circuit values at that frequency and is
        // formatted with the same precision argument as the frequency.
        double z = circuit.getImpedanceAt(freq);
        String z_str = getString(R.string.impedance) + " : "
                + UnitFormatter.formatResistancePrecise(z, 3);
        outputText.setText(z_str);
    }

    // ── Listeners ────────────────────────────────────────────

    @Override
    public void onClick(View view) {
        // These are independent checks rather than else-if; a click matches at most one of them
        // because each field is a distinct view.
        if (view == resButton) editResistance();
        if (view == indButton) editInductance();
        if (view == capButton) editCapacitance();
        if (view == freqRangeButton) showFreqRangeDialog();
        if (view == chartButton) openChart();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for programmatic progress changes alike, and always recomputes
        // the readout.
        onFrequencyChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }

    // ── Lifecycle ────────────────────────────────────────────

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eq_res);
        // Screens under 7 inches are locked to portrait, and larger ones keep their default
        // orientation.
        if (DeviceUtil.getScreenInches(this) >= 7) { } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.equ_res));

        // The circuit and the range must exist before refreshButtons below, because updateReadout
        // reads both.
        circuit = new ImpedanceValues(4700.0, 8.2e-9, 0.3e-12);
        freqRange = new FreqRange(1e8, 1e9);

        // 500 steps, matching the 500.0 divisor in updateReadout.
        freqSeekBar.setMax(500);
        refreshButtons();
    }
}
