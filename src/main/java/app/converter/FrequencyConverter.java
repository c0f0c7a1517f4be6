/*
 * Holds a frequency and its period as a linked pair, with index 0 meaning frequency and index 1
 * meaning period in every method. A caller writes one value with setValue, then calls convert with
 * the other index to derive its partner. Results are read back with valueAt, or as localized text
 * with describe and label.
 */
package app.converter;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;

public class FrequencyConverter {
    double frequency;
    double period;

    public FrequencyConverter(double freq) {
        frequency = freq;
        // Derives the period from the given frequency, so 50 Hz gives 0.02 s; a zero frequency
        // gives an infinite period under double division.
        convert(1);
    }

    // Recomputes the value at the given index from the other one
    public void convert(int index) {
        switch (index) {
            case 0:
                frequency = 1.0 / period;
                break;
            case 1:
                period = 1.0 / frequency;
                break;
            default:
                break;
        }
    }

    public String describe(Context context, int index) {
        String str = "";
        switch (index) {
            case 0:
                str = label(context, index) + "\r\n" + UnitFormatter.formatFrequency(frequency);
                break;
            case 1:
                str = label(context, index) + "\r\n" + UnitFormatter.formatTime(period, 3);
                break;
        }
        return str;
    }

    public String label(Context context, int index) {
        String str = "";
        switch (index) {
            case 0:
                str = context.getString(R.string.frequency);
                break;
            case 1:
                str = context.getString(R.string.period);
                break;
        }
        return str;
    }

    public double valueAt(int index) {
        double value = 0;
        switch (index) {
            case 0:
                value = frequency;
                break;
            case 1:
                value = period;
                break;
        }
        return value;
    }

    /**
     * Leaves the paired value unchanged, so call convert with the other index afterwards.
     */
    public void setValue(int index, double value) {
        switch (index) {
            case 0:
                frequency = value;
                break;
            case 1:
                period = value;
                break;
        }
    }
}
