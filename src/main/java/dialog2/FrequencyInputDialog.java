/*
 * Edits a frequency in a modal AlertDialog, showing it in one of five spinner units with three
 * decimals and converting it back to hertz in parseValue. updateDisplay remembers the exact hertz
 * value together with the text and unit it displayed. If the user leaves both unchanged,
 * parseValue returns that exact value instead of the rounded text. Call order is init,
 * setListener, show; OK and Cancel dismiss and report resultOk or resultCancel.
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

import java.util.Locale;

import app.util.NumberParser2;

public class FrequencyInputDialog {

    Context context;
    Activity activity;
    String title;
    EditText input;
    Spinner unit_spinner;

    AlertDialog.Builder builder;
    View view;
    private DialogListener listener;
    double value;
    int unit_index = 0;
    /**
     * Exact input in hertz, captured by updateDisplay before value is rescaled.
     */
    private double original_hz;
    private String shown_text;
    /**
     * Stays -1 until updateDisplay runs, so the unchanged-input shortcut in parseValue cannot
     * match before then.
     */
    private int shown_index = -1;

    static public int resultOk = 0;
    static public int resultCancel = 1;

    public void init(Context c, android.app.Activity a, String title, double value) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.value = value;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        view = a.getLayoutInflater().inflate(R.layout.dialog_freq, null);
        builder.setView(view);

        input = view.findViewById(R.id.et_input);
        unit_spinner = view.findViewById(R.id.spinner_freq);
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

    // picks Hz, kHz, MHz, GHz or THz for the value and scales it for display
    public void updateDisplay() {
        int index;
        original_hz = value;
        // Example: 1234567 Hz is at least 1e6 but below 1e9, so it gets index 2 and the text 1.235
        // in MHz.
        if (value >= 1e12) {
            index = 4;
            value = value / 1.0e12;
        } else if (value >= 1e9) {
            index = 3;
            value = value / 1.0e9;
        } else if (value >= 1e6) {
            index = 2;
            value = value / 1.0e6;
        } else if (value >= 1e3) {
            index = 1;
            value = value / 1.0e3;
        } else {
            index = 0;
        }
        unit_spinner.setSelection(index);
        input.setText("" + String.format(Locale.getDefault(), "%.3f", value));
        // Read back from the field rather than taken from the format call, so the comparison in
        // parseValue sees the same trimmed text the field holds.
        shown_text = input.getText().toString().trim();
        shown_index = index;
    }

    public double parseValue() {
        int idx = unit_spinner.getSelectedItemPosition();
        double multiplier_arr[] = {1, 1e3, 1e6, 1e9, 1e12};

        String s = input.getText().toString().trim();
        // Returning the stored hertz avoids rounding loss. For 1234567 Hz, reparsing 1.235 would
        // give 1235000, while untouched input gives back 1234567. Any change to the text or the
        // unit takes the multiplier path.
        if (idx == shown_index && s.equals(shown_text)) {
            return original_hz;
        }
        return NumberParser2.parseDouble(s, 1) * multiplier_arr[idx];
    }

    public void setListener(DialogListener cb) {
        listener = cb;
    }
}
