/*
 * Builds an alert dialog with a title, the launcher icon and three buttons, and shows it on
 * request. init must run before show, because show uses the builder that init creates. The order
 * and share buttons report through the listener, while close only dismisses.
 */
package app.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norritec.eecalculatorpro.R;

import dialog2.DialogListener;

/**
 * The sponsor's banner dialog. The listener gets orderOption or shareOption for the button
 * pressed; closing it reports nothing.
 */
public class SplashDialog {
    public static final int orderOption = 1;
    public static final int shareOption = 2;
    AlertDialog.Builder builder;
    Activity activity;
    private DialogListener listener;

    public void init(Context c, Activity a, String title) {
        activity = a;
        builder = new AlertDialog.Builder(c);
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setPositiveButton(c.getString(R.string.order), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                report(orderOption);
            }
        });
        builder.setNeutralButton(c.getString(R.string.share), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                report(shareOption);
            }
        });
        // With a null listener, the close button just dismisses the dialog and no callback is
        // made.
        builder.setNegativeButton(c.getString(R.string.close), null);
    }

    void report(int option) {
        if (listener != null) {
            // The text argument is always empty, so only the option code tells which button was
            // pressed.
            listener.onResult("", option);
        }
    }

    public void show() {
        // Nothing is shown once the activity is finishing, so a late call does not try to open a
        // window on a closing activity.
        if (!activity.isFinishing()) {
            builder.show();
        }
    }

    public void setListener(DialogListener l) {
        listener = l;
    }
}
