/*
 * Three Robolectric tests, one per screen. The sine test sends a new sample rate through the
 * settings screen and back as an activity result. It then waits for the spectrum chart and saves
 * twice, with request codes 1000 and 1001, reading back the two CSV files. The equivalent-circuit
 * test follows each row into Activity_html, using start, click and loaded shared from
 * ReferenceListTest. The chart test passes three records in the "array" extra and reads the
 * plotted entries.
 */
package com.norritec.act_resource;

import static com.norritec.act_calculator.Ui.await;
import static com.norritec.act_calculator.Ui.message;
import static com.norritec.act_calculator.Ui.set;
import static com.norritec.act_calculator.Ui.tap;
import static com.norritec.act_resource.ReferenceListTest.click;
import static com.norritec.act_resource.ReferenceListTest.loaded;
import static com.norritec.act_resource.ReferenceListTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.act_calculator.act_signal_gen.wave_sine.Activity_gen_sine;
import com.norritec.act_calculator.act_signal_gen.wave_sine.Activity_gen_sine_setting;
import com.norritec.act_resource.act_equivalent_cir.Activity_equivlent_cir;
import com.norritec.eecalculatorpro.R;
import com.norritec.group_ml.act_chart_nn.Activity_nn_chart;
import com.norritec.group_ml.act_neural_network.neural_network.NNStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sine generator's two CSV files hold its numbers, the equivalent-circuit rows open their page,
 * and the neural-network chart plots the training records it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class CsvEquivalentCircuitNnChartTest {

    /** Saves through the screen as it does when the file manager returns the file's name. */
    static List<String> save(Activity_gen_sine a, int request) throws Exception {
        // A real temporary file is needed because the screen writes to whatever path comes back in
        // the "FILENAME" extra.
        File f = File.createTempFile("wave", ".csv");
        a.onActivityResult(request, Activity.RESULT_OK, new Intent().putExtra("FILENAME", f.getPath()));
        // The progress bar turning GONE marks the end of the write. Reading the file earlier could
        // see it unfinished.
        await(() -> a.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
        // The message must be the DONE string, so a failed save stops the test here rather than at
        // the file contents.
        assertEquals(a.getString(R.string.DONE), message());
        return Files.readAllLines(f.toPath());
    }

    @Test
    public void sineGeneratorSavesItsSamplesAndSpectrum() throws Exception {
        ActivityController<Activity_gen_sine> c = Robolectric.buildActivity(Activity_gen_sine.class).setup();
        Activity_gen_sine a = c.get();
        tap(a, R.id.btn_setting);
        // The settings screen is built from the very Intent the generator started, so it opens
        // with the generator's current values.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity_gen_sine_setting s = Robolectric.buildActivity(Activity_gen_sine_setting.class, started).setup().get();
        set(s, R.id.btn_fs, "6400");
        // Choosing the done menu item sets the result that receiveResult then hands back to the
        // generator.
        s.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        // The result must be delivered before the pause and resume below, which return the
        // generator to the foreground as leaving the settings screen would.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        c.pause().resume();
        LineChart spectrum = a.findViewById(R.id.linechart2);
        // bins of 6400 / 256 = 25 Hz: bin 16 is 400 Hz
        await(() -> spectrum.getData() != null && spectrum.getData().dataSets.get(0).entries.get(16).getX() == 400f);

        // y = 0.5 sin(2 pi 400 t) + 0.75 sin(2 pi 1200 t): sample 4 (t = 1/1600 s) is 0.5 - 0.75
        List<String> samples = save(a, 1000);
        // The 1 + 4 offset skips one line before the samples. At t = 1/1600 s the 400 Hz term is a
        // quarter period in, where sine is 1. The 1200 Hz term is three quarters in, where sine is
        // -1. That gives 0.5 - 0.75 = -0.25.
        assertEquals(-0.25, Double.parseDouble(samples.get(1 + 4)), 1e-9);
        List<String> table = save(a, 1001);
        // The table has three lines before its data, and column 0 holds the same sample. The
        // looser 1e-4 tolerance allows for the rounding of a formatted table.
        assertEquals(-0.25, Double.parseDouble(table.get(3 + 4).split(",")[0]), 1e-4);
        String[] bin = table.get(3 + 16).split(",");
        // Column 3 of row 16 is its frequency, 16 × 25 Hz = 400 Hz, matching the chart.
        assertEquals(400, Double.parseDouble(bin[3]), 1e-4);
        assertEquals(32, Double.parseDouble(bin[4]), 1e-4);
    }

    @Test
    public void equivalentCircuitRowsOpenTheirPage() throws Exception {
        Activity_equivlent_cir a = start(Activity_equivlent_cir.class);
        String[] titles = {"Resistor", "Capacitor", "Inductor"};
        for (int row = 0; row < 3; row++) {
            // Each row's Intent is used to start the page itself, so the title and the loaded URL
            // come from the started screen, not from the extras.
            Activity_html page = start(Activity_html.class, click(a, R.id.lv, row));
            assertEquals(titles[row], page.getTitle().toString());
            // All three rows load the same asset; only the title tells them apart.
            assertEquals("file:///android_asset/res_eq.htm", loaded(page, R.id.webView1));
        }
        String html = new String(a.getAssets().open("res_eq.htm").readAllBytes(), StandardCharsets.UTF_8);
        // Each title also serves as the assertion message, so a failure names the heading missing
        // from the page.
        for (String t : titles) assertTrue(t, html.contains("<h3>" + t + "</h3>"));
    }

    @Test
    public void nnChartPlotsErrorAgainstEpoch() {
        // putParcelableArrayListExtra accepts only an ArrayList, so the fixed-size Arrays.asList
        // list is copied into one.
        ArrayList<NNStatus> records = new ArrayList<>(Arrays.asList(new NNStatus(1, 0.5), new NNStatus(2, 0.25), new NNStatus(3, 0.125)));
        Activity_nn_chart a = start(Activity_nn_chart.class, new Intent().putParcelableArrayListExtra("array", records));
        // The chart is filled during setup from the "array" extra, so its data is ready without
        // waiting.
        List<Entry> points = ((LineChart) a.findViewById(R.id.linechart)).getData().dataSets.get(0).entries;
        assertEquals(3, points.size());
        // The first constructor argument becomes x and the second y. A delta of 0 is fine here
        // because 3 and 0.125 are exact in float.
        assertEquals(3f, points.get(2).getX(), 0);
        assertEquals(0.125f, points.get(2).getY(), 0);
    }
}
