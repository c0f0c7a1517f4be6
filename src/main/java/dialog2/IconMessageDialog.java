/*
 * Shows a modal message dialog with an optional title icon, the message in a custom TextView, and
 * up to three buttons whose labels come from fields. show adds the negative and neutral buttons
 * only when their text is non-empty. It creates the dialog only while the activity is not
 * finishing. Each button reports to the listener with resultOk, resultCancel or resultNeutral. The
 * listener is optional here, since each handler checks it for null.
 */
package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

public class IconMessageDialog {

    Context context;
    Activity activity;
    String title;
    String message = "";
    String positive_text = "";
    /**
     * Empty text means the matching button is not added to the builder. initWithIconId leaves
     * negative_text empty, so that variant shows only the positive button.
     */
    String negative_text = "";
    String neutral_text = "";

    AlertDialog.Builder builder;
    View view;
    private DialogListener listener;

    static public int resultOk = 0;
    static public int resultCancel = 1;
    static public int resultNeutral = 2;
    TextView tvMsg;

    public void init(Context c, android.app.Activity a, String title, String msg, String positive, String negative, int icon) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.message = msg;
        this.positive_text = positive;
        this.negative_text = negative;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // Zero means no icon is set.
        if (icon != 0) {
            builder.setIcon(icon);
        }

        view = a.getLayoutInflater().inflate(R.layout.dialog_icon_generic, null);

        tvMsg = view.findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        builder.setView(view);
    }

    public void initWithIconId(Context c, android.app.Activity a, String title, String msg, String positive, int icon) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.message = msg;
        this.positive_text = positive;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        if (icon != 0) {
            builder.setIcon(icon);
        }

        view = a.getLayoutInflater().inflate(R.layout.dialog_icon_generic, null);

        tvMsg = view.findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        builder.setView(view);
    }

    public void show() {
        // Runs before any button is added; its body is empty in this class.
        prepare();
        builder.setPositiveButton(positive_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        if (negative_text.length() != 0) {
            builder.setNegativeButton(negative_text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
        }
        if (neutral_text.length() != 0) {
            builder.setNeutralButton(neutral_text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });

        }

        // When the activity is finishing, no dialog is created or shown and the listener is never
        // called.
        if (activity.isFinishing() == false) {
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
            // These View listeners replace AlertDialog's own handlers, so the dialog closes only
            // through the explicit dismiss calls and the builder's DialogInterface listeners do
            // not run.
            dialog.getButton(dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult("", resultOk);
                    }
                }
            });

            dialog.getButton(dialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult("", resultCancel);
                    }
                }
            });

            dialog.getButton(dialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult("", resultNeutral);
                    }
                }
            });

            // setAllCaps exists from API level 14, hence the check. It keeps the button labels in
            // the case given rather than the theme's capitals.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                dialog.getButton(dialog.BUTTON_POSITIVE).setAllCaps(false);
                dialog.getButton(dialog.BUTTON_NEGATIVE).setAllCaps(false);
                dialog.getButton(dialog.BUTTON_NEUTRAL).setAllCaps(false);
            }
        }
    }

    public void setListener(DialogListener cb) {
        listener = cb;
    }

    public void prepare() {

    }
}
