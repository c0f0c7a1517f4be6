/*
 * Base class for screen tests that keeps the activity from open in a shared field; click and text
 * act on that field, so open must be called before them. The dialog helpers work on the latest
 * AlertDialog: enter fills its first visible EditText, picks a Spinner position if asked, and
 * presses the positive button. The looper is idled after each action.
 */
package com.norritec.act_calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Opens a screen and answers its dialogs the way a user types into them. */
public abstract class ScreenTestBase {
    /**
     * Set by open and null until then.
     */
    protected Activity activity;

    protected <T extends Activity> T open(Class<T> cls) {
        T a = Robolectric.buildActivity(cls).setup().get();
        ShadowLooper.idleMainLooper();
        activity = a;
        return a;
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Types into the open dialog's field, picks its unit (when unit >= 0) and presses OK. */
    protected void enter(String value, int unit) {
        View root = dialog().getWindow().getDecorView();
        ((EditText) find(root, EditText.class)).setText(value);
        // A negative unit leaves the spinner as it is, for dialogs that have none.
        if (unit >= 0) ((Spinner) find(root, Spinner.class)).setSelection(unit);
        ok();
    }

    protected void ok() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The message of the dialog showing now (the app's message dialogs). */
    protected String shownMessage() {
        // String.valueOf turns a dialog with no message into the text "null" rather than throwing.
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    static View find(View v, Class<?> type) {
        // Depth-first search. isShown is false when the view or any ancestor is hidden, so a
        // hidden field earlier in the tree is skipped. Returns null when no visible view matches.
        if (type.isInstance(v) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
