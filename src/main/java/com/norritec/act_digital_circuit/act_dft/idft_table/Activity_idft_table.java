/*
 * Lets the user build a table of complex samples, edit or pad it, and then run an inverse DFT
 * whose result opens on a separate screen. The `samples` list is the shared state. The adapter
 * shows that same list object, and every add, edit, delete or pad changes it in place and then
 * calls `refreshView`. A calculation runs in three steps: `startCalculation` checks the input and
 * shows the progress bar, then posts a delayed message, and the handler calls `openResult`.
 * `openResult` computes the transform on the main thread and starts `Activity_idft_result` with
 * both the input and the output. Without a pro license the table is capped at 32 samples on add,
 * pad and calculate.
 */
package com.norritec.act_digital_circuit.act_dft.idft_table;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.norritec.act_digital_circuit.act_dft.common.MyComplex;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.dft.io.ComplexAdapter;
import dialog2.ComplexInputDialog;
import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.IconMessageDialog;
import dialog2.IntInputDialog;
import app.dsp.DftCalculator;
import org.apache.commons.math3.complex.ComplexFormat;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Activity_idft_table extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";

    /**
     * The code travels in `Message.arg1`, not in `what`, and the handler compares `arg1` against
     * it.
     */
    final int calcMessageWhat = 2000;
    ListView listView;
    ComplexAdapter adapter;
    NumberFormat numberFormat;
    ComplexFormat complexFormatter;
    /**
     * Created at the end of `onCreate`, so `startCalculation` depends on `onCreate` having
     * finished.
     */
    Handler handler = null;
    Button btnIdft;
    TextView sampleCountText;
    ProgressBar progressBar;
    /**
     * In `onCreate` this list may be replaced by the one passed in extras. The adapter is built
     * afterwards, so it always wraps the final list object.
     */
    ArrayList<MyComplex> samples;
    Myapp app;

    //--------------------------------------------------------------------------------------------------------UI Load/refresh

    /**
     * initialize views
     */
    public void initViews() {
        btnIdft = (Button) findViewById(R.id.btn_idft);
        btnIdft.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.lv);
        sampleCountText = (TextView) findViewById(R.id.tv_pt_cnt);

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // Stays hidden until a calculation starts, and `openResult` hides it again.
        progressBar.setVisibility(View.GONE);
    }


    //--------------------------------------------------------------------------------------------------------UI Update and load sample data

    /**
     * load predefined sample data
     */
    public void loadSampleData() {
        // Six built-in values, used only when the activity is started without extras.
        samples.add(new MyComplex(2.807, 0.000));
        samples.add(new MyComplex(0.753, -0.786));
        samples.add(new MyComplex(0.547, -0.266));
        samples.add(new MyComplex(0.593, 0.000));
        samples.add(new MyComplex(0.546, 0.266));
        samples.add(new MyComplex(0.754, 0.786));
    }

    /**
     * refresh text and list
     */
    public void refreshView() {
        String strTemp = getString(R.string.number_of_samples) + " : " + samples.size();
        sampleCountText.setText(strTemp);
        // The adapter holds the same list reference, so a notify is enough to redraw it after
        // in-place changes.
        adapter.notifyDataSetChanged();
    }

    //--------------------------------------------------------------------------------------------------------UI calc and result

    /**
     * start calculate
     */
    public void startCalculation() {
        // An empty table shows a message and computes nothing.
        if (samples.size() == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.no_data));
            return;
        }

        //pro version check
        if (LicenseCheck.isNotPro(app) && (samples.size() > 32)) {
            // Rejects more than 32 samples, while exactly 32 passes. Because `showAddDialog`
            // blocks at 32 and padding stops there, a non-pro table normally never exceeds this.
            String msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), msg);
            return;
        }

        // The bar is shown before the 10 ms delayed message, which lets the main looper update the
        // view before the synchronous transform occupies the thread.
        progressBar.setVisibility(View.VISIBLE);
        Message msg = new Message();
        msg.arg1 = calcMessageWhat;
        handler.sendMessageDelayed(msg, 10);

    }

    /**
     * open another activity for result
     */
    public void openResult() {
        ArrayList<MyComplex> output = null;
        // The transform runs synchronously on the handler's thread, which is the main thread, so
        // large tables block the UI until it finishes.
        DftCalculator dftCalculator = new DftCalculator(samples);
        output = dftCalculator.inverseTransform();

        progressBar.setVisibility(View.GONE);
        Bundle bundle_data = new Bundle();
        // The result screen must read the same keys: "input" for the samples and "complex_fft" for
        // the transformed values.
        bundle_data.putParcelableArrayList("input", samples);
        bundle_data.putSerializable("complex_fft", output);

        Intent intent = new Intent(context, Activity_idft_result.class);
        intent.putExtras(bundle_data);
        startActivity(intent);

    }


    //---------------------------------------------------------------------------------------------------------UI add

    public void showAddDialog() {
        // Uses >= rather than >, so with 32 rows already present the dialog never opens.
        if (LicenseCheck.isNotPro(app) && (samples.size() >= 32)) {
            String msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), msg);
            return;
        }


        final ComplexInputDialog complexDialog = new ComplexInputDialog();
        complexDialog.init(context, this, getString(R.string.add_a_new_number), 0.0, 0.0);
        complexDialog.show();
        complexDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                // Only an OK result adds a sample; a cancel leaves the list unchanged.
                if (result == DoubleInputDialog.resultOk) {
                    addSample(complexDialog.getRe(), complexDialog.getIm());
                }
            }
        });
    }

    /**
     * add sample
     */
    public void addSample(double re, double im) {
        MyComplex c = new MyComplex(re, im);
        samples.add(c);
        refreshView();
    }

    //---------------------------------------------------------------------------------------------------------UI padding

    public void showPaddingDialog() {
        int old_count = samples.size();
        int new_count = 2;
        // smallest power of two (at least 2) not below the current count
        while (new_count < old_count) {
            new_count *= 2;
        }
        // Example: 5 rows gives 2→4→8, so 3 rows are suggested. 8 rows suggest 0, and an empty
        // table suggests 2.
        int suggestedRows = new_count - old_count;
        String strTitle = getString(R.string.add_padding_zero_rows);
        final IntInputDialog intInputDialog = new IntInputDialog();
        intInputDialog.setup(context, this, strTitle, suggestedRows);
        intInputDialog.show();
        intInputDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == IntInputDialog.okCode) {
                    // The parsed count goes straight to `addPaddingRows`, which enforces the
                    // license cap itself.
                    addPaddingRows(intInputDialog.parseValue());
                }
            }
        });
    }

    /**
     * Add row of number 0 to data set
     */
    public void addPaddingRows(int cnt) {
        // Zero returns without a refresh. A negative count skips the loop but still refreshes.
        if (cnt == 0) return;
        for (int i = 0; i < cnt; i++) {
            // The cap is checked per row, so padding stops partway. Example: with 30 rows, asking
            // for 5 adds 2 zeros, shows the toast and exits the loop.
            if (LicenseCheck.isNotPro(app) && (samples.size() >= 32)) {
                String msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                break;
            }
            samples.add(new MyComplex(0.0, 0.0));
        }
        refreshView();
    }


    //--------------------------------------------------------------------------------------------------------UI delete


    /**
     * confirm delete all
     */
    public void confirmDeleteAll() {
        String strMsg = getString(R.string.are_you_sure_you_want_to_delete_all_data_in_the_table);

        final IconMessageDialog iconMessageDialog = new IconMessageDialog();
        iconMessageDialog.init(context, this, getString(R.string.MESSAGE), strMsg, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        iconMessageDialog.show();
        iconMessageDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == IconMessageDialog.resultOk) {
                    // Clearing in place keeps the adapter bound to the same list.
                    samples.clear();
                    refreshView();
                }
            }
        });
    }


    public void deleteSample(final int position) {
        Log.d(logTag, "delete_handler: " + position);
        // `remove(int)` shifts every later row down by one, so list indices change after a delete.
        samples.remove(position);
        refreshView();
    }

    public void confirmDeleteSample(final int position) {
        // The position captured here is the one later deleted. The message shows both the index
        // and the current value.
        MyComplex c = samples.get(position);
        String strMsg = getString(R.string.ask_delete_item) + "\r\n\r\n" + getString(R.string.item) + " " + position + " : " + c.toString();
        final IconMessageDialog iconMessageDialog = new IconMessageDialog();
        iconMessageDialog.init(context, this, getString(R.string.MESSAGE), strMsg, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        iconMessageDialog.show();
        iconMessageDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == IconMessageDialog.resultOk) {
                    deleteSample(position);
                }
            }
        });
    }


    //---------------------------------------------------------------------------------------------------------UI edit

    public void updateSample(int position, double re, double im) {
        MyComplex c = samples.get(position);
        // A new `MyComplex` is stored at the index, so the old object itself is never modified.
        c = new MyComplex(re, im);
        samples.set(position, c);
        refreshView();
    }

    /**
     * edit sample position and complex number
     */
    public void editSample(final int position) {
        MyComplex c = samples.get(position);
        final ComplexInputDialog complexDialog = new ComplexInputDialog();
        // The dialog is prefilled with the current real and imaginary parts and titled with the
        // index as X(n).
        complexDialog.init(context, this, getString(R.string.edit) + " X(" + position + ")", c.getReal(), c.getImaginary());
        complexDialog.show();
        complexDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == DoubleInputDialog.resultOk) {
                    updateSample(position, complexDialog.getRe(), complexDialog.getIm());
                }
            }
        });
    }


    //---------------------------------------------------------------------------------------------------------------- Event

    @Override
    public void onClick(View v) {
        if (v == btnIdft) {
            startCalculation();
        }
    }

    //---------------------------------------------------------------------------------------------------------------Activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idft_table);

        // Devices reporting a version below 7.0 are locked to portrait.
        if (DeviceUtil.getAndroidVersion(this) < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Kept because every license check needs the application object.
        app = (Myapp) getApplication();

        initViews();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("IDFT");
        actionBar.setSubtitle(getString(R.string.inverse_discrete_fourier_transform));



        // Uses the default locale with exactly four decimal places; `ComplexFormat` wraps this
        // format.
        numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMinimumFractionDigits(4);
        numberFormat.setMaximumFractionDigits(4);
        complexFormatter = new ComplexFormat(numberFormat);

        samples = new ArrayList<>();
        // When extras are present, the list comes from the "input" key instead of the built-in
        // data.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            samples = bd.getParcelableArrayList("input");
        } else {
            loadSampleData();
        }
        adapter = new ComplexAdapter(context, samples);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                // A tap edits a row. A long press asks to delete it and returns true to consume
                // the event, so the tap handler does not also fire.
                editSample(position);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                confirmDeleteSample(position);
                return true;
            }
        });
        refreshView();

        // A `Handler` built without a `Looper` binds to the current thread's looper, which is the
        // main thread here, so `openResult` runs on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == calcMessageWhat) {
                    openResult();
                }
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_idft_table, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Add, pad and delete-all are handled here and return true; any other item falls through
        // to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_add:
                showAddDialog();
                break;
            case R.id.menu_add_padding_zero:
                showPaddingDialog();
                break;
            case R.id.menu_delall:
                confirmDeleteAll();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
