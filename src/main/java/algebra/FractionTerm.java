/*
 * Holds one partial-fraction term: a numerator polynomial that may carry unknown letters, a full
 * denominator, and a base with a power for showing a repeated factor. Terms are built with the
 * chained setters, then printed as multi-line text, padded three-line text or HTML, or jqmath
 * markup. multiple clears the fraction by multiplying the numerator by a common denominator
 * divided by this term's denominator, and substitute later replaces the letters in the numerator
 * with solved numbers.
 */
package algebra;

import android.util.Log;

import algebra2.Polynomial;
import app.util.TextUtil;

import java.io.Serializable;

/**
 * univariate Fraction Term
 * numerator /( (denominator) ^power)
 * <p>
 * formatting style
 * <p>
 * MULT_POWER
 * <p>
 * (A ) s
 * --------    or -----------------
 * (s+2)  ((s+2) ^2)
 * <p>
 * NORMAL
 * <p>
 * A s
 * --------
 * s + 2
 * <p>
 * <p>
 * terms :     (numerator)  /(   (denominator))^(power)
 */
public class FractionTerm implements Serializable {
    /**
     * Log tag passed to Log.d in multiple.
     */
    final String tag = "EECAL";
    algebra.Polynomial numerator;
    algebra.Polynomial denominator;
    /**
     * Only used when power is above 1, to show the factor as "(base)^power".
     */
    algebra.Polynomial denominatorBase;
    int power;

    /**
     * power starts at 1, so a term built only with set_denominator prints its full denominator.
     */
    public FractionTerm() {
        power = 1;
    }

    /**
     * generate string for this term
     *
     * @param digits : significant digits
     * @return full string representation, with 3 lines format except for ()
     */
    public String getString(int digits) {
        StringBuilder sb = new StringBuilder();

        sb.append(numerator.getString("s", digits));
        sb.append("\r\n----------\r\n");
        // The full denominator is printed for power 1; otherwise the base is printed with the
        // exponent.
        if (power == 1) {
            sb.append(denominator.getString("s", digits));
        } else {
            sb.append("(");
            sb.append(denominatorBase.getString("s", digits));
            sb.append(")^");
            sb.append(power);
        }
        sb.append("\r\n");

        return sb.toString();
    }

    /**
     * Three lines: numerator, dashes, denominator, each centred to one width.
     */
    public String[] get_3line_html() {
        String[] arr = new String[3];
        int col;

        // Width is measured on the plain strings with two digits, not on the getString_Ex output
        // that fills the lines.
        arr[0] = numerator.getString("s", 2);
        arr[2] = denominator.getString("s", 2);
        col = Math.max(arr[0].length(), arr[2].length());

        // false is passed to getString_Ex here, where get_3line_text passes true; this is the only
        // difference between the two methods.
        arr[0] = numerator.getString_Ex("s", 2, false);
        arr[2] = denominator.getString_Ex("s", 2, false);
        arr[1] = TextUtil.repeat("-", col);

        arr[0] = TextUtil.padCenter(arr[0], col);
        arr[2] = TextUtil.padCenter(arr[2], col);
        return arr;
    }

    /**
     * Same layout as get_3line_html, with getString_Ex called with true; both use the full
     * denominator whatever the power.
     */
    public String[] get_3line_text() {
        String[] arr = new String[3];
        int col;

        arr[0] = numerator.getString("s", 2);
        arr[2] = denominator.getString("s", 2);
        col = Math.max(arr[0].length(), arr[2].length());
        arr[1] = TextUtil.repeat("-", col);

        arr[0] = numerator.getString_Ex("s", 2, true);
        arr[2] = denominator.getString_Ex("s", 2, true);

        arr[0] = TextUtil.padCenter(arr[0], col);
        arr[2] = TextUtil.padCenter(arr[2], col);
        return arr;
    }

    public algebra.Polynomial get_denominator() {
        return denominator;
    }

    /**
     * generate jqmath formatted equation
     * @return jqmath equation
     */
    public String get_jqmath_string() {
        // Braces group each side so jqmath draws one fraction "{num}/{den}".
        StringBuilder sb = new StringBuilder();


        sb.append("{" + numerator.getString_Ex("s", 2, true) + "}");
        sb.append("/");
        if (power == 1) {
            sb.append("{" + denominator.getString_Ex("s", 2, true) + "}");
        } else {
            sb.append("{");
            sb.append("(");
            sb.append(denominatorBase.getString_Ex("s", 2, true));
            sb.append(")^");
            sb.append(power);
            sb.append("}");
        }

        return sb.toString();
    }

    public algebra.Polynomial get_numerator() {
        return numerator;
    }

    //this* (dm/denominator)
    //do not consider power
    public algebra.Polynomial multiple(algebra.Polynomial dm) {
        // Works on the full denominator field; the base and power are not used.
        Polynomial common;
        Polynomial den;
        Polynomial quotient;

        // Either polynomial failing to convert makes the whole product null.
        common = dm.get_polynomial_nullable();
        if (common == null) {
            return null;
        }

        den = denominator.get_polynomial_nullable();
        if (den == null) {
            return null;
        }

        // Only the quotient is kept, e.g. dm = (s+1)(s+2) over denominator s+1 gives s+2, so the
        // result is the numerator times (s+2).
        quotient = common.div_get_quotient(den);

        Log.d(tag, "multiple: " + quotient.get_string("s"));
        // Converted back to algebra.Polynomial so it can multiply a numerator that holds letters.
        algebra.Polynomial cc = new algebra.Polynomial(quotient);

        return numerator.multiple(cc);
    }

    /**
     * Sets both the denominator and the base, so it must come before set_denominatorEx, which
     * overwrites the base.
     */
    public FractionTerm set_denominator(algebra.Polynomial denominator) {
        this.denominator = denominator;
        this.denominatorBase = denominator;
        return this;
    }

    /**
     * Changes only the base and power used for display; the denominator field that multiple
     * divides by stays as set by set_denominator.
     */
    public FractionTerm set_denominatorEx(algebra.Polynomial bs, int power) {
        this.denominatorBase = bs;
        this.power = power;
        return this;
    }

    public FractionTerm set_numerator(algebra.Polynomial numr) {
        this.numerator = numr;
        return this;
    }

    /**
     * Only the numerator holds unknown letters, so the denominator is left untouched.
     */
    public void substitute(String[] vars, double[] values) {
        numerator.substitute(vars, values);
    }
}
