/*
 * Shows a modal dialog for editing a trace length as a number plus a unit spinner, taking its
 * starting value from a TraceCalculator. updateView divides the calculator's input 5 by the factor
 * for the caller's unitIndex. getValue multiplies the typed number by the factor for the spinner's
 * current position, so a unit changed in the spinner is applied when reading. After okCode, the
 * caller reads getValue and getUnitIndex.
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

import app.export.UnitFormatter;
import app.trace.TraceCalculator;
import app.util.NumberParser2;
import app.util.UnitConstants;

public class TraceLengthInputDialog {
    Context context;
    Activity activity;
    String title;
    AlertDialog.Builder builder;
    View view;

    EditText input;
    Spinner unitSpinner;
    private DialogListener listener;
    TraceCalculator calculator;
    int unitIndex = 0;
    /**
     * Per-position divisors between the length held by the calculator and the shown number, for
     * positions 0 to 3. Spinner positions must stay within this range.
     */
    double[] unitFactors = {UnitConstants.TEN, UnitConstants.ONE, UnitConstants.MM_PER_INCH, UnitConstants.METERS_PER_INCH};

    public static int okCode = 0;
    public static int cancelCode = okCode + 1;

    /**
     * unitIndex chooses both the starting spinner position and the divisor for the shown number.
     */
    public void init(Context context, Activity activity, String title, TraceCalculator calculator, int unitIndex) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.calculator = calculator;
        this.unitIndex = unitIndex;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_tracelength, null);
        builder.setView(view);

        input = view.findViewById(R.id.et_input);
        unitSpinner = view.findViewById(R.id.spinner_unit);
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
        // Only the two buttons below can close the dialog.
        d.setCancelable(false);
        d.show();
        // Overriding the handler after show() stops automatic dismissal. The dialog is dismissed
        // here and okCode is passed on, with the getValue result unused.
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
        // Input index 5 is read as the length. The divisor follows unitIndex rather than the
        // spinner, since the spinner is set only afterwards.
        double length_in_meter = this.calculator.getInputValue(5);
        String s = UnitFormatter.formatAutoNumber(length_in_meter / unitFactors[unitIndex]);

        input.setText("" + s);
        unitSpinner.setSelection(unitIndex);
    }

    public int getUnitIndex() {
        // Reports the spinner position, which can differ from the unitIndex given to init if the
        // user changed the unit.
        return unitSpinner.getSelectedItemPosition();
    }

    public double getValue() {
        int unit_index = unitSpinner.getSelectedItemPosition();
        // The typed number x at spinner position p becomes x times unitFactors[p], which undoes
        // updateView when p still equals unitIndex.
        double value = NumberParser2.parse(input.getText().toString().trim(), 1.0);
        double value_in_meter = value * unitFactors[unit_index];
        return value_in_meter;
    }


    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
