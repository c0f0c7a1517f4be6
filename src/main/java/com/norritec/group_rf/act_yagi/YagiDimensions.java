/*
 * Computes Yagi–Uda element lengths, spacings and overall beam length from a frequency and element
 * count, and formats them as a text report. All dimensions are fixed fractions of the wavelength
 * c/f, with c taken as 3e8 m/s. computeDimensions works them out and stores them in fields. The
 * constructor and both setters call computeDimensions, so the stored values follow the current
 * frequency and count. buildReport only reads them and formats each through formatLength in metres
 * or feet.
 */
package com.norritec.group_rf.act_yagi;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;

import java.util.Locale;

public class YagiDimensions
{
    final String tag = "EECAL";
    double frequency;                           /* frequency of yagi */
    int elementCount;                            /* number of element, default 3 element, 0=Refelctor, 1 = driven , rest are director */
    final double speedOfLight = 3e8;
    double elementLengths[];                      /* length in meter */
    double spacingReflectorDipole;                 /* spacing between reflector to dipole */
    double spacingDipoleDirector;                  /* spacing between dipole to 1st director */
    double spacingBetweenDirectors;                /* spacing between directors */
    double antennaLength;                          /* beam length of whole antenna */

    public YagiDimensions(double frequency, int element_count) {
        this.frequency = frequency;
        this.elementCount = element_count;
        // elementLengths must hold exactly elementCount entries, and computeDimensions writes
        // index 1, so counts below 2 fail there.
        elementLengths = new double[element_count];
        computeDimensions();
    }

    public void computeDimensions() {
        double wavelength = speedOfLight / frequency;
        // At 470 MHz the wavelength is about 0.638 m, giving a driven element of about 0.319 m and
        // a reflector of about 0.351 m.
        elementLengths[1] = 0.5 * wavelength;
        elementLengths[0] = 0.55 * wavelength;
        for (int i = 2; i < elementCount; i++) {
            // Directors shorten by 0.05 wavelength each: the first is 0.45, the second 0.40, the
            // third 0.35.
            elementLengths[i] = (0.45 - (i - 2) * 0.05) * wavelength;
        }
        spacingReflectorDipole = 0.35 * wavelength;
        spacingDipoleDirector = 0.125 * wavelength;
        spacingBetweenDirectors = 0.20 * wavelength;
        // Sums the spacings: for 3 elements 0.35 + 0.125 = 0.475 wavelength, and each further
        // director adds one 0.20 spacing, so 5 elements give 0.875 wavelength.
        antennaLength = (0.475 + (elementCount - 2 - 1) * 0.2) * wavelength;
    }

    public String buildReport(Context context, boolean is_metric, int digit) {
        StringBuilder sb = new StringBuilder();
        final String reflector_text = context.getString(R.string.length_of_reflector);
        final String driven_element_text = context.getString(R.string.length_of_driven_element);
        final String director_text = context.getString(R.string.length_of_director);
        final String antenna_length_text = context.getString(R.string.length_of_antenna);
        sb.append(reflector_text + " : " + this.formatLength(elementLengths[0], is_metric, digit) + "\r\n");
        sb.append(driven_element_text + " : " + this.formatLength(elementLengths[1], is_metric, digit) + "\r\n");
        for (int i = 2; i < elementCount; i++) {
            // Directors are numbered from 1, so array index 2 is listed as director 1.
            sb.append(director_text + (i - 2 + 1) + " : " + this.formatLength(elementLengths[i], is_metric, digit) + "\r\n");
        }

        final String reflector_dipole_text = context.getString(R.string.spacing_reflector_dipole);
        final String dipole_director_text = context.getString(R.string.spacing_dipole_director);
        final String between_directors_text = context.getString(R.string.spacing_between_director);
        sb.append("\r\n");
        sb.append(reflector_dipole_text + " : " + this.formatLength(spacingReflectorDipole, is_metric, digit) + "\r\n");
        sb.append(dipole_director_text + " : " + this.formatLength(spacingDipoleDirector, is_metric, digit) + "\r\n");
        sb.append(between_directors_text + " : " + this.formatLength(spacingBetweenDirectors, is_metric, digit) + "\r\n");

        sb.append("\r\n");
        sb.append(antenna_length_text + " : " + this.formatLength(antennaLength, is_metric, digit) + "\r\n");

        return sb.toString();
    }

    public String formatLength(double v, boolean is_metric, int digit) {
        Locale current = Locale.getDefault();
        final String[] unit = {"ft", "m"};
        String format = "%." + digit + "f";
        // Converts metres to feet; a 0.319 m driven element shows as 1.05 ft with 2 digits.
        double display_value = (is_metric ? v : v * 3.2808399);
        String s = String.format(current, format, display_value) + " " + (is_metric ? unit[1] : unit[0]) + "";
        return s;
    }

    public String getFrequencyText(Context ctx) {
        String s = "f\r\n" + UnitFormatter.formatFrequency(frequency);
        return s;
    }

    /************************************
     *   SETTER
     *
     *************************************/

    /**
     * set element count and re-compute dimension
     *
     * @param cnt element count
     */
    public void setElementCount(int cnt) {
        this.elementCount = cnt;
        // The array is reallocated before computing, keeping its length equal to the new count.
        elementLengths = new double[cnt];
        computeDimensions();
    }

    public void setFrequency(double f) {
        this.frequency = f;
        // Keeps the existing array, since the count, and so its size, is unchanged.
        computeDimensions();
    }
}
