/*
 * Opens each heat transfer screen, picks the quantity to solve with the radio group, types one
 * value and reads the solved field. Each test changes a single input and relies on the screen's
 * starting values for every other factor. The expected strings carry three decimals.
 */
package com.norritec.group_heat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.norritec.eecalculatorpro.R;
import com.norritec.group_heat.act_heat_basic.Activity_heat_basic;
import com.norritec.group_heat.act_heat_conduction.Activity_heat_conduction;
import com.norritec.group_heat.act_heat_convection.Activity_heat_convection;
import com.norritec.group_heat.act_heat_radiation.Activity_heat_radiation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each heat screen solves the checked quantity from the others as a field is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class HeatToolsTest {

    /**
     * The radio button is checked before typing, so the recompute that setText sets off already
     * targets the chosen quantity. The result is read straight back, with no looper idling in
     * between.
     */
    static String solve(Class<? extends Activity> cls, int solveFor, int input, String value, int output) {
        Activity a = Robolectric.buildActivity(cls).setup().get();
        ((RadioGroup) a.findViewById(R.id.rg)).check(solveFor);
        ((EditText) a.findViewById(input)).setText(value);
        return ((EditText) a.findViewById(output)).getText().toString();
    }

    @Test
    public void basicHeatIsMassTimesSpecificHeatTimesTemperatureRise() {
        // 2 kg x 4186 J/(kg K) x 10 K
        assertEquals("83720.000", solve(Activity_heat_basic.class, R.id.rad_heat_transfer, R.id.et_mass, "2", R.id.et_heat_transfer));
    }

    /**
     * 41860 / (4186 x 10) = 1, so with mass checked the mass field shows 1.000 once the heat is
     * typed.
     */
    @Test
    public void basicSolvesMassBackFromHeat() {
        // 41860 J / (4186 J/(kg K) x 10 K)
        assertEquals("1.000", solve(Activity_heat_basic.class, R.id.rad_mass, R.id.et_heat_transfer, "41860", R.id.et_mass));
    }

    @Test
    public void conductionDividesByThickness() {
        // 0.8 x 1 x 10 x 1 / 0.2
        assertEquals("40.000", solve(Activity_heat_conduction.class, R.id.rad_heat_tranfser, R.id.et_thickness, "0.2", R.id.et_heat_transfer));
    }

    @Test
    public void convectionScalesWithTime() {
        // 10 x 1 x 20 x 60
        assertEquals("12000.000", solve(Activity_heat_convection.class, R.id.rad_heat_tranfser, R.id.et_time, "60", R.id.et_heat_transfer));
    }

    /**
     * Worked: 50^4 - 25^4 = 5,859,375, and times 60 and 0.3 that gives 105,468,750. Times 5.67e-8
     * this comes to about 5.980.
     */
    @Test
    public void radiationFollowsStefanBoltzmann() {
        // 1 x 5.67e-8 x 0.3 x 60 x (50^4 - 25^4)
        assertEquals("5.980", solve(Activity_heat_radiation.class, R.id.rad_heat_tranfser, R.id.emissivity, "1", R.id.et_heat_transfer));
    }
}
