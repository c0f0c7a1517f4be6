/*
 * Starts MainActivity_level2 as the host would and follows the screens it opens. The paths are the
 * preference button, the resource list's USB ID row with a vendor search, and a group screen that
 * is left and must then be garbage-collected. fromGrid picks a home grid entry by its title string
 * and returns the intent that entry starts. Each test then builds that intent into the next
 * activity with Robolectric. The home is built first in every test, so whatever it does on start
 * has already run before the later screens are used.
 */
package com.norritec.eecalculatorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.norritec.act_calculator.Ui;
import com.norritec.act_group.Activity_group;
import com.norritec.act_preferences.Activity_preferences;
import com.norritec.act_resource.Activity_resource;
import com.norritec.act_resource.ResourceItem;
import com.norritec.act_resource.usb_id.Activity_usb_db;

import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The home as its host runs it: its own buttons, the store's answer that lets it copy the USB/PCI
 * databases, and the trial chain's handlers stopping with their screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeHostTest {

    @Test
    public void preferencesButtonOpensPreferences() {
        MainActivity_level2 home = Ui.open(MainActivity_level2.class);
        Ui.tap(home, R.id.ibtn_preference);
        assertEquals(Activity_preferences.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void usbIdFindsVendorRowsAfterHomeStarts() {
        MainActivity_level2 home = Ui.open(MainActivity_level2.class);
        Activity resource = Robolectric.buildActivity(Activity_resource.class, fromGrid(home, R.string.RESOURCE)).setup().get();
        ListView list = resource.findViewById(R.id.listView1);
        int usb = 0;
        // The loop has no bound of its own and relies on a USB ID row being present.
        while (!home.getString(R.string.usb_id).equals(((ResourceItem) list.getItemAtPosition(usb)).title)) {
            usb++;
        }
        list.performItemClick(null, usb, usb);
        Activity usbId = Robolectric.buildActivity(Activity_usb_db.class, shadowOf(resource).getNextStartedActivity()).setup().get();
        // Opens the search dialog from the menu, types vendor ID 0403 and confirms. The screen
        // then reports three matching rows.
        shadowOf(usbId).clickMenuItem(R.id.menu_search);
        AlertDialog search = Ui.dialog();
        ((EditText) search.findViewById(R.id.et_ven_id)).setText("0403");
        search.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Results : 3", Ui.text(usbId, R.id.tv_result));
    }

    @Test
    public void leftGroupScreenIsCollectedWithoutCrash() {
        MainActivity_level2 home = Ui.open(MainActivity_level2.class);
        ActivityController<Activity_group> group = Robolectric.buildActivity(Activity_group.class, fromGrid(home, R.string.signals_and_systems)).setup();
        // Keeps only a weak reference, so the test itself does not keep the screen reachable.
        WeakReference<Activity_group> left = new WeakReference<>(group.get());
        group.get().onBackPressed();
        // Runs the rest of the lifecycle and drops the controller, which is the last strong
        // reference the test holds.
        group.pause().stop().destroy();
        group = null;
        // Idles the main looper for 50 ms, so pending posted work runs before collection is
        // attempted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Requests collection up to 20 times and stops once the reference is cleared. Anything
        // still holding the screen keeps it reachable and fails the null check.
        for (int i = 0; i < 20 && left.get() != null; i++) {
            System.gc();
        }
        assertNull(left.get());
        // Idles a further 600 ms after collection, so delayed callbacks run on the main looper
        // within the test, where an exception would fail it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps the home grid's entry of that title and gives the screen it starts. */
    private static Intent fromGrid(MainActivity_level2 home, int title) {
        int i = 0;
        // Grid indices are matched by title. The index found is passed to onMenuItemSelected, as a
        // tap on that entry would pass it.
        while (!home.getString(title).equals(home.menuItems.get(i).title)) {
            i++;
        }
        home.onMenuItemSelected(i);
        return shadowOf(home).getNextStartedActivity();
    }
}
