/*
 * Edits one section of a hidden Markov model, chosen by the "HMM_IDX" extra, in a list supplied by
 * HmmEditAdapter. Tapping a row opens a text dialog for state and observation names, or a number
 * dialog for the probability sections. The chosen value is written into the shared model, after
 * which the adapter is notified and, for probabilities, the formatted vector or matrix above the
 * list is redrawn. The done menu action validates the whole model and returns it under "hmm" with
 * RESULT_OK; leaving any other way returns RESULT_CANCELED.
 */
package com.norritec.act_math.hmm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.hmm.HmmEditAdapter;
import app.hmm.HmmModel;
import app.util.DialogHelper;
import app.util.NumberParser2;

import algebra2.DoubleArrayFormat;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.StringInputDialog;

public class Activity_hmm_edit_detail extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Myapp app;
    TextView infoText;
    ListView listView;
    HorizontalScrollView scrollView;

    HmmModel hmm;
    /**
     * Section being edited; it decides the title, the rows the adapter shows, which dialog a tap
     * opens and what refreshInfo prints.
     */
    int hmmIndex;
    /**
     * Reads from the same model object that the update methods change, so notifyDataSetChanged is
     * enough to show new values.
     */
    HmmEditAdapter adapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView (R.layout.activity_hmm_edit_detail);
        app = (Myapp) (this.getApplication());
        initViews();
        setResult(RESULT_CANCELED);


        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        if (bd != null) {
            hmm = (HmmModel) bd.getSerializable("hmm");
            hmmIndex = bd.getInt("HMM_IDX");
        }

        setTitle(hmm.getNameByIdx(context, hmmIndex));
        adapter = new HmmEditAdapter(context, hmm, hmmIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editItem(i);
            }
        });

        // Name sections have no matrix preview, so the scroll area is hidden; probability sections
        // show it and fill it at once.
        if (hmmIndex == HmmModel.IDX_STATE || hmmIndex == HmmModel.IDX_OBS) {
            scrollView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            refreshInfo();
        }
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
        scrollView = (HorizontalScrollView) findViewById(R.id.hscrollView);
        infoText = (TextView) findViewById(R.id.tv_info);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_done, menu);
        return true; // show the menu, return false don't show it
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            saveAndFinish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Seeds the dialog with the row's current text and titles it with the section and row names.
     * Only the OK result code writes the edited text back; idx is captured by the listener, so the
     * right row is updated even though the dialog closes later.
     */
    public void showStringDialog(int idx) {
        String value_string = hmm.getListViewValue(hmmIndex, idx);
        String title = hmm.getNameByIdx(context, hmmIndex) + " " + hmm.getListViewName(hmmIndex, idx);
        final StringInputDialog dialog = new StringInputDialog();

        dialog.setup(context, this, title, value_string);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int result_code) {
                if (result_code != StringInputDialog.okCode) {
                    return;
                }
                String text2 = dialog.getText();
                updateStringValue(idx, text2);
            }
        });
    }

    public void showNumberDialog(int idx) {
        double value;
        String value_string = hmm.getListViewValue(hmmIndex, idx);
        String title = hmm.getNameByIdx(context, hmmIndex) + " " + hmm.getListViewName(hmmIndex, idx);

        // The row's text is turned into a double to seed the dialog, with 0.0 passed as the value
        // to use when it cannot be read.
        value = NumberParser2.parseDouble(value_string, 0.0);
        final DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(context, this, title, value);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int result_code) {
                // Any result other than the OK code leaves the model untouched.
                if (result_code != StringInputDialog.okCode) {
                    return;
                }
                double value;
                value = dialog.parseValue();
                updateNumericValue(idx, value);
            }
        });

    }


    /**
     * pos is the list position reported by the click listener, which the model methods treat as
     * the row index within the current section.
     */
    public void editItem(int pos) {


        if (hmmIndex == HmmModel.IDX_STATE || hmmIndex == HmmModel.IDX_OBS) {
            showStringDialog(pos);
        } else {
            showNumberDialog(pos);
        }


    }

    public void saveAndFinish() {
        String err_msg;

        // Validates the whole model, not only this section, so an error elsewhere also blocks
        // saving here.
        int err_code = hmm.checkValidity();

        if (err_code != HmmModel.NO_ERROR) {
            err_msg = hmm.getErrMessageByCode(context, err_code);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), err_msg);
            return;
        }

        Bundle bd = new Bundle();
        bd.putSerializable("hmm", hmm);

        Intent intent = new Intent();
        intent.putExtras(bd);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The start probabilities are shown as one bracketed vector, and the transition and emission
     * probabilities as matrices. For the name sections no branch matches and the text is set to
     * empty.
     */
    public void refreshInfo() {
        String display = "";
        if (hmmIndex==HmmModel.IDX_START_PROB) {
            display = "[" + DoubleArrayFormat.formatVector(hmm.start_probability, 4) +"]" ;
        } else if (hmmIndex==HmmModel.IDX_TRAN_MAT) {
            display = DoubleArrayFormat.formatMatrix(hmm.transitionMatrix, 4);
        } else if (hmmIndex==HmmModel.IDX_EMISSION) {
            display = DoubleArrayFormat.formatMatrix(hmm.emission_probability, 4);
        }
        infoText.setText(display);
    }


    public void updateStringValue(int idx, String str)
    {
        // An empty entry is ignored, so a state or observation name can never be cleared to
        // nothing.
        if (str.length()==0) return;
        hmm.updateListViewString(hmmIndex, idx, str);
        adapter.notifyDataSetChanged();
    }

    public void updateNumericValue(int idx, double value)
    {
        // Writes the number into the model, then redraws both the list row and the matrix preview,
        // so the two stay in step.
        hmm.updateListViewValue(hmmIndex, idx, value);
        adapter.notifyDataSetChanged();
        refreshInfo();
    }

    /**
     * Present because the class implements View.OnClickListener; no view in this class registers
     * it, so it does nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
