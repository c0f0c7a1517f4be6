/*
 * Shows Yagi–Uda antenna dimensions for a chosen frequency and element count. A spinner picks the
 * element count and a button opens a frequency dialog. Both changes go into the shared
 * YagiDimensions, which recomputes itself, and updateResults then redraws the frequency button
 * text and the metric report. Spinner choices past the first are gated on Myapp.isAdsBlocked: when
 * it returns false, a limit dialog is shown instead and the model keeps its current count.
 * onCreate sets app before initViews and builds the model before returning, since the listeners
 * use both.
 */
package com.norritec.group_rf.act_yagi;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import dialog2.DialogListener;
import dialog2.FrequencyInputDialog;
import dialog2.IconMessageDialog;

import navigation.AppNavigator;

public class Activity_yagi extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    YagiDimensions elements;            /* backend object for Yagi dimension */
    Spinner spinner_element;
    Button btn_freq;                   /* Frequency input button */
    TextView tv_result;                 /* Dipole spacing and lengths */
    Myapp app;

    public void initViews() {
        spinner_element = findViewById(R.id.spinner_element);
        spinner_element.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                refreshElement();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_freq = (Button) findViewById(R.id.btn_freq);
        btn_freq.setOnClickListener(this);
        tv_result = findViewById(R.id.tv_result);
    }

    /**
     * read elementSpinner and refresh. If more than 3, show limit dialog
     */
    public void refreshElement() {
        // Spinner position maps to element count by adding 3: position 0 gives 3 elements,
        // position 2 gives 5.
        int pos = spinner_element.getSelectedItemPosition();
        // Only position 0 (3 elements) is allowed while isAdsBlocked returns false.
        if (!(app.isAdsBlocked()) && (pos != 0)) {
            showLimitDialog();
        } else {
            elements.setElementCount(pos + 3);
            updateResults();
        }
    }

    public void setFrequency(double v) {
        elements.setFrequency(v);
        updateResults();
    }

    public void showLimitDialog() {
        IconMessageDialog dlg = new IconMessageDialog();
        dlg.init(context, this, getString(R.string.MESSAGE), getString(R.string.yagi_limit), getString(R.string.OK), getString(R.string.GOPRO), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int value) {
                // A cancel result opens the about screen; any other result does nothing here.
                if (value == IconMessageDialog.resultCancel) {
                    AppNavigator.openAboutScreen(context);
                }
            }
        });
    }

    public void showFrequencyDialog() {
        FrequencyInputDialog dlg = new FrequencyInputDialog();
        // Opens with the current model frequency as the starting value.
        dlg.init(context, this, getString(R.string.frequency), elements.frequency);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int resultCode) {
                if (resultCode == FrequencyInputDialog.resultOk) {
                    // Only an OK result reaches the parse; setFrequency then recomputes the model
                    // and refreshes both views.
                    double f = dlg.parseValue();
                    setFrequency(f);
                }
            }
        });
    }

    public void updateResults() {
        btn_freq.setText(elements.getFrequencyText(context));
        // Always reports in metric with 2 decimals; at 470 MHz, for example, the reflector shows
        // as 0.35 m.
        tv_result.setText(elements.buildReport(context, true, 2));
    }

    /**************************************************************************************
     *
     *                 View and Event Handler
     *                 btn_freq : open FrequencyInputDialog to input frequency
     **************************************************************************************/
    @Override
    public void onClick(View v) {
        if (v == btn_freq) {
            showFrequencyDialog();
        }
    }

    /**************************************************************************************
     *
     *                 APP lifecycle
     **************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yagi);

        double screen_size = DeviceUtil.getScreenSize(this);
        // Screens of size 7 or more keep the default orientation; smaller ones are locked to
        // portrait.
        if (screen_size >= 7)           //tablet
        {
        } else                          //phone
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        initViews();
        setTitle(getString(R.string.yagi_uda_antenna));

        // Starting point is 470 MHz with 3 elements, matching spinner position 0.
        double f = 470e6;
        int num_element = 3;
        elements = new YagiDimensions(f, num_element);
        updateResults();
    }
}
