package com.norritec.act_digital_circuit.act_dft.dft_table;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.chart.LineChartBinder;
import app.export.UnitFormatter;
import app.util.DeviceUtil;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.act_digital_circuit.act_dft.common.MyComplex;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.Activity_chart_line_common_linear;
import com.norritec.common_chart.LinePropery;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

/**
 * Shows the time-domain input and the DFT magnitude spectrum. It can draw them in place (the views
 * suffixed 1 and 2) or open each one full screen in the common chart activity.
 */
public class Activity_dft_chart extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";

    Myapp app;
    TextView infoText;                                  // DFT information
    ArrayList<MyComplex> inputList, spectrumList;
    int sampleRate;                                     // Sample Rate in Hz
    ImageButton chartButton, dftChartButton;

    public void initViews() {
        infoText = findViewById(R.id.tv_info);
        chartButton = findViewById(R.id.btn_chart);
        dftChartButton = findViewById(R.id.btn_chart_dft);
        chartButton.setOnClickListener(this);
        dftChartButton.setOnClickListener(this);
    }

    /**
     * Draws a linear chart of the input signal. The chart displays the input signal over the samples.
     * It creates and configures an input chart using data provided in `inputList` and sets relevant properties such as
     * axis labels and line color. The chart is drawn on the screen using the Activity_chart_line_common_linear activity.
     */
    public void showInputChart() {
        // Create a list to hold the chart entries (data points)
        ArrayList<Entry> inputEntryList = new ArrayList<>();

        // Populate the inputEntryList with data from inputList, using the real values
        for (int i = 0; i < inputList.size(); i++) {
            // Only the real part of each sample is plotted. Any imaginary part of the input is
            // ignored.
            double real = inputList.get(i).getReal();
            inputEntryList.add(new Entry(i, (float) real));
        }

        // Set properties for the line chart (e.g. title, axis labels, line color)
        LinePropery inputProperty = new LinePropery();
        inputProperty.title = getString(R.string.input);  // Title of the chart
        inputProperty.showLegend = false;
        inputProperty.showPoints = true;
        inputProperty.lineColor = ContextCompat.getColor(context, R.color.blue_line); // Set line color
        inputProperty.drawLine = true;
        inputProperty.selectable = false;
        inputProperty.xLabel = getString(R.string.samples); // X-axis label
        inputProperty.yLabel = getString(R.string.voltage) + " /V"; // Y-axis label
        inputProperty.selectable = false;
        inputProperty.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 0);  // X-axis properties
        inputProperty.yAxis = new Aaxis_Prop(getString(R.string.voltage), "V", 1); // Y-axis properties
        inputProperty.xDecimals = 0;

        // Create a bundle to pass data and properties to the chart activity
        Bundle bundle = new Bundle();
        // The keys "Entry" and "LinePropery" are used by both launchers in this class. Keep the
        // spelling as written.
        bundle.putParcelableArrayList("Entry", inputEntryList);
        bundle.putParcelable("LinePropery", inputProperty);

        // Start the chart activity to display the line chart
        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Displays the frequency spectrum chart. The chart shows the magnitude of the DFT frequency spectrum
     * against frequency. It is displayed using the Activity_chart_line_common_linear activity.
     */
    public void showSpectrumChart() {
        // Create ArrayList to hold frequency spectrum data points
        ArrayList<Entry> spectrumEntryList = new ArrayList<>();

        // Iterate through the spectrum list to calculate and store the magnitude for each frequency bin
        for (int i = 0; i < spectrumList.size(); i++) {
            MyComplex cplx = spectrumList.get(i);
            // Bin i sits at i·fs/N Hz. Example: fs = 1000 and N = 8 put bin 2 at 250 Hz. All N
            // bins are plotted, up to fs·(N-1)/N, so the upper half covers the mirror frequencies.
            double freq = (1.0 * i * sampleRate) / spectrumList.size();  // Calculate frequency for each bin
            // Both the frequency and the magnitude are narrowed to float for the chart entry.
            spectrumEntryList.add(new Entry((float) freq, (float) cplx.magnitude()));  // Add frequency and magnitude to entry list
        }

        // Define chart properties for the line graph
        LinePropery spectrumProperty = new LinePropery();
        spectrumProperty.title = getString(R.string.frequency_spectrum);  // Title of the chart
        spectrumProperty.showLegend = false;
        spectrumProperty.showPoints = true;
        spectrumProperty.lineColor = ContextCompat.getColor(context, R.color.blue_line);  // Set line color
        spectrumProperty.drawLine = true;
        spectrumProperty.xLabel = getString(R.string.frequency) + " / Hz";  // X-axis label
        spectrumProperty.yLabel = getString(R.string.magnitude);  // Y-axis label
        spectrumProperty.selectable = true;

        // Set axis properties for X and Y axes
        spectrumProperty.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3);  // X-axis
        spectrumProperty.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 1);  // Y-axis
        spectrumProperty.xDecimals = 1;

        // Create a bundle to pass data to the chart activity
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Entry", spectrumEntryList);
        bundle.putParcelable("LinePropery", spectrumProperty);

        // Start the chart activity with the chart data and properties
        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    // draw both charts in this activity
    public void showAllCharts() {
        // The two draws are independent, because each one binds its own set of view ids.
        drawInputChart();
        drawSpectrumChart();
    }


    /**
     * Draws the DFT frequency spectrum chart on the screen.
     * The chart displays the magnitude of the DFT coefficients against frequency.
     */
    public void drawSpectrumChart() {
        ArrayList<Entry> spectrumEntryList = new ArrayList<>();  // List to hold data entries for the chart

        // Convert DFT data to a list of frequency-magnitude pairs
        for (int i = 0; i < spectrumList.size(); i++) {
            MyComplex cplx = spectrumList.get(i);  // Get complex value
            // Same bin-to-frequency rule as showSpectrumChart, so the full-screen chart and the
            // in-place chart line up.
            double freq = (1.0 * i * sampleRate) / spectrumList.size();  // Calculate the frequency for each bin

            spectrumEntryList.add(new Entry((float) freq, (float) cplx.magnitude()));  // Add data to the list
        }

        // Set up properties for the chart, including colors and axis labels
        LinePropery spectrumProperty = new LinePropery();
        spectrumProperty.title = "";  // No title for the chart
        spectrumProperty.showLegend = false;
        spectrumProperty.showPoints = false;
        spectrumProperty.lineColor = ContextCompat.getColor(context, R.color.blue_line);  // Color of the chart line
        spectrumProperty.drawLine = true;

        // Set axis properties for frequency and magnitude
        spectrumProperty.xLabel = "";  // No custom label for x-axis
        spectrumProperty.yLabel = "";  // No custom label for y-axis
        spectrumProperty.selectable = false;
        spectrumProperty.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3);  // x-axis in Hz
        spectrumProperty.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 0);  // y-axis without unit
        spectrumProperty.xDecimals = 1;

        // Initialize chart views
        LineChart lineChart = findViewById(R.id.linechart2);  // Get the LineChart view
        TextView tvChartTitle = findViewById(R.id.tv_chart_title2);  // Chart title TextView
        TextView tvYUnit = findViewById(R.id.tv_y_unit2);  // Y-axis unit TextView
        TextView tvXUnit = findViewById(R.id.tv_x_unit2);  // X-axis unit TextView
        LinearLayout llChart = findViewById(R.id.ll_chart2);  // Layout containing the chart
        LinearLayout llChartAll = findViewById(R.id.ll_chart_all2);  // Layout containing chart title and units
        LinearLayout llReading = findViewById(R.id.ll_reading2);  // Layout for the reading
        TextView tvReadingX = findViewById(R.id.tv_reading2_x);  // X value of the reading
        TextView tvReadingY = findViewById(R.id.tv_reading2_y);  // Y value of the reading

        // Bind the views to the chart
        LineChartBinder lineChartBinder = new LineChartBinder(lineChart, tvChartTitle, tvYUnit, tvXUnit, llChart, llChartAll, llReading, tvReadingX, tvReadingY);

        // Draw the linear chart with the data and properties
        lineChartBinder.drawLinear(context, this, spectrumEntryList, spectrumProperty);
    }


    /**
     * Displays the input signal chart on the screen.
     * This method creates a line chart representing the input signal data
     * provided in `inputList`.
     */
    public void drawInputChart() {
        ArrayList<Entry> inputEntryList = new ArrayList<>();
        for (int i = 0; i < inputList.size(); i++) {
            double real = inputList.get(i).getReal();
            inputEntryList.add(new Entry(i, (float) real));
        }
        LinePropery inputProperty = new LinePropery();
        inputProperty.title = "";           // no title
        inputProperty.showLegend = false;
        inputProperty.showPoints = false;
        inputProperty.lineColor = ContextCompat.getColor(context, R.color.blue_line);    // color of the chart
        inputProperty.drawLine = true;
        inputProperty.xLabel = "";           // no custom label for x-axis
        inputProperty.yLabel = "";           // no custom label for y-axis
        inputProperty.selectable = false;
        inputProperty.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 0);   // x-axis no unit
        inputProperty.yAxis = new Aaxis_Prop(getString(R.string.voltage), "V", 1);         // y-axis unit is V
        inputProperty.xDecimals = 0;

        // Find all Views
        LineChart lineChart = findViewById(R.id.linechart1);
        TextView tvChartTitle = findViewById(R.id.tv_chart_title1);
        TextView tvYUnit = findViewById(R.id.tv_y_unit1);
        TextView tvXUnit = findViewById(R.id.tv_x_unit1);
        LinearLayout llChart = findViewById(R.id.ll_chart1);
        LinearLayout llChartAll = findViewById(R.id.ll_chart_all1);
        LinearLayout llReading = findViewById(R.id.ll_reading1);
        TextView tvReadingX = findViewById(R.id.tv_reading1_x);
        TextView tvReadingY = findViewById(R.id.tv_reading1_y);

        // build chart
        LineChartBinder lineChartBinder = new LineChartBinder(lineChart, tvChartTitle, tvYUnit, tvXUnit, llChart, llChartAll, llReading, tvReadingX, tvReadingY);

        // draw chart
        lineChartBinder.drawLinear(context, this, inputEntryList, inputProperty);
    }

    public void refreshInfoAndCharts() {
        // The text is set before the charts are drawn, and both rely on the extras read in
        // onCreate.
        infoText.setText(getString(R.string.sampling_frequency) + ", fs=" + UnitFormatter.formatFrequency(sampleRate));
        showAllCharts();
    }

    @Override
    public void onClick(View v) {
        // These are two separate checks, but only one can match because the buttons are distinct
        // views.
        if (v == chartButton) {
            showInputChart();
        }
        if (v == dftChartButton) {
            showSpectrumChart();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dft_chart);

        // lock to portrait below 7.0
        double ver = DeviceUtil.getAndroidVersion(this);
        // From 7.0 upward the orientation is left unlocked.
        if (ver >= 7.0) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        initViews();
        setTitle(getString(R.string.discrete_fourier_transform));

        // Get input and spectrumList
        Bundle bundle = getIntent().getExtras();

        // The caller is expected to pass "input" (time samples), "cplx_fft" (spectrum) and "fs"
        // (sample rate in Hz). The two charts draw whatever these lists hold.
        if (bundle != null) {
            inputList = bundle.getParcelableArrayList("input");
            spectrumList = bundle.getParcelableArrayList("cplx_fft");
            sampleRate = bundle.getInt("fs");
        }


        // Refresh DFT information and Spectrum
        refreshInfoAndCharts();
    }
}
