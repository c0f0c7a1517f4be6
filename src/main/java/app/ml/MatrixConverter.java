/*
 * Converts between flat row-major arrays and 2D matrices, and copies matrices. Row 0 sets the
 * column count, so empty input throws.
 */
package app.ml;

public class MatrixConverter {
    public static double[][] reshape(double[] input, int rows, int cols) {
        double[][] output = new double[rows][cols];

        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                // Indexing is row-major: with cols 3, output[1][0] takes input[3]. Input needs at
                // least rows * cols values.
                output[r][c] = input[r * cols + c];
            }
        }
        return output;
    }

    public static double[][] copyMatrix(double[][] input) {
        int rows = input.length;
        int cols = input[0].length;
        double[][] out = new double[rows][cols];

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                out[i][j] = input[i][j];
            }
        }
        return out;
    }

    /**
     * For a rectangular matrix this undoes reshape, laying rows end to end.
     */
    public static double[] flatten(double[][] input) {
        int rows = input.length;
        int cols = input[0].length;
        double[] out = new double[rows * cols];

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                out[i * cols + j] = input[i][j];
            }
        }
        return out;
    }


}
