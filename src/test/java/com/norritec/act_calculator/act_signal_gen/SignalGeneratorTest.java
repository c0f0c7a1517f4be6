/*
 * Tests the signal generator screens, whose samples and spectrum arrive from background work. Each
 * screen test waits with Ui.await until the chart it needs has data, then checks the sample count
 * and where the spectrum peaks. The settings screens are driven through their options menu,
 * dialogs and list long-clicks, and their result intent is handed back to the generator. Two
 * checks need no charts: SignalSpectrum generating twice, and the AM and FM screens adding one
 * chart view to each container.
 */
package com.norritec.act_calculator.act_signal_gen;

import static com.norritec.act_calculator.Ui.await;
import static com.norritec.act_calculator.Ui.enter;
import static com.norritec.act_calculator.Ui.message;
import static com.norritec.act_calculator.Ui.open;
import static com.norritec.act_calculator.Ui.set;
import static com.norritec.act_calculator.Ui.tap;
import static com.norritec.act_calculator.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.act_calculator.act_signal_gen.wave_AM.Activity_gen_am;
import com.norritec.act_calculator.act_signal_gen.wave_FM.Activity_gen_fm;
import com.norritec.act_calculator.act_signal_gen.wave_FM.FMData;
import com.norritec.act_calculator.act_signal_gen.wave_multtone.Activity_gen_multtone_setting;
import com.norritec.act_calculator.act_signal_gen.wave_saw.Activity_gen_saw;
import com.norritec.act_calculator.act_signal_gen.wave_sine.Activity_gen_sine;
import com.norritec.act_calculator.act_signal_gen.wave_sine.Activity_gen_sine_setting;
import com.norritec.act_calculator.act_signal_gen.wave_sq.Activity_gen_sq_setting;
import com.norritec.eecalculatorpro.R;

import app.pelmeza.ui.SignalSpectrum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The generators compute their samples and spectrum in the background and hand them to the
 * charts; the settings screens edit the wave and return it.
 */
@RunWith(RobolectricTestRunner.class)
public class SignalGeneratorTest {

    /**
     * Returns null while the chart has no data, so await can poll it until the background result
     * arrives.
     */
    static List<Entry> plotted(Activity a, int chart) {
        LineChart c = a.findViewById(chart);
        return c.getData() == null ? null : c.getData().dataSets.get(0).entries;
    }

    /** x of the highest point of the spectrum between the two frequencies */
    static float peakX(List<Entry> spectrum, float above, float below) {
        Entry best = null;
        for (Entry e : spectrum) {
            // Both bounds are exclusive, and among equal maxima the first point is kept.
            if (e.getX() > above && e.getX() < below && (best == null || e.getY() > best.getY())) best = e;
        }
        return best.getX();
    }

    @Test
    public void sineWaveIsSampledAndItsStrongestHarmonicPeaksInTheSpectrum() throws Exception {
        Activity_gen_sine a = open(Activity_gen_sine.class);
        await(() -> plotted(a, R.id.linechart2) != null);
        // 256 samples. The 0 to 3000 Hz window holds both harmonics, and the one-bin tolerance of
        // 23.4 Hz allows for the peak landing on the nearest bin.
        assertEquals(256, plotted(a, R.id.linechart1).size());
        // 0.5 at fo = 400 Hz and 0.75 at 3 fo = 1200 Hz, bins of 6000 / 256 Hz
        assertEquals(1200, peakX(plotted(a, R.id.linechart2), 0, 3000), 6000 / 256f);
    }

    @Test
    public void sawtoothPeaksAtItsFundamental() throws Exception {
        Activity_gen_saw a = open(Activity_gen_saw.class);
        await(() -> plotted(a, R.id.linechart2) != null);
        // The window starts at 100 Hz to leave out the 0.5 DC term. One bin is 8000 / 512 = 15.6
        // Hz.
        assertEquals(512, plotted(a, R.id.linechart1).size());
        // y = 0.5 + sum of (-1)^(n+1) / (n pi) at n fo: above DC the fundamental at 400 Hz is highest
        assertEquals(400, peakX(plotted(a, R.id.linechart2), 100, 4000), 8000 / 512f);
    }

    @Test
    public void editedSineSettingsComeBackAndAreRecomputed() throws Exception {
        // The controller is kept so the screen can be paused and resumed after the result arrives.
        // The settings screen is built from the intent the settings button started.
        ActivityController<Activity_gen_sine> c = Robolectric.buildActivity(Activity_gen_sine.class).setup();
        Activity_gen_sine a = c.get();
        tap(a, R.id.btn_setting);
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity_gen_sine_setting s = Robolectric.buildActivity(Activity_gen_sine_setting.class, started).setup().get();
        set(s, R.id.btn_n_sample, "0");
        // A sample count of 0 is refused with a message dialog, and the value is then typed again
        // as 128.
        assertEquals("Number of samples cannot be 0", message());
        set(s, R.id.btn_n_sample, "128");
        // Choosing done sets the result intent, which is then delivered to the generator as
        // RESULT_OK.
        s.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        c.pause().resume();
        assertTrue(text(a, R.id.tv_info).contains("128 Samples"));
        // The wait requires exactly 128 points, because the 256-point chart from before the edit
        // can still be showing when data first appears.
        await(() -> plotted(a, R.id.linechart1) != null && plotted(a, R.id.linechart1).size() == 128);
        assertEquals(128, plotted(a, R.id.linechart1).size());
    }

    @Test
    public void sineHarmonicsRejectDuplicatesAndKeepTheFundamental() {
        Activity_gen_sine_setting s = open(Activity_gen_sine_setting.class);
        ListView list = s.findViewById(R.id.lv_harmonics);
        s.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
        // Harmonic 3 already exists, so the first entry is refused with a toast. The next enter
        // goes to the latest dialog and adds harmonic 5, for three rows in all.
        enter("3", "0.2");
        assertEquals("Duplicate harmonics error !", ShadowToast.getTextOfLatestToast());
        enter("5", "0.2");
        assertEquals(3, list.getAdapter().getCount());
        // Row 0 holds the fundamental; long-clicking it only shows a toast, and the count stays at
        // 3.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(s.getString(R.string.fo_cannot_be_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void squareWaveHarmonicsAreAddedAndRemovedByStep() {
        Activity_gen_sq_setting s = open(Activity_gen_sq_setting.class);
        ListView list = s.findViewById(R.id.lv_harmonics);
        int n = list.getAdapter().getCount();
        tap(s, R.id.btn_inc);
        assertEquals(n + 1, list.getAdapter().getCount());
        // Two decrements after one increment leave one row fewer than at the start; from 5 rows,
        // for example, that is 6 and then 4.
        tap(s, R.id.btn_dec);
        tap(s, R.id.btn_dec);
        assertEquals(n - 1, list.getAdapter().getCount());
    }

    @Test
    public void multiToneKeepsAtLeastOneTone() {
        Activity_gen_multtone_setting s = open(Activity_gen_multtone_setting.class);
        ListView list = s.findViewById(R.id.lv_harmonics);
        s.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
        enter("2000", "0.3");
        // Adding the 2000 Hz tone gives three rows, so the screen starts with two.
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            // Each long-click on row 0 is followed by enter, which presses OK on the dialog that
            // opens and removes a tone. After two removals one tone is left, and the third
            // long-click only shows a toast.
            list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
            enter();
        }
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(s.getString(R.string.at_least_1_frequency), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void generatingAgainReplacesTheSpectrumPoints() {
        SignalSpectrum s = new SignalSpectrum(new FMData());
        s.generate();
        s.generate();
        // Generating twice must leave one point per spectrum value, not the first run's points
        // plus the second run's.
        assertEquals(s.spectrum.size(), s.spectrumPoints.size());
    }

    @Test
    public void amAndFmWavesAreDrawnWithTheirSpectra() throws Exception {
        for (Class<? extends Activity> cls : new Class[]{Activity_gen_am.class, Activity_gen_fm.class}) {
            Activity a = open(cls);
            LinearLayout wave = a.findViewById(R.id.ll_chart);
            LinearLayout spectrum = a.findViewById(R.id.ll_chart_dft);
            // Waits on the spectrum container, which the background work fills; after that, each
            // container must hold exactly one view.
            await(() -> spectrum.getChildCount() > 0);
            assertEquals(1, wave.getChildCount());
            assertEquals(1, spectrum.getChildCount());
        }
    }
}
