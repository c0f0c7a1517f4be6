/*
 * Real coefficients stored lowest power first, with derivative, product and long-division quotient
 * each returned as a new Polynomial. Text output walks the coefficients from the highest power
 * down and marks exponents with a caret or with HTML superscript tags. order is the array length
 * minus one, so trailing zero coefficients still raise it, and both the constructor and get_coe
 * share the array rather than copy it.
 */
package algebra2;

import java.io.Serializable;

public class Polynomial implements Serializable {
    final String tag = "EECAL";
    private double[] coefficients;      // lowest order first

    public Polynomial(double[] coefficients) {
        this.coefficients = coefficients;
    }

    private String formatTerms(String variable, boolean plainText) {
        double[] reversed = DoubleArrayFormat.reverseArray(coefficients);
        StringBuilder sb = new StringBuilder();
        int degree = coefficients.length - 1;
        for (int i = 0; i < coefficients.length; i++) {
            double val = reversed[i];
            // Every coefficient is printed, zeros included, and a negative leading term starts
            // with a minus; a coefficient of 1 or -1 is printed only on the constant term. Example
            // {-1, 0, 3} with x in plain text gives 3.0 x^2 + 0.0 x - 1.0 followed by a space.
            if (val >= 0) {
                if (i != 0) sb.append(" + ");
                if (val != 1) sb.append(val + " ");
                else if (coefficients.length == 1 || i == coefficients.length - 1) sb.append(1);
            } else {
                sb.append(" - ");
                if (val != -1) sb.append(-val + " ");
                else if (coefficients.length == 1 || i == coefficients.length - 1) sb.append(-val + " ");
            }
            if (i != degree) {
                sb.append(variable);
                if (plainText) {
                    int p = degree - i;
                    if (p > 1) {
                        sb.append("^");
                        sb.append(p);
                    }
                } else {
                    int p = degree - i;
                    if (p > 1) {
                        sb.append("<sup>");
                        sb.append(p);
                        sb.append("</sup>");
                    }
                }
            }
        }
        return sb.toString();
    }

    public Polynomial derivative() {
        // Each term c[i]*x^i becomes i*c[i]*x^(i-1). Example {5, 3, 2} gives {3, 4}; a constant
        // gives an empty array.
        double[] result = new double[coefficients.length - 1];
        for (int i = 1; i < coefficients.length; i++) {
            result[i - 1] = coefficients[i] * i;
        }
        return new Polynomial(result);
    }

    public Polynomial div_get_quotient(Polynomial divisor) {
        // return the QUOTIENT of dividing THIS polynomial by DIVISOR
        // QUOTIENT = (THIS polynomial)/(DIVISOR)
        if (divisor.order() > this.order()) return new Polynomial(new double[]{0});
        int q_order = order() - divisor.order();
        if (q_order < 0) return new Polynomial(new double[]{0});

        double[] num = DoubleArrayFormat.copyArray(coefficients);        // numerator coefficients
        double[] den = divisor.get_coe();              // denominator coefficients

        double[] numReversed = DoubleArrayFormat.reverseArray(num);
        double[] denReversed = DoubleArrayFormat.reverseArray(den);

        double[] quotientReversed = new double[q_order + 1];
        // Long division on arrays whose index 0 is the leading coefficient: each step divides the
        // current leading term by the divisor's and subtracts that multiple. Example (x^2 - 1)/(x
        // - 1): [1,0,-1] by [1,-1] gives quotient [1,1], that is x + 1; whatever remains in
        // numReversed is the remainder and is discarded.
        for (int i = 0; i < quotientReversed.length; i++) {
            double f = numReversed[i] / denReversed[0];
            for (int j = 0; j < denReversed.length; j++) {
                numReversed[i + j] = numReversed[i + j] - f * denReversed[j];
            }
            quotientReversed[i] = f;
        }
        double[] quotientCoe = DoubleArrayFormat.reverseArray(quotientReversed);
        return new Polynomial(quotientCoe);
    }

    public String getHtml(String variable) {   // may contain superscripts formatted with <sup> </sup> HTML tags
        return formatTerms(variable, false);
    }

    public double[] get_coe() {         // lowest power first!
        return coefficients;
    }

    public String get_string(String variable) {   // plain text formatted with superscripts using ^
        return formatTerms(variable, true);
    }

    public Polynomial mult(Polynomial blPol) {
        double[] a = coefficients;
        double[] b = blPol.get_coe();
        // Length is a.length + b.length - 1, and Java zero-fills the array, so += can accumulate.
        // Example (1 + x)(1 - x): {1,1} times {1,-1} gives {1, 0, -1}.
        double[] c = new double[a.length - 1 + (b.length - 1) + 1];

        // each product of two terms adds to the coefficient of the summed power
        for (int i=0; i < a.length; i++) {
            for (int j=0; j < b.length; j++) {
                double m = a[i]*b[j];        // product
                c[i+j] += m;
            }
        }
        return new Polynomial(c);
    }

    public int order() {
        return coefficients.length - 1;
    }
}
