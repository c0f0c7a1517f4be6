/*
 * Holds a rows-by-cols grid of Fractions; add, subtract, multiply, transpose and minor each build
 * a new matrix, while scaleBy replaces entries in place. determinant expands along row 0,
 * recursing through minor down to the 2x2 or 1x1 case; adjugate uses the same minors with
 * alternating signs for every cell and then transposes, and inverse scales that adjugate by the
 * reciprocal determinant. divide returns the inverse of this times the argument. Shape mismatches
 * throw MatrixException2, but determinant, adjugate and divide catch exceptions and fall back to
 * zero, the matrix built so far, or null.
 */
package algebra2;

import java.util.Locale;

// Matrix of fractions with basic arithmetic, determinant, inverse and text formatting.
public class Matrix3 {
    private int rows;
    private int cols;
    private Fraction[][] entries;

    // Constructors
    // -------------------------------------------------------------------------------------------
    public Matrix3(Fraction[][] entries) throws MatrixException2 {
        if (entries == null || entries.length == 0) {
            throw new MatrixException2(MatrixException2.INVALID_ARGUMENT);
        }
        this.entries = entries;
        this.rows = entries.length;
        this.cols = entries[0].length;        // for each tested row, the length should be equal
    }

    /**
     * Zero rows or columns are accepted and give an empty grid; every cell gets its own zero
     * Fraction.
     */
    public Matrix3(int rows, int cols) throws MatrixException2 {
        if (rows < 0 || cols < 0) {
            throw new MatrixException2(MatrixException2.INVALID_ARGUMENT);
        }

        this.rows = rows;
        this.cols = cols;
        this.entries = new Fraction[this.rows][this.cols];
        for (int r = 0; r < this.rows; r++) {
            for (int c = 0; c < this.cols; c++) {
                this.entries[r][c] = Fraction.zero();
            }
        }
    }

    /**
     * Non-square input yields zero rather than an error, and a 1x1 matrix returns its entry object
     * itself.
     */
    public static Fraction determinant(Matrix3 matrix) {
        try {
            if (matrix.getCols() != matrix.getRows()) return Fraction.zero();
            if (matrix.getRows() == 1) return matrix.entries[0][0];
            if (matrix.getRows() == 2) return matrix.entries[0][0].multiply(matrix.entries[1][1]).subtract(matrix.entries[1][0].multiply(matrix.entries[0][1]));

            Fraction dMinor;
            Fraction factor;
            Fraction det = Fraction.zero();
            for (int c = 0; c < matrix.cols; c++) {
                dMinor = determinant(matrix.minor(0, c));
                // Math.pow(-1, c) gives +1 for even and -1 for odd columns. Example
                // [[1,2,3],[0,1,4],[5,6,0]]: 1*(-24) - 2*(-20) + 3*(-5) = 1.
                factor = ((int) Math.pow(-1, c)) == 1 ? Fraction.one() : Fraction.negativeOne();
                det = det.add(matrix.entries[0][c].multiply(factor).multiply(dMinor));
            }
            return det;
        } catch(Exception e) {
            return Fraction.zero();
        }
    }

    // Static auxiliary methods
    // -------------------------------------------------------------------------------------------
    public static String spaces(int cnt) {
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<cnt; i++) sb.append(" ");
        return sb.toString();
    }

    // Methods
    // -------------------------------------------------------------------------------------------
    public Matrix3 add(Matrix3 test) throws MatrixException2 {                                 // Return THIS + test
        // Both matrices must have the same shape; the sum is taken cell by cell.
        if (this.rows != test.rows || this.cols != test.cols) throw new MatrixException2(MatrixException2.INVALID_ARGUMENT);

        Fraction[][] temp = new Fraction[this.rows][this.cols];
        for (int r = 0; r < this.rows; r++) {
            for (int c = 0; c < this.cols; c++) {
                temp[r][c] = this.entries[r][c].add(test.entries[r][c]);
            }
        }

        return new Matrix3(temp);
    }

    /**
     * This is the cofactor matrix, transposed at the end. For a 1x1 matrix the adjugate is [1],
     * since the empty minor has determinant one.
     */
    public Matrix3 adjugate() {                                                             // Return the adjugate matrix of THIS
        // Stays null only if the zero-filled matrix cannot be built; a failure inside the loop
        // returns it partly filled and untransposed.
        Matrix3 adjugate = null;
        try {
            adjugate = new Matrix3(this.rows, this.cols);
            Matrix3 minor;
            Fraction dMinor;
            Fraction factor;
            for (int r = 0; r < this.rows; r++) {
                for (int c = 0; c < this.cols; c++) {
                    if (this.rows == 1 && this.cols == 1) {
                        adjugate.entries[r][c] = Fraction.one();
                        continue;
                    }
                    minor = minor(r, c);                   // Get minor of element
                    dMinor = determinant(minor);            // Get determinant of minor
                    // Cofactor sign is (-1)^(r+c). Example [[a,b],[c,d]] gives cofactors
                    // [[d,-c],[-b,a]], which the transpose turns into [[d,-b],[-c,a]].
                    factor = ((int) Math.pow(-1, r + c)) == 1 ? Fraction.one() : Fraction.negativeOne();
                    adjugate.entries[r][c] = factor.multiply(dMinor);
                }
            }

            // transpose copies every Fraction, so the result shares no entry objects with this
            // matrix.
            adjugate = adjugate.transpose();
        } catch (Exception ignored) {
        }

        return adjugate;
    }

    public int getCols() {
        return this.cols;
    }

    public Fraction[][] getEntries() {
        // Returns the backing array, so writes through it change this matrix.
        return entries;
    }

    // Properties: get/let/set
    // ----------------------------------------------------------------------------
    public int getRows() {
        return this.rows;
    }

    public Matrix3 inverse() {              // Return the inverse matrix of THIS, or null if the determinant is zero
        // The adjugate is a fresh matrix, so scaling it in place below leaves this unchanged.
        // Example [[4,7],[2,6]]: determinant 10, adjugate [[6,-7],[-2,4]], inverse
        // [[3/5,-7/10],[-1/5,2/5]].
        Matrix3 inverse = adjugate();
        Fraction dm = determinant(this);
        if (dm.isZero()) return null;
        inverse.scaleBy(dm.reciprocal());
        return inverse;
    }

    // -------------------------------------------------------------------------------------------------------------------------
    public Matrix3 minor(int row, int col) throws MatrixException2 {      // return minor for position (row, col)
        Fraction[][] temp = new Fraction[this.rows - 1][this.cols - 1];
        int mi = 0;
        int mj = 0;
        for (int i = 0; i < this.rows; i++) {
            if (i == row) continue;
            for (int j = 0; j < this.cols; j++) {
                if (j == col) continue;
                temp[mi][mj] = this.entries[i][j];
                mj++;                // Increase then check for leaving rows
            }
            mj = 0;                  // Reset column increased in j loop
            mi++;                    // Increase current matrix's (m) row
        }
        return new Matrix3(temp);        // Create matrix from minor
    }

    // Multiplication
    // ----------------------------------------------------------------------------
    public Matrix3 multiply(Matrix3 test) throws MatrixException2 {                   // multiply THIS with test
        // The column count of this must equal the row count of test; a 2x3 times a 3x4 gives a
        // 2x4.
        if (this.cols != test.rows) throw new MatrixException2(MatrixException2.INVALID_ARGUMENT);

        Fraction[][] product = new Fraction[this.rows][test.cols];
        for (int row = 0; row < this.rows; row++) {                                  // cols of test determine the target cols
            for (int cl = 0; cl < test.cols; cl++) {
                product[row][cl] = Fraction.zero();
                // Each cell is the sum over k of this[row][k] * test[k][cl], starting from zero.
                for (int k = 0; k < this.cols; k++) {
                    product[row][cl] = product[row][cl].add(this.entries[row][k].multiply(test.entries[k][cl]));
                }
            }
        }
        return new Matrix3(product);
    }

    // =================================================================================================
    // Display functions
    // =================================================================================================
    public String format(boolean fractions, int decimals) {
        return fractions ? formatFractions() : formatDecimals(decimals);
    }

    /**
     * Two passes use the same rules: one measures widths, one pads and writes. Zero prints as 0; a
     * magnitude above 10^d or below 10^-d uses exponent form, otherwise fixed form. Example d=2:
     * 150 gives 1.50e+02, 0.005 gives 5.00e-03, 3.14159 gives 3.14.
     */
    public String formatDecimals(int digitsAfterPoint) {          // return the entries as a text with digitsAfterPoint digits after the decimal point
        int rows = this.entries.length;
        int cols = this.entries[0].length;
        String patternFixed = "%." + digitsAfterPoint + "f";
        String patternExpon = "%." + digitsAfterPoint + "e";
        String s;
        double v;
        // Loop columns and keep the running max length of string representation of value (decide formatting based on ABS of value)
        int[] colLengths = new int[cols];
        // max is not reset per column, so each width is the widest string in this and every
        // earlier column, and widths never shrink from left to right.
        int max = 0;
        for (int c = 0; c < cols; c++) {
            for (int r = 0; r < rows; r++) {
              v = this.entries[r][c].toDouble();
              if (v == 0) {
                  s = "0";
              } else if (Math.abs(v) > Math.pow(10, digitsAfterPoint)) {
                  s = String.format(Locale.getDefault(), patternExpon, v);
              } else if (Math.abs(v) < Math.pow(10, -digitsAfterPoint)) {
                  s = String.format(Locale.getDefault(), patternExpon, v);
              } else {
                  s = String.format(Locale.getDefault(), patternFixed, v);
              }
              if (s.length() > max) max = s.length();
            }
            colLengths[c] = max;
        }
        // use StringBuilder for building a string
        StringBuilder sb = new StringBuilder();
        // Must format exactly as the first pass does, or the padding below miscounts.
        for (int r = 0; r < rows; r++) {
            sb.append("[");
            for (int c = 0; c < cols; c++) {
              v = this.entries[r][c].toDouble();
              if (v == 0) {
                  s = "0";
              } else if (Math.abs(v) > Math.pow(10, digitsAfterPoint)) {
                  s = String.format(Locale.getDefault(), patternExpon, v);
              } else if (Math.abs(v) < Math.pow(10, -digitsAfterPoint)) {
                  s = String.format(Locale.getDefault(), patternExpon, v);
              } else {
                  s = String.format(Locale.getDefault(), patternFixed, v);
              }
              // Left padding right-aligns each value; every cell is followed by one space, so each
              // row has a space before the closing bracket.
              if (s.length() < colLengths[c]) sb.append(spaces(colLengths[c] - s.length()));
              sb.append(s);
              sb.append(" ");
            }
            sb.append("]\r\n");
        }
        return sb.toString();
    }

    /**
     * Same layout as formatDecimals but with exact fraction text. Example: a column holding 1/2
     * and -3 is three wide, so -3 gets one leading space.
     */
    public String formatFractions() {
        Fraction[][] entries = this.entries;
        int rows = entries.length;
        int cols = entries[0].length;
        String s;
        // Loop columns and keep the running max length of string representation of value
        int[] colLengths = new int[cols];               // longest fraction string up to and including each column
        int max = 0;
        for (int c = 0; c < cols; c++) {
            for (int r = 0; r < rows; r++) {
                s = entries[r][c].toFractionString();
                if (s.length() > max) max = s.length();
            }
            colLengths[c] = max;
        }
        // use StringBuilder for building a string
        StringBuilder sb = new StringBuilder();
        for (int r = 0; r < rows; r++) {
            sb.append("[");
            for (int c = 0; c < cols; c++) {
                s = entries[r][c].toFractionString();
                if (s.length() < colLengths[c]) sb.append(spaces(colLengths[c] - s.length()));
                sb.append(s);
                sb.append(" ");
            }
            sb.append("]\r\n");
        }
        return sb.toString();
    }

    // =================================================================================================
    // Operations with values
    // =================================================================================================
    public void scaleBy(Fraction val) {
        // Does NOT return a new matrix
        for (int r=0; r<rows; r++) {
            // Replaces each slot with a new product Fraction, so an array passed to the
            // constructor or taken from getEntries sees the new values too.
            for (int c=0; c<cols; c++) {
                entries[r][c] = entries[r][c].multiply(val);
            }
        }
    }

    public Matrix3 divide(Matrix3 test) {
        try {
            // Returns the inverse of this times test, which solves this * X = test; null when this
            // is singular or when the shapes make multiply throw.
            Matrix3 i = this.inverse();
            if (i == null) return null;
            i = i.multiply(test);
            return i;
        } catch(Exception e) {
            return null;
        }
    }

    public Matrix3 subtract(Matrix3 test) throws MatrixException2 {    // Return THIS - test
        // Same shape rule as add; the difference is taken cell by cell.
        if (this.rows != test.rows || this.cols != test.cols) throw new MatrixException2(MatrixException2.INVALID_ARGUMENT);
        Fraction[][] temp = new Fraction[rows][cols];
        for (int r = 0; r < this.rows; r++) {
            for (int c = 0; c < this.cols; c++) {
                temp[r][c] = this.entries[r][c].subtract(test.entries[r][c]);
            }
        }
        return new Matrix3(temp);
    }

    public Matrix3 transpose() throws MatrixException2 {
        // Result is cols by rows, built from copies of each entry.
        Fraction[][] temp = new Fraction[this.cols][this.rows];
        for (int r = 0; r < this.rows; r++) {
            for (int c = 0; c < this.cols; c++) {
                temp[c][r] = this.entries[r][c].copy();
            }
        }
        return new Matrix3(temp);
    }
}
