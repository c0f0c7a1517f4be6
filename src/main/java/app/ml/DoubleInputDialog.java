/*
 * Shows a modal dialog with a numeric text field prefilled from value, and reports OK or cancel to
 * a DialogListener using okCode or cancelCode. init must run before show, because it creates the
 * builder and finds the edit field. The listener must be set before a button is pressed. On OK,
 * the parsed number is kept in value and read back through getValue.
 */
package app.ml;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norritec.eecalculatorpro.R;

import app.util.NumberParser2;
import dialog2.DialogListener;

public class DoubleInputDialog {
    Activity activity;
    EditText editText;
    Context context;
    View view;
    AlertDialog.Builder builder;
    private DialogListener listener;
    public static int okCode = 0;
    public static int cancelCode = 1;
    double value;
    String title;

    public void init(Context context, Activity activity, String title, double value) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.value = value;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        view = activity.getLayoutInflater().inflate(R.layout.dialog_generic_double, null);
        builder.setView(view);

        editText = view.findViewById(R.id.et_input);
    }

    public void show() {
        fillInput();
        String S_OK = context.getString(R.string.OK);
        String S_CANCEL = context.getString(R.string.CANCEL);

        builder.setPositiveButton(S_OK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ;
            }
        });

        builder.setNegativeButton(S_CANCEL, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        // Back presses and outside touches cannot close the dialog, so it ends only through the
        // two buttons.
        alertDialog.setCancelable(false);
        alertDialog.show();

        //button OK ->close dialog + return value
        Button positiveBtn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = editText.getText().toString().trim();
                value = NumberParser2.parseDouble(s, 1);

                alertDialog.dismiss();
                listener.onResult("", okCode);
            }
        });

        //button CANCEL-> close dialog
        Button negatvieBtn = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negatvieBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                listener.onResult("", cancelCode);
            }
        });
    }

    public void fillInput() {
        // Uses Double's text form, so 2.5 shows as 2.5 and 0.0001 shows as 1.0E-4.
        editText.setText("" + value);
    }

    public double getValue() {
        return value;
    }

    public void setListener(DialogListener new_listener) {
        listener = new_listener;
    }


}
