package matrix;

import tb.j_2;
import tb.n_2;
import tb.s_2;

import qb.a_2;

public class MatrixOps {
    /**
     * The result of d() is returned as a fresh two-dimensional array through getData().
     */
    public static double[][] inverse(double[][] data) {
        s_2 A = n_2.l(data);
        return new j_2(A).d().getData();
    }

    public static boolean isInvertible(double[][] data) {
        s_2 A = n_2.l(data);
        return !new j_2(A).i();
    }

    /**
     * Each point pairs real[i] with imag[i], so f() must return at least as many values as g().
     */
    public static a_2[] toPoints(double[][] data) {
        s_2 m2 = n_2.l(data);
        j_2 lu = new j_2(m2);
        double[] real = lu.g();
        double[] imag = lu.f();

        a_2[] pts = new a_2[real.length];
        for (int i = 0; i < real.length; i++) {
            pts[i] = new a_2(real[i], imag[i]);
        }
        return pts;
    }

    public static double[][] getColumn(double[][] data, int colIndex) {
        s_2 m2 = n_2.l(data);
        double[] col = new j_2(m2).e(colIndex).toArray();
        // Reshapes the flat column into an n-by-1 array, e.g. {1, 2, 3} becomes {{1}, {2}, {3}}.
        double[][] out = new double[col.length][1];
        for (int i = 0; i < col.length; i++) {
            out[i][0] = col[i];
        }
        return out;
    }

    public static double[][] transpose(double[][] data) {
        s_2 A = n_2.l(data);
        s_2 T = new j_2(A).h();
        return T.getData();
    }
}
