/*
 * Shows one matrix of up to 5x5 as a grid of text fields between two bracket images, with a name
 * label beside it. onCreateView inflates the layout and binds all 25 cells. showMatrix then stores
 * the matrix, hides cells outside its size and calls refreshViews, which writes the formatted
 * entries and sizes the brackets and label to the row count. getMatrix reads the visible cells
 * back into that same matrix object. showMatrix must run before getMatrix or refreshViews, because
 * both dereference the stored matrix.
 */
package matrix.input;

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

public class MatrixFragment extends Fragment implements View.OnClickListener {
    Context context=null;
    Activity activity=null;

    /**
     * Index 0 holds the left bracket and index 1 the right one; refreshViews picks each image by
     * index parity.
     */
    ImageView[] bracketViews =new ImageView[2];


    /**
     * A fixed 5x5 grid: every loop indexes it directly, so row and column counts must stay at 5 or
     * below.
     */
    EditText[][] cellViews = new EditText[5][5];
    TextView matrixNameView;
    Matrix2 matrix;
    /**
     * Number of decimal places passed to DoubleArrayFormat.formatNumber when entries are written.
     */
    int decimals=2;
    String matrixName="";
    String hintPrefix = "";
    boolean editable=true;




    /**
     * Must run before showMatrix or refreshViews. The layout must contain all 25 cell ids and both
     * bracket ids.
     */
    public void bindViews(View view)
    {
        /*
        ------------ matrix ---------------------
         */
        int[][] cellIds = new int[][]{
                {R.id.et_a11, R.id.et_a12, R.id.et_a13, R.id.et_a14, R.id.et_a15},
                {R.id.et_a21, R.id.et_a22, R.id.et_a23, R.id.et_a24, R.id.et_a25},
                {R.id.et_a31, R.id.et_a32, R.id.et_a33, R.id.et_a34, R.id.et_a35},
                {R.id.et_a41, R.id.et_a42, R.id.et_a43, R.id.et_a44, R.id.et_a45},
                {R.id.et_a51, R.id.et_a52, R.id.et_a53, R.id.et_a54, R.id.et_a55},
        };
        for (int r = 0; r < 5; r++) {
            for (int c = 0; c < 5; c++) {
                cellViews[r][c] = (EditText) view.findViewById(cellIds[r][c]);
                // For example, zero-based row 2, column 3 gets the tag 13.
                cellViews[r][c].setTag(r*5+c);  // r*MAX_ROW + c
            }
        }
        matrixNameView = (TextView) view.findViewById(R.id.tv_matrix_name);

    /*
    ------------ bracket images ---------------------
     */
        int[] bracketIds={ R.id.iv_bracket1, R.id.iv_bracket2 };
        for (int i = 0; i < bracketViews.length; i++) {
            bracketViews[i] = (ImageView) view.findViewById(bracketIds[i]);
        }




    }

    /**
     * Empties all 25 cells, hidden ones included; the stored matrix is not changed.
     */
    public void clearMatrix()
    {
        for (int r = 0; r < 5; r++) {
            for (int c = 0; c < 5; c++) {
                cellViews[r][c].setText("");
            }
        }
    }

    /* read input matrix and convert to double */

    public Matrix2 getMatrix()
    {
        // Needs showMatrix first. It writes into the same Matrix2 passed there and returns it, so
        // the caller's object changes in place.
        double d;
        // Only cells inside the matrix size are read; hidden cells are skipped.
        for (int r = 0; r < matrix.getRows(); r++) {
            for (int c = 0; c < matrix.getCols(); c++) {
                String s = cellViews[r][c].getText().toString().trim();
                d = NumberParser2.parseDouble(s, 0);

                try {
                    matrix.setEntry(r, c, d);
                } catch (Exception ex) {
                    // A failing setEntry is logged and the loop continues, so that entry keeps its
                    // previous value.
                    Log.e("EECAL", "get_input_matrix: " + ex.getMessage());
                }
            }
        }
        return matrix;
    }


    /**
     * @param opt      not used
     * @param lbl      Matrix name
     * @param hint     Cell hint prefix. ex "a"
     * @param mat      matrix to show
     * @param digit    number of decimals shown
     * @param editable whether the cells can be edited
     */
    public void showMatrix(int opt, String lbl, String hint, Matrix2 mat,int digit,boolean editable) {

        // Set cell views hint
        for (int r = 0; r < 5; r++) {
            // All 25 cells are visited so that, when a smaller matrix replaces a larger one, the
            // cells outside the new size are hidden.
            for (int c = 0; c < +5; c++) {
                if (r < mat.getRows() && c < mat.getCols()) {
                    cellViews[r][c].setVisibility(View.VISIBLE);
                } else {
                    cellViews[r][c].setVisibility(View.GONE);
                }
                cellViews[r][c].setEnabled(editable);
                // The hint is the prefix plus the one-based row and column; prefix a at r=0, c=2
                // gives a13.
                cellViews[r][c].setHint(hint +(r+1) + (c+1));
            }
        } // for r

        matrixNameView.setText(lbl);
        matrixName = lbl;
        hintPrefix  = hint;
        // Stored by reference; getMatrix later writes into this object.
        matrix=mat;
        decimals = digit;
        this.editable = editable;
        // Runs last because it reads the matrix and decimals fields that were just set.
        refreshViews();
    }  // set_matrix


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_matrix, null);
        bindViews(view);
        // refreshViews needs this context for the dp-to-pixel conversion.
        context=getActivity();
        activity=getActivity();

        return view;
    }

    @Override
    public void onClick(View view) {

    }




    public void refreshViews() {
        // A failure while filling cells is swallowed, and the bracket and label sizing below still
        // runs.
        try{
            for (int r = 0; r < matrix.getRows(); r++) {
                for (int c = 0; c < matrix.getCols(); c++) {
                    Double d = matrix.getEntry(r, c);
                    cellViews[r][c].setText(DoubleArrayFormat.formatNumber(d,decimals)) ;
                }
            }
        }
        catch (Exception ex){

        }
        int row_count = matrix.getRows();
        ViewGroup.LayoutParams layout_param;
        // Each row gets 44 dp; for example, 3 rows give 132 dp, converted to pixels and applied to
        // both brackets and the name label.
        int total_dimen_pixel = (int) DisplayUtil.dpToPixels(context, row_count * (14 + 30));
        // The image is chosen by a row count of 2 to 5, with separate left and right drawables.
        int bracket_res = -1;
        for (int i = 0; i < bracketViews.length; i++) {
            layout_param = bracketViews[i].getLayoutParams();
            layout_param.height = total_dimen_pixel;
            bracketViews[i].setLayoutParams(layout_param);
            if (i % 2 == 0) {   // left bracket
                if (row_count == 2) bracket_res = R.drawable.img_bracket2_left;
                if (row_count == 3) bracket_res = R.drawable.img_bracket3_left;
                if (row_count == 4) bracket_res = R.drawable.img_bracket4_left;
                if (row_count == 5) bracket_res = R.drawable.img_bracket5_left;
            } else {             // right bracket
                if (row_count == 2) bracket_res = R.drawable.img_bracket2_right;
                if (row_count == 3) bracket_res = R.drawable.img_bracket3_right;
                if (row_count == 4) bracket_res = R.drawable.img_bracket4_right;
                if (row_count == 5) bracket_res = R.drawable.img_bracket5_right;
            }
            bracketViews[i].setImageResource(bracket_res);
        }
        layout_param = matrixNameView.getLayoutParams();
        layout_param.height = total_dimen_pixel;
        matrixNameView.setLayoutParams(layout_param);
    }


}
