/*
 * Computes the missing two of voltage, current, resistance and power from any two the user ticks,
 * using Ohm's law and P = V·I. Each quantity has a text field, a checkbox and a unit spinner, and
 * these are handled as parallel arrays indexed by the VIRP constants. OnCalculate_Click turns the
 * ticked checkboxes into a bit pattern, reads the inputs through the Get methods, and writes the
 * results back with ShowValue. ShowValue picks a display unit and scales the number to match it.
 * The activity also keeps lists of ratio component and header records behind simple getters and
 * setters.
 */
package com.norritec.ee.ratio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;
import com.norritec.menu.CMenu;
import com.norritec.misc.CGlobal;
import com.norritec.misc.MyDialog;
import com.norritec.misc.Util;

import java.util.ArrayList;

/**
 * GetViews must run before any handler, because every other method reads the view fields it fills.
 */
public class Activity_ohm extends AppCompatActivity {
    EditText et_voltage, et_current, et_resistor, et_power;
    CheckBox cb_voltage, cb_current, cb_resistor, cb_power;
    Spinner spinner_voltage, spinner_current, spinner_resistor, spinner_power;
    TextView tv_voltage, tv_current, tv_resistor, tv_power;

    /**
     * Kept so anonymous listeners and static helpers can be passed this activity as a Context.
     */
    Context context = this;

    /**
     * Request code matched in onActivityResult to decide when to recalculate.
     */
    final int ACTIVITY_SETTING = 1;

    /**
     * Spinner position to scale factor, so position 1 multiplies the typed number by 1e-3. The
     * order must match the entries of each spinner.
     */
    double[] voltageMultiplier = new double[]{
            1, 1e-3, 1e-6
    };
    double[] currentMultiplier = new double[]{
            1, 1e-3, 1e-6
    };
    /**
     * For resistance, positions 1 and 2 scale up by 1e3 and 1e6 instead of down.
     * ShowValue_AutoRange depends on this when it divides resistances by those factors.
     */
    double[] resistorMultiplier = new double[]{

            1, 1e3, 1e6
    };
    double[] powerMultiplier = new double[]{

            1, 1e-3, 1e-6
    };
    /**
     * Array index used by every EditText and Spinner array in this class. Voltage is also bit 0 of
     * the checkbox mask, current bit 1, resistance bit 2 and power bit 3.
     */
    final int VIRP_voltage = 0, VIRP_current = 1, VIRP_resistor = 2, VIRP_power = 3;
    /**
     * Spinner positions that the multiplier arrays above give meaning to. For resistance the same
     * positions stand for ×1e3 and ×1e6.
     */
    final int SPINNER_INDEX_UNIT = 0, SPINNER_INDEX_MILLI_UNIT = 1, SPINNER_INDEX_MICRO_UNIT = 2;

    /**
     * Filled only through the getter and setter methods at the end of this class. Nothing in the
     * calculation reads it.
     */
    ArrayList<ComponentData_ratio> ComponentData_ratioList = new ArrayList<ComponentData_ratio>();//data storage list
    ArrayList<HeaderData_ratio> HeaderData_ratioList = new ArrayList<HeaderData_ratio>();//header list

    @Override
    public void onDestroy() {//when exit, release list
        ComponentData_ratioList.clear();

        CGlobal.getInstance().Set_DefaultPathname("");
        super.onDestroy();
    }
    /**
     * Binds every input widget by layout id. The tv_ fields are never bound here, so they stay
     * null.
     */
    public void GetViews() {
        et_voltage = (EditText) findViewById(R.id.et_voltage);
        et_current = (EditText) findViewById(R.id.et_current);
        et_resistor = (EditText) findViewById(R.id.et_resistor);
        et_power = (EditText) findViewById(R.id.et_power);
        cb_voltage = (CheckBox) findViewById(R.id.cb_voltage);
        cb_current = (CheckBox) findViewById(R.id.cb_current);
        cb_resistor = (CheckBox) findViewById(R.id.cb_resistor);
        cb_power = (CheckBox) findViewById(R.id.cb_power);
        spinner_voltage = (Spinner) findViewById(R.id.spinner_voltage);
        spinner_current = (Spinner) findViewById(R.id.spinner_current);
        spinner_resistor = (Spinner) findViewById(R.id.spinner_resistor);
        spinner_power = (Spinner) findViewById(R.id.spinner_power);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced, so a rotation does not recreate the activity and lose field state.
        setContentView(R.layout.activity_calculator_ohms);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        GetViews();

        // Presets 5 V and 20 mA with both boxes ticked, so one tap of Calculate works at once. The
        // checkbox mask is 3, giving R = 5 / 0.02 = 250 Ω and P = 5 × 0.02 = 0.1 W.
        et_voltage.setText("5");
        et_current.setText("20");
        spinner_current.setSelection(SPINNER_INDEX_MILLI_UNIT);

        int iSelection = 3;
        // Stores a selection value of 3 in the global singleton. Its meaning is defined outside
        // this class.
        CGlobal.getInstance().Set_Selection(iSelection);
        cb_voltage.setChecked(true);
        cb_current.setChecked(true);

        // Asks the media scanner to index the app folder and its config file, so they show up to
        // other apps and to USB file browsing.
        String sPath1 = Environment.getExternalStorageDirectory().toString() + "/EE_Calculator";
        String sPath2 = Environment.getExternalStorageDirectory().toString() + "/EE_Calculator/config.txt";

        String[] paths = new String[]{sPath1, sPath2};
        callMediaScanner(paths);
    }

    /**
     * Scans the files asynchronously. The callback only logs each scanned path and the content Uri
     * it was given.
     */
    public void callMediaScanner(String[] paths) {
        MediaScannerConnection.scanFile(this, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                Log.i("Scanner", "Scanned " + path + "-> uri=" + uri);
            }
        });
    }

    @Override
    //after return from ACTIVITY_SETTING, it should perform a recalculate
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the settings request triggers a recalculation, whatever the result code.
        // Passing null is harmless because OnCalculate_Click never reads its View argument.
        switch (requestCode) {
            case ACTIVITY_SETTING:
                OnCalculate_Click(null);
                break;

            default:
                break;
        }
    }

    /**
     * Counts ticked boxes. OnCalculate_Click needs exactly two, since two known quantities fix the
     * other two.
     */
    public int GetCheckBoxCount() {
        int count = 0;
        CheckBox cb_input[] = new CheckBox[]{cb_voltage, cb_current, cb_resistor, cb_power};
        for (int i = 0; i < cb_input.length; i++) {
            if (cb_input[i].isChecked()) {
                count++;
            }
        }
        return count;
    }

    public int GetCheckboxSelected_byte() {
        CheckBox cb_input[] = new CheckBox[]{cb_voltage, cb_current, cb_resistor, cb_power};

        int iSelection = 0;

        // The mask doubles on each pass, so the boxes map to bits 1, 2, 4 and 8 in voltage,
        // current, resistance, power order. For example, current plus resistance gives 2 + 4 = 6.
        int bitwiseMask = 1;
        for (int i = 0; i < 4; i++) {
            if (cb_input[i].isChecked()) {
                iSelection += bitwiseMask;
            }
            bitwiseMask = bitwiseMask << 1;
        }
        return iSelection;
    }

    /**
     * Unticking a box clears its field, so a stale result is not mistaken for input. Ticking a box
     * leaves the text as it is.
     */
    public void OnCheckBox_Voltage_Click(View v) {
        CheckBox cb = cb_voltage;
        EditText et_input = et_voltage;
        if (!cb.isChecked()) {
            et_input.setText("");
        }
    }

    public void OnCheckBox_Current_Click(View v) {
        CheckBox cb = cb_current;
        EditText et_input = et_current;
        if (!cb.isChecked()) {
            et_input.setText("");
        }
    }

    public void OnCheckBox_Resistor_Click(View v) {
        CheckBox cb = cb_resistor;
        EditText et_input = et_resistor;
        if (!cb.isChecked()) {
            et_input.setText("");
        }
    }

    public void OnCheckBox_Power_Click(View v) {
        CheckBox cb = cb_power;
        EditText et_input = et_power;
        if (!cb.isChecked()) {
            et_input.setText("");
        }
    }


    public double GetVoltage() {
        double d_value;
        int idx;
        // Text is parsed with 0.0 as the fallback. An empty field therefore reads as zero, which
        // the zero checks in OnCalculate_Click then catch.
        d_value = Util.TryParse(et_voltage.getText().toString(), 0.0);
        idx = spinner_voltage.getSelectedItemPosition();
        // Assumes the spinner has a selection at position 0 to 2. For example, 20 at position 1
        // gives 20 × 1e-3 = 0.02 A.
        return voltageMultiplier[idx] * d_value;
    }

    public double GetCurrent() {
        double d_value;
        int idx;
        d_value = Util.TryParse(et_current.getText().toString(), 0.0);
        idx = spinner_current.getSelectedItemPosition();
        return currentMultiplier[idx] * d_value;
    }

    public double GetResistor() {
        double d_value;
        int idx;
        d_value = Util.TryParse(et_resistor.getText().toString(), 0.0);
        idx = spinner_resistor.getSelectedItemPosition();
        return resistorMultiplier[idx] * d_value;
    }

    public double GetPower() {
        double d_value;
        int idx;
        d_value = Util.TryParse(et_power.getText().toString(), 0.0);
        idx = spinner_power.getSelectedItemPosition();
        return powerMultiplier[idx] * d_value;
    }


    /**
     * Marks a computed field in blue. OnCalculate_Click resets every field to black first, so only
     * the latest results stay blue.
     */
    public void ShowValue(double dvalue, int VIRP_index) {
        EditText etArray[] = new EditText[]{et_voltage, et_current, et_resistor, et_power};
        etArray[VIRP_index].setTextColor(Color.rgb(0, 0, 255));
        ShowValue_AutoRange(dvalue, VIRP_index);
    }

    /**
     * Picks the spinner unit and the formatted text together, so that text times the multiplier
     * for that position gives back dvalue.
     */
    public void ShowValue_AutoRange(double dvalue, int VIRP_index) {
        String s = "";
        Spinner spinnerArray[] = new Spinner[]{
                spinner_voltage,
                spinner_current,
                spinner_resistor,
                spinner_power
        };
        EditText etArray[] = new EditText[]{et_voltage, et_current, et_resistor, et_power};
        Log.v("AUTO", "Index=" + VIRP_index + " , Value = " + dvalue);

        switch (VIRP_index) {
            case VIRP_voltage:
            case VIRP_current:
            case VIRP_power:
                // Values below 1e-9 fall to scientific notation with the base unit. This includes
                // zero and any negative value, so negative results always print in %e form.
                if (dvalue < 1e-9) {
                    s = String.format("%e", dvalue);
                    spinnerArray[VIRP_index].setSelection(SPINNER_INDEX_UNIT);
                } else if (dvalue < 1e-6) {
                    s = String.format("%.3f", dvalue*1e6);
                    spinnerArray[VIRP_index].setSelection(SPINNER_INDEX_MICRO_UNIT);
                } else if (dvalue < 1e-3) {
                    s = String.format("%.3f", dvalue*1e6);
                    spinnerArray[VIRP_index].setSelection(SPINNER_INDEX_MICRO_UNIT);
                } else if (dvalue < 1) {
                    s = String.format("%.3f", dvalue*1000);
                    spinnerArray[VIRP_index].setSelection(SPINNER_INDEX_MILLI_UNIT);
                } else{
                    s = String.format("%.3f", dvalue);
                    spinnerArray[VIRP_index].setSelection(SPINNER_INDEX_UNIT);
                }
                break;
            case VIRP_resistor:
                // Resistances below 1 Ω, including zero and negatives, print in %e with the base
                // unit.
                if (dvalue < 1) {
                    s = String.format("%e", dvalue);
                    spinner_resistor.setSelection(SPINNER_INDEX_UNIT);
                } else if (dvalue < 1000) {
                    // Plain %f keeps six decimals, so 250 Ω shows as "250.000000".
                    s = String.format("%f", dvalue);
                    spinner_resistor.setSelection(SPINNER_INDEX_UNIT);
                } else if (dvalue < 1e6) {
                    // 1 kΩ up to 1 MΩ selects position 1, whose multiplier is 1e3, so 4700 shows
                    // as "4.700".
                    s = String.format("%.3f", dvalue / 1e3);
                    spinner_resistor.setSelection(SPINNER_INDEX_MILLI_UNIT);
                } else if (dvalue < 1e9) {
                    s = String.format("%.3f", dvalue / 1e6);
                    spinner_resistor.setSelection(SPINNER_INDEX_MICRO_UNIT);
                } else {
                    // At 1e9 and above, the value stays at position 2 and is divided by 1e6, with
                    // %f instead of three decimals.
                    s = String.format("%f", dvalue / 1e6);
                    spinner_resistor.setSelection(SPINNER_INDEX_MICRO_UNIT);
                }
                break;
        }
        // String.format without a Locale uses the default locale. The decimal separator written
        // back can differ from the one the parser expects.
        etArray[VIRP_index].setText(s);
    }


    public void OnCalculate_Click(View v) {

        double dVoltage, dCurrent, dResistor, dPower;
        int iSelectedByte;

        // Any count other than two shows the error dialog and changes no field.
        if (GetCheckBoxCount() != 2) {//error if 2 checkboxes are not set
            MyDialog.MessageBox(context, getString(R.string.app_name), getString(R.string.ERR_CHECKBOX));
        } else {

            EditText etArray[] = new EditText[]{et_voltage, et_current, et_resistor, et_power};
            //reset text colour

            for (int i = 0; i < etArray.length; i++) {
                etArray[i].setTextColor(Color.rgb(0, 0, 0));
            }

            // Each case below is one of the six two-bit combinations. Masks with any other number
            // of bits cannot arrive here because of the count check.
            iSelectedByte = GetCheckboxSelected_byte();
            switch (iSelectedByte) {
                // Mask 6 is current plus resistance: V = I·R, and P = V²/R, which is only computed
                // when R is nonzero.
                case 6:
                    dCurrent = GetCurrent();
                    dResistor = GetResistor();
                    dVoltage = dCurrent * dResistor;
                    // Zero resistance makes P undefined. Both output fields are cleared rather
                    // than left holding old results.
                    if (dResistor != 0) {
                        dPower = dVoltage * dVoltage / dResistor;

                        ShowValue(dVoltage, VIRP_voltage);
                        ShowValue(dPower, VIRP_power);
                    } else {
                        ClearEditText(VIRP_voltage, VIRP_power);
                    }
                    break;
                // Mask 5 is voltage plus resistance: I = V/R and P = V²/R. For 10 V over 1 kΩ this
                // gives 0.01 A and 0.1 W.
                case 5:
                    dVoltage = GetVoltage();
                    dResistor = GetResistor();
                    if (dResistor != 0) {
                        dCurrent = dVoltage / dResistor;
                        dPower = dVoltage * dVoltage / dResistor;

                        ShowValue(dCurrent, VIRP_current);
                        ShowValue(dPower, VIRP_power);
                    } else {
                        ClearEditText(VIRP_current, VIRP_power);
                    }
                    break;
                // Mask 9 is voltage plus power: R = V²/P, then I = V/R. Both inputs must be
                // nonzero, because a zero voltage would make R zero and the division by R would
                // fail.
                case 9:
                    dVoltage = GetVoltage();
                    dPower = GetPower();
                    if (dPower != 0 && dVoltage != 0) {
                        dResistor = dVoltage * dVoltage / dPower;
                        dCurrent = dVoltage / dResistor;

                        ShowValue(dResistor, VIRP_resistor);
                        ShowValue(dCurrent, VIRP_current);
                    } else {
                        ClearEditText(VIRP_resistor, VIRP_current);
                    }
                    break;
                // Mask 12 is resistance plus power: I = √(P/R), then V = I·R. For 0.1 W in 250 Ω,
                // I = 0.02 A and V = 5 V.
                case 12:
                    dResistor = GetResistor();
                    dPower = GetPower();
                    if (dResistor != 0) {
                        dCurrent = Math.sqrt(dPower / dResistor);
                        dVoltage = dCurrent * dResistor;

                        ShowValue(dCurrent, VIRP_current);
                        ShowValue(dVoltage, VIRP_voltage);
                    } else {
                        ClearEditText(VIRP_current, VIRP_voltage);
                    }
                    break;
                // Mask 3 is voltage plus current, the preset at launch. It divides by current, so
                // only a zero current clears the outputs.
                case 3:
                    dVoltage = GetVoltage();
                    dCurrent = GetCurrent();
                    if (dCurrent != 0) {
                        dResistor = dVoltage / dCurrent;
                        dPower = dVoltage * dCurrent;

                        ShowValue(dResistor, VIRP_resistor);
                        ShowValue(dPower, VIRP_power);
                    } else {
                        ClearEditText(VIRP_resistor, VIRP_power);
                    }

                    break;
                // Mask 10 is current plus power: R = P/I² and V = I·R. For 0.1 W at 0.02 A, R =
                // 250 Ω and V = 5 V.
                case 10:
                    dCurrent = GetCurrent();
                    dPower = GetPower();
                    if (dCurrent != 0) {
                        dResistor = dPower / dCurrent / dCurrent;
                        dVoltage = dCurrent * dResistor;

                        ShowValue(dResistor, VIRP_resistor);
                        ShowValue(dVoltage, VIRP_voltage);
                    } else {
                        ClearEditText(VIRP_resistor, VIRP_voltage);
                    }
                    break;
            }
        }
    }

    /**
     * Both arguments are VIRP indices, and an out-of-range one throws. Only the text is cleared,
     * so the black colour set just before stays.
     */
    public void ClearEditText(int VIRP1, int VIPR2) {
        //clear edittext
        EditText etArray[] = new EditText[]{et_voltage, et_current, et_resistor, et_power};
        etArray[VIRP1].setText("");
        etArray[VIPR2].setText("");
    }

    /**
     * Clears all four values but leaves checkboxes, spinner units and text colours unchanged.
     */
    public void OnClearBtn_Click(View v) {
        //clear edittext
        EditText etArray[] = new EditText[]{et_voltage, et_current, et_resistor, et_power};
        for (int i = 0; i < etArray.length; i++) {
            etArray[i].setText("");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Returns true for each item CMenu handles. Any other id goes to the superclass, so system
     * items such as Up still work.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_filemanager:
                CMenu.FileManager(context);
                break;
            case R.id.menu_setting:
                CMenu.Setting(context);
                break;
            case R.id.menu_about:
                CMenu.AboutDialog(context);
                break;
            case R.id.menu_rate:
                CMenu.Rate(context);
                break;
            case R.id.menu_share:
                CMenu.Share(context);
                break;
            case R.id.menu_moreapp:
                CMenu.MoreApp(context);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    //////////////////////////////////////////////GETTER/SETTER Functions////////////////////
    public ComponentData_ratio getComponentData_ratio(int index) {
        // Returns null instead of throwing for an index outside 0 to size−1, so callers must check
        // the result.
        int size = ComponentData_ratioList.size();
        if (index >= 0 && index < size) {
            return ComponentData_ratioList.get(index);
        } else {
            return null;
        }
    }


    public void addComponentData_ratio(ComponentData_ratio r) {
        ComponentData_ratioList.add(r);
    }

    /**
     * Inserts at index and shifts later items right. An index below 0 or above the size throws
     * from ArrayList.
     */
    public void addComponentData_ratio(ComponentData_ratio r, int index) {
        ComponentData_ratioList.add(index, r);
    }

    public int getComponentList_size_ratio() {
        return ComponentData_ratioList.size();
    }

    /**
     * Empties the same list that onDestroy clears.
     */
    public void clearComponentData_ratio() {
        ComponentData_ratioList.clear();
    }

    /////////////header
    public HeaderData_ratio getHeaderData_ratio(int index) {
        // Uses the same bounds rule as the component getter: null for an index outside the list.
        int size = HeaderData_ratioList.size();
        if (index >= 0 && index < size) {
            return HeaderData_ratioList.get(index);
        } else {
            return null;
        }

    }

    /**
     * Adds to the header list, despite the name suggesting the component list.
     */
    public void addComponentData(HeaderData_ratio r) {
        HeaderData_ratioList.add(r);
    }

    public void addComponentData(HeaderData_ratio r, int index) {
        HeaderData_ratioList.add(index, r);
    }

    /**
     * Returns the constant 1, whatever the header list holds.
     */
    public int getHeaderList_size() {
        return 1;
    }


}
