/*
 * Shows a title and a message with an OK button and optional Cancel and Neutral buttons, each
 * reporting its own code to an optional listener. setup stores the text and labels and inflates
 * the view. show adds only the buttons whose labels are not empty, then creates and shows the
 * dialog unless the activity is finishing. Each button dismisses the dialog and calls onResult
 * with okCode, cancelCode or neutralCode.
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

//simple message dialog box with up to three buttons

public class MessageDialog  {
    Context context;
    Activity activity;

    String title,message;
    AlertDialog.Builder builder;
    AlertDialog dialog;
    TextView messageView;

    View view;
    private DialogListener listener;

    public static int okCode = 0;
    public static int cancelCode = 1;
    public static int neutralCode = 2;
    /**
     * An empty label leaves that button out. The cancel and neutral labels must not be null, since
     * show calls length() on them.
     */
    String okLabel,cancelLabel,neutralLabel;
    
    public MessageDialog() {

    }

    public void setup(Context c, Activity a, String t, String m, 
                      String _okLabel,String _cancelLabel,String _neutralLabel)
    {
        context = c;
        activity = a;
        title = t;
        message = m;

        okLabel=_okLabel;
        cancelLabel=_cancelLabel;
        neutralLabel=_neutralLabel;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_msg_monospace_small, null);
        messageView = (TextView) view.findViewById(R.id.tv_msg);
        builder.setView(view);
    }

    public void show() {
        refreshDisplay();
        builder.setPositiveButton(okLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        // Skipped for "", so passing "" for both cancel and neutral gives a dialog with one
        // button.
        if (cancelLabel.length()!=0)
        {
            builder.setNegativeButton(cancelLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
        }

        if (neutralLabel.length()!=0)
        {
            builder.setNeutralButton(neutralLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
        }



        /*
        button labels are shown as given, not capitalized (API>=14)
         */
        if(!activity.isFinishing())
        {
            // Nothing is created or shown for a finishing activity, so in that case no result is
            // ever reported.
            dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();

            // Listeners go on after show() because getButton needs the created buttons. They
            // replace the built-in dismiss, so each one dismisses the dialog itself. listener is
            // checked for null, so setListener is optional here.
            Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult("", okCode);
                    }
                }
            });
            b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult("", cancelCode);
                    }
                }
            });
            b = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult("", neutralCode);
                    }
                }
            });

            // setAllCaps exists only from API 14 onward, hence the version check.
            if( Build.VERSION.SDK_INT>= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setAllCaps(false);
            }
        }
    }

    public void refreshDisplay()
    {
        // Shows the message stored by setup. show calls this before it builds the dialog.
        messageView.setText(message);
    }

    public void setListener(DialogListener l){
        this.listener=l;
    }
    
}
