/*
 * Edits a MultToneData: its tone list, sampling frequency and sample count. onCreate takes the
 * data from the "multtone_setting" extra, or from saved state after recreation, and wraps it in a
 * MultToneAdapter over the same object. Each add, edit or delete therefore changes tones in place
 * and then calls notifyDataSetChanged. A tap edits a tone, a long press asks to delete it, the two
 * buttons open integer dialogs, and the menu either adds a tone or returns the data with RESULT_OK
 * under the same key.
 */
package com.norritec.act_calculator.act_signal_gen.wave_multtone;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;
import dialog2.IntInputDialog;

import tone.MultToneAdapter;
import tone.ToneInputDialog;

import java.util.Locale;

public class Activity_gen_multtone_setting extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    Myapp app;

    Button btnFs, btnSamples;
    ListView lvHarmonics;
    TextView tvResolution, tvFs, tvSamples;

    // variable
    MultToneData multToneData;

    /**
     * Shows the same multToneData object this screen edits, and it is only created in onCreate.
     */
    MultToneAdapter toneListAdapter;

    public void initViews() {
        btnFs = findViewById(R.id.btn_fs);
        btnFs.setOnClickListener(this);
        btnSamples = findViewById(R.id.btn_n_sample);
        btnSamples.setOnClickListener(this);
        lvHarmonics = findViewById(R.id.lv_harmonics);
        tvResolution = findViewById(R.id.tv_freq_resolution);
        tvFs = findViewById(R.id.tv_fs);
        tvSamples = findViewById(R.id.tv_samples);

        tvFs.setText(getString(R.string.sampling_frequency) + ", fs");
        tvSamples.setText(getString(R.string.number_of_samples));
    }

    /**
     * For non-pro installs, adding stops once the list holds LicenseCheck.getToneLimit(app) tones;
     * with a limit of 3 and 3 tones, the message shows and nothing is added. The dialog gets null
     * and -1 for a new tone, where editTone passes the tone and its index.
     */
    public void addTone() {
        if (LicenseCheck.isNotPro(app)) {
            if (multToneData.tones.size() >= LicenseCheck.getToneLimit(app)) {
                String s = String.format(getString(R.string.lite_sine_tone_limit), LicenseCheck.getToneLimit(app));
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), s);
                return;
            }
        }
        ToneInputDialog dlg = new ToneInputDialog();
        dlg.init(context, this, getString(R.string.add), null, -1);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == ToneInputDialog.resultOk) {
                    ToneData newtone = dlg.getToneData();
                    appendTone(newtone);
                }
            }
        });
    }

    public void appendTone(ToneData newtone) {
        multToneData.tones.add(newtone);
        toneListAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps at least one tone. With a single tone it only shows a toast; otherwise it asks,
     * showing the tone's label, and removes the index captured when the dialog opened if the
     * answer is YES.
     */
    public void confirmDeleteTone(final int index) {
        // ask if delete it or not
        if (multToneData.tones.size() == 1) {
            Toast.makeText(context, getString(R.string.at_least_1_frequency), Toast.LENGTH_SHORT).show();
            return;
        } else {
            ToneData del_item = multToneData.tones.get(index);
            String s = getString(R.string.ask_delete_item) + "\r\n\r\n" + del_item.getLabel(context);

            IconMessageDialog dlg = new IconMessageDialog();
            dlg.init(context, this, getString(R.string.MESSAGE), s, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
            dlg.show();
            dlg.setListener(new DialogListener() {
                @Override
                public void onResult(String tag, int result) {
                    if (result == IconMessageDialog.resultOk) {
                        removeTone(index);
                    }
                }
            });
        }
    }

    public void removeTone(int index) {
        multToneData.tones.remove(index);
        toneListAdapter.notifyDataSetChanged();
    }

    /**
     * On OK, whatever getToneData returns is stored at the same index through replaceTone.
     */
    public void editTone(final int index) {
        ToneData edit_tone = multToneData.tones.get(index);
        ToneInputDialog dlg = new ToneInputDialog();
        dlg.init(context, this, getString(R.string.edit), edit_tone, index);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == ToneInputDialog.resultOk) {
                    ToneData newtone = dlg.getToneData();
                    replaceTone(newtone, index);
                }
            }
        });
    }

    public void replaceTone(ToneData newTone, int index) {
        multToneData.tones.set(index, newTone);
        toneListAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog starts at the current rate, and a returned 0 is dropped by setSamplingFrequency.
     */
    public void pickSamplingFrequency() {
        IntInputDialog dlg = new IntInputDialog();
        dlg.setup(context, this, getString(R.string.sampling_frequency) + " , fs (Hz)", multToneData.sampleRate);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == IntInputDialog.okCode) {
                    int newfs = dlg.parseValue();
                    setSamplingFrequency(newfs);
                }
            }
        });
    }

    public void pickSampleCount() {
        IntInputDialog dlg = new IntInputDialog();
        dlg.setup(context, this, getString(R.string.number_of_samples), multToneData.sampleCount);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == IntInputDialog.okCode) {
                    int newNSample = dlg.parseValue();
                    setSampleCount(newNSample);
                }
            }
        });
    }

    /**
     * Returns the data under the same "multtone_setting" key the caller sent. Leaving any other
     * way keeps the RESULT_CANCELED set in onCreate, which the caller ignores.
     */
    public void finishWithResult() {
        Log.d(tag, "on_menu_done: " + multToneData.getFormula());
        Bundle bundle = new Bundle();
        bundle.putParcelable("multtone_setting", multToneData);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A zero rate is ignored without a message, unlike a zero sample count; negative values are
     * stored as given.
     */
    public void setSamplingFrequency(int fs) {
        if (fs == 0) return;
        multToneData.sampleRate = fs;
        refreshUi();
    }

    /**
     * Zero shows a message and keeps the old count; any other value, including a negative one, is
     * stored.
     */
    public void setSampleCount(int n) {
        if (n == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.number_of_samples_cannot_be_0));
            return;
        }
        multToneData.sampleCount = n;
        refreshUi();
    }

    /**
     * Formats with the default locale, so a rate of 44100 shows as "44100 Hz"; the resolution text
     * comes from MultToneData.
     */
    public void refreshUi() {
        btnFs.setText(String.format(Locale.getDefault(), "%d Hz", multToneData.sampleRate));
        btnSamples.setText(String.format(Locale.getDefault(), "%d", multToneData.sampleCount));
        tvResolution.setText(multToneData.getResolutionText(context));
    }

    @Override
    public void onClick(View view) {
        if (view == btnFs) {
            pickSamplingFrequency();
        }
        if (view == btnSamples) {
            pickSampleCount();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_multtone_setting);
        // screens below 7 inches are locked to portrait
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setResult(RESULT_CANCELED);

        initViews();
        setTitle(getString(R.string.mult_tone_setting));

        app = (Myapp) this.getApplication();

        // obtain data from input
        multToneData = new MultToneData();
        // Replaces the defaults whenever the intent has extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            multToneData = bundle.getParcelable("multtone_setting");
        }
        // Saved state written by onSaveInstanceState wins over the intent extra, so edits survive
        // recreation.
        if (savedInstanceState != null) {
            multToneData = savedInstanceState.getParcelable("multtone_setting");
        }

        toneListAdapter = new MultToneAdapter(context, multToneData);
        lvHarmonics.setAdapter(toneListAdapter);
        lvHarmonics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editTone(i);
            }
        });

        // Returning true consumes the long press, so no item click follows it.
        lvHarmonics.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                confirmDeleteTone(i);
                return true;
            }
        });

        refreshUi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_setting_sine, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_add:
                addTone();
                return true;
            case R.id.menu_done:
                finishWithResult();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUi();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the working copy under the key onCreate reads back after recreation.
        outState.putParcelable("multtone_setting", multToneData);
    }
}
