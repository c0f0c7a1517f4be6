/*
 * Wraps the Apache Commons Math eigen-decomposition for callers that use plain double arrays. Each
 * method builds a RealMatrix from the input, runs a fresh EigenDecomposition and turns the part it
 * needs back into arrays or Complex values. No state is kept, so two calls on the same matrix
 * decompose it twice.
 */
package matrix;

import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealMatrix;

import org.apache.commons.math3.complex.Complex;

public class MatrixOps {
    /**
     * The result of getD() is returned as a fresh two-dimensional array through getData().
     */
    public static double[][] diagonalMatrix(double[][] data) {
        RealMatrix A = MatrixUtils.createRealMatrix(data);
        return new EigenDecomposition(A).getD().getData();
    }

    /**
     * True when the decomposition reports no complex eigenvalues, as for any symmetric matrix.
     */
    public static boolean hasRealEigenvalues(double[][] data) {
        RealMatrix A = MatrixUtils.createRealMatrix(data);
        return !new EigenDecomposition(A).hasComplexEigenvalues();
    }

    /**
     * Each point pairs real[i] with imag[i], so getImagEigenvalues() must return at least as many
     * values as getRealEigenvalues().
     */
    public static Complex[] eigenvalues(double[][] data) {
        RealMatrix m2 = MatrixUtils.createRealMatrix(data);
        EigenDecomposition eigen = new EigenDecomposition(m2);
        double[] real = eigen.getRealEigenvalues();
        double[] imag = eigen.getImagEigenvalues();

        // The array length follows the real-part count; element i joins real[i] and imag[i], e.g.
        // 1.0 and -2.0 give 1 - 2i.
        Complex[] pts = new Complex[real.length];
        for (int i = 0; i < real.length; i++) {
            pts[i] = new Complex(real[i], imag[i]);
        }
        return pts;
    }

    /**
     * colIndex picks one eigenvector, which comes back as an n-by-1 column; e.g. a vector of
     * length 3 fills out[0][0], out[1][0] and out[2][0].
     */
    public static double[][] eigenvector(double[][] data, int colIndex) {
        RealMatrix m2 = MatrixUtils.createRealMatrix(data);
        double[] col = new EigenDecomposition(m2).getEigenvector(colIndex).toArray();
        double[][] out = new double[col.length][1];
        for (int i = 0; i < col.length; i++) {
            out[i][0] = col[i];
        }
        return out;
    }

    public static double[][] eigenvectorMatrix(double[][] data) {
        RealMatrix A = MatrixUtils.createRealMatrix(data);
        // The columns of V are the eigenvectors, in the same order as the eigenvalues on the
        // diagonal of D.
        RealMatrix V = new EigenDecomposition(A).getV();
        return V.getData();
    }
}
