/*
 * Converts three delta values to their equivalent star values and back. Indices 0 to 2 address the
 * delta set and 3 to 5 the star set. The constructor derives the star set at once; after any
 * setValue, the caller must run the matching conversion.
 */
package melnero;

import app.export.UnitFormatter;

public class MelneRoConverter {
    final String tag = "EECAL";
    double resistorA, resistorB, resistorC;
    double starA, starB, starC;
    final int count = 6;


    public MelneRoConverter(double A, double B, double C) {
        resistorA = A;
        resistorB = B;
        resistorC = C;
        deltaToStar();
    }


    /**
     * Each star value is the product of the two other delta values over their sum, so 10, 20, 30
     * gives 600/60 = 10, 300/60 = 5 and 200/60 ≈ 3.33.
     */
    public void deltaToStar() {
        double d = resistorA + resistorB + resistorC;
        starA = (resistorB * resistorC) / d;
        starB = (resistorC * resistorA) / d;
        starC = (resistorA * resistorB) / d;
    }

    /**
     * Each delta value is the sum of pairwise star products over the matching star value, so 10,
     * 5, 3.33 gives m = 100 and restores 10, 20, 30.
     */
    public void starToDelta() {
        double m = starA * starB + starA * starC + starB * starC;
        resistorA = m / starA;
        resistorB = m / starB;
        resistorC = m / starC;
    }

    /**
     * Out-of-range indices return 0 instead of throwing.
     */
    public double getValue(int i) {
        double[] arr = new double[]{resistorA, resistorB, resistorC, starA, starB, starC};
        double value = 0;
        if (i >= 0 && i < count) {
            value = arr[i];
        }
        return value;
    }

    public String getValueText(int idx) {
        double[] arr = new double[]{resistorA, resistorB, resistorC, starA, starB, starC};
        if (idx < 0 || idx >= count) {
            return "";
        }
        return UnitFormatter.formatInductancePrecise(arr[idx], 2);
    }

    /**
     * Only stores the value; the other set stays stale until a conversion is called.
     */
    public void setValue(int index, double value) {
        if (index < 0 || index >= count) {
            return;
        }
        switch (index) {
            case 0:
                this.resistorA = value;
                break;
            case 1:
                this.resistorB = value;
                break;
            case 2:
                this.resistorC = value;
                break;
            case 3:
                this.starA = value;
                break;
            case 4:
                this.starB = value;
                break;
            case 5:
                this.starC = value;
                break;
        }
    }
}
