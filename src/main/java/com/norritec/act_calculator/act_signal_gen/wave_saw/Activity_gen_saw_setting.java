/*
 * Screen that edits one sawtooth-wave setting held in a SawData object and hands it back to the
 * screen that opened it. onCreate builds that object from defaults, then from the launching
 * intent, then from saved state, and binds the harmonics list to it. Button clicks go through
 * onClick to dialog, add or remove methods; each one changes sawData and then either refreshes the
 * labels or tells the list adapter to redraw. The result stays CANCELED unless the done menu item
 * runs finishWithResult. That method returns sawData under "saw_setting", the same key used for
 * the intent input and for saved state.
 */
package com.norritec.act_calculator.act_signal_gen.wave_saw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;

import java.util.Locale;

import app.quadatia.QuadaTiaAdapter;

import dialog2.DialogListener;

import dialog2.IntInputDialog;

/**
 * The activity is its own click listener, so initViews registers this one object on all five
 * buttons and onClick tells them apart by view identity.
 */
public class Activity_gen_saw_setting extends MyLangCompat implements View.OnClickListener{
    SawData sawData;
    Myapp app;
    Context context;
    QuadaTiaAdapter adapter;
    final String TAG="EECAL";

    // views
    Button fsButton,nSampleButton,freqButton,decButton, incButton;
    ListView harmonicsList;
    TextView freqResolutionText;
    TextView foText,fsText,samplesText,harmonicsText;

    /**
     * The context field is the activity itself; dialogs and the adapter are given it later.
     */
    public Activity_gen_saw_setting() {
        context = this;
    }

    /**
     * Must run after setContentView and before refreshDisplay, because refreshDisplay writes into
     * the buttons and text views looked up here.
     */
    public void initViews(){
        fsButton=findViewById(R.id.btn_fs);
        freqButton=findViewById(R.id.btn_freq);
        nSampleButton=findViewById(R.id.btn_n_sample);
        decButton=findViewById(R.id.btn_dec);
        incButton=findViewById(R.id.btn_inc);

        fsButton.setOnClickListener(this);
        freqButton.setOnClickListener(this);
        nSampleButton.setOnClickListener(this);
        decButton.setOnClickListener(this);
        incButton.setOnClickListener(this);

        harmonicsList=findViewById(R.id.lv_harmonics);
        freqResolutionText =findViewById(R.id.tv_freq_resolution);
        foText=findViewById(R.id.tv_fo);
        fsText=findViewById(R.id.tv_fs);
        samplesText=findViewById(R.id.tv_samples);
        harmonicsText=findViewById(R.id.tv_harmonics);

        foText.setText(getString(R.string.frequency) + ", fo");
        fsText.setText(getString(R.string.sampling_frequency) + ", fs");
        samplesText.setText(getString(R.string.number_of_samples));
        harmonicsText.setText(getString(R.string.harmonics));
    }

    /**
     * SawData never drops the last remaining harmonic and returns false once only one is left, so
     * the decrement button is disabled at that point. For example, with two harmonics a click
     * removes the second and disables the button. The adapter is notified either way so the list
     * redraws.
     */
    public void removeHarmonic() {
        boolean b=sawData.removeLastHarmonic();
        if (b == false)
            decButton.setEnabled(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * The dialog opens prefilled with the current fundamental, and only an OK result applies the
     * parsed value through setFundamental, which also refreshes the labels.
     */
    public void editFundamental() {
        final IntInputDialog fundamentalDialog = new IntInputDialog();

        String s = getString(R.string.fundamental_frequency) + " , fo (Hz)";
        fundamentalDialog.setup(context, this, s, sawData.fundamental);
        fundamentalDialog.show();
        fundamentalDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String name, int id_in) {
                if (id_in == IntInputDialog.okCode) {
                    int value = fundamentalDialog.parseValue();
                    setFundamental(value);
                }
            }
        });

    }

    public void editSamplingFrequency() {
        final IntInputDialog fsDialog = new IntInputDialog();

        String s = getString(R.string.sampling_frequency) + " , fs (Hz)";
        fsDialog.setup(context, this, s, sawData.samplingFrequency);
        fsDialog.show();
        fsDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String name, int id_in) {
                if (id_in == IntInputDialog.okCode) {
                    int value = fsDialog.parseValue();
                    setSamplingFrequency(value);
                }
            }
        });
    }

    /**
     * In lite mode a false return means the cap was reached and nothing was added, so a message
     * shows the limit and the early return leaves the buttons and list alone. Otherwise at least
     * two harmonics now exist, so decrement is re-enabled.
     */
    public void addHarmonic() {
        boolean b=sawData.addHarmonic(app);
        if (LicenseCheck.isNotPro(app) )
        {
            if (b == false)
            {
                String msg=String.format(getString(R.string.lite_saw_harmonic_limit),LicenseCheck.getHarmonicLimit(app));
                DialogHelper.showMessageDialog(context,getString(R.string.MESSAGE),msg);
                return;
            }
        }
        decButton.setEnabled(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same dialog pattern as the other editors, but the value goes through setSampleCount, which
     * can reject it.
     */
    public void editSampleCount() {
        final IntInputDialog nSampleDialog = new IntInputDialog();
        nSampleDialog.setup(context, this, getString(R.string.number_of_samples), sawData.sampleCount);
        nSampleDialog.show();
        nSampleDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String name, int id_in) {
                if (id_in == IntInputDialog.okCode) {
                    int value = nSampleDialog.parseValue();
                    setSampleCount(value);
                }
            }
        });
    }

    /**
     * Packs sawData under "saw_setting" and replaces the CANCELED result set in onCreate with OK
     * before closing; the debug log records the harmonic formula.
     */
    public void finishWithResult(){
        Log.d(TAG, "on_menu_done: " + sawData.formula());
        Bundle bundle = new Bundle();
        bundle.putParcelable("saw_setting", sawData);
        Intent resultIntent = new Intent();
        resultIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();

    }
    public void setFundamental(int value)
    {
        sawData.fundamental = value;
        refreshDisplay();
    }
    public void setSamplingFrequency(int value)
    {
        // Zero is rejected because the waveform computation divides by the sampling frequency.
        if (value == 0)
            return;
        sawData.samplingFrequency = value;
        refreshDisplay();
    }
    /**
     * A zero count is refused with a message because the frequency resolution divides the sampling
     * frequency by this count.
     */
    public void setSampleCount(int sampleCount)
    {
        if (sampleCount==0)
        {
            DialogHelper.showMessageDialog(context,getString(R.string.MESSAGE),getString(R.string.number_of_samples_cannot_be_0));
            return;
        }
        sawData.sampleCount = sampleCount;
        refreshDisplay();;
    }


    /**
     * Rewrites the three buttons and the resolution line from sawData; the harmonics list is not
     * touched here and updates through adapter notifications instead. With the defaults this shows
     * 8000 Hz, 400 Hz, 512 and a resolution of 15.6 Hz (8000/512 = 15.625).
     */
    public void refreshDisplay()
    {
        fsButton.setText(String.format(Locale.getDefault(), "%d Hz", sawData.samplingFrequency));
        freqButton.setText(String.format(Locale.getDefault(), "%d Hz", sawData.fundamental));
        nSampleButton.setText(String.format(Locale.getDefault(), "%d", sawData.sampleCount));
        freqResolutionText.setText(sawData.resolutionText(context));
    }

    /**
     * Each branch compares by reference against the fields set in initViews, so a click matches
     * one branch.
     */
    @Override
    public void onClick(View v) {
        if (v == freqButton) editFundamental();
        if (v == fsButton) editSamplingFrequency();
        if (v == nSampleButton) editSampleCount();
        if (v == decButton) removeHarmonic();
        if (v == incButton) addHarmonic();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_saw_setting);
        // Portrait orientation is locked only when DeviceUtil reports a version below 7.0.
        if (DeviceUtil.getAndroidVersion(this) < 7.0)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The default result is CANCELED, so leaving without the done item returns no setting.
        setResult(Activity.RESULT_CANCELED);
        initViews();
        this.setTitle(getString(R.string.sawtooth_wave_setting)); //display title on action bar
        app=(Myapp) this.getApplication();

        // The object is chosen in order of precedence: defaults, then intent extras, then saved
        // instance state. A recreated screen therefore keeps its edits instead of reloading the
        // caller's input.
        this.sawData = new SawData(app);
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            this.sawData = (SawData) extra.getParcelable("saw_setting");             // create object again from parcelable
        }
        if (savedInstanceState != null) {
            this.sawData = (SawData) savedInstanceState.getParcelable("saw_setting");
        }
        // The adapter is created only after the final sawData is chosen, because add and remove
        // change that object and rely on notifyDataSetChanged to show it.
        adapter =new QuadaTiaAdapter(context,sawData);
        harmonicsList.setAdapter(adapter);
        refreshDisplay();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_setting_saw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_done) {
            finishWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back from savedInstanceState.
        outState.putParcelable("saw_setting", sawData);
    }
}
