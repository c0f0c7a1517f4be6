/*
 * Estimates the gross and good die counts on a wafer from die size, scribe widths, edge exclusion,
 * diameter and yield. Callers set the public input fields, call calculate() to fill diePerWafer
 * and goodDiePerWafer, then read them through buildResultText. Until calculate runs, both counts
 * stay 0. The format methods render the inputs with the device's default locale.
 */
package app.wafer;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class WaferDieCalc {
    public double dieWidth = 3.0;
    public double dieHeight = 2.0;
    /**
     * Divided by 1000 before being added to the die size, so scribe widths are in thousandths of
     * the die-size unit.
     */
    public double scribeX = 100;
    public double scribeY = 100;
    public double edgeExclusion = 3.0;
    public double waferDiameter = 300.0;
    public int yieldPercent = 95;
    public int diePerWafer;
    public int goodDiePerWafer;

    /**
     * Dies per wafer using circle area divided by die area minus edge perimeter correction.
     */
    public void calculate() {
        // Edge exclusion is removed on both sides: 300 − 2×3 = 294.
        double effectiveDia = waferDiameter - edgeExclusion * 2.0;
        double dieWidthWithScribe = dieWidth + (scribeX / 1000.0);
        double dieHeightWithScribe = dieHeight + (scribeY / 1000.0);
        double dieArea = dieWidthWithScribe * dieHeightWithScribe;
        // With the defaults, the die area is 3.1×2.1 = 6.51, and π×294×(73.5/6.51 − 1/√13.02) ≈
        // 923.63×11.013 ≈ 10172.08, which the cast truncates to 10172.
        diePerWafer = (int) (Math.PI * effectiveDia * (effectiveDia / 4.0 / dieArea - 1.0 / Math.sqrt(2.0 * dieArea)));
        // Integer arithmetic multiplies before dividing: 10172×95/100 = 9663, with the fraction
        // dropped.
        goodDiePerWafer = diePerWafer * yieldPercent / 100;
    }

    public String buildResultText(Context c) {
        String str = "";
        str += c.getString(R.string.die_per_wafer) + " : " + diePerWafer + "\r\n";
        str += c.getString(R.string.die_per_wafer_good) + " : " + goodDiePerWafer + "\r\n";
        return str;
    }

    public String formatDieWidth() {
        // The default locale decides the decimal separator, so 3.0 may show as "3,0".
        return String.format(Locale.getDefault(), "%.1f", dieWidth);
    }

    public String formatDieHeight() {
        return String.format(Locale.getDefault(), "%.1f", dieHeight);
    }

    public String formatScribeX() {
        return String.format(Locale.getDefault(), "%.0f", scribeX);
    }

    public String formatScribeY() {
        return String.format(Locale.getDefault(), "%.0f", scribeY);
    }

    public String formatEdgeExclusion() {
        return String.format(Locale.getDefault(), "%.1f", edgeExclusion);
    }

    public String formatWaferDiameter() {
        return String.format(Locale.getDefault(), "%.0f", waferDiameter);
    }
}
