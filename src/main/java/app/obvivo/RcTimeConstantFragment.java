/*
 * Computes an RC time constant from a resistance and a capacitance, each typed as a number plus a
 * unit spinner, and shows how far a capacitor has charged after a given multiple of RC. Two seek
 * bars stay in step. One sets t in hundredths of RC and the other sets the charge in hundredths of
 * a percent; each converts through 1 − e^(−t/RC) or its inverse and moves the other. Step buttons
 * replace an input with a value from UnitFormatter and rewrite its number and unit through
 * setInputValue. The multiplier arrays, the spinner positions and setInputValue's thresholds must
 * stay aligned.
 */
package app.obvivo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;
import app.util.NumberParser2;

import java.util.Locale;

public class RcTimeConstantFragment extends Fragment {
    EditText resistorInput, capacitorInput;
    Spinner resistorUnitSpinner, capacitorUnitSpinner;
    TextView resultText;
    SeekBar timeSeekBar, percentSeekBar;
    TextView timeConstantText, chargingText;
    Button clearButton, calculateButton, resistorDecButton, resistorIncButton, capacitorDecButton, capacitorIncButton;

    /**
     * Maps spinner position to a factor for base units (ohms, farads). Resistor positions 0, 1 and
     * 2 scale by 1, 1000 and 1000000, and capacitor positions scale by 1e-6, 1e-9 and 1e-12.
     * setInputValue chooses positions on these same scales.
     */
    double[] resistorMultipliers = {1f, 1000f, 1000000f};
    double[] capacitorMultipliers = {1e-6, 1e-9, 1e-12};
    final int resistorIndex = 0;
    final int capacitorIndex = 1;

    public double getCapacitance() {
        // get F
        String s_capacitance = capacitorInput.getText().toString();
        double capacitance = NumberParser2.parseDouble(s_capacitance, 0);
        int capacitance_spinner = capacitorUnitSpinner.getSelectedItemPosition();
        // The spinner position indexes capacitorMultipliers directly, so the spinner's items must
        // follow the array's order.
        capacitance *= capacitorMultipliers[capacitance_spinner];
        return capacitance;
    }

    public double getResistance() {
        // get ohm
        String s_resistance = resistorInput.getText().toString();
        double resistance = NumberParser2.parseDouble(s_resistance, 0);
        int resistance_spinner = resistorUnitSpinner.getSelectedItemPosition();
        resistance *= resistorMultipliers[resistance_spinner];
        return resistance;
    }

    /**
     * val is a multiple of RC. Returns the empty string when either input is zero, so callers
     * append no time. Example: R = 10 at position 1 (10000 Ω), C = 0.1 at position 0 (1e-7 F) and
     * val = 2 give about 2e-3 s, which formatTime shows as 2.000 ms.
     */
    public String formatElapsedTime(double val) {
        String result = "";
        double resistance = getResistance();
        double capacitance = getCapacitance();
        if ((resistance == 0) || (capacitance == 0)) return result;
        double timer = resistance * capacitance * val;  // in S
        result = formatTime(timer);
        return result;
    }

    public void bindViews(View view) {
        resistorInput = view.findViewById(R.id.et_R);
        capacitorInput = view.findViewById(R.id.et_C2);
        resistorUnitSpinner = view.findViewById(R.id.spinner_R);
        capacitorUnitSpinner = view.findViewById(R.id.spinner_C);

        resultText = view.findViewById(R.id.tv_result);
        timeSeekBar = view.findViewById(R.id.seekBar_time);
        percentSeekBar = view.findViewById(R.id.seekBar_pc);
        timeConstantText = view.findViewById(R.id.tv_timeconstant);
        chargingText = view.findViewById(R.id.tv_charging);
        clearButton = view.findViewById(R.id.btn_clear);
        calculateButton = view.findViewById(R.id.btn_calculate);
        resistorDecButton = view.findViewById(R.id.btn_R_dec);
        resistorIncButton = view.findViewById(R.id.btn_R_inc);
        capacitorDecButton = view.findViewById(R.id.btn_C_dec);
        capacitorIncButton = view.findViewById(R.id.btn_C_inc);

    }

    public void setUpViews(View view) {
        bindViews(view);

        // timeseekbar = 0 to 5 timeconstant
        // put SeekBar Range 0 to 500
        timeSeekBar.setMax(500);
        // A non-zero starting progress lets the final setProgress(0), made after the listeners are
        // attached, count as a change and fire them to fill the labels; SeekBar does not report a
        // setProgress to the value it already has.
        timeSeekBar.setProgress(10);

        // percent seek bar = 0 to 99.32 %
        // put SeekBar Range 0 to 9932
        percentSeekBar.setMax(9932);
        percentSeekBar.setProgress(10);

        /*
                    Initialize some view values
                 */
        resistorInput.setText("10");
        resistorUnitSpinner.setSelection(1);
        capacitorInput.setText("0.1");
        capacitorUnitSpinner.setSelection(0);

        timeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // seekbar = timeconstant
                double timeconstant = (double) progress / 100;
                String stimerval = String.format(Locale.getDefault(), getString(R.string.time) + " t = %.2f RC", timeconstant);
                String s2 = formatElapsedTime(timeconstant);
                if (s2.length() != 0) stimerval += (" = " + s2);
                timeConstantText.setText(stimerval);

                // charging percent = ( 1 - e^(-t) ) x 100%
                double percent = (1 - Math.pow(Math.E, -timeconstant)) * 100;
                String s = String.format(Locale.getDefault(), getString(R.string.charging) + " %.2f %%", percent);

                // set percentseekbar position
                percentSeekBar.setProgress((int) ((percent + 0.005) * 100));
                // This is set after the nested callback returns, so this label replaces the one
                // the percent listener just wrote.
                chargingText.setText(s);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        percentSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 0 to 99.32 %
                String s = String.format(Locale.getDefault(), getString(R.string.charging) + " %.2f %%", (double) progress / 100);
                chargingText.setText(s);

                // timeconstant = -ln (1 - 0.01* charging percent)
                double percent = (double) progress / 100;
                // Inverse of the charging curve. percent is at most 99.32, so the logarithm's
                // argument stays positive and t stays at or below about 4.99 RC.
                double timeconstant = -Math.log(1 - (percent / 100));
                String stimerval = String.format(Locale.getDefault(), getString(R.string.time) + " t = %.2f RC", timeconstant);
                String s2 = formatElapsedTime(timeconstant);
                if (s2.length() != 0) stimerval += (" = " + s2);
                timeConstantText.setText(stimerval);
                timeSeekBar.setProgress((int) ((timeconstant + 0.005) * 100));


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // button listener
        View.OnClickListener btnlistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button) v;
                // One listener serves all six buttons and dispatches by identity; none of the
                // handlers reads its View argument, so null is passed.
                if (b.equals(clearButton)) {
                    OnBtnClear_Click(null);
                } else if (b.equals(calculateButton)) {
                    OnBtnCalculate_Click(null);
                } else if (b.equals(resistorDecButton)) {
                    onResistorDecClick(null);
                } else if (b.equals(resistorIncButton)) {
                    onResistorIncClick(null);
                } else if (b.equals(capacitorDecButton)) {
                    onCapacitorDecClick(null);
                } else if (b.equals(capacitorIncButton)) {
                    onCapacitorIncClick(null);
                }
            }
        };
        clearButton.setOnClickListener(btnlistener);
        calculateButton.setOnClickListener(btnlistener);
        resistorDecButton.setOnClickListener(btnlistener);
        resistorIncButton.setOnClickListener(btnlistener);
        capacitorDecButton.setOnClickListener(btnlistener);
        capacitorIncButton.setOnClickListener(btnlistener);

        // init seekbar position. timeconstant = 0, charging = 0%
        timeSeekBar.setProgress(0);
        percentSeekBar.setProgress(0);
    }

    public void OnBtnCalculate_Click(View v) {
        double resistance = getResistance();
        double capacitance = getCapacitance();
        // A zero from either input leaves the previous result text unchanged.
        if ((resistance == 0) || (capacitance == 0)) return;
        double timer = resistance * capacitance;  // in S
        String s = getString(R.string.time_constant) + " \u03C4 = " + formatTime(timer);
        resultText.setText(s);

        // timeseekbar = 0 to 5 timeconstant
        // percent seekbar = 0 to 99.32 %

        // timeconstant = -ln (1 - 0.01* charging percent)
        double percent = (double) percentSeekBar.getProgress() / 100;
        // The elapsed time is refreshed from the percent bar's position, because its label still
        // carries a time scaled by the RC from before this calculation.
        double timeconstant = -Math.log(1 - (percent / 100));
        String stimerval = String.format(Locale.getDefault(), getString(R.string.time) + " t = %.2f RC", timeconstant);
        String s2 = formatElapsedTime(timeconstant);
        if (s2.length() != 0) stimerval += (" = " + s2);
        timeConstantText.setText(stimerval);
    }

    public void OnBtnClear_Click(View v) {
        // Only the inputs and the τ result are cleared; the seek bar labels keep their last text
        // until a bar moves.
        resistorInput.setText("");
        capacitorInput.setText("");
        resultText.setText("");
    }

    public void onCapacitorDecClick(View v) {
        // The current capacitance in farads goes to UnitFormatter, and setInputValue writes the
        // returned value back with a fitting unit; the three other step handlers follow the same
        // pattern.
        double dec = UnitFormatter.floorCapacitorStandard(getCapacitance());
        setInputValue(capacitorIndex, dec);
    }

    public void onCapacitorIncClick(View v) {
        double inc = UnitFormatter.ceilCapacitorStandard(getCapacitance());
        setInputValue(capacitorIndex, inc);
    }

    public void onResistorDecClick(View v) {
        double dec = UnitFormatter.floorResistorStandard(getResistance());
        setInputValue(resistorIndex, dec);
    }

    public void onResistorIncClick(View v) {
        double inc = UnitFormatter.ceilResistorStandard(getResistance());
        setInputValue(resistorIndex, inc);
    }

    public void setInputValue(int id, double val) {
        final int N = 2;
        EditText et[] = new EditText[N];
        Spinner sp[] = new Spinner[N];

        et[resistorIndex] = resistorInput;
        et[capacitorIndex] =capacitorInput;
        sp[resistorIndex] = resistorUnitSpinner;
        sp[capacitorIndex] = capacitorUnitSpinner;

        // Any id other than resistorIndex or capacitorIndex is ignored.
        if (id < 0 || id > N - 1) return;
        // For a resistor, thresholds at 1000 and 1000000 select spinner position 0, 1 or 2 and
        // scale the shown number to match; e.g. 4700 Ω gives "4.70" at position 1.
        if (id == resistorIndex) {
            // Ohm
            if (val < 1000) {
                String s = String.format(Locale.getDefault(), "%.2f", val);
                et[id].setText(s);
                sp[id].setSelection(0);
            } else if (val < 1000000) {
                String s = String.format(Locale.getDefault(), "%.2f", val / 1000);
                et[id].setText(s);
                sp[id].setSelection(1);
            } else {
                String s = String.format(Locale.getDefault(), "%.2f", val / 1000000);
                et[id].setText(s);
                sp[id].setSelection(2);
            }

        } else {
            // F
            if (val < 1e-9) {
                // For a capacitor, values below 1e-9 F use position 2 (×1e-12), values below 1e-6
                // F use position 1, and all others use position 0; e.g. 4.7e-8 F gives "47.00" at
                // position 1.
                String s = String.format(Locale.getDefault(), "%.2f", val * 1e12);
                et[id].setText(s);
                sp[id].setSelection(2);
            } else if (val < 1e-6) {
                String s = String.format(Locale.getDefault(), "%.2f", val * 1e9);
                et[id].setText(s);
                sp[id].setSelection(1);
            } else {
                String s = String.format(Locale.getDefault(), "%.2f", val * 1e6);
                et[id].setText(s);
                sp[id].setSelection(0);
            }
        }
    }

    public String formatTime(double val) {
        // Picks ns, us, ms or s by magnitude and shows three decimals; e.g. 2.2e-4 s gives
        // "220.000 us". Anything under 1e-6 s, however small, stays in ns.
        if (val < 1e-6) {
            //ns
            return String.format(Locale.getDefault(), "%.3f ns", val * 1e9);
        } else if (val < 1e-3) {
            //us
            return String.format(Locale.getDefault(), "%.3f us", val * 1e6);
        } else if (val < 1) {
            // ms
            return String.format(Locale.getDefault(), "%.3f ms", val * 1e3);
        } else {
            // second
            return String.format(Locale.getDefault(), "%.3f s", val);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setUpViews needs the inflated tree because it binds every view before configuring it.
        View view = inflater.inflate(R.layout.activity_obvivo_time_timeconstant, null);
        setUpViews(view);
        return view;
    }

}
