/*
 * Loads one dataset, chosen by the "dataset_type" and "spinner_pos" extras, and lets the user step
 * through its rows with five buttons or a typed offset. onCreate binds the views, reads the
 * extras, loads the dataset, hands it to a DatasetAdapter and draws the first view. Every
 * navigation method changes the shared position field and then calls updateView. updateView pushes
 * that position to the labels, the input box and the adapter. The dataset must be loaded and the
 * adapter built before any navigation runs, because both are read there.
 */
package com.norritec.group_ml.act_viewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.ml.Dataset;
import app.util.NumberParser2;

import viewer.DatasetAdapter;

/**
 * Shows one dataset picked by the "spinner_pos" and "dataset_type" extras, one entry at a time.
 * position stays in 0..getRowCount()-1.
 */
public class Activity_dataset_viewer extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    ListView listView;
    DatasetAdapter adapter;
    /**
     * Set only by loadDataset; every navigation method reads its row count to bound position.
     */
    Dataset dataset;
    int spinnerPos = 0;
    int position = 0;   //offset index for current viewer
    TextView datasetLabel;
    TextView offsetLabel;
    EditText offsetInput;
    ImageButton beginButton, prevButton, nextButton, endButton, goButton;
    String datasetName = "";
    /**
     * Selects which factory method loadDataset calls; read from the "dataset_type" extra.
     */
    int datasetType = 0;

    public void initViews() {
        datasetLabel = findViewById(R.id.tv_dataset);
        listView = findViewById(R.id.lv);
        offsetLabel = findViewById(R.id.tv_offset);
        offsetInput = findViewById(R.id.et_offset);
        beginButton = findViewById(R.id.btn_begin);
        prevButton = findViewById(R.id.btn_prev);
        nextButton = findViewById(R.id.btn_next);
        endButton = findViewById(R.id.btn_end);
        goButton = findViewById(R.id.btn_go);
        beginButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        endButton.setOnClickListener(this);
        goButton.setOnClickListener(this);
    }

    public void loadDataset() {
        // A spinner position of -1 loads nothing, as does any dataset type other than 0, 1 or 2.
        // The three types each use a different factory method with the same spinner position.
        if (spinnerPos == -1) {
            return;
        }
        if (datasetType == 0) {
            dataset.DatasetFactory factory = new dataset.DatasetFactory();
            dataset = factory.loadDataset(spinnerPos);
        } else if (datasetType == 1) {
            dataset.DatasetFactory factory = new dataset.DatasetFactory();
            dataset = factory.create(spinnerPos);
        } else if (datasetType == 2) {
            dataset.DatasetFactory factory = new dataset.DatasetFactory();
            dataset = factory.createDataset(spinnerPos);
        }
    }

    public void moveToFirst() {
        position = 0;
        updateView();
    }

    public void moveToLast() {
        // For a dataset with 5 rows this moves to index 4.
        position = dataset.getRowCount() - 1;
        updateView();
    }

    public void moveToNext() {
        // Stops at the last index, so with 10 rows a press at 9 stays at 9, but the view is still
        // refreshed.
        if (position < dataset.getRowCount() - 1) {
            position++;
        }
        updateView();
    }

    public void moveToPrevious() {
        // Stops at 0 in the same way, still refreshing the view.
        if (position > 0) {
            position--;
        }
        updateView();
    }

    public void goToOffset() {
        String s = offsetInput.getText().toString();
        // Text that cannot be parsed counts as 0. The result is clamped into range, so with 10
        // rows "25" gives 9 and "-3" gives 0.
        int offset = NumberParser2.parseInt(s, 0);
        position = (offset < 0) ? 0 : offset;
        if (position > dataset.getRowCount() - 1) {
            position = dataset.getRowCount() - 1;
        }
        updateView();
    }

    public void showDatasetName() {
        datasetLabel.setText(datasetName);
    }

    public void updateView() {
        // Shows the current index against the last index, e.g. "3/9" for 10 rows.
        offsetLabel.setText(position + "/" + (dataset.getRowCount() - 1));
        // Writing the index back into the input replaces the typed text with the clamped value, so
        // with 10 rows "25" shows as "9" after Go.
        offsetInput.setText(position + "");
        // The adapter gets the new index and is then told to redraw; without notifyDataSetChanged
        // the list would keep showing the old entry.
        adapter.setPosition(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity; the checks are separate ifs, but a view can equal only
        // one of the five buttons.
        if (v == beginButton) {
            moveToFirst();
        }
        if (v == prevButton) {
            moveToPrevious();
        }
        if (v == nextButton) {
            moveToNext();
        }
        if (v == endButton) {
            moveToLast();
        }
        if (v == goButton) {
            goToOffset();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dataset_viewer);
        // Views are bound first because showDatasetName and updateView write to them.
        initViews();
        setTitle(getString(R.string.dataset_viewer));

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras the defaults stay: spinner position 0 and dataset type 0; a missing int
        // key also reads as 0.
        if (bundle != null) {
            spinnerPos = bundle.getInt("spinner_pos");
            datasetName = bundle.getString("dataset_name");
            datasetType=bundle.getInt("dataset_type");
        }

        // Loading must come before the adapter is built, because the adapter is handed the dataset
        // reference; updateView runs last since it needs the adapter.
        loadDataset();
        adapter = new DatasetAdapter(context, this, dataset, position);
        listView.setAdapter(adapter);

        showDatasetName();
        updateView();


    }
}
