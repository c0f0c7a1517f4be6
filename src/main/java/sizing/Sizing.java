/*
 * Links value, primary and secondary through one of four factor pairs chosen by index, which must
 * be 0 to 3. primary is value over the primary factor, and secondary is value over the secondary
 * factor. Setters only store a field, so the caller must then call recompute, fromPrimary or
 * fromSecondary.
 */
package sizing;

import app.export.UnitFormatter;

public class Sizing {
    double primary, secondary, value;
    int index;

    public Sizing(double value, int index) {
        this.value = value;
        this.index = index;
        recompute();
    }

    /**
     * At index 2, secondary 2 gives value 2 × π/2 ≈ 3.1416 and primary 3.1416 / 0.5 ≈ 6.2832.
     */
    public void fromSecondary() {
        double[] arrPrimary = new double[]{1 / Math.sqrt(2), 1 / Math.sqrt(2), 0.5, 1 / Math.sqrt(3)};
        double[] arrSecondary = new double[]{Math.PI / 2 / Math.sqrt(2), Math.PI / 2 / Math.sqrt(2), Math.PI / 2, 2 / Math.sqrt(3)};
        value = secondary * arrSecondary[index];
        primary = value / arrPrimary[index];
    }

    /**
     * At index 3, primary 3 gives value 3/√3 ≈ 1.732 and secondary 1.732 / (2/√3) = 1.5.
     */
    public void fromPrimary() {
        double[] arrPrimary = new double[]{1 / Math.sqrt(2), 1 / Math.sqrt(2), 0.5, 1 / Math.sqrt(3)};
        double[] arrSecondary = new double[]{Math.PI / 2 / Math.sqrt(2), Math.PI / 2 / Math.sqrt(2), Math.PI / 2, 2 / Math.sqrt(3)};
        value = primary * arrPrimary[index];
        secondary = value / arrSecondary[index];
    }


    /**
     * At index 0, value 1 gives primary √2 ≈ 1.414 and secondary 1 / (π/(2√2)) ≈ 0.900.
     */
    public void recompute() {
        double[] arrPrimary = new double[]{1 / Math.sqrt(2), 1 / Math.sqrt(2), 0.5, 1 / Math.sqrt(3)};
        double[] arrSecondary = new double[]{Math.PI / 2 / Math.sqrt(2), Math.PI / 2 / Math.sqrt(2), Math.PI / 2, 2 / Math.sqrt(3)};
        primary = value / arrPrimary[index];
        secondary = value / arrSecondary[index];
    }

    public double getSecondary() {
        return secondary;
    }

    public String getSecondaryText() {
        return UnitFormatter.formatVoltage(secondary, true, 3);
    }

    public double getPrimary() {
        return primary;
    }

    public String getPrimaryText() {
        return UnitFormatter.formatVoltage(primary, true, 3);
    }

    public double getValue() {
        return value;
    }

    public String getValueText() {
        return UnitFormatter.formatVoltage(value, true, 3);
    }

    public void setSecondary(double secondary) {
        this.secondary = secondary;
    }

    public void setPrimary(double primary) {
        this.primary = primary;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Does not refresh the derived fields; run a conversion afterwards.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
