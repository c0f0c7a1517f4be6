/*
 * Lets the user edit one DallaToData square-wave setting: fundamental frequency, sampling
 * frequency, sample count and the harmonics list. onCreate builds the model from defaults, then
 * from the launching intent, then from any saved state, and only then binds the harmonics list
 * adapter to it. Each button click goes through onClick to an input dialog or to an add or remove
 * call. Each dialog result goes through a setter that writes one model field and redraws the
 * button labels and the resolution text. After each harmonic change the adapter is told to redraw.
 */
package com.norritec.act_calculator.act_signal_gen.wave_sq;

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

import dialog2.DialogListener;
import dialog2.IntInputDialog;

import java.util.Locale;

import dallato.adapter.DallaToSettingAdapter;

/**
 * Settings screen for the square wave. It edits a DallaToData and hands it back under "sq_setting"
 * with RESULT_OK only from the Done menu item. Any other exit leaves RESULT_CANCELED.
 */
public class Activity_gen_sq_setting extends MyLangCompat implements View.OnClickListener {
    /**
     * Log tag that onMenuDone writes under.
     */
    final String tag = "EECAL";
    Button fsButton, freqButton,samplesButton,decButton,incButton;
    TextView resolutionText,foText,fsText,samplesText,harmonicsText;
Context context =this;
/**
 * The one model this screen edits and returns. onCreate replaces it with the incoming or saved
 * copy, and the adapter is built only after that, so the adapter gets the final object.
 */
DallaToData waveData;
DallaToSettingAdapter adapter;
Myapp app;
ListView harmonicsList;

    /**
     * Finds every view and registers this activity as click listener for the five buttons. It must
     * run before refreshTexts, which writes to those buttons. The four captions set here stay
     * fixed; only the buttons and the resolution text change later.
     */
    public void initViews() {
        fsButton = findViewById(R.id.btn_fs);
        fsButton.setOnClickListener(this);
        freqButton = findViewById(R.id.btn_freq);
        freqButton.setOnClickListener(this);
        samplesButton=findViewById(R.id.btn_n_sample);
        samplesButton.setOnClickListener(this);
        decButton=findViewById(R.id.btn_dec);
        incButton=findViewById(R.id.btn_inc);
        decButton.setOnClickListener(this);
        incButton.setOnClickListener(this);
        harmonicsList=findViewById(R.id.lv_harmonics);
        resolutionText=findViewById(R.id.tv_freq_resolution);
        foText=findViewById(R.id.tv_fo);
        fsText=findViewById(R.id.tv_fs);
        samplesText=findViewById(R.id.tv_samples);
        harmonicsText=findViewById(R.id.tv_harmonics);
        foText.setText(getString(R.string.frequency)+", fo");
        fsText.setText(getString(R.string.sampling_frequency)+", fs");
        samplesText.setText(getString(R.string.number_of_samples));
        harmonicsText.setText(getString(R.string.harmonics));
    }

    public void removeHarmonic()
    {
        // removeLastHarmonic returns false once only one harmonic is left, for example going from
        // 2 to 1. It also returns false when the list already held one and nothing was removed.
        boolean not_last = waveData.removeLastHarmonic();
        if (not_last==false)
        {
            // Disabling the minus button keeps the list from being emptied; a successful
            // addHarmonic turns it back on.
            decButton.setEnabled(false);
        }

        // The model list was changed directly, so the list view redraws only after this notify.
        adapter.notifyDataSetChanged();
    }

    public void showFoDialog()
    {
        // show dialog to ask for fo
        IntInputDialog dialog = new IntInputDialog();
        // The dialog starts from the current fo. Only an OK result is applied, so cancelling
        // leaves the model untouched.
        dialog.setup(context,this,getString(R.string.fundamental_frequency)+" , fo (Hz)",waveData.fo);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int resultCode) {
                if (resultCode==IntInputDialog.okCode)
                {
                    setFo(dialog.parseValue());
                }
            }
        });
    }

    public void showFsDialog()
    {
        // show dialog to ask for fs
        IntInputDialog dialog = new IntInputDialog();
        // The entered value goes through setFs, which drops zero without any message.
        dialog.setup(context,this,getString(R.string.sampling_frequency)+" , fs (Hz)",waveData.fs);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int resultCode) {
                if (resultCode==IntInputDialog.okCode)
                {
                    setFs(dialog.parseValue());
                }
            }
        });
    }

    public void addHarmonic()
    {
        // In pro mode addHarmonic always appends and returns true. Otherwise it returns false at
        // the limit and adds nothing.
        boolean ok = waveData.addHarmonic(app);
        // Only a refused add shows the limit message, and it returns before the button or the list
        // is touched.
        if (LicenseCheck.isNotPro(app) && ok==false)
        {
         DialogHelper.showMessageDialog(context,
                 getString(R.string.MESSAGE),
                 String.format(
                         getString(R.string.lite_saw_harmonic_limit),
                         LicenseCheck.getHarmonicLimit(app)));
            return;
        }
        // After a successful add there are at least two harmonics, so removal is possible again.
        decButton.setEnabled(true);
        adapter.notifyDataSetChanged();
    }

    public void showSamplesDialog()
    {
        IntInputDialog dialog= new IntInputDialog();
        // The entered value goes through setSamples, which refuses zero and tells the user why.
        dialog.setup(context,this,getString(R.string.number_of_samples),waveData.samples);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int resultCode) {
                if (resultCode==IntInputDialog.okCode)
                {
                    setSamples(dialog.parseValue());
                }
            }
        });
    }

    public void onMenuDone()
    {
        Log.d(tag,"on_menu_done: " + waveData.getFormulaText());
        Bundle bundle = new Bundle();
        // Uses the same "sq_setting" key that onCreate reads, so a result can be passed straight
        // back in as launch extras.
        bundle.putParcelable("sq_setting", waveData);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // This is the only place that replaces the RESULT_CANCELED set in onCreate.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void setFo(int value)
    {
        waveData.fo=value;
        refreshTexts();
    }

    public void setFs(int value)
    {
        // fs is used as a divisor, so zero is refused and the old value is kept.
        if (value==0)
        {
            return;
        }
        waveData.fs=value;
        refreshTexts();
    }

    public void setSamples(int value)
    {
        // Zero samples would make the resolution fs / samples divide by zero. Unlike setFs, this
        // setter shows a message before returning.
        if (value==0)
        {
            DialogHelper.showMessageDialog(context,
                    getString(R.string.MESSAGE),
                    getString(R.string.number_of_samples_cannot_be_0) );
            return;
        }
        waveData.samples=value;
        refreshTexts();
    }

    /**
     * Runs after every change to fo, fs or samples. The resolution label depends on both fs and
     * samples, so it is redrawn too; for example 8000 / 512 shows 15.6 Hz.
     */
    public void refreshTexts()
    {
        fsButton.setText( String.format(Locale.getDefault(),"%d Hz",waveData.fs));
        freqButton.setText(String.format(Locale.getDefault(),"%d Hz",waveData.fo));
        samplesButton.setText(String.format(Locale.getDefault(),"%d",waveData.samples));
        resolutionText.setText(waveData.getResolutionText(context));
    }
    @Override
    public void onClick(View v) {
        // The clicked view is compared by reference with each stored button, so at most one branch
        // runs per click.
        if (v==freqButton)
        {
            showFoDialog();
        }
        if (v==fsButton)
        {
            showFsDialog();
        }

        if (v==samplesButton)
        {
            showSamplesDialog();
        }

        if (v==decButton)
        {
            removeHarmonic();
        }

        if (v==incButton)
        {
            addHarmonic();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_sq_setting);
        double inch = DeviceUtil.getScreenInches(this);
        // Screens smaller than 7 inches are locked to portrait; larger ones keep the default
        // orientation.
        if (inch>=7.0)
        {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Set early so that any exit other than the Done item, including back, reports cancel.
        setResult(Activity.RESULT_CANCELED);
        initViews();
        setTitle(getString(R.string.square_wave_setting));
        app =(Myapp) getApplication();
        // Defaults are built first so that a launch without extras still has a model.
        waveData=new DallaToData(app);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            waveData=(DallaToData) bundle.getParcelable("sq_setting");
        }
        // Saved state is checked last, so after a rotation the edited copy wins over the original
        // intent extras.
        if (savedInstanceState != null) {
            waveData=(DallaToData) savedInstanceState.getParcelable("sq_setting");
        }

        adapter = new DallaToSettingAdapter(context,waveData);
        harmonicsList.setAdapter(adapter);
        refreshTexts();
    }

    //---------------------------------------------------------------------------
    // Option Menu
    //---------------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_setting_sq, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_done:
                onMenuDone();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current edits under the key that onCreate restores from.
        outState.putParcelable("sq_setting", waveData);
    }
}
