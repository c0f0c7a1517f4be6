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
 * Edits a voltage in an AlertDialog with a number field and a unit spinner for volts, millivolts
 * and microvolts. setup stores the value and builds the dialog. show scales the value into the
 * field and the spinner, opens the dialog and wires OK and Cancel to the listener. readValue turns
 * the field and the chosen unit back into volts.
 */
public class VoltageDialog {
    public static int RESULT_OK = 0;
    public static int RESULT_CANCEL = 1;
    Context context;
    Activity activity;
    EditText valueInput;
    Spinner unitSpinner;
    AlertDialog.Builder dialogBuilder;
    View dialogView;

    double value;
    String title;

    private DialogListener listener;

    public void setup(Context c, Activity a, String s, double v) {
        context = c;
        activity = a;
        title = s;
        value = v;

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogView = a.getLayoutInflater().inflate(R.layout.dialog_voltage, null);
        dialogBuilder.setView(dialogView);
        valueInput = dialogView.findViewById(R.id.et_input);
        unitSpinner = dialogView.findViewById(R.id.spinner_voltage);

    }

    public void show() {
        updateViews();
        // Registering an empty handler is what makes the builder add the OK button; its working
        // listener comes after show.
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


        // getButton needs the dialog to be shown. A View listener also stops the automatic
        // dismiss, so these handlers close the dialog themselves.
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
        double d = value;
        // The sign is set aside so that the unit depends on magnitude only: -0.0025 scales to
        // -2.500 at position 1, and zero lands at position 2 because 0 < 1e-3.
        int sign = (d < 0) ? -1 : 1;
        d = Math.abs(d);

        int pos = 0;
        if (d < 1e-3) {
            pos = 2;
            d *= 1e6;
        } else if (d < 1) {
            pos = 1;
            d *= 1e+3;
        } else {
            pos = 0;
            d *= 1;
        }
        d *= sign;
        // The stored value is replaced by the scaled number.
        value = d;

        unitSpinner.setSelection(pos);
        String s = "" + String.format(Locale.getDefault(), "%.3f", d);
        valueInput.setText(s);
    }


    public double readValue() {
        int pos = unitSpinner.getSelectedItemPosition();
        String s = valueInput.getText().toString().trim();
        double f = 1;
        f *= NumberParser2.parseDouble(s, 1.0);
        // The multipliers follow the spinner order, so 2.5 at position 1 gives 0.0025 volts; 1.0
        // is given to NumberParser2 as its default.
        double multiplier[] = {1, 1e-3, 1e-6};
        f *= multiplier[pos];
        return f;
    }

    public void setListener(DialogListener l) {
        listener = l;
    }
}
