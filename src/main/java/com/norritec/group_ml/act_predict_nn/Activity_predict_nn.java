/*
 * Shows a screen where the user edits the input values of a prediction and sends them back to the
 * caller. onCreate reads the spinner position, dataset name, a PredictData and a dataset type from
 * the intent extras. It then builds a Dataset through loadModel and lists model and predictData
 * with a PredictAdapter. Tapping a row opens a numeric dialog whose OK result is written into
 * predictData. The Done menu item returns predictData with RESULT_OK; any other exit reports
 * RESULT_CANCELED.
 */
package com.norritec.group_ml.act_predict_nn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.predict.PredictAdapter;
import dataset.DatasetFactory;
import dialog2.DialogListener;
import app.ml.Dataset;
import app.ml.DoubleInputDialog;

public class Activity_predict_nn extends MyLangCompat implements View.OnClickListener {
    ListView listView;
    TextView datasetLabel;
    PredictAdapter adapter;
    Dataset model;
    PredictData predictData;
    Context context = this;
    int datasetType;
    int spinnerPos = 0;
    String datasetName = "";

    public void bindViews() {
        datasetLabel = findViewById(R.id.tv_dataset);
        listView = findViewById(R.id.lv);
    }

    public void updateInput(int pos, double value) {
        predictData.setInput(pos, value);
        refreshAdapter();
    }

    /**
     * A spinner position of -1, or a dataset type other than 0, 1, 2 or 4, leaves model unset. The
     * adapter and showInputDialog then receive null.
     */
    public void loadModel() {
        if (spinnerPos == -1) {
            return;
        }

        // dataset_type selects which factory builds the model
        if (datasetType == 0) {
            DatasetFactory fac = new DatasetFactory();
            model = fac.loadDataset(spinnerPos);
        } else if (datasetType == 1) {
            DatasetFactory iris_fac = new DatasetFactory();
            model = iris_fac.create(spinnerPos);
        } else if (datasetType == 2) {
            DatasetFactory fac = new DatasetFactory();
            model = fac.createDataset(spinnerPos);
        } else if (datasetType == 4) {
            DatasetFactory fac = new DatasetFactory();
            model = fac.create(spinnerPos);
        }
    }

    /**
     * The tapped row index is used both as the model column index for the title and as the
     * predictData input index. This relies on list rows matching input columns one to one.
     */
    public void showInputDialog(final int pos) {
        String title = model.getColumnName(pos);
        double value = predictData.getInput(pos);
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(context, this, title, value);
        dialog.show();

        // Only the OK button applies the entered value; any other button leaves the input
        // unchanged.
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String TAG, int btn_id) {
                if (btn_id == DoubleInputDialog.okCode) {
                    double dValue = dialog.getValue();
                    updateInput(pos, dValue);
                }
            }
        });
    }

    /**
     * The calling activity must read the "predictData_return" key. The object sent is the same
     * predictData the dialogs have been editing.
     */
    public void returnResult() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("predictData_return", predictData);

        Intent returnIntent = new Intent();
        returnIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    public void showDatasetName() {
        datasetLabel.setText(datasetName);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predict_nn);
        bindViews();
        setTitle(getString(R.string.prediction));
        // Set first so that leaving by back navigation reports a cancel rather than a stale
        // result.
        setResult(Activity.RESULT_CANCELED);

        Bundle extras = getIntent().getExtras();
        // Without extras, predictData stays null and the type and position stay 0, so loadModel
        // calls loadDataset(0).
        if (extras != null) {
            spinnerPos = extras.getInt("spinner_pos");
            datasetName = extras.getString("dataset_name");
            predictData = extras.getParcelable("predictData");
            datasetType = extras.getInt("dataset_type");
        }

        loadModel();

        // Must come after loadModel so the adapter receives the loaded model instead of null.
        adapter = new PredictAdapter(context, this, model, predictData);
        listView.setAdapter(adapter);

        showDatasetName();
        refreshAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                showInputDialog(pos);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_predict_nn, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_done) {
            returnResult();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

    }
}
