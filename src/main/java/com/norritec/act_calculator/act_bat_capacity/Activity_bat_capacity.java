/*
 * Runs a screen that links a battery's capacity in mAh and Wh to its voltage through one
 * BatteryCapacityModel. Tapping a button opens a number dialog for that quantity. On OK the value
 * is stored in the model, and a second dialog asks which of the other two quantities to recompute.
 * That choice becomes a solve mode, after which all three buttons are relabelled from the model.
 * The model is created with the activity and already holds consistent values, so onCreate only
 * needs to bind views and draw labels.
 */
package com.norritec.act_calculator.act_bat_capacity;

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
import dialog2.RadioInputDialog;

public class Activity_bat_capacity extends MyLangCompat implements View.OnClickListener
{
    Context context = this;
    /**
     * Created with the activity, before onCreate; its constructor already derives Wh, so the first
     * labels are complete.
     */
    BatteryCapacityModel model = new BatteryCapacityModel();
    Button mahButton, whButton, voltButton;


    /**
     * Must follow setContentView so the three buttons can be found in the inflated layout.
     */
    public void bindViews()
    {
        mahButton = (Button) findViewById(R.id.btn_mah);
        whButton = (Button) findViewById(R.id.btn_wh);
        voltButton = (Button) findViewById(R.id.btn_volt);
        mahButton.setOnClickListener(this);
        whButton.setOnClickListener(this);
        voltButton.setOnClickListener(this);
    }

    /**
     * Recomputes one quantity from the other two and then relabels every button, since any of them
     * may have changed.
     */
    public void solveAndRefresh(int mode)
    {
        model.solve(mode);
        refreshButtons();
    }

    public void editCapacityMah()
    {
        final DoubleInputDialog dialog = new DoubleInputDialog();
        // Prefills the dialog with the current mAh and passes the parsed value on only when the
        // result is resultOk.
        dialog.init(context, this, getString(R.string.capacity) + " mAh", model.mah);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String text, int nResultCode) {
                if (nResultCode == DoubleInputDialog.resultOk) {
                    onMahEntered(dialog.parseValue());
                }
            }
        });
    }

    public void editVoltage()
    {
        final DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(context, this, getString(R.string.voltage), model.voltage);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String text, int nResultCode) {
                if (nResultCode == DoubleInputDialog.resultOk) {
                    onVoltEntered(dialog.parseValue());
                }
            }
        });
    }

    public void editCapacityWh()
    {
        final DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(context, this, getString(R.string.capacity) + " Wh", model.wh);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String text, int nResultCode) {
                if (nResultCode == DoubleInputDialog.resultOk) {
                    onWhEntered(dialog.parseValue());
                }
            }
        });
    }


    public void refreshButtons()
    {
        // Array position matches the model's mode numbers (0 mAh, 1 Wh, 2 volt), so getLabel(i)
        // gives each button its own quantity.
        Button bt[] = new Button[3];
        bt[0] = mahButton;
        bt[1] = whButton;
        bt[2] = voltButton;

        for (int i = 0; i < 3; i++)
        {
            bt[i].setText(model.getLabel(i));
        }
    }

    /**
     * Stores Wh at once, then asks whether to solve mAh (first choice) or voltage (second). If the
     * choice dialog is not confirmed, the new Wh stays in the model but nothing is solved or
     * relabelled, so the buttons show the old values until the next refresh.
     */
    public void onWhEntered(double value)
    {
        model.wh = value;
        final RadioInputDialog dialog = new RadioInputDialog();
        dialog.init(context, this, getString(R.string.CALCULATE), "mAh", "Volt");
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String szResult, int nResultCode) {
                if (nResultCode == RadioInputDialog.okCode) {
                    if (dialog.getChoice() == RadioInputDialog.choiceFirst) {
                        solveAndRefresh(model.modeMah);
                    } else {
                        solveAndRefresh(model.modeVolt);
                    }
                }
            }
        });
    }


    /**
     * Same two-step flow for mAh: the first choice recomputes Wh, any other choice recomputes
     * voltage.
     */
    public void onMahEntered(double value)
    {
        model.mah = value;
        final RadioInputDialog dialog = new RadioInputDialog();
        dialog.init(context, this, getString(R.string.CALCULATE), "Wh", "Volt");
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String szResult, int nResultCode) {
                if (nResultCode == RadioInputDialog.okCode) {
                    if (dialog.getChoice() == RadioInputDialog.choiceFirst) {
                        solveAndRefresh(model.modeWh);
                    } else {
                        solveAndRefresh(model.modeVolt);
                    }
                }
            }
        });
    }


    /**
     * After a voltage entry, the first choice recomputes mAh and any other choice recomputes Wh.
     * The value just entered is never the one being solved.
     */
    public void onVoltEntered(double value)
    {
        model.voltage = value;
        final RadioInputDialog dialog = new RadioInputDialog();
        dialog.init(context, this, getString(R.string.CALCULATE), "mAh", "Wh");
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String szResult, int nResultCode) {
                if (nResultCode == RadioInputDialog.okCode) {
                    if (dialog.getChoice() == RadioInputDialog.choiceFirst) {
                        solveAndRefresh(model.modeMah);
                    } else {
                        solveAndRefresh(model.modeWh);
                    }
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Separate checks, but a view can equal only one button, so at most one editor opens.
        if (v == mahButton) editCapacityMah();
        if (v == whButton) editCapacityWh();
        if (v == voltButton) editVoltage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bat_capacity);

        // A DeviceUtil.getScreenSize value below 7 locks the screen to portrait.
        if (!(DeviceUtil.getScreenSize(this) >= 7)) {          //phone
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bindViews();
        setTitle(getString(R.string.battery_capacity));
        // No solve is needed here because the model constructor has already made the three values
        // consistent.
        refreshButtons();
    }
}
