/*
 * Runs k-nearest-neighbour classification on a dataset picked from a spinner and shows the results
 * in dialogs. Each action builds its dataset afresh from the spinner position through
 * DatasetFactory. The accuracy-report and prediction paths then normalize it, turn the scaled
 * inputs and outputs into DataPoints and hand them to KnnClassifier. Prediction is a round trip:
 * predictData goes to the predict activity as a parcel, comes back in onActivityResult, and is
 * then classified. The report text is kept in reportText so the save flow, which passes through a
 * document picker and onActivityResult, can write it later.
 */
package com.norritec.group_ml.act_knn2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.group_ml.act_ml_scatter.Activity_ml_scatter;
import com.norritec.group_ml.act_predict_nn.Activity_predict_nn;
import com.norritec.group_ml.act_predict_nn.PredictData;
import com.norritec.group_ml.act_viewer.Activity_dataset_viewer;

import app.util.DialogHelper;
import app.util.LicenseCheck;
import knn.KnnClassifier;
import knn.KnnSetting;
import knn.KnnSettingDialog;
import knn.SampleConverter;
import dataset.DatasetFactory;

import app.ml.ConfusionMatrix;
import app.ml.DataPoint;
import app.ml.DataPointUtils;
import app.ml.Dataset;
import app.ml.Range;

import dialog2.DialogListener;
import dialog2.MessageDialog;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class Activity_knn2 extends MyLangCompat implements View.OnClickListener {
    Myapp app;
    Context context = this;

    Spinner datasetSpinner;
    TextView tvSetting;
    TextView tvInstance;

    Button btnDatasetViewer, btnSetting, btnAccuracy, btnPredict;
    ImageButton btnChart;

    /**
     * Set by showAccuracyReport and read by writeReportToFile after the document picker returns.
     * It stays null until a report has been built, and in that case a save writes nothing.
     */
    String reportText;


    /**
     * Replaced on every spinner selection and on each report or prediction. updateInfo and
     * openKnnSettingDialog read it without a null check.
     */
    Dataset dataset;
    KnnSetting knnSetting;
    ProgressBar progressBar;

    /**
     * Created only in the spinner listener, seeded with the dataset's feature means, and later
     * replaced by the object the predict activity returns.
     */
    PredictData predictData;

    /**
     * Request codes that onActivityResult uses to tell the save picker's result from the predict
     * activity's.
     */
    final int REQUEST_SAVE = 1000;
    final int REQUEST_PREDICT = 1001;


    @Override
    public void onClick(View view) {
        // The clicked view is checked against each button in turn. The buttons are distinct views,
        // so at most one action runs per click.
        if (view == btnDatasetViewer) {
            openDatasetViewer();
        }
        if (view == btnSetting) {
            openKnnSettingDialog();
        }
        if (view == btnChart) {
            openScatterChart();
        }
        if (view == btnAccuracy) {
            showAccuracyReport();
        }
        if (view == btnPredict) {
            openPredict();
        }
    }

    private String buildReport(Dataset dataset, ConfusionMatrix matrix, int k) {
        String report = "";
        // The spinner position doubles as the index into R.array.KNN_ARRAY, so the spinner and
        // that array must list datasets in the same order.
        int spinnerPos = datasetSpinner.getSelectedItemPosition();
        String[] DataArray1 = getResources().getStringArray(R.array.KNN_ARRAY);
        // Lines end with CRLF, and blank lines separate the header, the k value and the matrix.
        // The same text is shown in the dialog and later saved to file unchanged.
        report += getString(R.string.dataset) + " = " + DataArray1[spinnerPos] + "\r\n";
        report += dataset.getRowCount() + " " + getString(R.string.instances) + "\r\n\r\n";
        report += getString(R.string.knn_long) + " = " + k + "\r\n\r\n";

        report += getString(R.string.confusion_matrix) + ":\r\n";
        report += matrix.formatTable(dataset) + "\r\n";

        report += getString(R.string.accuracy_score) + " = " + matrix.getAccuracyText() + "\r\n";

        return report;
    }

    public void initViews() {
        datasetSpinner = (Spinner) findViewById(R.id.spinner_dataset);
        tvSetting = (TextView) findViewById(R.id.tv_setting);
        tvInstance = (TextView) findViewById(R.id.tv_instance);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);

        btnDatasetViewer = (Button) findViewById(R.id.btn_dataset_viewer);
        btnDatasetViewer.setOnClickListener(this);

        btnSetting = (Button) findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(this);

        btnChart = (ImageButton) findViewById(R.id.btn_chart);
        btnChart.setOnClickListener(this);

        btnAccuracy = (Button) findViewById(R.id.btn_accuracy);
        btnAccuracy.setOnClickListener(this);

        btnPredict = (Button) findViewById(R.id.btn_predict1);
        btnPredict.setOnClickListener(this);

    }

    public void startSaveFile() {
        // Non-pro users get a message instead of the picker, so nothing is saved.
        if (LicenseCheck.isNotPro(app)) {

            DialogHelper.showMessageDialog(context,
                    getString(R.string.MESSAGE),
                    getString(R.string.lite_limitation));
            return;
        }

        // Opens the system document picker to create a text file, named knn.txt by default. The
        // chosen Uri comes back to onActivityResult under REQUEST_SAVE.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/*");
        intent.putExtra(Intent.EXTRA_TITLE, "knn.txt");

        startActivityForResult(intent, REQUEST_SAVE);
    }

    // Called with the input returned from the predict activity
    public void predictFromResult() {
        int k = knnSetting.getK();
        int spinnerPos = datasetSpinner.getSelectedItemPosition();


        // A new dataset is built each time rather than reusing the field, so its normalization
        // starts from the raw tables.
        DatasetFactory factory = new DatasetFactory();
        dataset = factory.create(spinnerPos);
        if (dataset == null) return;

        // normalize() must come first. In the dataset class shown, ranges and scaled inputs exist
        // only after it runs, and those ranges are what predictData.normalize receives.
        dataset.normalize();
        List<Range> rangeList = dataset.getRanges();
        predictData.normalize(rangeList);

        // The sample and the training points are both built from normalized values, so the
        // classifier compares them in the same scale.
        DataPoint sample = SampleConverter.toDataPoint(predictData);
        ArrayList<DataPoint> dataPoints = DataPointUtils.toDataPoints(
                dataset.getInputs(),
                dataset.getOutputs()
        );

        Log.d("EECAL", "onBtnAccuracyScore_click: k=" + k);
        KnnClassifier knnClassifier = new KnnClassifier();
        // The dataset's class count is passed alongside k, and the returned index is stored on
        // predictData before the message is built.
        int predictedClass = knnClassifier.classify(dataset, sample, dataPoints, k, dataset.getClassCount());
        predictData.setPredictedClass(predictedClass);

        String msg = predictData.buildOutputReport(context, dataset.getFeatureNames(), dataset.getTargetNames()) + "\r\n";
        // predictedClass indexes the dataset's class-name array, so it must be below that array's
        // length.
        msg += dataset.getClassNames()[predictedClass];       //get output label name from dataset.


        DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), msg);
    }

    public void showAccuracyReport() {
        int k = knnSetting.getK();
        int spinnerPos = datasetSpinner.getSelectedItemPosition();


        DatasetFactory factory = new DatasetFactory();
        dataset = factory.create(spinnerPos);
        if (dataset == null) return;


        // Normalizing before reading inputs and outputs is required here too, since the DataPoints
        // are built from the scaled copies.
        dataset.normalize();
        List<Range> rangeList = dataset.getRanges();

        ArrayList<DataPoint> dataPoints = DataPointUtils.toDataPoints(
                dataset.getInputs(),
                dataset.getOutputs()
        );

        Log.d("EECAL", "onBtnAccuracyScore_click: k=" + k);
        KnnClassifier knnClassifier = new KnnClassifier();
        // evaluate scores the dataset against its own DataPoints with the chosen k and returns the
        // ConfusionMatrix that buildReport formats.
        ConfusionMatrix confusionMatrix = knnClassifier.evaluate(dataset, dataPoints, k, dataset.getClassCount()
        );


        reportText = buildReport(dataset, confusionMatrix, k);

        MessageDialog dlg = new MessageDialog();
        // The third button is the neutral one. Only the neutral result is handled, and it starts
        // the save flow.
        dlg.setup(context, this, "Report", reportText, "OK", "", "Save");
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String target_function, int result) {
                if (result == MessageDialog.neutralCode) {
                    startSaveFile();
                }
            }
        });
    }

    public void openDatasetViewer() {
        int spinner_pos = datasetSpinner.getSelectedItemPosition();
        // -1 means the spinner has no selection, which would otherwise index KNN_ARRAY out of
        // bounds.
        if (spinner_pos == -1) return;

        String[] DataArray1 = getResources().getStringArray(R.array.KNN_ARRAY);

        Bundle b = new Bundle();
        b.putInt("spinner_pos", spinner_pos);
        b.putString("dataset_name", DataArray1[spinner_pos]);
        b.putInt("dataset_type", 1);    // KNN

        Intent i = new Intent(context, Activity_dataset_viewer.class);
        i.putExtras(b);
        startActivity(i);
    }

    public void openPredict() {
        int spinner_pos = datasetSpinner.getSelectedItemPosition();
        String[] DataArray1 = getResources().getStringArray(R.array.KNN_ARRAY);

        Bundle b = new Bundle();
        b.putInt("spinner_pos", spinner_pos);
        b.putString("dataset_name", DataArray1[spinner_pos]);
        // predictData travels as a Parcelable. The result read in onActivityResult comes back
        // under the key predictData_return.
        b.putParcelable("predictData", predictData);
        b.putInt("dataset_type", 1);    // KNN

        Intent i = new Intent(context, Activity_predict_nn.class);
        i.putExtras(b);
        startActivityForResult(i, REQUEST_PREDICT);
    }

    public void openScatterChart() {
        int spinnerPos = datasetSpinner.getSelectedItemPosition();
        // Only the type and the spinner position go in the bundle, not the dataset itself, so the
        // chart activity works from those two values.
        Bundle b = new Bundle();
        int dataset_type = 1;   //knn

        b.putInt("spinner_type", dataset_type);
        b.putInt("spinner_pos", spinnerPos);

        Intent intent = new Intent(context, Activity_ml_scatter.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    public void openKnnSettingDialog() {
        int rowCount;
        // The dataset's getRowCount value is handed to the dialog together with the current k.
        rowCount = dataset.getRowCount();
        int k = knnSetting.getK();

        KnnSettingDialog dlg = new KnnSettingDialog();
        dlg.setup(context, this, getString(R.string.knn_long), k, rowCount, 1);

        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String target_function, int result) {
                // On OK the chosen k goes through setK, which also refreshes the setting and
                // instance text.
                if (result == KnnSettingDialog.OK_CODE) {
                    setK(dlg.getSelectedK());
                }
            }
        });
    }

    public void setK(int k) {
        knnSetting.setK(k);
        updateInfo();
    }

    public void updateInfo() {
        // Reads knnSetting and dataset, so both must be set before the first call. onCreate
        // creates them before calling this.
        tvSetting.setText(knnSetting.getDescription(context));

        // Requires dataset to be non-null; the instance count shown is getRowCount.
        int rowCount = dataset.getRowCount();
        tvInstance.setText(getString(R.string.no_of_instance) + " : " + rowCount);
    }

    public void writeReportToFile(Uri uri) {
        boolean ret = false;
        Log.d("EECAL", "write_knn_textfile: ");
        // Without a Uri or report text, nothing is written and no dialog appears.
        if (uri != null && reportText != null) {
            try {
                OutputStream os = getContentResolver().openOutputStream(uri);
                // Try-with-resources closes the writer and, with it, the stream from the content
                // resolver. ret becomes true only if the write and flush finish without an
                // IOException.
                try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os))) {
                    writer.write(reportText);
                    writer.flush();
                }
                ret = true;
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (ret) {
                DialogHelper.showMessageDialog(context, "Message", "File saved !");
            } else {
                DialogHelper.showMessageDialog(context, "Message", "Error in saving file!");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_SAVE) {
            if (resultCode == RESULT_OK && intent != null) {
                Uri uri = intent.getData();
                Log.d("EECAL", "onActivityResult: " + uri.toString());
                // Keeps only the read and write grant bits from the returned intent, which is what
                // takePersistableUriPermission accepts, so access to the file outlasts this
                // result.
                int flags = intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                this.getContentResolver().takePersistableUriPermission(uri, flags);
                writeReportToFile(uri);
            }
        } else if (requestCode == REQUEST_PREDICT) {
            if (resultCode == RESULT_OK && intent != null) {
                Bundle b = intent.getExtras();
                if (b != null) {
                    // The returned object replaces predictData, so the next openPredict sends the
                    // inputs that came back from the predict activity.
                    predictData = b.getParcelable("predictData_return");
                    predictFromResult();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knn2);
        app = (Myapp) getApplication();

        initViews();
        setTitle(getString(R.string.knn_long));
        // The initial dataset comes from whatever position the spinner shows before the listener
        // is attached. The final updateInfo call needs it, along with knnSetting.
        int spinnerPos = datasetSpinner.getSelectedItemPosition();
        DatasetFactory factory = new DatasetFactory();
        dataset = factory.create(spinnerPos);

        knnSetting = new KnnSetting();


        datasetSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        DatasetFactory factory = new DatasetFactory();
                        dataset = factory.create(i);
                        // predictData is rebuilt with the new dataset's sizes and feature means,
                        // so a new selection discards earlier prediction inputs.
                        predictData = new PredictData(dataset.getFeatureCount(), dataset.getTargetCount());
                        predictData.setInputs(dataset.getMeans());
                        updateInfo();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                }
        );
        updateInfo();
    }


}
