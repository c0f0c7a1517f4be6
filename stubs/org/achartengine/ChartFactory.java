// Stand-in for achartengine (org.achartengine), not served by any registry: makes point chart views and the intent of the chart screen.
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    static final String DATASET = "dataset";
    static final String RENDERER = "renderer";

    /** intent of a screen that shows the point chart */
    public static Intent getScatterChartIntent(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        Intent intent = new Intent(context, GraphicalActivity.class);
        intent.putExtra(DATASET, dataset);
        intent.putExtra(RENDERER, renderer);
        return intent;
    }

    /** view of the point chart */
    public static GraphicalView getScatterChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        return new GraphicalView(context, dataset, renderer);
    }
}
