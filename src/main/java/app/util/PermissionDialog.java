/*
 * Shows a non-cancelable dialog with the message from str_id. One button opens the system details
 * page for the activity's package, and the other only closes the dialog.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.norritec.eecalculatorpro.R;

public class PermissionDialog {
    public static void showPermissionDialog(final Context c, final Activity activity, int str_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage(c.getString(str_id));

        builder.setPositiveButton(c.getString(R.string.SETTING), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                /* Open setting page if users want to change permission. */
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                // NEW_TASK lets the settings screen open in its own task. The package URI built
                // from activity.getPackageName selects which app's details page appears.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
        builder.setNegativeButton(c.getResources().getString(R.string.NOT_NOW), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        // Back and outside taps are ignored, so the user must pick one of the two buttons.
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }
}
