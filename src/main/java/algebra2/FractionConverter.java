/*
 * Turns doubles into Fractions by continued-fraction expansion, and applies that to each cell of a
 * 2D array whose width is taken from its first row.
 */
package algebra2;

import android.util.Log;

public class FractionConverter {

    public static Fraction[][] toFractionMatrix(double[][] m, int maxDecimals) {
        int rows = m.length;
        int cols = m[0].length;
        Fraction[][] f = new Fraction[rows][cols];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                try {
                    // If a conversion throws, the error is logged and the partly filled array is
                    // returned with the remaining cells null.
                    f[r][c] = FractionConverter.fromDouble(m[r][c]);
                } catch(Exception e) {
                    Log.e("EECAL", "init_test: " + e.getMessage());
                    return f;
                }
            }
        }
        return f;
    }

    // ======================================================================================================================================
    public static Fraction fromDouble(double decimalValue) {
        final double PRECISION = 0.000001d;
        boolean bNegative = decimalValue < 0;
        if (bNegative) {
            decimalValue = -(decimalValue);
        }
        double x = decimalValue;
        double a;
        // continued fraction convergents: two previous numerators and denominators
        double numeratorPrev2 = 0;
        double denominatorPrev = 0;
        double numeratorPrev = 1;
        double denominatorPrev2 = 1;
        while (true) {
            a = Math.floor(x);
            // Convergent recurrence h = a*h1 + h2; the starting values make the first convergent
            // floor(x)/1. Example 0.75: 0/1, then 1/1, then 3/4, which matches exactly and is
            // returned.
            double numerator = a * numeratorPrev + numeratorPrev2;
            double denominator = a * denominatorPrev + denominatorPrev2;
            x = 1 / (x - a);
            // Stops once the relative error is at most one millionth; an input of zero returns 0/1
            // on the first pass.
            if (!(Math.abs(decimalValue - numerator / denominator) > decimalValue * PRECISION)) {
                if (bNegative) return new Fraction((int) (-numerator), (int) denominator);
                else return new Fraction((int) numerator, (int) denominator);
            }
            denominatorPrev2 = denominatorPrev;
            denominatorPrev = denominator;
            numeratorPrev2 = numeratorPrev;
            numeratorPrev = numerator;
        }
    }
}
