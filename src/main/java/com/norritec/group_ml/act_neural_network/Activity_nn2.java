/*
 * Runs a neural-network training screen. The user picks a dataset in the spinner, edits the
 * training settings in a dialog, and starts training. startTraining builds a network sized from
 * the chosen dataset and hands it, with the settings and a MainHandler, to a TrainingTask.
 * Messages reaching that handler are routed by their arg2 code: status messages append rows to the
 * loss list, and the finished message stores the TrainResult and opens a report that can be saved
 * as a UTF-16LE text file. Single predictions go out to Activity_predict_nn as a PredictData
 * parcel; when it comes back, predict() scales it with the dataset ranges and runs the network.
 * Settings are loaded from MlPrefs in onCreate and written back in onDestroy.
 */
package com.norritec.group_ml.act_neural_network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.Activity_chart_line_common_linear;
import com.norritec.common_chart.LinePropery;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;
import com.norritec.group_ml.act_neural_network.neural_network.NNStatus;
import com.norritec.group_ml.act_neural_network.neural_network.NeuralNetwork;
import com.norritec.group_ml.act_predict_nn.Activity_predict_nn;
import com.norritec.group_ml.act_predict_nn.PredictData;
import com.norritec.group_ml.act_viewer.Activity_dataset_viewer;

import app.ml.Dataset;
import app.ml.Range;
import dataset.DatasetFactory;
import app.ml.result.PredictItem;
import app.ml.result.TrainResult;
import app.ml.ui.NnStatusAdapter;
import app.ml.ui.PredictAdapter;
import app.util.DialogHelper;
import app.util.MlPrefs;
import dialog2.DialogListener;
import dialog2.MessageDialog;
import dialog2.MonospaceMessageDialog;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener; onClick dispatches by comparing the clicked view against
 * each stored button reference.
 */
public class Activity_nn2 extends MyLangCompat implements View.OnClickListener {
    // ---------- Views ----------
    // Status TextView
    TextView tvSetting, tvEstimatedTime;                        // TextView of Setting and estimated time

    // Lists
    ListView lvStatus, lvPredict;                               // training status list and Prediction list

    // Buttons
    Button btnWeightMatrix, btnSetting;                         // Button to show weighting matrix / setting

    ImageButton btnTrain, btnStop, btnChart;                    // Train / Stop / Chart
    /**
     * btnPredict (batch prediction over the whole dataset) is hidden in bindViews and hidden again
     * after every click. btnPredict1 opens the single-prediction activity.
     */
    Button btnPredict, btnPredict1, btnDatasetViewer;           // predict button

    Spinner spinnerDataset;                                     // spinner for dataset

    // progressbar
    ProgressBar progressBar;                                    // Training progress bar

    // ---------- Data ----------
    Context context = this;                                         // context for this activity
    /**
     * Created in onCreate before any training can start, and passed to TrainingTask so that
     * training messages are handled in MainHandler.handleMessage.
     */
    MainHandler handler;                                            // Main Handler to collect messages

    /**
     * Loaded from MlPrefs in onCreate, replaced only through applySetting when the setting dialog
     * returns OK, and saved back in onDestroy.
     */
    TrainingConfig setting;                                         // training setting
    /**
     * Replaced in three places: onCreate, applySetting and startTraining. Only the startTraining
     * version is sized from the selected dataset.
     */
    NeuralNetwork network = null;                                   // Neural Network object

    /**
     * Backs statusAdapter and is cleared at each training start. buildReportText and showLossChart
     * both read it, so the report and the chart reflect only the latest run.
     */
    ArrayList<NNStatus> statusList = new ArrayList<>();             // training status list

    NnStatusAdapter statusAdapter;                                  // Adapter for status list
    PredictAdapter predictAdapter;                                  // Adapter for Prediction list

    /**
     * Stays null until the first startTraining, so stopTraining does nothing before any training
     * has been launched.
     */
    TrainingTask trainTask = null;                                  // Training async task
    /**
     * Rebuilt whenever the spinner selection changes, then replaced by the parcel returned from
     * Activity_predict_nn before predict() runs.
     */
    PredictData predictData;                                        // prediction object that links with Activity_predict_nn
    /**
     * The only input to updateButtons. It is set true in startTraining and cleared by
     * onTrainingFinished or stopTraining.
     */
    boolean training = false;                                       // is under training flag
    TrainResult trainResult = null;                                 // Training result
    /**
     * Backs predictAdapter. It is filled by generatePredictData and cleared at each training
     * start.
     */
    ArrayList<PredictItem> predictList = new ArrayList<>();         // Prediction result list

    // ---------- Constant ----------
    final int saveRequestCode = 1000;                               // Request code to save
    /**
     * Both request codes only distinguish the two results handled in onActivityResult, so they
     * must stay different.
     */
    final int predictRequestCode = 1001;                            // Request code to prediction

    // ---------- Helper method ----------

    private String buildReportText() {
        // The dataset name is looked up by the current spinner position. If the user changes the
        // spinner after training, the report names the new dataset next to the old results.
        int spinnerIndex = spinnerDataset.getSelectedItemPosition();
        String datasetName = new DatasetFactory().getDatasetName(context, spinnerIndex);
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.dataset) + " : " + datasetName + "\r\n");
        sb.append(getString(R.string.setting) + " : " + setting.describe(context) + "\r\n");
        sb.append(getString(R.string.network) + " : " + "\r\n");
        sb.append(network.describe(context) + "\r\n");
        // trainResult is assigned only in onTrainingFinished, so accuracy and elapsed time are
        // left out until a finished message carrying a result has arrived.
        if (trainResult != null) {
            sb.append(getString(R.string.correctly_classified) + " : " + trainResult.getAccuracyText() + "\r\n");
            sb.append(getString(R.string.elapse_time_in_seconds) + " : " + trainResult.getElapsedText() + "\r\n");
        }
        // A blank line separates the summary from the per-epoch loss lines; every line ends in
        // CRLF.
        sb.append("\r\n");
        sb.append(getString(R.string.loss_over_epochs) + "\r\n");
        for (int i = 0; i < statusList.size(); i++) {
            sb.append(statusList.get(i).describe(context) + "\r\n");
        }
        return sb.toString();
    }
    /**
     * Called from onActivityResult with the URI the user chose in the create-document picker. It
     * reports success or failure in a message dialog either way.
     */
    private void writeTextFile(Uri uri) {
        Log.d("EECAL", "write_nn_textfile: ");
        if (uri == null) return;
        boolean save_ok = false;
        int index = spinnerDataset.getSelectedItemPosition();
        String name = new DatasetFactory().getDatasetName(context, index);

        String data = buildReportText();

        try (OutputStream outputStream = getContentResolver().openOutputStream(uri)) {
            // The bytes FF FE are the UTF-16 little-endian byte order mark. They are written
            // straight to the raw stream before the writer wraps it, so they land first and match
            // the UTF-16LE encoding used on the next lines.
            byte[] bom = new byte[]{(byte) 0xFF, (byte) 0xFE};
            outputStream.write(bom);
            BufferedWriter fout = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-16LE"));
            fout.write(data);

            fout.flush();
            fout.close();
            // save_ok becomes true only after every write, flush and close has succeeded. Any
            // IOException skips this line and leads to the error dialog.
            save_ok = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (save_ok)
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.file_saved));
        else
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_saving_file));
    }

    // ---------- Init ----------
    public void bindViews() {
        // Must run after setContentView; onCreate keeps that order, otherwise every findViewById
        // here would find no view.
        tvSetting = findViewById(R.id.tv_setting);
        lvStatus = findViewById(R.id.lv_status);
        lvPredict=findViewById(R.id.lv_predict);
        tvEstimatedTime=findViewById(R.id.tv_estimated_time);
        spinnerDataset =findViewById(R.id.spinner_dataset);

        btnWeightMatrix = findViewById(R.id.btn_weight_matrix);
        btnWeightMatrix.setOnClickListener(this);

        progressBar = findViewById(R.id.progressbar);
        // The progress bar starts hidden; stopTraining hides it again on cancel.
        progressBar.setVisibility(View.GONE);

        btnSetting = findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(this);
        btnTrain = findViewById(R.id.btn_train);
        btnTrain.setOnClickListener(this);
        btnStop = findViewById(R.id.btn_stop);
        btnStop.setOnClickListener(this);
        btnChart = findViewById(R.id.btn_chart);
        btnChart.setOnClickListener(this);
        btnPredict = findViewById(R.id.btn_predict);
        btnPredict.setOnClickListener(this);
        btnPredict1 = findViewById(R.id.btn_predict1);
        btnPredict1.setOnClickListener(this);

        btnDatasetViewer =  findViewById(R.id.btn_dataset_viewer);
        btnDatasetViewer.setOnClickListener(this);

        // Because this button is hidden, generatePredictData can only run if something makes it
        // visible, and onClick hides it again after every click.
        btnPredict.setVisibility(View.GONE);
    }

    /**
     * Reloads the dataset for the current spinner position. The user's raw inputs are then scaled
     * with the same ranges the dataset gets from normalize(), so the network sees values on its
     * training scale.
     */
    public void predict() {
        int index = spinnerDataset.getSelectedItemPosition();

        DatasetFactory datasetFactory = new DatasetFactory();
        Dataset ds = datasetFactory.loadDataset(index);
        // If the dataset cannot be loaded, the method returns quietly with no dialog.
        if (ds == null) return;

        ds.normalize();
        List<Range> rangeList = ds.getRanges();

        // predictData.normalize from Activity_predict_nn(Original value), and store back normalized value
        predictData.normalize(rangeList);
        Log.d("EECAL", "cal_perdict: " + predictData.formatInputs());                // Orignal Value
        Log.d("EECAL", "cal_perdict: " + predictData.formatNormalizedInputs());      // Normalize Value

        // The network receives the normalized inputs. Its outputs are stored back into predictData
        // so buildReport can show them next to the dataset's feature and target names.
        double[] out = network.predict(predictData.getNormalizedInputs());
        predictData.setOutputs(out);
        String msg = predictData.buildReport(context, ds.getFeatureNames(), ds.getTargetNames());
        DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), msg);
    }

    /**
     * The two states mirror each other. While training, only Stop is enabled among these four
     * buttons; otherwise Stop is the only one disabled. The spinner listener disables both predict
     * buttons independently, until the next call here.
     */
    public void updateButtons() {
        if (training) {
            btnTrain.setEnabled(false);
            btnStop.setEnabled(true);
            btnPredict.setEnabled(false);
            btnPredict1.setEnabled(false);
        } else {
            btnTrain.setEnabled(true);
            btnStop.setEnabled(false);
            btnPredict.setEnabled(true);
            btnPredict1.setEnabled(true);
        }
    }

    /**
     * The 2-input, 1-output shape is provisional. startTraining replaces this network with one
     * sized from the dataset, so this instance is only what showWeightMatrix describes before
     * training.
     */
    public void applySetting(TrainingConfig setting_return) {
        setting = setting_return;
        network = new NeuralNetwork(2, setting.hiddenNeurons, 1);       // Create new network
        // The network built in startTraining never gets setEpochCount; that path passes the whole
        // setting to TrainingTask instead.
        network.setEpochCount(setting.epochs);
        updateSettingText();
        Log.d("EECAL", "change_nn_setting: " + setting.describe(context));
    }

    // ---------- Handlers ----------
    private static class MainHandler extends Handler {

        /**
         * A weak reference keeps a pending message in this static handler from holding a destroyed
         * activity in memory. When get() returns null, the message is dropped.
         */
        private final WeakReference<Activity_nn2> activityRef;

        public MainHandler(Activity_nn2 activity) {
            activityRef = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            Activity_nn2 activity = activityRef.get();
            if (msg == null || activity == null) return;
            // arg2 carries the message kind: 2000 means finished, 2010 a status row, 2020
            // cancelled. A message has one arg2, so at most one of these three branches runs.
            if (msg.arg2 == 2000) {             // training finished
                activity.onTrainingFinished(msg);
            }
            if (msg.arg2 == 2010) {             // training status
                activity.onTrainingStatus(msg);
            }
            if (msg.arg2 == 2020) {             // training cancelled
                activity.onTrainingCancelled(msg);
            }
        }
    }
    /**
     * Shows the dialog only. The training flag, buttons and progress bar were already reset by
     * stopTraining before it cancelled the task.
     */
    public void onTrainingCancelled(Message msg) {
        DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.training_process_is_cancelled));

    }

    /**
     * Clears the training flag first so the buttons re-enable. A message with a null obj keeps the
     * previous trainResult, which the report then shows.
     */
    public void onTrainingFinished(Message msg) {
        training = false;
        updateButtons();
        if (msg.obj != null) {
            trainResult = (TrainResult) msg.obj;
        }
        // Posting defers the selection until the list has laid out with its updated count, so the
        // last row really scrolls into view.
        lvStatus.post(new Runnable() {
                          @Override
                          public void run() {
                              // Select the last row so it will scroll into view...
                              lvStatus.setSelection(lvStatus.getCount() - 1);
                          }
                      }
        );
        showReport();
    }

    /**
     * Each non-null NNStatus adds one row. A message whose obj is null is ignored entirely,
     * including the elapsed-time text.
     */
    public void onTrainingStatus(Message msg) {
        Log.d("EECAL", "onAsync_Training_status: ");
        if (msg.obj == null) return;
        NNStatus nnstatus = (NNStatus) msg.obj;
        statusList.add(nnstatus);
        statusAdapter.notifyDataSetChanged();
        lvStatus.post(new Runnable() {
                          @Override
                          public void run() {
                              // Select the last row so it will scroll into view...
                              lvStatus.setSelection(lvStatus.getCount() - 1);
                          }
                      }
        );

        tvEstimatedTime.setText(nnstatus.formatElapsed());
    }

    // ---------- Business Logic Methods ----------
    // show loss over epoch curve
    public void showLossChart() {

        // Each status row becomes one point at (epoch, error), with the error cast to float. An
        // empty list opens an empty chart.
        ArrayList<Entry> values = new ArrayList();
        for (int i = 0; i < statusList.size(); i++) {
            NNStatus val = statusList.get(i);
            values.add(new Entry(val.epoch, (float) val.error));
        }
        // Create LineProperty
        LinePropery property = new LinePropery();
        property.title = getString(R.string.loss_over_epochs);
        property.showLegend = false;
        property.showPoints = true;
        property.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        // With drawLine false and showPoints true, the loss curve is drawn as separate dots.
        property.drawLine = false;
        property.selectable = false;
        property.xLabel = "";
        property.yLabel = "";
        property.selectable = false;
        property.xAxis = new Aaxis_Prop("", "", 0);
        property.yAxis = new Aaxis_Prop("", "", 1);
        property.xDecimals = 0;

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Entry", values);
        bundle.putParcelable("LinePropery", property);                          //line property
        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openDatasetViewer() {
        int index = spinnerDataset.getSelectedItemPosition();
        // A position of -1 means nothing is selected; returning here avoids indexing the name
        // array with -1.
        if (index==-1) return;
        String[] ary = getResources().getStringArray(R.array.DATASET_ARRAY);
        Bundle bundle = new Bundle();
        bundle.putInt("spinner_pos", index);
        bundle.putString("dataset_name",ary[index]);
        int nn2=0;                       // nn2
        // The viewer receives dataset_type 0 together with the spinner position and the display
        // name from DATASET_ARRAY.
        bundle.putInt("dataset_type",nn2);
        Intent intent = new Intent(context, Activity_dataset_viewer.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openPredict() {
        int spinnerIndex = spinnerDataset.getSelectedItemPosition();
        String[] datasetNamesAll = getResources().getStringArray(R.array.DATASET_ARRAY);

        Bundle bundle = new Bundle();
        bundle.putInt("spinner_pos", spinnerIndex);
        bundle.putString("dataset_name", datasetNamesAll[spinnerIndex]);
        bundle.putParcelable("predictData", predictData);                                       // PredictData to "Activity_predict_nn"
        Intent intent = new Intent(context, Activity_predict_nn.class);
        intent.putExtras(bundle);
        // The edited PredictData comes back in onActivityResult under predictRequestCode, which
        // stores it and calls predict().
        startActivityForResult(intent, predictRequestCode);

    }

    public void generatePredictData() {
        // The list is cleared before the dataset load, so if loading fails the old rows are
        // dropped from the data.
        predictList.clear();
        int index = spinnerDataset.getSelectedItemPosition();
        DatasetFactory datasetFactory = new DatasetFactory();
        Dataset ds = datasetFactory.loadDataset(index);
        if (ds == null) return;
        ds.normalize();

        // The inputs are read after normalize(), so each row reaches the network already scaled,
        // as training data would be.
        for (double[] input : ds.getInputs()) {
            double[] out = network.predict(input);
            PredictItem item = new PredictItem();
            item.setInputs(input);
            item.setOutputs(out);
            predictList.add(item);
        }
        predictAdapter.notifyDataSetChanged();
    }

    public void startSaveFile() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/*");
        intent.putExtra(Intent.EXTRA_TITLE, "neural_network.txt");
        // Opens the system create-document picker with a suggested file name. The chosen URI comes
        // back in onActivityResult under saveRequestCode.
        startActivityForResult(intent, saveRequestCode);
    }

    // ---------- Open Dialog ----------
    public void showSettingDialog() {
        // init stores a copy of setting, so edits made in the dialog reach this activity only
        // through applySetting when OK is pressed.
        NnSettingDialog dlg = new NnSettingDialog();
        dlg.init(context, this, getString(R.string.setting), "", getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher, setting);
        dlg.show();
        dlg.setCallback(new DialogListener() {
            @Override
            public void onResult(String input, int Result) {
                // The dialog sends OK_RESULT only after collectInput has accepted the epochs,
                // neuron count and learning rate, so applySetting always gets validated values.
                if (Result == NnSettingDialog.OK_RESULT) {
                    applySetting(dlg.getSetting());
                }
            }
        });
    }

    /**
     * The flag, buttons and progress bar are reset immediately rather than waiting for a cancelled
     * message. cancel(true) also asks for the running work to be interrupted.
     */
    public void stopTraining() {
        if (trainTask != null) {
            training = false;
            updateButtons();
            progressBar.setVisibility(View.GONE);
            trainTask.cancel(true);

        }
    }

    public void startTraining() {
        // Both lists are cleared up front so the new run's rows are not mixed with the previous
        // run's.
        statusList.clear();
        statusAdapter.notifyDataSetChanged();

        predictList.clear();
        predictAdapter.notifyDataSetChanged();

        training = true;
        updateButtons();

        int index = spinnerDataset.getSelectedItemPosition();
        DatasetFactory datasetFactory = new DatasetFactory();
        Dataset ds = datasetFactory.loadDataset(index);
        if (ds == null) return;

        double[][] in = ds.getFeatures();
        double[][] out = ds.getTargets();

        // The sizes come from the first row, so the dataset must hold at least one sample. For
        // example, a dataset with 4 features and 3 targets gives NeuralNetwork(4, hiddenNeurons,
        // 3).
        int inputs = in[0].length;
        int outputs = out[0].length;
        network = new NeuralNetwork(inputs, setting.hiddenNeurons, outputs);     // Create new network

        // The task receives the handler, so its finished, status and cancelled messages come back
        // through MainHandler.
        trainTask = new TrainingTask(context, this, progressBar, handler, network, setting, index);
        trainTask.execute("");
    }

    public void showWeightMatrix() {
        // Describes whichever network is current: the provisional one from onCreate or
        // applySetting, or the one trained by startTraining.
        String s= network.describe(context);
        MonospaceMessageDialog dlg = new MonospaceMessageDialog();
        dlg.setup(context,this,getString(R.string.weighting_matrix),s);
        dlg.show();
    }

    public void showReport() {
        String msg = buildReportText();

        MessageDialog dlg = new MessageDialog();
        // The third button, labelled save, is the neutral button. Only that result starts the file
        // picker; OK simply closes the dialog.
        dlg.setup(context, this, getString(R.string.report), msg, getString(R.string.OK), "", getString(R.string.save));
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String input, int Result) {
                if (Result == MessageDialog.neutralCode) {
                   startSaveFile();
                }
            }
        });
    }

    // ---------- Update view data ----------
    public void updateSettingText() {
        tvSetting.setText(setting.describe(context));
    }

    // ---------- Android system callback ----------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultdata) {
        super.onActivityResult(requestCode, resultCode, resultdata);

        if (requestCode == saveRequestCode) {
            Uri uri;
            // The file is written only when the picker returns RESULT_OK with data. A cancelled
            // picker writes nothing and shows no message.
            if (resultCode == RESULT_OK) {
                if (resultdata != null) {
                    uri = resultdata.getData();
                    Log.d("EECAL", "onActivityResult: " + uri.toString());
                    int takeFlags = resultdata.getFlags();

                    writeTextFile(uri);
                }
            }
        } else if (requestCode == predictRequestCode) {
            if (resultCode == RESULT_OK) {
                if (resultdata != null) {
                    Bundle bResult = resultdata.getExtras();
                    if (bResult != null) {
                        // The returned parcel replaces predictData, and predict() then runs on it
                        // at once.
                        predictData = bResult.getParcelable("predictData_return");
                        predict();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // These checks are independent, but a view matches at most one button. Whatever was
        // clicked, btnPredict is hidden again afterwards.
        if (view == btnSetting) showSettingDialog();
        if (view == btnWeightMatrix) showWeightMatrix();
        if (view == btnTrain) startTraining();
        if (view == btnStop) stopTraining();
        if (view == btnChart) showLossChart();
        if (view == btnPredict) generatePredictData();
        if (view == btnPredict1) openPredict();
        if (view==btnDatasetViewer) openDatasetViewer();

        btnPredict.setVisibility(View.GONE);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nn2);
        bindViews();


        setTitle(getString(R.string.neural_network_playground));
        // The handler must exist before startTraining can be reached, since that method passes it
        // to TrainingTask.
        handler = new Activity_nn2.MainHandler(this);

        // Settings are loaded before the network and the setting text are built, because both read
        // setting.
        setting = MlPrefs.loadNeuralNetworkSettings(context);

        // This first network always uses 8 hidden neurons and ignores the loaded hiddenNeurons;
        // only the epoch count comes from setting.
        network = new NeuralNetwork(2, 8, 1);     // Create new network
        network.setEpochCount(setting.epochs);

        statusAdapter = new NnStatusAdapter(context, this, statusList);
        lvStatus.setAdapter(statusAdapter);

        predictAdapter = new PredictAdapter(context, this, predictList);
        lvPredict.setAdapter(predictAdapter);

        updateSettingText();

        updateButtons();

        // Both list views sit inside a scrolling parent. Asking the parent not to intercept lets
        // the list scroll by itself, and returning false leaves normal handling of the touch to
        // the list.
        lvStatus.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        lvPredict.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // ---------- Spinner ----------
        spinnerDataset.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
                DatasetFactory datasetFactory = new DatasetFactory();
                Dataset ds = datasetFactory.loadDataset(pos);
                predictData = new PredictData(ds.getFeatureCount(), ds.getTargetCount());
                predictData.setInputs(ds.getMeans());
                btnPredict.setEnabled(false);
                btnPredict1.setEnabled(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        Log.d("EECAL", "onDestroy: save training setting");
        super.onDestroy();
        // Saving here lets the next onCreate restore the last settings through
        // MlPrefs.loadNeuralNetworkSettings.
        MlPrefs.saveNeuralNetworkSettings(context, setting);
    }
}
