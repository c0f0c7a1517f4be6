/*
 * Inflates the equation layout and binds a fixed 5x5 grid of coefficient fields, five
 * right-hand-side fields, their labels and six bracket images. setData hides the cells outside the
 * given matrix size, keeps the matrix and vector objects, and calls refreshDisplay to write their
 * values as text and size the brackets. readMatrix and readVector parse the visible fields back
 * into those same stored objects. Calls must follow this order: onCreateView (binding views and
 * context), then setData, then refreshDisplay or the read methods.
 */
package app.matrix3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.R;

import app.util.DisplayUtil;
import app.util.NumberParser2;

import algebra2.DoubleArrayFormat;
import algebra2.Matrix2;

/**
 * matrix and vector input of a linear equation system, up to 5x5
 */
public class MatrixInputFragment extends Fragment implements View.OnClickListener {
    Context context = null;
    Activity activity = null;
    /**
     * Six brackets form three left/right pairs; even indices are left brackets, odd indices right.
     */
    ImageView[] bracketViews = new ImageView[6];

    EditText[][] matrixInputs = new EditText[5][5];
    EditText[] vectorInputs = new EditText[5];
    TextView[] vectorLabels = new TextView[5];
    Matrix2 matrix;
    Matrix2 vector;
    int precision = 2;
    boolean enabled = true;

    public void bindViews(View v) {
        // Resource ids are laid out row by row, so the array index [i][j] is the matrix row and
        // column.
        int[][] res_et_a = {{R.id.et_a11, R.id.et_a12, R.id.et_a13, R.id.et_a14, R.id.et_a15},
                {R.id.et_a21, R.id.et_a22, R.id.et_a23, R.id.et_a24, R.id.et_a25},
                {R.id.et_a31, R.id.et_a32, R.id.et_a33, R.id.et_a34, R.id.et_a35},
                {R.id.et_a41, R.id.et_a42, R.id.et_a43, R.id.et_a44, R.id.et_a45},
                {R.id.et_a51, R.id.et_a52, R.id.et_a53, R.id.et_a54, R.id.et_a55},
        };
        int[] res_et_b = {R.id.et_b1, R.id.et_b2, R.id.et_b3, R.id.et_b4, R.id.et_b5};
        int[] res_x = {R.id.et_x1, R.id.et_x2, R.id.et_x3, R.id.et_x4, R.id.et_x5};
        int[] res_bracket = {R.id.iv_bracket1, R.id.iv_bracket2, R.id.iv_bracket3, R.id.iv_bracket4, R.id.iv_bracket5, R.id.iv_bracket6};
        int i, j;

        for (i = 0; i < 5; i++) {
            for (j = 0; j < 5; j++) {
                matrixInputs[i][j] = v.findViewById(res_et_a[i][j]);
                // The tag is the row-major cell number, e.g. row 1, column 2 gets 5*1+2 = 7.
                matrixInputs[i][j].setTag(5 * i + j);
            }
        }
        for (i = 0; i < 5; i++) {
            vectorInputs[i] = v.findViewById(res_et_b[i]);
            vectorLabels[i] = v.findViewById(res_x[i]);
        }
        for (i = 0; i < 6; i++) {
            bracketViews[i] = v.findViewById(res_bracket[i]);
        }

    }

    /**
     * clear all input to blank
     */
    public void clearInputs() {
        // Clears all 25 cells and five vector fields, including hidden ones; the stored Matrix2
        // objects keep their values.
        int i, j;

        for (i = 0; i < 5; i++) {
            for (j = 0; j < 5; j++) {
                matrixInputs[i][j].setText("");
            }
        }
        for (i = 0; i < 5; i++) {
            vectorInputs[i].setText("");
        }
    }

    /**
     * Read input fields into the matrix
     */
    public Matrix2 readMatrix() {
        int r, c;
        double value;
        EditText et;
        String st;

        // Reads only the current matrix size; matrix is null until setData runs, so calling this
        // earlier throws.
        for (r = 0; r < matrix.getRows(); r++) {
            for (c = 0; c < matrix.getCols(); c++) {
                et = matrixInputs[r][c];
                st = et.getText().toString().trim();
                // Blank input becomes 0.0 through the fallback argument.
                value = NumberParser2.parseDouble(st, 0.0);

                try {
                    matrix.setEntry(r, c, value);
                } catch (Exception ex) {
                    Log.e("EECAL", "get_input_matrix: " + ex.getMessage());
                }
            }
        }
        return matrix;
    }

    public Matrix2 readVector() {
        int r;
        double value;
        EditText et;
        String st;

        // Row count comes from the stored vector, and each value goes into column 0.
        for (r = 0; r < vector.getRows(); r++) {
            et = vectorInputs[r];
            st = et.getText().toString().trim();
            value = NumberParser2.parseDouble(st, 0.0);
            try {
                vector.setEntry(r, 0, value);
            } catch (Exception ex) {
                Log.e("EECAL", "get_input_matrix: " + ex.getMessage());
            }
        }
        return vector;
    }

    /**
     * change rows*cols into matrix prompts
     * setText to new array data
     */
    public void setData(Matrix2 m, Matrix2 v, int precision, boolean editable) {
        int r, c;

        // All five rows are walked every time, so cells left visible from a larger earlier size
        // are hidden again; for a 3x3 matrix, rows 3 and 4 and columns 3 and 4 become GONE.
        for (r = 0; r < 5; r++) {

            //	matrix
            for (c = 0; c < 5; c++) {
                if ((r < m.getRows()) && (c < m.getCols())) {
                    matrixInputs[r][c].setVisibility(View.VISIBLE);
                } else

                {
                    matrixInputs[r][c].setVisibility(View.GONE);
                }
                // The editable flag is applied to hidden cells too, so they are already in the
                // right state if a later size shows them.
                matrixInputs[r][c].setEnabled(editable);
            }
            //	vector
            if (r >= m.getRows()) {
                vectorLabels[r].setVisibility(View.GONE);
                vectorInputs[r].setVisibility(View.GONE);
            } else {
                vectorLabels[r].setVisibility(View.VISIBLE);
                vectorInputs[r].setVisibility(View.VISIBLE);
            }
        }

        // Stored only after visibility is set, because refreshDisplay and the read methods work
        // from these fields.
        matrix = m;
        vector = v;
        this.precision = precision;
        this.enabled = editable;
        refreshDisplay();
    }

    /**
     * fill matrix and vector values into the input fields
     */
    public void refreshDisplay() {
        int r, c;
        Double dbl;
        int rows;
        EditText et;

        // Any exception ends the filling silently, so fields after the failing entry keep their
        // previous text.
        try {
            // matrix
            for (r = 0; r < matrix.getRows(); r++) {
                for (c = 0; c < matrix.getCols(); c++) {
                    dbl = matrix.getEntry(r, c);
                    et = matrixInputs[r][c];
                    et.setText(DoubleArrayFormat.formatNumber(dbl, precision));
                }
            }

            // vector
            for (r = 0; r < vector.getRows(); r++) {
                dbl = vector.getEntry(r, 0);
                et = vectorInputs[r];
                et.setText(DoubleArrayFormat.formatNumber(dbl, precision));
            }
        } catch (Exception ex) {

        }

        // resize left/right bracket based on rows
        int suggest_height_in_dp = 44 * matrix.getRows();
        int height_in_px = (int) DisplayUtil.dpToPixels(context, suggest_height_in_dp);
        int res = -1;
        rows = matrix.getRows();

        for (int i = 0; i < bracketViews.length; i++) {
            ViewGroup.LayoutParams parms = bracketViews[i].getLayoutParams();
            parms.height = height_in_px;
            bracketViews[i].setLayoutParams(parms);

            //	for left bracket
            if ((i % 2) == 0) {
                if (rows == 2) {
                    res = R.drawable.img_bracket2_left;
                }
                if (rows == 3) {
                    res = R.drawable.img_bracket3_left;
                }
                if (rows == 4) {
                    res = R.drawable.img_bracket4_left;
                }
                if (rows == 5) {
                    res = R.drawable.img_bracket5_left;
                }
            } else   // for right bracket
            {
                if (rows == 2) {
                    res = R.drawable.img_bracket2_right;
                }
                if (rows == 3) {
                    res = R.drawable.img_bracket3_right;
                }
                if (rows == 4) {
                    res = R.drawable.img_bracket4_right;
                }
                if (rows == 5) {
                    res = R.drawable.img_bracket5_right;
                }
            }
            bracketViews[i].setImageResource(res);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and bound right away, so the input arrays are
        // filled before any setData call.
        View v = inflater.inflate(R.layout.frag_matrix_eqn, null);
        bindViews(v);
        // Context and activity both point to the hosting activity; refreshDisplay needs the
        // context for the dp-to-pixel conversion.
        context = this.getActivity();
        activity = this.getActivity();
        return v;
    }

    @Override
    public void onClick(View v) {

    }
}
