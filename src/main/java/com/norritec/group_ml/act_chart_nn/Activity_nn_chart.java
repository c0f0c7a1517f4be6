package com.norritec.group_ml.act_chart_nn;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;
import com.norritec.group_ml.act_neural_network.neural_network.NNStatus;

import java.util.ArrayList;

public class Activity_nn_chart extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    ArrayList<NNStatus> nnStatusList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nn_chart);

        // Runs before the extras are read, so at this point nnStatusList is still the empty list.
        setupChart();
        this.setTitle("Chart");

        Bundle extras = getIntent().getExtras();
        if(extras !=null) {
            // Bundle.getParcelableArrayList returns null when "array" is absent, which replaces
            // the empty list.
            nnStatusList = extras.getParcelableArrayList("array");
        }
    }

    public void setupChart()
    {

    }

    @Override
    public void onClick(View view) {

    }
}
