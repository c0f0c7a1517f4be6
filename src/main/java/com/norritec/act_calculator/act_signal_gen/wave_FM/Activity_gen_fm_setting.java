/*
 * Edits an FMData value and returns it to the caller under "fm_setting". onCreate takes the
 * defaults, then the intent's parcel, then any saved-instance copy, in that order. Five buttons
 * open dialogs for the message frequency, carrier frequency, sample rate, sample count and
 * modulation index. Each dialog commits one field on OK and then calls updateDisplay. Only the
 * done menu item sets RESULT_OK; otherwise the preset RESULT_CANCELED is returned.
 */
package com.norritec.act_calculator.act_signal_gen.wave_FM;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;

import java.util.Locale;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.IntInputDialog;

public class Activity_gen_fm_setting extends MyLangCompat implements View.OnClickListener {
    Myapp app;
    final String tag = "EECAL";
    Context context = this;
    /**
     * Working copy that every editor writes, updateDisplay reads, and saveSettings and
     * onSaveInstanceState parcel.
     */
    FMData fmData;
    Button btnSampleFreq, btnSampleCount, btnMsgFreq, btnCarrierFreq, btnModIndex;
    TextView tvResolution;

    /**
     * Must run after setContentView and before updateDisplay, which uses every view found here.
     */
    public void init_views() {
        btnMsgFreq = findViewById(R.id.btn_fm);
        btnMsgFreq.setOnClickListener(this);
        btnCarrierFreq = findViewById(R.id.btn_fc);
        btnCarrierFreq.setOnClickListener(this);
        btnSampleFreq = findViewById(R.id.btn_fs);
        btnSampleFreq.setOnClickListener(this);
        btnSampleCount = findViewById(R.id.btn_n_sample);
        btnSampleCount.setOnClickListener(this);
        tvResolution = findViewById(R.id.tv_freq_resolution);
        btnModIndex = findViewById(R.id.btn_mi);
        btnModIndex.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_fm_setting);
        // Devices with a screen smaller than 7 inches are locked to portrait.
        if (!(DeviceUtil.getScreenInches(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Preset so that leaving without the done item reports no change to the caller.
        setResult(RESULT_CANCELED);
        init_views();
        setTitle("FM setting");
        app = (Myapp) getApplication();
        fmData = new FMData();

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            fmData = bd.getParcelable("fm_setting");
        }
        // A saved copy from a recreation wins over the intent's copy, so edits survive rotation.
        if (savedInstanceState != null) {
            fmData = savedInstanceState.getParcelable("fm_setting");
        }

        updateDisplay();
    }

    /**
     * Stores any parsed integer as the carrier frequency; whether fs is at least twice fc is
     * checked only in the generator screen before export.
     */
    public void editCarrierFreq() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "Carrier frequency , fc (Hz)", fmData.carrierFreq);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str_data, int diag_id) {
                if (diag_id == IntInputDialog.okCode) {
                    int value = dialog.parseValue();
                    fmData.carrierFreq = value;
                    updateDisplay();
                }
            }
        });
    }

    /**
     * Integer dialog for the message frequency, with no range check.
     */
    public void editMessageFreq() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "Message frequency , fm (Hz)", fmData.messageFreq);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str_data, int diag_id) {
                if (diag_id == IntInputDialog.okCode) {
                    int value = dialog.parseValue();
                    fmData.messageFreq = value;
                    updateDisplay();
                }
            }
        });
    }

    public void editSampleFreq() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "Sample frequency , fs (Hz)", fmData.sampleFreq);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str_data, int diag_id) {
                if (diag_id == IntInputDialog.okCode) {
                    int value = dialog.parseValue();
                    // A zero sample rate is ignored silently and the old value stays; FMData
                    // divides by fs only when computing the displayed resolution, which uses it as
                    // the numerator.
                    if (value == 0) return;
                    fmData.sampleFreq = value;
                    updateDisplay();
                }
            }
        });
    }

    /**
     * Decimal dialog for the modulation index, which multiplies the sine term inside
     * FMData.generateSamples; any parsed value, negative included, is stored.
     */
    public void editModIndex() {
        final DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(context, this, "Modulation index", fmData.modIndex);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str_data, int diag_id) {
                if (diag_id == IntInputDialog.okCode) {
                    double value = dialog.parseValue();
                    fmData.modIndex = value;
                    updateDisplay();
                }
            }
        });
    }

    public void editSampleCount() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "Number of samples", fmData.sampleCount);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str_data, int diag_id) {
                if (diag_id == IntInputDialog.okCode) {
                    int value = dialog.parseValue();
                    // Routed through setSampleCount so that zero is rejected with a message.
                    setSampleCount(value);
                }
            }
        });
    }

    /**
     * Returns fmData under the key the generator reads, with RESULT_OK, then closes.
     */
    public void saveSettings() {
        Bundle bd = new Bundle();
        bd.putParcelable("fm_setting", fmData);

        Intent returnIntent = new Intent();
        returnIntent.putExtras(bd);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    public void setSampleCount(int n) {
        // Zero is refused because it is the divisor of the resolution shown here; for example,
        // 2000 Hz over 512 samples shows 3.9.
        if (n == 0) {
            DialogHelper.showMessageDialog(context, "Message", "Number of samples cannot be 0");
        } else {
            fmData.sampleCount = n;
            updateDisplay();
        }
    }

    /**
     * Redraws every label from fmData; the modulation index shows three decimals in the device
     * locale, so 2 appears as "2.000".
     */
    public void updateDisplay() {
        btnMsgFreq.setText("Freq\n" + fmData.messageFreq + " Hz");
        btnCarrierFreq.setText("Freq\n" + fmData.carrierFreq + " Hz");
        btnSampleFreq.setText(String.format(Locale.getDefault(), "%d Hz", fmData.sampleFreq));
        btnSampleCount.setText(String.format(Locale.getDefault(), "%d", fmData.sampleCount));
        tvResolution.setText(fmData.getResolutionText());
        btnModIndex.setText(String.format(Locale.getDefault(), "%.3f", fmData.modIndex));
    }

    @Override
    public void onClick(View view) {
        // Each button is matched by reference and opens its one editor.
        if (view == btnSampleFreq) {
            editSampleFreq();
        }

        if (view == btnSampleCount) {
            editSampleCount();
        }

        if (view == btnMsgFreq) {
            editMessageFreq();
        }

        if (view == btnCarrierFreq) {
            editCarrierFreq();
        }

        if (view == btnModIndex) {
            editModIndex();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_setting_am, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_done) {
            saveSettings();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the labels when the screen returns to the foreground.
        updateDisplay();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key onCreate reads from savedInstanceState.
        outState.putParcelable("fm_setting", fmData);
    }
}
