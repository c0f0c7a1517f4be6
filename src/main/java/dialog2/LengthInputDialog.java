/*
 * Edits a length held in a base unit as a number plus one of four spinner units, scaled by 1,
 * 1e-3, 1e-6 and 1e-9. setup inflates the layout and stores value. show calls refreshDisplay,
 * which picks the unit and writes the scaled number, then installs the OK and Cancel handlers.
 * getValue multiplies the typed number by the selected unit's factor to rebuild the base-unit
 * length.
 */
package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;
import app.util.NumberParser2;

public class LengthInputDialog {
    Context context;
    Activity activity;

    Spinner unitSpinner;
    EditText input;
    String title;
    double value;
    /**
     * Indexed by spinner position, so the spinner entries must follow this order.
     */
    double[] multipliers={1,1e-3,1e-6,1e-9};

    AlertDialog.Builder builder;
    View view;

    private DialogListener listener;
    public static int okCode = 0;
    public static int cancelCode = 1;

    public LengthInputDialog() {

    }


    /**
     * Setup dialog using title,v
     *
     * @param c Caller Context
     * @param a Caller Activity
     * @param t Title of dialog box
     * @param v Value of EditText box
     */
    public void setup(Context c, Activity a, String t, double v) {
        context = c;
        activity = a;
        title = t;
        value = v;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        this.view = activity.getLayoutInflater().inflate(R.layout.dialog_length, null);
        builder.setView(view);
        input = (EditText) view.findViewById(R.id.et_input);
        unitSpinner=(Spinner) view.findViewById(R.id.spinner_unit);
    }

    public void show() {
        final AlertDialog dialog;

        refreshDisplay();
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });


        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();

        // Set after show() because getButton needs the created buttons. Both handlers dismiss
        // explicitly and need listener to have been set.
        Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is dropped here. getValue recomputes it from the widgets whenever it
                // is called.
                getValue();
                dialog.dismiss();
                listener.onResult("", okCode);
            }
        });
        b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("", cancelCode);
            }
        });
    }


    public void refreshDisplay() {
        String txt;
        int unit_idx;
        // Chooses the largest unit the value reaches. 0.0025 is below 1 but not below 1e-3, so it
        // shows as 2.5 with index 1, meaning 2.5 * 1e-3. Zero and negative values take index 3.
        // value is rescaled in place, so afterwards it holds the displayed number, not the
        // base-unit length.
        if(value<1e-6)
        {
            value*=1e9;
            unit_idx=3;
        }
        else if(value<1e-3)
        {
            value*=1e6;
            unit_idx=2;
        }
        else if(value<1)
        {
            value*=1e3;
            unit_idx=1;
        }
        else
        {
            unit_idx=0;
        }
        txt= UnitFormatter.formatFixed(value,3);
        input.setText(txt);
        unitSpinner.setSelection(unit_idx);
    }


    public double getValue()
    {
        double num,multiplier;
        String str;
        int unit_idx;

        str=input.getText().toString().trim();
        num= NumberParser2.parseDouble(str,1);
        unit_idx=unitSpinner.getSelectedItemPosition();
        multiplier=multipliers[unit_idx];
        // Example: "470" at index 2 gives 470 * 1e-6 = 4.7e-4.
        return num*multiplier;
    }




    public void setListener(DialogListener pl) {
        listener=pl;
    }
}
