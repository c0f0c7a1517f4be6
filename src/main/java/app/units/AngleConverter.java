package app.units;

import java.util.Locale;

/**
 * AngleConverter class for converting between degree (180deg) and radian (pi)
 */
public class AngleConverter {
    // member variables
    double degrees;
    double radians;
    final int MODE_DEGREES = 0;
    final int MODE_RADIANS = 1;
    /**
     * Equals π / 180, so 30 degrees gives 0.5236 radians.
     */
    final double degreesToRadians = 0.017453292519943295; // radians = degrees * π / 180

    public AngleConverter() {
        setValue(30.0, MODE_DEGREES); // default set to degrees = 30
    }

    public void setValue(double a, int UNIT) {

        // A UNIT other than MODE_DEGREES or MODE_RADIANS leaves both values unchanged.
        if (UNIT == MODE_DEGREES) {
            degrees = a;
            radians = degrees * degreesToRadians;
        } else if (UNIT == MODE_RADIANS) {
            radians = a;
            degrees = radians / degreesToRadians;
        }
    }

    public String[] getFormattedValues() {
        return new String[]{
                String.format(Locale.getDefault(), "%.4f", degrees),
                String.format(Locale.getDefault(), "%.4f", radians)
        };
    }
}
