/*
 * Shows a modal dialog for entering a time as a number plus a four-position unit spinner, and
 * reports OK or Cancel to a DialogListener. updateView picks the spinner position from the
 * magnitude of the stored value. getValue multiplies the typed number back by that position's
 * factor, so reading getValue after okCode yields a value in the same unit as the one passed to
 * init.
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

public class TimeInputDialog {
    Context context;
    Activity activity;
    String title;
    AlertDialog.Builder builder;
    View view;

    EditText input;
    Spinner unitSpinner;
    double value;
    private DialogListener listener;

    int unitIndex = 0;

    public static int okCode = 0;
    public static int cancelCode = okCode + 1;

    public void init(Context context, Activity activity, String title, double value) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.value = value;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_time, null);
        builder.setView(view);

        input = view.findViewById(R.id.et_input);
        unitSpinner = view.findViewById(R.id.spinner_time);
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
        // The dialog can be closed only through the OK and Cancel handlers installed after show().
        d.setCancelable(false);
        d.show();
        // Replaces the default handler, so the dialog is dismissed here and okCode reaches the
        // listener. The getValue result is dropped, and the caller reads it again.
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

        // Scales into a local copy and leaves value as it was passed to init, so repeated calls
        // give the same display.
        double value_tmp = this.value;
        int index = 0;
        // Zero is caught first; otherwise it would fall into the below-1e-6 branch and show at
        // position 3.
        if (value == 0) {
            index = 0;
        } else {
            // Negative values also land in this branch. For example, 2.5e-6 skips it, meets value
            // < 1e-3, and shows as 2.500 at position 2.
            if (value < 1E-6) {
                value_tmp = value * 1E9;
                index = 3;
            } else {
                if (value < 1E-3) {
                    value_tmp = value * 1E6;
                    index = 2;
                } else {
                    if (value < 1) {
                        value_tmp = value * 1E3;
                        index = 1;
                    } else {
                        index = 0;
                    }
                }
            }
        }

        unitSpinner.setSelection(index);
        input.setText(String.format(Locale.getDefault(), "%.3f", value_tmp));
    }

    public double getValue() {
        int unit_index = unitSpinner.getSelectedItemPosition();
        // Inverse factors: 2.5 at position 2 gives 2.5e-6. The spinner position must be 0 to 3 for
        // this lookup.
        double[] factor = {1.0, 1E-3, 1E-6, 1E-9};
        double val_in_ohm = app.util.NumberParser2.parse(input.getText().toString().trim(), 1.0);
        return val_in_ohm * factor[unit_index];
    }


    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
