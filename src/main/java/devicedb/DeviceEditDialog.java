/*
 * Shows a modal dialog for editing a SearchCriteria through four text fields: vendor id, vendor
 * name, device id and device name. setup must run before show, because it creates the builder,
 * inflates the layout and finds the fields that show and fillFields use. setListener must also be
 * called before a button is pressed. OK writes the fields back into the entry passed to setup and
 * reports resultOk. Cancel reports resultCancel and leaves the entry as it was.
 */
package devicedb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.norritec.eecalculatorpro.R;

import dialog2.DialogListener;

public class DeviceEditDialog {
    Context context;
    Activity activity;
    AlertDialog.Builder builder;
    View dialogView;
    String title;
    EditText venIdEdit,venNameEdit,devIdEdit,devNameEdit;
    /**
     * Codes passed to the listener's onResult: 0 after OK, 1 after Cancel.
     */
    public static int resultCancel =1;
    public static int resultOk =0;
    SearchCriteria entry;
    private DialogListener listener;

    public void setup(Context _context, Activity _act, String _title, SearchCriteria _entry)
    {
        context = _context;
        activity = _act;
        title =_title;
        entry =_entry;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(_title);

        dialogView =_act.getLayoutInflater().inflate(R.layout.dialog_ven_dev,null);
        builder.setView(dialogView);
        venIdEdit = (EditText) dialogView.findViewById(R.id.et_ven_id);
        venNameEdit = (EditText)dialogView.findViewById(R.id.et_ven_name);
        devIdEdit = (EditText)dialogView.findViewById(R.id.et_dev_id);
        devNameEdit = (EditText)dialogView.findViewById(R.id.et_dev_name);

    }

    public void show() {
        fillFields();

        // These empty handlers only make the builder add the two buttons. The behaviour the
        // buttons actually have is attached after show, below.
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        final AlertDialog alertDialog = builder.create();
        // The back key and touches outside the dialog do not close it, so closing goes through the
        // two buttons, which report to the listener.
        alertDialog.setCancelable(false);
        alertDialog.show();

        // getButton returns null until the dialog is shown, so these listeners can only be set
        // after show().
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        //fill entry with data in UI
                        entry.vendorId = venIdEdit.getText().toString().trim();
                        // Only vendorName is taken as typed; the two ids and the device name are
                        // trimmed.
                        entry.vendorName = venNameEdit.getText().toString();
                        entry.deviceId = devIdEdit.getText().toString().trim();
                        entry.deviceName = devNameEdit.getText().toString().trim();
                        alertDialog.dismiss();
                        // The message is empty, so the caller reads the edited values from the
                        // entry it passed to setup, or from getEntry.
                        listener.onResult("", resultOk);
                    }
                }
        );

        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        alertDialog.dismiss();
                        listener.onResult("",resultCancel);
                    }
                }
        );

    }

    public void fillFields()
    {
        // Ids are shown upper-cased ("1a2b" appears as "1A2B"), but the entry keeps its own text
        // until OK. entry.vendorId and entry.deviceId must be non-null.
        venIdEdit.setText(entry.vendorId.toUpperCase());
        venNameEdit.setText(entry.vendorName);
        devIdEdit.setText(entry.deviceId.toUpperCase());
        devNameEdit.setText(entry.deviceName);
    }

    /**
     * Returns the same object given to setup, which OK has changed in place.
     */
    public SearchCriteria getEntry()
    {
        return entry;
    }

    public void setListener(DialogListener _listen )
    {
        listener =_listen;
    }

}
