/*
 * Shows an OK/Cancel dialog for entering one table row, a single character and a frequency, and
 * reports the outcome through a DialogListener. setup must run first to store the starting values
 * and inflate the layout; show then fills the fields, builds and displays the dialog and attaches
 * the button handlers. The caller sets the listener right after show. On OK the accepted values
 * are left in charText and frequency, and position is carried through unchanged for the caller to
 * use.
 */
package com.norritec.act_digital_circuit.act_huffman.byTable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.norritec.eecalculatorpro.R;

import app.util.NumberParser2;

import dialog2.DialogListener;

public class HuffmanRowDialog {
    android.content.Context context;
    Activity activity;
    private DialogListener listener;
    String title;
    AlertDialog.Builder builder;
    String charText;
    int frequency;
    View view;
    int position;

    EditText charEdit;
    EditText freqEdit;

    public static int RESULT_OK = 0;
    public static int RESULT_CANCEL = 1;

    public void setup(Context c, Activity a, String title, String ch, int freq, int position) {
        this.context = c;
        activity = a;
        this.title = title;
        this.charText = ch;
        this.frequency = freq;
        this.position = position;
        builder = new AlertDialog.Builder(context);
        // With an empty title no title is set on the dialog.
        if (title.length() != 0)
            builder.setTitle(title);
        view = a.getLayoutInflater().inflate(R.layout.dialog_huffman_tablerow, null);
        builder.setView(view);
        charEdit = view.findViewById(R.id.et_char);
        freqEdit = view.findViewById(R.id.et_freq);
    }

    public void show() {
        final AlertDialog dialog;
        fillFields();
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //empty here. Trick to override onClick later on
            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog = builder.create();
        // Back press and outside taps cannot close it, so every exit goes through a button that
        // notifies the listener.
        dialog.setCancelable(false);
        dialog.show();

        // Replacing the positive button's handler after show keeps the dialog open when input is
        // rejected, because an AlertDialog's own button handler dismisses it on any press.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s;
                int n;
                s = charEdit.getText().toString();
                // Only exactly one character is accepted; anything else leaves the dialog open
                // with no callback.
                if (s.length() != 1) {
                    return;
                }

                n = NumberParser2.parseInt(freqEdit.getText().toString().trim(), 0);
                // Zero is allowed as a frequency; a negative value is rejected the same way, with
                // the dialog left open.
                if (n < 0) {
                    return;
                }

                charText = s;
                frequency = n;

                dialog.dismiss();
                listener.onDialogResult("", HuffmanRowDialog.RESULT_OK);
            }
        });

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogResult("", HuffmanRowDialog.RESULT_CANCEL);
            }
        });
    }

    public void fillFields() {
        // The add path passes "-" to mean no character yet, which is shown as an empty field.
        if (charText.equals("-")) {
            charText = "";
        }
        charEdit.setText(charText);
        freqEdit.setText("" + frequency);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
