/*
 * Plots a list of points, each with its own x and y, as an AChartEngine scatter chart whose x axis
 * is titled Frequency, styled for the light or dark theme. display sets the fields that
 * buildDataSet and buildRenderer read, so it has to run first. The built dataset and renderer
 * remain in public fields whether or not the chart activity is launched.
 */
package app.pelmeza.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;

import app.util.DarkModeHelper;
import app.util.DisplayUtil;
import com.norritec.act_calculator.act_signal_gen.signal_common.MyPoint;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.ArrayList;

public class PointChartBuilder {
    Context context;
    Activity activity;
    String chartTitle;
    ArrayList<MyPoint> points;
    public XYMultipleSeriesRenderer renderer;
    public XYMultipleSeriesDataset dataSet;
    boolean showTitle;
    String yTitle = "", xTitle = "";
    int seriesColorA, seriesColorB;

    private XYMultipleSeriesDataset buildDataSet() {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        XYSeries series = new XYSeries("result series");
        int i;
        MyPoint pt;

        // Points are added in list order using their own coordinates rather than their positions.
        // A null point fails on pt.x.
        for (i = 0; i < points.size(); i++) {
            pt = points.get(i);
            series.add(pt.x, pt.y);
        }

        dataset.addSeries(series);
        return dataset;
    }


    private XYMultipleSeriesRenderer buildRenderer() {
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        boolean b_light;
        b_light = DarkModeHelper.isLightMode(activity);
        // This density scales the dp values below, so 12 dp text becomes 36 px at density 3.0.
        float dm = DisplayUtil.readActivityDensity(activity);

        renderer.setAxisTitleTextSize(12.0f * dm);
        renderer.setChartTitleTextSize(12.0f * dm);
        renderer.setLabelsTextSize(12.0f * dm);
        renderer.setLegendTextSize(12.0f * dm);
        renderer.setPointSize(2.0f * dm);

        renderer.setYTitle(yTitle);
        renderer.setXTitle(xTitle);

        if (showTitle) renderer.setChartTitle(chartTitle);

        renderer.setShowLegend(false);
        renderer.setShowGridX(true);
        renderer.setShowGridY(false);

        renderer.setAxesColor(b_light ? Color.BLACK : Color.WHITE);
        renderer.setLabelsColor(b_light ? Color.BLACK : Color.WHITE);
        renderer.setBackgroundColor(b_light ? Color.argb(0xFF, 240, 240, 240) : Color.argb(0xff, 0x1e, 0x1e, 0x1e));
        // The margins get the same colour as the background, 240 grey in light mode and 0x1e grey
        // in dark mode, so the whole chart area matches.
        renderer.setMarginsColor(b_light ? Color.argb(0xFF, 240, 240, 240) : Color.argb(0xff, 0x1e, 0x1e, 0x1e));
        renderer.setApplyBackgroundColor(true);

        renderer.setAxesColor(b_light ? Color.BLACK : Color.WHITE);
        renderer.setLabelsColor(b_light ? Color.BLACK : Color.WHITE);
        renderer.setYLabelsColor(0, b_light ? Color.BLACK : Color.WHITE);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setXLabelsColor(b_light ? Color.BLACK : Color.WHITE);
        renderer.setGridColor(b_light ? Color.BLACK : Color.WHITE, 0);
        // These are top, left, bottom and right in dp. At density 1.5 they become 25, 40, 10 and
        // 10 px after truncation.
        renderer.setMargins(new int[]{(int) (17 * dm), (int) (27 * dm), (int) (7 * dm), (int) (7 * dm)});

        XYSeriesRenderer r = new XYSeriesRenderer();
        XYSeriesRenderer r_series = new XYSeriesRenderer();

        r_series.setPointStyle(PointStyle.CIRCLE);
        r_series.setColor(Color.argb(0x80, 0, 0x78, 0xd2));
        r_series.setFillPoints(true);
        r_series.setLineWidth(dm * 2.0f);
        // The dataset holds one series, so exactly one series renderer is added, because
        // AChartEngine requires the two counts to match.
        renderer.addSeriesRenderer(r_series);

        return renderer;
    }


    public void display(Context context, Activity activity, String chartTitle, String yTitle, ArrayList<MyPoint> points, boolean showTitle) {
        this.context = context;
        this.activity = activity;
        this.chartTitle = chartTitle;
        this.yTitle = yTitle;
        this.points = points;
        // Every call overwrites any earlier x title with this fixed text.
        this.xTitle = "Frequency";
        this.showTitle = showTitle;
        this.seriesColorA = Color.argb(0xff, 0xff, 0x6a, 0);
        this.seriesColorB = Color.argb(0xff, 0, 0x94, 0xff);

        dataSet = buildDataSet();
        renderer = buildRenderer();

        // When showTitle is false no chart is started, and the caller has to use dataSet and
        // renderer itself.
        if (showTitle) {
            Intent intent = org.achartengine.ChartFactory.getScatterChartIntent(context, dataSet, renderer);
            context.startActivity(intent);
        }
    }


}
