/*
 * Shows a title and a message with a single OK button in an AlertDialog. setup stores the text and
 * inflates the view. show writes the message, creates and shows the dialog, and gives OK a handler
 * that dismisses it and reports okCode when a listener is present.
 */
package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

//simple message dialog box with one OK button

public class MonospaceMessageDialog  {
    Context context;
    Activity activity;

    String title,message;
    AlertDialog.Builder builder;
    AlertDialog dialog;
    TextView messageView;

    View view;
    /**
     * Read only in the OK handler, which checks it for null first.
     */
    private DialogListener listener;

    public static int okCode = 0;

    
    public MonospaceMessageDialog() {

    }

    public void setup(Context c, Activity a, String t, String m)
    {
        context = c;
        activity = a;
        title = t;
        message = m;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_msg_monspace, null);
        messageView = (TextView) view.findViewById(R.id.tv_msg);
        builder.setView(view);
    }

    public void show() {
        refreshDisplay();
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });



        /*
        button labels are shown as given, not capitalized (API>=14)
         */
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();

        // Attached after show() because getButton needs the created buttons. The handler replaces
        // the built-in dismiss, so it dismisses the dialog explicitly.
        Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(listener!=null)
                {
                    listener.onResult("",okCode);
                }
            }
        });

        // setAllCaps is only available from API 14, hence the check.
        if( Build.VERSION.SDK_INT>= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setAllCaps(false);
        }

    }

    public void refreshDisplay()
    {
        // Shows the message stored by setup.
        messageView.setText(message);
    }

}
