/*
 * Language picker dialog that is set up in two calls. show() stores the context, title and current
 * index and inflates the radio-group layout. showDialog() then checks the matching radio button
 * and builds and displays an AlertDialog. Once the dialog is showing, the OK and Cancel buttons
 * get new click handlers. OK copies the checked button's index into selected and reports POSITIVE,
 * and Cancel reports NEGATIVE. A listener has to be set before either button is pressed. Index i
 * and the view radio{i} map to each other for 0 through 24.
 */
package com.norritec.act_preferences;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.norritec.eecalculatorpro.R;

import dialog2.DialogListener;

public class LanguageDialog {
    AlertDialog.Builder builder;
    View dialogView;
    String title;
    /**
     * Starts as the caller's current index and is overwritten with the checked button's index when
     * OK is pressed; the caller reads it afterwards.
     */
    int selected;
    Context context;
    RadioGroup radioGroup;
    /**
     * Result codes passed as the id argument of onDialogResult.
     */
    public static int POSITIVE = 0;
    public static int NEGATIVE = 1;
    Activity activity;
    private DialogListener listener;

    /**
     * Only prepares the builder and the content view; nothing appears on screen until showDialog
     * is called.
     */
    public void show(Context c, Activity act, String title, int selected) {
        this.context = c;
        this.activity = act;
        this.title = title;
        this.selected = selected;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // Inflated with no parent, because the AlertDialog supplies the container through setView.
        dialogView = act.getLayoutInflater().inflate(R.layout.dialog_language, null);
        builder.setView(dialogView);
        radioGroup = (RadioGroup) dialogView.findViewById(R.id.rg_lang);
    }

    /**
     * Requires show() first, since it uses the builder, radioGroup and context set there.
     */
    public void showDialog() {
        checkSelection();

        // This empty handler only makes the builder add the button. The real handler is attached
        // below, after the dialog is shown, and it dismisses the dialog itself.
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // leave handler to customized handler
            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        final AlertDialog alertDialog = builder.create();
        // This also ignores the Back key, so the dialog closes only through its two buttons.
        alertDialog.setCancelable(false);       //block outside touch
        alertDialog.show();

        // getButton returns the buttons only once the dialog is shown. These View listeners
        // replace the builder's handlers, and each one dismisses the dialog before reporting.
        Button b1 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = radioGroup.getCheckedRadioButtonId();
                // With nothing checked, getCheckedRadioButtonId gives -1, which indexForId turns
                // into 0.
                selected = indexForId(id);
                alertDialog.dismiss();
                listener.onDialogResult("", POSITIVE);
            }
        });
        Button b2 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                listener.onDialogResult("", NEGATIVE);
            }
        });
    }

    /**
     * Any index outside 0 to 24, including negative ones, falls to the default and checks radio0;
     * for example, selected = 30 checks the first option.
     */
    public void checkSelection() {
        switch (selected) {
            case 0:
                radioGroup.check(R.id.radio0);
                break;
            case 1:
                radioGroup.check(R.id.radio1);
                break;
            case 2:
                radioGroup.check(R.id.radio2);
                break;
            case 3:
                radioGroup.check(R.id.radio3);
                break;
            case 4:
                radioGroup.check(R.id.radio4);
                break;
            case 5:
                radioGroup.check(R.id.radio5);
                break;
            case 6:
                radioGroup.check(R.id.radio6);
                break;
            case 7:
                radioGroup.check(R.id.radio7);
                break;
            case 8:
                radioGroup.check(R.id.radio8);
                break;
            case 9:
                radioGroup.check(R.id.radio9);
                break;
            case 10:
                radioGroup.check(R.id.radio10);
                break;
            case 11:
                radioGroup.check(R.id.radio11);
                break;
            case 12:
                radioGroup.check(R.id.radio12);
                break;
            case 13:
                radioGroup.check(R.id.radio13);
                break;
            case 14:
                radioGroup.check(R.id.radio14);
                break;
            case 15:
                radioGroup.check(R.id.radio15);
                break;
            case 16:
                radioGroup.check(R.id.radio16);
                break;
            case 17:
                radioGroup.check(R.id.radio17);
                break;
            case 18:
                radioGroup.check(R.id.radio18);
                break;
            case 19:
                radioGroup.check(R.id.radio19);
                break;
            case 20:
                radioGroup.check(R.id.radio20);
                break;
            case 21:
                radioGroup.check(R.id.radio21);
                break;
            case 22:
                radioGroup.check(R.id.radio22);
                break;
            case 23:
                radioGroup.check(R.id.radio23);
                break;
            case 24:
                radioGroup.check(R.id.radio24);
                break;
            default:
                radioGroup.check(R.id.radio0);
                break;
        }
    }

    public void setListener(DialogListener l) {
        listener = l;
    }

    /**
     * Inverse of checkSelection: radio12's id gives 12, and an id matching none of radio0 to
     * radio24 gives 0.
     */
    public int indexForId(int id) {
        int idx = 0;
        if (id == R.id.radio0) {
            idx = 0;
        } else if (id == R.id.radio1) {
            idx = 1;
        } else if (id == R.id.radio2) {
            idx = 2;
        } else if (id == R.id.radio3) {
            idx = 3;
        } else if (id == R.id.radio4) {
            idx = 4;
        } else if (id == R.id.radio5) {
            idx = 5;
        } else if (id == R.id.radio6) {
            idx = 6;
        } else if (id == R.id.radio7) {
            idx = 7;
        } else if (id == R.id.radio8) {
            idx = 8;
        } else if (id == R.id.radio9) {
            idx = 9;
        } else if (id == R.id.radio10) {
            idx = 10;
        } else if (id == R.id.radio11) {
            idx = 11;
        } else if (id == R.id.radio12) {
            idx = 12;
        } else if (id == R.id.radio13) {
            idx = 13;
        } else if (id == R.id.radio14) {
            idx = 14;
        } else if (id == R.id.radio15) {
            idx = 15;
        } else if (id == R.id.radio16) {
            idx = 16;
        } else if (id == R.id.radio17) {
            idx = 17;
        } else if (id == R.id.radio18) {
            idx = 18;
        } else if (id == R.id.radio19) {
            idx = 19;
        } else if (id == R.id.radio20) {
            idx = 20;
        } else if (id == R.id.radio21) {
            idx = 21;
        } else if (id == R.id.radio22) {
            idx = 22;
        } else if (id == R.id.radio23) {
            idx = 23;
        } else if (id == R.id.radio24) {
            idx = 24;
        }
        return idx;
    }
}
