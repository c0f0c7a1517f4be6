/*
 * Drives a nine-button decibel converter laid out as three groups of three, with every button
 * label taken from a shared DecibelModel. A click is routed by the button's tag to its group's
 * convert method, which opens an input dialog seeded with the current model field. On OK the
 * matching setter stores the value, records the edited position through setSlotA or setSlotB, and
 * refreshes all nine labels. The third group adds a second step: after the value is stored, a
 * CalculateDialog picks one of two slot C values before the labels are refreshed.
 */
package com.norritec.decibel2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.norritec.common.listener.DialogResultListener;
import com.norritec.eecalculatorpro.R;

public class Activity_decibel2 extends AppCompatActivity implements View.OnClickListener {

    Context context = this;

    /**
     * Index i holds the button tagged i + 1, so getLabel(i) and the tag differ by one; the length
     * of 9 must match the id table in initButtons.
     */
    Button[] buttons = new Button[9];

    DecibelModel model = new DecibelModel();

    public void initButtons() {
        // The order of this table fixes both the array slot and the tag: button7 lands at index 6
        // with tag 7, which onClick sends to convert_3.
        int id[] = {R.id.button1, R.id.button2, R.id.button3,
        R.id.button4, R.id.button5, R.id.button6,
        R.id.button7, R.id.button8, R.id.button9
        };
        for (int i = 0; i < id.length; i++) {
            buttons[i] = (Button) findViewById(id[i]);
            // The tag is boxed to an Integer here, and the (int) casts in onClick and the convert
            // methods unbox it; a registered view with no tag would fail at those casts.
            buttons[i].setTag(i + 1);
            buttons[i].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Tags 1 to 3, 4 to 6 and 7 to 9 each go to one convert method; for example tag 5 reaches
        // convert_2, which opens the dBV dialog. A tag outside 1 to 9 does nothing.
        int btn = (int) view.getTag();
        if (btn >= 1 && btn <= 3) {
            convert_1(view);
        }
        if (btn >= 4 && btn <= 6) {
            convert_2(view);
        }
        if (btn >= 7 && btn <= 9) {
            convert_3(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decibel2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The buttons must be found before updateButtonText below, which calls setText on every
        // array entry.
        initButtons();
        setTitle("Decibel");

        // initial state of the three button groups
        model.setSlotA(0);
        // Slot B is numbered 3 to 5, as in setVoltage, setDbv and setDbvSecond, whereas slots A
        // and C use 0 to 2.
        model.setSlotB(3);
        model.setSlotC(1);

        updateButtonText();
    }

    public void updateButtonText() {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setText(model.getLabel(i));
        }
    }

    /**
     * Each branch shows a dialog titled for its quantity and prefilled from the model, then
     * registers a listener that passes the entered number to the matching setter only on
     * RESULT_OK. Any other result leaves the model and the labels unchanged.
     */
    public void convert_1(View v) {
        int btn = (int) v.getTag();
        if (btn == 1) {
            final PowerInputDialog dialog = new PowerInputDialog();
            dialog.show(context, this, "Power", model.power);
            dialog.showDialog();
            dialog.setListener(new DialogResultListener() {
                @Override
                public void onDialogResult(String tag_string, int result) {
                    if (result == PowerInputDialog.RESULT_OK) {
                        setPower(dialog.getResult());
                    }
                }
            });
        } else if (btn == 2) {
            final NumberInputDialog dialog = new NumberInputDialog();
            dialog.show(context, this, "dBm", model.dbm);
            dialog.showDialog();
            dialog.setListener(new DialogResultListener() {
                @Override
                public void onDialogResult(String tag_string, int result) {
                    if (result == PowerInputDialog.RESULT_OK) {
                        setDbm(dialog.getResult());
                    }
                }
            });
        } else if (btn == 3) {
            final NumberInputDialog dialog = new NumberInputDialog();
            dialog.show(context, this, "dBW", model.dbw);
            dialog.showDialog();
            dialog.setListener(new DialogResultListener() {
                @Override
                public void onDialogResult(String tag_string, int result) {
                    if (result == PowerInputDialog.RESULT_OK) {
                        setDbw(dialog.getResult());
                    }
                }
            });
        }
    }

    /**
     * Follows the same pattern as convert_1 for buttons 4 to 6, whose setters write slot B.
     */
    public void convert_2(View v) {
        int btn = (int) v.getTag();
        if (btn == 4) {
            final VoltageInputDialog dialog = new VoltageInputDialog();
            dialog.show(context, this, "Voltage", model.voltage);
            dialog.showDialog();
            dialog.setListener(new DialogResultListener() {
                @Override
                public void onDialogResult(String tag_string, int result) {
                    if (result == VoltageInputDialog.RESULT_OK) {
                        setVoltage(dialog.getResult());
                    }
                }
            });
        } else if (btn == 5) {
            final NumberInputDialog dialog = new NumberInputDialog();
            dialog.show(context, this, "dBV", model.dbv);
            dialog.showDialog();
            dialog.setListener(new DialogResultListener() {
                @Override
                public void onDialogResult(String tag_string, int result) {
                    if (result == PowerInputDialog.RESULT_OK) {
                        setDbv(dialog.getResult());
                    }
                }
            });
        } else if (btn == 6) {
            final NumberInputDialog dialog = new NumberInputDialog();
            dialog.show(context, this, "dBuV", model.dbvSecond);
            dialog.showDialog();
            dialog.setListener(new DialogResultListener() {
                @Override
                public void onDialogResult(String tag_string, int result) {
                    if (result == PowerInputDialog.RESULT_OK) {
                        setDbvSecond(dialog.getResult());
                    }
                }
            });
        }
    }

    /**
     * Unlike the other groups, these setters set no slot themselves but open a follow-up
     * CalculateDialog, so confirming this first dialog starts a second one.
     */
    public void convert_3(View v) {
        int btn = (int) v.getTag();
        if (btn == 7) {
            final ImpedanceInputDialog dialog = new ImpedanceInputDialog();
            dialog.show(context, this, "impedance", model.impedance);
            dialog.showDialog();
            dialog.setListener(new DialogResultListener() {
                @Override
                public void onDialogResult(String tag_string, int result) {
                    if (result == VoltageInputDialog.RESULT_OK) {
                        setImpedance(dialog.getResult());
                    }
                }
            });
        } else if (btn == 8) {
            final NumberInputDialog dialog = new NumberInputDialog();
            dialog.show(context, this, "dBm", model.resistanceDbuv);
            dialog.showDialog();
            dialog.setListener(new DialogResultListener() {
                @Override
                public void onDialogResult(String tag_string, int result) {
                    if (result == PowerInputDialog.RESULT_OK) {
                        setResistanceDbuv(dialog.getResult());
                    }
                }
            });
        } else if (btn == 9) {
            final NumberInputDialog dialog = new NumberInputDialog();
            dialog.show(context, this, "dBuV", model.resistanceDbm);
            dialog.showDialog();
            dialog.setListener(new DialogResultListener() {
                @Override
                public void onDialogResult(String tag_string, int result) {
                    if (result == PowerInputDialog.RESULT_OK) {
                        setResistanceDbm(dialog.getResult());
                    }
                }
            });
        }
    }

    /**
     * Each setter in the first two groups stores the value, marks that button's position as slot A
     * or B, then relabels; setPower stores 0, setDbm 1 and setDbw 2.
     */
    public void setPower(double w) {
        model.power = w;
        model.setSlotA(0);
        updateButtonText();
    }

    public void setDbm(double dbm) {
        model.dbm = dbm;
        model.setSlotA(1);
        updateButtonText();
    }

    public void setDbw(double dbw) {
        model.dbw = dbw;
        model.setSlotA(2);
        updateButtonText();
    }

    /**
     * Slot B numbering starts at 3 here, continuing after slot A's 0 to 2.
     */
    public void setVoltage(double vrms) {
        model.voltage = vrms;
        model.setSlotB(3);
        updateButtonText();
    }

    public void setDbv(double dbv) {
        model.dbv = dbv;
        model.setSlotB(4);
        updateButtonText();
    }

    public void setDbvSecond(double dbv) {
        model.dbvSecond = dbv;
        model.setSlotB(5);
        updateButtonText();
    }

    /**
     * The impedance is written to the model at once, but slot C and the labels change only if the
     * follow-up dialog returns RESULT_OK; cancelling it keeps the new value under the old labels.
     */
    public void setImpedance(double imp) {
        model.impedance = imp;
        final CalculateDialog dialog = new CalculateDialog();
        dialog.show(context, this, "Calculate", "dBm", "dBuV");
        dialog.showDialog();
        dialog.setListener(new DialogResultListener() {
            @Override
            public void onDialogResult(String tag_string, int result) {
                if (result == CalculateDialog.RESULT_OK) {
                    applyImpedanceMode(dialog.getResult());
                }
            }
        });
    }

    /**
     * RESULT_ALT gives slot 1 and any other choice gives slot 2. Slot 0, the position of the
     * impedance button just edited, is never picked, and the two sibling apply methods likewise
     * leave out their own button's position.
     */
    public void applyImpedanceMode(int choice) {
        if (choice == CalculateDialog.RESULT_ALT) {
            model.setSlotC(1);
        } else {
            model.setSlotC(2);
        }
        updateButtonText();
    }

    /**
     * Uses the same two-step flow as setImpedance, with Resistance and dBuV offered as the
     * choices.
     */
    public void setResistanceDbuv(double dbuv) {
        model.resistanceDbuv = dbuv;
        final CalculateDialog dialog = new CalculateDialog();
        dialog.show(context, this, "Calculate", "Resistance", "dBuV");
        dialog.showDialog();
        dialog.setListener(new DialogResultListener() {
            @Override
            public void onDialogResult(String tag_string, int result) {
                if (result == CalculateDialog.RESULT_OK) {
                    applyDbuvMode(dialog.getResult());
                }
            }
        });
    }

    /**
     * RESULT_ALT gives slot 0, otherwise slot 2; position 1, this button's own, is never picked.
     */
    public void applyDbuvMode(int choice) {
        if (choice == CalculateDialog.RESULT_ALT) {
            model.setSlotC(0);
        } else {
            model.setSlotC(2);
        }
        updateButtonText();
    }

    public void setResistanceDbm(double dbm) {
        model.resistanceDbm = dbm;
        final CalculateDialog dialog = new CalculateDialog();
        dialog.show(context, this, "Calculate", "Resistance", "dBm");
        dialog.showDialog();
        dialog.setListener(new DialogResultListener() {
            @Override
            public void onDialogResult(String tag_string, int result) {
                if (result == CalculateDialog.RESULT_OK) {
                    applyDbmMode(dialog.getResult());
                }
            }
        });
    }

    /**
     * RESULT_ALT gives slot 0, otherwise slot 1, leaving out position 2 of the group.
     */
    public void applyDbmMode(int choice) {
        if (choice == CalculateDialog.RESULT_ALT) {
            model.setSlotC(0);
        } else {
            model.setSlotC(1);
        }
        updateButtonText();
    }
}
