/*
 * Presents nine buttons, each showing one quantity held in a shared DecibelValues: power, dBm and
 * dBW; voltage, dBV and dBuV; and an impedance with the dBm and dBuV measured across it. A click
 * is routed by the button's tag to one of three group handlers, which open an input dialog seeded
 * with the current value. On OK, a setter stores the new value and runs the DecibelValues
 * conversion that rederives the rest of its group, then refresh_values redraws all nine buttons.
 * In the impedance group, a second two-choice dialog asks which of the other two quantities to
 * recompute from the value just entered and the one kept.
 */
package com.norritec.act_calculator.act_decibel2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.PowerInputDialog;
import dialog2.RadioInputDialog;
import dialog2.ResistorInputDialog;
import dialog2.VoltageDialog;

public class Activity_decibel2 extends MyLangCompat implements View.OnClickListener {

    Context context = this;
    /**
     * Index i holds the view with id button(i+1) and carries tag i+1; refresh_values passes the
     * index to getDisplayText, so button order must match its positions 0 to 8.
     */
    Button[] btn = new Button[9];
    /**
     * The single model that every setter writes and every refresh reads; its constructor already
     * fills the derived fields from its defaults.
     */
    DecibelValues dec = new DecibelValues();

    /**
     * setup buttons array
     */
    public void initButtons() {
        int i;
        int id[] = {R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9,};
        for (i = 0; i < 9; i++) {
            btn[i] = findViewById(id[i]);
            // Tags run from 1 to 9 and are the only thing onClick and the convert methods use to
            // tell buttons apart.
            btn[i].setTag(i + 1);
            btn[i].setOnClickListener(this);
        }
    }

    /**
     * Called with the radio choice after a new dBm-at-impedance value: the first choice solves the
     * impedance from that dBm and the stored dBuV, the other keeps the impedance and solves dBuV.
     */
    public void pickDbmImpedance(int selected_id) {
        if (selected_id == RadioInputDialog.choiceFirst) dec.convertResistance(0);     // resistance
        else dec.convertResistance(2); // dBuV
        refresh_values();
    }

    /**
     * Called after a new dBuV-at-impedance value: the first choice solves the impedance, the other
     * keeps the impedance and recomputes dBm from it and the new dBuV.
     */
    public void pickDbuVImpedance(int selected_id) {
        if (selected_id == RadioInputDialog.choiceFirst) dec.convertResistance(0);     // resistance
        else dec.convertResistance(1); // dBm
        refresh_values();
    }

    /**
     * Called after a new impedance: the first choice recomputes dBm from the stored dBuV, the
     * other recomputes dBuV from the stored dBm.
     */
    public void pickDbmDbuV(int selected_id) {
        if (selected_id == RadioInputDialog.choiceFirst) dec.convertResistance(1);     // dBm
        else dec.convertResistance(2); // dBuV

        refresh_values();
    }

    public void setDbmImpedance(double val) {
        // The value is stored before the choice dialog opens, so a cancel still leaves it in the
        // model, but nothing is recomputed or redrawn until a choice is confirmed.
        dec.dBmAtImpedance = val;
        final RadioInputDialog dialog = new RadioInputDialog();
        dialog.init(context, this, "Calculate", "Resistance", "dBuV");
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String value, int id) {
                if (id == RadioInputDialog.okCode)
                    pickDbmImpedance(dialog.getChoice());
            }
        });
    }

    public void setDbuVImpedance(double val) {
        dec.dBuVAtImpedance = val;
        final RadioInputDialog dialog = new RadioInputDialog();
        dialog.init(context, this, "Calculate", "Resistance", "dBm");
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String value, int id) {
                if (id == RadioInputDialog.okCode)
                    pickDbuVImpedance(dialog.getChoice());
            }
        });
    }

    public void setImpedance(double val) {
        dec.impedance = val;
        final RadioInputDialog dialog = new RadioInputDialog();
        dialog.init(context, this, "Calculate", "dBm", "dBuV");
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String value, int id) {
                if (id == RadioInputDialog.okCode)
                    pickDbmDbuV(dialog.getChoice());
            }
        });
    }

    public void setPower(double val) {
        dec.power = val;
        // Mode 0 takes the watts as source; for example, 0.01 W gives dBW = 10·log10(0.01) = -20
        // and dBm = 10·log10(0.01/0.001) = 10.
        dec.convertPower(0);
        refresh_values();
    }

    public void setVoltage(double val) {
        dec.voltage = val;
        dec.convertVoltage(3);
        refresh_values();
    }

    public void setDbuV(double val) {
        dec.dBuV = val;
        // Each mode number names the field just set as the source and rewrites the other two of
        // its group; a mismatched mode would recompute and overwrite the new value from the old
        // source.
        dec.convertVoltage(5);
        refresh_values();
    }

    public void setDbV(double val) {
        dec.dBV = val;
        dec.convertVoltage(4);
        refresh_values();
    }

    public void setDbm(double val) {
        dec.dBm = val;
        dec.convertPower(1);
        refresh_values();
    }

    public void setDbW(double val) {
        dec.dBW = val;
        dec.convertPower(2);
        refresh_values();
    }

    public void refresh_values() {
        for (int i = 0; i < 9; i++) {
            // Redraws all nine buttons, not only the edited group, since an impedance choice can
            // change any of the last three.
            btn[i].setText(dec.getDisplayText(context, i));
        }
    }
    public void convert_1(View view) {
        // Tags are boxed Integers, so the cast unboxes them; only tags 1 to 3 reach this method
        // through onClick.
        int val = (int) view.getTag();
        if (val == 1) {   // Power
            final PowerInputDialog dialog = new PowerInputDialog();
            // Each dialog is seeded with the current model value, so cancelling leaves the model
            // unchanged.
            dialog.init(context, this, getString(R.string.power), dec.power);
            dialog.show();
            dialog.setListener(new DialogListener() {
                @Override
                public void onDialogResult(String value, int id) {
                    if (id == PowerInputDialog.okCode)
                        setPower(dialog.getValue());
                }
            });
        } else if (val == 2) {   // dBm
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.init(context, this, "dBm", dec.dBm);
            dialog.show();
            dialog.setListener(new DialogListener() {
                @Override
                public void onDialogResult(String value, int id) {
                    if (id == PowerInputDialog.okCode)
                        setDbm(dialog.parseValue());
                }
            });
        } else if (val == 3) {   // dbW
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.init(context, this, "dBW", dec.dBW);
            dialog.show();
            dialog.setListener(new DialogListener() {
                @Override
                public void onDialogResult(String value, int id) {
                    if (id == PowerInputDialog.okCode)
                        setDbW(dialog.parseValue());
                }
            });
        }
    }

    public void convert_2(View view) {
        // Handles tags 4 to 6, the voltage group; any other tag does nothing here.
        int val = (int) view.getTag();
        if (val == 4) {   //Voltage
            final VoltageDialog dialog = new VoltageDialog();
            dialog.setup(context, this, getString(R.string.voltage), dec.voltage);
            dialog.show();
            dialog.setListener(new DialogListener() {
                @Override
                public void onDialogResult(String value, int id) {
                    if (id == VoltageDialog.RESULT_OK)
                        setVoltage(dialog.readValue());
                }
            });
        } else if (val == 5) {   // dBV
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.init(context, this, "dBV", dec.dBV);
            dialog.show();
            dialog.setListener(new DialogListener() {
                @Override
                public void onDialogResult(String value, int id) {
                    if (id == PowerInputDialog.okCode)
                        setDbV(dialog.parseValue());
                }
            });
        } else if (val == 6) {   // dBuV
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.init(context, this, "dBuV", dec.dBuV);
            dialog.show();
            dialog.setListener(new DialogListener() {
                @Override
                public void onDialogResult(String value, int id) {
                    if (id == PowerInputDialog.okCode)
                        setDbuV(dialog.parseValue());
                }
            });
        }
    }
    public void convert_3(View view) {
        // Handles tags 7 to 9; each confirmed entry leads on to the choice dialog of the matching
        // set method rather than to a direct conversion.
        int val = (int) view.getTag();
        if (val == 7) {   // Impedance
            final ResistorInputDialog dialog = new ResistorInputDialog();
            dialog.init(context, this, getString(R.string.impedance), dec.impedance);
            dialog.show();
            dialog.setListener(new DialogListener() {
                @Override
                public void onDialogResult(String value, int id) {
                    if (id == VoltageDialog.RESULT_OK)
                        setImpedance(dialog.getValue());
                }
            });
        } else if (val == 8) {   // dBmAtimpedance
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.init(context, this, "dBm", dec.dBmAtImpedance);
            dialog.show();
            dialog.setListener(new DialogListener() {
                @Override
                public void onDialogResult(String value, int id) {
                    if (id == PowerInputDialog.okCode)
                        setDbmImpedance(dialog.parseValue());
                }
            });
        } else if (val == 9) {   // dBuV
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.init(context, this, "dBuV", dec.dBuVAtImpedance);
            dialog.show();
            dialog.setListener(new DialogListener() {
                @Override
                public void onDialogResult(String value, int id) {
                    if (id == PowerInputDialog.okCode)
                        setDbuVImpedance(dialog.parseValue());
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // The three tag ranges don't overlap, so at most one handler runs, and a tag outside 1 to
        // 9 is ignored.
        int val = (int) view.getTag();
        if(val>=1 && val <=3)
            convert_1(view);
        if(val>=4 && val <=6)
            convert_2(view);
        if(val>=7 && val <=9)
            convert_3(view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decibel2);
        // Portrait is locked only when DeviceUtil reports a version below 7.0; otherwise the
        // requested orientation is left as it is.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Buttons must be found before refresh_values, which writes to every entry of btn.
        initButtons();
        setTitle(getString(R.string.decibel_dBm_dBu_dBV));
        // Rederives the dependent fields from the defaults before the first redraw; with 50 ohms
        // and 80 dBuV, mode 1 gives 0.01 V, 2e-6 W and about -26.99 dBm.
        dec.convertPower(0);
        dec.convertVoltage(3);
        dec.convertResistance(1);
        refresh_values();
    }
}
