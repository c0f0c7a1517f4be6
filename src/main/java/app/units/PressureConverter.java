/*
 * Holds one pressure in seven units at once: bar, kPa, Pa, mmHg, inHg, atm and psi. setValue
 * stores the value in its given unit and converts it to bar by dividing by that unit's per-bar
 * factor. It then multiplies bar by each remaining factor, so all seven values stay consistent.
 * getValues returns them in the same order as the index constants, each with six decimals.
 */
package app.units;

import java.util.Locale;

/**
 * Pressure unit converter. using bar as base unit.
 */
public class PressureConverter {
    // constant value
    final int INDEX_BAR = 0;
    /**
     * These indices match the order of the strings returned by getValues.
     */
    final int INDEX_KPA = 1;
    final int INDEX_PA = 2;
    final int INDEX_MMHG = 3;
    final int INDEX_INHG = 4;
    final int INDEX_ATM = 5;
    final int INDEX_PSI = 6;

    final double kpaPerBar = 100.0;
    final double paPerBar = 100000.0;
    /**
     * Each factor is the amount of that unit in one bar: dividing by it gives bar, and multiplying
     * converts bar to the unit.
     */
    final double mmHgPerBar = 750.061683;
    final double inHgPerBar = 29.5333727;
    final double atmPerBar = 0.986923267;
    final double psiPerBar = 14.5037738;

    // member variables
    double bar;
    double kPa;
    double Pa;
    double mmHg;
    double inHg;
    double atm;
    double psi;

    public PressureConverter() {
        // The default of 1 bar gives 100 kPa, 100000 Pa and about 14.503774 psi.
        setValue(1, INDEX_BAR);
    }

    /**
     * Set value to object with given unit
     *
     * @param val value in the given unit
     * @param UNIT bar -> 0, kPa->1,...
     */
    public void setValue(double val, int UNIT) {
        // Each branch handles one index; an unrecognised UNIT matches none and leaves all fields
        // as they were.
        if (UNIT == INDEX_BAR) {
            bar = val;
            kPa = bar * kpaPerBar;
            Pa = bar * paPerBar;
            mmHg = bar * mmHgPerBar;
            inHg = bar * inHgPerBar;
            atm = bar * atmPerBar;
            psi = bar * psiPerBar;
        } else if (UNIT == INDEX_KPA) {
            kPa = val;
            bar = kPa / kpaPerBar;
            Pa = bar * paPerBar;
            mmHg = bar * mmHgPerBar;
            inHg = bar * inHgPerBar;
            atm = bar * atmPerBar;
            psi = bar * psiPerBar;
        } else if (UNIT == INDEX_PA) {
            Pa = val;
            bar = Pa / paPerBar;
            kPa = bar * kpaPerBar;
            mmHg = bar * mmHgPerBar;
            inHg = bar * inHgPerBar;
            atm = bar * atmPerBar;
            psi = bar * psiPerBar;
        } else if (UNIT == INDEX_MMHG) {
            mmHg = val;
            bar = mmHg / mmHgPerBar;
            kPa = bar * kpaPerBar;
            Pa = bar * paPerBar;
            inHg = bar * inHgPerBar;
            atm = bar * atmPerBar;
            psi = bar * psiPerBar;
        } else if (UNIT == INDEX_INHG) {
            inHg = val;
            bar = inHg / inHgPerBar;
            kPa = bar * kpaPerBar;
            Pa = bar * paPerBar;
            mmHg = bar * mmHgPerBar;
            atm = bar * atmPerBar;
            psi = bar * psiPerBar;
        } else if (UNIT == INDEX_ATM) {
            // The given unit keeps the exact input and only the others are recomputed via bar;
            // e.g. 1 atm gives bar = 1 / 0.986923267 ≈ 1.013250, so kPa ≈ 101.325 and psi ≈
            // 14.695949.
            atm = val;
            bar = atm / atmPerBar;
            kPa = bar * kpaPerBar;
            Pa = bar * paPerBar;
            mmHg = bar * mmHgPerBar;
            inHg = bar * inHgPerBar;
            psi = bar * psiPerBar;
        } else if (UNIT == INDEX_PSI) {
            psi = val;
            bar = psi / psiPerBar;
            kPa = bar * kpaPerBar;
            Pa = bar * paPerBar;
            mmHg = bar * mmHgPerBar;
            inHg = bar * inHgPerBar;
            atm = bar * atmPerBar;
        }
    }

    /**
     * Get formatted value for every unit.
     *
     * @return array of formatted string
     */
    public String[] getValues() {
        // Formatted with the default locale, so the decimal separator follows the device setting.
        return new String[]{
                String.format(Locale.getDefault(), "%.6f", bar),
                String.format(Locale.getDefault(), "%.6f", kPa),
                String.format(Locale.getDefault(), "%.6f", Pa),
                String.format(Locale.getDefault(), "%.6f", mmHg),
                String.format(Locale.getDefault(), "%.6f", inHg),
                String.format(Locale.getDefault(), "%.6f", atm),
                String.format(Locale.getDefault(), "%.6f", psi)
        };
    }
}
