/*
 * Hosts a calculator for four op-amp circuit types, chosen with a spinner, where each editable
 * quantity is shown on a button. Tapping a button opens an input dialog suited to that quantity.
 * The entered value is checked, stored in one of two models, and the dependent values are
 * recomputed before showData repaints the buttons. GalvaRixParams serves the first three spinner
 * entries and GalvaRixModel serves the instrumentation entry. The spinner position decides which
 * model and which button panel are active, so every step reads it again rather than caching it.
 */
package com.norritec.act_calculator.act_galvarix;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.ResistorInputDialog;
import dialog2.VoltageDialog;

import java.util.ArrayList;

import galvarix.GalvaRixModel;
import galvarix.GalvaRixParams;
import galvarix.GalvaRixSelectDialog;

public class Activity_galvarix extends MyLangCompat implements View.OnClickListener {
    final String TAG = "EECAL";
    Context context = this;
    LinearLayout commonLayout;
    Button r1Button;
    Button rfButton;
    Button vinButton;
    Button voutButton;
    Button gainButton;
    /**
     * Ordered so that each button's tag equals its array index, which lets showData fill labels
     * with getDisplayText(context, i).
     */
    Button[] ampButtons = new Button[5];
    GalvaRixParams ampCalc;

    LinearLayout instruLayout;
    Button inR1Button;
    Button inR2Button;
    Button inR3Button;
    Button inR4Button;
    Button inV1Button;
    Button inV2Button;
    Button inVoButton;
    Button inGainButton;
    GalvaRixModel instruCalc;
    /**
     * Eight slots, indexed by the tags 0 to 7 set in bindViews.
     */
    Button[] instruButtons = new Button[8];

    Spinner typeSpinner;
    ImageView circuitImage;
    ImageView equationImage;
    /**
     * Spinner labels, filled in onCreate in the same order as types so that spinner positions
     * index both lists.
     */
    ArrayList<String> typeNames = new ArrayList<>();
    ArrayList<AmpType> types = new ArrayList<>();

    /**
     * Initialise UI components
     */
    public void bindViews() {
        commonLayout = (LinearLayout) findViewById(R.id.ll_common3);
        instruLayout = (LinearLayout) findViewById(R.id.ll_instrumentation);

        r1Button = (Button) findViewById(R.id.btn_r1);
        r1Button.setTag(0);
        rfButton = (Button) findViewById(R.id.btn_rf);
        rfButton.setTag(1);
        vinButton = (Button) findViewById(R.id.btn_vin);
        vinButton.setTag(2);
        voutButton = (Button) findViewById(R.id.btn_vout);
        voutButton.setTag(3);
        gainButton = (Button) findViewById(R.id.btn_gain);
        gainButton.setTag(4);
        ampButtons[0] = r1Button;
        ampButtons[1] = rfButton;
        ampButtons[2] = vinButton;
        ampButtons[3] = voutButton;
        ampButtons[4] = gainButton;
        r1Button.setOnClickListener(this);
        rfButton.setOnClickListener(this);
        vinButton.setOnClickListener(this);
        voutButton.setOnClickListener(this);
        gainButton.setOnClickListener(this);

        inR1Button = (Button) findViewById(R.id.btn_in_r1);
        inR1Button.setTag(0);
        inR2Button = (Button) findViewById(R.id.btn_in_r2);
        inR2Button.setTag(1);
        inR3Button = (Button) findViewById(R.id.btn_in_r3);
        inR3Button.setTag(2);
        inR4Button = (Button) findViewById(R.id.btn_in_r4);
        inR4Button.setTag(3);
        inV1Button = (Button) findViewById(R.id.btn_in_v1);
        inV1Button.setTag(4);
        inV2Button = (Button) findViewById(R.id.btn_in_v2);
        inV2Button.setTag(5);
        inVoButton = (Button) findViewById(R.id.btn_in_vo);
        inVoButton.setTag(6);
        inGainButton = (Button) findViewById(R.id.btn_in_gain);
        inGainButton.setTag(7);

        instruButtons[0] = inR1Button;
        instruButtons[1] = inR2Button;
        instruButtons[2] = inR3Button;
        instruButtons[3] = inR4Button;
        instruButtons[4] = inV1Button;
        instruButtons[5] = inV2Button;
        instruButtons[6] = inVoButton;
        instruButtons[7] = inGainButton;
        inR1Button.setOnClickListener(this);
        inR2Button.setOnClickListener(this);
        inR3Button.setOnClickListener(this);
        inR4Button.setOnClickListener(this);
        inV1Button.setOnClickListener(this);
        inV2Button.setOnClickListener(this);
        inVoButton.setOnClickListener(this);
        inGainButton.setOnClickListener(this);

        typeSpinner = findViewById(R.id.spinner_galvarix);

        circuitImage = findViewById(R.id.iv_circuit);
        equationImage = findViewById(R.id.iv_eqn);

    }

    /**
     * Start calculation based on input from dialog
     * @param tag Parameter tag
     * @param type Result type tag
     */
    public void onCalculateType(int tag, int type) {
        Log.d(TAG, "calculate_type: type=" + type);
        switch (type) {
            case 0:
                ampCalc.calcR1(tag);
                break;
            case 1:
                ampCalc.calcRf(tag);
                break;
            case 2:
                ampCalc.calcVi(tag);
                break;
            case 3:
                ampCalc.calcGain(tag);
                break;
        }
        showData();
    }

    /**
     * Calculate missing value and update UI
     *
     * @param tag   Parameter tag
     * @param value Parameter value
     */
    public void calculateAmp(final int tag, final double value) {
        final int index = typeSpinner.getSelectedItemPosition();
        if (tag == 4) {

            if (index == 0) //inverting
            {
                if (value >= 0) {
                    DialogHelper.showMessageDialog(context, getString(R.string.Error), getString(R.string.gain_should_be_negative));
                    return;
                }
            } else if (value <= 0) {
                DialogHelper.showMessageDialog(context, getString(R.string.Error), getString(R.string.gain_should_be_positive));
                return;
            }
        } else {
            if (tag == 0 || tag == 1) {
                if (value < 0) {
                    DialogHelper.showMessageDialog(context, getString(R.string.Error), getString(R.string.resistance_should_not_be_negative));
                    return;
                }
            }
        }
        ampCalc.setValue(tag, value);
        // A gain change directly recomputes the output voltage. Any other change asks the user
        // which quantity to solve for.
        if (tag == 4) //gain
        {
            ampCalc.calcVo();
            showData();
        } else {
            final GalvaRixSelectDialog dialog = new GalvaRixSelectDialog();
            dialog.init(context, this, "Calculate", tag);
            dialog.show();
            dialog.setListener(new DialogListener() {
                @Override
                public void onResult(String result, int code) {
                    if (code == GalvaRixSelectDialog.nothingSelected) {
                        onCalculateType(tag, dialog.getSelectedType());
                    }
                }
            });
        }
    }

    /**
     * Calculate instrumentation amp param and update UI
     *
     * @param tag   Parameter tag
     * @param value Parameter value
     */
    public void calculateInstruAmp(final int tag, final double value) {
        final int index = typeSpinner.getSelectedItemPosition();
        if (tag == 7) {
            if (value <= 0) {
                DialogHelper.showMessageDialog(context, getString(R.string.Error), getString(R.string.gain_should_be_positive));
                return;
            }
        } else {
            if (tag == 0 || tag == 1 || tag == 2 || tag == 3) {
                if (value < 0) {
                    DialogHelper.showMessageDialog(context, getString(R.string.Error), getString(R.string.resistance_should_not_be_negative));
                    return;
                }
            }
        }
        instruCalc.setValue(tag, value);
        if (tag == 7) {
            instruCalc.calcR4();
        } else {
            instruCalc.calcGain();
        }
        showData();
    }

    /**
     * Update UI
     *
     * @param index Selected index of spinner
     */
    public void onTypeSelected(int index) {
        Log.d(TAG, "change_spinner_pos: ");
        AmpType ampType = types.get(index);
        equationImage.setImageResource(ampType.equationRes);

        if (index == AmpType.instrumentIndex) {

            instruCalc.calcGain();
        } else {
            ampCalc.setType(index);
            ampCalc.calcGain(2);
        }
        showData();
    }

    /**
     * Show all parameters on the buttons
     */
    public void showData() {
        Log.d(TAG, "show_data_to_control");
        int index = typeSpinner.getSelectedItemPosition();
        AmpType ampType = types.get(index);
        circuitImage.setImageResource(ampType.imageRes);

        if (index == AmpType.instrumentIndex) {
            instruLayout.setVisibility(View.VISIBLE);
            commonLayout.setVisibility(View.GONE);
            for (int i = 0; i < 8; i++) {
                instruButtons[i].setText(instruCalc.getDisplayText(context, i));
            }
        } else {
            instruLayout.setVisibility(View.GONE);
            commonLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < 5; i++) {
                ampButtons[i].setText(ampCalc.getDisplayText(context, i));
            }
        }

    }

    /**
     * Button clicked event. Open numeric keypad
     *
     * @param v Button
     */
    public void onBtnAmp3_click(View v) {
        final Button button = (Button) v;
        final int tag = (int) button.getTag();

        Log.d(TAG, "onBtnAmp3_click: tag= " + tag);

        switch (tag) {
            case 0:
            case 1: {
                final ResistorInputDialog dialog = new ResistorInputDialog();
                dialog.init(context, this, ampCalc.getName(context, tag), ampCalc.getValue(tag));
                dialog.show();
                dialog.setListener(new DialogListener() {
                    @Override
                    public void onResult(String result, int code) {
                        if (code == ResistorInputDialog.okCode) {
                            calculateAmp(tag, dialog.getValue());
                        }
                    }
                });
                break;
            }
            case 2:
            case 3: {
                final VoltageDialog dialog = new VoltageDialog();
                dialog.setup(context, this, ampCalc.getName(context, tag), ampCalc.getValue(tag));
                dialog.show();

                dialog.setListener(new DialogListener() {
                    @Override
                    public void onResult(String result, int code) {
                        if (code == VoltageDialog.RESULT_OK) {
                            calculateAmp(tag, dialog.readValue());
                        }
                    }
                });
                break;
            }
            default: {
                final DoubleInputDialog dialog = new DoubleInputDialog();
                dialog.init(context, this, ampCalc.getName(context, tag), ampCalc.getValue(tag));
                dialog.show();
                dialog.setListener(new DialogListener() {
                    @Override
                    public void onResult(String result, int code) {
                        if (code == VoltageDialog.RESULT_OK) {
                            calculateAmp(tag, dialog.parseValue());
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * Button clicked event. Open numeric keypad
     *
     * @param view Button
     */
    public void onBtnInstruAmp_click(View view) {
        final Button button = (Button) view;
        final int tag = (int) button.getTag();

        Log.d(TAG, "onBtnInstruAmp_click: tag= " + tag);

        switch (tag) {
            case 0:
            case 1:
            case 2:
            case 3: {
                final ResistorInputDialog dialog = new ResistorInputDialog();
                dialog.init(context, this, instruCalc.getLabel(context, tag), instruCalc.getValue(tag));
                dialog.show();
                dialog.setListener(new DialogListener() {
                    @Override
                    public void onResult(String result, int code) {
                        if (code == ResistorInputDialog.okCode) {
                            calculateInstruAmp(tag, dialog.getValue());
                        }
                    }
                });
                break;
            }
            case 4:
            case 5:
            case 6: {
                final VoltageDialog dialog = new VoltageDialog();
                dialog.setup(context, this, instruCalc.getLabel(context, tag), instruCalc.getValue(tag));
                dialog.show();

                dialog.setListener(new DialogListener() {
                    @Override
                    public void onResult(String result, int code) {
                        if (code == VoltageDialog.RESULT_OK) {
                            calculateInstruAmp(tag, dialog.readValue());
                        }
                    }
                });
                break;
            }
            default: {
                final DoubleInputDialog dialog = new DoubleInputDialog();
                dialog.init(context, this, instruCalc.getLabel(context, tag), instruCalc.getValue(tag));
                dialog.show();
                dialog.setListener(new DialogListener() {
                    @Override
                    public void onResult(String result, int code) {
                        if (code == VoltageDialog.RESULT_OK) {
                            calculateInstruAmp(tag, dialog.parseValue());
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * Dispatches by object identity. The two button groups share no member, so one click runs at
     * most one handler.
     */
    @Override
    public void onClick(View v) {
        if (v == r1Button || v == rfButton || v == vinButton || v == voutButton || v == gainButton) {
            onBtnAmp3_click(v);
        }

        if (v == inR1Button || v == inR2Button || v == inR3Button || v == inR4Button || v == inV1Button || v == inV2Button || v == inVoButton || v == inGainButton) {
            onBtnInstruAmp_click(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galvarix);
        // When the reported Android version is below 7, the screen is locked to portrait.
        if (DeviceUtil.getAndroidVersion(this) >= 7) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.operational_Amplifier));
        // Views are bound before the models and spinner are set up, because showData and the
        // listeners use the buttons.
        bindViews();
        ampCalc = new GalvaRixParams(0, 10000, 20000, 2.0, -4.0);
        // Gives the common model a consistent starting gain before anything is displayed.
        ampCalc.calcGain(2);
        instruCalc = new GalvaRixModel(20000, 5000, 10000, 10000, 2, 4.0);

        // Replaces the empty initial list. It must be filled before the adapter and the final
        // showData, which index it by spinner position.
        types = AmpType.createTypes(context);
        for (int i = 0; i < types.size(); i++) {
            typeNames.add(types.get(i).title);
        }
        ArrayAdapter aa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, typeNames);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(aa);
        // The spinner also reports its first selection after layout, so onTypeSelected runs for
        // position 0 without user input.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                onTypeSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Paints the initial state for spinner position 0, the inverting entry.
        showData();
    }

}
