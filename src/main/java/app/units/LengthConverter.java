package app.units;

import java.util.Locale;

/**
 * Length converter between inches, mils, centimeters and millimeters
 */
public class LengthConverter {

    // constants
    double scalesFromInches[] = new double[]{1, 1000, 2.54, 10 * 2.54};
    /**
     * 1 mil = 0.001 inches = 0.00254 cm = 0.0254 mm.
     */
    double scalesFromMils[] = new double[]{0.001, 1, 0.001 * 2.54, 0.0254};
    /**
     * 1 cm = 0.3937 inches = 393.7 mils = 10 mm.
     */
    double scalesFromCm[] = new double[]{1 / 2.54, 1000 * (1 / 2.54), 1, 10};
    double scalesFromMm[] = new double[]{1 / (10 * 2.54), 1000 / (10 * 2.54), 1 / 10.0, 1};

    final double cmPerInch = 2.54;  // 1 inch = 2.54 cm
    final double mmPerInch = 25.4;  // 1 inch = 25.4 mm
    final double inchesPerCm = 1.0 / 2.54;  // 1 cm = 0.393701 inches
    final double inchesPerMm = 1.0 / 25.4;  // 1 mm = 0.0393701 inches

    /**
     * These must stay final with constant values, because recalculate uses them as switch case
     * labels.
     */
    final int INDEX_INCHES = 0;
    final int INDEX_MILS = 1;
    final int INDEX_CM = 2;
    final int INDEX_MM = 3;

    // member variables
    double inches;  // Length in inches
    double mils;  // 1 mil= 0.001 inches
    double centimeters;  // Length in centimeters
    double millimeters;  // Length in millimeters

    /**
     * Constructor
     */
    public LengthConverter() {
        inches = 1;
        setValue(inches, INDEX_INCHES);
    }

    /**
     * Recalculate values from given value and unit
     *
     * @param UNIT 0=inches, 1=mils, 2=cm, 3=mm
     */
    private void recalculate(int UNIT) {
        switch (UNIT) {
            case INDEX_INCHES:
                mils = inches * scalesFromInches[INDEX_MILS];
                centimeters = inches * scalesFromInches[INDEX_CM];
                millimeters = inches * scalesFromInches[INDEX_MM];
                break;
            case INDEX_MILS:
                inches = mils * scalesFromMils[INDEX_INCHES];
                centimeters = mils * scalesFromMils[INDEX_CM];
                millimeters = mils * scalesFromMils[INDEX_MM];
                break;
            case INDEX_CM:
                inches = centimeters * scalesFromCm[INDEX_INCHES];
                mils = centimeters * scalesFromCm[INDEX_MILS];
                millimeters = centimeters * scalesFromCm[INDEX_MM];
                break;
            case INDEX_MM:
                inches = millimeters * scalesFromMm[INDEX_INCHES];
                mils = millimeters * scalesFromMm[INDEX_MILS];
                centimeters = millimeters * scalesFromMm[INDEX_CM];
                break;
        }
    }

    /**
     * Set value to object with given unit
     *
     * @param val value in the given unit
     * @param UNIT 0=inches, 1=mils, 2=cm, 3=mm
     */
    public void setValue(double val, int UNIT) {
        // Any UNIT other than 0, 1 or 2 is stored as millimeters.
        if (UNIT == INDEX_INCHES) {
            inches = val;
        } else if (UNIT == INDEX_MILS) {
            mils = val;
        } else if (UNIT == INDEX_CM) {
            centimeters = val;
        } else {
            millimeters = val;
        }
        // Only the unit that was set is taken as given. The other three are derived from it.
        recalculate(UNIT);
    }

    /**
     * Get formatted value for every unit.
     *
     * @return array of formatted string
     */
    public String[] getValues() {
        // Order matches the INDEX_ constants: inches, mils, cm, mm.
        return new String[]{
                String.format(Locale.getDefault(), "%.4f", inches),
                String.format(Locale.getDefault(), "%.4f", mils),
                String.format(Locale.getDefault(), "%.4f", centimeters),
                String.format(Locale.getDefault(), "%.4f", millimeters)
        };
    }
}
