/*
 * Drives the RC time screen: with R and C entered on its second page it checks the time constant,
 * then moves the percentage slider and checks the time needed to reach that charge level.
 */
package com.norritec.act_calculator.obvivo.time;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import calculators.Ui;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RcTimeTest {
    @Test
    public void timeConstantAndChargeTime() {
        Activity_rc_time_tab a = Ui.open(Activity_rc_time_tab.class);
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
        // Runs the queued main-thread work so the newly selected page is in place before its
        // fields are looked up.
        ShadowLooper.idleMainLooper();
        ((EditText) a.findViewById(R.id.et_R)).setText("10");             // kΩ
        ((EditText) a.findViewById(R.id.et_C2)).setText("0.1");           // µF
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Time Constant τ = 1.000 ms", Ui.text(a, R.id.tv_result));
        ((SeekBar) a.findViewById(R.id.seekBar_pc)).setProgress(6321);     // 63.21 %
        assertEquals("Time t = 1.00 RC = 1.000 ms", Ui.text(a, R.id.tv_timeconstant));
    }
}
