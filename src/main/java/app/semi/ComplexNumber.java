/*
 * Provides complex arithmetic in which each operation returns a new ComplexNumber; no method
 * changes real or imag after construction. Division and parallel combination are both built on
 * reciprocal. The static helpers apply these operations to a 2×2 matrix passed as four entries, a
 * and b for the top row and c and d for the bottom row, and return a new 2×2 array. Text output
 * comes in two forms: locale-formatted with a fixed precision, or plain Java number strings.
 */
package app.semi;

import java.util.Locale;

public class ComplexNumber {
    private double real, imag;

    public ComplexNumber(double r, double i) {
        real = r;
        imag = i;
    }

    public static ComplexNumber determinant(ComplexNumber a, ComplexNumber b, ComplexNumber c, ComplexNumber d) {
        // Computes ad − bc. For example, a = 1, b = 2, c = 3, d = 4 gives 4 − 6 = −2.
        ComplexNumber result = a.multiply(d).subtract(b.multiply(c));
        return result;
    }

    //Z=a+bj;
    public static ComplexNumber[][] inverseMatrix(ComplexNumber a, ComplexNumber b, ComplexNumber c, ComplexNumber d) {
        ComplexNumber[][] result = new ComplexNumber[2][2];
        ComplexNumber deter = determinant(a, b, c, d);
        //[d -b; -c a]
        result[0][0] = d.divide(deter);
        // Negation is done by multiplying with −1 + 0j.
        result[0][1] = b.divide(deter).multiply(new ComplexNumber(-1, 0));
        result[1][0] = c.divide(deter).multiply(new ComplexNumber(-1, 0));
        result[1][1] = a.divide(deter);
        return result;
    }

    //         a b      a/Z b/Z
    // divide  c d       c/Z d/Z
    public static ComplexNumber[][] divideMatrix(ComplexNumber a, ComplexNumber b, ComplexNumber c, ComplexNumber d, ComplexNumber z) {
        ComplexNumber[][] result = new ComplexNumber[2][2];
        result[0][0] = a.divide(z);
        result[0][1] = b.divide(z);
        result[1][0] = c.divide(z);
        result[1][1] = d.divide(z);
        return result;
    }

    //         a b      az bz
    // sclar * c d =     cz dz
    public static ComplexNumber[][] multiplyMatrix(ComplexNumber a, ComplexNumber b, ComplexNumber c, ComplexNumber d, ComplexNumber scalar) {
        ComplexNumber[][] result = new ComplexNumber[2][2];
        result[0][0] = a.multiply(scalar);
        result[0][1] = b.multiply(scalar);
        result[1][0] = c.multiply(scalar);
        result[1][1] = d.multiply(scalar);
        return result;
    }

    public ComplexNumber divide(ComplexNumber n) {
        // a / n is computed as a × (1/n), so a zero divisor gives NaN parts.
        ComplexNumber r = n.reciprocal();
        ComplexNumber n2 = this.multiply(r);
        return n2;
    }

    public String formatImag(int prec) {
        String s;
        // prec builds the format string, so prec 3 gives "%.3f".
        String fmt = "%." + prec + "f";
        s = String.format(Locale.getDefault(), fmt, imag);
        return s;
    }

    @Override
    public boolean equals(Object v2) {
        boolean result = false;
        // Because getClass is compared, an instance of a subclass never equals a ComplexNumber.
        if ((v2 == null) || (getClass() != v2.getClass())) {
            result = false;
        } else {
            ComplexNumber v = (ComplexNumber) v2;
            // Doubles are compared exactly, so values that differ only by rounding are unequal.
            if ((this.real == v.real) && (this.imag == v.imag)) return true;
            else return false;
        }
        return result;
    }

    public ComplexNumber subtract(ComplexNumber n) {
        double real_v = real - n.real;
        double imag_v = imag - n.imag;
        ComplexNumber v = new ComplexNumber(real_v, imag_v);
        return v;
    }

    public ComplexNumber multiply(ComplexNumber n) {
        double real_v = real * n.real - imag * n.imag;
        double imag_v = real * n.imag + imag * n.real;
        ComplexNumber v = new ComplexNumber(real_v, imag_v);
        return v;
    }

    /**
     * Gives the parallel impedance 1/(1/a + 1/b). For 6 and 3: 1/6 + 1/3 = 0.5, and the reciprocal
     * is 2.
     */
    public ComplexNumber parallel(ComplexNumber n2) {
        ComplexNumber n3;
        n3 = this.reciprocal();
        n3 = n3.add(n2.reciprocal());
        n3 = n3.reciprocal();
        return n3;
    }

    public ComplexNumber add(ComplexNumber n) {
        double real_v = real + n.real;
        double imag_v = imag + n.imag;
        ComplexNumber v = new ComplexNumber(real_v, imag_v);
        return v;
    }

    public String formatReal(int prec) {
        String s;
        String fmt = "%." + prec + "f";
        s = String.format(Locale.getDefault(), fmt, real);
        return s;
    }

    public ComplexNumber reciprocal() {
        // Divides the conjugate by |z|². For 3 + 4j the scale is 25 and the result is 0.12 −
        // 0.16j. For 0 + 0j the scale is 0 and both parts become NaN.
        double scale = real * real + imag * imag;
        ComplexNumber v = new ComplexNumber(real / scale, -imag / scale);
        return v;
    }

    public String format(int prec) {
        String s;
        String fmt = "%." + prec + "f";

        // A zero imaginary part prints only the real part, so 0 + 0j prints as the real 0. A zero
        // real part prints only the imaginary part followed by "j".
        if (imag == 0.0) {
            s = "";
            s = s + String.format(Locale.getDefault(), fmt, real);
            return s;
        }
        if (real == 0.0) {
            s = "";
            s = s + String.format(Locale.getDefault(), fmt, imag) + "j";
            return s;
        }
        // A negative imaginary part is printed as a minus sign and its absolute value. For
        // example, (1.5, −2) with prec 2 gives "1.50 - 2.00j" in a locale that uses a point.
        if (imag < 0.0) {
            s = "";
            s = s + String.format(Locale.getDefault(), fmt, real);
            s = s + " - ";
            s = s + String.format(Locale.getDefault(), fmt, -imag) + "j";
            return s;
        }
        s = "";
        s = s + String.format(Locale.getDefault(), fmt, real);
        s = s + " + ";
        s = s + String.format(Locale.getDefault(), fmt, imag) + "j";
        return s;
    }

    @Override
    public String toString() {
        String s = "";
        // Checks the same cases in the same order as format, but uses Java's default
        // double-to-string conversion, e.g. "1.5 - 2.0j".
        if (imag == 0.0) {
            s += "" + real;
            return s;
        }
        if (real == 0.0) {
            s += "" + imag + "j";
            return s;
        }
        if (imag < 0.0) {
            s += "" + real + " - " + -imag + "j";
            return s;
        }
        s += "" + real + " + " + imag + "j";
        return s;
    }
}
