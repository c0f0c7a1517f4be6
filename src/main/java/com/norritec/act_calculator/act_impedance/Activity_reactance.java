/*
 * Computes the reactance of a capacitor or an inductor at a given frequency, with spinnerMode
 * choosing which part applies. Values come in through unit dialogs or are picked coarsely with a
 * range spinner and a 0 to 1000 seek bar. Every change funnels into updateDisplay, which redraws
 * the buttons and the result and then moves the spinner and seek bar to match the frequency.
 * shownRange lets the spinner listener tell that redraw apart from a user's range pick, and the
 * seek bar listener reacts only to user moves, so neither control overwrites a typed frequency.
 */
package com.norritec.act_calculator.act_impedance;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import app.export.UnitFormatter;

import dialog2.CapacitorInputDialog;
import dialog2.DialogListener;
import dialog2.FrequencyInputDialog;
import dialog2.InductanceDialog;

public class Activity_reactance extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    /**
     * Model values in SI units (farads, henries and hertz); onCreate sets 1 µF, 1 mH and 1 MHz
     * before the first display.
     */
    double capacitance, inductance, frequency;
    Button btnCapacitor, btnInductor, btnFrequency;
    TextView tvResult;
    Spinner spinnerMode, spinnerFreq;
    SeekBar seekBar;
    int shownRange;     // the spinnerFreq position updateDisplay last set

    public void initViews() {
        tvResult = findViewById(R.id.tv_result);
        btnCapacitor = findViewById(R.id.btn_cap);
        btnInductor = findViewById(R.id.btn_ind);
        btnFrequency = findViewById(R.id.btn_freq);

        btnCapacitor.setOnClickListener(this);
        btnInductor.setOnClickListener(this);
        btnFrequency.setOnClickListener(this);

        spinnerMode = findViewById(R.id.spinner);
        spinnerFreq = findViewById(R.id.spinner_freq);
        seekBar = findViewById(R.id.seekBar);
    }

    /**
     * return reactance in ohm
     *
     * @return reactance in ohm
     */
    public double getReactance() {
        double x;
        // Position 0 is the capacitor, Xc = 1/(2πfC), so 1 MHz and 1 µF give about 0.159 ohm; any
        // other position uses XL = 2πfL, so 1 MHz and 1 mH give about 6283 ohms. A zero frequency
        // or capacitance makes Xc infinite.
        if (spinnerMode.getSelectedItemPosition() == 0) {   //capacitor
            x = 1.0 / (2 * Math.PI * frequency * capacitance);
        } else
            x = 2 * Math.PI * frequency * inductance;
        return x;
    }

    public void showCapacitorDialog() {
        final CapacitorInputDialog dialog = new CapacitorInputDialog();
        dialog.init(context, this, getString(R.string.capacitor), capacitance);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String value, int id) {
                if (id == CapacitorInputDialog.resultOk)
                    setCapacitance(dialog.parseValue());
            }
        });
    }

    public void showFrequencyDialog() {
        final FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(context, this, getString(R.string.frequency), frequency);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String value, int id) {
                if (id == FrequencyInputDialog.resultOk)
                    setFrequency(dialog.parseValue());
            }
        });
    }

    public void showInductorDialog() {
        final InductanceDialog dialog = new InductanceDialog();
        dialog.setup(context, this, getString(R.string.inductor), inductance);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String value, int id) {
                if (id == CapacitorInputDialog.resultOk)
                    setInductance(dialog.getValue());
            }
        });
    }

    public void setCapacitance(double val) {
        capacitance = val;
        updateDisplay();
    }

    public void setFrequency(double val) {
        frequency = val;
        updateDisplay();
    }

    public void setInductance(double val) {
        inductance = val;
        updateDisplay();
    }

    public void updateDisplay() {
        // Only the part that the mode selects is shown, but both buttons keep their text current,
        // so switching mode needs no new input.
        if (spinnerMode.getSelectedItemPosition() == 0) {   //capacitor
            btnCapacitor.setVisibility(View.VISIBLE);
            btnInductor.setVisibility(View.GONE);
        } else {
            btnCapacitor.setVisibility(View.GONE);
            btnInductor.setVisibility(View.VISIBLE);
        }
        btnCapacitor.setText(getString(R.string.capacitor) + "\r\n" + UnitFormatter.formatCapacitanceDetailed(capacitance, true, 3));
        btnInductor.setText(getString(R.string.inductor) + "\r\n" + UnitFormatter.formatInductanceDetailed(inductance, true, 3));
        btnFrequency.setText(getString(R.string.frequency) + "\r\n" + UnitFormatter.formatFrequency(frequency));

        double x = getReactance();
        tvResult.setText(getString(R.string.reactance) + " = " + UnitFormatter.formatResistanceDetailed(x, true, 3));

        // update spinner and seekbar
        double f = frequency;
        // Picks the largest unit that the frequency strictly exceeds and scales by it; since the
        // bound is exclusive, exactly 1 MHz stays in range 1 as 1000 and fills the bar instead of
        // showing 1 in range 2.
        if (f > 1.0e9) {
            f /= 1.0e9;
            spinnerFreq.setSelection(3, false);
        } else if (f > 1.0e6) {
            f /= 1.0e6;
            spinnerFreq.setSelection(2, false);
        } else if (f > 1.0e3) {
            f /= 1.0e3;
            spinnerFreq.setSelection(1, false);
        } else
            spinnerFreq.setSelection(0, false);
        shownRange = spinnerFreq.getSelectedItemPosition();

        // The cast drops the fraction, so 2.5 kHz shows as 2, and a value above 1000 in the top
        // range is held at the bar's maximum.
        seekBar.setMax(1000);
        seekBar.setProgress((int) f);
    }

    public void updateFrequencyFromSeekBar() {
        // Progress 0 is raised to 1 so the slider never sets a zero frequency, which would make
        // capacitive reactance infinite.
        if (seekBar.getProgress() == 0)
            seekBar.setProgress(1);

        // Multipliers follow spinner positions 0 to 3; for example, progress 250 at position 2
        // gives 250e6 Hz, and updateDisplay then shows it again as range 2 with progress 250.
        double mult[] = {1.0, 1.0e3, 1.0e6, 1.0e9};
        int pos = spinnerFreq.getSelectedItemPosition();
        frequency = seekBar.getProgress() * mult[pos];
        updateDisplay();
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by object identity, not by id or tag.
        if (view == btnCapacitor) showCapacitorDialog();
        if (view == btnInductor) showInductorDialog();
        if (view == btnFrequency) showFrequencyDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reactance);
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.reactance));
        initViews();
        // The defaults must be set before updateDisplay, which reads all three values.
        capacitance = 1e-6;
        inductance = 1e-3;
        frequency = 1e6;
        updateDisplay();

        // A mode change keeps all three values and only redraws using the other formula.
        spinnerMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateDisplay();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerFreq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // updateDisplay's own setSelection also arrives here; only another range changes
                // the frequency.
                if (i != shownRange)
                    updateFrequencyFromSeekBar();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only the user's moves count, so updateDisplay's setProgress keeps the typed
                // frequency. Progress 0 is skipped here; updateFrequencyFromSeekBar would raise it
                // to 1 anyway.
                if (b && i != 0)
                    updateFrequencyFromSeekBar();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
