/*
 * Shows a complex matrix of up to 5×5 entries as a grid of buttons between two bracket images, and
 * lets the user edit an entry through a complex-number input dialog. onCreateView inflates the
 * layout and binds the 25 buttons, so setMatrix can only run after it. setMatrix stores the matrix
 * and display options and hides cells outside the matrix size. Tapping a cell opens the dialog,
 * and an OK result writes the value back into the matrix and redraws every cell through
 * refreshDisplay, which also resizes the brackets and title to the row count.
 */
package app.matrix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.R;

import app.util.DisplayUtil;

import algebra2.ComplexFormat;
import algebra2.ComplexMatrix;

import dialog2.DialogListener;

import org.apache.commons.math3.complex.Complex;

import ui.complex.ComplexInputDialog;

/**
 * View Routine for Complex matrix
 */
public class MatrixComplexFragment extends Fragment implements View.OnClickListener {

    // declare variable
    TextView titleView;
    /**
     * Index 0 is the left bracket and 1 the right; refreshDisplay relies on that order to pick the
     * images.
     */
    ImageView[] bracketViews = new ImageView[2];
    Button[][] cellButtons = new Button[5][5];
    ComplexMatrix matrix;
    /**
     * Passed unchanged to ComplexFormat along with fixedFormat; setMatrix overwrites both.
     */
    int displayMode = 2;
    boolean fixedFormat = false;
    String matrixName = "";
    String idPrefix = "";
    boolean cellsEnabled = true;
    Context context = null;
    Activity activity = null;

    // binding views
    public void bindViews(View v) {
        int[][] ids_cell = {
                {R.id.btn_a11, R.id.btn_a12, R.id.btn_a13, R.id.btn_a14, R.id.btn_a15},
                {R.id.btn_a21, R.id.btn_a22, R.id.btn_a23, R.id.btn_a24, R.id.btn_a25},
                {R.id.btn_a31, R.id.btn_a32, R.id.btn_a33, R.id.btn_a34, R.id.btn_a35},
                {R.id.btn_a41, R.id.btn_a42, R.id.btn_a43, R.id.btn_a44, R.id.btn_a45},
                {R.id.btn_a51, R.id.btn_a52, R.id.btn_a53, R.id.btn_a54, R.id.btn_a55}};

        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 5; col++) {
                cellButtons[row][col] = v.findViewById(ids_cell[row][col]);
                // The tag encodes the cell position as row*5+col, e.g. row 2, col 3 gives 13;
                // updateEntry and onCellClicked decode it with /5 and %5.
                cellButtons[row][col].setTag(row * 5 + col);
                cellButtons[row][col].setOnClickListener(this);
            }
        }

        titleView = v.findViewById(R.id.tv_matrix_name);


        int[] ids_bracket = {R.id.iv_bracket1, R.id.iv_bracket2};
        for (int i = 0; i < 2; i++) {
            bracketViews[i] = v.findViewById(ids_bracket[i]);
        }
    }


    //region dialog
    public void updateEntry(Complex c, int tag) {
        int row = tag / 5;
        int col = tag % 5;
        // update matrix
        try {
            // Any exception from setEntry is swallowed and the display is redrawn anyway, so the
            // cell keeps showing its old entry.
            matrix.setEntry(row, col, c);
        } catch (Exception ex) {

        }

        refreshDisplay();
    }


    public void onCellClicked(View v) {
        int tag = (int) v.getTag();
        int row = tag / 5;
        int col = tag % 5;
        // Builds a one-based label from the prefix, e.g. prefix "A" with row 0, col 1 gives "A12".
        String hint_id = String.format("%s" + (row+1) + (col+1), idPrefix);
        Complex init_value = null;
        try {
            // If getEntry throws, the dialog starts with a null initial value.
            init_value = matrix.getEntry(row, col);
        } catch (Exception e) {

        }

        Log.d("EECAL", "onBtnClick: tag=" + tag + ", row=" + row + ", col" + col);
        ComplexInputDialog dialog = new ComplexInputDialog();
        dialog.setup(context, activity, hint_id, init_value, true);
        dialog.showDialog();
        // The listener is attached after showDialog; the captured tag identifies which cell the
        // result is written to.
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String text, int resultID) {
                if (resultID == ComplexInputDialog.OK_CODE) {
                    updateEntry(dialog.getComplexValue(), tag);
                }
            }
        });
    }
    //endregion

    public void setMatrix(int index,
                          String matrixName,
                          String idPrefix,
                          ComplexMatrix matrix,
                          int displayMode,
                          boolean fixedFormat,
                          boolean cellsEnabled) {
        // Set cell visibility and enabled state
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 5; col++) {
                // Cells beyond the matrix size are GONE rather than INVISIBLE, so they take no
                // space; the enabled state is applied to all 25.
                if (row < matrix.getRows() && col < matrix.getCols()) {
                    cellButtons[row][col].setVisibility(View.VISIBLE);
                } else {
                    cellButtons[row][col].setVisibility(View.GONE);
                }
                cellButtons[row][col].setEnabled(cellsEnabled);
            }
        }

        // Update matrix name
        titleView.setText(matrixName);

        // Store configuration
        this.matrixName = matrixName;
        this.idPrefix = idPrefix;
        // The matrix is kept by reference, so edits made through updateEntry change the caller's
        // object.
        this.matrix = matrix;
        this.displayMode = displayMode;
        this.fixedFormat = fixedFormat;
        this.cellsEnabled = cellsEnabled;

        // Refresh display
        refreshDisplay();
    }

    public void refreshDisplay() {
        // Update cell text
        try {
            // An exception inside these loops stops the remaining cell updates, but the bracket
            // and title sizing below still runs.
            for (int row = 0; row < matrix.getRows(); row++) {
                for (int col = 0; col < matrix.getCols(); col++) {
                    Complex value = matrix.getEntry(row, col);
                    String formatted = ComplexFormat.formatComplexForDisplay(
                            value, displayMode, fixedFormat);
                    cellButtons[row][col].setText(formatted);
                }
            }
        } catch (Exception e) {

        }


        // Adjust bracket images based on number of rows
        int rows = matrix.getRows();
        int img_id = -1;
        int cellHeightDp = 60;
        // Height scales with the row count at 60 dp per row, e.g. 3 rows give 180 dp, then is
        // converted to pixels for the current screen.
        int height_px = (int) DisplayUtil.dpToPixels(context, rows * cellHeightDp);
        for (int i = 0; i < bracketViews.length; ++i) {
            // Height adjust for bracket
            ViewGroup.LayoutParams params_bracket_layoutparams =
                    bracketViews[i].getLayoutParams();
            params_bracket_layoutparams.height = height_px;
            bracketViews[i].setLayoutParams(params_bracket_layoutparams);

            // image id
            if (i % 2 == 0) { // left bracket
                if (rows == 2) img_id = R.drawable.img_bracket2_left;
                if (rows == 3) img_id = R.drawable.img_bracket3_left;
                if (rows == 4) img_id = R.drawable.img_bracket4_left;
                if (rows == 5) img_id = R.drawable.img_bracket5_left;
            } else {  // right bracket
                if (rows == 2) img_id = R.drawable.img_bracket2_right;
                if (rows == 3) img_id = R.drawable.img_bracket3_right;
                if (rows == 4) img_id = R.drawable.img_bracket4_right;
                if (rows == 5) img_id = R.drawable.img_bracket5_right;
            }
            bracketViews[i].setImageResource(img_id);
        }

        // matrix name height adjust
        ViewGroup.LayoutParams params_v_matrix_name_layoutparams =
                titleView.getLayoutParams();
        // The title gets the same height as the brackets, so both track the row count.
        params_v_matrix_name_layoutparams.height = height_px;
        titleView.setLayoutParams(params_v_matrix_name_layoutparams);

    }


    @Override
    public void onClick(View v) {
        onCellClicked(v);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_matrix_complex, null);
        bindViews(v);

        // refreshDisplay and the input dialog use these, so they must be set before setMatrix is
        // called.
        context = getActivity();
        activity = getActivity();

        return v;
    }
}
