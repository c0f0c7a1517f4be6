/*
 * Holds a frequency and a free-space wavelength, each derived from the other as 300000000 / value,
 * with index 0 for frequency and index 1 for wavelength. For the wavelength, position chooses
 * whether the full, half or quarter wave is shown, while the field always keeps the full
 * wavelength. A caller stores a value with setValue, then calls convert with the other index, and
 * reads results with valueAt, describe or label.
 */
package app.converter;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;

public class WavelengthConverter {
    double frequency;
    double wavelength;

    public WavelengthConverter(double freq) {
        frequency = freq;
        // Fills in the wavelength, so 100 MHz gives 300000000 / 100000000 = 3 m.
        convert(1);
    }

    // Recomputes the value at the given index from the other one, using the speed of light
    public void convert(int index) {
        switch (index) {
            case 0:
                frequency = 300000000.0 / wavelength;
                break;
            case 1:
                wavelength = 300000000.0 / frequency;
                break;
            default:
                break;
        }
    }

    /**
     * Puts the label and the formatted value on two lines. For the wavelength, position 1 shows
     * half and position 2 a quarter, so 3 m appears as 1.5 m or 0.75 m.
     */
    public String describe(Context context, int index, int position) {
        String str = "";
        switch (index) {
            case 0:
                str = label(context, index, position) + "\r\n" + UnitFormatter.formatFrequency(frequency);
                break;
            case 1:
                str = label(context, index, position) + "\r\n";
                if (position == 0) {
                    str = str + UnitFormatter.formatLength(wavelength, 3);
                } else if (position == 1) {
                    str = str + UnitFormatter.formatLength(wavelength / 2.0d, 3);
                }
                if (position == 2) {
                    str = str + UnitFormatter.formatLength(wavelength / 4.0d, 3);
                    break;
                }
                break;
        }
        return str;
    }

    public String label(Context context, int index, int position) {
        String str = "";
        switch (index) {
            case 0:
                str = context.getString(R.string.frequency);
                break;
            case 1:
                if (position == 0) {
                    str = context.getString(R.string.wavelength) + " " + "λ";
                } else if (position == 1) {
                    str = context.getString(R.string.wavelength) + " " + "λ/2";
                } else {
                    str = context.getString(R.string.wavelength) + " " + "λ/4";
                }
                break;
        }
        return str;
    }

    public double valueAt(int index, int position) {
        double value = 0.0d;
        switch (index) {
            case 0:
                value = frequency;
                break;
            case 1:
                if (position == 0) {
                    value = wavelength;
                } else if (position == 1) {
                    value = wavelength / 2.0d;
                }
                if (position == 2) {
                    value = wavelength / 4.0d;
                    break;
                }
                break;
        }
        return value;
    }

    /**
     * Converts a half or quarter wavelength back to the full one before storing it, so input 0.75
     * at position 2 stores 3 m. Any position other than 0 or 1 is taken as a quarter. The
     * frequency stays unchanged until convert(0) runs.
     */
    public void setValue(int index, double value, int position) {
        switch (index) {
            case 0:
                frequency = value;
                break;
            case 1:
                if (position == 0) {
                    wavelength = value;
                    break;
                } else if (position == 1) {
                    wavelength = value * 2.0d;
                    break;
                } else {
                    wavelength = value * 4.0d;
                    break;
                }
        }
    }
}
