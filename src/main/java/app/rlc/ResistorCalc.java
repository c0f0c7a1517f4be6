/*
 * Computes resistor combinations with the inherited calc, and totals the values list for any
 * number of resistors. buildReport uses that total and the voltage field to produce an HTML text
 * of current and power, overall and for each resistor. The format methods print resistances with
 * three digits of precision.
 */
package app.rlc;

import android.content.Context;

import app.export.UnitFormatter;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class ResistorCalc extends CombinationCalc {
    final String appTag = "EECAL";

    public ResistorCalc(double r1, double r2, boolean parallel) {
        super(r1, r2, parallel);
    }


    /**
     * Parallel 100 and 100 give 1/(0.01 + 0.01) = 50. With an empty list, parallel gives infinity
     * and series gives 0.
     */
    public double total() {
        double total = 0;
        if (parallel) {
            for (int i = 0; i < values.size(); i++) {
                total += 1 / values.get(i);
            }
            total = 1 / total;
        } else {
            for (int i = 0; i < values.size(); i++) {
                total += values.get(i);
            }
        }
        return total;
    }

    public String formatComponent(int index) {
        String s = "";
        double[] r = {first, second, total};
        if (index >= 0 && index < r.length) {
            s = UnitFormatter.formatResistancePrecise(r[index], 3);
        }
        return s;
    }

    public String buildReport(Context ctx) {
        StringBuilder sb = new StringBuilder();
        double r_total = total();
        double i_total = voltage / r_total;
        sb.append(ctx.getString(R.string.current) + " = " + UnitFormatter.formatCurrent(i_total, true, 3) + "<br>");
        double ptotal = voltage * voltage / r_total;
        sb.append(ctx.getString(R.string.power) + " = " + UnitFormatter.formatPower(ptotal, true, 3) + "<br>");

        sb.append("<br>");
        // In parallel, each branch sees the full voltage, so its current is V/Ri and its power is
        // i²Ri. In series, each resistor carries the total current.
        if (parallel) {
            for (int i = 0; i < values.size(); i++) {
                double i_branch = voltage / values.get(i);
                double pr = i_branch * i_branch * values.get(i);
                sb.append("i<sub>R" + (i + 1) + "</sub>=" + UnitFormatter.formatCurrent(i_branch, true, 3) + "&nbsp;&nbsp;&nbsp;P<sub>R" + (i + 1) + "</sub>=" + UnitFormatter.formatPower(pr, true, 3) + "<br>");
            }
        } else {
            for (int i = 0; i < values.size(); i++) {
                double v_branch = i_total * values.get(i);
                double pr = i_total * i_total * values.get(i);
                sb.append("V<sub>R" + (i + 1) + "</sub>=" + UnitFormatter.formatVoltage(v_branch, true, 3) + "&nbsp;&nbsp;&nbsp;P<sub>R" + (i + 1) + "</sub>=" + UnitFormatter.formatPower(pr, true, 3) + "<br>");
            }
        }
        return sb.toString();
    }

    /**
     * Labels count from 1, so index 0 becomes R1.
     */
    public String labelOf(int index) {
        return String.format(Locale.getDefault(), "R%d", index + 1);
    }

    public String formatValue(int index) {
        double d = this.getValue(index);
        return UnitFormatter.formatResistancePrecise(d, 3);
    }

    public double getVoltage() {
        return voltage;
    }

    /**
     * Takes effect on the next buildReport; until it is called the value set in the constructor,
     * 12, is used.
     */
    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }
}
