/*
 * Shows a scatter plot of one dataset feature against another, with points colored by class, and
 * redraws it whenever any of three spinners changes. onCreate reads two intent extras,
 * init_spinner builds the Dataset from them and fills the x, y and class spinners, then draw_chart
 * turns the dataset into per-class point series and hands them to ScatterChartBinder.
 * update_legend writes a colored text legend from the colors draw_chart chose. The views, the
 * dataset and the adapters are fields shared by these methods, so init_views must run before
 * init_spinner, which must run before draw_chart.
 */
package com.norritec.group_ml.act_ml_scatter;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.LinePropery;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import dataset.DatasetFactory;
import app.chart.ScatterChartBinder;
import app.ml.DataPoint;
import app.ml.DataPointUtils;
import app.ml.Dataset;
import app.ml.Range;

public class Activity_ml_scatter extends MyLangCompat implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
    /**
     * The activity itself, held so helper calls can be given a Context for strings and class
     * colors.
     */
    Context context = this;
    TextView tv_legend;
    Spinner sp_x, sp_y, sp_class;

    /**
     * Copied from intent extras in onCreate: spinner_type picks which DatasetFactory method builds
     * the dataset (1 or 2), and spinner_pos is passed to it as its argument. Any other type leaves
     * dataSet null.
     */
    int spinner_type, spinner_pos;
    /**
     * Null until init_spinner builds it; draw_chart returns early while it is null.
     */
    Dataset dataSet;
    ArrayAdapter<String> adapter_x;
    ArrayAdapter<String> adapter_y;
    ArrayAdapter<String> adapter_class;

    /**
     * Looks up the legend and the three spinners and registers this activity as the selection
     * listener of each, so a change on any of them reaches onItemSelected.
     */
    public void init_views()
    {
        tv_legend = findViewById(R.id.tv_legend);
        sp_x = findViewById(R.id.spinner_x);
        sp_y = findViewById(R.id.spinner_y);
        sp_class = findViewById(R.id.spinner_class);
        sp_x.setOnItemSelectedListener(this);
        sp_y.setOnItemSelectedListener(this);
        sp_class.setOnItemSelectedListener(this);
    }

    /**
     * Builds the dataset named by the extras and fills the spinners: x and y both list the feature
     * names, and the class spinner lists an "all" entry followed by each class name. Returns
     * without touching the spinners when no dataset results.
     */
    public void init_spinner()
    {
        if (spinner_type == 1)
            dataSet = new DatasetFactory().create(spinner_pos);
        else if (spinner_type == 2)
            dataSet = new DatasetFactory().createDataset(spinner_pos);
        if (dataSet == null)
            return;

        String[] feature_names = dataSet.getFeatureNames();
        adapter_x = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, feature_names);
        adapter_x.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_x.setAdapter(adapter_x);

        adapter_y = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, feature_names);
        adapter_y.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_y.setAdapter(adapter_y);


        String[] class_names = dataSet.getClassNames();
        String[] str_class = new String[1 + dataSet.getClassCount()];

        // Slot 0 is the "all" entry, so class spinner position p > 0 stands for class p - 1.
        str_class[0] = context.getString(R.string.all);
        for (int i = 0; i < class_names.length; i++)
            str_class[i + 1] = class_names[i];

        adapter_class = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, str_class);
        adapter_class.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_class.setAdapter(adapter_class);

        sp_x.setSelection(0);
        // Defaults to plotting feature 0 against feature 1, so this expects at least two feature
        // names.
        sp_y.setSelection(1);
    }

    /**
     * Rebuilds the whole chart from the current spinner positions: the x and y positions index
     * feature columns, and the class position chooses between one series per class or a single
     * filtered series.
     */
    public void draw_chart()
    {
        int index_x = sp_x.getSelectedItemPosition();
        int index_y = sp_y.getSelectedItemPosition();
        int class_filter = -1;
        int number_color;
        int index_class = sp_class.getSelectedItemPosition();
        if (dataSet == null)
            return;
        // Each DataPoint pairs a feature row (getXValues) with its target (getYValues), whose
        // first value is mapped to a class index below.
        ArrayList<DataPoint> plist = DataPointUtils.toDataPoints(dataSet.getFeatures(), dataSet.getTargets());

        // Sorts points ascending on the x feature, so each series, built by walking plist in
        // order, holds its entries in increasing x, which the chart library expects.
        Collections.sort(plist, new Comparator<DataPoint>() {
            @Override
            public int compare(DataPoint p1, DataPoint p2) {
                return (p1.getXValues()[index_x] > p2.getXValues()[index_x]) ? 1 :
                        (p1.getXValues()[index_x] == p2.getXValues()[index_x]) ? 0 : -1;
            }
        });

        // Ranges cover every point in plist, not just the class chosen by the filter.
        Range rangeX = DataPointUtils.computeRange(plist, index_x);
        Range rangeY = DataPointUtils.computeRange(plist, index_y);

        ArrayList<ArrayList<Entry>> scatter_all_data = new ArrayList<>();

        // Maps the class spinner position to a series count and a filter: position 0 gives one
        // series per class with filter -1, and positions 1 to 3 give a single series for class
        // position - 1. Any other position falls to default, which builds no series.
        switch (index_class)
        {
            case 0: // all classes
                number_color = dataSet.getClassCount();
                class_filter = -1;
                break;
            case 1:
                number_color = 1;
                class_filter = 0;
                break;
            case 2:
                number_color = 1;
                class_filter = 1;
                break;
            case 3:
                number_color = 1;
                class_filter = 2;
                break;
            default:
                number_color = 0;
                class_filter = 0;
        }
        // Sized by the class count even in single-class mode. There only slot 0 is set and the
        // rest stay 0.
        int ar_color[] = new int[dataSet.getClassCount()];

        // build one series per color
        for (int c = 0; c < number_color; c++)
        {
            ArrayList<Entry> line = new ArrayList<>();
            for (int i=0;i<plist.size();i++)
            {
                DataPoint point = plist.get(i);
                // Worked case with three classes: under "all", series c = 1 keeps only points
                // whose label maps to class 1; with position 3 selected, class_filter is 2 and the
                // single pass c = 0 keeps only class-2 points.
                int index_class_y = dataSet.getClassIndex(point.getYValues()[0]);
                boolean b_valid = false;
                if (index_class_y == class_filter) b_valid = true;
                if (class_filter == -1 && index_class_y == c) b_valid = true;

                if (b_valid)
                {
                    // Both plotted coordinates come from feature columns; the y axis shows feature
                    // index_y, not the target.
                    line.add(new Entry((float) point.getXValues()[index_x], (float) point.getXValues()[index_y]));
                }
            }

            // In "all" mode series c takes class c's color; in single-class mode the one series
            // takes the filtered class's color, so a class shows the same color in both modes.
            if (class_filter == -1)
                ar_color[c] = DataPointUtils.getColor(context, c);
            else
                ar_color[c] = DataPointUtils.getColor(context, class_filter);
            scatter_all_data.add(line);
        }

        // Sets up a point-only plot with no built-in legend or title; the legend is written as
        // text by update_legend instead.
        LinePropery lp = new LinePropery();
        lp.title = "";
        lp.showLegend = false;
        lp.showPoints = true;
        lp.lineColor = androidx.core.content.ContextCompat.getColor(context, R.color.blue_line);
        lp.drawLine = false;
        lp.selectable = false;
        lp.xLabel = "";
        lp.yLabel = "";
        lp.selectable = false;
        lp.xAxis = new Aaxis_Prop("", "", 0);
        lp.yAxis = new Aaxis_Prop("", "", 1);
        lp.xDecimals = 0;

        // Views are looked up again on every draw and wrapped in a new ScatterChartBinder for this
        // one call.
        CombinedChart chart = findViewById(R.id.combineChart);
        TextView tv_chart_title = findViewById(R.id.tv_chart_title);
        TextView tv_y_unit = findViewById(R.id.tv_y_unit);
        TextView tv_x_unit = findViewById(R.id.tv_x_unit);
        LinearLayout ll_chart = findViewById(R.id.ll_chart);
        LinearLayout ll_chart_all = findViewById(R.id.ll_chart_all);
        LinearLayout ll_reading = findViewById(R.id.ll_reading);
        TextView tv_reading_x = findViewById(R.id.tv_reading_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading_y);
        ScatterChartBinder scb = new ScatterChartBinder(chart, tv_chart_title, tv_y_unit, tv_x_unit, ll_chart, ll_chart_all, ll_reading, tv_reading_x, tv_reading_y);
        scb.drawScatter(context, this, scatter_all_data, lp, ar_color, rangeX, rangeY, false, false);

        update_legend(ar_color);
    }

    /**
     * Writes one legend line per entry of color, each prefixed with a marker character and tinted
     * with that color. Under "all", line i names class i; in single-class mode every line repeats
     * the selected class name. Example with three classes and class position 2: color is {color of
     * class 1, 0, 0}, giving lines "O", "+" and "X" each followed by class 1's name, where only
     * the first has a set color and the others get color value 0.
     */
    public void update_legend(int color[])
    {
        int class_index = sp_class.getSelectedItemPosition();
        int color_len = color.length;
        String shape_char[] = {"O", "+", "X"};
        String[] class_names = dataSet.getClassNames();

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        for (int i=0 ;i<color_len;i++)
        {
            String name = (class_index==0) ? class_names[i] : class_names[class_index-1];

            // Every line but the last ends with a line break, so the text has no trailing empty
            // line.
            String str = (i==color_len-1) ? shape_char[i] + " " + name : shape_char[i] + " " + name + "\r\n";

            SpannableString str_span = new SpannableString(str);
            str_span.setSpan(new ForegroundColorSpan(color[i]), 0, str_span.length(), 0); // set color
            ssb.append(str_span);
        }
        tv_legend.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * No click handling; the activity reacts only to spinner selections.
     */
    @Override
    public void onClick(View view)
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ml_scatter);

        init_views();
        setTitle(getString(R.string.scatter_chart));

        // Without extras both fields keep 0, so no dataset is built and draw_chart returns without
        // drawing.
        Bundle extras = getIntent().getExtras();
        if (extras!=null)
        {
            spinner_type = extras.getInt("spinner_type");
            spinner_pos = extras.getInt("spinner_pos");
        }

        init_spinner();

        draw_chart();
    }

    /**
     * Shared by all three spinners: a new x, y or class choice rebuilds the point list, the sort
     * and the chart from scratch.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        draw_chart();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }
}
