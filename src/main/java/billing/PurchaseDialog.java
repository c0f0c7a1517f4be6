/*
 * Builds a three-button dialog in init and shows it in show, so init must run first. Buy and
 * preview both store the choice in buyMode and then call the listener with the same empty result,
 * so the listener tells them apart only by reading buyMode. Cancel closes the dialog without
 * calling it.
 */
package billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norritec.eecalculatorpro.R;
import com.norritec.inapp.IAPData;

import dialog2.DialogListener;

/**
 * Asks whether to preview or to buy a product. buyMode tells the listener which was chosen; the
 * product's price is shown beside the question when known.
 */
public class PurchaseDialog {
    public boolean buyMode;
    AlertDialog.Builder builder;
    Activity activity;
    private DialogListener listener;

    public void init(Context c, Activity a, String title, String message, IAPData product) {
        activity = a;
        builder = new AlertDialog.Builder(c);
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_launcher);
        // An empty price leaves the message as it is; otherwise the price is appended in
        // parentheses after it.
        builder.setMessage(product.price.length() == 0 ? message : message + " (" + product.price + ")");
        builder.setPositiveButton(c.getString(R.string.buy), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                report(true);
            }
        });
        builder.setNeutralButton(c.getString(R.string.label_preview), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                report(false);
            }
        });
        // Cancel has no handler, so buyMode keeps its earlier value and the listener is not
        // called.
        builder.setNegativeButton(c.getString(R.string.CANCEL), null);
    }

    void report(boolean buy) {
        // Set before the listener runs, so the listener can read the choice inside onDialogResult.
        buyMode = buy;
        if (listener != null) {
            listener.onDialogResult("", 0);
        }
    }

    public void show() {
        // Skips showing while the activity is finishing, so no dialog is attached to a closing
        // screen.
        if (!activity.isFinishing()) {
            builder.show();
        }
    }

    public void setListener(DialogListener l) {
        listener = l;
    }
}
