package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.util.NumberParser2;
import com.norritec.eecalculatorpro.R;

import java.util.Locale;

/**
 * Edits a frequency in an AlertDialog with a number field and a unit spinner. setup must run first
 * to build the dialog and find its views. show then fills them from the stored value, opens the
 * dialog and wires OK and Cancel to report to the listener. readValue turns the field and the
 * chosen unit back into Hz.
 */
public class BitrateDialog {

    /**
     * These codes are passed to the listener; OK is 0 here, whereas the button dialogs use 0 for
     * cancel.
     */
    public static int RESULT_OK = 0;
    public static int RESULT_CANCEL = 1;
    Context context;
    Activity activity;
    EditText valueInput;
    Spinner unitSpinner;
    AlertDialog.Builder dialogBuilder;
    View dialogView;

    String title;
    double value;

    int unitIndex = 0;      // 0=Hz, 1=kHz, 2=Mhz


    private DialogListener listener;

    public void setup(Context c, Activity a, String s, double f) {
        context = c;
        activity = a;
        title = s;
        value = f;

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(s);
        dialogView = a.getLayoutInflater().inflate(R.layout.dialog_bitrate, null);
        dialogBuilder.setView(dialogView);
        valueInput = dialogView.findViewById(R.id.et_input);
        unitSpinner = dialogView.findViewById(R.id.spinner_freq);


    }

    public void show() {
        updateViews();
        // An empty handler is still needed so that the builder creates the positive button; its
        // working click behaviour is attached after show.
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);    // pressing back and tapping outside the dialog will not cancel it.
        dialog.show();


        // getButton returns the buttons only once the dialog is shown, so the listeners are
        // replaced here. A View listener also bypasses AlertDialog's automatic dismiss, which
        // leaves closing the dialog to these handlers.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                readValue();
                dialog.dismiss();
                listener.onResult("", RESULT_OK);
            }

        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("", RESULT_CANCEL);
            }

        });
    }

    public void updateViews() {
        double freq = value;
        int pos = 0;

        // The comparisons are strict, so exactly 1e6 shows as 1000.000 in unit 1, while 2,500,000
        // shows as 2.500 in unit 2.
        if (freq > 1e6) {
            freq /= 1e6;
            pos = 2;
        } else if (freq > 1e3) {
            freq /= 1e3;
            pos = 1;
        } else {
            pos = 0;
        }
        // The stored value is replaced by the scaled number shown in the field.
        value = freq;

        unitSpinner.setSelection(pos);
        String s = "" + String.format(Locale.getDefault(), "%.3f", freq);
        valueInput.setText(s);
    }


    public double readValue() {
        double multiplier[] = {1, 1e3, 1e6};
        int pos = unitSpinner.getSelectedItemPosition();

        String s = valueInput.getText().toString().trim();
        double f = 1;
        // The spinner position indexes the multiplier table, so the entries must follow the
        // spinner's order; 2.5 at position 1 gives 2500.
        f = NumberParser2.parseDouble(s, 1.0) * multiplier[pos];
        return f;
    }

    public void setListener(DialogListener l) {
        listener = l;
    }


}
