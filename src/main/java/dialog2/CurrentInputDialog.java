/*
 * Edits a current in a modal AlertDialog. updateDisplay scales amperes into one of three spinner
 * units and fills the text field. parseValue multiplies the entered number by the selected unit's
 * factor to get amperes back. Usage is init, setListener, then show. OK and Cancel dismiss and
 * report resultOk or resultCancel. The OK handler discards its parse, so the listener calls
 * parseValue itself.
 */
package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.norritec.eecalculatorpro.R;

import app.util.NumberParser2;

public class CurrentInputDialog {

    Context context;
    Activity activity;
    String title;
    EditText input;
    Spinner unit_spinner;

    AlertDialog.Builder builder;
    View view;
    private DialogListener listener;
    double value;

    static public int resultOk = 0;
    static public int resultCancel = 1;

    public void init(Context c, android.app.Activity a, String title, double value) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.value = value;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        view = a.getLayoutInflater().inflate(R.layout.dialog_current, null);
        builder.setView(view);

        input = view.findViewById(R.id.et_input);
        unit_spinner = view.findViewById(R.id.spinner_current);
    }

    public void show() {
        updateDisplay();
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
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getButton(dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parseValue();
                dialog.dismiss();
                listener.onResult("", resultOk);
            }
        });
        dialog.getButton(dialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("", resultCancel);
            }
        });
    }

    // picks A, mA or uA for the value and scales it for display
    public void updateDisplay() {
        int index;
        // Example: 0.5 A is below 1 but not below 1e-3, so it gets index 1 and shows 500.0 in mA.
        // Values of 1 A or more keep index 0 and are not scaled, and zero or negative values fall
        // to index 2.
        if (value < 1e-3) {
            index = 2;
            value *= 1e6;
        } else if (value < 1) {
            index = 1;
            value *= 1e3;
        } else {
            index = 0;
        }
        unit_spinner.setSelection(index);
        // Plain concatenation uses Double.toString, so nothing is rounded, and magnitudes of 1e7
        // or more appear in E notation such as 1.0E7.
        input.setText("" + value);
    }

    public double parseValue() {
        int idx = unit_spinner.getSelectedItemPosition();
        // The index order matches updateDisplay: 0 is A, 1 is mA and 2 is uA. Example: "500" at
        // index 1 gives 0.5 A.
        double multiplier_arr[] = {1, 1e-3, 1e-6};

        String s = input.getText().toString().trim();
        return NumberParser2.parseDouble(s, 1) * multiplier_arr[idx];
    }


    public void setListener(DialogListener cb) {
        listener = cb;
    }
}
