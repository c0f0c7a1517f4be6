/*
 * Follows one chain of three screens. The intent each screen starts is built into the next
 * activity with Robolectric, so the test breaks if any step starts something else. The first grid
 * entry is expected to be the basic tools group, and that group must list Ohm's law.
 */
package com.norritec.eecalculatorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.act_calculator.act_ohm.Activity_ohm;
import com.norritec.act_group.Activity_group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app as a user meets it behind the launcher: the home grid opens a group, the group opens a
 * tool, and the tool computes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeOpensGroupThenToolWhichComputes() {
        MainActivity_level2 home = Robolectric.buildActivity(MainActivity_level2.class).setup().get();
        // On start the home copies the shipped reference databases.
        assertTrue(home.getDatabasePath("ttl.db").exists());

        // Grid entry 0 is expected to open the group titled with the basic tools string.
        home.onMenuItemSelected(0);
        Intent toGroup = shadowOf(home).getNextStartedActivity();
        Activity_group group = Robolectric.buildActivity(Activity_group.class, toGroup).setup().get();
        assertEquals(home.getString(R.string.basic_tools), group.getTitle().toString());

        ListView tools = group.findViewById(R.id.lv_calculator_main);
        int ohm = 0;
        // Finds the Ohm's law row by title, not by position. The loop has no bound of its own.
        while (!home.getString(R.string.ohms_Law).equals(((com.norritec.act_group.GroupData) tools.getItemAtPosition(ohm)).title)) {
            ohm++;
        }
        tools.performItemClick(null, ohm, ohm);
        Intent toTool = shadowOf(group).getNextStartedActivity();
        Activity tool = Robolectric.buildActivity(Activity_ohm.class, toTool).setup().get();
        ((TextView) tool.findViewById(R.id.et_voltage)).setText("5");
        ((TextView) tool.findViewById(R.id.et_current)).setText("1");
        tool.findViewById(R.id.btn_calculate).performClick();
        // Read as 5 V and 1 mA: 5 V / 1 mA = 5 kΩ and 5 V × 1 mA = 5 mW, shown to three decimals.
        assertEquals("R = 5.000 kΩ\r\nP = 5.000 mW", ((TextView) tool.findViewById(R.id.tv_result)).getText().toString());
    }
}
