/*
 * Edits the output values of one truth-table row in a modal dialog, kept in a text field as single
 * characters separated by commas. setup must run first: it stores the row data, builds the
 * AlertDialog.Builder and wires the 0, 1, don't-care, clear and backspace buttons to onClick.
 * showDialog then loads outputValues into the field and shows the dialog. Each edit goes through
 * appendValue, deleteLast or clearValues, and refreshState disables the value buttons once exactly
 * valueCount values are present. OK closes the dialog only when that count matches, then reports
 * RESULT_OK to the callback, and the caller reads the text back with getValues.
 */
package com.norritec.act_digital_circuit.act_min_boolean_fn_ex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.norritec.eecalculatorpro.R;

import dialog2.DialogListener;

public class EditTableRowDialog implements View.OnClickListener {

    Context context;
    Activity activity;
    EditText valueEdit;
    Button button0, button1, buttonDontCare, buttonClear;
    ImageButton buttonBackspace;
    AlertDialog.Builder builder;
    View dialogView;
    private DialogListener callback;
    String title;
    /**
     * Starting values for fillValues; edits change the text field, not this array.
     */
    char[] outputValues;
    /**
     * Number of values the row must hold before OK is accepted and the value buttons lock.
     */
    int valueCount;
    int rowIndex;


    /**
     * Result codes passed to DialogListener.onDialogResult by the OK and Cancel handlers in
     * showDialog.
     */
    public static int RESULT_OK = 0;
    public static int RESULT_CANCEL = 1;


    // value buttons stay enabled while the number of values differs from valueCount
    private void refreshState() {
        String ss = valueEdit.getText().toString().trim();
        String[] arr = ss.split(",");
        // The empty check matters because splitting an empty string gives one empty element, which
        // would count as a value. With valueCount 4, "0,1,d" gives 3 entries and keeps the buttons
        // enabled, while "0,1,d,1" gives 4 and disables them.
        boolean notFull = (ss.length() == 0 || arr.length != valueCount);

        setButtonsEnabled(notFull);
    }

    /**
     * Relies on every value being one character, as appendValue writes them: "0,1,d" becomes
     * "0,1", and a lone "0" becomes empty.
     */
    private void deleteLast(){
        String ss = valueEdit.getText().toString().trim();
        if (ss.length()==0) return;
        if (ss.length()==1) {
            valueEdit.setText("");
        } else {
            // length>1, we will take out 1 more extra comma
            String s2 = ss.substring(0, ss.length()-2);
            valueEdit.setText(s2);

        }
        refreshState();
    }

    /**
     * Adds a separating comma unless the field is empty, so "0,1" plus 'd' becomes "0,1,d".
     */
    private void appendValue(char c){
        String ss = valueEdit.getText().toString().trim();
        if (ss.length()==0) {
            // empty
            ss = ss + String.valueOf(c);
        } else {
            // not empty
            ss = ss + "," + String.valueOf(c);
        }
        valueEdit.setText(ss);
        refreshState();
    }

    private void setButtonsEnabled(boolean enabled) {
        if (!enabled) {
            button0.setEnabled(false);
            button1.setEnabled(false);
            buttonDontCare.setEnabled(false);

        } else {
            button0.setEnabled(true);
            button1.setEnabled(true);
            buttonDontCare.setEnabled(true);

        }
    }


    public EditTableRowDialog() {

    }

    /**
     * rowIndex and valueCount are kept in the fields of the same names. This must run before
     * showDialog, which uses the builder and views created here.
     */
    public void setup(final Context context, final Activity activity, final String title, final char[] values, final int rowIndex, final int valueCount) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.outputValues = values;
        this.rowIndex = rowIndex;
        this.valueCount = valueCount;


        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        LayoutInflater inflater = activity.getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_edit_table_row, null);
        builder.setView(dialogView);

        valueEdit = (EditText) dialogView.findViewById(R.id.et_output_value);

        button0 = (Button) dialogView.findViewById(R.id.btn_0);
        button1 = (Button) dialogView.findViewById(R.id.btn_1);
        buttonDontCare = (Button) dialogView.findViewById(R.id.btn_dontcare);
        buttonClear = dialogView.findViewById(R.id.btn_clear);
        buttonBackspace = dialogView.findViewById(R.id.btn_bs);

        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        buttonDontCare.setOnClickListener(this);
        buttonClear.setOnClickListener(this);
        buttonBackspace.setOnClickListener(this);

    }

    public void showDialog() {

        fillValues();

        // Set up the buttons
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override

            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        final AlertDialog dialog = builder.create();
        // With cancel disabled, the back key and outside touches cannot close the dialog, so every
        // close passes through OK or Cancel and reaches the callback.
        dialog.setCancelable(false);
        dialog.show();

        // override on click listener
        Button btn_ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String ss = valueEdit.getText().toString().trim();
                String[] sarray = ss.split(",");
                if (ss.length() == 0 || sarray.length != valueCount) {
                    return;
                }

                dialog.dismiss();
                // The values are not passed here; the caller reads them through getValues.
                // setCallback must have been called before the user presses OK.
                callback.onDialogResult("", RESULT_OK);
            }
        });

        Button btn_cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callback.onDialogResult("", RESULT_CANCEL);
            }
        });
    }

    /**
     * Joins outputValues with commas, e.g. {'0','1','d'} gives "0,1,d", then sets the buttons for
     * that count.
     */
    public void fillValues() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < outputValues.length; i++) {
            sb.append(outputValues[i]);
            if (i!=(outputValues.length-1))    sb.append(",");
        }

        valueEdit.setText(sb.toString());
        refreshState();
    }

    /**
     * Reverses fillValues by taking the first character of each comma-separated token, so "1,0,d"
     * gives {'1','0','d'}.
     */
    public char[] getValues() {
        String ss = valueEdit.getText().toString().trim();
        String[] sarray = ss.split(",");
        char[] cc = new char[sarray.length];
        for (int i = 0; i < sarray.length; i++) {
            cc[i] = sarray[i].charAt(0);
        }
        return cc;
    }

    public void clearValues() {
        valueEdit.setText("");
        // Enabling directly matches what refreshState gives for an empty field.
        setButtonsEnabled(true);
    }

    public void setCallback(DialogListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Matches views by identity against the buttons found in setup; 'd' is the character
        // stored for don't-care.
        if (view == button0) {
            appendValue('0');
        }
        if (view == button1) {
            appendValue('1');
        }
        if (view == buttonDontCare) {
            appendValue('d');
        }
        if (view == buttonBackspace) {
            deleteLast();
        }
        if (view == buttonClear) {
            clearValues();
        }

    }
}
