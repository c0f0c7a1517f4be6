/*
 * Checks two things on the tolerance screen. Picking the 1 % resistor and 10 % capacitor radio
 * buttons, then pressing back, stores E96 and E12 in the shared AppState singleton. The same back
 * press finishes the screen.
 */
package com.norritec.act_tolerance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import calculators.Ui;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppState;

@RunWith(RobolectricTestRunner.class)
public class ToleranceTest {
    @Test
    public void backKeySavesTheChosenSeries() {
        Activity_tolerance a = Ui.open(Activity_tolerance.class);
        a.findViewById(R.id.rad_res_1pc).performClick();
        a.findViewById(R.id.rad_cap_10pc).performClick();
        // Sends the key through dispatchKeyEvent, so the screen's own back handling runs before
        // the shared state is read.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(AppState.ESeries.e96, AppState.getInstance().getResistorSeries());
        assertEquals(AppState.ESeries.e12, AppState.getInstance().getCapacitorSeries());
        assertTrue(a.isFinishing());
    }
}
