package ohm;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

import app.export.UnitFormatter;
import app.util.NumberParser2;

/**
 * Joins the Ohm's law rows to one Ohm_state. Rows are 0 voltage, 1 current, 2 resistance and 3
 * power. The checked radio button names the two rows that are solved; the other two are inputs,
 * typed into their fields or set through their unit buttons.
 */
public class OhmCalculator {
    Context context;
    Activity activity;
    Ohm_state state;
    RadioGroup typeGroup;
    EditText[] valueInputs;
    Spinner[] unitSpinners;
    CheckBox[] checkBoxes;
    TextView resultView;
    int precision;
    Button[] unitButtons;

    /** What each field and its unit spinner last showed, to tell a typed value from a shown one. */
    String[] shownText = new String[4];
    int[] shownUnit = new int[4];

    /** Unit factors of each row, in the order of its spinner entries. */
    final double[][] unitFactors = {{1, 1e-3, 1e-6}, {1, 1e-3, 1e-6}, {1, 1e3, 1e6}, {1, 1e-3, 1e-6}};

    public OhmCalculator(Context context, Activity activity, Ohm_state state, RadioGroup typeGroup, TextView[] valueLabels,
                         EditText[] valueInputs, Spinner[] unitSpinners, CheckBox[] checkBoxes, LinearLayout[] rowLayouts,
                         TextView resultView, int precision, Button[] unitButtons) {
        this.context = context;
        this.activity = activity;
        this.state = state;
        this.typeGroup = typeGroup;
        this.valueInputs = valueInputs;
        this.unitSpinners = unitSpinners;
        this.checkBoxes = checkBoxes;
        this.resultView = resultView;
        this.precision = precision;
        this.unitButtons = unitButtons;
        for (int i = 0; i < 4; i++) {
            showValue(i);
        }
    }

    /** The two solved rows of the checked radio button. */
    int[] getOutputRows() {
        int id = typeGroup.getCheckedRadioButtonId();
        if (id == R.id.rad_OUTPUT_VI) return new int[]{0, 1};
        if (id == R.id.rad_OUTPUT_VR) return new int[]{0, 2};
        if (id == R.id.rad_OUTPUT_VP) return new int[]{0, 3};
        if (id == R.id.rad_OUTPUT_IR) return new int[]{1, 2};
        if (id == R.id.rad_OUTPUT_IP) return new int[]{1, 3};
        return new int[]{2, 3};
    }

    boolean isOutput(int row) {
        int[] out = getOutputRows();
        return row == out[0] || row == out[1];
    }

    double getValue(int row) {
        double[] v = {state.voltage, state.current, state.resistance, state.power};
        return v[row];
    }

    void setValue(int row, double value) {
        if (row == 0) state.voltage = value;
        if (row == 1) state.current = value;
        if (row == 2) state.resistance = value;
        if (row == 3) state.power = value;
    }

    /** Writes a row's value into its field, in the largest unit that keeps it at 1 or more. */
    void showValue(int row) {
        double v = getValue(row);
        int unit = 0;
        if (row == 2) {
            if (Math.abs(v) >= 1e6) unit = 2;
            else if (Math.abs(v) >= 1e3) unit = 1;
        } else {
            if (v != 0 && Math.abs(v) < 1e-3) unit = 2;
            else if (v != 0 && Math.abs(v) < 1) unit = 1;
        }
        shownUnit[row] = unit;
        shownText[row] = String.format(Locale.getDefault(), "%." + precision + "f", v / unitFactors[row][unit]);
        unitSpinners[row].setSelection(unit);
        valueInputs[row].setText(shownText[row]);
    }

    /**
     * Reads each input row whose field or unit the user changed since it was shown; an empty field
     * reads as 0. Rows left as shown keep the state's value, which a unit button may have set.
     */
    public void refreshFromUI() {
        for (int i = 0; i < 4; i++) {
            if (isOutput(i)) continue;
            String text = valueInputs[i].getText().toString().trim();
            int unit = unitSpinners[i].getSelectedItemPosition();
            if (!text.equals(shownText[i]) || unit != shownUnit[i]) {
                setValue(i, NumberParser2.parseDouble(text, 0) * unitFactors[i][unit]);
            }
        }
    }

    /** Solves the two output rows from the two inputs and shows all four. */
    public void onCalculate_click() {
        refreshFromUI();
        double v = state.voltage, i = state.current, r = state.resistance, p = state.power;
        int[] out = getOutputRows();
        String mode = "" + out[0] + out[1];
        switch (mode) {
            case "01":
                state.divide_by_0 = r == 0;
                v = Math.sqrt(p * r);
                i = Math.sqrt(p / r);
                break;
            case "02":
                state.divide_by_0 = i == 0;
                v = p / i;
                r = p / (i * i);
                break;
            case "03":
                state.divide_by_0 = false;
                v = i * r;
                p = i * i * r;
                break;
            case "12":
                state.divide_by_0 = v == 0 || p == 0;
                i = p / v;
                r = v * v / p;
                break;
            case "13":
                state.divide_by_0 = r == 0;
                i = v / r;
                p = v * v / r;
                break;
            default:
                state.divide_by_0 = i == 0;
                r = v / i;
                p = v * i;
                break;
        }
        if (state.divide_by_0) {
            resultView.setText("");
            return;
        }
        state.voltage = v;
        state.current = i;
        state.resistance = r;
        state.power = p;
        resultView.setText(getRowText(out[0]) + "\r\n" + getRowText(out[1]));
        for (int k = 0; k < 4; k++) {
            showValue(k);
        }
    }

    String getRowText(int row) {
        switch (row) {
            case 0:
                return "V = " + UnitFormatter.formatVoltage(state.voltage, true, precision);
            case 1:
                return "I = " + UnitFormatter.formatCurrent(state.current, true, precision);
            case 2:
                return "R = " + UnitFormatter.formatResistanceDetailed(state.resistance, true, precision);
            default:
                return "P = " + UnitFormatter.formatPower(state.power, true, precision);
        }
    }

    /** Empties the input fields and the result. */
    public void clearAll() {
        for (int i = 0; i < 4; i++) {
            if (!isOutput(i)) valueInputs[i].setText("");
        }
        resultView.setText("");
    }

    /** Inputs are checked and editable; the solved rows show their values and cannot be edited. */
    public void updateViews() {
        for (int i = 0; i < 4; i++) {
            boolean output = isOutput(i);
            checkBoxes[i].setChecked(!output);
            valueInputs[i].setEnabled(!output);
            unitSpinners[i].setEnabled(!output);
            unitButtons[i].setEnabled(!output);
            if (output) showValue(i);
        }
    }
}
