/*
 * A test used as a runner, with no assertions. It reads a class name from the screen system
 * property, builds that activity through setup, drains the main looper, then prints the title and
 * view tree. print walks the tree depth first, adding two spaces of indent per level. It skips an
 * invisible view together with all its children and writes each TextView with text, named by
 * idName. A dialog still showing afterwards is printed the same way under its own header.
 */
package com.norritec.eecalculatorpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric (the host): opens the screen named by -Dscreen (the launcher
 * when none is given) and prints what it shows, its visible texts with their view ids.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {
    @Test
    public void show() throws Exception {
        String name = System.getProperty("screen", "");
        // Class.forName throws for an unknown name, and asSubclass throws ClassCastException when
        // the class is not an Activity.
        Class<?> cls = Class.forName(name.isEmpty() ? Activity_main.class.getName() : name);
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get();
        // Runs work posted during setup, such as a dialog shown from it, before anything is
        // printed.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + cls.getName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + idName(v) + " \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent + "  ");
            }
        }
    }

    static String idName(View v) {
        try {
            // A view with no id prints as its class's simple name.
            return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            // An id that the resources cannot name prints as its number.
            return String.valueOf(v.getId());
        }
    }
}
