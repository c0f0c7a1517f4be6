/*
 * Runs the logistic regression screen: a spinner picks one of three built-in datasets, a dialog
 * edits the TrainingSettings, and the accuracy button trains a LogisticTrainer on a
 * BackgroundTask. startTraining rebuilds the dataset and normalizes it for two of the three
 * datasets. It then splits the data by the training ratio and hands both parts, with the handler,
 * to the task; the handler's messages reach onTrainingDone and onTrainingStatus. onTrainingDone
 * builds a report that the user can save to a document they create. Prediction needs a started
 * training: the predict page returns edited PredictData, which predict_classify scales the same
 * way and classifies as a one-row set. Settings are loaded in onCreate and saved in onDestroy.
 */
package com.norritec.group_ml.act_logistic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;
import com.norritec.group_ml.act_logistic.data.HeartDiseaseData;
import com.norritec.group_ml.act_logistic.data.LogisticTestData;
import com.norritec.group_ml.act_logistic.data.SocialAdsData;
import com.norritec.group_ml.act_ml_scatter.Activity_ml_scatter;
import com.norritec.group_ml.act_neural_network.NnSettingDialog;
import com.norritec.group_ml.act_neural_network.neural_network.NNStatus;
import com.norritec.group_ml.act_predict_nn.Activity_predict_nn;
import com.norritec.group_ml.act_predict_nn.PredictData;
import com.norritec.group_ml.act_viewer.Activity_dataset_viewer;

import app.util.DialogHelper;
import app.util.MlPrefs;

import app.background.BackgroundTask;
import dataset.DatasetFactory;
import app.ml.ConfusionMatrix;
import app.ml.Dataset;
import app.ml.DatasetSplitter;
import app.ml.MatrixUtils;
import app.ml.Range;
import training.TrainingData;

import dialog2.DialogListener;
import dialog2.MessageDialog;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Activity_logistic extends MyLangCompat implements View.OnClickListener {
    /**
     * The activity itself, passed wherever a Context is needed, including the dialogs and the
     * background task.
     */
    Context context = this;
    /**
     * Last report built by show_result_dialog. writeTextFile saves this text, so a report must
     * exist before the save document is requested.
     */
    String reportText = "";

    Spinner spinnerDataset;
    TextView tvInstance, tvSetting;
    Button btnDatasetViewer, btnSetting, btnAccuracy, btnPredict, btnColSelection;
    ImageButton btnChart;
    ProgressBar progressBar;
    LinearLayout llSetting;
    /**
     * Current training settings: loaded in onCreate, replaced by applySetting and saved in
     * onDestroy. startTraining reads trainRatio from it.
     */
    TrainingSettings setting;
    BackgroundTask trainingTask;

    /**
     * Dataset for the selected spinner item, recreated on each selection and by every
     * startTraining. startTraining normalizes it for social ads and heart disease, and
     * predict_classify later reads its ranges.
     */
    Dataset dataset;
    /**
     * Input values for prediction. Each selection seeds them with the dataset's feature means, and
     * the predict page replaces them with what it returns.
     */
    PredictData predictData;
    int[] enableCols;
    /**
     * Confusion matrix of the last finished training. onTrainingDone keeps the previous one if a
     * done message carries no object.
     */
    ConfusionMatrix trainResult;
    /**
     * Null until training is started and reset to null when another dataset is selected, so
     * openPredictPage refuses to predict with a model from a different dataset.
     */
    LogisticTrainer classifier;

    /**
     * Request codes that onActivityResult uses to tell apart the save document, the predict page
     * and the column selection results.
     */
    final int REQUEST_CREATE_DOCUMENT = 1000;
    final int REQUEST_PREDICT = 1001;
    final int REQUEST_ENABLE_COLS = 1002;

    /**
     * These are compared with the spinner position. startTraining and predict_classify cast the
     * dataset to the class matching each position, so the factory must return that class for that
     * position.
     */
    final int SPINNER_SOCIAL_ADS = 0;
    final int SPINNER_HEART_DISEASE = 1;
    final int SPINNER_LOGISTIC_TEST = 2;

    /* =======================================
       【名前】BuildReport
       【説明】レポートを生成する
       【引数】dataset:Dataset, confusion:ConfusionMatrix, tick:long
       【戻り値】String
       ======================================== */
    private String buildReport(Dataset dataset, ConfusionMatrix confusion, long tick) {

        String content = "";

        // The dataset name comes from the same string array as the spinner, indexed by the
        // selected position.
        int pos = spinnerDataset.getSelectedItemPosition();
        String[] dataset_name = getResources().getStringArray(R.array.LOGISTIC_ARRAY);

        //-------------Dataset-----------------
        content = getString(R.string.dataset) + " = " + dataset_name[pos] + "\r\n";
        // Each section ends with a blank line. For example, with 400 rows the second line reads
        // "400 instances" followed by an empty line.
        content += dataset.getRowCount() + " " + getString(R.string.instances) + "\r\n\r\n";

        //-------------Setting-----------------
        content += getString(R.string.SETTING) + "\r\n";
        content += setting.describe(context) + "\r\n\r\n";

        //-------------Accurarcy-----------------
        content += getString(R.string.confusion_matrix) + ":\r\n";
        content += confusion.formatTable(dataset);

        content += "\r\n";
        content += getString(R.string.accuracy_score) + " = " + confusion.getAccuracyText() + "\r\n";
        // tick is the elapsed time stored in the confusion matrix, not measured here. No line
        // break follows this last line.
        content += getString(R.string.elapse_time) + " : " + tick + " ms";

        return content;
    }

    /* =======================================
       【名前】initViews
       【説明】Init views
       【引数】なし
       【戻り値】なし
       ======================================== */
    public void initViews() {
        spinnerDataset = (Spinner) findViewById(R.id.spinner_dataset);
        tvSetting = (TextView) findViewById(R.id.tv_setting);
        tvInstance = (TextView) findViewById(R.id.tv_instance);

        // The progress bar starts hidden; startTraining hands it to BackgroundTask.
        progressBar = findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);

        btnDatasetViewer = (Button) findViewById(R.id.btn_dataset_viewer);
        // All buttons share this activity as their listener, and onClick dispatches by view
        // identity.
        btnDatasetViewer.setOnClickListener(this);

        btnSetting = (Button) findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(this);

        btnChart = (ImageButton) findViewById(R.id.btn_chart);
        btnChart.setOnClickListener(this);

        btnAccuracy = (Button) findViewById(R.id.btn_accuracy);
        btnAccuracy.setOnClickListener(this);

        btnPredict = (Button) findViewById(R.id.btn_predict1);
        btnPredict.setOnClickListener(this);

        llSetting = (LinearLayout) findViewById(R.id.ll_setting);

        btnColSelection = findViewById(R.id.btn_col_selection);
        btnColSelection.setOnClickListener(this);
        LinearLayout llColSelection = findViewById(R.id.ll_col_selection);
        llColSelection.setVisibility(View.GONE);
    }

    /**
     * Asks the system document picker for a new text file with the suggested name logistic.txt.
     * The chosen URI comes back in onActivityResult under REQUEST_CREATE_DOCUMENT and is written
     * by writeTextFile.
     */
    public void launch_created_document() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/*");
        intent.putExtra(Intent.EXTRA_TITLE, "logistic.txt");
        startActivityForResult(intent, REQUEST_CREATE_DOCUMENT);
    }


    /**
     * Classifies the single row in predictData and shows the input report plus the class name. It
     * copies the dataset only to get a Dataset of the matching type, then overwrites the copy's
     * inputs and outputs with one-row matrices.
     */
    public void predict_classify() {
        Dataset test_set;
        int pos = spinnerDataset.getSelectedItemPosition();
        if (pos == SPINNER_LOGISTIC_TEST) {
            test_set = ((LogisticTestData) dataset).copy();
        } else if (pos == SPINNER_SOCIAL_ADS) {
            test_set = ((SocialAdsData) dataset).copy();
        } else {
            test_set = ((HeartDiseaseData) dataset).copy();
        }
        List<Range> r_split = new ArrayList<Range>();
        // startTraining never normalizes the logistic test dataset, so its prediction inputs stay
        // raw. The other two are scaled with this dataset's ranges, matching the normalize call
        // made before training.
        if (pos != SPINNER_LOGISTIC_TEST) {
            r_split = dataset.getRanges();
            predictData.normalize(r_split);
        }
        // Column counts come from the first row, so the dataset needs at least one row. For
        // example, 2 features and 1 target give a 1x2 x and a 1x1 y.
        int xSize = dataset.getFeatures()[0].length;
        int ySize = dataset.getTargets()[0].length;
        double[][] x = buildInputRow(xSize, predictData);
        double[][] y = buildOutputRow(ySize, predictData);

        test_set.setInputs(x);
        test_set.setOutputs(y);

        // The returned index is used both as a class label and as an index into getClassNames, so
        // it must stay below that array's length.
        int class_idx = classifier.predictClass(test_set);
        Log.d("EECAL", "cal_perdict: class_idx=" + class_idx);

        String content = predictData.buildClassifiedReport(context, dataset.getFeatureNames(), dataset.getTargetNames(), class_idx);
        content += "\r\n" + dataset.getClassNames()[class_idx];
        DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), content);
    }

    /* =======================================
       【名前】ChangeLogisticSetting
       【説明】ダイアログの設定に変える
       【引数】dlg_setting:TrainingSettings
       【戻り値】なし
       ======================================== */
    public void applySetting(TrainingSettings dlg_setting) {
        // The dialog edits its own copy, so the object taken here is not changed by later dialogs.
        setting = dlg_setting;
        UpdateLabels();
        Log.d("EECAL", "change_setting: " + setting.describe(context));
    }

    // Single-row matrix holding the first "size" inputs of the predict data, normalized for the
    // datasets that startTraining normalizes
    public double[][] buildInputRow(int size, PredictData data) {
        double[][] row = new double[1][size];
        for (int i = 0; i < size; i++) {
            // The choice depends on the current spinner position, which must still be the dataset
            // that predictData was normalized for.
            row[0][i] = spinnerDataset.getSelectedItemPosition() == SPINNER_LOGISTIC_TEST ? data.getInput(i) : data.getNormalizedInputs()[i];
        }
        return row;
    }

    // Single-row matrix holding the first "size" outputs of the predict data
    public double[][] buildOutputRow(int size, PredictData data) {
        double[][] row = new double[1][size];
        for (int i = 0; i < size; i++) {
            row[0][i] = data.getOutput(i);
        }
        return row;
    }

    /* =======================================
       【名前】onAsync_Training_done
       【説明】Dataset training done. Draw report
       【引数】msg:Message = training result
       【戻り値】なし
       ======================================== */
    public void onTrainingDone(Message msg) {
        // A done message without an object keeps the previous result, and show_result_dialog then
        // reports that one.
        if (msg.obj != null) {
            trainResult = (ConfusionMatrix) msg.obj;
        }
        TextView tv = (TextView) findViewById(R.id.tv_remain_time);
        // Resets the remaining-time label that onTrainingStatus fills while training runs.
        tv.setText("--:--:--");
        show_result_dialog();
    }

    /* =======================================
       【名前】onAsync_Training_status
       【説明】Training status message
       【引数】msg:Message
       【戻り値】なし
       ======================================== */
    public void onTrainingStatus(Message msg) {
        Log.d("EECAL", "onAsync_Training_status: ");
        if (msg.obj == null) {
            return;
        }
        // Only the elapsed-time text of the status is shown.
        NNStatus nnStatus = (NNStatus) msg.obj;
        TextView tv = (TextView) findViewById(R.id.tv_remain_time);
        tv.setText(nnStatus.formatElapsed());
    }

    /* =======================================
       【名前】Event_btn_accuracy_score_click
       【説明】Callback for training
       【引数】なし
       【戻り値】なし
       ======================================== */
    public void startTraining() {
        Log.d("EECAL", "onBtnAccuracyScore2_click: ");

        Dataset training_set, testing_set;
        int pos = spinnerDataset.getSelectedItemPosition();

        DatasetFactory ds_factory = new DatasetFactory();
        // The dataset is rebuilt from the factory on each run, before any normalization.
        dataset = ds_factory.createDataset(pos);

        if (pos == SPINNER_LOGISTIC_TEST) {
            // Both sets start as copies of the whole dataset and go to splitDataset together with
            // the training ratio.
            training_set = ((LogisticTestData) dataset).copy();
            testing_set = ((LogisticTestData) dataset).copy();
        } else if (pos == SPINNER_SOCIAL_ADS) {
            // Normalizing before copying gives both copies scaled values. predict_classify later
            // scales its inputs with this dataset's ranges.
            dataset.normalize();
            training_set = ((SocialAdsData) dataset).copy();
            testing_set = ((SocialAdsData) dataset).copy();
        } else if (pos == SPINNER_HEART_DISEASE) {
            dataset.normalize();
            training_set = ((HeartDiseaseData) dataset).copy();
            testing_set = ((HeartDiseaseData) dataset).copy();
        } else {
            // Any other position stops here without training and leaves classifier unchanged.
            DialogHelper.showMessageDialog(context, "Mwssage", "dataset not support");
            return;
        }

        long tickstart = System.currentTimeMillis();
        boolean doShuffle = true;

        // The split uses the ratio from the settings dialog and shuffles the rows.
        TrainingData data = DatasetSplitter.splitDataset(training_set, testing_set, setting.trainRatio, doShuffle);

        // The trainer is assigned before training finishes, so openPredictPage stops refusing as
        // soon as training starts.
        classifier = new LogisticTrainer();

        // handler is created in onCreate, which always runs before a click can reach this point.
        trainingTask = new BackgroundTask(context, this, progressBar, handler, classifier, data.train, data.test, setting);
        trainingTask.execute("");
    }

    /* =======================================
       【名前】open_dataset_viewer
       【説明】Open dataset viewer
       【引数】なし
       【戻り値】なし
       ======================================== */
    public void openDatasetViewer() {
        int pos = spinnerDataset.getSelectedItemPosition();
        // -1 is AdapterView.INVALID_POSITION, returned when nothing is selected.
        if (pos == -1) {
            return;
        }
        String[] dataset_name = getResources().getStringArray(R.array.LOGISTIC_ARRAY);

        //create bundle
        Bundle bundle = new Bundle();
        bundle.putInt("spinner_pos", pos);
        bundle.putString("dataset_name", dataset_name[pos]);
        bundle.putInt("dataset_type", 2);
        Intent intent = new Intent(context, Activity_dataset_viewer.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /* =======================================
       【名前】openPredictPage
       【説明】Open predict page
       【引数】なし
       【戻り値】なし
       ======================================== */
    public void openPredictPage() {
        if (classifier == null) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.train_model_first));
            return;
        }
        int pos = spinnerDataset.getSelectedItemPosition();
        String[] dataset_name_arr = getResources().getStringArray(R.array.LOGISTIC_ARRAY);
        Bundle bundle = new Bundle();
        bundle.putInt("spinner_pos", pos);
        bundle.putString("dataset_name", dataset_name_arr[pos]);
        // predictData travels as a Parcelable and comes back under a different key,
        // predictData_return, which onActivityResult reads.
        bundle.putParcelable("predictData", predictData);
        bundle.putInt("dataset_type", 2);

        Intent intent = new Intent(context, Activity_predict_nn.class); //predict page share same page with NN
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_PREDICT);
    }

    public void openScatterPage() {
        int pos = spinnerDataset.getSelectedItemPosition();
        //create bundle
        Bundle bundle = new Bundle();
        // This page gets the value under spinner_type, while the viewer and predict pages get it
        // under dataset_type.
        bundle.putInt("spinner_type", 2);
        bundle.putInt("spinner_pos", pos);
        Intent intent = new Intent(context, Activity_ml_scatter.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showSettingDialog() {
        // setup copies the current setting, so cancelling leaves this activity's setting
        // untouched.
        SettingDialog dlg = new SettingDialog();
        dlg.setup(context, this, getString(R.string.setting), "", getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher, setting);
        dlg.show();
        dlg.setCallback(new DialogListener() {
            @Override
            public void onResult(String result, int id) {
                // Only the OK result applies the edited copy.
                if (id == NnSettingDialog.OK_RESULT) {
                    applySetting(dlg.getSetting());
                }
            }
        });
    }

    /* =======================================
       【名前】Show_result_dialog
       【説明】結果を表示、また、SAVEすることもできる
       【引数】なし
       【戻り値】なし
       ======================================== */
    public void show_result_dialog() {
        // trainResult must be set before this runs. The elapsed time in the report is taken from
        // the matrix itself.
        reportText = buildReport(dataset, trainResult, trainResult.getTime());
        MessageDialog dlg = new MessageDialog();
        dlg.setup(context, this, getString(R.string.MESSAGE), reportText, getString(R.string.OK), "", getString(R.string.SAVE));
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String result, int id) {
                // The neutral SAVE button starts document creation; the write happens after the
                // user picks a location.
                if (id == MessageDialog.neutralCode) {
                    launch_created_document();
                }
            }
        });
    }

    /* =======================================
       【名前】UpdateLabels
       【説明】Update setting label
       【引数】なし
       【戻り値】なし
       ======================================== */
    public void UpdateLabels() {
        // This also runs before any training, so dataset and setting must already be set, as
        // onCreate does before calling it.
        int instance = dataset.getRowCount();

        tvInstance.setText(getString(R.string.no_of_instance) + " : " + instance);
        tvSetting.setText(setting.describe(context));
    }

    /* =======================================
       【名前】Write_textfile
       【説明】ファイルを書き込ように開き、書き込め
       【引数】uri:Uri
       【戻り値】なし
       ======================================== */
    public void writeTextFile(Uri uri) {
        Log.d("EECAL", "write_textfile: ");
        // A null URI is ignored without any message.
        if (uri != null) {
            if (reportText == null) return;
            OutputStream output = null;
            BufferedWriter writer = null;
            boolean b = false;
            try {
                output = getContentResolver().openOutputStream(uri);
                writer = new BufferedWriter(new OutputStreamWriter(output));
                writer.write(reportText);
                writer.flush();
                // The writer is closed here on success. The finally block closes it again, which
                // has no effect on an already closed BufferedWriter and covers the failure paths.
                writer.close();
                b = true;
            } catch (IOException e) {
                e.printStackTrace();
                b = false;
            } finally {
                try {
                    if (writer != null) {
                        writer.close();
                    } else if (output != null) {
                        output.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // b is true only when write, flush and close all succeeded.
            if (b) {
                DialogHelper.showMessageDialog(context, "Message", "File saved !");
            } else {
                DialogHelper.showMessageDialog(context, "Message", "Error in saving file!");
            }
        }
    }

    /* =======================================
       【名前】onActivityResult
       【説明】Callback from other activity
       【引数】requestCode:int, resultCode:int, data:Intent
       【戻り値】なし
       ======================================== */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CREATE_DOCUMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // The result data contains a URI for the document or directory that
                // the user selected.
                Uri uri = null;
                if (data != null) {
                    uri = data.getData();
                    Log.d("EECAL", "onActivityResult: " + uri.toString());
                    int takeFlags = data.getFlags();
                    // Keeps only the read and write grant bits, the only ones
                    // takePersistableUriPermission accepts. For example, flags 0x43 (read, write
                    // and persistable) reduce to 0x3.
                    takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Persistable URI permissions exist only from KitKat on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        getContentResolver().takePersistableUriPermission(uri, takeFlags);
                    }
                    writeTextFile(uri);
                }
            }
        } else if (requestCode == REQUEST_PREDICT) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The predict page returns edited inputs, and classification runs right away with
                // them.
                predictData = bundle.getParcelable("predictData_return");
                predict_classify();
            }
        } else if (requestCode == REQUEST_ENABLE_COLS) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    enableCols = bundle.getIntArray("enableCols");
                    Log.d("EECAL", "onActivityResult: enableCols=" + MatrixUtils.formatIntArray(enableCols));
                    UpdateLabels();
                }
            }
        }
    }


    /* =======================================
       【名前】onClick
       【説明】onclick event
       【引数】v:View
       【戻り値】なし
       ======================================== */
    @Override
    public void onClick(View v) {
        // The checks are independent ifs, but each view matches at most one button, so only one
        // action runs.
        if (v == btnDatasetViewer) {
            openDatasetViewer();
        }
        if (v == btnSetting) {
            showSettingDialog();
        }
        if (v == btnChart) {
            openScatterPage();
        }

        if (v == btnAccuracy) {
            startTraining();
        }
        if (v == btnPredict) {
            openPredictPage();
        }
    }

    /* =======================================
       【名前】onCreate
       【説明】Init activity
       【引数】savedInstanceState:Bundle
       【戻り値】なし
       ======================================== */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_logistic);
        initViews();

        this.setTitle(getString(R.string.logistic_regression));

        // The initial dataset follows the spinner's starting position, so the labels can be filled
        // before any selection event.
        int pos = spinnerDataset.getSelectedItemPosition();
        DatasetFactory ds_factory = new DatasetFactory();
        dataset = ds_factory.createDataset(pos);

        // Settings must be loaded before UpdateLabels, which describes them.
        setting = MlPrefs.loadLogisticSettings(context);

        //Dataset select event
        spinnerDataset.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // A new selection drops the trained model and resets predictData to the new
                // dataset's means. This keeps inputs sized for another dataset from reaching the
                // predict page.
                DatasetFactory ds_factory = new DatasetFactory();
                dataset = ds_factory.createDataset(position);
                predictData = new PredictData(dataset.getFeatureCount(), dataset.getTargetCount());
                predictData.setInputs(dataset.getMeans());
                UpdateLabels();
                classifier = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        UpdateLabels();
        // Created last, since it is used only once training starts.
        handler = new TrainingHandler(this);
    }

    /**
     * Static, with a weak reference, so pending messages from the training task do not keep a
     * destroyed activity alive. Messages that arrive after that are dropped.
     */
    private static class TrainingHandler
            extends Handler {
        private final WeakReference<Activity_logistic> activityRef;

        public TrainingHandler(Activity_logistic activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity_logistic activity = activityRef.get();
            if (msg == null || activity == null) {
                return;
            }

            // arg2 selects the callback, and messages with any other code are ignored.
            if (msg.arg2 == 2000) {
                //training done
                activity.onTrainingDone(msg);
            }

            if (msg.arg2 == 2010) {
                //status message
                activity.onTrainingStatus(msg);
            }
        }
    }

    TrainingHandler handler;

    /* =======================================
       【名前】onDestroy
       【説明】When exit, save training parameters
       【引数】なし
       【戻り値】なし
       ======================================== */
    @Override
    protected void onDestroy() {
        Log.d("EECAL", "onDestroy: save training setting");
        super.onDestroy();

        //save training setting
        MlPrefs.saveLogisticSettings(context, setting);
    }

}
