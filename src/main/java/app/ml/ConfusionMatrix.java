/*
 * Holds a table of class counts, computes the share of counts on its diagonal, and renders the
 * table as aligned text. Callers fill matrix directly and must call calculateAccuracy before
 * getAccuracyText, because accuracy stays 0 until then. formatTable takes its labels for both axes
 * from a Dataset, with rows shown as actual classes and columns as predicted ones.
 */
package app.ml;

import java.util.Locale;

public class ConfusionMatrix {
    /**
     * Filled by callers; formatTable shows row i as actual class i and column j as predicted class
     * j, so each cell is a count for that pair.
     */
    public int[][] matrix;
    private double accuracy;
    long time;


    public ConfusionMatrix(int class_count) {
        matrix = new int[class_count][class_count];
        accuracy = 0;
    }

    public void calculateAccuracy() {
        int sum = 0;
        int diagonal_sum = 0;

        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; j < matrix[0].length; j++) {
                sum += matrix[i][j];
                if (i == j) diagonal_sum += matrix[i][j];
            }
        }
        // Accuracy is the diagonal total over the full total. For example, [[3,1],[2,4]] gives 7 /
        // 10 = 0.7, and an all-zero matrix divides 0.0 by 0 and yields NaN.
        accuracy = diagonal_sum * 1.0 / sum;
    }

    public String getAccuracyText() {
        // Uses the default locale, so the decimal separator varies, giving 0.7000 or 0,7000.
        String s = String.format(Locale.getDefault(), "%.4f", accuracy);
        return s;
    }

    /**
     * getClassNames must return at least as many names as the matrix has classes, in class order.
     */
    public String formatTable(Dataset dataset) {
        StringBuilder sb = new StringBuilder();
        final String[] name_output = dataset.getClassNames();
        // The row-name column is at least 6 wide so that the Actual label fits in it.
        int max_len = 6;
        int sample_len_total = 0;

        for (int i = 0; i < name_output.length; i++) {
            max_len = Math.max(StringPad.maxLength(name_output), max_len);
            sample_len_total += name_output[i].length();
        }

        // With class names cat and dog, max_len is 6 and the total is 6, so Predict is centered in
        // 19 characters with 6 leading spaces.
        String s = StringPad.centerPad("Predict", sample_len_total + 7 + max_len);
        sb.append(s + "\r\n\r\n");
        sb.append(StringPad.repeatChar(' ', max_len));
        sb.append("|");
        for (int i = 0; i < name_output.length; i++) {
            sb.append(name_output[i]);
            if (i != name_output.length - 1) sb.append(" | ");
        }
        sb.append("\r\n");
        int line_len = sample_len_total + 8;
        sb.append(StringPad.padLeft("Actual", max_len));
        sb.append(StringPad.repeatChar('-', line_len));
        sb.append("\r\n");

        int nRow = matrix.length;
        int nCol = matrix[0].length;

        int[] max_digits = new int[nCol];
        for (int j = 0; j < nCol; j++) {
            int[] element_digits = new int[nRow];
            for (int i = 0; i < nRow; i++) {
                element_digits[i] = matrix[i][j];
            }
            max_digits[j] = StringPad.maxDigits(element_digits);
        }

        for (int i = 0; i < matrix.length; i++) {
            //row name
            sb.append(StringPad.padLeft(name_output[i], max_len));

            //row data
            sb.append("[");
            for (int j = 0; j < matrix[0].length; j++) {
                // Digits are right-aligned to the widest value in column j and then centered under
                // that column's name. A name shorter than the digits gives a negative
                // space_for_name, and repeatChar then adds nothing.
                int need_expand = max_digits[j] - String.valueOf(matrix[i][j]).length();

                int space_for_name = name_output[j].length() - max_digits[j];
                int nul_before = space_for_name / 2;
                sb.append(StringPad.repeatChar(' ', nul_before));
                if (need_expand > 0) sb.append(StringPad.repeatChar(' ', need_expand));
                sb.append(String.valueOf(matrix[i][j]));
                sb.append(StringPad.repeatChar(' ',space_for_name - nul_before));
                if (j != matrix[0].length - 1) {
                    sb.append("   ");
                }
            }
            sb.append("]\r\n");
        }

        return sb.toString();
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
