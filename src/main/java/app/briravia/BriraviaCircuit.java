/*
 * Stores one tank's values and solves for the missing one. Callers change a single quantity
 * through setValue by index, which keeps inductance equal to l1 + l2. They then call calculate
 * with 0, 1 or 2 to derive L, C or fosc from the other two. The text getters format the current
 * fields through UnitFormatter. errorPercent enters no formula and only carries a deviation set by
 * the caller for display.
 */
package app.briravia;

import android.content.Context;

import java.util.Locale;

import app.export.UnitFormatter;

/**
 * Holds one Briravia tank: two coils L1 and L2 in series (inductance = l1 + l2) and capacitance C,
 * which set fosc = 1/(2π·√(L·C)). Index order for getLabel, getValue, setValue and getDetailText
 * is 0 = L1, 1 = L2, 2 = C, 3 = Fosc.
 */
public class BriraviaCircuit {
    final String logTag = "EECAL";
    /**
     * Deviation of fosc from a target in percent, set through setErrorPercent; it is zero until
     * then.
     */
    double errorPercent;
    double fosc,l1,l2,inductance,capacitance;

    public BriraviaCircuit(double l1, double l2, double capacitance) {
        this.l1 = l1;
        this.l2 = l2;
        this.capacitance = capacitance;
        this.inductance = l1 + l2;
        // Derives fosc from the given parts, so each new circuit starts with consistent values.
        calculate(2);
    }

    public void calculate(int index) {
        switch (index) {
            case 0:
                // Rearranged from fosc = 1/(2π√(LC)) as L = 1/(4π²·fosc²·C), then split into equal
                // halves so L1 + L2 still equals the total. An index other than 0 to 2 changes
                // nothing. A zero fosc or capacitance gives an infinite result.
                inductance = Math.pow(1/(2*Math.PI* fosc*Math.sqrt(capacitance)),2);
                l1 = inductance/2;
                l2 = l1;
                break;
            case 1:
                capacitance = Math.pow(1 / (2*Math.PI * fosc * Math.sqrt(inductance)), 2);
                break;
            case 2:
                fosc = 1/(2*Math.PI*Math.sqrt(inductance*capacitance));
                break;
        }
    }

    public double inductanceFor(double c)
    {
        // Same formula as calculate case 0, but for a trial capacitance and without changing any
        // field. With fosc ≈ 38 kHz and c = 0.265784e-6 F it returns about 66e-6 H.
        return Math.pow(1 / (2*Math.PI * fosc * Math.sqrt(c)), 2);
    }


    public String getL1Display()
    {
        return UnitFormatter.formatInductance(l1);
    }

    public double getInductance() {
        return inductance;
    }

    public String getLabel(Context ctx,int index)
    {
        String s="";

        switch (index)
        {
            case 0:
                s = "L1";
                break;
            case 1:
                s ="L2";
                break;
            case 2:
                s ="C";
                break;
            case 3:
                s ="Fosc";
                break;
        }
        return s;
    }

    public String getDetailText(Context ctx,int index)
    {
        String s="";

        switch (index)
        {
            case 0:
                // The line break makes the caption show the name above the value.
                s = "L1\r\n" + getL1Text();
                break;
            case 1:
                s = "L2\r\n" + getL2Text();
                break;
            case 2:
                s = "C\r\n" + getCapacitanceText();
                break;
            case 3:
                s = "Fosc\r\n" + getFoscText();
                break;
        }
        return s;
    }

    public double getValue(int index)
    {
        double d = 0;
        switch (index)
        {
            case 0:
                d = l1;
                break;
            case 1:
                d =l2;
                break;
            case 2:
                d =capacitance;
                break;
            case 3:
                d =fosc;
                break;
        }
        return d;
    }


    public String getCapacitanceDisplay()
    {
        return UnitFormatter.formatCapacitance(capacitance);
    }


    public String getCapacitanceText()
    {
        return UnitFormatter.formatCapacitanceDetailed(capacitance, true, 3);


    }

    public double getErrorPercent() {
        return errorPercent;
    }

    public String getErrorPercentText()
    {
        // Always signed with one decimal, e.g. 0.79 becomes "+0.8 %". The decimal separator
        // follows the device locale.
        return String.format(Locale.getDefault(), "%+.1f %%", errorPercent);
    }

    public String getFoscText()
    {
        return UnitFormatter.formatFrequency(fosc);
    }

    public String getL1Text()
    {
        return UnitFormatter.formatInductanceDetailed(l1, true, 3);
    }

    public String getL2Text()
    {
        return UnitFormatter.formatInductanceDetailed(l2, true, 3);
    }

    public String toSummary()
    {
        String result="";

        result = "Fosc=" + getFoscText() + ", ";
        result = result + "L1=" + getL1Text() + ", ";
        result = result + "L2=" + getL2Text() + ", ";
        result = result + "C=" + getCapacitanceText() + ", ";
        return result;
    }




    public void setValue(int index,double d)
    {
        switch (index)
        {
            case 0:
                l1 = d;
                break;
            case 1:
                l2 =d;
                break;
            case 2:
                capacitance =d;
                break;
            case 3:
                fosc=d;
                break;
        }
        // Recomputed after every index, including 2, 3 and out-of-range ones, so the total stays
        // equal to the two coils.
        inductance = l1 + l2;
    }

    public void setErrorPercent(double errorPercent) {
        this.errorPercent = errorPercent;
    }
}
