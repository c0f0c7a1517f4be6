/*
 * Holds a 2×2 complex matrix and converts it into the other parameter sets by closed-form
 * formulas. Every conversion reads the four entries plus det() from TwoPortParams and builds a
 * fresh 2×2 result. to_HPara returns m22/det and m11/det on the diagonal and the negated
 * off-diagonals over det, which is the matrix inverse when det() is m11·m22 − m12·m21.
 * HNetwork.to_GPara applies the same formula back, so the pair round-trips. my_clone gives an
 * independent copy.
 */
package app.network.twoport;

import java.lang.reflect.Array;

import org.apache.commons.math3.complex.Complex;

public class AbcdNetwork extends TwoPortParams {
   final String TAG = "EECAL";

   public AbcdNetwork(Complex[][] matrix) {
      super.setArray(matrix);
   }

   public HNetwork to_HPara() {
      Complex[][] matrix = this.getArray();
      Complex m11 = matrix[0][0];
      Complex m12 = matrix[0][1];
      Complex m21 = matrix[1][0];
      Complex m22 = matrix[1][1];
      Complex det = this.det();
      Complex[][] result = (Complex[][])Array.newInstance(Complex.class, 2, 2);
      result[0][0] = m22.divide(det);
      result[1][1] = m11.divide(det);
      result[0][1] = m12.divide(det).multiply(-1);
      result[1][0] = m21.divide(det).multiply(-1);
      return new HNetwork(result);
   }

   /**
    * The remaining conversions each divide by a single pivot entry: m11 here, m22 for Y, m21 for T
    * and m12 for T2. A zero pivot yields NaN or infinite entries rather than an exception, and so
    * does a zero det() in to_HPara.
    */
   public ZPara to_ZPara() {
      Complex[][] matrix = this.getArray();
      Complex m11 = matrix[0][0];
      Complex m12 = matrix[0][1];
      Complex m21 = matrix[1][0];
      Complex m22 = matrix[1][1];
      Complex det = this.det();
      Complex[][] result = (Complex[][])Array.newInstance(Complex.class, 2, 2);
      result[0][0] = m11.reciprocal();
      result[1][1] = det.divide(m11);
      result[0][1] = m12.divide(m11).multiply(-1);
      result[1][0] = m21.divide(m11);
      return new ZPara(result);
   }

   public YPara to_YPara() {
      Complex[][] matrix = this.getArray();
      Complex m11 = matrix[0][0];
      Complex m12 = matrix[0][1];
      Complex m21 = matrix[1][0];
      Complex m22 = matrix[1][1];
      Complex det = this.det();
      Complex[][] result = (Complex[][])Array.newInstance(Complex.class, 2, 2);
      result[0][0] = det.divide(m22);
      result[1][1] = m22.reciprocal();
      result[0][1] = m12.divide(m22);
      result[1][0] = m21.divide(m22).multiply(-1);
      return new YPara(result);
   }

   public TPara to_TPara() {
      Complex[][] matrix = this.getArray();
      Complex m11 = matrix[0][0];
      Complex m12 = matrix[0][1];
      Complex m21 = matrix[1][0];
      Complex m22 = matrix[1][1];
      Complex det = this.det();
      Complex[][] result = (Complex[][])Array.newInstance(Complex.class, 2, 2);
      result[0][0] = m21.reciprocal();
      result[1][1] = det.divide(m21);
      result[0][1] = m22.divide(m21);
      result[1][0] = m11.divide(m21);
      return new TPara(result);
   }

   public T2Para to_T2Para() {
      Complex[][] matrix = this.getArray();
      Complex m11 = matrix[0][0];
      Complex m12 = matrix[0][1];
      Complex m21 = matrix[1][0];
      Complex m22 = matrix[1][1];
      Complex det = this.det();
      Complex[][] result = (Complex[][])Array.newInstance(Complex.class, 2, 2);
      // Unlike to_TPara, every T2 entry is negated, including the reciprocal of m12.
      result[0][0] = det.divide(m12).multiply(-1);
      result[1][1] = m12.reciprocal().multiply(-1);
      result[0][1] = m22.divide(m12).multiply(-1);
      result[1][0] = m11.divide(m12).multiply(-1);
      return new T2Para(result);
   }

   public AbcdNetwork my_clone() {
      Complex[][] matrix = this.getArray();
      // The copy is fixed at 2×2 while the loops follow the source's size, so the source must be
      // no larger than 2×2. Each entry is rebuilt from its real and imaginary parts, so no Complex
      // is shared with the original.
      Complex[][] copy = (Complex[][])Array.newInstance(Complex.class, 2, 2);

      for(int row = 0; row < matrix.length; ++row) {
         for(int col = 0; col < matrix[0].length; ++col) {
            copy[row][col] = new Complex(matrix[row][col].getReal(), matrix[row][col].getImaginary());
         }
      }

      return new AbcdNetwork(copy);
   }
}
