/*
 * Checks the models beneath several calculators without any screen. It covers two-component
 * resistor and capacitor networks solved from either side, a delta-star round trip of complex
 * impedances, combined probability when one system is switched off, and how an ADC full scale is
 * split into labelled ranges.
 */
package calculators;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.apache.commons.math3.complex.Complex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adc.range.AdcRange;
import app.rlc.CapacitorCalc;
import app.rlc.ResistorCalc;
import daltator.data.DaltaTorData;
import ui.complex.ImpedanceNetwork;

/** Rules the calculators rest on: solving two-component networks, reliability, ADC ranges. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    @Test
    public void twoComponentNetworksSolveEitherSide() {
        // With true, two 100 Ω resistors give 50, as in parallel.
        ResistorCalc r = new ResistorCalc(100, 100, true);
        assertEquals(50, r.total, 1e-9);
        r.total = 40;
        r.calc(0);                                           // 1/(1/40 - 1/100)
        assertEquals(200.0 / 3, r.first, 1e-9);
        CapacitorCalc c = new CapacitorCalc(10, 15, false);  // capacitors in series add reciprocally
        assertEquals(6, c.total, 1e-9);
        c.calc(7);                                           // no such index: nothing changes
        assertEquals(10, c.first, 1e-9);
    }

    @Test
    public void complexDeltaStarRoundTrip() {
        Complex z = new Complex(3, 3);
        ImpedanceNetwork n = new ImpedanceNetwork(z, z, z);
        n.convertDeltaToStar();
        // Three equal delta impedances of 3+3j become three star impedances of Z/3 = 1+1j, read
        // here at index 3.
        assertEquals(new Complex(1, 1), n.getImpedance(3));
        n.convertStarToDelta();
        assertEquals(3, n.getImpedance(0).getImaginary(), 1e-9);
        // An index past the stored impedances returns zero rather than throwing.
        assertEquals(Complex.ZERO, n.getImpedance(6));
    }

    @Test
    public void unavailableSystemIsSkipped() {
        DaltaTorData d = new DaltaTorData(new double[]{0.9, 0.8, 0.5}, true);
        d.setThirdSystemEnabled(false);
        // With the third system off only 0.9 and 0.8 count. With the flag true they combine as the
        // product 0.9·0.8 = 0.72; after setParallel(false) the result is 1 - 0.1·0.2 = 0.98.
        assertEquals(0.72, d.getCombinedProbability(), 1e-9);
        d.setParallel(false);
        assertEquals(0.98, d.getCombinedProbability(), 1e-9);
    }

    @Test
    public void adcRangesSplitTheFullScale() {
        AdcRange a = new AdcRange();                          // 12 bits, 4 keys
        // A 12-bit full scale of 4096 is cut into steps of 1024 whose borders are offset by half a
        // step (512). That gives short first and last ranges and three full ones between them.
        assertArrayEquals(new String[]{"[0,512)", "[512,1536)", "[1536,2560)", "[2560,3584)", "[3584,4096)"},
                a.getRangeLabels());
    }
}
