/*
 * Stores a 2x2 complex matrix and builds four other parameter objects from it. Each conversion
 * reads a=[0][0], b=[0][1], c=[1][0] and d=[1][1], takes the determinant from TwoPortParams.det(),
 * and divides by one pivot: d for to_GPara, a for to_HPara, b for to_YPara, c for to_ZPara and the
 * determinant for to_TPara. Every conversion fills a fresh array and leaves this object unchanged,
 * so the calls can come in any order. With Commons Math Complex, a zero pivot gives NaN or
 * infinite entries rather than an exception.
 */
package app.network.twoport;

import org.apache.commons.math3.complex.Complex;

public class T2Para extends TwoPortParams {
    final String logTag = "EECAL";

    /**
     * Keeps the caller's array by reference through setArray, so later writes to that array show
     * up here. The type field keeps its default, TYPE_Z_PARA, until set_type is called.
     */
    public T2Para(Complex[][] m) {
        super.setArray(m);
    }

    /**
     * Copies each entry into a new 2x2 array, so set_complex on the copy cannot change this
     * instance's matrix.
     */
    public T2Para my_clone() {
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
        T2Para cloned_matrix = new T2Para(dst);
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

        // Example: a=2, b=1, c=3, d=4 gives det 5 and the result [[0.75, -0.25], [1.25, 0.25]].
        a_g = c.divide(d);            //c/d
        b_g = d.reciprocal().multiply(-1);   //-1/d
        c_g = det.divide(d);   //dt/d
        d_g = b.divide(d);   // b/d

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

        // Same example (det 5) gives [[0.5, 0.5], [-2.5, 1.5]]; a zero a turns every entry into
        // NaN or infinity.
        a_h = b.divide(a);            //b/a
        b_h = a.reciprocal();   //1/a
        c_h = det.divide(a).multiply(-1);   //-dt/a
        d_h = c.divide(a);   // c/a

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

        // Example: a=2, b=1, c=3, d=4 (det 5) gives [[2, -1], [-5, 4]].
        a_y = a.divide(b);            //a/b
        b_y = b.reciprocal().multiply(-1);   //-1/b
        c_y = det.divide(b).multiply(-1);   //- dt/b
        d_y = d.divide(b);   // d/b

        Complex[][] dst = new Complex[2][2];
        dst[0][0] = a_y;
        dst[0][1] = b_y;
        dst[1][0] = c_y;
        dst[1][1] = d_y;
        YPara cloned_matrix = new YPara(dst);
        return cloned_matrix;
    }


    public ZPara to_ZPara() {
        Complex a, b, c, d;
        Complex det;
        Complex a_z, b_z, c_z, d_z;
        Complex[][] arr;

        arr = getArray();
        a = arr[0][0];
        b = arr[0][1];
        c = arr[1][0];
        d = arr[1][1];
        det = det();

        // Same example gives [[4/3, 1/3], [5/3, 2/3]], with c=3 as the divisor.
        a_z = d.divide(c);            //d/c
        b_z = c.reciprocal();   //1/c
        c_z = det.divide(c);   //dt/c
        d_z = a.divide(c);   // a/c

        Complex[][] dst = new Complex[2][2];
        dst[0][0] = a_z;
        dst[0][1] = b_z;
        dst[1][0] = c_z;
        dst[1][1] = d_z;
        ZPara cloned_matrix = new ZPara(dst);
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

        // Swaps a and d and scales all four entries by 1/det, so a=2, b=1, c=3, d=4 becomes [[0.8,
        // 0.2], [0.6, 0.4]]. TPara.to_T2Para applies the same formula. The result's determinant is
        // 1/det, so chaining the two returns the original entries.
        a_t = d.divide(det);            //d/dt
        b_t = b.divide(det);   // b/dt
        c_t = c.divide(det);   //c/dt
        d_t = a.divide(det);   //a/dt

        Complex[][] dst = new Complex[2][2];
        dst[0][0] = a_t;
        dst[0][1] = b_t;
        dst[1][0] = c_t;
        dst[1][1] = d_t;
        TPara cloned_matrix = new TPara(dst);
        return cloned_matrix;
    }


}
