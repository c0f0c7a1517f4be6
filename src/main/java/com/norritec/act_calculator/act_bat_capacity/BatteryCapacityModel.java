/*
 * Holds a battery's capacity in mAh and Wh and its voltage, recomputes whichever one a mode names
 * from the other two, and formats each as a button label. The mode numbers also serve as label
 * positions.
 */
package com.norritec.act_calculator.act_bat_capacity;

import app.export.UnitFormatter;

public class BatteryCapacityModel {
    final String appTag = "EECAL";
    /**
     * Mode identifiers used both by solve and by getLabel; callers such as the activity pass them
     * in.
     */
    final int modeMah = 0, modeWh = 1, modeVolt = 2;
    double mah, wh, voltage; //capacity in mAH, and Wh, Volt
    public  BatteryCapacityModel()
    {
        mah=250;
        voltage=3.7;
        // solve(1) is modeWh: 250 × 3.7 / 1000 gives 0.925 Wh, so all three values start out
        // consistent.
        solve(1);
    }

    /**
     * Changes only the quantity named by mode; an unknown mode leaves every field as it was.
     */
    public void solve(int mode)
    {
        switch (mode)
        {
            case modeMah:
                // Double division does not throw: a voltage of 0 gives Infinity, or NaN when wh is
                // also 0.
                mah = (1000 * wh) / voltage;
                break;
            case modeWh:
                wh = mah * voltage / 1000;
                break;
            case modeVolt:
                voltage = (wh * 1000) / mah;
                break;
        }
    }

    /**
     * Returns an empty string for any mode other than the three known ones.
     */
    public String getLabel(int mode)
    {
        String sz = "";
        switch (mode)
        {
            case modeMah:
                sz = UnitFormatter.formatNumberSmart(mah) + " mAh";
                break;
            case modeVolt:
                sz = UnitFormatter.formatVoltage(voltage, true, 3);
                break;
            case modeWh:
                sz = UnitFormatter.formatNumberCompact(wh) + " Wh";
                break;
        }
        return sz;
    }
}
