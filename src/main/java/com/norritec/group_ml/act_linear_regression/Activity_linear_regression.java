/*
 * Runs the linear-regression screen: a table of (x, y) points, a scatter chart with its fitted
 * line, and readouts of R² and a prediction for a chosen x. Every edit path (add, edit, delete,
 * clear, CSV import) changes dataList, refreshes the adapter, then calls recalculate, which builds
 * a new RegressionModel, redraws the chart and refreshes the readouts. CSV import is a chain of
 * steps: the menu opens a document picker, onActivityResult stores the picked Uri and sets
 * pendingState, and onResume asks for the separator. CyleToTask then copies the file to csvPath
 * and posts to MessageHandler, and onCsvCopyFinish parses the copy into a new dataList.
 */
package com.norritec.group_ml.act_linear_regression;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.LinePropery;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.UriHelper;
import app.importdata.CsvSeparatorDialog;
import app.importdata.CsvSeparatorSetting;
import app.importdata.RegressionAdapter;
import app.importdata.XyInputDialog;
import app.chart.CombinedChartBinder;
import app.ml.DoubleInputDialog;
import cyleto.CyleToTask;
import dialog2.DialogListener;
import dialog2.IconMessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Dialog callbacks, list listeners and the copy handler all run on the UI thread and share the
 * fields below, so each mutation of dataList is followed by a refresh of the adapter and the
 * model.
 */
public class Activity_linear_regression extends MyLangCompat implements View.OnClickListener {
    TextView tvPredict, tvR2;
    Button btnPredict, btnLinearRegression, btnClear, btnAdd;
    Context context = this;
    ListView listView;
    RegressionAdapter adapter;
    ProgressBar progressBar;
    /**
     * The adapter holds this same list for add, edit, delete and clear; after a CSV import the
     * list object is replaced and passed to the adapter again.
     */
    ArrayList<DataPoint> dataList;
    /**
     * Replaced by recalculate on every change while data exists; it works on its own sorted copy
     * of the points, so the table order is left alone.
     */
    RegressionModel model;
    final int requestOpenCsv = 1000;
    Uri csvUri;
    Myapp app;
    MessageHandler handler;
    /**
     * Set to stateReady by onActivityResult and consumed in onResume, which runs after the picker
     * result is delivered.
     */
    int pendingState;
    final int stateNone = 0;
    final int stateReady = 1;
    /**
     * Local copy of the picked CSV under app.getSharePath(); written by CyleToTask and read back
     * by onCsvCopyFinish.
     */
    String csvPath = "";
    CsvSeparatorSetting csvHelper;
    /**
     * inputX is kept between predictions so the input dialog opens with the last value, and
     * updateReadings recomputes predictedY from it after each data change.
     */
    double inputX = 0.0, predictedY = 0.0;

    public void initViews() {
        tvPredict = findViewById(R.id.tv_predict);
        tvR2 = findViewById(R.id.tv_r2);
        btnPredict = findViewById(R.id.btn_predict);
        btnPredict.setOnClickListener(this);
        btnLinearRegression = findViewById(R.id.btn_linear_regression);
        btnLinearRegression.setOnClickListener(this);
        btnAdd = findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
        btnClear = findViewById(R.id.btn_clear);
        btnClear.setOnClickListener(this);

        listView = findViewById(R.id.lv);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        // Hidden because every data change already refits through recalculate; the click branch
        // stays in onClick.
        btnLinearRegression.setVisibility(View.GONE);
    }

    public void addData(double x, double y) {
        DataPoint dp = new DataPoint(x, y);
        dataList.add(dp);
        adapter.notifyDataSetChanged();
        // Scrolls the list to the newly appended last row.
        listView.setSelection(adapter.getCount() - 1);
        recalculate();
        updateReadings();
    }

    public void confirmDelete(int pos) {
        DataPoint dp = dataList.get(pos);
        String msg = getString(R.string.ask_delete_item) + "\r\n\r\n";
        // The row number shown is 1-based (pos 0 reads as "1"), while pos itself stays 0-based for
        // deleteItem.
        msg += (pos + 1) + " x=" + dp.formatX() + " y=" + dp.formatY();
        IconMessageDialog dlg = new IconMessageDialog();
        dlg.init(context, this, getString(R.string.MESSAGE), msg, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String reqstr, int wParam) {
                if (wParam == IconMessageDialog.resultOk) {
                    deleteItem(pos);
                }
            }
        });
    }

    /**
     * Reached only through MessageHandler after the CSV copy task posts its result; msg.arg1
     * carries the task status.
     */
    public void onCsvCopyFinish(Message msg) {
        Log.d("EECAL", "async_copy_csv_finish: ");
        if (msg.arg1 == CyleToTask.STATUS_FAILURE) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_load_csv));
            return;
        }

        // Parsed with csvHelper; if the file cannot be read, an empty list comes back and the
        // table and chart are cleared.
        dataList = DataPoint.loadFromFile(csvPath, csvHelper);
        adapter.setItems(dataList);
        adapter.notifyDataSetChanged();
        recalculate();
        updateReadings();
    }

    public void clearAll() {
        dataList.clear();
        adapter.notifyDataSetChanged();
        recalculate();
        updateReadings();
    }

    public void deleteItem(int pos) {
        dataList.remove(pos);
        adapter.notifyDataSetChanged();
        recalculate();
        updateReadings();
    }


    /**
     * Changes the existing DataPoint in place, so the adapter's row shows the new values after
     * notifyDataSetChanged.
     */
    public void updateItem(int pos, double x, double y) {
        DataPoint dp = dataList.get(pos);
        dp.x = x;
        dp.y = y;
        dataList.set(pos, dp);
        adapter.notifyDataSetChanged();
        recalculate();
        updateReadings();
    }

    public void importCsv() {
        CsvSeparatorDialog dialog = new CsvSeparatorDialog();
        dialog.init(context, this, getString(R.string.import_csv), csvHelper);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String reqstr, int wParam) {
                // Only OK starts the copy; cancelling leaves csvUri set but loads nothing.
                if (wParam == CsvSeparatorDialog.okCode) {
                    loadCsvFile(dialog.getSeparatorSetting());
                }
            }
        });
    }

    public void editItem(int pos) {
        DataPoint dp = dataList.get(pos);
        XyInputDialog dialog = new XyInputDialog();
        dialog.init(context, this, getString(R.string.edit), dp.x, dp.y);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String reqstr, int wParam) {
                if (wParam == XyInputDialog.okCode) {
                    updateItem(pos, dialog.getXValue(), dialog.getYValue());
                }
            }
        });
    }

    /**
     * Requires csvUri from a prior pick; without one, nothing happens.
     */
    public void loadCsvFile(CsvSeparatorSetting setting) {
        if (csvUri == null) return;

        String filename = UriHelper.getFileName(context, csvUri);
        String csvname = filename;
        // Forces a .csv suffix, e.g. a picked name "data" is stored as "data.csv", while
        // "data.csv" stays unchanged.
        if (!csvname.endsWith(".csv")) csvname += ".csv";
        csvPath = (app.getSharePath() + "/" + csvname);

        // The task gets the handler so that its completion message comes back to onCsvCopyFinish
        // on this activity.
        CyleToTask cyleToTask = new CyleToTask(context, this, progressBar, handler, csvUri, csvPath);
        cyleToTask.execute("");
    }

    public void showAddDialog() {
        XyInputDialog dialog = new XyInputDialog();
        dialog.init(context, this, getString(R.string.add), 0.0, 0.0);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String reqstr, int wParam) {
                if (wParam == XyInputDialog.okCode) {
                    addData(dialog.getXValue(), dialog.getYValue());
                }
            }
        });
    }

    /**
     * With points, a new model is fitted from them; with none, the current model is emptied so the
     * chart draws nothing. Either way the chart and readouts are refreshed.
     */
    public void recalculate() {
        if (dataList.size() != 0) {
            model = new RegressionModel(dataList);
            model.calculate();
        } else {
            model.clear();
        }
        drawChart(model);
        updateReadings();
    }


    /**
     * Builds two series: every sorted point as a dot and the fit as a line through xRange/yRange.
     * After model.clear() both arrays are empty, so both series are empty.
     */
    public void drawChart(RegressionModel model) {
        //covert raw data type
        ArrayList<Entry> point1 = new ArrayList<Entry>();
        for (int i = 0; i < model.points.size(); i++) {
            point1.add(new Entry((float) model.points.get(i).x, (float) model.points.get(i).y));
        }
        //covert curve data type
        ArrayList<Entry> curve1 = new ArrayList<Entry>();
        for (int i = 0; i < model.xRange.length; i++) {
            Entry ent = new Entry((float) model.xRange[i], (float) model.yRange[i]);
            curve1.add(ent);
        }

        //line properties
        LinePropery lp1 = new LinePropery();
        lp1.title = getString(R.string.linear_regression);
        lp1.showLegend = false;
        lp1.showPoints = true;
        lp1.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        // The raw data is shown as markers only, with no connecting line.
        lp1.drawLine = false;
        lp1.selectable = false;
        lp1.xLabel = "X";
        lp1.yLabel = "Y";
        lp1.selectable = false;
        lp1.xAxis = new Aaxis_Prop("X", "", 0);
        lp1.yAxis = new Aaxis_Prop("Y", "", 1);
        lp1.xDecimals = 0;

        lp1.label = getString(R.string.raw_data);
        CombinedChart chart = findViewById(R.id.combineChart);
        TextView tvChartTitle = findViewById(R.id.tv_chart_title);
        TextView tvYUnit = findViewById(R.id.tv_y_unit);
        TextView tvXUnit = findViewById(R.id.tv_x_unit);
        LinearLayout llchart = findViewById(R.id.ll_chart);
        LinearLayout llChartAll = findViewById(R.id.ll_chart_all);
        LinearLayout llReading = findViewById(R.id.ll_reading);
        TextView tvReadingX = findViewById(R.id.tv_reading_x);
        TextView tvReadingY = findViewById(R.id.tv_reading_y);
        CombinedChartBinder combinedChartBinder = new CombinedChartBinder(chart, tvChartTitle, tvYUnit, tvXUnit, llchart, llChartAll, llReading, tvReadingX, tvReadingY);
        // The binder receives the chart, its title and unit labels, and the reading views;
        // drawCombined renders the points with lp1 and the regression line from curve1.
        combinedChartBinder.drawCombined(context, this, point1, lp1, curve1);
    }

    public void confirmClear() {
        String s = getString(R.string.are_you_sure_you_want_to_delete_all_data_in_the_table) + "\r\n\r\n";

        final IconMessageDialog dialog = new IconMessageDialog();
        dialog.init(context, this, getString(R.string.MESSAGE), s, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String reqstr, int wParam) {
                if (wParam == IconMessageDialog.resultOk) {
                    clearAll();
                }
            }
        });
    }

    public void showPredictDialog() {
        // With no data there is no fitted model, so the dialog is not shown.
        if (dataList.size() == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.no_data));
            return;
        }

        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(context, this, getString(R.string.input_x), inputX);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String reqstr, int wParam) {
                if (wParam == DoubleInputDialog.okCode) {
                    setPredictX(dialog.getValue());
                }
            }
        });
    }

    public void openFilePicker() {
        // Import is refused for non-pro builds before any picker opens.
        if (LicenseCheck.isNotPro(app)) {
            DialogHelper.showMessageDialog(context, this.getString(R.string.MESSAGE), this.getString(R.string.lite_limitation));
            return;
        }

        // Above KitKat, ACTION_OPEN_DOCUMENT is used so the Uri permission can be persisted in
        // onActivityResult; KitKat and older use ACTION_GET_CONTENT.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("text/csv");
            startActivityForResult(intent, requestOpenCsv);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("text/csv");
            startActivityForResult(intent, requestOpenCsv);
        }
    }

    /**
     * estimate and predict compute the same slope * x + intercept, so this value matches what
     * updateReadings will recompute.
     */
    public void setPredictX(double x) {
        inputX = x;
        predictedY = model.estimate(inputX);
        updateReadings();
    }

    @SuppressLint("SetTextI18n")
    public void updateReadings() {
        // Placeholders for an empty table; otherwise predictedY is recomputed from the current
        // model so the readout follows every edit.
        if (dataList.size() == 0) {
            tvR2.setText(getString(R.string.linear_regression) + " R2:---");
            tvPredict.setText(getString(R.string.prediction) + " x=--- y=---");
        } else {
            predictedY = model.predict(inputX);
            tvR2.setText(getString(R.string.linear_regression) + " R2=" + model.getR2String());
            tvPredict.setText(getString(R.string.prediction) + " " + String.format(Locale.getDefault(), "X=%.3f  Y=%.3f", inputX, predictedY));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != requestOpenCsv) return;
        if (resultCode != Activity.RESULT_OK) return;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // Only the read/write grant bits of the result flags are kept, because
            // takePersistableUriPermission accepts only those.
            final int takeFlags = data.getFlags()
                    & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
        }
        Log.d("EECAL", "onActivityResult: uri=" + data.getData().toString());
        // The import is not started here but deferred to onResume through pendingState.
        csvUri = data.getData();
        pendingState = stateReady;
    }

    @Override
    public void onClick(View view) {
        if (view == btnPredict) {
            showPredictDialog();
        }

        // Reachable only if the hidden button is shown again.
        if (view == btnLinearRegression) {
            recalculate();
        }

        if (view == btnAdd) {
            showAddDialog();
        }

        if (view == btnClear) {
            confirmClear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linear_regression);
        app = (Myapp) getApplication();
        initViews();
        setTitle(getString(R.string.linear_regression));

        // Starts with the first 12 built-in sample pairs so the chart has data on first launch.
        dataList = DataPoint.sampleData(12);

        adapter = new RegressionAdapter(context, this, dataList);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editItem(i);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                confirmDelete(i);
                return true;
            }
        });
        csvHelper = new CsvSeparatorSetting();

        // The model must exist before any prediction or empty-table path touches it, so the
        // initial fit runs here.
        recalculate();
        updateReadings();
        pendingState = stateNone;
        // The handler is created before any import can start, since loadCsvFile passes it to the
        // copy task.
        handler = new MessageHandler(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_linear_regression, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_import_csv) {
            openFilePicker();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A CSV file was picked: ask for the separator, then import it
        if (pendingState == stateReady) {
            // Reset before importing so a later resume does not open the separator dialog again
            // for the same file.
            pendingState = stateNone;
            if (csvUri != null) {
                importCsv();
            }
        }
    }

    /**
     * Static, with a weak reference, so a pending copy message does not keep a finished activity
     * alive; the no-argument Handler constructor binds to the creating thread's looper, here the
     * UI thread.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<Activity_linear_regression> activityRef;

        public MessageHandler(Activity_linear_regression activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity_linear_regression activity = activityRef.get();
            // Drops the message if the activity has already been collected.
            if (msg == null || activity == null) return;
            activity.onCsvCopyFinish(msg);
        }

    }

}
