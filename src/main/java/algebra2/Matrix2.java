/*
 * Holds a matrix of double values with the same arithmetic, cofactor determinant, adjugate,
 * inverse and inverse-based solve as the complex version. It adds a Gauss-Jordan path in which
 * guass_solver_nullable and get_determinant_gauss work on my_clone copies. That path drives the
 * private row operations findPivotRow, addScaledRow, swapRows and roundSmallEntries, plus the
 * public scalarMultiplyByRow, all of which rewrite data in place. Public checked methods throw
 * MatrixException, while the determinant, adjugate, inverse and solver paths catch it and return 0
 * or null.
 */
package algebra2;

import android.util.Log;

import java.io.Serializable;

public class Matrix2 implements Serializable {
    public final static String TAG = "EECAL";
    private double[][] data;
    private int rows;
    private int cols;

    /**
     * Stores the caller's array without copying it and takes the column count from the first row.
     * Null or empty input is rejected.
     */
    public Matrix2(double[][] data) throws MatrixException {
        if (data == null || data.length == 0) {
            throw new MatrixException(MatrixException.INVALID_ARGUMENT);
        }
        this.data = data;
        this.rows = data.length;
        this.cols = data[0].length;
    }
    //找到pivot row，元素绝对值最小，但非零
    private int findPivotRow(int start, int col) throws MatrixException {
        if (col < 0 || col >= this.cols || start < 0 || start >= this.rows) {
            throw new MatrixException(MatrixException.INVALID_ARGUMENT);
        }
        int pivotRow = -1;
        double pivotVal = Double.MIN_VALUE;
        for (int i = start; i < this.rows; i++) {
            if (this.data[i][col] != 0) {
                if (pivotRow == -1) {
                    pivotVal = Math.abs(this.data[i][col]);
                    pivotRow = i;
                } else {
                    if (Math.abs((this.data[i][col])) < pivotVal) {
                        pivotVal = Math.abs(this.data[i][col]);
                        pivotRow = i;
                    }
                }
            }
        }
        return pivotRow;
    }

    //高斯消元法
    private static Double determinantByElimination(double det, Matrix2 matrix) {
        if (matrix.rows == 1) {
            return det * matrix.data[0][0];
        }
        if (matrix.rows == 2) {
            return det * (matrix.data[0][0] * matrix.data[1][1] - matrix.data[1][0] * matrix.data[0][1]);
        }
        try {
            // A matrix with no columns ends the recursion with the accumulated factor.
            if (matrix.getCols() <= 0) {
                return det;
            }
            int pivotRow = matrix.findPivotRow(0, 0);
            if (pivotRow == -1) {
                return 0d;
            }
            // Example: first column [4,2,1] picks row 2 with pivot 1, so det stays 1. Rows 0 and 1
            // get -4 and -2 times row 2, then rows 2 and 0 swap and det becomes -1.
            double pivotVal = matrix.data[pivotRow][0];
            matrix.scalarMultiplyByRow(pivotRow, 1 / pivotVal);
            det *= pivotVal;
            for (int i = 0; i < matrix.rows; i++) {
                if (i == pivotRow) continue;
                double coef = -matrix.data[i][0];
                //消掉col0
                Log.d(TAG, "guass_solver_nullable: row" + pivotRow + " x " + -matrix.data[i][0] + "+ row" + i);
                matrix.addScaledRow(pivotRow, i, coef);
            }
            boolean swapped = matrix.swapRows(pivotRow, 0);
            if (swapped) {
                det = -det;
            }
            matrix.roundSmallEntries();
            Matrix2 cofactor = matrix.minorMatrix(0, 0);
            Double result = determinantByElimination(det, cofactor);

            return result;
        } catch (MatrixException ex) {
            return null;
        }

    }

    /**
     * Sets any entry with magnitude under 0.0001 to exactly 0, in place. For example, 0.00005
     * becomes 0 and then cannot be chosen as a later pivot.
     */
    private void roundSmallEntries() {
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (Math.abs(data[r][c]) < 0.0001) {
                    data[r][c] = 0;
                }
            }
        }
    }

    /**
     * Uses the same cofactor-then-transpose scheme as the complex class, and a 1x1 matrix returns
     * [1] directly. Example: [[1,2],[3,4]] gives [[4,-2],[-3,1]]. Caught exceptions leave adj as
     * last assigned.
     */
    public Matrix2 adjugate() {
        Matrix2 adj = null;
        try {
            adj = new Matrix2(this.rows, this.cols);
            if (this.rows == 1 && this.cols == 1) {
                adj.data[0][0] = 1;
                return adj;
            }
            for (int i = 0; i < this.rows; i++) {
                for (int j = 0; j < this.cols; j++) {
                    Matrix2 minor = this.minorMatrix(i, j);
                    double minorDet = Matrix2.get_determine(minor);
                    adj.data[i][j] = Math.pow(-1, i + j) * minorDet;
                }
            }
            adj = adj.transpose();
        } catch (MatrixException ex) {

        }
        return adj;
    }

    /**
     * Size 0 yields an empty array, which the array constructor rejects with INVALID_ARGUMENT.
     */
    public static Matrix2 create_identity(int size) throws MatrixException {
        if (size < 0 || size < 0) {
            throw new MatrixException(MatrixException.INVALID_ARGUMENT);
        }
        double[][] zeros = new double[size][size];
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                if (i == j) {
                    zeros[i][j] = 1;
                } else {
                    zeros[i][j] = 0;
                }
            }
        }
        return new Matrix2(zeros);
    }

    /**
     * Applies dst += k * src across all columns. Callers pass k = minus the entry to clear, so
     * after the pivot row is normalized that column of dst becomes 0. Example: pivot row [1, 0.5],
     * dst [3, 4] and k = -3 give [0, 2.5].
     */
    private void addScaledRow(int src, int dst, double k) throws MatrixException {
        if (src < 0 || src >= this.rows || dst < 0 || dst >= this.rows) {
            throw new MatrixException(MatrixException.INVALID_ARGUMENT);
        }
        for (int j = 0; j < this.cols; j++) {
            this.data[dst][j] += k * this.data[src][j];
        }
    }

    /**
     * Returns whether a swap actually happened, so the determinant code flips the sign only then.
     * Equal indices return false and leave data untouched.
     */
    private boolean swapRows(int r1, int r2) throws MatrixException {
        if (r1 < 0 || r1 >= this.rows || r2 < 0 || r2 >= this.rows) {
            throw new MatrixException(MatrixException.INVALID_ARGUMENT);
        }
        if (r1 == r2) {
            return false;
        }
        for (int j = 0; j < this.cols; j++) {
            double tmp = this.data[r1][j];
            this.data[r1][j] = this.data[r2][j];
            this.data[r2][j] = tmp;
        }
        return true;
    }

    //高斯消元法
    public static double get_determinant_gauss(Matrix2 matrix) {
        double det = 1;
        Double result = determinantByElimination(det, matrix.my_clone());
        return result == null ? 0 : result;
    }
    //行列式按第一行展开
    public static double get_determine(Matrix2 matrix) {
        try {
            if (matrix.getCols() != matrix.getRows()) {
                return 0;
            } else if (matrix.getRows() == 1) {
                return matrix.data[0][0];
            } else if (matrix.getRows() == 2) {
                return matrix.data[0][0] * matrix.data[1][1] - matrix.data[1][0] * matrix.data[0][1];
            } else {
                double determinant = 0;
                for (int col = 0; col < matrix.cols; col++) {
                    Matrix2 minor = matrix.minorMatrix(0, col);
                    double minorDet = Matrix2.get_determine(minor);
                    determinant += matrix.data[0][col] * Math.pow(-1, col) * minorDet;
                }
                return determinant;
            }
        } catch (MatrixException ex) {
            return 0;
        }
    }

    //矩阵相加
    public Matrix2 add(Matrix2 left) throws MatrixException {
        if (this.rows != left.rows || this.cols != left.cols) {
            throw new MatrixException(MatrixException.INVALID_ARGUMENT);
        }
        double[][] result = new double[this.rows][this.cols];
        for (int i = 0; i < this.rows; i++) {
            for (int j = 0; j < this.cols; j++) {
                result[i][j] = this.data[i][j] + left.data[i][j];
            }
        }
        return new Matrix2(result);
    }

    //元素相加
    public void addToEntry(int row, int col, double value) throws MatrixException {
        if (row < 0 || row >= this.rows || col < 0 || col >= this.cols) {
            throw new MatrixException(MatrixException.INVALID_ARGUMENT);
        }
        this.data[row][col] += value;
    }

    public int getCols() {
        return this.cols;
    }

    /**
     * Returns a fresh copy of the column, so writing to it does not affect the matrix.
     */
    public double[] getColumn(int col) throws MatrixException {
        if (col < 0 || col >= this.cols) {
            throw new MatrixException(MatrixException.INVALID_ARGUMENT);
        }
        double[] arrayOut = new double[this.rows];
        for (int i = 0; i < this.rows; i++) {
            arrayOut[i] = this.data[i][col];
        }
        return arrayOut;
    }

    /**
     * Returns the backing array, so edits through it change this matrix.
     */
    public double[][] getData() {
        return data;
    }

    public double getEntry(int row, int col) throws MatrixException {
        if ((row < 0) || (row >= this.rows) || (col < 0) || (col >= this.cols)) {
            throw new MatrixException(MatrixException.INVALID_ARGUMENT);
        }
        return data[row][col];
    }

    public double[] getRow(int row) throws MatrixException {
        if (row < 0 || row >= this.rows) {
            throw new MatrixException(MatrixException.INVALID_ARGUMENT);
        }
        double[] arrayOut = new double[this.cols];
        for (int j = 0; j < this.cols; j++) {
            arrayOut[j] = this.data[row][j];
        }
        return arrayOut;
    }

    public int getRows() {
        return this.rows;
    }
    //高斯消元法
    public Matrix2 guass_solver_nullable(Matrix2 B){
        try {
            Matrix2 A = this.my_clone();
            B = B.my_clone();
            int numRows = A.rows;
            int numCols = A.cols;

            for (int col = 0; col < numCols; col++) {
                int pivotRow = A.findPivotRow(col, col);
                if (pivotRow == -1) {
                    return null;
                }
                //将pivot row的col置1
                double pivotVal = A.data[pivotRow][col];
                double alpha = 1 / pivotVal;
                A.scalarMultiplyByRow(pivotRow, alpha);
                B.scalarMultiplyByRow(pivotRow, alpha);

                for (int row = 0; row < numRows; row++) {
                    // val is read before the pivot-row skip and is minus this row's entry, so
                    // adding val times the normalized pivot row zeroes that entry.
                    double val = -A.data[row][col];
                    if (row == pivotRow) {
                        continue;
                    }
                    //将col变为0
                    Log.d(TAG, "guass_solver_nullable: row" + pivotRow + " x " + -A.data[row][col] + "+ row" + row);
                    A.addScaledRow(pivotRow, row, val);
                    B.addScaledRow(pivotRow, row, val);
                }
                // Moves the normalized pivot row into row col. B is swapped the same way to keep
                // its rows paired with A's. Only A is rounded afterwards.
                A.swapRows(pivotRow, col);
                B.swapRows(pivotRow, col);
                // Rounding A keeps near-zero residue from being picked as a later pivot.
                A.roundSmallEntries();
            }
            Matrix2 X = B;
            return X;

        } catch (MatrixException ex) {
            return null;
        }

    }

    /**
     * Returns null only when the cofactor determinant is exactly 0, because the determinant comes
     * from get_determine, not from elimination. Example: [[2,0],[0,4]] has adjugate [[4,0],[0,2]]
     * and determinant 8, giving [[0.5,0],[0,0.25]].
     */
    public Matrix2 inverse_nullable() {
        Matrix2 inv = this.adjugate();
        double det = Matrix2.get_determine(this);
        if (det == 0) {
            return null;
        }
        inv.scalarMultiply(1 / det);
        return inv;
    }

    /**
     * Drops one row and one column, with tmpi and tmpj as write positions in the smaller array. A
     * 1x1 input yields an empty array, which is rejected.
     */
    public Matrix2 minorMatrix(int row, int col) throws MatrixException {
        double[][] arrayOut = new double[this.rows - 1][this.cols - 1];
        int tmpi = 0;
        for (int i = 0; i < this.rows; i++) {
            if (i == row) {
                continue;
            }
            int tmpj = 0;
            for (int j = 0; j < this.cols; j++) {
                if (j == col) {
                    continue;
                }
                arrayOut[tmpi][tmpj] = this.data[i][j];
                tmpj++;
            }
            tmpi++;
        }
        return new Matrix2(arrayOut);
    }

    //矩阵相乘
    public Matrix2 multiply(Matrix2 right) throws MatrixException {
        if (this.cols != right.rows) {
            throw new MatrixException(MatrixException.INVALID_ARGUMENT);
        }
        double[][] newArray = new double[this.rows][right.cols];

        for (int i = 0; i < this.rows; i++) {
            for (int j = 0; j < right.cols; j++) {
                newArray[i][j] = 0;
                for (int k = 0; k < this.cols; k++) {
                    newArray[i][j] += this.data[i][k] * right.data[k][j];
                }
            }
        }
        return new Matrix2(newArray);
    }

    //元素相乘
    public void multiplyEntry(int row, int col, double value) throws MatrixException {
        if (row < 0 || row >= this.rows || col < 0 || col >= this.cols) {
            throw new MatrixException(MatrixException.INVALID_ARGUMENT);
        }
        this.data[row][col] *= value;
    }

    //矩阵深拷贝
    public Matrix2 my_clone() {
        Matrix2 newM = null;
        try {
            newM = new Matrix2(this.rows, this.cols);
        } catch (MatrixException ex) {
            Log.d(TAG, "my_clone: " + ex.getMessage());
        }
        for (int r = 0; r < this.rows; r++) {
            for (int c = 0; c < this.cols; c++) {
                newM.data[r][c] = this.data[r][c];
            }
        }
        return newM;
    }

    //打印矩阵
    public String print() {
        String s = "\r\n" + "Row=" + this.rows + ", col=" + this.cols + "\r\n";
        s += DoubleArrayFormat.formatMatrix(this.data,2);
        return s;
    }

    //每个元素加常数
    public void scalarAdd(double value) {
        for (int row = 0; row < this.rows; row++) {
            for (int col = 0; col < this.cols; col++) {
                this.data[row][col] += value;
            }
        }
    }

    //每个元素相乘
    public void scalarMultiply(double value) {
        for (int row = 0; row < this.rows; row++) {
            for (int col = 0; col < this.cols; col++) {
                this.data[row][col] *= value;
            }
        }
    }

    /**
     * Multiplies one row in place. Elimination passes 1/pivot to make the pivot 1, so row [2, 4]
     * with value 0.5 becomes [1, 2].
     */
    public void scalarMultiplyByRow(int row, double value) throws MatrixException {
        if (row < 0 || row >= this.rows) {
            throw new MatrixException(MatrixException.INVALID_ARGUMENT);
        }
        for (int col = 0; col < this.cols; col++) {
            this.data[row][col] *= value;
        }
    }

    public void setEntry(int row, int col, double value) throws MatrixException {
        if (row < 0 || row >= this.rows || col < 0 || col >= this.cols) {
            throw new MatrixException(MatrixException.INVALID_ARGUMENT);
        }
        this.data[row][col] = value;
    }

    /**
     * Returns null when the determinant is zero, or when B's rows differ from this matrix's
     * columns and the caught multiply fails.
     */
    public Matrix2 solve_nullable(Matrix2 B)  {
        try {
            Matrix2 inv = inverse_nullable();
            if (inv == null) {
                return null;
            }
            Matrix2 X = inv.multiply(B);
            return X;
        } catch (MatrixException ex) {
            return null;
        }
    }

    public Matrix2 subtract(Matrix2 left) throws MatrixException {
        if (this.rows != left.rows || this.cols != left.cols) {
            throw new MatrixException(MatrixException.INVALID_ARGUMENT);
        }
        double[][] result = new double[this.rows][this.cols];
        for (int i = 0; i < this.rows; i++) {
            for (int j = 0; j < this.cols; j++) {
                result[i][j] = this.data[i][j] - left.data[i][j];
            }
        }
        return new Matrix2(result);
    }

    //转置
    public Matrix2 transpose() throws MatrixException {
        double[][] result = new double[this.cols][this.rows];
        for (int i = 0; i < this.rows; i++) {
            for (int j = 0; j < this.cols; j++) {
                result[j][i] = this.data[i][j];
            }
        }
        Matrix2 matrix2 = new Matrix2(result);
        return matrix2;
    }

    /**
     * Zero-filled constructor that accepts 0 rows or columns; only negative sizes throw.
     */
    public Matrix2(int rows, int cols) throws MatrixException {
        if (rows < 0 || cols < 0) {
            throw new MatrixException(MatrixException.INVALID_ARGUMENT);
        }
        this.rows = rows;
        this.cols = cols;
        data = new double[this.rows][this.cols];
        for (int i = 0; i < this.rows; i++) {
            for (int j = 0; j < this.cols; j++) {
                data[i][j] = 0;
            }
        }
    }

}
