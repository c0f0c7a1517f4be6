/*
 * Shows a modal dialog with a radio group for picking the CSV separator, and writes the choice
 * back into the CsvSeparatorSetting passed to init. init must run before show, and setListener
 * must run before OK is pressed, because the OK handler reports okCode to the listener after
 * updating the setting. getSeparatorSetting returns that same instance.
 */
package app.importdata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.norritec.eecalculatorpro.R;

import dialog2.DialogListener;

public class CsvSeparatorDialog {
    public static int okCode = 0;
    Context context;
    Activity activity;
    View view;
    RadioGroup radioGroup;
    AlertDialog.Builder builder;
    String title;
    CsvSeparatorSetting separatorSetting;
    private DialogListener listener;

    public void init(Context context, Activity activity, String title, CsvSeparatorSetting sep) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.separatorSetting = sep;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_import_csv_setting, null);
        builder.setView(view);

        // rad button init
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_separator);

    }

    public void show() {
        checkCurrentRadio();
        // The builder listener is empty; it only makes the positive button exist, so the button
        // can be fetched and given its own handler after show.
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        final AlertDialog dialog = builder.create();
        // There is no cancel button and back or outside taps are ignored, so OK is the only way
        // out.
        dialog.setCancelable(false);
        dialog.show();

        //Overriding the handler immediately after show to ensure OK button will not auto-dismiss the dialog.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = radioGroup.getCheckedRadioButtonId();
                // Anything other than comma or semicolon, including -1 when no button is checked,
                // maps to index 2, the tab choice.
                if (id == R.id.rad_comma) {
                    separatorSetting.setSeparatorIndex(0);
                } else if (id == R.id.rad_semicolon) {
                    separatorSetting.setSeparatorIndex(1);
                } else {
                    separatorSetting.setSeparatorIndex(2);
                }

                dialog.dismiss();
                listener.onDialogResult("", okCode);
            }
        });

    }

    public void checkCurrentRadio() {
        // The array order mirrors the separator index (0 comma, 1 semicolon, 2 tab), and the
        // stored index must lie in that range.
        int id[] = {R.id.rad_comma, R.id.rad_semicolon, R.id.rad_tab};
        int n = separatorSetting.getSeparatorIndex();
        radioGroup.check(id[n]);
    }


    public CsvSeparatorSetting getSeparatorSetting() {
        return this.separatorSetting;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

}
