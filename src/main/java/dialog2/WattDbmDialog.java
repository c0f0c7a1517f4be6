package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.decibel.DecibelConverter;
import app.util.NumberParser2;
import com.norritec.eecalculatorpro.R;

import java.util.Locale;

/**
 * Edits a power level in an AlertDialog, entered in watts or in dBm as chosen by a spinner. The
 * value passed to setup is in watts, and show displays it in the unit picked by isWatt. OK runs
 * readValue, which converts the entry back to watts through DecibelConverter before the listener
 * is told. The caller then reads the result with getValue.
 */
public class WattDbmDialog {
    public static int RESULT_OK = 0;
    public static int RESULT_CANCEL = 1;
    Context context;
    Activity activity;
    EditText valueInput;
    Spinner unitSpinner;
    AlertDialog.Builder dialogBuilder;
    View dialogView;

    double value;
    /**
     * Sets only the unit shown at first. The user can switch the spinner, and isWattSelected
     * reports the current choice.
     */
    boolean isWatt;
    String title;
    int unitIndex = 0;      // 0=watt, 1=dBm

    private DialogListener listener;

    public void setup(Context c, Activity a, String s, double v, boolean isWatt) {
        context = c;
        activity = a;
        title = s;
        value = v;
        this.isWatt = isWatt;

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogView = a.getLayoutInflater().inflate(R.layout.dialog_w_dbm, null);
        dialogBuilder.setView(dialogView);
        valueInput = dialogView.findViewById(R.id.et_input);
        unitSpinner = dialogView.findViewById(R.id.spinner_w_dbm);
    }


    public void show() {
        updateViews();
        // The empty handler only makes the builder create the OK button; the working listener is
        // attached after show.
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);    // pressing back and tapping outside the dialog will not cancel it.
        dialog.show();


        // The buttons exist only once the dialog is shown. A View listener replaces the default
        // dismiss, so these handlers close the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                readValue();
                dialog.dismiss();
                listener.onResult("", RESULT_OK);
            }

        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("", RESULT_CANCEL);
            }

        });
    }

    public void updateViews() {
        if (isWatt) {
            String s = "" + String.format(Locale.getDefault(), "%.3f", value);
            valueInput.setText(s);
            unitSpinner.setSelection(0);
        } else {
            // value now holds dBm, so getValue returns dBm until readValue stores watts again.
            value = DecibelConverter.wattsToDbm(value);
            String s = "" + String.format(Locale.getDefault(), "%.3f", value);
            valueInput.setText(s);
            unitSpinner.setSelection(1);
        }
    }

    public boolean isWattSelected() {
        return unitSpinner.getSelectedItemPosition() == 0;
    }


    public void readValue() {
        // Position 0 reads the entry as watts; any other position reads dBm and converts it, so
        // value is in watts after either branch. 3.0 is passed to NumberParser2 as its default.
        if (unitSpinner.getSelectedItemPosition() == 0) {
            value = NumberParser2.parseDouble(valueInput.getText().toString(), 3.0);
        } else {
            double dbm = NumberParser2.parseDouble(valueInput.getText().toString(), 3.0);
            value = DecibelConverter.dbmToWatts(dbm);
        }

    }

    /**
     * Returns watts after readValue, but dBm if only updateViews has run with isWatt false.
     */
    public double getValue() {
        return value;
    }


    public void setListener(DialogListener l) {
        listener = l;
    }

}
