/*
 * Checks the 555 timer screens. On page 1 one entry updates the astable frequency or the
 * monostable pulse from the other default parts. Page 2 lists component choices for a typed
 * frequency.
 */
package com.norritec.act_calculator.timer555;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import calculators.Ui;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    @Test
    public void astableFrequencyAndComponents() {
        Activity_timer_astable_tab a = Ui.open(Activity_timer_astable_tab.class);
        View f = Ui.page(a, 1);
        Ui.enter(f, R.id.btn_cap, "10", 1);                             // 10 nF, Ra = Rb = 10 kΩ
        // Astable f = 1.44 / ((Ra + 2·Rb)·C) = 1.44 / (30 kΩ × 10 nF) = 4.8 kHz.
        assertEquals("Frequency\r\n4.800 kHz", Ui.text(f, R.id.btn_freq));
        View c = Ui.page(a, 2);
        ((EditText) c.findViewById(R.id.et_freq2)).setText("1");
        c.findViewById(R.id.btn_calculate).performClick();
        // Only a non-empty list is required; the listed sets themselves are not checked.
        assertTrue(((ListView) c.findViewById(R.id.listView1)).getAdapter().getCount() > 0);
    }

    @Test
    public void monostablePulseAndComponents() {
        Activity_timer_monostable_tab a = Ui.open(Activity_timer_monostable_tab.class);
        View p = Ui.page(a, 1);
        Ui.enter(p, R.id.btn_res, "100", 1);                            // 1.1 x 100 kΩ x 100 nF
        // The entry sets R, and the pulse follows the 1.1·R·C rule: 1.1 × 100 kΩ × 100 nF = 11 ms.
        assertEquals("Pulse\r\n11.000 ms", Ui.text(p, R.id.btn_pulse));
        View c = Ui.page(a, 2);
        ((EditText) c.findViewById(R.id.et_freq2)).setText("1");
        c.findViewById(R.id.btn_calculate).performClick();
        assertTrue(((ListView) c.findViewById(R.id.listView1)).getAdapter().getCount() > 0);
    }
}
