/*
 * Edits one matrix inside a MatrixFragment and returns the result to the caller. onCreate reads
 * the extras and adds the fragment only on first creation, finding the restored one after
 * recreation. onResume fills the grid once, and onClick reads the grid back and finishes with
 * RESULT_OK.
 */
package com.norritec.act_math.act_matrix5x5;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.eecalculatorpro.R;

import algebra2.Matrix2;

import matrix.input.MatrixFragment;

/**
 * Edits one matrix. It takes "matrix", "matrix_index", "title" and "dp" from its caller and, on
 * OK, gives back the edited "matrix" with the same "matrix_index".
 */
public class Activity_matrix_input extends AppCompatActivity implements View.OnClickListener {
    MatrixFragment matrixFragment;
    Matrix2 matrix;
    int matrixIndex;
    int dp = 2;
    Button btnOk;
    private boolean matrixShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrix_input);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            matrix = (Matrix2) extras.getSerializable("matrix");
            matrixIndex = extras.getInt("matrix_index");
            dp = extras.getInt("dp", 2);
            setTitle(extras.getString("title"));
        }
        // With no matrix there is nothing to edit, so the activity closes before any view or
        // fragment is set up, and the caller gets the default RESULT_CANCELED.
        if (matrix == null) {
            finish();
            return;
        }
        btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        if (savedInstanceState == null) {
            matrixFragment = new MatrixFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_a, matrixFragment).commit();
        } else {
            matrixFragment = (MatrixFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_a);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // matrixShown keeps a later resume from overwriting the user's edits with the matrix that
        // was passed in.
        if (!matrixShown) {
            // The first argument sizes the grid, here from the passed matrix's row count, and dp
            // from the extras sets its decimals.
            matrixFragment.showMatrix(matrix.getRows(), "", "a", matrix, dp, true);
            matrixShown = true;
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("matrix", matrixFragment.getMatrix());
        // The index goes back unchanged, so the caller can tell which of its matrices this result
        // replaces.
        bundle.putInt("matrix_index", matrixIndex);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
