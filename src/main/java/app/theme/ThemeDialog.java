/*
 * Shows a modal dialog with three radio buttons for system, light and dark theme, starting from
 * the theme value passed to init. OK converts the checked button to a value through
 * themeFromRadioId, stores it, dismisses the dialog and reports okCode. Cancel reports cancelCode
 * and keeps the starting value. Callers run init, setListener and show in that order and read
 * getThemeValue inside the listener.
 */
package app.theme;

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

public class ThemeDialog {
    public static int okCode = 0;
    public static int cancelCode = 1;
    Context context;
    Activity activity;
    View view;
    int themeValue;
    RadioGroup radioGroup;
    AlertDialog.Builder builder;
    String title;
    private DialogListener listener;

    public void init(Context context, Activity activity, String title, int value) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.themeValue = value;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_dark_theme, null);
        builder.setView(view);


        // rad button init
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_theme);

    }

    public void show() {
        checkCurrentRadio();
        // The empty builder listeners only create the buttons. The handlers attached after show
        // replace them, so the negative button's cancel call does not run.
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        final AlertDialog dialog = builder.create();
        // Back and outside taps are ignored, leaving the two buttons as the only exits.
        dialog.setCancelable(false);
        dialog.show();

        //Overriding the handler immediately after show to ensure OK button will not auto-dismiss the dialog.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = radioGroup.getCheckedRadioButtonId();
                // The value is stored before the callback, so getThemeValue already returns the
                // new choice when the listener runs.
                themeValue = themeFromRadioId(id);

                dialog.dismiss();
                listener.onDialogResult("", okCode);
            }
        });

        Button neg_btn = dialog.getButton(Dialog.BUTTON_NEGATIVE);
        neg_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogResult("", cancelCode);
            }
        });
    }

    public void checkCurrentRadio() {
        // Values map -1 to system, 1 to light and 2 to dark; any other value, such as 0 or 5,
        // preselects system.
        switch (themeValue) {
            case -1:
                radioGroup.check(R.id.rad_system);
                break;
            case 1:
                radioGroup.check(R.id.rad_light_theme);
                break;
            case 2:
                radioGroup.check(R.id.rad_dark_theme);
                break;
            default:
                radioGroup.check(R.id.rad_system);
                break;
        }
    }

    public int getThemeValue() {
        return themeValue;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public int themeFromRadioId(int id) {
        // Starts at -1, so an unmatched id, including -1 when no button is checked, yields the
        // system value; together with checkCurrentRadio, a starting value of 5 comes back as -1
        // after OK.
        int theme_value = -1;
        if (id == R.id.rad_system) {
            theme_value = -1;
        } else if (id == R.id.rad_light_theme) {
            theme_value = 1;
        } else if (id == R.id.rad_dark_theme) {
            theme_value = 2;
        }
        return theme_value;
    }
}
