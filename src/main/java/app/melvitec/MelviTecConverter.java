/*
 * Converts between star and delta resistor networks, keeping three star and three delta values
 * that are read and written through indexes 0 to 5. The constructor takes star values and derives
 * the delta side at once; after setValue, the caller has to run starToDelta or deltaToStar to
 * bring the other side up to date.
 */
package app.melvitec;

import app.export.UnitFormatter;

public class MelviTecConverter {
    final String calcTag = "EECAL";
    final int valueCount = 6;          //no of values in this converter

    double starResistance1;
    double starResistance2;
    double starResistance3;

    double deltaResistance1;
    double deltaResistance2;
    double deltaResistance3;



    public MelviTecConverter(double r1, double r2, double r3) {
        //input is star resistance
        starResistance1 = r1;
        starResistance2 = r2;
        starResistance3 = r3;

        starToDelta();
    }

    /**
     * Each delta value is the sum of pairwise star products divided by the matching star value,
     * e.g. 10, 10, 10 gives sum 300 and 30 for each delta; a zero star value yields an infinite or
     * NaN result rather than an exception.
     */
    public void starToDelta() {
        double sum = starResistance1 * starResistance2 + starResistance1 * starResistance3 +
                starResistance2 * starResistance3;
        deltaResistance1 = sum / starResistance1;
        deltaResistance2 = sum / starResistance2;
        deltaResistance3 = sum / starResistance3;
    }

    /**
     * Each star value is the product of the two other delta values over their total, e.g. 30, 30,
     * 30 gives 900/90 = 10, reversing the example above.
     */
    public void deltaToStar() {
        double sum = deltaResistance1 + deltaResistance2 + deltaResistance3;
        starResistance1 = deltaResistance2 * deltaResistance3 / sum;
        starResistance2 = deltaResistance3 * deltaResistance1 / sum;
        starResistance3 = deltaResistance1 * deltaResistance2 / sum;
    }

    /**
     * Indexes 0 to 2 are star values and 3 to 5 are delta values; anything else returns 0.
     */
    public double getValue(int idx) {
        //get value from index
        if (idx < 0 || idx >= valueCount) return 0;
        double[] a = {starResistance1, starResistance2, starResistance3, deltaResistance1,
                deltaResistance2, deltaResistance3};
        return a[idx];
    }

    /**
     * Uses the same index order as getValue and formats with
     * UnitFormatter.formatCapacitancePrecise at precision 2; out-of-range indexes give an empty
     * string.
     */
    public String getValueText(int idx) {
        double[] a = {starResistance1, starResistance2, starResistance3, deltaResistance1,
                deltaResistance2, deltaResistance3};
        if (idx < 0 || idx >= valueCount) {
            return "";
        } else {
            return UnitFormatter.formatCapacitancePrecise(a[idx], 2);
        }
    }

    /**
     * Only stores the value, with out-of-range indexes ignored; no conversion is run.
     */
    public void setValue(int idx, double value) {

        switch (idx) {
            case 0:
                starResistance1 = value;
                break;
            case 1:
                starResistance2 = value;
                break;
            case 2:
                starResistance3 = value;
                break;
            case 3:
                deltaResistance1 = value;
                break;
            case 4:
                deltaResistance2 = value;
                break;
            case 5:
                deltaResistance3 = value;
                break;

        }
    }




}
