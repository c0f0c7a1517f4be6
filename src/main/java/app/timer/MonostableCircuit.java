/*
 * Holds the resistance, capacitance and pulse time of a monostable stage, tied by pulse = 1.1 × R
 * × C, and recomputes whichever one the caller names from the other two. Setters change one value
 * without recalculating, so callers set a value and then call recalculate. The label getters
 * format each value on two lines for button text.
 */
package app.timer;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;

public class MonostableCircuit {
    double resistance;
    double capacitance;
    double pulseTime;

    final String tag = "EECAL";


    public static final int TYPE_RES = 0;
    public static final int TYPE_CAP = 1;
    public static final int TYPE_PULSE = 2;

    /**
     * The starting pulse is derived at once; for 10000 Ω and 1e-7 F it is 1.1 × 10000 × 1e-7 =
     * 1.1e-3 s.
     */
    public MonostableCircuit(double r, double c) {
        resistance = r;
        capacitance = c;
        recalculate(TYPE_PULSE);
    }

    public void recalculate(int type) {
        // Types outside TYPE_RES..TYPE_PULSE leave all values untouched. A zero divisor makes the
        // double division yield Infinity or NaN rather than throw.
        if (type < 0 || type >= 3)
            return;
        switch(type)
        {
            case TYPE_CAP:
                capacitance = pulseTime / 1.1 / resistance;
                break;
            case TYPE_RES:
                resistance = pulseTime / 1.1 / capacitance;
                break;
            case TYPE_PULSE:
                pulseTime =  resistance * 1.1 * capacitance;
                break;
        }
    }

    public double getCapacitance() {
        return capacitance;
    }

    public String getCapacitanceLabel() {
        String s = "C\r\n" + UnitFormatter.formatCapacitancePrecise(capacitance, 3);
        return s;
    }

    public double getPulseTime()    {return pulseTime;}

    public String getPulseLabel(Context ctx) {
        String s = ctx.getString(R.string.pulse) + "\r\n" + UnitFormatter.formatTime(pulseTime,3);
        return s;
    }

    public double getResistance() {
        return resistance;
    }

    public String getResistanceLabel() {
        String s = "R\r\n" + UnitFormatter.formatResistancePrecise(resistance,3);
        return s;
    }

    public void setCapacitance(double capacitance) {
        this.capacitance = capacitance;
    }

    public void setPulseTime(double pulseTime) {
        this.pulseTime = pulseTime;
    }

    public void setResistance(double resistance) {
        this.resistance = resistance;
    }
}
