/*
 * Edits a SineData: fundamental frequency, sampling frequency, sample count and a list of
 * harmonics. The data arrives in the intent under "sine_setting". IntInputDialog and
 * HarmonicDialog callbacks write into sineData and then refresh the buttons or the list. The data
 * leaves through on_menu_done, which returns it under the same key with RESULT_OK, while any other
 * exit keeps RESULT_CANCELED with no intent. sineData is also written to the instance state, so
 * edits survive recreation of the activity.
 */
package com.norritec.act_calculator.act_signal_gen.wave_sine;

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

import com.norritec.act_calculator.act_signal_gen.signal_common.HarmonicsData;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.pelmeza.ui.HarmonicDialog;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;
import dialog2.IntInputDialog;

import ui.sinesettings.SineSettingAdapter;

import java.util.Locale;

public class Activity_gen_sine_setting extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String TAG = "EECAL";
    Button freqButton, fsButton, samplesButton;
    TextView resolutionText, foText, fsText, samplesText;
    Myapp app;
    /**
     * The object being edited; the list adapter is built on it in onCreate and is told to refresh
     * after each change to its harmonics.
     */
    SineData sineData;
    ListView harmonicsList;
    SineSettingAdapter harmonicsAdapter;

    public void initViews() {
        fsButton = (Button) findViewById(R.id.btn_fs);
        fsButton.setOnClickListener(this);
        freqButton = (Button) findViewById(R.id.btn_freq);
        freqButton.setOnClickListener(this);
        samplesButton = (Button) findViewById(R.id.btn_n_sample);
        samplesButton.setOnClickListener(this);
        harmonicsList = (ListView) findViewById(R.id.lv_harmonics);
        resolutionText = (TextView) findViewById(R.id.tv_freq_resolution);
        foText = (TextView) findViewById(R.id.tv_fo);
        fsText = (TextView) findViewById(R.id.tv_fs);
        samplesText = (TextView) findViewById(R.id.tv_samples);

        foText.setText(getString(R.string.frequency) + ", fo");
        fsText.setText(getString(R.string.sampling_frequency) + ", fs");
        samplesText.setText(getString(R.string.number_of_samples));
    }

    public void applyHarmonic(HarmonicsData hd) {
        // addHarmonic runs first for every user. For non-pro users, a false result shows the
        // harmonic limit and skips the list refresh; pro users get the refresh whatever it
        // returns.
        boolean isNew = sineData.addHarmonic(app, hd);
        if (LicenseCheck.isNotPro(app)) {
            if (!isNew) {
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE),
                        String.format(getString(R.string.lite_sine_harmonic_limit), LicenseCheck.getHarmonicLimit(app)));
                return;
            }
        }
        harmonicsAdapter.notifyDataSetChanged();
    }

    // Add harmonics -> open dialog, add harmonics to list
    public void showAddHarmonicDialog() {
        final HarmonicDialog dialog = new HarmonicDialog();
        // Add mode passes no existing data and index -1, unlike editHarmonic, which passes the row
        // and its position.
        dialog.initDialog(context, this, getString(R.string.add), null, -1, sineData);
        dialog.showDialog();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int id) {
                if (id == HarmonicDialog.RESULT_OK) {
                    applyHarmonic(dialog.getHarmonicsData());
                }
            }
        });
    }

    // Ask to confirm delete one item -> delete harmonics
    public void confirmDeleteHarmonic(final int index) {
        // Row 0 is refused with a toast, so the first harmonic entry can never be removed here.
        if (index == 0) {
            Toast.makeText(context, getString(R.string.fo_cannot_be_deleted), Toast.LENGTH_SHORT).show();
            return;
        }

        HarmonicsData hd = sineData.harmonics.get(index);
        // The confirmation text shows the selected row's description from describeFundamental.
        String s = getString(R.string.ask_delete_item) + "\r\n\r\n" + hd.describeFundamental(context);
        final IconMessageDialog dialog = new IconMessageDialog();
        dialog.init(context, this, getString(R.string.MESSAGE),
                s, getString(R.string.YES), getString(R.string.NO),
                R.drawable.ic_launcher);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int id) {
                if (id == IconMessageDialog.resultOk) {
                    // The row is removed only after YES; the index is the one captured when the
                    // dialog opened.
                    deleteHarmonic(index);
                }
            }
        });
    }

    // delete harmonic
    public void deleteHarmonic(final int index) {
        // Removing shifts every later row down by one, and the list is refreshed at once so
        // displayed positions match the data.
        sineData.harmonics.remove(index);
        harmonicsAdapter.notifyDataSetChanged();
    }

    // edit harmonics
    public void editHarmonic(final int index) {
        HarmonicsData hd = sineData.harmonics.get(index);

        final HarmonicDialog dialog = new HarmonicDialog();
        // The dialog receives the existing entry and its index, so OK replaces the entry in place
        // instead of appending.
        dialog.initDialog(context, this, getString(R.string.edit), hd, index, sineData);
        dialog.showDialog();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int id) {
                if (id == HarmonicDialog.RESULT_OK) {
                    replaceHarmonic(dialog.getHarmonicsData(), index);
                }
            }
        });
    }

    // replace edited harmonicsdata to list
    public void replaceHarmonic(HarmonicsData hd, int index) {
        sineData.harmonics.set(index, hd);
        harmonicsAdapter.notifyDataSetChanged();
    }

    // edit freq - IntInputDialog -> modify fo -> refreshLabels
    public void editFundamental() {
        final IntInputDialog dialog = new IntInputDialog();
        // The dialog opens prefilled with the current fundamental frequency.
        dialog.setup(context, this, getString(R.string.fundamental_frequency) + " , fo (Hz)", sineData.fundamentalHz);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int id) {
                if (id == IntInputDialog.okCode) {
                    // The parsed value goes to setFundamental, which accepts any integer, zero
                    // included.
                    setFundamental(dialog.parseValue());
                }
            }
        });
    }

    // edit fs - IntInputDialog -> modify fs -> refreshLabels
    public void editSamplingFrequency() {
        final IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, getString(R.string.sampling_frequency) + " , fs (Hz)", sineData.sampleRateHz);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int id) {
                if (id == IntInputDialog.okCode) {
                    // setSamplingFrequency ignores zero without a message.
                    setSamplingFrequency(dialog.parseValue());
                }
            }
        });
    }

    // edit sample - IntInputDialog -> modify sample -> refreshLabels
    public void editSampleCount() {
        final IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, getString(R.string.number_of_samples), sineData.sampleCount);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int id) {
                if (id == IntInputDialog.okCode) {
                    // setSampleCount rejects zero with a message.
                    setSampleCount(dialog.parseValue());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_sine_setting);
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // This stays the result unless Done is chosen, so backing out returns no data.
        setResult(RESULT_CANCELED);
        initViews();
        setTitle(getString(R.string.sine_wave_setting));

        app = (Myapp) getApplication();
        sineData = new SineData();

        Bundle b = getIntent().getExtras();     //recover data
        if (b != null) {
            sineData = (SineData) b.getParcelable("sine_setting");
        }
        // The saved state is read after the intent extras, so edits made before recreation win
        // over the original intent values.
        if (savedInstanceState != null) {
            sineData = (SineData) savedInstanceState.getParcelable("sine_setting");
        }

        // The adapter is built on the final sineData, after both restore steps, so it shows the
        // object that is actually edited.
        harmonicsAdapter = new SineSettingAdapter(context, sineData);
        harmonicsList.setAdapter(harmonicsAdapter);
        harmonicsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editHarmonic(i);
            }
        });
        harmonicsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long id) {
                confirmDeleteHarmonic(i);
                // Returning true consumes the long press, so the short-click edit does not also
                // fire for the same touch.
                return true;
            }
        });
        refreshLabels();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_setting_sine, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Returns true for the two handled items and passes any other item to the superclass.
        if (id == R.id.menu_add) {
            showAddHarmonicDialog();
        } else if (id == R.id.menu_done) {
            on_menu_done();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Labels are refreshed on every resume as well as at the end of onCreate.
        refreshLabels();
    }

    public void on_menu_done() {
        Log.d(TAG, "on_menu_done: " + sineData.equationText());
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // Same key that the caller's onActivityResult reads, so the caller replaces its sineData
        // with this edited copy.
        b.putParcelable("sine_setting", sineData);
        intent.putExtras(b);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void setFundamental(int d) {
        sineData.fundamentalHz = d;
        refreshLabels();
    }

    public void setSamplingFrequency(int d) {
        // A zero rate is ignored without a message; for example, entering 0 keeps the previous
        // sampleRateHz.
        if (d == 0) return;
        sineData.sampleRateHz = d;
        refreshLabels();
    }

    public void setSampleCount(int n) {
        // Only zero is rejected; any other integer is stored.
        if (n == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.number_of_samples_cannot_be_0));
            return;
        }
        sineData.sampleCount = n;
        refreshLabels();
    }

    public void refreshLabels() {
        String s;
        // For example, a sampleRateHz of 8000 gives "8000 Hz", with digits formatted for the
        // default locale.
        s = String.format(Locale.getDefault(), "%d Hz", sineData.sampleRateHz);
        fsButton.setText(s);

        s = String.format(Locale.getDefault(), "%d Hz", sineData.fundamentalHz);
        freqButton.setText(s);

        s = String.format(Locale.getDefault(), "%d", sineData.sampleCount);
        samplesButton.setText(s);

        // The resolution text comes from sineData, so it follows any change to frequency, sampling
        // rate or sample count.
        resolutionText.setText(sineData.resolutionText(context));
    }

    // onClick
    @Override
    public void onClick(View view) {
        if (view == freqButton) {
            editFundamental();
        }
        if (view == fsButton) {
            editSamplingFrequency();
        }
        if (view == samplesButton) {
            editSampleCount();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreate reads back from savedInstanceState.
        outState.putParcelable("sine_setting", sineData);
    }
}
