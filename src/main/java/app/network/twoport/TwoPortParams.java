/*
 * Base class for the parameter types: it holds one 2x2 Complex matrix, a type code and a reference
 * impedance. Subclasses store their matrix through setArray and use det() and getArray() to build
 * conversions. The display helpers turn entries and the type code into text for buttons and
 * titles.
 */
package app.network.twoport;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.io.Serializable;

import algebra2.ComplexFormat;
import org.apache.commons.math3.complex.Complex;

public class TwoPortParams implements Serializable {

    /**
     * These codes also index the name arrays in getButtonString and getName, so their order must
     * match those arrays.
     */
    public static final int TYPE_Z_PARA = 0;
    public static final int TYPE_Y_PARA = 1;
    public static final int TYPE_H_PARA = 2;
    public static final int TYPE_G_PARA = 3;
    public static final int TYPE_T_PARA = 4;
    public static final int TYPE_T2_PARA = 5;
    public static final int TYPE_S_PARA = 6;

    final String tag = "EECAL";

    /**
     * Defaults to 50 + 0j; set_z0 replaces it.
     */
    Complex z0 = new Complex(50, 0);        // reference impedance
    private Complex[][] matrix = new Complex[2][2];
    int type = TYPE_Z_PARA;                       // initialize to z parameter

    public TwoPortParams() {

    }

    public TwoPortParams(Complex[][] m) {
        matrix = m;
    }

    /**
     * Computes [0][0]*[1][1] - [1][0]*[0][1]; for [[2,1],[3,4]] that is 8 - 3 = 5. A null entry,
     * for example in a matrix left from the no-argument constructor, throws NullPointerException.
     */
    public Complex det() {
        Complex det;

        det = matrix[0][0].multiply(matrix[1][1]).subtract(matrix[1][0].multiply(matrix[0][1]));
        return det;
    }

    public Complex[][] getArray() {
        return matrix;
    }

    /**
     * Out-of-range r or c returns an empty string, and para_type must lie in 0..6. For para_type
     * 1, r=0 and c=1, the label is y12, then CRLF, then the entry formatted by ComplexFormat with
     * argument 4.
     */
    public String getButtonString(int para_type, int r, int c) {
        if (r < 0 || r >= 2) return "";
        if (c < 0 || c >= 2) return "";


        String[] name_list = {"z", "y", "h", "g", "T", "T'", "s"};
        int y = r + 1;
        int x = c + 1;
        String str = name_list[para_type] + y + x;
        Complex cmplx = getArray()[r][c];
        str += "\r\n";
        str += ComplexFormat.formatComplex(cmplx, 4);
        return str;
    }


    /**
     * The type code picks one of seven resource strings, so a type outside 0..6 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getName(Context context) {
        String[] s = {context.getString(R.string.z_para),
                context.getString(R.string.y_para),
                context.getString(R.string.h_para),
                context.getString(R.string.g_para),
                context.getString(R.string.t_para),
                context.getString(R.string.t2_para),
                context.getString(R.string.s_para)};
        return s[type];
    }

    public String print() {
        String str = ComplexFormat.formatComplexMatrix(matrix, 2, false);
        return str;
    }

    /**
     * Stores the reference without copying, so the caller and this object share one array.
     */
    public void setArray(Complex[][] arr) {
        matrix = arr;
    }

    /**
     * Indices outside 0..1 are ignored silently. The write lands in the shared array, so any other
     * holder of that array sees it.
     */
    public void set_complex(int r, int c, Complex x) {
        if (r < 0 || r >= 2) return;
        if (c < 0 || c >= 2) return;
        matrix[r][c] = x;
    }


    /**
     * Returns this, so a call can be chained straight after construction.
     */
    public TwoPortParams set_type(int _type) {
        type = _type;
        return this;

    }

    public TwoPortParams set_z0(Complex z0) {
        this.z0 = z0;
        return this;
    }


}
