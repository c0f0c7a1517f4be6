package com.norritec.act_calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test steps for the calculator screens: open a screen, tap a view, type into the dialog that
 * opens and press its OK button, read a shown text.
 */
public class Ui {
    public static <T extends Activity> T open(Class<T> cls) {
        T a = Robolectric.buildActivity(cls).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types text into the first field of the open dialog and presses OK. */
    public static void enter(String text) {
        AlertDialog d = dialog();
        firstEdit(d.getWindow().getDecorView()).setText(text);
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view and enters the text into the dialog it opens. */
    public static void set(Activity a, int id, String text) {
        tap(a, id);
        enter(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    static EditText firstEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEdit(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
