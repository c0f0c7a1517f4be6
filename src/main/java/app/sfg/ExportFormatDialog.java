/*
 * Shows a single-choice dialog of export formats and reports the user's pick. init builds the list
 * and stores each tap in format. show adds OK and Cancel buttons that pass RESULT_OK or
 * RESULT_CANCEL to the listener, and the caller then reads getFormat. init must run before show,
 * and setListener before either button is pressed.
 */
package app.sfg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norritec.eecalculatorpro.R;

import dialog2.DialogListener;

/**
 * Picks the file type a signal flow graph is exported to. The codes follow the order of the
 * file extensions Activity_sfg_input uses: .txt, .json, .yaml, .png.
 */
public class ExportFormatDialog {
    public static final int FORMAT_TXT = 0;
    public static final int FORMAT_JSON = 1;
    public static final int FORMAT_YAML = 2;
    public static final int FORMAT_OTHER = 3;
    public static final int RESULT_OK = 0;
    public static final int RESULT_CANCEL = 1;

    /**
     * Positions match the FORMAT_ codes, so a tapped index is stored as the code directly;
     * FORMAT_OTHER (3) is the PNG entry.
     */
    static final String[] names = {"TXT (SPICE)", "JSON", "YAML", "PNG"};
    Context context;
    AlertDialog.Builder builder;
    /**
     * Also the item checked when init builds the list, so calling init again checks the last pick.
     */
    int format = FORMAT_TXT;
    private DialogListener listener;

    public void init(Context c, Activity a, String title) {
        context = c;
        builder = new AlertDialog.Builder(c);
        builder.setTitle(title);
        builder.setSingleChoiceItems(names, format, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A tap only records the choice; nothing is reported until OK or Cancel.
                format = which;
            }
        });
    }

    public void show() {
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is always empty; the choice is read back through getFormat.
                listener.onResult("", RESULT_OK);
            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onResult("", RESULT_CANCEL);
            }
        });
        builder.create().show();
    }

    public int getFormat() {
        return format;
    }

    public void setListener(DialogListener l) {
        listener = l;
    }
}
