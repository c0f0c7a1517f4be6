/*
 * Shows a modal dialog for editing the input and output names of a truth table as comma-separated
 * text, and reports the outcome through a DialogListener. setup must run before show, because show
 * uses the builder and the edit fields that setup creates. setListener must be called before
 * either button is pressed. On OK with both fields non-empty, the text is split back into the name
 * arrays that the getters return.
 */
package dialog.truetable;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norritec.eecalculatorpro.R;

import dialog2.DialogListener;

public class TrueTableDialog {

    AlertDialog.Builder dialogBuilder;
    View dialogView;
    private DialogListener listener;
    Context context;
    Activity activity;
    /**
     * These are the result codes passed to onResult, whose message string is always empty.
     */
    public static int okCode = 0;
    public static int cancelCode = 1;
    EditText inputNameEdit, outputNameEdit;
    String title;

    String inputNames[];
    String outputNames[];


    public void setup(Context context, Activity activity, String title, String[] inputName, String[] outputName) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.inputNames = inputName;
        this.outputNames = outputName;

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_create_true_table, null);
        dialogBuilder.setView(dialogView);

        inputNameEdit = dialogView.findViewById(R.id.et_input_name);
        outputNameEdit = dialogView.findViewById(R.id.et_output_name);
    }

    public void show() {
        fillFields();

        // This empty handler only makes the builder create the positive button; the real handler
        // is attached after show.
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        final AlertDialog dialog = dialogBuilder.create();
        // Back presses and touches outside do not close the dialog.
        dialog.setCancelable(false);
        dialog.show();

        // getButton returns the buttons only after show. Replacing the click listener here stops
        // AlertDialog from dismissing on its own, so invalid input can keep the dialog open.
        Button b_ok = dialog.getButton(Dialog.BUTTON_POSITIVE);
        b_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input_name = inputNameEdit.getText().toString().trim();
                String output_name = outputNameEdit.getText().toString().trim();
                // If either field is blank after trimming, the click is ignored and the dialog
                // stays open.
                if (input_name.length() == 0) return;
                if (output_name.length() == 0) return;
                setNames(input_name, output_name);
                dialog.dismiss();
                listener.onResult("", okCode);
            }
        });

        Button b_cancel = dialog.getButton(Dialog.BUTTON_NEGATIVE);
        b_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("", cancelCode);
            }
        });
    }

    /**
     * Loads the input and output names into the edit fields, comma separated.
     */
    public void fillFields() {

        // Joins each array with commas and no trailing separator, so {A, B, C} becomes "A,B,C" and
        // an empty array gives an empty field.
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < inputNames.length; k++) {
            sb.append(inputNames[k]);
            if (k != inputNames.length - 1)
                sb.append(",");
        }
        inputNameEdit.setText(sb.toString());

        sb = new StringBuilder();
        for (int k = 0; k < outputNames.length; k++) {
            sb.append(outputNames[k]);
            if (k != outputNames.length - 1)
                sb.append(",");
        }
        outputNameEdit.setText(sb.toString());
    }

    public String[] getInputNames() {
        return inputNames;
    }

    public String[] getOutputNames() {
        return outputNames;
    }

    public void setNames(String s, String ss) {
        // String.split drops trailing empty pieces and does not trim, so "A, B," yields {"A", "
        // B"}.
        inputNames = s.split(",");
        outputNames = ss.split(",");
    }

    public void setListener(DialogListener li) {
        listener = li;
    }
}
