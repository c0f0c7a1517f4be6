package app.units;

import java.util.Locale;

public class TemperatureConverter {

    // constant value
    final int INDEX_CELSIUS = 0;
    final int INDEX_FAHRENHEIT = 1;
    final int INDEX_KELVIN = 2;

    // member variables
    double celsius;
    double fahrenheit;
    double kelvin;

    /**
     * Constructor to initialize values
     */
    public TemperatureConverter() {
        setValue(25, INDEX_CELSIUS); // Default value: 25 Celsius
    }

    /**
     * Set value to object with given unit
     *
     * @param val value in the given unit
     * @param UNIT Celsius->0, Fahrenheit->1, Kelvin->2
     */
    public void setValue(double val, int UNIT) {
        if (UNIT == INDEX_CELSIUS) {
            celsius = val;
            // celsius is a double, so celsius * 9 runs first in floating point. Writing 9 / 5 *
            // celsius would use integer division and multiply by 1. 25 °C gives 77.0 °F.
            fahrenheit = (celsius * 9 / 5) + 32;
            // Kelvin is always derived from Celsius with the 273.15 offset.
            kelvin = celsius + 273.15;
        } else if (UNIT == INDEX_FAHRENHEIT) {
            fahrenheit = val;
            celsius = (fahrenheit - 32) * 5 / 9;
            kelvin = celsius + 273.15;
        } else {
            // Any UNIT other than 0 or 1 is taken as Kelvin.
            kelvin = val;
            celsius = kelvin - 273.15;
            fahrenheit = (celsius * 9 / 5) + 32;
        }
    }

    /**
     * Get formatted value for every unit and return as array of Strings
     *
     * @return array of formatted string
     */
    public String[] getValues( ) {
        return new String[]{
                String.format(Locale.getDefault(), "%.1f", celsius),
                String.format(Locale.getDefault(), "%.1f", fahrenheit),
                String.format(Locale.getDefault(), "%.1f", kelvin)
        };
    }
}
