/*
 * Asks for a line of text in an EditText inside an AlertDialog. setup stores the starting text and
 * inflates the layout. show puts that text in the field and installs the OK and Cancel handlers.
 * OK stores the trimmed field in text and closes only when it is not empty, reporting okCode.
 * Cancel closes and reports cancelCode, and getText returns text.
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

public class StringInputDialog implements View.OnClickListener {
    Context context;
    Activity activity;

    EditText input;
    StringBuilder buffer;
    String title;
    /**
     * Holds the starting text from setup, then the trimmed entry from the last OK press.
     */
    String text;

    AlertDialog.Builder builder;
    View view;

    private DialogListener listener;
    public static int okCode = 0;
    public static int cancelCode = 1;

    public StringInputDialog() {

    }

    /**
     * Setup dialog using title,v
     *
     * @param c Caller Context
     * @param a Caller Activity
     * @param t Title of dialog box
     * @param t_str Value of EditText box
     */
    public void setup(Context c, Activity a, String t, String t_str) {
        context = c;
        activity = a;
        title = t;
        text = t_str;
        buffer=new StringBuilder();

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        this.view = activity.getLayoutInflater().inflate(R.layout.dialog_input_string, null);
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

        // Installed after show() so that the handler can decide whether to close: replacing the
        // listener removes AlertDialog's automatic dismiss.
        Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assigned before the empty check, so after OK on a blank field text is "" even
                // though the dialog stays open.
                text = input.getText().toString().trim();
                if(text.length() == 0) {
                    // Blank or whitespace-only input keeps the dialog open, and no callback is
                    // made.
                    return;
                }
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
        input.setText(text);
    }

    public String getText() {
        return text;
    }

    public void setListener(DialogListener pl) {
        this.listener = pl;
    }


    @Override
    public void onClick(View v) {

    }
}
