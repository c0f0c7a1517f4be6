/*
 * Drives the component tolerance screen through its calculate handler and checks the lower and
 * upper values it prints. One case uses tolerances kept in sync, the other separate ones.
 */
package com.norritec.ee.tolerance;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import calculators.Ui;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompValueTest {
    @Test
    public void capacitorRangeWithSyncedTolerance() {
        Activity_comp_value a = Ui.open(Activity_comp_value.class);
        a.findViewById(R.id.rad_C).performClick();
        ((EditText) a.findViewById(R.id.et_C)).setText("4.7");
        ((Spinner) a.findViewById(R.id.spinner_upper)).setSelection(3);   // 10 %, lower follows
        // Calls the handler directly with a null view. For 4.7 µF at ±10 %: 4.7 × 0.9 = 4.23 and
        // 4.7 × 1.1 = 5.17, each printed to four decimals.
        a.OnBtnCalculate_Click(null);
        // With sync on, the lower spinner has followed the upper one to position 3.
        assertEquals(3, ((Spinner) a.findViewById(R.id.spinner_lower)).getSelectedItemPosition());
        assertEquals("Lower value = 4.2300 uF\r\nUpper value = 5.1700 uF", Ui.text(a, R.id.tv_result));
    }

    @Test
    public void unsyncedTolerancesStayApart() {
        Activity_comp_value a = Ui.open(Activity_comp_value.class);
        ((CheckBox) a.findViewById(R.id.cb_sync)).setChecked(false);
        ((Spinner) a.findViewById(R.id.spinner_upper)).setSelection(2);   // +5 %
        a.OnBtnCalculate_Click(null);                                      // 10 kΩ, -1 %
        // 10 kΩ with -1 % and +5 % gives 9.9 and 10.5 kΩ. The lower bound keeps its own tolerance
        // once sync is off.
        assertEquals("Lower value = 9.9000 kΩ\r\nUpper value = 10.5000 kΩ", Ui.text(a, R.id.tv_result));
    }
}
