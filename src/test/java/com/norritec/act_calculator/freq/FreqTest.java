/*
 * Checks the frequency–period and frequency–wavelength screens against worked values, reading each
 * result button's text as a title and a value joined by \r\n.
 */
package com.norritec.act_calculator.freq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import calculators.Ui;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreqTest {
    @Test
    public void frequencyGivesPeriod() {
        Activity_freq_time a = Ui.open(Activity_freq_time.class);
        Ui.enter(a, R.id.btn_freq, "2", 1);                       // 2 kHz
        // 1 / 2 kHz = 500 us. In frequency mode the period button only shows output and stays
        // disabled.
        assertEquals("Period\r\n500.000 us", Ui.text(a, R.id.btn_period));
        assertFalse(a.findViewById(R.id.btn_period).isEnabled());
    }

    @Test
    public void periodGivesFrequencyInTimeMode() {
        Activity_freq_time a = Ui.open(Activity_freq_time.class);
        a.findViewById(R.id.rad_time2freq).performClick();
        Ui.enter(a, R.id.btn_period, "4", 1);                     // 4 ms
        // After rad_time2freq is selected the period is the input: 1 / 4 ms = 250 Hz.
        assertEquals("Frequency\r\n250.000 Hz", Ui.text(a, R.id.btn_freq));
    }

    @Test
    public void frequencyGivesWavelengthAndHalfWave() {
        Activity_freq_wavelength a = Ui.open(Activity_freq_wavelength.class);
        // 3e8 m/s divided by 100 MHz is 3 m. After λ/2 is selected and the same 100 MHz is entered
        // again, the label shows 1.5 m.
        Ui.enter(a, R.id.btn_freq, "100", 2);                     // 100 MHz
        assertEquals("Wavelength λ\r\n3.000 m", Ui.text(a, R.id.btn_wavelength2));
        a.findViewById(R.id.rad_half_lamda).performClick();
        Ui.enter(a, R.id.btn_freq, "100", 2);
        assertEquals("Wavelength λ/2\r\n1.500 m", Ui.text(a, R.id.btn_wavelength2));
    }
}
