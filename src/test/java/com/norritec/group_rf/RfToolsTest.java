/*
 * Checks three radio-frequency screens under Robolectric by typing into their fields or picking a
 * spinner item. The test then reads the result text, which each screen updates as its input
 * changes.
 */
package com.norritec.group_rf;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;
import com.norritec.group_rf.act_dipole_ant.Activity_dipole_ant;
import com.norritec.group_rf.act_link_budget.Activity_link_budget;
import com.norritec.group_rf.act_yagi.Activity_yagi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RfToolsTest {

    @Test
    public void dipoleLengthFollowsFrequencyAndRejectsEmptyInput() {
        Activity_dipole_ant a = Robolectric.buildActivity(Activity_dipole_ant.class).setup().get();
        EditText input = a.findViewById(R.id.et_input);
        TextView result = a.findViewById(R.id.tv_result);
        input.setText("146");
        // The result is read right after setText, so the screen must recompute as the text
        // changes.
        String at146 = result.getText().toString();
        input.setText("");
        // Empty input shows --- instead of a length.
        assertTrue(result.getText().toString().contains("---"));
        input.setText("73");
        // Halving the frequency must change the result, and the result at 146 is given in cm.
        assertTrue(!at146.equals(result.getText().toString()) && at146.contains("cm"));
    }

    @Test
    public void dipoleShowsNoLengthWhileTheFrequencyIsOnlyAPoint() {
        Activity_dipole_ant a = Robolectric.buildActivity(Activity_dipole_ant.class).setup().get();
        ((EditText) a.findViewById(R.id.et_input)).setText(".");
        assertTrue(((TextView) a.findViewById(R.id.tv_result)).getText().toString().contains("---"));
    }

    @Test
    public void linkBudgetAddsGainsAndSubtractsLosses() {
        Activity_link_budget a = Robolectric.buildActivity(Activity_link_budget.class).setup().get();
        TextView result = a.findViewById(R.id.tv_result);
        // The screen's starting values give -76.00.
        assertTrue(result.getText().toString().endsWith("-76.00"));
        ((EditText) a.findViewById(R.id.et4)).setText("100");
        // Typing 100 into et4 raises the result by 14, to -62.00.
        assertTrue(result.getText().toString().endsWith("-62.00"));
    }

    @Test
    public void yagiListsOneDirectorMorePerElement() {
        Activity_yagi a = Robolectric.buildActivity(Activity_yagi.class).setup().get();
        ((Spinner) a.findViewById(R.id.spinner_element)).setSelection(2);
        // Spinner selection is delivered through the main looper, so the looper must idle before
        // the result is read.
        ShadowLooper.idleMainLooper();
        String r = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        // Selection 2 must list director3 and no director4.
        assertTrue(r.contains("director3") && !r.contains("director4"));
    }
}
