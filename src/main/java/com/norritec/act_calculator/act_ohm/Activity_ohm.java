/*
 * Screen for the four-quantity calculation of voltage, current, resistance and power, built around
 * an OhmCalculator and one shared Ohm_state. onCreate inflates the layout, gathers the
 * per-quantity views into arrays indexed 0 to 3, creates the state and hands it with the views to
 * the calculator, then selects a default type and runs a first calculation. Each of the four unit
 * buttons opens its own input dialog; on OK the value is written into the state and the
 * calculation reruns. After every run, a divide-by-zero flag on the state can raise a message
 * dialog.
 */
package com.norritec.act_calculator.act_ohm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;

import dialog2.CurrentInputDialog;
import dialog2.DialogListener;
import dialog2.PowerInputDialog;
import dialog2.ResistorInputDialog;
import dialog2.VoltageDialog;

import ohm.OhmCalculator;
import ohm.Ohm_state;

public class Activity_ohm extends MyLangCompat implements View.OnClickListener {
    final String tag = "EECAL";
    RadioGroup typeGroup;
    TextView[] valueLabels;
    EditText[] valueInputs;
    Spinner[] unitSpinners;
    CheckBox[] checkBoxes;
    LinearLayout[] rowLayouts;
    OhmCalculator calculator;
    TextView resultView;
    Button clearButton, calculateButton;
    Context context = this;
    /**
     * Request code that onActivityResult treats as a request to restart this screen.
     */
    final int restartRequestCode = 1;
    Button[] unitButtons = new Button[4];
    /**
     * Positions into unitButtons and the other per-quantity arrays; initViews fills every array in
     * the order voltage, current, resistance, power, so these values must follow that order.
     */
    final int voltageIndex = 0;
    final int currentIndex = 1;
    final int resistanceIndex = 2;
    final int powerIndex = 3;
    /**
     * The single state object that the calculator and all four dialogs read and write.
     */
    Ohm_state state;


    /**
     * Delegates the calculation to the calculator, then reads the state's divide-by-zero flag, so
     * the flag reflects this run. The view is not used, which lets the dialogs and onCreate call
     * this with null.
     */
    public void OnCalculate_Click(View v) {
        calculator.onCalculate_click();
        if (state.isDivide_by_0()) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.DIV_BY_0));
        }
    }

    public void OnClearBtn_Click(View v) {
        calculator.clearAll();
    }

    /**
     * Each view group is looked up through an id array in the same fixed order, so index i means
     * the same quantity in every array. This activity becomes the click listener of the clear,
     * calculate and four unit buttons only.
     */
    public void initViews() {
        typeGroup = findViewById(R.id.rg_type);

        valueInputs = new EditText[4];
        int[] valueInputIds = {R.id.et_voltage, R.id.et_current, R.id.et_resistor, R.id.et_power};
        for (int i = 0; i < 4; i++) {
            valueInputs[i] = findViewById(valueInputIds[i]);
        }

        unitSpinners = new Spinner[4];
        int[] spinnerIds = {R.id.spinner_voltage, R.id.spinner_current, R.id.spinner_resistor, R.id.spinner_power};
        for (int i = 0; i < unitSpinners.length; i++) {
            unitSpinners[i] = findViewById(spinnerIds[i]);
        }

        checkBoxes = new CheckBox[4];
        int[] checkBoxIds = {R.id.cb_v, R.id.cb_i, R.id.cb_r, R.id.cb_p};
        for (int i = 0; i < checkBoxes.length; i++) {
            checkBoxes[i] = findViewById(checkBoxIds[i]);
        }

        rowLayouts = new LinearLayout[4];
        int[] rowLayoutIds = {R.id.LinearLayout_voltage, R.id.LinearLayout_current, R.id.LinearLayout_resistor, R.id.LinearLayout_power};
        for (int i = 0; i < 4; i++) {
            rowLayouts[i] = findViewById(rowLayoutIds[i]);
        }
        resultView = findViewById(R.id.tv_result);
        clearButton = findViewById(R.id.btn_clear);
        calculateButton = findViewById(R.id.btn_calculate);
        clearButton.setOnClickListener(this);
        calculateButton.setOnClickListener(this);

        int btn_ids[] = {R.id.btn_v, R.id.btn_i, R.id.btn_r, R.id.btn_p};
        unitButtons = new Button[4];
        for (int i = 0; i < 4; i++) {
            unitButtons[i] = findViewById(btn_ids[i]);
            unitButtons[i].setOnClickListener(this);
        }

    }

    /**
     * Opens the current dialog preloaded with the state's current. On the OK code the parsed value
     * replaces it in the state and the calculation reruns at once, so the user need not press
     * calculate. Any other code leaves the state unchanged.
     */
    public void showCurrentDialog() {
        CurrentInputDialog dialog = new CurrentInputDialog();
        dialog.init(context, this, getString(R.string.current), state.getCurrent());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String input, int resultCode) {
                if (resultCode == CurrentInputDialog.resultOk) {
                    state.setCurrent(dialog.parseValue());
                    OnCalculate_Click(null);
                }
            }
        });
    }

    /**
     * Same flow as showCurrentDialog for power, using PowerInputDialog's own OK code and getValue.
     */
    public void showPowerDialog() {
        PowerInputDialog dialog = new PowerInputDialog();
        dialog.init(context, this, getString(R.string.power), state.getPower());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String input, int resultCode) {
                if (resultCode == PowerInputDialog.okCode) {
                    state.setPower(dialog.getValue());
                    OnCalculate_Click(null);
                }
            }
        });
    }

    /**
     * Same flow as showCurrentDialog for resistance, using ResistorInputDialog's OK code and
     * getValue.
     */
    public void showResistanceDialog() {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(context, this, getString(R.string.resistance), state.getResistance());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String input, int resultCode) {
                if (resultCode == ResistorInputDialog.okCode) {
                    state.setResistance(dialog.getValue());
                    OnCalculate_Click(null);
                }
            }
        });
    }

    /**
     * Same flow for voltage, but VoltageDialog is prepared with setup and read with readValue.
     */
    public void showVoltageDialog() {
        VoltageDialog dialog = new VoltageDialog();
        dialog.setup(context, this, getString(R.string.voltage), state.getVoltage());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String input, int resultCode) {
                if (resultCode == VoltageDialog.RESULT_OK) {
                    state.setVoltage(dialog.readValue());
                    OnCalculate_Click(null);
                }
            }
        });
    }


    /**
     * onCreate calls this once, right after the calculator is built.
     */
    public void refreshState() {
        calculator.refreshFromUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for restartRequestCode finishes this screen and relaunches it with the same
        // intent. Results with other request codes are ignored.
        if (requestCode == restartRequestCode) {
            finish();
            Intent intent = getIntent();
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view is compared with every button in turn. Each check starts its own
        // handler.
        if (v == clearButton) {
            OnClearBtn_Click(v);
        }
        if (v == calculateButton) {
            OnCalculate_Click(v);
        }
        if (v == unitButtons[voltageIndex]) {
            showVoltageDialog();
        }
        if (v == unitButtons[currentIndex]) {
            showCurrentDialog();
        }
        if (v == unitButtons[resistanceIndex]) {
            showResistanceDialog();
        }
        if (v == unitButtons[powerIndex]) {
            showPowerDialog();
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ohm);

        double inches = DeviceUtil.getScreenInches(this);
        // Screens under 7 inches are locked to portrait; larger ones keep their default
        // orientation handling.
        if (inches >= 7) {
            // for phablet and tablet, support portrait also.
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  // For phone, support portrait only
        }
        // Must run before the calculator is built, because its constructor receives the view
        // references filled here.
        initViews();
        this.setTitle(getString(R.string.ohms_law));

        state = new Ohm_state(5.0, 0.02);
        calculator = new OhmCalculator(context, this, state, typeGroup, valueLabels, valueInputs, unitSpinners, checkBoxes, rowLayouts, resultView, 3, unitButtons);
        refreshState();
        // A type change clears the old result text and lets the calculator rearrange its views.
        // The listener is attached before the default selection below.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String str_tag = (String) group.getTag();
                resultView.setText("");
                calculator.updateViews();
            }
        });

        // Select the default type, refresh the views directly in case the selection fired no
        // change event, then calculate so the result view is filled on opening.
        typeGroup.check(R.id.rad_OUTPUT_RP);
        calculator.updateViews();
        OnCalculate_Click(null);
    }
}
