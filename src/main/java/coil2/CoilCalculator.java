/*
 * Solves one of diameter, length, radius or resistance from the other fields plus factor, all
 * linked by resistance = VACUUM_PERMEABILITY·factor·radius²·π·(diameter·0.001)² /
 * (length·4·0.001). Callers write inputs with setValue, call the calc method for the unknown, then
 * read it through getValue or a text getter. Each calc method overwrites only its own target
 * field.
 */
package coil2;

import app.export.UnitFormatter;

import app.util.UnitConstants;

import java.util.Locale;

public class CoilCalculator {
    double diameter = 10.0d;
    double length = 20.0d;
    /**
     * Starts at 0.0, so until it is set, calcDiameter and calcRadius return 0 and calcLength
     * divides by zero.
     */
    double resistance;
    double radius = 10.0d;
    double factor = 1.0d;

    public void calcDiameter() {
        // Inverse of calcResistance; the trailing ×1000 matches the mm unit shown by
        // getDiameterText.
        this.diameter = Math.sqrt((this.resistance * (this.length * 4.0d * 0.001d)) / ((UnitConstants.VACUUM_PERMEABILITY * this.factor) * this.radius * this.radius * 3.141592653589793d)) * 1000.0d;
    }

    public void calcLength() {
        // The trailing ×1000 undoes the 0.001 that calcResistance applies to length, so both use
        // the same scale.
        this.length = (UnitConstants.VACUUM_PERMEABILITY * this.factor) * this.radius * this.radius * 3.141592653589793d * Math.pow(this.diameter * 0.001d, 2.0d) / (this.resistance * 4.0d) * 1000.0d;
    }

    public void calcResistance() {
        this.resistance = (UnitConstants.VACUUM_PERMEABILITY * this.factor) * this.radius * this.radius * 3.141592653589793d * Math.pow(this.diameter * 0.001d, 2.0d) / (this.length * 4.0d * 0.001d);
    }

    public void calcRadius() {
        // Radius enters squared with no scaling, so no 0.001 or 1000 factors apply to it.
        this.radius = Math.sqrt((this.resistance * (this.length * 4.0d * 0.001d)) / (UnitConstants.VACUUM_PERMEABILITY * this.factor * Math.pow(this.diameter * 0.001d, 2.0d) * 3.141592653589793d));
    }

    public String getDiameterText() {
        return String.format(Locale.getDefault(), "%.1f mm", Double.valueOf(this.diameter));
    }

    public String getLengthText() {
        return String.format(Locale.getDefault(), "%.1f mm", Double.valueOf(this.length));
    }

    public String getResistanceText() {
        return UnitFormatter.formatInductanceDetailed(this.resistance, true, 3);
    }

    public String getRadiusText() {
        return String.format(Locale.getDefault(), "%.1f", Double.valueOf(this.radius));
    }

    public String getFactorText() {
        return String.format(Locale.getDefault(), "%.3f", Double.valueOf(this.factor));
    }

    /**
     * Index map shared with setValue: 0 diameter, 1 length, 2 radius, 3 factor, 4 resistance; any
     * other index returns 0.0.
     */
    public double getValue(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            return 0.0d;
                        }
                        return this.resistance;
                    }
                    return this.factor;
                }
                return this.radius;
            }
            return this.length;
        }
        return this.diameter;
    }

    /**
     * Uses getValue's index map; an unknown index changes nothing.
     */
    public void setValue(int i, double d) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            this.resistance = d;
                            return;
                        }
                        return;
                    }
                    this.factor = d;
                    return;
                }
                this.radius = d;
                return;
            }
            this.length = d;
            return;
        }
        this.diameter = d;
    }
}
