/*
 * Holds a 2x2 complex matrix and converts it into five other parameter objects. Each conversion
 * reads a=[0][0], b=[0][1], c=[1][0] and d=[1][1] and the base class determinant, then divides by
 * one pivot: d for to_GPara, a for to_HPara, b for to_T2Para, c for to_TPara and the determinant
 * for to_ZPara. Each result is built in a new array, so this matrix is never changed and the calls
 * need no order. A zero pivot makes the affected Complex entries NaN or infinite; no exception is
 * thrown.
 */
package app.network.twoport;

import org.apache.commons.math3.complex.Complex;

public class YPara extends TwoPortParams {
    final String logTag = "EECAL";

    /**
     * The array is kept by reference through setArray, so later writes by the caller are visible
     * here. The type code stays at TYPE_Z_PARA until set_type is called.
     */
    public YPara(Complex[][] m) {
        super.setArray(m);
    }

    /**
     * Creates a new array of fresh Complex values, so the copy and this object can be edited
     * independently.
     */
    public YPara my_clone() {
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
        YPara cloned_matrix = new YPara(dst);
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

        // Example: a=2, b=1, c=3, d=4 (det 5) gives [[1.25, 0.25], [-0.75, 0.25]].
        a_g = det.divide(d);            //det/d
        b_g = b.divide(d);   // b/d
        c_g = c.divide(d).multiply(-1);   //-c/d
        d_g = d.reciprocal();   //1/d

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

        // Same example gives [[0.5, -0.5], [1.5, 2.5]], dividing by a=2.
        a_h = a.reciprocal();            //1/a
        b_h = b.divide(a).multiply(-1);   //-b/a
        c_h = c.divide(a);   //c/a
        d_h = det.divide(a);   // det/a

        Complex[][] dst = new Complex[2][2];
        dst[0][0] = a_h;
        dst[0][1] = b_h;
        dst[1][0] = c_h;
        dst[1][1] = d_h;
        HNetwork cloned_matrix = new HNetwork(dst);
        return cloned_matrix;
    }


    public T2Para to_T2Para() {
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

        // Every entry is negated. The same example gives [[-2, -1], [-5, -4]], with b=1 as the
        // divisor.
        a_t = a.divide(b).multiply(-1);            //-a/b
        b_t = b.reciprocal().multiply(-1);   //-1/b
        c_t = det.divide(b).multiply(-1);   //-det/b
        d_t = d.divide(b).multiply(-1);   // -d/b

        Complex[][] dst = new Complex[2][2];
        dst[0][0] = a_t;
        dst[0][1] = b_t;
        dst[1][0] = c_t;
        dst[1][1] = d_t;
        T2Para cloned_matrix = new T2Para(dst);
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

        // Also fully negated, with c as the divisor: the same example gives [[-4/3, -1/3], [-5/3,
        // -2/3]].
        a_t = d.divide(c).multiply(-1);            //-d/c
        b_t = c.reciprocal().multiply(-1);   //-1/c
        c_t = det.divide(c).multiply(-1);   //-det/c
        d_t = a.divide(c).multiply(-1);   // -a/c

        Complex[][] dst = new Complex[2][2];
        dst[0][0] = a_t;
        dst[0][1] = b_t;
        dst[1][0] = c_t;
        dst[1][1] = d_t;
        TPara cloned_matrix = new TPara(dst);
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

        // Inverts the matrix as [[d, -b], [-c, a]] / det. For a=2, b=1, c=1, d=2 (det 3) this
        // gives [[2/3, -1/3], [-1/3, 2/3]]. ZPara.to_YPara uses the same formula, so the pair
        // round-trips. A zero determinant gives NaN or infinite entries.
        a_z = d.divide(det);            //d/dt
        b_z = b.divide(det).multiply(-1);   // -(b/dt)
        c_z = c.divide(det).multiply(-1);   //-(c/dt)
        d_z = a.divide(det);   //a/dt

        Complex[][] dst = new Complex[2][2];
        dst[0][0] = a_z;
        dst[0][1] = b_z;
        dst[1][0] = c_z;
        dst[1][1] = d_z;
        ZPara cloned_matrix = new ZPara(dst);
        return cloned_matrix;
    }


}
