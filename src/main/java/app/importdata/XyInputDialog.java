/*
 * Shows a modal dialog with two fields for editing an x, y pair, filled in from the values given
 * to init. OK parses both fields into xValue and yValue, dismisses the dialog and reports okCode.
 * Cancel reports cancelCode and leaves the values unchanged. Callers run init, setListener and
 * show in that order, and read the result through getXValue and getYValue inside the listener.
 */
package app.importdata;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norritec.eecalculatorpro.R;

import app.util.NumberParser2;
import dialog2.DialogListener;

public class XyInputDialog {
    public static int okCode = 0;
    public static int cancelCode = 1;
    Context context;
    Activity activity;
    View view;
    double xValue, yValue;
    EditText xInput, yInput;
    AlertDialog.Builder builder;
    String title;
    private DialogListener listener;

    public void init(Context context, Activity activity, String title, double x, double y) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.xValue = x;
        this.yValue = y;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_input_xy, null);
        builder.setView(view);


        // input fields init
        xInput = view.findViewById(R.id.et_input_x);
        yInput = view.findViewById(R.id.et_input_y);

    }

    public void show() {
        fillFields();
        // Both builder listeners only make the buttons exist. The handlers set after show replace
        // them, so the negative button's cancel call never runs.
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        final AlertDialog dialog = builder.create();
        // Back and outside taps are ignored, so the listener always hears from one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.show();

        //Overriding the handler immediately after show to ensure OK button will not auto-dismiss the dialog.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The values are stored before dismiss and before the callback, so getXValue and
                // getYValue already return the new numbers when the listener runs; 1.0 is passed
                // as NumberParser2's second argument for each field.
                xValue = NumberParser2.parseDouble(xInput.getText().toString().trim(), 1.0);
                yValue = NumberParser2.parseDouble(yInput.getText().toString().trim(), 1.0);
                dialog.dismiss();
                listener.onDialogResult("", okCode);
            }
        });

        Button neg_btn = dialog.getButton(Dialog.BUTTON_NEGATIVE);
        neg_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogResult("", cancelCode);
            }
        });
    }

    public void fillFields() {
        // Uses Java's double-to-string form, so 2 appears as "2.0" and 0.00001 as "1.0E-5".
        xInput.setText(xValue + "");
        yInput.setText(yValue + "");
    }


    public double getXValue() {
        return xValue;
    }

    public double getYValue() {
        return yValue;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
