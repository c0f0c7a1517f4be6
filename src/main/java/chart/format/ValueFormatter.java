/*
 * Base class for chart label formatting: every label hook reduces its argument to one float and
 * passes it to the single abstract formatValue. A subclass therefore implements only that method,
 * and overrides a hook only when a label needs other data.
 */
package chart.format;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarEntry;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    /**
     * The axis, pie and stacked-bar hooks ignore their second argument and format only the float
     * they are given.
     */
    public String getAxisLabel(float value, AxisBase axis) {
        return formatValue(value);
    }

    public String getBarLabel(BarEntry barEntry) {
        return formatValue(barEntry.getY());
    }

    public String getStackedBarLabel(float stackedValue, BarEntry stackedEntry) {
        return formatValue(stackedValue);
    }

    /**
     * Bubble labels show the entry's size and candle labels its high value, not a y value.
     */
    public String getBubbleLabel(BubbleEntry bubbleEntry) {
        return formatValue(bubbleEntry.getSize());
    }

    public String getCandleLabel(CandleEntry candleEntry) {
        return formatValue(candleEntry.getHigh());
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return formatValue(value);
    }

    public String getEntryLabel(Entry entry) {
        return formatValue(entry.getY());
    }

    public String getRadarLabel(RadarEntry radarEntry) {
        return formatValue(radarEntry.getY());
    }

    public abstract String formatValue(float value);
}
