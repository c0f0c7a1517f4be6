/*
 * Copies arrays and renders vectors and matrices as text for display. The matrix formatters make
 * two passes: first they find each column's widest three-decimal form, then they right-align every
 * value to it. The first and last rows are framed with brackets and the rows between with bars.
 * Number formatting follows the default locale, so the decimal separator varies.
 */
package app.ml;

import java.util.Locale;

public class MatrixUtils {


    public static int[] copyInts(int[] source) {
        int N = source.length;
        int[] dest = new int[source.length];

        for (int i = 0; i < N; i++) {
            dest[i] = source[i];
        }
        return dest;
    }

    public static String[] copyStrings(String[] source) {
        int N = source.length;
        String[] dest = new String[source.length];

        for (int i = 0; i < N; i++) {
            // Each element gets its own String instance, and a null element throws
            // NullPointerException.
            dest[i] = new String(source[i]);
        }
        return dest;
    }

    /**
     * Assumes a rectangular matrix. The width comes from row 0, so empty input throws, and later
     * rows are read only up to row 0's width.
     */
    public static double[][] copyMatrix(double[][] source) {
        int rows = source.length;
        int cols = source[0].length;

        double[][] out = new double[rows][cols];

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                out[i][j] = source[i][j];
            }
        }
        return out;
    }

    public static String formatVector(double[] v) {
        int N = v.length;
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < N; i++) {
            // Six decimals are joined by " , ", producing for example [1.500000 , 2.000000]
            // followed by a line break.
            String s = String.format("%.6f", v[i]);
            sb.append(s);
            if (i != N - 1) {
                sb.append(" , ");
            }
        }
        sb.append("]\r\n");
        return sb.toString();
    }

    public static String formatRowDecimal3(double[] row) {
        int cols = row.length;
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        String item = "";
        for (int i = 0; i < cols; i++) {
            // Three decimals, each followed by a space, producing for example [1.500 2.000 ].
            item = String.format(Locale.getDefault(), "%.3f", row[i]);
            sb.append(item + " ");
        }
        sb.append("]");
        return sb.toString();
    }

    public static String formatMatrix(double[][] dataset) {
        int rows = dataset.length;
        int cols = dataset[0].length;
        int[] col_maxlen = new int[cols];
        StringBuilder sb = new StringBuilder();

        String item;

        for (int i = 0; i < cols; i++) {
            // Widths start at 1. For values 1.5 and -12.25, the column is 7 wide, so 1.500 gets
            // two leading spaces.
            col_maxlen[i] = 1;
            for (int j = 0; j < rows; j++) {
                item = String.format(Locale.getDefault(), "%.3f", dataset[j][i]);
                if (item.length() > col_maxlen[i]) {
                    col_maxlen[i] = item.length();
                }
            }
        }

        for (int i = 0; i < rows; i++) {
            StringBuilder sb_row = new StringBuilder();
            // A single-row matrix takes the first-row branch and prints brackets on both sides.
            if (i == 0) {
                sb_row.append("[");
            } else if (i == rows - 1) {
                sb_row.append("[");
            } else {
                sb_row.append("|");
            }

            for (int j = 0; j < cols; j++) {
                item = String.format(Locale.getDefault(), "%.3f", dataset[i][j]);
                while (item.length() < col_maxlen[j]) {
                    item = " " + item;
                }
                sb_row.append(item + " ");
            }
            if (i == 0) {
                sb_row.append("]");
            } else if (i == rows - 1) {
                sb_row.append("]");
            } else {
                sb_row.append("|");
            }
            sb_row.append("\r\n");
            sb.append(sb_row.toString());
        }

        return sb.toString();
    }

    public static String formatIntArray(int[] array) {
        int N = array.length;
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < N; i++) {
            // Values are comma-joined without spaces, as in [1,2,3], and an empty array gives [].
            sb.append(String.valueOf(array[i]));
            if (i != N - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static String formatLabeledMatrix(double[][] dataset, String[] labels) {
        int rows = dataset.length;
        int cols = dataset[0].length;
        int[] col_maxlen = new int[cols];
        StringBuilder sb = new StringBuilder();

        String item;

        for (int i = 0; i < cols; i++) {
            col_maxlen[i] = 1;
            for (int j = 0; j < rows; j++) {
                item = String.format(Locale.getDefault(), "%.3f", dataset[j][i]);
                if (item.length() > col_maxlen[i]) {
                    col_maxlen[i] = item.length();
                }
            }
        }

        for (int i = 0; i < rows; i++) {
            StringBuilder sb_row = new StringBuilder();

            // Each row is prefixed with its label and 1-based row number, so label x on row 0
            // gives x1. labels needs one entry per row. Prefixes are not padded, so only the value
            // columns line up.
            sb_row.append(labels[i] + (i + 1) + " ");

            if (i == 0) {
                sb_row.append("[");
            } else if (i == rows - 1) {
                sb_row.append("[");
            } else {
                sb_row.append("|");
            }

            for (int j = 0; j < cols; j++) {
                item = String.format(Locale.getDefault(), "%.3f", dataset[i][j]);
                while (item.length() < col_maxlen[j]) {
                    item = " " + item;
                }
                sb_row.append(item + " ");
            }
            if (i == 0) {
                sb_row.append("]");
            } else if (i == rows - 1) {
                sb_row.append("]");
            } else {
                sb_row.append("|");
            }
            sb_row.append("\r\n");
            sb.append(sb_row.toString());
        }

        return sb.toString();
    }

}
