/*
 * Shows a modal dialog for entering a resistance as a number and a three-position unit spinner,
 * with two extra buttons that step the entry through UnitFormatter's resistor-standard rounding.
 * init wires the views and makes this object the click handler of the step buttons. show fills the
 * fields through updateView and reports okCode or cancelCode to the listener. Step clicks parse
 * the current text with getValue, round it, store it back into value and refresh the fields.
 */
package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

import app.export.UnitFormatter;

public class ResistorInputDialog implements View.OnClickListener {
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
     * Set only by the five-argument init and returned by getUnitIndex; updateView does not read
     * it.
     */
    int unitIndex = 0;

    Button increaseButton;
    Button decreaseButton;

    public static int okCode = 0;
    public static int cancelCode = okCode + 1;

    public void init(Context context, Activity activity, String title, double value) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.value = value;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_res, null);
        builder.setView(view);

        input = view.findViewById(R.id.et_input);
        unitSpinner = view.findViewById(R.id.spinner_res);
        increaseButton = view.findViewById(R.id.btn_R_inc);
        decreaseButton = view.findViewById(R.id.btn_R_dec);

        // Both step buttons route to onClick below, which tells them apart by reference.
        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);
    }

    /**
     * Same wiring as the four-argument init, plus storing unitIndex.
     */
    public void init(Context context, Activity activity, String title, double value, int unitIndex) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.value = value;
        this.unitIndex = unitIndex;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_res, null);
        builder.setView(view);

        input = view.findViewById(R.id.et_input);
        unitSpinner = view.findViewById(R.id.spinner_res);
        increaseButton = view.findViewById(R.id.btn_R_inc);
        decreaseButton = view.findViewById(R.id.btn_R_dec);

        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);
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
        // The dialog can be closed only through the buttons whose handlers are replaced below,
        // which dismiss it and pass the result code to the listener.
        d.setCancelable(false);
        d.show();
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
        // The comparisons are strictly greater than. 1e6 itself shows as 1000.000 at position 1,
        // 1000 stays 1000.000 at position 0, and 4700 becomes 4.700 at position 1. value is
        // overwritten with the shown number.
        if (value > 1E6) {
            value = value / 1E6;
            index = 2;
        } else {
            if (value > 1000) {
                value = value / 1000;
                index = 1;
            } else {
                index = 0;
            }
        }
        unitSpinner.setSelection(index);
        input.setText("" + String.format(Locale.getDefault(), "%.3f", value));
    }

    public int getUnitIndex() {
        return unitIndex;
    }

    public double getValue() {
        int unit_index = unitSpinner.getSelectedItemPosition();
        // Undoes updateView: 4.7 at position 1 gives 4700.
        double[] factor = {1.0, 1E+3, 1E+6};
        double val_in_ohm = app.util.NumberParser2.parse(input.getText().toString().trim(), 1.0);
        return val_in_ohm * factor[unit_index];
    }

    public void increase() {
        // Rounds the parsed entry rather than the old value, so typed edits are kept; updateView
        // then rescales the result for display.
        value = UnitFormatter.floorResistorStandard(getValue());
        updateView();
    }

    public void decrease() {
        value = UnitFormatter.ceilResistorStandard(getValue());
        updateView();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // increaseButton runs decrease() and decreaseButton runs increase(). As a result,
        // increaseButton applies ceilResistorStandard and decreaseButton applies
        // floorResistorStandard.
        if (view == increaseButton) decrease();
        if (view == decreaseButton) increase();
    }
}
