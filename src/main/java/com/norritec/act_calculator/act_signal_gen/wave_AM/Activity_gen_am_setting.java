/*
 * Edits an AMData value and returns it to whichever activity launched this screen. onCreate starts
 * from a fresh AMData and replaces it with the "am_setting" parcel from the intent. If the
 * activity is being recreated, it replaces that again with the saved-instance copy, so the newest
 * edits win. Each button opens an input dialog, and on OK the dialog's listener writes one field
 * of amData and calls updateDisplay to refresh every label. The result stays RESULT_CANCELED
 * unless the done menu item runs saveSettings, which returns amData under the same key and
 * finishes.
 */
package com.norritec.act_calculator.act_signal_gen.wave_AM;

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

public class Activity_gen_am_setting extends MyLangCompat implements View.OnClickListener {
    Myapp app;
    final String tag = "EECAL";
    /**
     * Kept as a field so the anonymous dialog listeners and helpers get the activity, since inside
     * those listeners `this` is the listener.
     */
    Context context = this;
    /**
     * Working copy of the settings: every editor writes into it, updateDisplay reads it, and
     * saveSettings and onSaveInstanceState parcel it.
     */
    AMData amData;
    Button btnSampleFreq, btnSampleCount, btnMsgAmp, btnMsgFreq, btnCarrierAmp, btnCarrierFreq;
    TextView tvResolution;

    /**
     * Must run after setContentView and before updateDisplay, which dereferences every button and
     * the resolution view found here.
     */
    public void init_views() {
        btnMsgFreq = findViewById(R.id.btn_fm);
        btnMsgFreq.setOnClickListener(this);
        btnMsgAmp = findViewById(R.id.btn_Am);
        btnMsgAmp.setOnClickListener(this);
        btnCarrierFreq = findViewById(R.id.btn_fc);
        btnCarrierFreq.setOnClickListener(this);
        btnCarrierAmp = findViewById(R.id.btn_Ac);
        btnCarrierAmp.setOnClickListener(this);
        btnSampleFreq = findViewById(R.id.btn_fs);
        btnSampleFreq.setOnClickListener(this);
        btnSampleCount = findViewById(R.id.btn_n_sample);
        btnSampleCount.setOnClickListener(this);
        tvResolution = findViewById(R.id.tv_freq_resolution);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_am_setting);
        // Screens smaller than 7 inches are locked to portrait; a reported size of 7.0 or more
        // keeps the default orientation.
        if (!(DeviceUtil.getScreenInches(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Presets a cancelled result, so leaving without the done menu item tells the caller
        // nothing was saved.
        setResult(RESULT_CANCELED);
        init_views();
        setTitle("AM setting");
        app = (Myapp) getApplication();

        amData = new AMData();

        // The launcher's parcel replaces the defaults, so editing starts from the values the
        // caller passed in.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            amData = bd.getParcelable("am_setting");
        }
        // On recreation, the copy stored by onSaveInstanceState replaces the intent's copy, so
        // edits made before a rotation are not reverted to the caller's values.
        if (savedInstanceState != null) {
            amData = savedInstanceState.getParcelable("am_setting");
        }

        updateDisplay();
    }

    /**
     * Opens a decimal dialog seeded with the current carrier amplitude; the listener is attached
     * after show, and only the OK code commits the parsed value.
     */
    public void editCarrierAmplitude() {
        final DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(context, this, "Carrier amplitude (V)", amData.carrierAmplitude);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str_data, int diag_id) {
                // Any code other than IntInputDialog.okCode leaves amData untouched and skips the
                // redraw.
                if (diag_id == IntInputDialog.okCode) {
                    double value = dialog.parseValue();
                    amData.carrierAmplitude = value;
                    updateDisplay();
                }
            }
        });
    }

    /**
     * Same flow as the carrier amplitude, but it reads and writes modulationAmplitude, the value
     * shown on the message amplitude button.
     */
    public void editMessageAmplitude() {
        final DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(context, this, "Message amplitude (V)", amData.modulationAmplitude);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str_data, int diag_id) {
                if (diag_id == IntInputDialog.okCode) {
                    double value = dialog.parseValue();
                    amData.modulationAmplitude = value;
                    updateDisplay();
                }
            }
        });
    }

    /**
     * Integer dialog for the carrier frequency; any parsed integer, including zero or a negative,
     * is stored without a range check.
     */
    public void editCarrierFrequency() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "Carrier frequency , fc (Hz)", amData.carrierFrequency);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str_data, int diag_id) {
                if (diag_id == IntInputDialog.okCode) {
                    int value = dialog.parseValue();
                    amData.carrierFrequency = value;
                    updateDisplay();
                }
            }
        });
    }

    public void editMessageFrequency() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "Message frequency , fm (Hz)", amData.modulationFrequency);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str_data, int diag_id) {
                if (diag_id == IntInputDialog.okCode) {
                    int value = dialog.parseValue();
                    amData.modulationFrequency = value;
                    updateDisplay();
                }
            }
        });
    }

    /**
     * The sample rate editor is the only frequency editor with a guard.
     */
    public void editSampleFrequency() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "Sample frequency , fs (Hz)", amData.sampleRate);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str_data, int diag_id) {
                if (diag_id == IntInputDialog.okCode) {
                    int value = dialog.parseValue();
                    // Zero is dropped silently and the previous rate stays; unlike the sample
                    // count, no message is shown.
                    if (value == 0) return;
                    amData.sampleRate = value;
                    updateDisplay();
                }
            }
        });
    }

    public void editSampleCount() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "Number of samples", amData.sampleCount);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str_data, int diag_id) {
                if (diag_id == IntInputDialog.okCode) {
                    int value = dialog.parseValue();
                    // Delegates to setSampleCount so the zero check lives in one place.
                    setSampleCount(value);
                }
            }
        });
    }

    /**
     * Packs amData under "am_setting", the same key onCreate reads, returns it with RESULT_OK, and
     * closes the screen.
     */
    public void saveSettings() {
        Bundle bd = new Bundle();
        bd.putParcelable("am_setting", amData);

        Intent returnIntent = new Intent();
        returnIntent.putExtras(bd);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    public void setSampleCount(int n) {
        // Zero is refused with a message dialog and the old count stays; other values, negatives
        // included, are stored and redrawn.
        if (n == 0) {
            DialogHelper.showMessageDialog(context, "Message", "Number of samples cannot be 0");
        } else {
            amData.sampleCount = n;
            updateDisplay();
        }
    }

    /**
     * Rebuilds every label from amData, so any editor can call it after changing one field.
     */
    public void updateDisplay() {
        // Amplitudes show three decimals in the device locale; for example, 1.5 becomes "1.500",
        // or "1,500" where a comma is the decimal separator.
        btnMsgAmp.setText("Amplitude\n" + String.format(Locale.getDefault(), "%.3f", amData.modulationAmplitude));
        btnMsgFreq.setText("Freq\n" + amData.modulationFrequency + " Hz");
        btnCarrierAmp.setText("Amplitude\n" + String.format(Locale.getDefault(), "%.3f", amData.carrierAmplitude));
        btnCarrierFreq.setText("Freq\n" + amData.carrierFrequency + " Hz");
        btnSampleFreq.setText(String.format(Locale.getDefault(), "%d Hz", amData.sampleRate));
        btnSampleCount.setText(String.format(Locale.getDefault(), "%d", amData.sampleCount));
        // The resolution line comes from AMData.describeResolution rather than being computed
        // here.
        tvResolution.setText(amData.describeResolution());
    }

    @Override
    public void onClick(View view) {
        // The clicked view is matched by reference against the buttons from init_views; each match
        // opens one editor.
        if (view == btnSampleFreq) {
            editSampleFrequency();
        }

        if (view == btnSampleCount) {
            editSampleCount();
        }

        if (view == btnMsgFreq) {
            editMessageFrequency();
        }

        if (view == btnCarrierFreq) {
            editCarrierFrequency();
        }

        if (view == btnMsgAmp) {
            editMessageAmplitude();
        }

        if (view == btnCarrierAmp) {
            editCarrierAmplitude();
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
        // Refreshes the labels whenever the screen returns to the foreground.
        updateDisplay();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the working copy under the key onCreate checks in savedInstanceState, so a
        // recreated activity restores in-progress edits.
        outState.putParcelable("am_setting", amData);
    }
}
