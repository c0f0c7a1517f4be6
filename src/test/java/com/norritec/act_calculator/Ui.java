package com.norritec.act_calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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

    /** Types the texts into the fields of the open dialog, in order, and presses OK. */
    public static void enter(String... texts) {
        AlertDialog d = dialog();
        List<EditText> fields = new ArrayList<>();
        edits(d.getWindow().getDecorView(), fields);
        for (int i = 0; i < texts.length; i++) fields.get(i).setText(texts[i]);
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main looper until the background work of the screen has delivered its result. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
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
        List<EditText> fields = new ArrayList<>();
        edits(v, fields);
        return fields.get(0);
    }

    static void edits(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) edits(g.getChildAt(i), out);
        }
    }
}
