/*
 * Shows a modal dialog that asks whether to export as plain text or HTML, using the
 * dialog_export_filetype layout. A caller runs init to build the dialog and its view, registers a
 * DialogListener with setListener, then calls show. Each button dismisses the dialog and reports
 * okCode or cancelCode to the listener; only OK updates the choice that getFileType returns.
 */
package exportdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.norritec.eecalculatorpro.R;

import dialog2.DialogListener;

public class ExportFileTypeDialog {
    /**
     * Left uninitialised, so it holds Java's default 0, which keeps it distinct from cancelCode
     * (1) when a listener compares result codes.
     */
    public static int okCode;
    public static int cancelCode = 1;

    Context context;
    Activity activity;
    String title;
    View dialogView;
    private DialogListener listener;
    AlertDialog.Builder builder;
    RadioGroup typeGroup;
    /**
     * Stays 0 until OK is pressed, so getFileType reads txt before the dialog is shown or after a
     * cancel.
     */
    int fileType = 0;  //0: txt 1: html


    /**
     * 0: txt
     * 1: html
     */
    public int getFileType() {
        return fileType;
    }

    /**
     * This method need to call before show()
     */
    public void init(Context context, Activity activity, String title) {
        this.context = context;
        this.activity = activity;
        this.title = title;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        // prepare view based on dialog_export_filetype.xml
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_export_filetype, null);
        builder.setView(dialogView);
        // show reads builder and context, and the OK handler reads typeGroup, so all of these must
        // come from this method first.
        typeGroup = (RadioGroup) dialogView.findViewById(R.id.rg_type);

        return;
    }

    public void show() {
        prepare();

        // The empty listener only makes the dialog create a positive button; its click handling is
        // replaced after show, so the dialog no longer dismisses itself and the handler below does
        // that.
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });


        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });


        final AlertDialog dialog = builder.create();
        // Back presses and outside touches cannot close the dialog, so the two buttons are the
        // only exits and each one reports to the listener.
        dialog.setCancelable(false);
        dialog.show();
        // Buttons exist only once the dialog is shown, so getButton must run after show.
        final Button okButton = dialog.getButton(Dialog.BUTTON_POSITIVE);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any other checked id, including -1 when nothing is checked, leads to txt.
                boolean chk_htm = (R.id.rad_htm == typeGroup.getCheckedRadioButtonId());

                if (chk_htm) { // html
                    fileType = 1;
                } else { //txt
                    fileType = 0;
                }

                dialog.dismiss();
                // The listener comes from setListener and receives an empty string with the code.
                listener.onResult("", okCode);
            }
        });

        final Button cancelButton = dialog.getButton(Dialog.BUTTON_NEGATIVE);
        // Replaces the builder's cancel handler: it dismisses and reports cancelCode, leaving
        // fileType unchanged.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("", cancelCode);
            }
        });
    }


    public void prepare() {
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
