/*
 * Shows a modal dialog for entering one power-like number as a text field plus a three-position
 * unit spinner. Callers run init, then setListener and show. show calls updateView to turn the
 * stored value into a scaled number and a spinner position. The OK handler reports okCode to the
 * listener, after which the caller reads getValue to convert the text back.
 */
package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class PowerInputDialog {
    Context context;
    Activity activity;
    String title;
    AlertDialog.Builder builder;
    View view;

    EditText input;
    Spinner unitSpinner;
    double value;
    private DialogListener listener;

    /**
     * Result codes passed to DialogListener.onResult: okCode is 0 and cancelCode is 1.
     */
    public static int okCode = 0;
    public static int cancelCode = okCode + 1;
    public void init(Context context, Activity activity, String title, double value) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.value = value;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_power, null);
        builder.setView(view);

        input = view.findViewById(R.id.et_input);
        unitSpinner = view.findViewById(R.id.spinner_power);
    }

    public void show() {
        final AlertDialog d;
        updateView();

        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        d = builder.create();
        // Back presses and outside taps cannot close the dialog, so it ends only through one of
        // the two buttons and the listener is told which.
        d.setCancelable(false);
        d.show();
        // Setting these handlers after show() replaces the builder's ones, so the dialog is not
        // dismissed automatically. It is dismissed here and the code goes to the listener, which
        // must be set by the time of the click; the getValue result here is discarded.
        d.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // overide default behavior
                getValue();
                d.dismiss();
                listener.onResult("", okCode);
            }
        });
        d.getButton(Dialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                listener.onResult("", cancelCode);
            }
        });
    }


    public void updateView() {

        int index = 0;
        // Values below 0.001, including zero and negatives, go to spinner position 2 scaled by
        // 1e6, so 0.0005 shows as 500.000. value is overwritten with the shown number, so a second
        // call would scale again from that number.
        if (value < 0.001) {
            value = value * 1000000;
            index = 2;
        } else {
            if (value < 1) {
                value = value * 1000;
                index = 1;
            } else {
                index = 0;
            }
        }
        unitSpinner.setSelection(index);
        input.setText("" + String.format(Locale.getDefault(), "%.3f", value));
    }

    public double getValue() {
        int unit_index = unitSpinner.getSelectedItemPosition();
        // Inverse of updateView: position 2 multiplies by 1e-6, so 500 at position 2 gives back
        // 0.0005. The spinner position must lie within this three-entry array.
        double[] factor = {1.0, 1E-3, 1E-6};
        double val_in_milliwatt = app.util.NumberParser2.parse(input.getText().toString().trim(), 1.0);
        return val_in_milliwatt * factor[unit_index];
    }


    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
