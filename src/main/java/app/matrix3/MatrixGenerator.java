/*
 * Supplies fixed sample data for n from 2 to 5: an n-by-n coefficient matrix and a matching
 * right-hand side as an n-by-1 column.
 */
package app.matrix3;

public class MatrixGenerator {
    public static double[][] getMatrixSample(int n) {
        if (n == 2) {
            return new double[][]{{1, 3}, {2, -1}};
        } else if (n == 3) {
            return new double[][]{{1, 3, 2}, {2, -1, 3}, {3, -2, 1}};
        } else if (n == 4) {
            return new double[][]{{-3, 2, -1, 1}, {-1, 0, -2, -1}, {3, -4, 1, 1}, {1, 0, -1, -2}};
        } else if (n == 5) {
            return new double[][]{{-3, 2, -1, 1, 1}, {-1, 0, -2, -1, 2}, {3, -4, 1, 1, 4}, {1, 0, -1, -2, 3}, {2, 3, 4, 1, 5}};
        } else {
            // Sizes other than 2 to 5 return an array with no rows.
            return new double[][]{};
        }
    }

    public static double[][] getVectorSample(int n) {
        if (n == 2) {
            // Each entry is its own one-element row, so the result is a column vector.
            return new double[][]{{7}, {0}};
        } else if (n == 3) {
            return new double[][]{{7}, {1}, {4}};
        } else if (n == 4) {
            return new double[][]{{-6}, {-3}, {-6}, {6}};
        } else if (n == 5) {
            return new double[][]{{-7}, {-5}, {-10}, {3}, {11}};
        } else {
            return new double[][]{};
        }
    }
}
