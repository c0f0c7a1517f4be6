/*
 * Lets the user edit a list of real-valued samples, choose a window function and a sampling rate,
 * and then compute their discrete Fourier transform. The samples list is the same object the
 * ComplexAdapter shows in the ListView, so every change to it is followed by refreshUi. refreshUi
 * updates the count, the resolution and the button labels, then notifies the adapter. Tapping a
 * row edits it, a long press removes it, and menu items add a value, clear the table or append
 * zeros. The DFT button posts a message to a Handler; computeDft then weights the samples,
 * transforms them and starts Activity_dft_result with the input, the output and the rate.
 */
package com.norritec.act_digital_circuit.act_dft.dft_table;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.norritec.act_digital_circuit.act_dft.common.MyComplex;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;

import app.dsp.DftCalculator;
import app.dsp.WindowFunction;

import app.dft.io.ComplexAdapter;

import org.apache.commons.math3.complex.ComplexFormat;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.IconMessageDialog;
import dialog2.IntInputDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Activity_dft_table extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    /**
     * Each entry holds a real sample with imaginary part 0, and the adapter displays this same
     * list object.
     */
    ArrayList<MyComplex> samples;   //input data to DFT
    ComplexAdapter adapter;

    Button dftButton;    //start running DFT
    ListView listView;   //listview display data
    TextView sampleCountView, resolutionView, sampleRateLabel;  //number of input samples & frequency resolution
    ProgressBar progressBar;
    NumberFormat numberFormat;
    ComplexFormat formatter;

    /**
     * Its type index mirrors the spinner position. onCreate starts both at 1, and onWindowChanged
     * keeps them in step.
     */
    WindowFunction windowFunction;
    Spinner windowSpinner;
    Button windowButton;
    int sampleRate;
    Button sampleRateButton;

    Handler handler = null;
    /**
     * Value carried in Message.arg1 so the handler can recognise the DFT request.
     */
    final int msgComputeDft = 2000;
    Myapp app;

    public void initViews() {
        dftButton = findViewById(R.id.btn_dft);
        dftButton.setOnClickListener(this);
        listView = findViewById(R.id.lv);
        sampleCountView = findViewById(R.id.tv_pt_cnt);
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
        windowButton = findViewById(R.id.btn_wnd);
        windowButton.setOnClickListener(this);
        windowSpinner = findViewById(R.id.spinner_wnd);
        sampleRateButton = findViewById(R.id.btn_fs);
        sampleRateButton.setOnClickListener(this);
        resolutionView = findViewById(R.id.tv_freq_rev);
        sampleRateLabel = findViewById(R.id.tv_fs);
        sampleRateLabel.setText(getString(R.string.sampling_frequency) + ", fs");
    }

    /**
     * For non-pro installs, adding is refused once the table already has 32 rows, so at most 32
     * samples can be entered this way.
     */
    public void showAddSampleDialog() {
        if (LicenseCheck.isNotPro(app)) {
            if (samples.size() >= 32) {
                String msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
                DialogHelper.showMessageDialog(context, (getString(R.string.MESSAGE)), msg);
                return;
            }
        }
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(context, this, getString(R.string.add_a_new_number), 0);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int id) {
                // The value is read only when OK is pressed, then appended as a real sample.
                if (id == DoubleInputDialog.resultOk) {
                    double value = dialog.parseValue();
                    addSample(value);
                }
            }
        });
    }

    public void addSample(double x) {
        MyComplex c = new MyComplex(x, 0);
        samples.add(c);
        refreshUi();
    }

    public void addPaddingZeros() {
        // add padding zeros until next power of 2.
        int samplesCount = samples.size();
        // Rounds the count up to a power of two, starting at 2. Six samples go 2, 4, 8 and suggest
        // 2 zeros, eight samples suggest 0, and 0, 1 or 2 samples all aim at 2. The user can
        // change the suggested count in the dialog.
        int nextPowerTwo = 2;
        if (samplesCount > 2) {
            while (nextPowerTwo < samplesCount) {
                nextPowerTwo = nextPowerTwo * 2;
            }
        }

        int defValue = nextPowerTwo - samplesCount;
        String message = getString(R.string.add_padding_zero_rows);
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, message, defValue);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int id) {
                if (id == IntInputDialog.okCode) {
                    int zeroCount = dialog.parseValue();
                    insertZeroRows(zeroCount);
                }
            }
        });
    }

    /**
     * A count of 0 returns at once. For non-pro installs, the loop stops with a toast as soon as
     * the table reaches 32 rows, so a request for 10 zeros on 28 rows adds only 4. A negative
     * count adds nothing but still refreshes.
     */
    public void insertZeroRows(int zeroCount) {
        if (zeroCount == 0) return;

        for (int i = 0; i < zeroCount; i++) {
            if (LicenseCheck.isNotPro(app)) {
                if (samples.size() >= 32) {
                    String msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    break;
                }
            }
            MyComplex c = new MyComplex(0, 0);
            samples.add(c);
        }
        refreshUi();
    }

    public void onWindowChanged() {
        int typeIndex = windowSpinner.getSelectedItemPosition();
        windowFunction.setType(typeIndex);
        refreshUi();
    }

    // Post the DFT computation to the handler after a short delay
    public void startDft() {
        // An empty table shows a message instead of computing.
        if (samples.size() == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.no_data));
            return;
        }

        if (LicenseCheck.isNotPro(app)) {
            // The test here is more than 32, so a table of exactly 32 samples can still be
            // transformed.
            if (samples.size() > 32) {
                String msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
                DialogHelper.showMessageDialog(context, (getString(R.string.MESSAGE)), msg);
                return;
            }
        }

        // The progress bar is shown first and the work is posted 10 ms later, which gives the main
        // thread a turn to draw the bar. computeDft then runs on the thread that created the
        // handler in onCreate and hides the bar when it is done.
        progressBar.setVisibility(View.VISIBLE);
        Message msg = new Message();
        msg.arg1 = msgComputeDft;
        handler.sendMessageDelayed(msg, 10);
    }

    public void computeDft() {
        // compute the DFT with window function
        ArrayList<Double> w = windowFunction.getWindow(samples.size());
        DftCalculator fft = new DftCalculator(samples);
        ArrayList<MyComplex> fftOut = fft.transformWeighted(w);

        progressBar.setVisibility(View.GONE);

        // goto result frame
        Bundle b = new Bundle();
        // The keys input, complex_fft and fs are the ones Activity_dft_result reads in its
        // onCreate.
        b.putParcelableArrayList("input", samples);
        b.putSerializable("complex_fft", fftOut);
        b.putInt("fs", sampleRate);

        Intent i = new Intent(context, Activity_dft_result.class);
        i.putExtras(b);
        startActivity(i);
    }

    public void confirmClearAll() {
        // ask user if he really want to clear whole table
        String msg = getString(R.string.are_you_sure_you_want_to_delete_all_data_in_the_table);
        IconMessageDialog dialog = new IconMessageDialog();
        dialog.init(context, this, getString(R.string.MESSAGE), msg, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int id) {
                if (id == IconMessageDialog.resultOk) {
                    // Clearing keeps the same list object, so the adapter still points at it.
                    samples.clear();
                    refreshUi();
                }
            }
        });

    }

    /**
     * pos is a row index, so ArrayList.remove(int) removes by position, not by value.
     */
    public void removeItem(int pos) {
        samples.remove(pos);
        refreshUi();     //samples changed, refresh labels and listview.
    }

    // user confirm to remove the selected sample data
    public void confirmRemoveItem(final int pos) {
        // The confirmation names the row index and the current value, so the user sees what will
        // be removed. pos is captured for the dialog callback.
        MyComplex c = samples.get(pos);
        String msg = getString(R.string.ask_delete_item) + "\r\n\r\n";
        msg += getString(R.string.item) + " " + pos + " : " + c.toString();

        IconMessageDialog dialog = new IconMessageDialog();
        dialog.init(context, this, getString(R.string.MESSAGE), msg, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int id) {
                if (id == IconMessageDialog.resultOk) {
                    removeItem(pos);
                }
            }
        });

    }

    // Set one sample data
    public void setValueAt(int pos, double val) {
        MyComplex c = samples.get(pos);     //get original sample data
        // An edited value replaces the entry with a new real-only MyComplex instead of changing
        // the old object.
        MyComplex newc = new MyComplex(val, 0);
        samples.set(pos, newc);     //set new data to sample
        refreshUi();
    }

    // edit the selected data
    public void editItem(final int pos) {
        MyComplex c = samples.get(pos);
        DoubleInputDialog dialog = new DoubleInputDialog();
        // The dialog is prefilled with the current real part.
        dialog.init(context, this, getString(R.string.edit) + " x(" + pos + ")", c.getReal());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int id) {
                if (id == DoubleInputDialog.resultOk) {
                    double x = dialog.parseValue();
                    setValueAt(pos, x);
                }
            }
        });
    }

    public void editSampleRate() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, getString(R.string.sampling_frequency) + " / Hz", sampleRate);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int id) {
                if (id == IntInputDialog.okCode) {
                    int fs = dialog.parseValue();
                    setSampleRate(fs);
                }
            }
        });
    }

    public void openWindowSpinner() {
        windowSpinner.performClick();
    }

    public void loadDefaultSamples() {
        samples.add(new MyComplex(1, 0));
        samples.add(new MyComplex(0.707, 0));
        samples.add(new MyComplex(0.5, 0));
        samples.add(new MyComplex(0.3, 0));
        samples.add(new MyComplex(0.2, 0));
        samples.add(new MyComplex(0.1, 0));
    }

    public void setSampleRate(int fs) {
        // A zero or negative rate is rejected with a message and the old rate stays in place.
        // Because of this, the resolution division in refreshUi never uses a zero rate.
        if (fs <= 0) {
            DialogHelper.showMessageDialog(context, (getString(R.string.MESSAGE)), getString(R.string.invalid_sampling_frequency));
            return;
        }
        sampleRate = fs;
        refreshUi();
    }

    public void refreshUi() {
        // update the whole view when there are some changes.
        String s = getString(R.string.number_of_samples) + " = " + samples.size();
        sampleCountView.setText(s);

        // Resolution is fs / N. The default 16000 Hz over the six default samples gives 2666.7 Hz.
        // With an empty table the double division gives Infinity, and the label shows that.
        double freqPerSample = 1.0 * sampleRate / samples.size();
        String separator = ":";
        s = getString(R.string.resolution) + " =  " + separator + " " + String.format(Locale.getDefault(), "%.1f Hz", freqPerSample);
        resolutionView.setText(s);

        windowButton.setText(windowFunction.getName(context));
        sampleRateButton.setText(sampleRate + " Hz");
        // The adapter shares the samples list, so this call is what makes list edits appear.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view == dftButton) {
            startDft();
        }

        if (view == windowButton) {
            openWindowSpinner();
        }

        if (view == sampleRateButton) {
            editSampleRate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dft_table);

        // Below Android 7.0 the screen is locked to portrait.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();

        initViews();
        ActionBar ab = getSupportActionBar();
        ab.setTitle("DFT");
        ab.setSubtitle(getString(R.string.discrete_fourier_transform));

        numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMinimumFractionDigits(4);
        numberFormat.setMaximumFractionDigits(4);

        formatter = new ComplexFormat(numberFormat);

        samples = new ArrayList<>();

        // When the activity is launched with extras, the list under key input replaces the empty
        // one; otherwise six default values are loaded. The adapter is created after this, so it
        // wraps whichever list ends up in samples.
        Intent i = getIntent();
        Bundle b = i.getExtras();
        if (b != null) {
            samples = b.getParcelableArrayList("input");

        } else {
            loadDefaultSamples();
        }
        adapter = new ComplexAdapter(context, samples);
        listView.setAdapter(adapter);
        // A tap edits the row and a long press asks to delete it. Returning true from the
        // long-press handler consumes the event, so no tap follows it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editItem(i);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                confirmRemoveItem(i);
                return true;
            }
        });
        // Window index 1 is set on both the function and the spinner so they agree, and 16000 Hz
        // is the starting rate.
        windowFunction = new WindowFunction(1);
        windowSpinner.setSelection(1);
        sampleRate = 16000;
        refreshUi();

        // The handler is created on the main thread, so the messages from startDft are handled
        // there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == msgComputeDft) {
                    computeDft();
                }
            }
        };

        // The listener is attached after setSelection. Any later spinner choice reapplies the
        // window and refreshes the labels.
        windowSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                onWindowChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        refreshUi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_dft_table, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_add:
                showAddSampleDialog();
                return true;
            case R.id.menu_delall:
                confirmClearAll();
                return true;
            case R.id.menu_add_padding_zero:
                // add numbers of zero to the end of the samples to get next power of 2.
                addPaddingZeros();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
