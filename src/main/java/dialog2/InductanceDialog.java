/*
 * Edits an inductance, held in henries, as a number plus a unit picked from a three-entry spinner,
 * with increase and decrease buttons. setup or setupWithUnit inflates the layout and wires those
 * buttons. show calls updateDisplay to split value into a number and a unit, then installs the OK
 * and Cancel handlers. getValue rebuilds henries from the text field and the spinner position.
 * increase and decrease pass that result through UnitFormatter's ceil or floor method and then
 * redisplay it.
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

import java.util.Locale;

public class InductanceDialog implements View.OnClickListener {
    Context context;
    Activity activity;

    String title;
    EditText input;
    Spinner spinner;
    Button incButton, decButton;
    /**
     * Stays 0 when plain setup is used.
     */
    int unit = 0;

    double value;   //unit: H
    AlertDialog.Builder builder;
    View view;

    private DialogListener listener;
    public static int okCode = 0;
    public static int cancelCode = 1;

    public InductanceDialog(){

    }

    public void setup(Context c, Activity a, String t, double v) {
        context = c;
        activity = a;
        title = t;
        value = v;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        this.view = activity.getLayoutInflater().inflate(R.layout.dialog_ind, null);
        builder.setView(view);
        input = (EditText) view.findViewById(R.id.et_input);
        spinner = (Spinner) view.findViewById(R.id.spinner_ind);
        incButton = (Button) view.findViewById(R.id.btn_L_inc);
        decButton = (Button) view.findViewById(R.id.btn_L_dec);
        incButton.setOnClickListener(this);
        decButton.setOnClickListener(this);

    }


    /**
     * Like setup(), but also stores the unit. The stored unit is returned by getUnit() but is not
     * used for display.
     */
    public void setupWithUnit(Context c, Activity a, String t, double v, int unit) {
        context = c;
        activity = a;
        title = t;
        value = v;
        this.unit = unit;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        this.view = activity.getLayoutInflater().inflate(R.layout.dialog_ind, null);
        builder.setView(view);
        input = (EditText) view.findViewById(R.id.et_input);
        spinner = (Spinner) view.findViewById(R.id.spinner_ind);
        incButton = (Button) view.findViewById(R.id.btn_L_inc);
        decButton = (Button) view.findViewById(R.id.btn_L_dec);
        incButton.setOnClickListener(this);
        decButton.setOnClickListener(this);
    }



    public void show(){
        final AlertDialog dialog;

        updateDisplay();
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

        // Set after show() because getButton needs the created buttons. These listeners dismiss
        // the dialog explicitly, and the listener must already have been set.
        Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is dropped here. getValue works its number out from the widgets each
                // time it is called.
                getValue();
                dialog.dismiss();
                listener.onResult("",okCode);
            }

        });
        b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("",cancelCode);
            }
        });
    }



    public void setListener(DialogListener pl) {
        this.listener=pl;
    }

    /*------------------------------------------------------
	 * change UI display by value,unit
	 *------------------------------------------------------*/
    public void updateDisplay() {
        int unit_idx;

        // Picks the unit from the size and scales value itself. 4.7e-5 H is below 1e-3, so it
        // becomes 47.000 with index 1, and 0.0022 H becomes 2.200 with index 0. Zero and negative
        // values take the first branch, index 2. Afterwards value is no longer in henries, and
        // getValue reads the widgets rather than this field.
        if (value  < 1e-6) {
            value *= 1e9;
            unit_idx = 2;
        } else if (value < 1e-3) {
            value *= 1e6;
            unit_idx = 1;
        } else {
            value *= 1000;
            unit_idx = 0;	//unit=mH
        }
        // Spinner entries must follow the order of multiplier_array in getValue: index 0 is 1e-3,
        // 1 is 1e-6 and 2 is 1e-9.
        spinner.setSelection(unit_idx);
        // The decimal separator follows the device locale.
        input.setText("" + String.format(Locale.getDefault(),"%.3f", value));
    }


    /*------------------------------------------------------
	 * getter
	 *------------------------------------------------------*/
    public int getUnit() {
        return unit;
    }


    public double getValue() {
        String str;
        double num, multiplier;
        int unit_idx;

        // Example: text "47" at position 1 gives 47 * 1e-6 = 4.7e-5 H. The spinner position must
        // be 0 to 2 to index this array.
        double[] multiplier_array = {1e-3, 1e-6, 1e-9};
        unit_idx = spinner.getSelectedItemPosition();
        str = input.getText().toString().trim();
        num = NumberParser2.parseDouble(str, 1);
        multiplier = multiplier_array[unit_idx];
        return num * multiplier;
    }


    public void decrease() {
        double d;

        d = getValue();
        // Rounding works in henries. value then takes the rounded result, so updateDisplay picks
        // the unit again, and a step across 1e-3 H moves the spinner between index 1 and index 0.
        d = UnitFormatter.floorInductorStandard(d);
        value = d;
        updateDisplay();

    }

    public void increase() {
        double d;

        // Same order as decrease(), but rounds through ceilInductorStandard instead.
        d = getValue();
        d = UnitFormatter.ceilInductorStandard(d);
        value = d;
        updateDisplay();
    }


    @Override
    public void onClick(View v) {
        if (v == incButton) {
            increase();
        }
        if (v == decButton) {
            decrease();
        }
    }
}
