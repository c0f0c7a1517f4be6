/*
 * Asks for one integer in an EditText inside an AlertDialog. setup stores the starting value and
 * inflates the layout. show writes the value into the field and installs the OK and Cancel
 * handlers. OK parses the field back into value before reporting okCode to the listener. Cancel
 * reports cancelCode and leaves value as it was given.
 */
package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norritec.eecalculatorpro.R;

import app.util.NumberParser2;

import java.util.Locale;

public class IntInputDialog {

    Context context;
    Activity activity;

    EditText input;
    String title;
    int value;

    AlertDialog.Builder builder;
    View view;

    private DialogListener listener;
    public static int okCode = 0;
    public static int cancelCode = 1;

    public IntInputDialog() {

    }

    /**
     * Setup dialog using title,v
     *
     * @param c Caller Context
     * @param a Caller Activity
     * @param t Title of dialog box
     * @param t_val Value of EditText box
     */
    public void setup(Context c, Activity a, String t, int t_val) {
        context = c;
        activity = a;
        title = t;
        value = t_val;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        this.view = activity.getLayoutInflater().inflate(R.layout.dialog_int, null);
        builder.setView(view);
        input = (EditText) view.findViewById(R.id.et_input);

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

        // Listeners are attached after show() because getButton needs the created buttons.
        // Replacing them also removes AlertDialog's automatic dismiss, so both handlers dismiss
        // explicitly. listener must be set by then.
        Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses before the listener runs, so value already holds the entered number when
                // okCode arrives.
                parseValue();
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

        // Uses the device locale, and overwrites whatever the field held.
        txt=String.format(Locale.getDefault(),"%d",value);
        input.setText(txt);
    }


    public int parseValue()
    {
        // Trims whitespace first. The second argument goes to NumberParser2.parseInt, and its
        // handling of bad input decides value. This can be called again to re-read the field.
        value= NumberParser2.parseInt(input.getText().toString().trim(), 1);
        return value;
    }

    public void setListener(DialogListener pl) {
        this.listener = pl;
    }

}
