/*
 * Keeps R1, R2, R3 and Rx in one array and derives Rx = R2·R3 / R1. With R1 at zero the double
 * division gives Infinity, or NaN when R2·R3 is also zero.
 */
package com.norritec.act_calculator.act_wheatstone;

import app.export.UnitFormatter;

public class BridgeCalculator {
    final int idxR1 = 0;
    final int idxR2 = 1;
    final int idxR3 = 2;
    final int idxRx = 3;

    double[] values = new double[]{0, 0, 0, 0};

    /**
     * The caller's array is kept by reference, not copied, and it must have at least four slots.
     */
    public BridgeCalculator(double[] initial) {
        this.values = initial;
    }

    public void computeRx() {
        values[idxRx] = (values[idxR2] * values[idxR3]) / values[idxR1];
    }

    public String formatValue(int idx) {
        if (idx < 0 || idx >= 4) {
            return "";
        }

        return UnitFormatter.formatResistanceDetailed(values[idx], true, 3);
    }

    public void setValue(int idx, double value) {
        if (idx < 0 || idx >= 4) {
            return;
        }

        values[idx] = value;
    }
}
