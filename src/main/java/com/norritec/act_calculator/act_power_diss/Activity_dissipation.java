/*
 * Solves a thermal dissipation chain of nine quantities held in a RatioSolver under indices 0 to
 * 8: power, junction-to-ambient resistance, ambient, heatsink-to-ambient resistance, heatsink,
 * case-to-heatsink resistance, case, junction-to-case resistance and junction. Tapping a button
 * opens a numeric dialog for that index. onValueEntered stores the value and then either shows a
 * three-choice dialog asking which quantity to recompute or solves directly. refreshButtonLabels
 * then redraws all nine buttons from the solver. The heatsink switch chooses the model: when it is
 * off only the direct junction-to-ambient resistance is shown, and when it is on the three partial
 * resistances replace it and the heatsink and case temperatures become read-only results.
 */
package com.norritec.act_calculator.act_power_diss;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.ThreeButtonDialog;

import ratio.solver.RatioSolver;

public class Activity_dissipation extends MyLangCompat implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    final String tag = "EECAL";
    Context context = this;
    Button btnPower, btnAmbient, btnHeatsink, btnCase, btnJunction, btnHa, btnCh, btnJc, btnJa;
    Switch heatsinkSwitch;
    ImageView iv;
    RatioSolver calculator;

    /**
     * These indices address RatioSolver values and also the name, unit and button arrays below, so
     * every array must keep this exact 0 to 8 order.
     */
    final int indexPower = 0;
    final int indexRthJa = 1;
    final int indexAmbient = 2;
    final int indexRthHa = 3;
    final int indexHeatsink = 4;
    final int indexRthCh = 5;
    final int indexCase = 6;
    final int indexRthJc = 7;
    final int indexJunction = 8;

    public void initViews() {
        btnPower = findViewById(R.id.btn_power);
        btnAmbient = findViewById(R.id.btn_ambient);
        btnHeatsink = findViewById(R.id.btn_heatsink);
        btnCase = findViewById(R.id.btn_case);
        btnJunction = findViewById(R.id.btn_junction);
        btnHa = findViewById(R.id.btn_ha);
        btnCh = findViewById(R.id.btn_ch);
        btnJc = findViewById(R.id.btn_jc);
        btnJa = findViewById(R.id.btn_ja);
        btnPower.setOnClickListener(this);
        btnAmbient.setOnClickListener(this);
        btnHeatsink.setOnClickListener(this);
        btnCase.setOnClickListener(this);
        btnJunction.setOnClickListener(this);
        btnHa.setOnClickListener(this);
        btnCh.setOnClickListener(this);
        btnJc.setOnClickListener(this);
        btnJa.setOnClickListener(this);
        heatsinkSwitch = findViewById(R.id.sw_use_heatsink);
        heatsinkSwitch.setOnCheckedChangeListener(this);
        iv = findViewById(R.id.iv);
    }

    /**
     * Maps a target index to the solver method for that index and passes the current switch state.
     * Only power, Rth j-a, ambient and junction have a case; any other index matches no case and
     * changes nothing.
     */
    public void applySelection(int topIndex) {
        boolean use_heatsink = heatsinkSwitch.isChecked();
        switch (topIndex) {
            case indexPower:
                calculator.solveFor0(use_heatsink);
                break;
            case indexRthJa:
                calculator.solveFor1(use_heatsink);
                break;
            case indexAmbient:
                calculator.solveFor2(use_heatsink);
                break;
            case indexJunction:
                calculator.solveFor8(use_heatsink);
                break;
        }
    }

    /**
     * Used after power is edited. The first choice solves ambient, the second junction and the
     * third indexRthJa, whatever label text the caller passes in t3.
     */
    public void showFindRthJaDialog(String t1, String t2, String t3) {
        // t1=Ambient, t2=Junction, t3=Rth
        ThreeButtonDialog threeButtonDialog = new ThreeButtonDialog();
        threeButtonDialog.setup(context, this, getString(R.string.find), t1, t2, t3);
        threeButtonDialog.show();
        threeButtonDialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String dialogname, int btn_id) {
                // Cancel returns before refreshButtonLabels. The value typed before this dialog is
                // already stored by setValue, but the labels still show the earlier values.
                if (btn_id == ThreeButtonDialog.RESULT_CANCEL) return;
                if (btn_id == ThreeButtonDialog.RESULT_FIRST) {
                    applySelection(indexAmbient);
                }
                if (btn_id == ThreeButtonDialog.RESULT_SECOND) {
                    applySelection(indexJunction);
                }
                if (btn_id == ThreeButtonDialog.RESULT_THIRD) {
                    applySelection(indexRthJa);
                }
                refreshButtonLabels();
            }
        });
    }

    /**
     * Used after a resistance is edited. The choices solve power, ambient and junction, in that
     * order.
     */
    public void showFindPowerDialog(String t1, String t2, String t3) {
        // t1=Power, t2=Ambient, t3=Junction
        ThreeButtonDialog threeButtonDialog = new ThreeButtonDialog();
        threeButtonDialog.setup(context, this, getString(R.string.find), t1, t2, t3);
        threeButtonDialog.show();
        threeButtonDialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String dialogname, int btn_id) {
                if (btn_id == ThreeButtonDialog.RESULT_CANCEL) return;
                if (btn_id == ThreeButtonDialog.RESULT_FIRST) {
                    applySelection(indexPower);
                }
                if (btn_id == ThreeButtonDialog.RESULT_SECOND) {
                    applySelection(indexAmbient);
                }
                if (btn_id == ThreeButtonDialog.RESULT_THIRD) {
                    applySelection(indexJunction);
                }
                refreshButtonLabels();
            }
        });
    }

    /**
     * Used after ambient is edited. The choices solve power, indexRthJa and junction, in that
     * order.
     */
    public void showFindJunctionDialog(String t1, String t2, String t3) {
        // t1=Power, t2=Rth, t3=Junction
        ThreeButtonDialog threeButtonDialog = new ThreeButtonDialog();
        threeButtonDialog.setup(context, this, getString(R.string.find), t1, t2, t3);
        threeButtonDialog.show();
        threeButtonDialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String dialogname, int btn_id) {
                if (btn_id == ThreeButtonDialog.RESULT_CANCEL) return;
                if (btn_id == ThreeButtonDialog.RESULT_FIRST) {
                    applySelection(indexPower);
                }
                if (btn_id == ThreeButtonDialog.RESULT_SECOND) {
                    applySelection(indexRthJa);
                }
                if (btn_id == ThreeButtonDialog.RESULT_THIRD) {
                    applySelection(indexJunction);
                }
                refreshButtonLabels();
            }
        });
    }

    /**
     * Used after junction is edited. The choices solve power, indexRthJa and ambient, in that
     * order.
     */
    public void showFindPowerRthDialog(String t1, String t2, String t3) {
        // t1=Power, t2=Rth, t3=Ambient
        ThreeButtonDialog threeButtonDialog = new ThreeButtonDialog();
        threeButtonDialog.setup(context, this, getString(R.string.find), t1, t2, t3);
        threeButtonDialog.show();
        threeButtonDialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String dialogname, int btn_id) {
                if (btn_id == ThreeButtonDialog.RESULT_CANCEL) return;
                if (btn_id == ThreeButtonDialog.RESULT_FIRST) {
                    applySelection(indexPower);
                }
                if (btn_id == ThreeButtonDialog.RESULT_SECOND) {
                    applySelection(indexRthJa);
                }
                if (btn_id == ThreeButtonDialog.RESULT_THIRD) {
                    applySelection(indexAmbient);
                }
                refreshButtonLabels();
            }
        });
    }

    public void showValueInput(final int index) {
        // Dialog titles are indexed by the same constants, each a name plus its unit.
        String[] str_name = {
                getString(R.string.Power) + " W",
                "Rth (j-a) °C/W",
                getString(R.string.Ambient) + " °C",
                "Rth (h-a) °C/W",
                getString(R.string.Heatsink) + " °C",
                "Rth (c-h) °C/W",
                getString(R.string.Case) + " °C",
                "Rth (j-c) °C/W",
                getString(R.string.Junction) + " °C"
        };

        // Heatsink and case temperatures are never typed in; they are only solver results, so
        // their index opens no dialog.
        if (index == indexHeatsink || index == indexCase) return;

        final DoubleInputDialog dialog = new DoubleInputDialog();
        // The dialog is prefilled with the solver's current value at this index, and nothing is
        // stored unless the result is OK.
        dialog.init(context, this, str_name[index], calculator.getValue(index));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String dialogname, int resultCode) {
                if (resultCode == DoubleInputDialog.resultOk) {
                    onValueEntered(index, dialog.parseValue());
                }
            }
        });
    }

    public void onValueEntered(int index, double newval) {
        // The new value is stored before any choice dialog opens, so it stays in the solver even
        // if that dialog is cancelled.
        calculator.setValue(index, newval);
        boolean use_heatsink = heatsinkSwitch.isChecked();

        // Ask which quantity to solve for, depending on the edited value
        if (!use_heatsink) {
            if (index == indexPower) {
                showFindRthJaDialog("Ta", "Tj", "Rth (j-a)");
            } else if (index == indexRthJa) {
                showFindPowerDialog(getString(R.string.Power), "Ta", "Tj");
            } else if (index == indexAmbient) {
                showFindJunctionDialog(getString(R.string.Power), "Rth (j-a)", "Tj");
            } else if (index == indexJunction) {
                showFindPowerRthDialog(getString(R.string.Power), "Rth (j-a)", "Ta");
            } else {
                // With the switch off, any edited index without its own branch solves the junction
                // directly, with no question asked.
                applySelection(indexJunction);
                refreshButtonLabels();
            }
        } else {
            // With the heatsink, all three partial resistances share the power dialog. An index
            // with no branch here, such as indexRthJa, is stored but neither solved nor relabeled.
            if (index == indexPower) {
                showFindRthJaDialog("Ta", "Tj", "Rth (h-a)");
            } else if (index == indexAmbient) {
                showFindJunctionDialog(getString(R.string.Power), "Rth (h-a)", "Tj");
            } else if (index == indexRthHa || index == indexRthCh || index == indexRthJc) {
                showFindPowerDialog(getString(R.string.Power), "Ta", "Tj");
            } else if (index == indexJunction) {
                showFindPowerRthDialog(getString(R.string.Power), "Rth (h-a)", "Ta");
            }
        }
    }

    /**
     * Rebuilds each label as name, CRLF, formatted solver value and unit; for example, index 0
     * becomes the power name, a line break, the value and " W".
     */
    public void refreshButtonLabels() {
        String[] str_name = {
                getString(R.string.Power),
                "Rth (j-a)",
                getString(R.string.Ambient),
                "Rth (h-a)",
                getString(R.string.Heatsink),
                "Rth (c-h)",
                getString(R.string.Case),
                "Rth (j-c)",
                getString(R.string.Junction)
        };
        String[] str_unit = {
                " W", " °C/W", " °C", " °C/W", " °C", " °C/W", " °C", " °C/W", " °C"
        };
        // The buttons are listed in index order rather than field order, so button_arr[i] matches
        // str_name[i] and str_unit[i].
        Button[] button_arr = {btnPower, btnJa, btnAmbient, btnHa, btnHeatsink, btnCh, btnCase, btnJc, btnJunction};
        for (int i = 0; i < 9; i++) {
            String str = str_name[i] + "\r\n" + calculator.formatValue(i) + str_unit[i];
            button_arr[i].setText(str);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Every button is made visible first so that switching modes back and forth does not leave
        // buttons hidden by the previous mode.
        Button[] button_arr = {btnPower, btnJa, btnAmbient, btnHa, btnHeatsink, btnCh, btnCase, btnJc, btnJunction};
        int i;

        for (i = 0; i < 9; i++) {
            button_arr[i].setVisibility(View.VISIBLE);
        }

        if (heatsinkSwitch.isChecked() == false) {
            button_arr[indexRthHa].setVisibility(View.GONE); //h-a
            button_arr[indexHeatsink].setVisibility(View.GONE); //heatsink
            button_arr[indexRthCh].setVisibility(View.GONE); //c-h
            button_arr[indexCase].setVisibility(View.GONE); //case
            button_arr[indexRthJc].setVisibility(View.GONE); //j-c
            iv.setImageResource(R.drawable.img_power_dissipation_no_heatsink);
        } else {
            button_arr[indexRthJa].setVisibility(View.GONE); //j-a
            // Heatsink and case stay visible but disabled because in this mode they only display
            // computed temperatures.
            button_arr[indexHeatsink].setEnabled(false); //heatsink
            button_arr[indexCase].setEnabled(false); //case
            iv.setImageResource(R.drawable.img_power_dissipation_heatsink);
        }
        // After a mode change the junction is re-solved, so the labels reflect the resistance path
        // that is now active.
        applySelection(indexJunction); //solve for junction temperature
        refreshButtonLabels();
    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs, and each button maps to exactly one index.
        if (v == btnPower) {
            showValueInput(indexPower);
        }

        if (v == btnAmbient) {
            showValueInput(indexAmbient);
        }

        if (v == btnHeatsink) {
            showValueInput(indexHeatsink);
        }

        if (v == btnCase) {
            showValueInput(indexCase);
        }

        if (v == btnJunction) {
            showValueInput(indexJunction);
        }

        if (v == btnHa) {
            showValueInput(indexRthHa);
        }

        if (v == btnCh) {
            showValueInput(indexRthCh);
        }

        if (v == btnJc) {
            showValueInput(indexRthJc);
        }

        if (v == btnJa) {
            showValueInput(indexRthJa);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dissipation);
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.power_dissipation));
        // The solver must exist before the switch is set below, because onCheckedChanged calls
        // applySelection on it.
        calculator = new RatioSolver();

        // Setting the switch fires onCheckedChanged only if the state actually changes, which sets
        // visibility and the image. The two calls after it solve and label the screen in either
        // case.
        heatsinkSwitch.setChecked(true);
        applySelection(indexJunction);
        refreshButtonLabels();
    }
}
