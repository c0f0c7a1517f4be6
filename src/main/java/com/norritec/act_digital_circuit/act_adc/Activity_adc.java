/*
 * Drives an analog-to-digital converter calculator. Five buttons show an AdcModel's bit count,
 * Vmin, Vmax, analog voltage and digital code, and a reset button restores the defaults. Tapping a
 * value opens an input dialog, and its OK result goes to a setter. On a bad value the setter shows
 * an error dialog and leaves the model unchanged. Otherwise it writes the field, asks the model to
 * recompute and calls refreshViews. A new bit count, Vmin, Vmax or analog voltage recomputes from
 * the voltage, while a new digital code recomputes from the code.
 */
package com.norritec.act_digital_circuit.act_adc;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;

import java.util.Locale;

import dialog2.DialogListener;
import dialog2.IntInputDialog;
import dialog2.VoltageDialog;

public class Activity_adc extends MyLangCompat implements View.OnClickListener {
    final String logTag = "EECAL";
    Context context = this;
    ImageButton resetButton;
    Button resolutionButton, vminButton, vmaxButton, analogButton, digitalButton;
    TextView resultText;
    /**
     * Replaced by resetModel. Dialog callbacks reach it through the setters when they run, so they
     * always act on the current instance.
     */
    AdcModel adcModel;

    public void initViews() {
        resetButton = findViewById(R.id.ibtn_reset);
        resolutionButton = findViewById(R.id.btn_resolution);
        vminButton = findViewById(R.id.btn_vmin);
        vmaxButton = findViewById(R.id.btn_vmax);
        analogButton = findViewById(R.id.btn_analog);
        digitalButton = findViewById(R.id.btn_digital);
        resetButton.setOnClickListener(this);
        resolutionButton.setOnClickListener(this);
        vminButton.setOnClickListener(this);
        vmaxButton.setOnClickListener(this);
        analogButton.setOnClickListener(this);
        digitalButton.setOnClickListener(this);
        resultText = findViewById(R.id.tv_result);
    }

    /**
     * Bit counts of zero or below are rejected. Otherwise the analog voltage is kept, and the
     * digital code is derived again for the new step size.
     */
    public void setBits(int newBits) {
        if (newBits <= 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.Error), getString(R.string.no_of_bits_of_ADC_must_be_larger_than_0));
        } else {
            adcModel.bits = newBits;
            adcModel.recomputeFromAnalog();
            refreshViews();
        }
    }

    /**
     * The dialog opens with the current voltage. Only an OK result reaches setAnalogVoltage, which
     * does the range check.
     */
    public void showAnalogDialog() {
        VoltageDialog vdDialog = new VoltageDialog();
        vdDialog.setup(context, this, getString(R.string.analog_voltage), adcModel.analogVoltage);
        vdDialog.show();
        vdDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == VoltageDialog.RESULT_OK) {
                    double analogVoltage = vdDialog.readValue();
                    setAnalogVoltage(analogVoltage);
                }
            }
        });
    }

    /**
     * Only an OK result is passed on; setDigitalValue checks it against the range for the current
     * bit count.
     */
    public void showDigitalDialog() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, getString(R.string.digital_value), adcModel.digitalValue);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == VoltageDialog.RESULT_OK) {
                    int digitalValue = dialog.parseValue();
                    setDigitalValue(digitalValue);
                }
            }
        });
    }

    public void resetModel() {
        // Same defaults as onCreate: 8 bits, a range of 0 to 5 V and a 2 V input.
        adcModel = new AdcModel(8, 0.0, 5.0, 2.0);
        refreshViews();
    }

    /**
     * An OK result hands the parsed count to setBits, which rejects values below 1.
     */
    public void showBitsDialog() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, getString(R.string.no_of_bits_of_ADC), adcModel.bits);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == IntInputDialog.okCode) {
                    int newBits = dialog.parseValue();
                    setBits(newBits);
                }
            }
        });
    }

    public void showVmaxDialog() {
        VoltageDialog dialog = new VoltageDialog();
        dialog.setup(context, this, "Vmax", adcModel.vMax);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == VoltageDialog.RESULT_OK) {
                    double vmaxValue = dialog.readValue();
                    setVmax(vmaxValue);
                }
            }
        });
    }

    public void showVminDialog() {
        VoltageDialog dialog = new VoltageDialog();
        dialog.setup(context, this, "Vmin", adcModel.vMin);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == VoltageDialog.RESULT_OK) {
                    double vminValue = dialog.readValue();
                    setVmin(vminValue);
                }
            }
        });
    }

    public void setAnalogVoltage(double newAnalogVoltage) {
        // Both ends are included, so a voltage equal to Vmin or Vmax is accepted.
        if (newAnalogVoltage < adcModel.vMin || newAnalogVoltage > adcModel.vMax) {
            String msg = getString(R.string.the_analog_voltage_must_be_in_the_range);
            DialogHelper.showMessageDialog(context, getString(R.string.Error), msg);
        } else {
            adcModel.analogVoltage = newAnalogVoltage;
            adcModel.recomputeFromAnalog();
            refreshViews();
        }
    }

    public void setDigitalValue(int newDigitalValue) {
        // Valid codes run from 0 to 2^bits - 1. With 8 bits, a value of 256 is rejected and the
        // message shows (0 ~ 255).
        if ((newDigitalValue < 0) || (newDigitalValue >= (int) Math.pow(2, adcModel.bits))) {
            String mstr = String.format(Locale.getDefault(), "(0 ~ %d)", (int) Math.pow(2, adcModel.bits) - 1);
            String msg = String.format(getString(R.string.the_digital_value_must_be_in_the_range_of), mstr);
            DialogHelper.showMessageDialog(context, getString(R.string.Error), msg);
        } else {
            adcModel.digitalValue = newDigitalValue;
            adcModel.recomputeFromDigital();
            refreshViews();
        }
    }

    public void setVmax(double newVmax) {
        if (newVmax <= adcModel.vMin) {
            String msg = getString(R.string.Vmax_must_be_larger_the_Vmin);
            DialogHelper.showMessageDialog(context, getString(R.string.Error), msg);
        } else {
            // The analog voltage is pulled into the new range before recomputing. Example: from 0
            // to 5 V at 2 V, setting Vmax to 10 keeps 2 V, the step becomes 10/256 = 0.0390625 V,
            // and the code becomes 51.
            if (adcModel.analogVoltage > newVmax) {
                adcModel.analogVoltage = newVmax;
            }
            adcModel.vMax = newVmax;
            adcModel.recomputeFromAnalog();
            refreshViews();
        }
    }

    public void setVmin(double newVmin) {
        if (newVmin >= adcModel.vMax) {
            // Uses the same message as setVmax, since both checks keep Vmin below Vmax.
            String msg = getString(R.string.Vmax_must_be_larger_the_Vmin);
            DialogHelper.showMessageDialog(context, getString(R.string.Error), msg);
        } else {
            // Raised to the new Vmin when it would fall below it, so the voltage stays inside the
            // range.
            if (adcModel.analogVoltage < newVmin) {
                adcModel.analogVoltage = newVmin;
            }
            adcModel.vMin = newVmin;
            adcModel.recomputeFromAnalog();
            refreshViews();
        }
    }

    public void refreshViews() {
        // Indexes 0 to 4 select each button's text in getButtonText, so reordering the cases there
        // swaps these labels.
        resolutionButton.setText(adcModel.getButtonText(context, 0));
        vminButton.setText(adcModel.getButtonText(context, 1));
        vmaxButton.setText(adcModel.getButtonText(context, 2));
        analogButton.setText(adcModel.getButtonText(context, 3));
        digitalButton.setText(adcModel.getButtonText(context, 4));

        String result = adcModel.getSummary(context);
        resultText.setText(result);
    }

    @Override
    public void onClick(View view) {
        if (view == resetButton) {
            resetModel();
        }
        if (view == resolutionButton) {
            showBitsDialog();
        }
        if (view == vminButton) {
            showVminDialog();
        }
        if (view == vmaxButton) {
            showVmaxDialog();
        }
        if (view == analogButton) {
            showAnalogDialog();
        }
        if (view == digitalButton) {
            showDigitalDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adc);
        // lock portrait on small screens
        if (!(DeviceUtil.getScreenSize(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.adc));
        initViews();
        adcModel = new AdcModel(8, 0.0, 5.0, 2.0);
        refreshViews();
    }
}
