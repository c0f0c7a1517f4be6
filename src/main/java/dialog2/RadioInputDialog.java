/*
 * Shows a modal dialog offering two radio options whose labels the caller supplies, and reports OK
 * or Cancel through a DialogListener. After okCode arrives, the caller asks getChoice which option
 * is checked. The choice codes 100 and 101 stay apart from the result codes 0 and 1, so the two
 * kinds of value cannot be confused.
 */
package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norritec.eecalculatorpro.R;

public class RadioInputDialog {
    Context context;
    Activity activity;
    String title;
    AlertDialog.Builder builder;
    View view;

    RadioGroup optionGroup;
    RadioButton option1;
    RadioButton option2;

    private DialogListener listener;

    public static int okCode = 0;
    public static int cancelCode = okCode + 1;
    /**
     * Values returned by getChoice, not by onResult.
     */
    public static int choiceFirst = 100;
    public static int choiceSecond = 101;

    public void init(Context context, Activity activity, String title, String strOption1, String strOption2) {
        this.context = context;
        this.activity = activity;
        this.title = title;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_radio2, null);
        builder.setView(view);

        optionGroup = (RadioGroup) view.findViewById(R.id.rg);
        option1 = (RadioButton) view.findViewById(R.id.rad1);
        option2 = (RadioButton) view.findViewById(R.id.rad2);
        option1.setText(strOption1);
        option2.setText(strOption2);
    }

    public void show() {
        final AlertDialog d;
        updateView();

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
        d = builder.create();
        // With back-press and outside-tap cancelling turned off, the two button handlers set below
        // are the only way out of the dialog.
        d.setCancelable(false);
        d.show();
        // These handlers, set after show(), replace the builder's defaults. OK dismisses and
        // passes okCode, and the getChoice result here goes unused.
        d.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // overide default behavior
                getChoice();
                d.dismiss();
                listener.onResult("", okCode);
            }
        });
        d.getButton(Dialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                listener.onResult("", cancelCode);
            }
        });
    }


    /**
     * Nothing is refreshed here; the code never sets which radio button starts checked.
     */
    public void updateView() {

    }

    public int getChoice() {
        // Only rad1 yields choiceFirst. Both rad2 and having no checked button (id -1) yield
        // choiceSecond.
        int selectID = optionGroup.getCheckedRadioButtonId();
        if (selectID == R.id.rad1) return choiceFirst;
        return choiceSecond;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
