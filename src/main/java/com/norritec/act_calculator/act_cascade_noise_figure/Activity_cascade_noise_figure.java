/*
 * Lets the user pick a number of amplifier stages, edit each stage's gain and noise figure, and
 * see the cascaded totals. The stages list is shared with StageListAdapter. Every change to it is
 * followed by refreshTotal, which runs NoiseStage.cascade over the whole list, and by
 * notifyDataSetChanged, which redraws the rows. The spinner resizes the list through
 * setStageCount, and a row tap opens a dialog whose result flows through updateStage.
 */
package com.norritec.act_calculator.act_cascade_noise_figure;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import dialog2.DialogListener;

import cascade.StageInputDialog;
import cascade.StageListAdapter;

import java.util.ArrayList;
import java.util.List;

public class Activity_cascade_noise_figure extends MyLangCompat implements View.OnClickListener {
    final String TAG = "EECAL";
    Context context = this;
    Spinner stageSpinner;
    ListView stageList;
    TextView totalText;
    /**
     * The adapter holds this list, and it is changed in place rather than replaced, so the adapter
     * keeps seeing the same object.
     */
    List<NoiseStage> stages = new ArrayList<>();
    StageListAdapter adapter;

    /**
     * Bind all view objects.
     */
    public void bindViews() {
        stageSpinner = findViewById(R.id.spinner_amp);
        stageList = findViewById(R.id.lv);
        totalText = findViewById(R.id.tv_info);
    }



    /**
     * Save dialog input and refresh totals.
     */
    public void updateStage(int position, double gain_db, double noise_db) {
        // The stage object is edited in place; position comes from the tapped row, so it lies
        // within the list.
        NoiseStage stage = stages.get(position);
        stage.gainDb = gain_db;
        stage.noiseFigureDb = noise_db;
        stages.set(position, stage);
        refreshTotal();
        adapter.notifyDataSetChanged();
    }

    /**
     * Open the stage input dialog.
     */
    public void editStage(final int position) {
        Log.d(TAG, "listitem_click: pos=" + position);

        NoiseStage stage = stages.get(position);
        // The dialog title is the stage string plus a one-based number, so position 0 gives stage
        // 1.
        String msg = getString(R.string.stage) + (position + 1);
        final StageInputDialog dlg = new StageInputDialog();
        dlg.init(context, this, msg, stage.gainDb, stage.noiseFigureDb);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int id) {
                if (id == StageInputDialog.okCode) {
                    updateStage(position, dlg.getGain(), dlg.getNoiseFigure());
                }
            }
        });
    }

    /**
     * Resize the stage list from the spinner choice.
     */
    public void setStageCount(int spinner_index) {
        int current_size = stages.size();
        // Spinner position 0 means two stages, and position 3 means five.
        int new_size = NoiseStage.stagesFor(spinner_index);

        // The do-while loops run only when the sizes differ, so they terminate. Going from 2 to 5
        // appends three default stages (10 dB gain, 3 dB noise figure). Shrinking drops stages
        // from the end, which keeps edits to the earlier ones.
        if (new_size > current_size) {
            do {
                stages.add(new NoiseStage());    // add default
            } while (stages.size() != new_size);
        } else if (new_size < current_size) {
            do {
                stages.remove(stages.size() - 1); // remove last
            } while (stages.size() != new_size);
        }

        refreshTotal();
        adapter.notifyDataSetChanged();
    }

    /**
     * Recompute cascade gain and noise figure text.
     */
    public void refreshTotal() {
        // With two default stages the Friis sum is 1.995 + (1.995 - 1) / 10 ≈ 2.095, giving F
        // total ≈ 3.21 dB and G total 20 dB.
        NoiseStage result = NoiseStage.cascade(stages);
        totalText.setText(result.summary());
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cascade_noise_figure);

        if (DeviceUtil.getScreenInches(this)<7) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bindViews();
        setTitle(getString(R.string.cascade_amp));
        stageSpinner.setSelection(0);


        // Two stages match stagesFor(0) for the preselected spinner position, so a selection
        // callback at position 0 leaves the size unchanged.
        stages.add(new NoiseStage());
        stages.add(new NoiseStage());
        adapter = new StageListAdapter(context, stages);
        stageList.setAdapter(adapter);
        refreshTotal();

        // On spinner item selection
        stageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d(TAG, "onItemSelected: pos=" + i);
                setStageCount(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // add list item click
        stageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editStage(i);
            }
        });

    }
}
