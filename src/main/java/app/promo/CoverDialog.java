/*
 * Shows the activity_cover layout inside an alert dialog, with a title only when a non-empty one
 * is given. init builds the dialog and wires two taps, and show displays it unless the activity is
 * finishing. Tapping the image opens a fixed web page through ShareUtil.openUrl and leaves the
 * dialog open.
 */
package app.promo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.norritec.eecalculatorpro.R;

import app.util.ShareUtil;
import dialog2.DialogListener;

/**
 * The full cover of Activity_cover as a dialog: tapping the image opens the website, tapping the
 * close text dismisses it. The listener hears of the close.
 */
public class CoverDialog {
    AlertDialog dialog;
    Activity activity;
    private DialogListener listener;

    /**
     * c is final because the image click listener below still uses it after init returns.
     */
    public void init(final Context c, Activity a, String title) {
        activity = a;
        View view = a.getLayoutInflater().inflate(R.layout.activity_cover, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        if (title.length() != 0) {
            builder.setTitle(title);
        }
        builder.setView(view);
        dialog = builder.create();
        view.findViewById(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.openUrl(c, "http://pcb-shop.example/E-exhibition?utm_source=calcapp");
            }
        });
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this close text reports to the listener, always with code 0. Backing out of
                // the dialog in another way dismisses it with no callback.
                dialog.dismiss();
                if (listener != null) {
                    listener.onResult("", 0);
                }
            }
        });
    }

    public void show() {
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void setListener(DialogListener l) {
        listener = l;
    }
}
