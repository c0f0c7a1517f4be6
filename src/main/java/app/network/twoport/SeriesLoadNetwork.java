/*
 * Holds a 2×2 complex matrix together with a reference impedance zref and converts it to a ZPara.
 * to_ZPara scales every entry by zref and divides by a shared denominator built from the matrix
 * entries. my_clone produces a copy that shares none of the Complex values.
 */
package app.network.twoport;

import java.lang.reflect.Array;

import org.apache.commons.math3.complex.Complex;

public class SeriesLoadNetwork extends TwoPortParams {
   final String TAG = "EECAL";
   Complex zref;

   public SeriesLoadNetwork(Complex[][] matrix, Complex zref) {
      super.setArray(matrix);
      this.zref = zref;
   }

   // Converts using zref as reference impedance.
   public ZPara to_ZPara() {
      Complex[][] matrix = this.getArray();
      Complex m11 = matrix[0][0];
      Complex m12 = matrix[0][1];
      Complex m21 = matrix[1][0];
      Complex m22 = matrix[1][1];
      Complex denominator = this.det();
      Complex[][] result = (Complex[][])Array.newInstance(Complex.class, 2, 2);
      Complex one = new Complex(1.0, 0.0);
      // The shared denominator is (1 − m11)(1 − m22) − m12·m21. It is zero when, for example, m11
      // = 1 and m12·m21 = 0, and then every entry comes out non-finite.
      denominator = one.subtract(m11).multiply(one.subtract(m22)).subtract(m12.multiply(m21));
      // An all-zero matrix gives Z11 = Z22 = zref and Z12 = Z21 = 0.
      result[0][0] = one.add(m11).multiply(one.subtract(m22)).add(m12.multiply(m21)).multiply(this.zref).divide(denominator);
      // Example: m11 = 0.5 with the other entries 0 and zref = 50 gives a denominator of 0.5, so
      // Z11 = 1.5·50/0.5 = 150 and Z22 = 0.5·50/0.5 = 50.
      result[1][1] = one.subtract(m11).multiply(one.add(m22)).add(m12.multiply(m21)).multiply(this.zref).divide(denominator);
      result[0][1] = m12.multiply(2.0).multiply(this.zref).divide(denominator);
      result[1][0] = m21.multiply(2.0).multiply(this.zref).divide(denominator);
      return new ZPara(result);
   }

   public SeriesLoadNetwork my_clone() {
      Complex[][] matrix = this.getArray();
      Complex[][] copy = (Complex[][])Array.newInstance(Complex.class, 2, 2);

      for(int row = 0; row < matrix.length; ++row) {
         for(int col = 0; col < matrix[0].length; ++col) {
            copy[row][col] = new Complex(matrix[row][col].getReal(), matrix[row][col].getImaginary());
         }
      }

      // zref is copied as well, so the clone shares no Complex with the original.
      return new SeriesLoadNetwork(copy, new Complex(this.zref.getReal(), this.zref.getImaginary()));
   }
}
