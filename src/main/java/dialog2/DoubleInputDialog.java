/*
 * Prompts for a single unitless number in a modal AlertDialog, with three set-up variants: plain,
 * with an inclusive allowed range, or with a message shown above the field. After one init variant
 * and setListener, show fills the field from value. OK parses the text and, when a range was
 * given, refuses values outside it; otherwise it dismisses and reports resultOk. Cancel reports
 * resultCancel. The listener obtains the number by calling parseValue.
 */
package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;
import app.semi.DoublePair;
import app.util.NumberParser2;

public class DoubleInputDialog {

    Context context;
    Activity activity;
    String title;
    EditText input;

    AlertDialog.Builder builder;
    View view;
    private DialogListener listener;
    double value;
    /**
     * True only after initWithRange. initWithMessage leaves it untouched, so on a fresh instance
     * it stays false.
     */
    boolean has_range;
    /**
     * first is read as the minimum and second as the maximum.
     */
    DoublePair range;

    static public int resultOk = 0;
    static public int resultCancel = 1;

    public void init(Context c, android.app.Activity a, String title, double value) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.value = value;
        has_range = false;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        view = a.getLayoutInflater().inflate(R.layout.dialog_double, null);
        builder.setView(view);

        input = view.findViewById(R.id.et_input);
    }

    public void initWithRange(Context c, android.app.Activity a, String title, double value, DoublePair range) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.value = value;
        this.range = range;

        has_range = true;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        view = a.getLayoutInflater().inflate(R.layout.dialog_double, null);
        builder.setView(view);

        input = view.findViewById(R.id.et_input);
    }

    public void initWithMessage(Context c, android.app.Activity a, String title, String msg, double value) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.value = value;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // The builder places this message alongside the inflated input view.
        builder.setMessage(msg);

        view = a.getLayoutInflater().inflate(R.layout.dialog_double, null);
        builder.setView(view);

        input = view.findViewById(R.id.et_input);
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
                // Used here only for the range check; the listener parses the field again.
                double v = parseValue();
                if (has_range) {
                    // keep the dialog open while the value is out of range
                    if (v < range.first || v > range.second) {
                        Toast.makeText(context, context.getString(R.string.INPUT_0_1_RANGE_ERR), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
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

    public void updateDisplay() {
        // formatAutoNumber decides the text shown; parseValue reads it back through NumberParser2
        // without any unit factor.
        String s = UnitFormatter.formatAutoNumber(value);
        input.setText(s);
    }

    public double parseValue() {
        return NumberParser2.parseDouble(input.getText().toString().trim(), 1);
    }

    public void setListener(DialogListener cb) {
        listener = cb;
    }
}
