package app.routh;

/**
 * Routh-Hurwitz stability test of a polynomial whose coefficients are given highest power first.
 */
public class RouthSolver {
    /**
     * Stands in for a zero that appears first in a row, so the table can go on (the epsilon
     * method).
     */
    static final double EPSILON = 1e-6;
    double[] coe;

    public RouthSolver(double[] coe) {
        this.coe = coe;
    }

    public static boolean hasZero(double[] coe) {
        for (double c : coe) {
            if (c == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * One row per power from s^n down to s^0. Rows 0 and 1 take the even and odd coefficients;
     * each further entry is (b0 * a(j+1) - a0 * b(j+1)) / b0 from the two rows above it.
     */
    public double[][] computeTable() {
        int rows = coe.length;
        int cols = (rows + 1) / 2;
        double[][] t = new double[rows][cols];
        for (int i = 0; i < rows; i++) {
            t[i % 2][i / 2] = coe[i];
        }
        for (int r = 2; r < rows; r++) {
            double p = t[r - 1][0] == 0 ? EPSILON : t[r - 1][0];
            for (int c = 0; c < cols - 1; c++) {
                t[r][c] = (p * t[r - 2][c + 1] - t[r - 2][0] * t[r - 1][c + 1]) / p;
            }
        }
        return t;
    }

    /**
     * Stable when the first column has no change of sign and no zero.
     */
    public boolean checkStability(double[][] table) {
        for (int r = 0; r < table.length; r++) {
            if (table[r][0] == 0 || Math.signum(table[r][0]) != Math.signum(table[0][0])) {
                return false;
            }
        }
        return true;
    }
}
