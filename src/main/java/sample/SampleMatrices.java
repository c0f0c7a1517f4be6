package sample;

import org.apache.commons.math3.complex.Complex;

/**
 * Sample data of the complex linear equations A x = B, for sizes 2 to 5. A is diagonally
 * dominant, so it always has an inverse. Each call builds new arrays.
 */
public class SampleMatrices {

    /**
     * n x n: n+1+j on the diagonal, 1-j above it and 1+j below it.
     */
    public static Complex[][] getSampleA(int n) {
        Complex[][] a = new Complex[n][n];
        for (int r = 0; r < n; r++) {
            for (int c = 0; c < n; c++) {
                a[r][c] = (r == c) ? new Complex(n + 1, 1) : new Complex(1, (c > r) ? -1 : 1);
            }
        }
        return a;
    }

    /**
     * n x 1: row r holds (r+1) - rj.
     */
    public static Complex[][] getSampleB(int n) {
        Complex[][] b = new Complex[n][1];
        for (int r = 0; r < n; r++) {
            b[r][0] = new Complex(r + 1, -r);
        }
        return b;
    }
}
