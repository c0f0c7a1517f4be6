/*
 * Lets the user enter a battery capacity in mAh, a capacity in Wh, or a voltage, and shows all
 * three through a BatteryModel. Each button opens a NumberInputDialog with the model's current
 * value. On OK the setter stores it and opens a CalculateDialog, whose answer goes through
 * applyMode to choose the model's mode before the three labels are refreshed. Cancelling either
 * dialog leaves the labels as they were, though a value confirmed in the first dialog is already
 * stored.
 */
package com.norritec.ee.act_bat_capacity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.norritec.common.listener.DialogResultListener;
import com.norritec.decibel2.CalculateDialog;
import com.norritec.decibel2.NumberInputDialog;
import com.norritec.eecalculatorpro.R;

public class Activity_bat_capacity extends AppCompatActivity implements View.OnClickListener {

    Button mahButton, whButton, voltButton;
    Context context = this;

    BatteryModel model = new BatteryModel();

    public void initButtons() {
        mahButton = findViewById(R.id.btn_mah);
        whButton = findViewById(R.id.btn_wh);
        voltButton = findViewById(R.id.btn_volt);

        mahButton.setOnClickListener(this);
        whButton.setOnClickListener(this);
        voltButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by reference, so each view reaches exactly one dialog method; before
        // initButtons runs the fields are null and no branch matches.
        if (view == mahButton) {
            showMahDialog();
        }
        if (view == whButton) {
            showWhDialog();
        }
        if (view == voltButton) {
            showVoltDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bat_capacity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initButtons();
        setTitle("Battery capacity");
        // No mode is set before this first refresh, so the labels show the model's initial state.
        updateButtonText();
    }

    public void updateButtonText() {
        // The array order fixes the index used by getLabel and by applyMode: 0 is mAh, 1 is Wh and
        // 2 is volt.
        Button[] buttons = {mahButton, whButton, voltButton};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setText(model.getLabel(i));
        }
    }

    public void showMahDialog() {
        final NumberInputDialog dialog = new NumberInputDialog();
        dialog.show(context, this, "Capacity mAh", model.mah);
        dialog.showDialog();
        dialog.setListener(new DialogResultListener() {
            @Override
            public void onDialogResult(String tag_string, int result) {
                if (result == NumberInputDialog.RESULT_OK) {
                    setMah(dialog.getResult());
                }
            }
        });
    }

    public void showWhDialog() {
        final NumberInputDialog dialog = new NumberInputDialog();
        dialog.show(context, this, "Capacity Wh", model.wh);
        dialog.showDialog();
        dialog.setListener(new DialogResultListener() {
            @Override
            public void onDialogResult(String tag_string, int result) {
                if (result == NumberInputDialog.RESULT_OK) {
                    setWh(dialog.getResult());
                }
            }
        });
    }

    public void showVoltDialog() {
        final NumberInputDialog dialog = new NumberInputDialog();
        dialog.show(context, this, "Voltage", model.volt);
        dialog.showDialog();
        dialog.setListener(new DialogResultListener() {
            @Override
            public void onDialogResult(String tag_string, int result) {
                if (result == NumberInputDialog.RESULT_OK) {
                    setVolt(dialog.getResult());
                }
            }
        });
    }

    /**
     * Stores mah and then asks for the mode: RESULT_ALT gives mode 1 (Wh) and any other choice
     * gives mode 2 (volt), so mode 0, the value just typed, is never selected. setWh and setVolt
     * follow the same rule, each excluding its own index.
     */
    public void setMah(double mahValue) {
        model.mah = mahValue;
        final CalculateDialog dialog = new CalculateDialog();
        dialog.show(context, this, "Calculate", "Wh", "Volt");
        dialog.showDialog();
        dialog.setListener(new DialogResultListener() {
            @Override
            public void onDialogResult(String tag_string, int result) {
                if (result == CalculateDialog.RESULT_OK) {
                    if (dialog.getResult() == CalculateDialog.RESULT_ALT) {
                        applyMode(1);
                    } else {
                        applyMode(2);
                    }
                }
            }
        });
    }

    /**
     * Here RESULT_ALT gives mode 0 (mAh) and any other choice gives mode 2 (volt).
     */
    public void setWh(double whValue) {
        model.wh = whValue;
        final CalculateDialog dialog = new CalculateDialog();
        dialog.show(context, this, "Calculate", "mAh", "Volt");
        dialog.showDialog();
        dialog.setListener(new DialogResultListener() {
            @Override
            public void onDialogResult(String tag_string, int result) {
                if (result == CalculateDialog.RESULT_OK) {
                    if (dialog.getResult() == CalculateDialog.RESULT_ALT) {
                        applyMode(0);
                    } else {
                        applyMode(2);
                    }
                }
            }
        });
    }

    /**
     * RESULT_ALT gives mode 0 (mAh), otherwise mode 1 (Wh).
     */
    public void setVolt(double voltValue) {
        model.volt = voltValue;
        final CalculateDialog dialog = new CalculateDialog();
        dialog.show(context, this, "Calculate", "mAh", "Wh");
        dialog.showDialog();
        dialog.setListener(new DialogResultListener() {
            @Override
            public void onDialogResult(String tag_string, int result) {
                if (result == CalculateDialog.RESULT_OK) {
                    if (dialog.getResult() == CalculateDialog.RESULT_ALT) {
                        applyMode(0);
                    } else {
                        applyMode(1);
                    }
                }
            }
        });
    }

    // mode selects which of the three quantities the model calculates
    public void applyMode(int mode) {
        // The labels are refreshed right after the mode change so the buttons follow the new mode.
        model.setMode(mode);
        updateButtonText();
    }
}
