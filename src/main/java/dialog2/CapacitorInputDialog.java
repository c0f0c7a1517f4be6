/*
 * Edits a capacitance in a modal AlertDialog: the value in farads is scaled into a spinner unit
 * and a three-decimal text field, and parseValue turns the text and unit back into farads. Callers
 * run an init method, then setListener, then show; OK and Cancel dismiss the dialog and report
 * resultOk or resultCancel through the listener, which is called without a null check. The step
 * buttons reach increment and decrement through onClick, and each of those parses, snaps and
 * redisplays.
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

import java.util.Locale;

import app.export.UnitFormatter;
import app.util.NumberParser2;

public class CapacitorInputDialog implements android.view.View.OnClickListener {

    Context context;
    Activity activity;
    String title;
    EditText input;
    Spinner unit_spinner;
    Button inc_btn, dec_btn;

    AlertDialog.Builder builder;
    View view;
    private DialogListener listener;
    /**
     * Farads as passed to init, but updateDisplay overwrites it with the number in the displayed
     * unit. It holds farads again only when increment or decrement assign a parsed result.
     */
    double value;

    static public int resultOk = 0;
    static public int resultCancel = 1;
    int itemIndex = 0;

    public void init(Context c, android.app.Activity a, String title, double value) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.value = value;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        view = a.getLayoutInflater().inflate(R.layout.dialog_cap, null);
        builder.setView(view);

        input = view.findViewById(R.id.et_input);
        unit_spinner = view.findViewById(R.id.spinner_cap);

        inc_btn = view.findViewById(R.id.btn_C_inc);
        dec_btn = view.findViewById(R.id.btn_C_dec);
        inc_btn.setOnClickListener(this);
        dec_btn.setOnClickListener(this);
    }

    /**
     * itemIndex is only stored and returned by getItemIndex.
     */
    public void initWithItemIndex(Context c, android.app.Activity a, String title, double value, int itemIndex) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.value = value;
        this.itemIndex = itemIndex;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        view = a.getLayoutInflater().inflate(R.layout.dialog_cap, null);
        builder.setView(view);

        input = view.findViewById(R.id.et_input);
        unit_spinner = view.findViewById(R.id.spinner_cap);

        inc_btn = view.findViewById(R.id.btn_C_inc);
        dec_btn = view.findViewById(R.id.btn_C_dec);
        inc_btn.setOnClickListener(this);
        dec_btn.setOnClickListener(this);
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
        // Not cancelable, so Back or a touch outside cannot close it, and every close goes through
        // one of the two buttons and reports a result.
        dialog.setCancelable(false);
        dialog.show();
        // Setting the View listener after show replaces AlertDialog's own handler. The builder's
        // DialogInterface listeners therefore do not run, and the dialog closes only through the
        // explicit dismiss calls.
        dialog.getButton(dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The parsed farads are not kept here; the listener gets them by calling
                // parseValue itself while the field still holds the entered text.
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

    // picks uF, nF or pF for the value and scales it for display
    public void updateDisplay() {
        int index;
        // Example: 4.7e-8 F is below 1e-6 but not below 1e-9, so it gets index 1 and the text
        // 47.000 in nF. Zero and negative values fall to index 2.
        if (value < 1e-9) {
            index = 2;
            value *= 1e12;
        } else if (value < 1e-6) {
            index = 1;
            value *= 1e9;
        } else {
            index = 0;
            value *= 1e6;
        }
        unit_spinner.setSelection(index);
        // Rounded to three decimals and formatted with the device locale, so the decimal separator
        // follows it.
        input.setText("" + String.format(Locale.getDefault(), "%.3f", value));
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public double parseValue() {
        int idx = unit_spinner.getSelectedItemPosition();
        // The index order must match updateDisplay: 0 is uF, 1 is nF and 2 is pF. Example: "47" at
        // index 1 gives 47 × 1e-9 = 4.7e-8 F.
        double multiplier_arr[] = {1e-6, 1e-9, 1e-12};

        String s = input.getText().toString().trim();
        return NumberParser2.parseDouble(s, 1) * multiplier_arr[idx];
    }

    public void decrement() {
        // Parses the text back to farads and snaps it down with floorCapacitorStandard, then redisplays it
        // in a fitting unit.
        value = UnitFormatter.floorCapacitorStandard(parseValue());
        updateDisplay();
    }

    public void increment() {
        // Same as decrement, but snaps up with ceilCapacitorStandard.
        value = UnitFormatter.ceilCapacitorStandard(parseValue());
        updateDisplay();
    }

    public void setListener(DialogListener cb) {
        listener = cb;
    }

    @Override
    public void onClick(View v) {
        if (v == inc_btn) {
            increment();
        }
        if (v == dec_btn) {
            decrement();
        }
    }
}
