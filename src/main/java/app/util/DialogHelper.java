/*
 * Shows the app's standard dialogs: a plain message, a one-button dialog, the lite-version limit
 * notice and a rating prompt. The limit and rating dialogs both route their upgrade choice to the
 * about screen. The limit dialog starts Activity_about directly, while the rating dialog goes
 * through AppNavigator.openAboutScreen.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.norritec.act_about.Activity_about;
import com.norritec.eecalculatorpro.R;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;
import navigation.AppNavigator;

public class DialogHelper {

    public static void showMessageDialog(Context c, String title, String msg) {
        final AlertDialog.Builder b = new AlertDialog.Builder(c)
                .setTitle(title)
                .setIcon(R.drawable.ic_launcher)
                .setMessage(msg)
                .setPositiveButton(c.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
        // The dialog is not cancelable, so Back and outside taps do nothing; only the OK button,
        // which cancels it, closes it.
        b.setCancelable(false).show();
    }

    public static void showSimpleDialog(Context c, String title) {
        Button b = new Button(c);
        b.setText("OK");
        final Dialog dialog = new Dialog(c);
        dialog.setTitle(title);
        // The button is the whole content view, and tapping it dismisses the dialog.
        dialog.setContentView(b);
        dialog.show();
        // Attaching the listener after show is enough as long as this runs on the UI thread, where
        // clicks are dispatched only after this method returns.
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public static void showLiteLimitDialog(Context c) {
        // The first line fills the format placeholder in lite_component_value_limit with 10 and is
        // followed by a blank line. The other four strings follow, each on its own CRLF-ended
        // line.
        String msg = String.format(c.getString(R.string.lite_component_value_limit), 10) + "\r\n\r\n";
        String g_msg2 = c.getString(R.string.lite_component_value_limit2) + "\r\n";
        String g_msg3 = c.getString(R.string.lite_component_value_limit3) + "\r\n";
        String g_msg4 = c.getString(R.string.lite_component_value_limit4) + "\r\n";
        String g_msg5 = c.getString(R.string.lite_component_value_limit5) + "\r\n";
        msg = msg + g_msg2 + g_msg3 + g_msg4 + g_msg5;

        AlertDialog.Builder b = new AlertDialog.Builder(c)
                .setTitle(c.getString(R.string.app_name))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(msg)
                .setPositiveButton(c.getString(R.string.GOPRO), new DialogInterface.OnClickListener() {
                    // There is no explicit dismiss here, because AlertDialog dismisses itself
                    // after a button's listener runs; only the activity start is needed.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent i = new Intent(c, Activity_about.class);
                        c.startActivity(i);
                    }
                })
                .setNegativeButton(c.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
        b.setCancelable(false).show();
    }

    public static  void showRateDialog(Context ctx, Activity activity, String msg) {
        IconMessageDialog dlg = new IconMessageDialog();
        dlg.init(ctx, activity,
                ctx.getString(R.string.MESSAGE),
                msg,
                ctx.getString(R.string.OK),
                ctx.getString(R.string.GOPRO),
                R.drawable.ic_launcher
        );
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String result, int id) {
                // Any result id other than IconMessageDialog.resultOk opens the about screen.
                if (id != IconMessageDialog.resultOk) {
                    AppNavigator.openAboutScreen(ctx);
                }
            }
        });
    }

}
