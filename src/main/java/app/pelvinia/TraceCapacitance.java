/*
 * Estimates the capacitance between two PCB traces with a parallel-plate model and exposes it as a
 * five-row table: width, length, separation, relative permittivity and capacitance. Dimensions are
 * kept in meters, and getValue, setValue and the format methods convert them to mm or mil for
 * display and input. The constructor computes capacitance once; setValue only changes an input, so
 * calculate must run again before row 4 or the text methods show an updated result.
 */
package app.pelvinia;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

import app.export.UnitFormatter;

public class TraceCapacitance {


    /**
     * Vacuum permittivity in F/m; with every dimension in meters, capacitance comes out in farads.
     */
    final double epsilon0 = 8.85e-12;
    /**
     * Multiplying a value in meters by these factors gives mil or mm; setValue divides display
     * input by the same factors.
     */
    final double milsPerMeter=39370.1;
    final double mmPerMeter=1000;

    double relativePermittivity; //eps_r
    double separation; //separation between 2 plates (meter)
    double length; //length of trace
    double thickness; // trace width
    double capacitance; //result

    public TraceCapacitance(double thickness, double length, double separation, double eps) {
        this.relativePermittivity = eps;
        this.length = length;
        this.separation = separation;
        this.thickness = thickness;
        calculate();
    }
    /**
     * C = ε0·εr·w·L/d. For example, w = 0.001 m, L = 0.01 m, d = 0.0001 m and εr = 4.5 give 1e-5 ×
     * 8.85e-12 × 4.5 / 1e-4 ≈ 3.98e-12 F, about 3.98 pF. A separation of 0 makes the result
     * Infinity, or NaN when the area is also 0.
     */
    public void calculate() {
        capacitance = thickness * length * epsilon0 * relativePermittivity / separation;
    }

    /**
     * Builds a two-line cell, the symbol and then the value, separated by CRLF; rows outside 0..4
     * return an empty string.
     */
    public String formatResult(Context ctx, int row, boolean b_is_metric) {
        String s = "";

        switch (row) {
            case 0:
                s = "w\r\n";
                s += formatThickness(b_is_metric);
                break;
            case 1:
                s = "L\r\n";
                s += formatLength(b_is_metric);
                break;
            case 2:
                s = "d\r\n";
                s += formatSeparation(b_is_metric);
                break;
            case 3:
                s = "\u03B5r\r\n" + String.format(Locale.getDefault(),"%.4f", relativePermittivity);
                break;
            case 4:
                s = "C\r\n" + UnitFormatter.formatCapacitanceDetailed(capacitance,true,3);
                break;
        }
        return s;
    }

    public String getParamName(Context ctx, int row, boolean is_metric) {
        String[] param_name = {ctx.getString(R.string.thickness_of_trace), ctx.getString(R.string.length_of_trace), ctx.getString(R.string.separation_between_trace), ctx.getString(R.string.relative_permittivity), ctx.getString(R.string.capacitance)};
        String s="";
        // Only the three dimension rows carry a unit; the empty entries for rows 3 and 4 are never
        // read, because those cases do not append a unit.
        String[] unit_list={is_metric?"mm":"mil",is_metric?"mm":"mil",is_metric?"mm":"mil", "", ""};

        switch (row) {
            case 0:
            case 1:
            case 2:
                s = param_name[row] + "(" + unit_list[row] + ")";
                break;
            case 3:
                // Row 3 shows the εr symbol instead of the localized name held in param_name[3].
                s = "\u03B5r";
                break;
            case 4:
                s = param_name[row];
                break;
        }

        return s;

    }

    /**
     * Returns a row's value in display units. For example, a separation of 0.000254 m with
     * is_metric false gives 0.000254 × 39370.1 ≈ 10.0 mil. Row 4 is the raw capacitance in farads,
     * and unknown rows give 0.0.
     */
    public double getValue(int row, boolean is_metric) {
        double d = 0.0;
        switch (row) {
            case 0:
                d = thickness * (is_metric ? mmPerMeter : milsPerMeter);
                break;
            case 1:
                d = length * (is_metric ? mmPerMeter : milsPerMeter);
                break;
            case 2:
                d = separation * (is_metric ? mmPerMeter : milsPerMeter);
                break;
            case 3:
                d = relativePermittivity;
                break;
            case 4:
                d = this.capacitance;
                break;
        }
        return d;
    }

    public String getCapacitanceText(Context ctx) {
        String s = ctx.getString(R.string.capacitance) + " : " + UnitFormatter.formatCapacitanceDetailed(capacitance,true,3);
        return s;
    }

    public String formatLength(boolean is_metric) {
        String s;
        if (is_metric)
            s = String.format(Locale.getDefault(),"%.4f mm", length*1000);
        else
            s = String.format(Locale.getDefault(),"%.4f mil",length*milsPerMeter);
        return s;
    }

    public String formatSeparation(boolean is_metric) {
        String s;
        if (is_metric)
            s = String.format(Locale.getDefault(),"%.4f mm", separation*1000);
        else
            s = String.format(Locale.getDefault(),"%.4f mil", separation*milsPerMeter);
        return s;
    }

    public String formatThickness(boolean is_metric) {
        String s;
        if (is_metric)
            s = String.format(Locale.getDefault(),"%.4f mm", thickness*1000);
        else
            s = String.format(Locale.getDefault(),"%.4f mil", thickness*milsPerMeter);
        return s;
    }

    public String getSummary(boolean is_metric) {
        String s = "";
        s += "thickness w = " + formatThickness(is_metric) + "\r\n";
        s += "length L = " + formatLength(is_metric) + "\r\n";
        s += "separation d = " + formatSeparation(is_metric) + "\r\n";
        s += "\u03B5r = " + String.format(Locale.getDefault(),"%.4f", this.relativePermittivity) + "\r\n";
        s += "cap = " + UnitFormatter.formatCapacitanceDetailed(this.capacitance,true,3) + "\r\n";
        return s;
    }

    /**
     * Inverse of getValue: divides the display value by the unit factor, so 10 mil becomes 10 /
     * 39370.1 ≈ 2.54e-4 m. Row 4 and unknown rows are ignored, and capacitance is not recomputed
     * here.
     */
    public void setValue(int row, boolean is_metric, double value) {
        switch (row) {
            case 0:
                thickness = value / (is_metric ? mmPerMeter : milsPerMeter);
                break;
            case 1:
                length = value / (is_metric ? mmPerMeter : milsPerMeter);
                break;
            case 2:
                separation = value / (is_metric ? mmPerMeter : milsPerMeter);
                break;
            case 3:
                this.relativePermittivity = value;
                break;
        }
    }
}
