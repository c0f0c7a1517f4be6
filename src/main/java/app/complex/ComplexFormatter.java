package app.complex;

import java.util.Locale;

import org.apache.commons.math3.complex.Complex;

/**
 * Static formatters for Complex values in the default locale. Magnitudes below 0.001 switch to
 * scientific notation.
 */
public class ComplexFormatter
{

    /**
     * Formats the argument (phase angle) of a complex number.
     * Converts radians to degrees and formats the value with the specified number of decimal digits.
     * Uses scientific notation for very small magnitudes.
     *
     * @param c the complex number
     * @param n_decimal the number of decimal digits
     * @return formatted string representing the argument in degrees
     */
    public static String formatArgument(Complex c, int n_decimal)
    {
        double angle_rad=c.getArgument();
        // Radians to degrees, e.g. π/2 gives 90.
        double angle_deg=angle_rad/Math.PI*180;

        // The doubled percent signs survive as literals, so n_decimal=3 yields "%.3f" and "%.3e".
        String fmt = String.format(Locale.getDefault(), "%%.%df", n_decimal);
        String fmt_sci = String.format(Locale.getDefault(), "%%.%de", n_decimal);
        // For small numbers (< 0.001), use scientific notation; otherwise use fixed notation
        if ((Math.abs(angle_deg)< 0.001))//small numbers
        {
            // An exact zero prints as fixed "0.000" instead of in scientific form.
            if (angle_deg==0) //zero
            {
                return String.format(Locale.getDefault(),fmt,0.0);
            }
            else
                return String.format(Locale.getDefault(),fmt_sci,angle_deg);
        }
        else //regular numbers
            return String.format(Locale.getDefault(),fmt,angle_deg);
    }


    /**
     * Formats a complex number in rectangular form (a + bj or a - bj).
     * Automatically selects scientific or fixed notation based on magnitudes.
     * Optionally appends the impedance unit (ohm symbol).
     *
     * @param c the complex number to format
     * @param b_ohm if true, append the ohm symbol
     * @param n_decimal the number of decimal digits
     * @return formatted string in rectangular form
     */
    public static String formatRectangular(Complex c,boolean b_ohm,int n_decimal)
    {
        String s="";
        double real=c.getReal();
        double imag=c.getImaginary();

        // Format the real and imaginary parts according to their magnitudes
        String fmt = String.format(Locale.getDefault(), "%%.%df", n_decimal);
        String fmt_sci = String.format(Locale.getDefault(), "%%.%de", n_decimal);

        // The %c slot holds the sign: '+' for a non-negative imaginary part, a space for a
        // negative one since %f prints the minus. 1 − 2j gives "1.000   -2.000 j".
        String fmt_j = String.format(Locale.getDefault(), "%%.%df %%c %%.%df j", n_decimal,n_decimal);
        // Only the real part switches to scientific; the imaginary part stays fixed.
        String fmt_j_sci = String.format(Locale.getDefault(), "%%.%de %%c %%.%df j", n_decimal,n_decimal);

        if ((Math.abs(real)< 0.001)) //small numbers
        {
            if ((Math.abs(imag)< 0.001)) //both small numbers
            {
                // When both parts are below 0.001, only the real part is printed.
                s = String.format(Locale.getDefault(),fmt_sci,real);
            }
            else //real is small, imaginary is regular
            {
                s = String.format(Locale.getDefault(),fmt_j_sci,real, (imag < 0) ? ' ' : '+', imag);
            }
        }
        else //regular numbers
        {
            // A regular real part with a small imaginary part prints the real part alone.
            if ((Math.abs(imag)< 0.001))//regular real, small imaginary
                s = String.format(Locale.getDefault(),fmt,real);
            else //both regular numbers
                s = String.format(Locale.getDefault(),fmt_j,real, (imag<0)?' ':'+', imag);
        }

        // Optionally append the ohm symbol
        if (b_ohm)
        {
            s+=" \u03A9";
        }

        return s;
    }

    /**
     * Formats a complex number in polar form (r ∠ θ, where θ is in degrees).
     * Automatically selects scientific or fixed notation for magnitude.
     * Optionally appends the impedance unit (ohm symbol).
     *
     * @param c the complex number to format
     * @param b_ohm if true, append the ohm symbol
     * @param n_decimal the number of decimal digits
     * @return formatted string in polar form
     */
    public static String formatPolar(Complex c,boolean b_ohm,int n_decimal)
    {
        String s="";
        double magnitude=c.abs();
        double angle_rad=c.getArgument();
        double angle_deg=angle_rad/Math.PI*180;

        // Format the magnitude according to its size
        String fmt = String.format(Locale.getDefault(), "%%.%df", n_decimal);
        String fmt_sci = String.format(Locale.getDefault(), "%%.%de", n_decimal);

        // Magnitude alone picks the notation, and the angle is printed in the same notation.
        if ((Math.abs(magnitude)< 0.001))//small numbers
        {
            s = String.format(Locale.getDefault(),fmt_sci+" \u2220 "+fmt_sci+"\u00B0",magnitude,angle_deg);
        }
        else //regular numbers
        {
            s=String.format(Locale.getDefault(),fmt+" \u2220 "+fmt +"\u00B0",magnitude,angle_deg);
        }
        if (b_ohm)
        {
            s+=" \u03A9";
        }


        return s;
    }

    /**
     * Formats the imaginary part of a complex number.
     * Uses scientific notation for very small values, otherwise fixed notation.
     *
     * @param c the complex number
     * @param n_decimal the number of decimal digits
     * @return formatted string of the imaginary part
     */
    public static String formatImaginary(Complex c,int n_decimal)
    {
        double real;
        real=c.getImaginary();

        String fmt = String.format(Locale.getDefault(), "%%.%df", n_decimal);
        String fmt_sci = String.format(Locale.getDefault(), "%%.%de", n_decimal);
        if ((Math.abs(real)< 0.001)) //small numbers
        {
            if (real==0) //zero
            {
                return String.format(Locale.getDefault(),fmt,0.0);
            }
            else
                return String.format(Locale.getDefault(),fmt_sci,real);
        }
        else //regular numbers
            return String.format(Locale.getDefault(),fmt,real);
    }

    /**
     * Formats the magnitude (absolute value) of a complex number.
     * Optionally appends the impedance unit (ohm symbol).
     *
     * @param c the complex number
     * @param b_ohm if true, append the ohm symbol
     * @param n_decimal the number of decimal digits
     * @return formatted string of the magnitude
     */
    public static String formatMagnitude(Complex c,boolean b_ohm,int n_decimal)
    {
        String s;
        double real;
        real=c.abs();

        String fmt = String.format(Locale.getDefault(), "%%.%df", n_decimal);
        String fmt_sci = String.format(Locale.getDefault(), "%%.%de", n_decimal);
        if ((Math.abs(real)< 0.001)) //small numbers
        {
            if (real==0) //zero
            {
                s = String.format(Locale.getDefault(),fmt,0.0);
            }
            else
                s = String.format(Locale.getDefault(),fmt_sci,real);
        }
        else //regular numbers
            s = String.format(Locale.getDefault(),fmt,real);


        if (b_ohm)
        {
            s+=" \u03A9";
        }

        return s;
    }

    /**
     * Formats the real part of a complex number.
     * Uses scientific notation for very small values, otherwise fixed notation.
     *
     * @param c the complex number
     * @param n_decimal the number of decimal digits
     * @return formatted string of the real part
     */

    public static String formatReal(Complex c,int n_decimal)
    {
        double real;
        real=c.getReal();

        String fmt = String.format(Locale.getDefault(), "%%.%df", n_decimal);
        String fmt_sci = String.format(Locale.getDefault(), "%%.%de", n_decimal);
        if ((Math.abs(real)< 0.001)) //small numbers
        {
            if (real==0) //zero
            {
                return String.format(Locale.getDefault(),fmt,0.0);
            }
            else
                return String.format(Locale.getDefault(),fmt_sci,real);
        }
        else //regular numbers
            return String.format(Locale.getDefault(),fmt,real);
    }
}
