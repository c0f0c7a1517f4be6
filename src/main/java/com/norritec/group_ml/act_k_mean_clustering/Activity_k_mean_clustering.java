/*
 * Runs k-means on a dataset chosen from a spinner and shows a scatter chart of the first two
 * features with centroids, plus a text summary that can be saved to a file. The methods share the
 * chosen dataset, the cluster count in KMeanSetting, the last result text res and the prediction
 * state in predictData and bPredictDone; each clustering, prediction or count change makes a fresh
 * KMeans fit and redraws the chart. Prediction inputs come back from a separate activity through
 * onActivityResult, and saving goes through a create-document picker before writeResultFile runs.
 * An inertia run fits 1 to 11 clusters and opens the values in a separate chart activity.
 */
package com.norritec.group_ml.act_k_mean_clustering;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.Activity_chart_line_common_linear;
import com.norritec.common_chart.LinePropery;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;
import com.norritec.group_ml.act_predict_nn.Activity_predict_nn;
import com.norritec.group_ml.act_predict_nn.PredictData;
import com.norritec.group_ml.act_viewer.Activity_dataset_viewer;

import app.chart.ScatterChartBinder;
import dataset.DatasetFactory;
import kmeans.KMeans;
import kmeans.KMeanSetting;
import knn.KnnSettingDialog;
import app.ml.DataPoint;
import app.ml.DataPointUtils;
import app.ml.Dataset;
import app.ml.MatrixUtils;
import app.ml.Range;
import app.util.DialogHelper;

import dialog2.DialogListener;
import dialog2.MessageDialog;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Activity_k_mean_clustering extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final int requestSave = 1000; // requestCode for textfile save
    final int requestPredict = 1001; // requestCode for predict1 activity

    Spinner datasetSpinner; // dataset selection spinner
    TextView tvSetting, tvInstance; // setting, instance text
    Button btnDatasetViewer; // button navigate to viewer
    Button btnSetting; // button navigate to setting activity
    Button btnPredict; // button open predict1 activity
    ImageButton btnChart; // button show chart
    ProgressBar progressBar; // progress bar
    Button btnClustering; // start clustering
    Button btnInertia; // start inertia

    boolean suppressSave; // suppress the result dialog on the first run
    String res; // result text
    Dataset dataset;
    KMeanSetting k_mean_setting; // k-means setting (no. of clusters)
    /**
     * Set only by showPrediction and cleared by a new cluster count or dataset; while true, the
     * predicted point joins the chart ranges and series, moves the centroid color slot up by one
     * and adds the prediction part of the legend.
     */
    boolean bPredictDone;
    /**
     * Created on each spinner selection with the dataset's feature and target counts and its means
     * as inputs, then replaced by the object returned from the predict activity.
     */
    PredictData predictData;

    // build result text
    private String getString_result(double[][] centroids, int cluster_num, String[] centroid_names, double inertia) {
        // The text is the count line, the inertia line, a blank line and the labeled centroid
        // matrix, each ending in CRLF; e.g. 3 clusters give "<label>=3", "<label>=<inertia>", an
        // empty line, then the matrix. This is the text writeResultFile saves.
        String str_res = "";
        String str_cluster_num = getString(R.string.no_of_cluster) + "=" + cluster_num + "\r\n";
        String str_inertia = getString(R.string.inertia) + "=" + inertia + "\r\n";
        String str_matrix = MatrixUtils.formatLabeledMatrix(centroids, centroid_names) + "\r\n";
        str_res = str_cluster_num + str_inertia + "\r\n" + str_matrix;
        return str_res;
    }

    public void initViews() {
        datasetSpinner = findViewById(R.id.spinner_dataset);
        tvSetting = findViewById(R.id.tv_setting);
        tvInstance = findViewById(R.id.tv_instance);
        progressBar = findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);

        btnDatasetViewer = findViewById(R.id.btn_dataset_viewer);
        btnDatasetViewer.setOnClickListener(this);
        btnSetting = findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(this);
        btnChart = findViewById(R.id.btn_chart);
        btnChart.setOnClickListener(this);
        btnPredict = findViewById(R.id.btn_predict1);
        btnPredict.setOnClickListener(this);
        btnClustering = findViewById(R.id.btn_clustering);
        btnClustering.setOnClickListener(this);
        btnInertia = findViewById(R.id.btn_inertia);
        btnInertia.setOnClickListener(this);


        LinearLayout ll = findViewById(R.id.ll_chart_old);
        ll.setVisibility(View.GONE);
    }

    // Open saveas dialog
    public void launchSaveDialog() {
        // The picker proposes k-means.txt; its answer returns to onActivityResult under
        // requestSave, which then writes res to the chosen document.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/*");
        intent.putExtra(Intent.EXTRA_TITLE, "k-means.txt");
        startActivityForResult(intent, requestSave);
    }

    // show predction res
    public void showPrediction() {
        // Rebuilds the dataset from the current spinner position, replacing the field, and fits a
        // new KMeans with the current count before predicting; a null dataset ends the call with
        // nothing shown.
        int no_of_clusters = k_mean_setting.getClusterCount();
        int spinner_pos = datasetSpinner.getSelectedItemPosition();
        dataset = new DatasetFactory().create(spinner_pos);
        if (dataset == null) {
            return;
        }

        double[] x = predictData.getInputs();
        KMeans kmeans = new KMeans();
        kmeans.fit(dataset, no_of_clusters);
        int cluster = kmeans.predict(x);
        predictData.setPredictedClass(cluster);
        String str_input = getString(R.string.input) + " : " + MatrixUtils.formatRowDecimal3(x) + "\r\n\r\n";
        // The cluster index is shown plus one, so index 0 reads as cluster 1; the labels compared
        // in drawClusterChart start at 0.
        String str_cluster = getString(R.string.cluster) + " : " + (cluster + 1) + "\r\n\r\n";
        DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), str_input + str_cluster);

        // Set before drawClusterChart so the predicted point and its legend part are drawn.
        bPredictDone = true;
        drawClusterChart(kmeans);
    }

    // run clustering algorithem
    public void runClustering() {
        // Fits on the current dataset field and keeps the summary in res, so a later save writes
        // the latest run.
        int no_of_clusters = k_mean_setting.getClusterCount();

        KMeans kmeans = new KMeans();
        kmeans.fit(dataset, no_of_clusters);
        double[][] centroids = kmeans.getCentroids();
        double inertia = kmeans.getInertia();
        String[] centroid_names = new String[no_of_clusters];
        for (int i = 0; i < centroid_names.length; i++) {
            centroid_names[i] = getString(R.string.centroid);
        }

        // result text
        String str_res = getString_result(centroids, no_of_clusters, centroid_names, inertia);
        res = str_res;


        drawClusterChart(kmeans);

        // onCreate sets suppressSave before its automatic first run, so only that run skips the
        // dialog; the flag is cleared here and later runs show it.
        if (suppressSave) {
            suppressSave = false;
        } else {
            // MessageDialog
            MessageDialog dialog = new MessageDialog();
            dialog.setup(context, this,
                    getString(R.string.MESSAGE), str_res,
                    getString(R.string.OK),
                    getString(R.string.CANCEL),
                    getString(R.string.SAVE));
            dialog.show();
            dialog.setListener(new DialogListener() {
                @Override
                public void onResult(String str, int res) {
                    // Only the neutral Save button acts here; OK and Cancel trigger nothing in
                    // this listener.
                    if (res == MessageDialog.neutralCode) { //save button
                        launchSaveDialog();
                    }
                }
            });
        }
    }

    // fit k-means for 1~11 clusters, get the inertia, show it in the chart
    public void runInertiaAnalysis() {
        double[] d_y = new double[11]; // 1~11 clusters
        // Each count gets its own fresh fit; d_y[k - 1] holds the inertia for k clusters, e.g.
        // d_y[0] is k = 1 and d_y[10] is k = 11.
        for (int i = 1; i <= 11; i++) {
            KMeans kmeans = new KMeans();
            kmeans.fit(dataset, i);
            d_y[i - 1] = kmeans.getInertia();
        }
        showInertiaChart(d_y);
    }

    /**
     * Passes the spinner position, the dataset's display name, the current predictData and a
     * dataset_type of 4; the edited inputs come back to onActivityResult under requestPredict.
     */
    public void openPredict() {
        int pos = datasetSpinner.getSelectedItemPosition();
        String[] arrDataset = getResources().getStringArray(R.array.K_MEAN_CLUSTERING_ARRAY);

        Bundle b = new Bundle();
        b.putInt("spinner_pos", pos);
        b.putString("dataset_name", arrDataset[pos]);
        b.putParcelable("predictData", predictData);
        b.putInt("dataset_type", 4);
        Intent it = new Intent(context, Activity_predict_nn.class);
        it.putExtras(b);
        startActivityForResult(it, requestPredict);
    }


    // Show input of setting, update setting
    public void chooseClusterCount() {
        // The dialog receives the dataset's row count along with the current cluster count.
        int rowCount = dataset.getRowCount();
        // The dialog gets the title, the current count, the dataset's row count and 1; on OK the
        // chosen value goes through setClusterCount, which can still reject it.
        KnnSettingDialog dialog = new KnnSettingDialog();
        int no_of_cluster = k_mean_setting.getClusterCount();

        dialog.setup(context, this,
                getString(R.string.no_of_cluster), no_of_cluster, rowCount, 1);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String str, int res) {
                if (res == KnnSettingDialog.OK_CODE) {
                    int value = dialog.getSelectedK();
                    setClusterCount(value);
                }
            }
        });
    }

    // put cluster , predict data points in the chart
    public void drawClusterChart(KMeans kmeans) {
        // The same value colors the centroid text in showLegend, so chart and legend match.
        final int centroid_dot_color = 0x80808080;
        int no_of_cluster = k_mean_setting.getClusterCount();
        int color_offset = 1; // jump prediction color in the colorlist

        int[] labels = kmeans.getLabels();
        ArrayList<DataPoint> dp = DataPointUtils.toDataPointsWithClusters(dataset.getFeatures(), dataset.getTargets(), labels);
        // Points are ordered by their first feature, low to high, before being split into series.
        Collections.sort(dp, new Comparator<DataPoint>() {

            @Override
            public int compare(DataPoint a, DataPoint b) { // from low to high
                return a.getXValues()[0] > b.getXValues()[0] ? 1 : a.getXValues()[0] == b.getXValues()[0] ? 0 : -1;
            }
        });
        // Ranges come from features 0 and 1, so only the first two features are plotted and the
        // dataset needs at least two.
        Range xRange = DataPointUtils.computeRange(dp, 0);
        Range yRange = DataPointUtils.computeRange(dp, 1);

        // The predicted point is folded into both ranges so it stays inside the plot, before both
        // ranges are widened by 1.20.
        if (bPredictDone) {
            xRange.include(predictData.getInput(0));
            yRange.include(predictData.getInput(1));
            color_offset = 1;
        } else {
            color_offset = 0;
        }
        xRange.expand(1.20);
        yRange.expand(1.20);

        ArrayList<ArrayList<com.github.mikephil.charting.data.Entry>> res = new ArrayList<>();
        // Color slots follow the order series are added to res: clusters 0 to k-1, then the
        // prediction if any, then centroids. With 3 clusters and a prediction there are 5 slots
        // (0-2 clusters, 3 prediction, 4 centroids); without one there are 4 and centroids take
        // slot 3.
        int[] colors = new int[no_of_cluster + 1 + color_offset]; // 1 additional for centroid
        for (int i = 0; i < no_of_cluster; i++) {
            ArrayList<com.github.mikephil.charting.data.Entry> entries = new ArrayList<>();
            // Each pass scans every point and keeps those labeled i, plotting their first two
            // features.
            for (int j = 0; j < dp.size(); j++) {
                DataPoint ept = dp.get(j);
                if (ept.getCluster() == i) {
                    entries.add(new Entry((float) ept.getXValues()[0], (float) ept.getXValues()[1]));
                }
            }
            colors[i] = DataPointUtils.getColor(context, i);
            res.add(entries);
        }

        if (bPredictDone) {
            ArrayList<com.github.mikephil.charting.data.Entry> entries = new ArrayList<>();
            entries.add(new Entry((float) predictData.getInput(0), (float) predictData.getInput(1)));
            // The prediction takes its predicted cluster's color, so it matches that cluster's
            // points.
            colors[no_of_cluster] = DataPointUtils.getColor(context, predictData.getPredictedClass());
            res.add(entries);
        }

        // centroid to chart
        double[][] centriods = kmeans.getCentroids();
        ArrayList<com.github.mikephil.charting.data.Entry> entriesCentroid = new ArrayList<>();
        for (int i = 0; i < no_of_cluster; i++) {
            // Only the first two coordinates of each centroid are plotted, matching the point
            // axes.
            entriesCentroid.add(new Entry((float) centriods[i][0], (float) centriods[i][1]));
        }
        colors[no_of_cluster + color_offset] = centroid_dot_color;
        res.add(entriesCentroid);


        LinePropery lp = new LinePropery();
        lp.title = "";
        lp.showLegend = false;
        lp.showPoints = true;
        lp.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lp.drawLine = false;
        lp.selectable = false;
        lp.xLabel = "";
        lp.yLabel = "";
        lp.selectable = false;
        lp.xAxis = new Aaxis_Prop("", "", 0);
        lp.yAxis = new Aaxis_Prop("", "", 1);
        lp.xDecimals = 0;

        CombinedChart combined_chart = findViewById(R.id.combineChart);
        TextView tvChartTitle = findViewById(R.id.tv_chart_title);
        TextView tvYUnit = findViewById(R.id.tv_y_unit);
        TextView tvXUnit = findViewById(R.id.tv_x_unit);
        LinearLayout llChart = findViewById(R.id.ll_chart);
        LinearLayout llChartAll = findViewById(R.id.ll_chart_all);
        LinearLayout llReading = findViewById(R.id.ll_reading);
        TextView tvReadingX = findViewById(R.id.tv_reading_x);
        TextView tvReadingY = findViewById(R.id.tv_reading_y);
        // draw scatter chart
        ScatterChartBinder binder = new ScatterChartBinder(
                combined_chart,
                tvChartTitle,
                tvYUnit,
                tvXUnit,
                llChart,
                llChartAll,
                llReading,
                tvReadingX,
                tvReadingY
        );
        // res, colors and the ranges must stay aligned as built above; the legend is rebuilt after
        // each draw.
        binder.drawScatter(context, this, res, lp, colors, xRange, yRange, true, bPredictDone);
        showLegend(colors, no_of_cluster);
    }

    // update kmean setting
    // start clustering
    public void setClusterCount(int val) {
        // Counts above 9 are refused with a message and leave the setting unchanged; e.g. 10 is
        // rejected while 9 is stored.
        final int max_return = 10;
        if (val > (max_return - 1)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.max_kmean_value));
            return;
        }
        k_mean_setting.setClusterCount(val);
        // A new count drops the old prediction, then the header and clustering are refreshed;
        // suppressSave is already cleared by the first run in onCreate, so the result dialog
        // appears.
        bPredictDone = false;
        updateSettingText();
        runClustering();
    }

    // update head setting text
    public void updateSettingText() {
        // Header text comes from KMeanSetting.describe and the row count of the current dataset,
        // so this is called again whenever either changes.
        tvSetting.setText(k_mean_setting.describe(context));
        // The instance line shows dataset.getRowCount().
        int instanceCount = dataset.getRowCount();
        tvInstance.setText(getString(R.string.no_of_instance) + " : " + instanceCount);

    }

    // Show the legend with 2 parts, 1 for centroid, the other for prediction
    // need to set color for each part of the string
    public void showLegend(int[] colors, int no_of_clusters) {
        // Each part is its own SpannableString with one ForegroundColorSpan over its whole length,
        // so the builder keeps a color per part; the prediction part uses its cluster's color,
        // like its chart point.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // centroid
        String str_centroid = getString(R.string.centroid) + " X   ";
        SpannableString ss_centroid = new SpannableString(str_centroid);
        int color = 0x80808080;
        ss_centroid.setSpan(new ForegroundColorSpan(color), 0, ss_centroid.length(), 0);
        ssb.append(ss_centroid);

        // prediction
        if (bPredictDone) {
            String str_predict = getString(R.string.prediction) + " △  ";
            SpannableString ss_predict = new SpannableString(str_predict);
            int color_predict = DataPointUtils.getColor(context, predictData.getPredictedClass());
            ss_predict.setSpan(new ForegroundColorSpan(color_predict), 0, ss_predict.length(), 0);
            ssb.append(ss_predict);
        }

        TextView tvLegend = findViewById(R.id.tv_legend);
        tvLegend.setText(ssb, TextView.BufferType.SPANNABLE);
    }


    // Write text result to file
    public void writeResultFile(Uri uri) {
        Log.d("EECAL", "write_k-means_textfile: ");
        // Nothing is written without a target document or before any clustering result exists.
        if (uri == null) return;
        if (res == null) return;
        int bSuccess = 1;
        // openOutputStream sits inside this try so its failure is reported like a write failure;
        // try-with-resources closes the writer and the stream it wraps.
        try {
            // save result in text file
            OutputStream outputStream = getContentResolver().openOutputStream(uri);
            try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(outputStream))) {
                bw.write(res);
                bw.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            bSuccess = 0;
        }

        if (bSuccess != 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.file_saved));
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_saving_file));
        }
    }

    // show inertia chart
    public void showInertiaChart(double[] y) {

        // x is i + 1 so each point sits at its cluster count, e.g. y[0] is drawn at x = 1.
        final ArrayList<com.github.mikephil.charting.data.Entry> entries = new ArrayList<>();
        for (int i = 0; i < y.length; i++) {
            com.github.mikephil.charting.data.Entry e = new Entry(i + 1, (float) y[i]);
            entries.add(e);
        }
        LinePropery lp = new LinePropery();
        lp.title = "";
        lp.showLegend = false;
        lp.showPoints = true;
        lp.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lp.drawLine = false;
        lp.selectable = false;
        lp.xLabel = getString(R.string.no_of_cluster);
        lp.yLabel = getString(R.string.inertia);
        lp.selectable = false;
        lp.xAxis = new Aaxis_Prop("", "", 0);
        lp.yAxis = new Aaxis_Prop("", "", 1);
        lp.xDecimals = 0;
        lp.label = getString(R.string.raw_data);
        // The entries and chart properties travel as parcelables to the shared line-chart
        // activity.
        Bundle b = new Bundle();
        b.putParcelableArrayList("Entry", entries);
        b.putParcelable("LinePropery", lp);
        Intent it = new Intent(context, Activity_chart_line_common_linear.class);
        it.putExtras(b);
        startActivity(it);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == requestSave) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = null;
                if (resultData != null) {
                    uri = resultData.getData();
                    Log.d("EECAL", "onActivityResult: " + uri.toString());
                    // Only the read and write grant bits from the result are kept for
                    // takePersistableUriPermission, so access to the chosen document can persist.
                    final int takeFlags = resultData.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    getContentResolver().takePersistableUriPermission(uri, takeFlags);
                    writeResultFile(uri);
                }
            }
            return;
        }
        // The returned PredictData replaces the field and is charted through showPrediction.
        if (requestCode == requestPredict) {
            if (resultCode == Activity.RESULT_OK) {
                if (resultData != null) {
                    Bundle b = resultData.getExtras();
                    if (b != null) {
                        predictData = b.getParcelable("predictData_return");
                        showPrediction();
                    }
                }
            }
            return;
        }
    }


    @Override
    public void onClick(View view) {
        // Views are compared by identity, and each listed button maps to one action.
        if (view == btnDatasetViewer) {
            showDatasetViewer();
        }
        if (view == btnSetting) {
            chooseClusterCount();
        }
        if (view == btnClustering) {
            runClustering();
        }
        if (view == btnInertia) {
            runInertiaAnalysis();
        }
        if (view == btnPredict) {
            openPredict();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k_mean_clustering);
        initViews();
        this.setTitle(getString(R.string.k_mean_clustering));
        // Set before runClustering below so the automatic first run shows no result dialog.
        suppressSave = true;

        int pos = datasetSpinner.getSelectedItemPosition();
        // dataset must exist before updateSettingText and runClustering read it at the end of
        // onCreate.
        dataset = new DatasetFactory().create(pos);
        k_mean_setting = new KMeanSetting();
        datasetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DatasetFactory df = new DatasetFactory();
                dataset = df.create(i);
                bPredictDone = false;
                predictData = new PredictData(dataset.getFeatureCount(), dataset.getTargetCount());
                predictData.setInputs(dataset.getMeans());
                updateSettingText();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        updateSettingText();
        runClustering();
    }

    public void showDatasetViewer() {
        int pos = datasetSpinner.getSelectedItemPosition();
        // -1 is the spinner's no-selection position and would be out of bounds for the name array.
        if (pos == -1) return;
        String[] arrDataset = getResources().getStringArray(R.array.K_MEAN_CLUSTERING_ARRAY);

        Bundle b = new Bundle();
        b.putInt("spinner_pos", pos);
        b.putString("dataset_name", arrDataset[pos]);
        // dataset_type here is 1, while openPredict sends 4.
        b.putInt("dataset_type", 1);
        Intent it = new Intent(context, Activity_dataset_viewer.class);
        it.putExtras(b);
        startActivity(it);
    }
}
