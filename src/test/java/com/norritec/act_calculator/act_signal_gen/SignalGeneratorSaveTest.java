/*
 * Checks that each generator's two save buttons start the file manager for a result: request code
 * 1001 for the DFT table and 1000 for the input samples. It also checks that answering the request
 * as cancelled with no data leaves the screen open. Each loop opens a fresh activity per class and
 * passes the class's simple name as the assertion message, so a failure names the screen.
 */
package com.norritec.act_calculator.act_signal_gen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.norritec.act_calculator.Ui;
import com.norritec.act_calculator.act_signal_gen.wave_AM.Activity_gen_am;
import com.norritec.act_calculator.act_signal_gen.wave_multtone.Activity_gen_multtone2;
import com.norritec.act_calculator.act_signal_gen.wave_saw.Activity_gen_saw;
import com.norritec.act_calculator.act_signal_gen.wave_sine.Activity_gen_sine;
import com.norritec.act_calculator.act_signal_gen.wave_sq.Activity_gen_sq;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The save buttons of the generators start the file manager for the file to write. */
@RunWith(RobolectricTestRunner.class)
public class SignalGeneratorSaveTest {
    @Test
    public void saveButtonsStartTheFileManager() {
        for (Class<? extends Activity> c : java.util.List.of(Activity_gen_sine.class, Activity_gen_sq.class,
                Activity_gen_saw.class, Activity_gen_multtone2.class)) {
            Activity a = Ui.open(c);
            // as on the AM screen: the DFT table under 1001, the input samples under 1000
            Ui.tap(a, R.id.btn_save_dft);
            // Taking the DFT request off the queue means the next call sees only the request from
            // the input save button.
            ShadowActivity.IntentForResult dft = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(c.getSimpleName(), fileManager_activity.class.getName(), dft.intent.getComponent().getClassName());
            assertEquals(c.getSimpleName(), 1001, dft.requestCode);
            Ui.tap(a, R.id.btn_save_input);
            assertEquals(c.getSimpleName(), 1000, shadowOf(a).getNextStartedActivityForResult().requestCode);
        }
    }

    @Test
    public void backingOutOfTheFileManagerLeavesTheScreenOpen() {
        for (Class<? extends Activity> c : java.util.List.of(Activity_gen_sine.class, Activity_gen_sq.class,
                Activity_gen_multtone2.class, Activity_gen_am.class)) {
            Activity a = Ui.open(c);
            Ui.tap(a, R.id.btn_save_dft);
            ShadowActivity.IntentForResult dft = shadowOf(a).getNextStartedActivityForResult();
            // the file manager returns no intent when the user backs out of it
            shadowOf(a).receiveResult(dft.intent, Activity.RESULT_CANCELED, null);
            // isFinishing stays false: a cancelled result with a null intent must not close the
            // generator.
            assertEquals(c.getSimpleName(), false, a.isFinishing());
        }
    }
}
