/*
 * Shows a non-cancelable dialog with one password field and reports the outcome to a
 * DialogListener. The accepted entry is the current local hour and minute typed as four digits.
 * init must run before show, and setListener before either button is pressed.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.norritec.eecalculatorpro.R;

import dialog2.DialogListener;

import java.util.Calendar;
import java.util.Locale;

public class PasswordDialog {
    Context context;
    Activity activity;
    final String tag = "bowlpin_alert";
    String title;
    AlertDialog.Builder builder;
    View view;
    AlertDialog dialog;
    EditText passwordInput;
    private DialogListener listener;
    public static int successCode = 0, cancelCode = 1;

    public void init(Context context, Activity activity, String title) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        LayoutInflater inflater = activity.getLayoutInflater();
        view = inflater.inflate(R.layout.dialog_password, null);
        builder.setView(view);
        passwordInput = view.findViewById(R.id.et_password);
    }

    public void show() {
        reset();
        // A positive button must be declared here so getButton can return it later; the empty
        // handler is replaced after show so that a wrong entry does not close the dialog.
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

        dialog = builder.create();
        // Blocks the back key and outside touches, so the dialog closes only through the two
        // buttons, each of which reports to the listener.
        dialog.setCancelable(false);
        dialog.show();

        // The buttons exist only after show(), so their click handlers can only be overridden
        // after it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long t = System.currentTimeMillis();
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(t);

                int hh = c.get(Calendar.HOUR_OF_DAY);
                int mm = c.get(Calendar.MINUTE);
                // Builds the expected entry from the time of the click, e.g. 09:05 gives "0905";
                // the input is trimmed before the comparison.
                String s = String.format(Locale.getDefault(), "%02d%02d", hh, mm);
                if (passwordInput.getText().toString().trim().compareTo(s) != 0) {
                    return;     // password is not correct, do nothing, keep dialog
                }
                dialog.dismiss();
                listener.onResult("", successCode);
            }
        });

        // Replaces the builder's cancel handler, so pressing Cancel dismisses the dialog and
        // reports cancelCode instead of cancelling it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onResult("", cancelCode);
            }
        });
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void reset() {

    }
}
