/*
 * A dense matrix of doubles with the operations a small sigmoid network needs. The constructor
 * fills every cell with a random value. The static operations return new matrices, while add,
 * scale, sigmoid and multiplyElementwise change this matrix in place. The matrix is Parcelable: it
 * writes its row and column counts followed by a flattened copy of the data, and the Parcel
 * constructor reads them back in the same order.
 */
package com.norritec.group_ml.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Locale;

import app.ml.MatrixConverter;

public class MyMatrix implements Parcelable {
    /**
     * Indexed as data[row][column]; rows and cols must match the array's shape, since every loop
     * uses them rather than the array lengths.
     */
    public double[][] data;
    public int rows, cols;

    /**
     * Each cell is Math.random() * 2 - 1, which lies in [-1, 1); the static operations below
     * overwrite every cell of the matrices they create this way.
     */
    public MyMatrix(int rows, int cols) {
        data = new double[rows][cols];
        this.rows = rows;
        this.cols = cols;

        //set random value to matrix
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                data[i][j] = (Math.random() * 2 - 1); // -1~+1
            }
        }
    }

    /**
     * Builds an n-by-1 column, so a vector of length 3 becomes a 3x1 matrix.
     */
    public static MyMatrix fromVector(double[] vector) {
        MyMatrix m = new MyMatrix(vector.length, 1);
        for (int i = 0; i < vector.length; i++) {
            m.data[i][0] = vector[i];
        }
        return m;
    }

    /**
     * Plain row-by-column product; a.cols must equal b.rows. For example, a 2x3 times a 3x1 gives
     * a 2x1, where each cell sums three products.
     */
    public static MyMatrix multiply(MyMatrix a, MyMatrix b) {
        MyMatrix result = new MyMatrix(a.rows, b.cols);
        for (int i = 0; i < result.rows; i++) {
            for (int j = 0; j < result.cols; j++) {
                double sum = 0;
                for (int k = 0; k < a.cols; k++) {
                    sum += a.data[i][k] * b.data[k][j];
                }
                result.data[i][j] = sum;
            }
        }
        return result;
    }

    /**
     * The result takes a's shape, and b must be at least that large.
     */
    public static MyMatrix subtract(MyMatrix a, MyMatrix b) {
        MyMatrix result = new MyMatrix(a.rows, a.cols);
        for (int i = 0; i < a.rows; i++) {
            for (int j = 0; j < a.cols; j++) {
                result.data[i][j] = a.data[i][j] - b.data[i][j];
            }
        }
        return result;
    }

    public static MyMatrix transpose(MyMatrix a) {
        MyMatrix result = new MyMatrix(a.cols, a.rows);
        for (int i = 0; i < a.rows; i++) {
            for (int j = 0; j < a.cols; j++) {
                result.data[j][i] = a.data[i][j];
            }
        }
        return result;
    }

    /**
     * The only operation here that checks shapes: on a mismatch it logs under TAG and leaves this
     * matrix unchanged.
     */
    public void add(MyMatrix b) {
        if ((cols != b.cols) || (rows != b.rows)) {
            Log.d(TAG, "Shape Mismatch");
            return;
        } else {
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    data[i][j] += b.data[i][j];
                }
            }
        }
    }

    /**
     * Expects values that have already been through sigmoid, since s(1 - s) is the slope at the
     * input that produced s; a cell of 0.5 gives 0.25.
     */
    public MyMatrix sigmoidDerivative() {
        MyMatrix result = new MyMatrix(rows, cols);
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                result.data[i][j] = data[i][j] * (1 - data[i][j]);
            }
        }
        return result;
    }

    public void scale(double learningRate) {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                data[i][j] *= learningRate;
            }
        }
    }

    /**
     * Loops over b's dimensions, so b must not be larger than this matrix.
     */
    public void multiplyElementwise(MyMatrix b) {
        for (int i = 0; i < b.rows; i++) {
            for (int j = 0; j < b.cols; j++) {
                data[i][j] *= b.data[i][j];
            }
        }
    }

    /**
     * Prints each cell with three decimals, right-aligned per column, so a column holding 1.5 and
     * -12.25 pads "1.500" to the width of "-12.250". Decimals follow the default locale.
     */
    public String toString2() {
        int[] col_len = new int[cols];
        StringBuilder sb = new StringBuilder();
        String d;
        for (int j = 0; j < cols; j++) {
            // Column width starts at 1 and grows to the longest formatted value in that column.
            col_len[j] = 1;

            //find max length
            for (int i = 0; i < rows; i++) {
                d = String.format(Locale.getDefault(), "%.3f", data[i][j]);
                if (d.length() > col_len[j]) col_len[j] = d.length();
            }
        }
        for (int i = 0; i < rows; i++) {
            StringBuilder sb2 = new StringBuilder();
            // The first and last rows are wrapped in square brackets and middle rows in bars, so a
            // single-row matrix is printed as "[ ... ]".
            if (i == 0) {
                sb2.append("[");
            } else if (i == rows - 1) {
                sb2.append("[");
            } else {
                sb2.append("|");
            }
            for (int j = 0; j < cols; j++) {
                d = String.format(Locale.getDefault(), "%.3f", data[i][j]);
                while (d.length() < col_len[j]) {
                    d = " " + d;
                }
                sb2.append(d + " ");
            }

            if (i == 0) {
                sb2.append("]");
            } else if (i == rows - 1) {
                sb2.append("]");
            } else {
                sb2.append("|");
            }
            sb2.append("\r\n");

            sb.append(sb2.toString());
        }
        return sb.toString();
    }

    public void sigmoid() {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                data[i][j] = 1 / (1 + Math.exp(-data[i][j]));
            }
        }
    }


    /**
     * Only a single-column matrix converts; any other shape returns an empty array, not null.
     */
    public double[] toVector() {
        double[] result;
        if (cols == 1) {
            result = new double[rows];
            for (int i = 0; i < rows; i++) {
                result[i] = data[i][0];
            }
            return result;
        } else {
            result = new double[0];
        }
        return result;
    }


    /**
     * Copies cell by cell into a new array, so changes to the copy leave data untouched.
     */
    public double[][] copyData() {
        double[][] n = new double[rows][cols];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                n[i][j] = data[i][j];
            }
        }
        return n;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order rows, cols, data must match the reads in the Parcel constructor.
        dest.writeInt(rows);
        dest.writeInt(cols);
        double[] data1d = MatrixConverter.flatten(data);
        dest.writeDoubleArray(data1d);
    }


    public static final Parcelable.Creator<MyMatrix> CREATOR = new Creator<MyMatrix>() {
        @Override
        public MyMatrix createFromParcel(Parcel source) {
            return new MyMatrix(source);
        }

        @Override
        public MyMatrix[] newArray(int size) {
            return new MyMatrix[size];
        }
    };

    /**
     * Rebuilds the matrix from a parcel without the random fill, reshaping the flat array with the
     * counts it read first.
     */
    public MyMatrix(Parcel parcel) {
        rows = parcel.readInt();
        cols = parcel.readInt();
        double[] d = parcel.createDoubleArray();
        data = MatrixConverter.reshape(d, rows, cols);
    }

    public static String TAG = "EECAL";
}
