/*
 * Holds a 2x2 complex matrix, labels its entries for buttons, and converts it into other parameter
 * objects. Five conversions read a=[0][0], b=[0][1], c=[1][0] and d=[1][1] with the base class
 * determinant, then divide by one pivot: a for to_GPara, d for to_HPara, the determinant for
 * to_YPara, c for to_TPara and b for to_T2Para. to_SPara instead combines the entries with a
 * reference impedance the caller supplies and logs its shared denominator. Every result is built
 * in a new array, so this matrix stays unchanged whatever order the calls come in.
 */
package app.network.twoport;

import android.util.Log;

import algebra2.ComplexFormat;
import org.apache.commons.math3.complex.Complex;

public class ZPara extends TwoPortParams {
    final String logTag = "EECAL";

    /**
     * Keeps the caller's array by reference, so outside writes to it show up here.
     */
    public ZPara(Complex[][] m) {
        super.setArray(m);
    }

    /**
     * Returns a label such as z21, then CRLF, then the entry formatted by ComplexFormat with
     * argument 2. An out-of-range r or c gives an empty string. Unlike getButtonString, it ignores
     * the type code.
     */
    public String getButtonTitle(int r, int c) {
        if (r < 0 || r >= 2) return "";
        if (c < 0 || c >= 2) return "";
        String[][] sarr = {{"z11", "z12"}, {"z21", "z22"}};

        Complex cmplx = getArray()[r][c];
        // Complex array --> string
        String str = sarr[r][c];
        str += "\r\n";
        str += ComplexFormat.formatComplex(cmplx, 2);
        return str;
    }

    /**
     * Fresh rows and Complex values make the copy independent of this object's array.
     */
    public ZPara my_clone() {
        Complex[][] x;
        x = getArray();
        // clone the matrix
        Complex[][] dst = new Complex[2][2];

        for (int r = 0; r < x.length; r++) {
            for (int c = 0; c < x[0].length; c++) {
                dst[r][c] = new Complex(x[r][c].getReal(), x[r][c].getImaginary());   // copy values of original matrix
            }
        }
        // make new class instance with cloned matrix
        ZPara cloned_matrix = new ZPara(dst);
        return cloned_matrix;
    }

    public AbcdNetwork to_GPara() {
        Complex a, b, c, d;
        Complex det;
        Complex a_g, b_g, c_g, d_g;
        Complex[][] arr;

        arr = getArray();
        a = arr[0][0];
        b = arr[0][1];
        c = arr[1][0];
        d = arr[1][1];
        det = det();

        // Example: a=2, b=1, c=1, d=2 (det 3) gives [[0.5, -0.5], [0.5, 1.5]].
        a_g = a.reciprocal();            //1/a
        b_g = b.divide(a).multiply(-1);   // -b/a
        c_g = c.divide(a);   //c/a
        d_g = det.divide(a);   //det/a

        Complex[][] dst = new Complex[2][2];
        dst[0][0] = a_g;
        dst[0][1] = b_g;
        dst[1][0] = c_g;
        dst[1][1] = d_g;
        AbcdNetwork cloned_matrix = new AbcdNetwork(dst);
        return cloned_matrix;
    }


    public HNetwork to_HPara() {
        Complex a, b, c, d;
        Complex det;
        Complex a_h, b_h, c_h, d_h;
        Complex[][] arr;

        arr = getArray();
        a = arr[0][0];
        b = arr[0][1];
        c = arr[1][0];
        d = arr[1][1];
        det = det();

        // Same example gives [[1.5, 0.5], [-0.5, 0.5]], dividing by d=2.
        a_h = det.divide(d);            //det/d
        b_h = b.divide(d);   // b/d
        c_h = c.divide(d).multiply(-1);   //-c/d
        d_h = d.reciprocal();   //1/d

        Complex[][] dst = new Complex[2][2];
        dst[0][0] = a_h;
        dst[0][1] = b_h;
        dst[1][0] = c_h;
        dst[1][1] = d_h;
        HNetwork cloned_matrix = new HNetwork(dst);
        return cloned_matrix;
    }


    public YPara to_YPara() {
        Complex a, b, c, d;
        Complex det;
        Complex a_y, b_y, c_y, d_y;
        Complex[][] arr;

        arr = getArray();
        a = arr[0][0];
        b = arr[0][1];
        c = arr[1][0];
        d = arr[1][1];
        det = det();

        // Matrix inverse, [[d, -b], [-c, a]] / det. The same example gives [[2/3, -1/3], [-1/3,
        // 2/3]], and YPara.to_ZPara reverses it. A zero det gives NaN or infinite entries.
        a_y = d.divide(det);            //d/dt
        b_y = b.divide(det).multiply(-1);   // -b/dt
        c_y = c.divide(det).multiply(-1);   //-c/dt
        d_y = a.divide(det);   //a/dt

        Complex[][] dst = new Complex[2][2];
        dst[0][0] = a_y;
        dst[0][1] = b_y;
        dst[1][0] = c_y;
        dst[1][1] = d_y;
        YPara cloned_matrix = new YPara(dst);
        return cloned_matrix;
    }


    public TPara to_TPara() {
        Complex a, b, c, d;
        Complex det;
        Complex a_t, b_t, c_t, d_t;
        Complex[][] arr;

        arr = getArray();
        a = arr[0][0];
        b = arr[0][1];
        c = arr[1][0];
        d = arr[1][1];
        det = det();

        // Same example gives [[2, 3], [1, 2]], dividing by c=1; a zero c gives NaN or infinite
        // entries.
        a_t = a.divide(c);            //a/c
        b_t = det.divide(c);   // dt/c
        c_t = c.reciprocal();   //1/c
        d_t = d.divide(c);   //d/c

        Complex[][] dst = new Complex[2][2];
        dst[0][0] = a_t;
        dst[0][1] = b_t;
        dst[1][0] = c_t;
        dst[1][1] = d_t;
        TPara cloned_matrix = new TPara(dst);
        return cloned_matrix;
    }

    public T2Para to_T2Para() {
        Complex a, b, c, d;
        Complex det;
        Complex a_t2, b_t2, c_t2, d_t2;
        Complex[][] arr;

        arr = getArray();
        a = arr[0][0];
        b = arr[0][1];
        c = arr[1][0];
        d = arr[1][1];
        det = det();

        // Same example gives [[2, 3], [1, 2]] here as well, now dividing by b=1.
        a_t2 = d.divide(b);            //d/b
        b_t2 = det.divide(b);   // det/b
        c_t2 = b.reciprocal();   //1/b
        d_t2 = a.divide(b);   //a/b

        Complex[][] dst = new Complex[2][2];
        dst[0][0] = a_t2;
        dst[0][1] = b_t2;
        dst[1][0] = c_t2;
        dst[1][1] = d_t2;
        T2Para cloned_matrix = new T2Para(dst);
        return cloned_matrix;
    }

    /**
     * Uses the zref argument, not the stored z0 field, and hands that same zref to
     * SeriesLoadNetwork with the result.
     */
    public SeriesLoadNetwork to_SPara(Complex zref) {
        Complex a, b, c, d;
        Complex den;
        Complex s11, s12, s21, s22;
        Complex[][] arr, arr2;

        arr = getArray();
        a = arr[0][0];
        b = arr[0][1];
        c = arr[1][0];
        d = arr[1][1];

        arr2=new Complex[2][2];

        // (z11 + Z0)(z22 + Z0) - z12*z21
        den = a.add(zref).multiply(d.add(zref)).subtract(b.multiply(c));
        // Logs on every call at debug level. If den is zero, all four results below become NaN or
        // infinite.
        Log.d("EECAL", "to_SPara: den=" + ComplexFormat.formatComplex(den, 2));

        // s22 mirrors s11 with the signs of zref swapped, and s12 and s21 are 2*zref*z12/den and
        // 2*zref*z21/den. Example: z11=z22=50, z12=z21=0, zref=50 gives den 10000 and all four
        // entries 0. With every z entry 0 instead, den is 2500 and s11 = s22 = -1.
        s11 = a.subtract(zref).multiply(d.add(zref)).subtract(b.multiply(c)).divide(den);
        s12 = b.multiply(zref).multiply(2).divide(den);
        s21 = c.multiply(zref).multiply(2).divide(den);
        s22 = a.add(zref).multiply(d.subtract(zref)).subtract(b.multiply(c)).divide(den);

        arr2[0][0]=s11;
        arr2[0][1]=s12;
        arr2[1][0]=s21;
        arr2[1][1]=s22;

        // The result is built from a new array, so this object's matrix is not touched.
        SeriesLoadNetwork cloned_matrix= new SeriesLoadNetwork(arr2, zref);
        return cloned_matrix;
    }
}
