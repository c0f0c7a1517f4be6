/*
 * Calculates radar range from five parameters, each shown as a title and a button. Every button
 * carries its index as a tag. A click is dispatched by that index to a dialog for transmit power,
 * frequency, antenna gain, target cross section or minimum detectable signal. On OK, each dialog
 * writes into RadarModel, relabels all five parameters and recalculates the range shown in the
 * result view. Indexes 0 to 4 mean the same parameter here as in RadarModel's getTitle and
 * getValueText.
 */
package com.norritec.act_calculator_adv.act_radar_range;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import app.decibel.DecibelConverter;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.FrequencyInputDialog;
import dialog2.WattDbmDialog;

import java.util.Locale;

public class Activity_radar_range extends MyLangCompat implements View.OnClickListener {
    final String tag = "EECAL";
    Context context = this;
    TextView resultView;
    /**
     * Holds parameters in linear units; the dialogs exchange gain in dB and the minimum signal in
     * dBm through its getters and setters.
     */
    RadarModel model;

    public void initViews() {
        resultView = findViewById(R.id.tv_result);
        int[] resid_btn = new int[]{R.id.btn_item0, R.id.btn_item1, R.id.btn_item2, R.id.btn_item3, R.id.btn_item4};
        int[] resid_tv = new int[]{R.id.tv_item0, R.id.tv_item1, R.id.tv_item2, R.id.tv_item3, R.id.tv_item4};

        // Each button's tag is its index, which onBtn_click reads back to choose a dialog; the
        // loop bound of 5 must match both resource arrays and both view arrays.
        for (int i = 0; i < 5; i++) {
            parameterButtons[i] = findViewById(resid_btn[i]);
            parameterButtons[i].setTag(i);
            parameterButtons[i].setOnClickListener(this);
            parameterViews[i] = findViewById(resid_tv[i]);
        }
    }

    public void updateResult() {
        // The range is shown in meters with three decimals, using the device locale's decimal
        // separator.
        double range = model.computeRange();
        resultView.setText(getString(R.string.range) + ":" + String.format(Locale.getDefault(), "%.3f m", range));
    }

    public void openCrossSectionDialog() {
        String str = getString(R.string.cross_section_target) + " (m\u00B2)";
        final DoubleInputDialog dialog = new DoubleInputDialog();
        // Entered directly in square meters; the model stores it without conversion.
        dialog.init(context, this, str, model.getCrossSection());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String return_info, int result) {
                if (result == DoubleInputDialog.resultOk) {
                    // Every dialog handler follows the same order: update the model, relabel all
                    // parameters, then recompute the range. Nothing changes on cancel.
                    model.setCrossSection(dialog.parseValue());
                    refreshParameters();
                    updateResult();
                }
            }
        });
    }

    public void openFrequencyDialog() {
        final FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(context, this, getString(R.string.frequency), model.getFrequency());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String return_info, int result) {
                if (result == FrequencyInputDialog.resultOk) {
                    // The frequency goes in Hz, which computeRange divides into the speed of light
                    // to get the wavelength.
                    model.setFrequency(dialog.parseValue());
                    refreshParameters();
                    updateResult();
                }
            }
        });
    }

    public void openGainDialog() {
        String str = getString(R.string.antenna_gain) + " (dB)";
        final DoubleInputDialog dialog = new DoubleInputDialog();
        // The prefill is getGain in dB, and setGain turns the entry back into a ratio.
        dialog.init(context, this, str, model.getGain());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String return_info, int result) {
                if (result == DoubleInputDialog.resultOk) {
                    model.setGain(dialog.parseValue());
                    refreshParameters();
                    updateResult();
                }
            }
        });
    }

    public void openMinDetectDialog() {
        String str = getString(R.string.min_detect_signal) + " (dBm)";
        final DoubleInputDialog dialog = new DoubleInputDialog();
        // The prefill and the entry are in dBm; the model converts to watts for computeRange.
        dialog.init(context, this, str, model.getMinDetectSignal());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String return_info, int result) {
                if (result == DoubleInputDialog.resultOk) {
                    model.setMinDetectSignal(dialog.parseValue());
                    refreshParameters();
                    updateResult();
                }
            }
        });
    }

    public void openPowerDialog() {
        String str = getString(R.string.transmitting_power);
        final WattDbmDialog dialog = new WattDbmDialog();
        // Passes the stored power together with the current unit flag, so the dialog opens in the
        // unit the button displays.
        dialog.setup(context, this, str, model.getPower(),model.powerInWatts);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String return_info, int result) {
                if (result == WattDbmDialog.RESULT_OK) {
                    // setPower stores the value unchanged and computeRange treats it as watts; the
                    // unit flag saved next only changes how formatPower displays it.
                    model.setPower(dialog.getValue());
                    model.setPowerInWatts(dialog.isWattSelected());
                    refreshParameters();
                    updateResult();
                }
            }
        });
    }

    /**
     * Field initializers run before onCreate, so these arrays exist when initViews fills them even
     * though they are declared below it.
     */
    Button[] parameterButtons = new Button[5];
    TextView[] parameterViews = new TextView[5];

    public void refreshParameters() {
        for (int i = 0; i < parameterViews.length; i++) {
            parameterViews[i].setText(model.getTitle(context, i));
            parameterButtons[i].setText(model.getValueText(context, i));
        }
    }

    public void onBtn_click(View v) {
        Button b = (Button) v;
        // Unboxes the Integer tag set in initViews; a view without such a tag would fail here.
        int idx = (Integer) b.getTag();

        // Index values outside 0 to 4 match no case and do nothing.
        switch (idx) {
            case 0:
                openPowerDialog();
                break;
            case 1:
                openFrequencyDialog();
                break;
            case 2:
                openGainDialog();
                break;
            case 3:
                openCrossSectionDialog();
                break;
            case 4:
                openMinDetectDialog();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        onBtn_click(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radar_range);
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.radar));

        initViews();
        model = new RadarModel();

        // Both calls read only the model created just above, so their order does not matter.
        updateResult();
        refreshParameters();

        // Logs 36 W and a gain ratio of 45.5 after a round trip through each converter pair; each
        // logged pair matches only when the two conversions are inverses.
        double p1 = 36;
        double p2 = DecibelConverter.dbmToWatts(DecibelConverter.wattsToDbm(p1));
        double g1 = 45.5;
        double g2 = DecibelConverter.dbToRatio(DecibelConverter.ratioToDb(g1));

        Log.d(tag, "onCreate: power1=" + p1);
        Log.d(tag, "onCreate: power2=" + p2);
        Log.d(tag, "onCreate: gain1=" + g1);
        Log.d(tag, "onCreate: gain2=" + g2);
    }
}
