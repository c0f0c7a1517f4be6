/*
 * Shows a loss chart for training records: a list of NNStatus passed in the launching intent under
 * "array" becomes one line of points, epoch against error, drawn through LineChartBinder onto the
 * layout's chart views. With no extras or no list, the initial empty list is charted, so no points
 * are added.
 */
package com.norritec.group_ml.act_chart_nn;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.LinePropery;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;
import com.norritec.group_ml.act_neural_network.neural_network.NNStatus;

import app.chart.LineChartBinder;

import java.util.ArrayList;

public class Activity_nn_chart extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    /**
     * Starts empty so setupChart has a list to walk even when nothing arrives in the intent.
     */
    ArrayList<NNStatus> nnStatusList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nn_chart);

        this.setTitle("Chart");

        // getExtras gives null when the intent carries no extras, hence the check before reading
        // the list.
        Bundle extras = getIntent().getExtras();
        if(extras !=null) {
            // Bundle.getParcelableArrayList returns null when "array" is absent; the empty
            // list is kept then.
            ArrayList<NNStatus> list = extras.getParcelableArrayList("array");
            if (list != null) {
                nnStatusList = list;
            }
        }
        // Runs after the extras are read, so the chart shows the records it was given.
        setupChart();
    }

    // error over epoch curve
    public void setupChart()
    {
        ArrayList<Entry> values = new ArrayList<>();
        // One point per record in list order; error is narrowed to float for the chart Entry, and
        // an empty list gives no points.
        for (int i = 0; i < nnStatusList.size(); i++) {
            NNStatus val = nnStatusList.get(i);
            values.add(new Entry(val.epoch, (float) val.error));
        }
        // A single blue line with visible points, no legend and no selection; x labels use zero
        // decimals so epochs read as whole numbers.
        LinePropery property = new LinePropery();
        property.title = getString(R.string.loss_over_epochs);
        property.showLegend = false;
        property.showPoints = true;
        property.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        property.drawLine = true;
        property.xLabel = getString(R.string.epoch);
        property.yLabel = getString(R.string.error);
        property.selectable = false;
        property.xAxis = new Aaxis_Prop(getString(R.string.epoch), "", 0);
        property.yAxis = new Aaxis_Prop(getString(R.string.error), "", 4);
        property.xDecimals = 0;

        LineChart chart = findViewById(R.id.linechart);
        TextView tvChartTitle = findViewById(R.id.tv_chart_title);
        TextView tvYUnit = findViewById(R.id.tv_y_unit);
        TextView tvXUnit = findViewById(R.id.tv_x_unit);
        LinearLayout llChart = findViewById(R.id.ll_chart);
        LinearLayout llChartAll = findViewById(R.id.ll_chart_all);
        LinearLayout llReading = findViewById(R.id.ll_reading);
        TextView tvReadingX = findViewById(R.id.tv_reading_x);
        TextView tvReadingY = findViewById(R.id.tv_reading_y);
        // The binder takes the chart with the title, unit, container and reading views from
        // activity_nn_chart; drawLinear then renders values using property.
        LineChartBinder binder = new LineChartBinder(chart, tvChartTitle, tvYUnit, tvXUnit, llChart, llChartAll, llReading, tvReadingX, tvReadingY);
        binder.drawLinear(context, this, values, property);
    }

    @Override
    public void onClick(View view) {

    }
}
