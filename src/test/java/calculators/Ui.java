/*
 * Test steps shared by the screen tests. open starts an activity and drains the main looper, and
 * enter clicks a view and then fills and confirms the dialog it opened. page switches a tab pager,
 * while text and dialogText read what is shown. Every dialog helper acts on the most recently
 * shown dialog, so it must come right after the click that opened that dialog.
 */
package calculators;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norritec.eecalculatorpro.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import adapter.TabPagerAdapter;

/** Test steps shared by the calculator screen tests: open a screen, type into its input dialog, read a view. */
public class Ui {
    public static <T extends Activity> T open(Class<T> c) {
        T a = Robolectric.buildActivity(c).setup().get();
        // Draining the main looper runs work posted during setup before the test reads any view.
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Clicks the view, types the value (and unit position, if not negative) into the dialog it opens and presses OK. */
    public static void enter(Activity a, int buttonId, String value, int unit) {
        enter(a.getWindow().getDecorView(), buttonId, value, unit);
    }

    public static void enter(View root, int buttonId, String value, int unit) {
        root.findViewById(buttonId).performClick();
        ok(value, unit);
    }

    /** The root view of tab page i of a screen whose pager holds a TabPagerAdapter. */
    public static View page(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.pager);
        pager.setCurrentItem(i);
        // Idling lets the pager create the selected page's fragment, so that getView returns a
        // view.
        ShadowLooper.idleMainLooper();
        return ((TabPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void ok(String value, int unit) {
        // The cast assumes the latest dialog is an AlertDialog, since the positive button is
        // looked up through it.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Takes the first EditText found depth-first, so in a dialog with several fields only the
        // first one is filled.
        EditText et = first(d.getWindow().getDecorView(), EditText.class);
        et.setText(value);
        Spinner sp = first(d.getWindow().getDecorView(), Spinner.class);
        // A negative unit leaves the spinner alone, so dialogs that have no spinner (where sp is
        // null) still work.
        if (unit >= 0) sp.setSelection(unit);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    static void collect(View v, StringBuilder sb) {
        // Walks the tree depth-first, adding every TextView's text on its own line, including
        // buttons and edit fields, which are TextViews too.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /**
     * Returns the first view of type c in depth-first pre-order, or null if there is none.
     */
    static <V extends View> V first(View v, Class<V> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V r = first(((ViewGroup) v).getChildAt(i), c);
                if (r != null) return r;
            }
        }
        return null;
    }
}
