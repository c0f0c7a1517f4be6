/*
 * Stores a dense matrix of Apache Commons Math Complex values and provides arithmetic, a
 * cofactor-based determinant, the adjugate, the inverse and a linear solve. add, subtract,
 * multiply, transpose and minorMatrix return new matrices. The entry and scalar methods rewrite
 * the data array in place. solve_nullable calls inverse_nullable, which scales the adjugate by the
 * reciprocal of get_determine. Both adjugate and get_determine recurse through minorMatrix. Bad
 * shapes or indices raise ComplexMatrixException, but the determinant, adjugate, inverse and solve
 * paths catch it and return zero or null instead.
 */
package algebra2;

import android.util.Log;

import java.io.Serializable;

import org.apache.commons.math3.complex.Complex;

public class ComplexMatrix implements Serializable {
    public final static String TAG = "EECAL";
    private Complex[][] data;
    private int rows;
    private int cols;

    /**
     * Keeps the caller's array itself, not a copy, so later writes through either reference are
     * shared. The column count is read from the first row only. A null or empty array is rejected,
     * so a matrix built this way has at least one row.
     */
    public ComplexMatrix(Complex[][] data) throws ComplexMatrixException {
        if (data == null || data.length == 0){
            throw new ComplexMatrixException(ComplexMatrixException.INVALID_ARGUMENT);
        }
        this.data = data;
        this.rows = data.length;
        this.cols = data[0].length;
    }



    /**
     * Builds a size x size matrix with 1+0i on the diagonal and 0+0i elsewhere. Size 0 passes this
     * check, but the resulting empty array is then rejected by the array constructor with
     * INVALID_ARGUMENT.
     */
    public static ComplexMatrix create_identity(int size) throws ComplexMatrixException {
        if(size < 0 || size < 0){
            throw new ComplexMatrixException(ComplexMatrixException.INVALID_ARGUMENT);
        }
        Complex[][] zeros = new Complex[size][size];
        for(int i = 0; i < size; i++){
            for(int j = 0; j < size; j++){
                if(i == j){
                    zeros[i][j] = new Complex(1, 0);
                } else{
                    zeros[i][j] = new Complex(0, 0);
                }
            }
        }
        return new ComplexMatrix(zeros);
    }

    //行列式按第一行展开
    public static Complex get_determine(ComplexMatrix matrix) {
        try {
            if (matrix.getCols() != matrix.getRows()) {
                return new Complex(0, 0);
            } else if (matrix.getRows() == 1) {
                return matrix.data[0][0];
            } else if (matrix.getRows() == 2) {
                return (matrix.data[0][0].multiply(matrix.data[1][1])).subtract(matrix.data[1][0].multiply(matrix.data[0][1]));
            } else {
                Complex determinant = new Complex(0, 0);
                for (int col = 0; col < matrix.cols; col++) {
                    ComplexMatrix minor = matrix.minorMatrix(0, col);
                    Complex minorDet = ComplexMatrix.get_determine(minor);
                    // Math.pow(-1, col) alternates +1, -1, +1, and Complex.multiply(double) scales
                    // both the real and imaginary parts by that sign.
                    determinant = determinant.add(matrix.data[0][col].multiply(Math.pow(-1, col)).multiply(minorDet));
                }
                return determinant;
            }
        } catch (ComplexMatrixException ex) {
            return new Complex(0, 0);
        }
    }

    //矩阵相加
    public ComplexMatrix add(ComplexMatrix right) throws ComplexMatrixException {
        if (this.rows != right.rows || this.cols != right.cols){
            throw new ComplexMatrixException(ComplexMatrixException.INVALID_ARGUMENT);
        }
        Complex[][] result = new Complex[this.rows][this.cols];
        for (int i = 0; i < this.rows; i++){
            for (int j = 0; j < this.cols; j++){
                result[i][j] = this.data[i][j].add(right.data[i][j]);
            }
        }
        return new ComplexMatrix(result);
    }

    //元素相加
    public void addToEntry(int row, int col, Complex value) throws ComplexMatrixException {
        if (row < 0 || row >= this.rows || col < 0 || col >= this.cols){
            throw new ComplexMatrixException(ComplexMatrixException.INVALID_ARGUMENT);
        }
        this.data[row][col] = this.data[row][col].add(value);
    }

    /**
     * Entry (i,j) first gets the cofactor (-1)^(i+j) times the determinant of the minor without
     * row i and column j, and the whole matrix is then transposed. For [[a,b],[c,d]] the cofactors
     * are [[d,-c],[-b,a]], giving [[d,-b],[-c,a]]. A 1x1 matrix yields [1], since its minor would
     * be empty. Exceptions are caught here, and adj is returned as last assigned.
     */
    public ComplexMatrix adjugate(){
        ComplexMatrix adj = null;
        try {
            adj = new ComplexMatrix(this.rows, this.cols);
            for (int i = 0; i < this.rows; i++){
                for (int j = 0; j < this.cols; j++){
                    if (this.rows == 1 && this.cols == 1){
                        adj.data[i][j] = new Complex(1, 0);
                        continue;
                    }
                    ComplexMatrix minor = this.minorMatrix(i, j);
                    Complex minorDet = ComplexMatrix.get_determine(minor);
                    adj.data[i][j] = minorDet.multiply(Math.pow(-1, i + j));
                }
            }
            adj = adj.transpose();
        } catch (ComplexMatrixException ex){

        }
        return adj;
    }

    /**
     * Overwrites every entry with 0+0i in place and keeps the dimensions.
     */
    public void clear(){
        for (int i = 0; i < this.rows; i++){
            for(int j = 0; j < this.cols; j++){
                this.data[i][j] = new Complex(0, 0);
            }
        }
    }



    public int getCols() {
        return this.cols;
    }

    /**
     * Returns a fresh array of length rows, so replacing its slots does not alter the matrix.
     */
    public Complex[] getColumn(int col) throws ComplexMatrixException {
        if (col < 0 || col >= this.cols) {
            throw new ComplexMatrixException(ComplexMatrixException.INVALID_ARGUMENT);
        }
        Complex[] arrayOut = new Complex[this.rows];
        for (int i = 0; i < this.rows; i++) {
            arrayOut[i] = this.data[i][col];
        }
        return arrayOut;
    }

    /**
     * Returns the backing array itself, so edits made through it change this matrix.
     */
    public Complex[][] getData(){
        return data;
    }

    public Complex getEntry(int row, int col) throws ComplexMatrixException {
        if(row < 0 || row >= this.rows || col < 0 || col >= this.cols){
            throw new ComplexMatrixException(ComplexMatrixException.INVALID_ARGUMENT);
        }
        return data[row][col];
    }

    public Complex[] getRow(int row) throws ComplexMatrixException {
        if (row < 0 || row >= this.rows){
            throw new ComplexMatrixException(ComplexMatrixException.INVALID_ARGUMENT);
        }
        Complex[] arrayOut = new Complex[this.cols];
        for (int j = 0; j < this.cols; j++){
            arrayOut[j] = this.data[row][j];
        }
        return arrayOut;
    }

    public int getRows(){
        return this.rows;
    }



    /**
     * Computes the adjugate divided by the determinant, scaling the fresh adjugate in place.
     * Returns null only when the cofactor determinant is exactly 0+0i. Example: [[2,0],[0,4]] has
     * adjugate [[4,0],[0,2]] and determinant 8, so the inverse is [[0.5,0],[0,0.25]].
     */
    public ComplexMatrix inverse_nullable() {
        ComplexMatrix inv = this.adjugate();
        Complex det = ComplexMatrix.get_determine(this);
        if (det.getReal() == 0 && det.getImaginary() == 0){
            return null;
        }
        inv.scalarMultiply(det.reciprocal());
        return inv;
    }

    /**
     * tmpi and tmpj are the write positions in the smaller array, so the remaining entries keep
     * their relative order. Example: removing (0,1) from a 3x3 keeps columns 0 and 2 of rows 1 and
     * 2. A 1x1 input produces an empty array, which the array constructor rejects.
     */
    public ComplexMatrix minorMatrix(int row, int col) throws ComplexMatrixException {
        Complex[][] arrayOut = new Complex[this.rows - 1][this.cols - 1];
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
        return new ComplexMatrix(arrayOut);
    }

    //矩阵相乘
    public ComplexMatrix  multiply(ComplexMatrix right) throws ComplexMatrixException{
        if (this.cols != right.rows){
            throw new ComplexMatrixException(ComplexMatrixException.INVALID_ARGUMENT);
        }
        Complex[][] newArray = new Complex[this.rows][right.cols];

        for (int i = 0; i < this.rows; i++){
            for (int j = 0; j < right.cols; j++){
                newArray[i][j] = new Complex(0.0, 0.0);
                for (int k = 0; k < this.cols; k++){
                    newArray[i][j] = newArray[i][j].add(this.data[i][k].multiply(right.data[k][j]));
                }
            }
        }
        return new ComplexMatrix(newArray);
    }

    //元素相乘
    public void multiplyEntry(int row, int col, Complex value) throws ComplexMatrixException {
        if(row < 0 || row >= this.rows || col < 0 || col >= this.cols){
            throw new ComplexMatrixException(ComplexMatrixException.INVALID_ARGUMENT);
        }
        this.data[row][col] = this.data[row][col].multiply(value);
    }

    //矩阵深拷贝
    public ComplexMatrix my_clone(){
        ComplexMatrix newM = null;
        try {
            newM = new ComplexMatrix(this.rows, this.cols);
        } catch (ComplexMatrixException ex){
            Log.d(TAG, "my_clone: " + ex.getMessage());
        }
        for (int r = 0; r < this.rows; r++){
            for (int c = 0; c < this.cols; c++){
                newM.data[r][c] = this.data[r][c];
            }
        }
        return newM;
    }

    //打印矩阵
    public String print(){
        String s = "\r\n" + "Row=" + this.rows + ", col=" + this.cols + "\r\n";
        s += ComplexFormat.formatComplexMatrix(this.data,2,false);
        return s;
    }

    //每个元素加常数
    public void scalarAdd(double value){
        for (int row = 0; row < this.rows; row++){
            for (int col = 0; col < this.cols; col++){
                this.data[row][col] = this.data[row][col].add(value);
            }
        }
    }

    //每个元素相乘
    public void scalarMultiply(double value){
        for (int row = 0; row < this.rows; row++){
            for (int col = 0; col < this.cols; col++){
                this.data[row][col] = this.data[row][col].multiply(value);
            }
        }
    }



    public void setEntry(int row, int col, Complex value) throws ComplexMatrixException {
        if (row < 0 || row >= this.rows || col < 0 || col >= this.cols){
            throw new ComplexMatrixException(ComplexMatrixException.INVALID_ARGUMENT);
        }
        this.data[row][col] = value;
    }

    /**
     * Solves A X = B as X = inverse(A) * B, and each column of B acts as a separate right-hand
     * side. Returns null when the determinant is zero. It also returns null when B's row count
     * differs from this matrix's column count, because that multiply throws and the exception is
     * caught.
     */
    public ComplexMatrix solve_nullable(ComplexMatrix B) {
        try {
            ComplexMatrix inv = this.inverse_nullable();
            if (inv == null){
                return null;
            }
            ComplexMatrix X = inv.multiply(B);
            return X;
        } catch (ComplexMatrixException ex){
            return null;
        }
    }

    public ComplexMatrix subtract(ComplexMatrix right) throws ComplexMatrixException {
        if (this.rows != right.rows || this.cols != right.cols){
            throw new ComplexMatrixException(ComplexMatrixException.INVALID_ARGUMENT);
        }
        Complex[][] result = new Complex[this.rows][this.cols];
        for (int i = 0; i < this.rows; i++){
            for (int j = 0; j < this.cols; j++){
                result[i][j] = this.data[i][j].subtract(right.data[i][j]);
            }
        }
        return new ComplexMatrix(result);
    }

    //转置
    public ComplexMatrix transpose() throws ComplexMatrixException {
        Complex[][] result = new Complex[this.cols][this.rows];
        for (int i = 0; i < this.rows; i++){
            for (int j = 0; j < this.cols; j++){
                result[j][i] = this.data[i][j];
            }
        }
        ComplexMatrix matrix2 = new ComplexMatrix(result);
        return matrix2;
    }

    /**
     * Complex-factor overload, used by inverse_nullable with the reciprocal of the determinant,
     * and it mutates every entry in place.
     */
    public void scalarMultiply(Complex value){
        for (int row = 0; row < this.rows; row++){
            for (int col = 0; col < this.cols; col++){
                this.data[row][col] = this.data[row][col].multiply(value);
            }
        }
    }

    /**
     * Unlike the array constructor, this zero-filled constructor accepts 0 rows or columns and
     * gives an empty matrix. Only negative sizes throw. adjugate and my_clone use it as a blank
     * target.
     */
    public ComplexMatrix(int rows, int cols) throws ComplexMatrixException {
        if (rows < 0 || cols < 0){
            throw new ComplexMatrixException(ComplexMatrixException.INVALID_ARGUMENT);
        }
        this.rows = rows;
        this.cols = cols;
        data = new Complex[this.rows][this.cols];
        for (int i = 0; i < this.rows; i++){
            for (int j = 0; j < this.cols; j++){
                data[i][j] = new Complex(0, 0);
            }
        }
    }
}
