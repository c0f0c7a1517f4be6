/*
 * Checks that the language chooser and the preferences screen store the user's choice. Each test
 * picks an item through the screen, confirms with the done menu item, then reads the stored value
 * back through a new PreferenceData.
 */
package com.norritec.act_lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.norritec.act_preferences.Activity_preferences;
import com.norritec.act_preferences.PreferenceData;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The language chooser and the settings screen store what the user picks where the app reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void chosenLanguageIsStoredForTheNextStart() {
        Activity_lang a = Robolectric.buildActivity(Activity_lang.class).setup().get();
        ListView list = a.findViewById(R.id.lv);
        // Picks the second entry in the list, and the stored locale index is that list position.
        shadowOf(list).performItemClick(1);
        // Done stores the choice and closes the screen.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertEquals(1, new PreferenceData(a).getLocaleIdx());
        assertTrue(a.isFinishing());
    }

    @Test
    public void vectorCheckboxTogglesTheStoredSetting() {
        Activity_preferences a = Robolectric.buildActivity(Activity_preferences.class).setup().get();
        View checkBox = new View(a);
        // The handler picks the setting from the clicked view's tag, and tag 2 is expected to be
        // the vector option; the flip is stored once done is chosen.
        checkBox.setTag("2");
        a.OnCheckBox_Click(checkBox);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertTrue(new PreferenceData(a).isUseVector());
    }
}
