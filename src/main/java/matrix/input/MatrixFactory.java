package matrix.input;

/**
 * Fixed sample data. Each call builds new arrays, so callers may change them.
 */
public class MatrixFactory {

    /**
     * Return sample Matrix data A
     *
     * @param rows 2 for 2x2, 3 for 3x3
     * @return a double[][] for Matrix data A
     */
    public static double[][] sampleMatrixA(int rows) {
        // A only covers sizes 2 and 3; 4 and 5 fall through to the empty result.
        if (rows == 2) {
            return new double[][]{
                    {6, -1},
                    {2, 3}
            };
        } else if (rows == 3) {
            return new double[][]{
                    {0, -1, -3},
                    {2, 3, 3},
                    {-2, 1, 1}
            };
        }
        // The empty result has zero rows and is not null.
        return new double[][]{};
    }

    /**
     * Return sample Matrix data B
     *
     * @param rows 2 for 2x2, 3 for 3x3
     * @return a double[][] for Matrix data B
     */
    public static double[][]sampleMatrixB(int rows) {
        // B covers sizes 2 to 5.
        if (rows == 2) {
            return new double[][]{
                    {1, 3},
                    {3, -1}
            };
        } else if (rows == 3) {
            return new double[][]{
                    {0, 3, 2},
                    {2, -1, 0},
                    {-1, 0, 3}
            };
        } else if (rows == 4) {
            return new double[][]{
                    {0, 1, 2, 1},
                    {2, 1, 0, 1},
                    {-1, 0, 3, -1},
                    {3, 1, 2, 0}
            };
        } else if (rows == 5) {
            return new double[][]{
                    {1, 1, 2, 0, 1},
                    {0, -1, 0, 1, -1},
                    {-1, 0, 1, -1, 2},
                    {-1, 1, 2, 1, 0},
                    {0, -1, 1, -1, 1},
            };
        }
        return new double[][]{};
    }


    /**
     * Return sample Matrix data C
     *
     * @param rows 2 for 2x2, 3 for 3x3
     * @return a double[][] for Matrix data C
     */
    public static  double[][] sampleMatrixC(int rows) {
        // C covers sizes 2 to 5.
        if (rows == 2) {
            return new double[][]{
                    {-1, -3},
                    {3, -1}
            };
        } else if (rows == 3) {
            return new double[][]{
                    {-1, 2, 0},
                    {0, -2, 1},
                    {3, -2, -1}
            };
        } else if (rows == 4) {
            return new double[][]{
                    {-1, 2, 0,-1},
                    {3, -2, 1,0},
                    {0, -2, -1,2},
                    {3, 0, 1,1}
            };
        } else if (rows == 5) {
            return new double[][]{
                    {0, 1, 0,-1,1},
                    {1, -2, 0,0,-1},
                    {1, -2, -1,1,0},
                    {0, 2, -1,1,-2},
                    {1, 1, -2,0,-1}
            };
        }
        // Other sizes give an empty array with zero rows.
        return new double[][]{};
    }
}
