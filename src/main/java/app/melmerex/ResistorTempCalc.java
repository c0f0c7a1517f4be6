/*
 * Computes a resistor's value at two temperatures from its value at a reference temperature and a
 * linear temperature coefficient in ppm/°C, and formats the inputs and results as text. The inputs
 * are addressed by index 0 to 4 (resistance, coefficient, reference temperature, first
 * temperature, second temperature) through getValue, setValue and describeParam.
 * computeResistances must run after the last input change, since describeResults only prints the
 * stored results.
 */
package app.melmerex;

import app.export.UnitFormatter;

import java.util.Locale;

public class ResistorTempCalc {
    final String tag = "EECAL";
    double baseResistance;

    double tempCoefficient;
    double refTemp;
    double temperature3;
    double temperature4;
    /**
     * These stay 0.0 until computeResistances runs, and setValue does not update them.
     */
    double resistanceAtTemp3;
    double resistanceAtTemp4;

    public ResistorTempCalc(double r2, double tc, double tref, double t3, double t4) {
        this.baseResistance = r2;
        this.tempCoefficient = tc;
        this.refTemp = tref;
        this.temperature3 = t3;
        this.temperature4 = t4;
    }

    public void computeResistances() {
        double r2 = baseResistance;
        double tc = tempCoefficient;
        double t3 = temperature3;
        double t4 = temperature4;
        double tref = refTemp;
        // R(T) = R2 × (1 + tc × 10⁻⁶ × (T − Tref)). For R2 = 1000 Ω, tc = 100 ppm/°C, Tref = 25 °C
        // and T = 125 °C this gives 1000 × (1 + 0.0001 × 100) = 1010 Ω. A temperature below Tref
        // with a positive tc gives a value below R2.
        this.resistanceAtTemp3 = r2 * (1.0 + (tc / 1000000.0) * (t3 - tref));
        this.resistanceAtTemp4 = r2 * (1.0 + (tc / 1000000.0) * (t4 - tref));
    }

    public String describeParam(int i) {
        String s = "";
        // An index outside 0 to 4 gives an empty string.
        if (i < 0 || i >= 5) {
            return s;
        }

        switch (i) {
            case 0:
                return UnitFormatter.formatResistancePrecise(baseResistance, 3);
            case 1:
                // Locale.getDefault makes the decimal separator follow the device locale, so the
                // value may print as "100.0" or "100,0".
                return String.format(Locale.getDefault(), "%.1f ppm/°C", tempCoefficient);
            case 2:
                return String.format(Locale.getDefault(), "%.1f °C", refTemp);
            case 3:
                return String.format(Locale.getDefault(), "%.1f °C", temperature3);
            case 4:
                return String.format(Locale.getDefault(), "%.1f °C", temperature4);
        }
        return "";
    }

    public String describeResults() {
        String result;
        // The temperature labels reuse describeParam, so the first line reads like "R (125.0 °C) =
        // " followed by the formatted resistance. The two lines are joined with CR LF.
        String s1 = "R (" + describeParam(3) + ") = " + UnitFormatter.formatResistancePrecise(resistanceAtTemp3, 3) + "\r\n";
        String s2 = "R (" + describeParam(4) + ") = " + UnitFormatter.formatResistancePrecise(resistanceAtTemp4, 3);
        result = s1 + s2;
        return result;
    }

    public double getValue(int index) /*give 0 -4*/ {
        // An out-of-range index returns 0, which cannot be told apart from a stored 0.
        if (index < 0 || index >= 5) {
            return 0;
        }
        switch (index) {
            case 0:
                return baseResistance;
            case 1:
                return tempCoefficient;
            case 2:
                return refTemp;
            case 3:
                return temperature3;
            case 4:
                return temperature4;
            default:
                return 0;
        }
    }

    public void setValue(int index, double v) {
        // An out-of-range index is ignored without error.
        if (index < 0 || index >= 5) {
            return;
        }
        switch (index) {
            case 0: {
                baseResistance = v;
                break;
            }
            case 1: {
                tempCoefficient = v;
                break;
            }
            case 2: {
                refTemp = v;
                break;
            }
            case 3: {
                temperature3 = v;
                break;
            }
            case 4: {
                temperature4 = v;
                break;
            }
        }
    }
}
