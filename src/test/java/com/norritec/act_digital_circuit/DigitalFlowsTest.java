/*
 * Follows the digital-circuit screens that pass work to a result screen: DFT and IDFT tables to
 * their results and charts, the three Huffman inputs to the code table, and the truth table to its
 * equations. It also checks the Boolean minimizer, the synchronous counter and the adders, which
 * show their result in place. The next helper catches each hand-over: it idles the main looper,
 * reads the intent the source screen started, checks its target class and builds that screen from
 * the same intent. Result screens therefore run on exactly the extras the source put in.
 */
package com.norritec.act_digital_circuit;

import static com.norritec.act_digital_circuit.DigitalScreensTest.answer;
import static com.norritec.act_digital_circuit.DigitalScreensTest.latestMessage;
import static com.norritec.act_digital_circuit.DigitalScreensTest.open;
import static com.norritec.act_digital_circuit.DigitalScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.norritec.act_digital_circuit.act_dft.dft_table.Activity_dft_chart;
import com.norritec.act_digital_circuit.act_dft.dft_table.Activity_dft_result;
import com.norritec.act_digital_circuit.act_dft.dft_table.Activity_dft_table;
import com.norritec.act_digital_circuit.act_dft.idft_table.Activity_idft_chart;
import com.norritec.act_digital_circuit.act_dft.idft_table.Activity_idft_result;
import com.norritec.act_digital_circuit.act_dft.idft_table.Activity_idft_table;
import com.norritec.act_digital_circuit.act_full_adder.Activity_full_adder;
import com.norritec.act_digital_circuit.act_half_adder.Activity_half_adder;
import com.norritec.act_digital_circuit.act_huffman.Activity_huffman_result;
import com.norritec.act_digital_circuit.act_huffman.byFile.Activity_huffman_byFile;
import com.norritec.act_digital_circuit.act_huffman.byString.Activity_huffman_bystring;
import com.norritec.act_digital_circuit.act_huffman.byTable.Activity_huffman_bytable;
import com.norritec.act_digital_circuit.act_min_boolean_fn.Activity_min_boolean_fn;
import com.norritec.act_digital_circuit.act_min_boolean_fn_ex.Activity_truetable;
import com.norritec.act_digital_circuit.act_min_boolean_fn_ex.Activity_truetable_main;
import com.norritec.act_digital_circuit.act_min_boolean_fn_ex.Activity_truetable_result;
import com.norritec.act_digital_circuit.sync_counter.Activity_sync_counter;
import com.norritec.act_group.GroupData;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.FileProviderCache;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;

/**
 * Screens that hand their result to a result screen: the hand-over and what the result shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalFlowsTest {

    /** Runs the next screen this one started, with the intent it was given. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        // Lets posted work run for 50 ms so that a start triggered by a click or by a finished
        // background step has been issued before it is read.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        Intent i = shadowOf(from).getNextStartedActivity();
        // Fails here if the source started a different screen than expected.
        assertEquals(c.getName(), i.getComponent().getClassName());
        // setup() runs create, start and resume, so the returned screen has already filled its
        // views.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @Test
    public void dftOfTheTableShowsSpectrumAndChart() {
        Activity_dft_table t = open(Activity_dft_table.class);
        // Clears the default samples through the menu and its confirmation, so the table holds
        // only what the test adds.
        t.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delall));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        t.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
        answer("1");
        t.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_padding_zero));
        answer("3");
        // One added sample plus three padding zeros give the four-point input.
        assertEquals("Number of Samples = 4", text(t, R.id.tv_pt_cnt));
        ((android.widget.Spinner) t.findViewById(R.id.spinner_wnd)).setSelection(0);
        t.findViewById(R.id.btn_dft).performClick();
        Activity_dft_result r = next(t, Activity_dft_result.class);
        String[] rows = text(r, R.id.tv_result).split("\r\n");
        assertEquals(5, rows.length);
        // Bin 2 sits at 2 × fs / N = 2 × 16 kHz / 4 = 8 kHz.
        assertTrue(rows[3], rows[3].startsWith("0.0000    1.0000") && rows[3].contains("8.000 kHz") && rows[3].endsWith("1.0000"));
        r.onOptionsItemSelected(new RoboMenuItem(R.id.menu_chart));
        Activity_dft_chart c = next(r, Activity_dft_chart.class);
        // The chart screen receives the sampling frequency through the hand-over and shows it as
        // 16 kHz.
        assertEquals("Sampling Frequency, fs=16.000 kHz", text(c, R.id.tv_info));
    }

    @Test
    public void deletingASampleUpdatesTheCount() {
        Activity_dft_table t = open(Activity_dft_table.class);
        ListView lv = t.findViewById(R.id.lv);
        assertEquals("Number of Samples = 6", text(t, R.id.tv_pt_cnt));
        // Long-clicking the first sample asks for deletion; confirming removes it from the
        // adapter, and the count label must follow.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(5, lv.getAdapter().getCount());
        assertEquals("Number of Samples = 5", text(t, R.id.tv_pt_cnt));
    }

    @Test
    public void idftTurnsTheSpectrumBackIntoSamples() {
        Activity_idft_table t = open(Activity_idft_table.class);
        t.findViewById(R.id.btn_idft).performClick();
        Activity_idft_result r = next(t, Activity_idft_result.class);
        String[] rows = text(r, R.id.tv_result).split("\r\n");
        // The six default spectrum points give six sample rows plus one more line.
        assertEquals(7, rows.length);
        assertEquals("0.7530 - 0.7860j  0.7072 + 0.0000j  0.7072", rows[2]);
        r.onOptionsItemSelected(new RoboMenuItem(R.id.menu_chart));
        // The IDFT chart receives the same six samples through its own hand-over.
        assertEquals("Number of Samples = 6", text(next(r, Activity_idft_chart.class), R.id.tv_info));
    }

    @Test
    public void huffmanCodesOfATypedString() {
        Activity_huffman_bystring s = open(Activity_huffman_bystring.class);
        ((EditText) s.findViewById(R.id.et_input)).setText("AAAABBC");
        s.findViewById(R.id.btn_encode).performClick();
        Activity_huffman_result r = next(s, Activity_huffman_result.class);
        String out = text(r, R.id.tv_result);
        // AAAABBC has A four times, B twice and C once, so A gets a 1-bit code and B and C get
        // 2-bit codes.
        assertTrue(out, out.contains("     A    |    4      | 1\n"));
        // Seven 8-bit characters are 56 bits; coded, 4 × 1 + 2 × 2 + 1 × 2 = 10 bits.
        assertTrue(out, out.contains("Uncompressed : 56 bits\nCompressed : 10 bits\n"));
    }

    @Test
    public void huffmanGivesOneBitASymbolToATextOfOneRepeatedSymbol() {
        Activity_huffman_bystring s = open(Activity_huffman_bystring.class);
        ((EditText) s.findViewById(R.id.et_input)).setText("AAAA");
        s.findViewById(R.id.btn_encode).performClick();
        String out = text(next(s, Activity_huffman_result.class), R.id.tv_result);
        // A single symbol would get an empty code from a plain Huffman tree, so the screen gives
        // it one bit: four characters take 4 bits against 32.
        assertTrue(out, out.contains("Uncompressed : 32 bits\nCompressed : 4 bits\n"));
    }

    @Test
    public void huffmanCodesOfAnEditedTable() {
        Activity_huffman_bytable t = open(Activity_huffman_bytable.class);
        ListView lv = t.findViewById(R.id.lv);
        shadowOf(lv).performItemClick(0);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_freq)).setText("20");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        t.findViewById(R.id.btn_cal).performClick();
        String out = text(next(t, Activity_huffman_result.class), R.id.tv_result);
        assertTrue(out, out.contains("     A    |    20     | 1\n"));
    }

    @Test
    public void huffmanCodesOfAPickedTextFile() throws Exception {
        Activity_huffman_byFile a = open(Activity_huffman_byFile.class);
        // The file sits in the cache dir and is handed in as a file URI, in the form a picker
        // result takes.
        File f = new File(a.getCacheDir(), "abc.txt");
        try (FileWriter w = new FileWriter(f)) {
            w.write("ABBCCC");
        }
        new File(a.getFilesDir(), "share").mkdirs();
        // Background tasks run inline on the calling thread, so the file load completes inside
        // onActivityResult, and the looper idle then delivers any posted completion to the UI.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        a.onActivityResult(1000, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        ShadowLooper.idleMainLooper();
        assertEquals("ABBCCC", text(a, R.id.tv_result));
        a.findViewById(R.id.btn_encode).performClick();
        // ABBCCC: C (3 times) gets 1 bit, and A (once) and B (twice) get 2 bits each, so 3 + 2 + 4
        // = 9 bits.
        assertTrue(text(next(a, Activity_huffman_result.class), R.id.tv_result).contains("Compressed : 9 bits\n"));
    }

    @Test
    public void booleanFunctionIsMinimizedAndBadListsAreRefused() {
        Activity_min_boolean_fn a = open(Activity_min_boolean_fn.class);
        ((EditText) a.findViewById(R.id.et_minterm)).setText("4,5,6,7");
        ((EditText) a.findViewById(R.id.et_dontcare)).setText("");
        a.findViewById(R.id.btn_min).performClick();
        // Minterms 4 to 7 over three variables are exactly those with A = 1, so the function is A.
        assertEquals("A", text(a, R.id.tv_result));
        ((EditText) a.findViewById(R.id.et_minterm)).setText("1,2,2");
        a.findViewById(R.id.btn_min).performClick();
        assertEquals("Duplicate numbers", latestMessage());
        // A refused list is reported by message and must also clear the earlier result.
        assertEquals("", text(a, R.id.tv_result));
        ((EditText) a.findViewById(R.id.et_minterm)).setText("2048");
        a.findViewById(R.id.btn_min).performClick();
        // 2048 = 2¹¹ needs eleven variables, one more than the limit of ten.
        assertEquals(a.getString(R.string.the_app_support_maximum_10_variables), latestMessage());
    }

    @Test
    public void mintermsTypedWithSpacesAfterTheCommasAreRead() {
        Activity_min_boolean_fn a = open(Activity_min_boolean_fn.class);
        ((EditText) a.findViewById(R.id.et_minterm)).setText("1, 3, 5, 7");
        ((EditText) a.findViewById(R.id.et_dontcare)).setText("");
        a.findViewById(R.id.btn_min).performClick();
        // Minterms 1, 3, 5 and 7 are those whose lowest variable C is 1; the spaces after the
        // commas must not block parsing.
        assertEquals("C", text(a, R.id.tv_result));
    }

    @Test
    public void booleanFunctionStaysWhenTheSavePickerIsLeft() {
        Activity_min_boolean_fn a = open(Activity_min_boolean_fn.class);
        ((EditText) a.findViewById(R.id.et_minterm)).setText("4,5,6,7");
        ((EditText) a.findViewById(R.id.et_dontcare)).setText("");
        a.findViewById(R.id.btn_min).performClick();
        a.findViewById(R.id.ibtn_save).performClick();
        // Feeds a cancelled result back for the picker the save button started; the shown equation
        // must survive the return.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("A", text(a, R.id.tv_result));
    }

    @Test
    public void truthTableRowsGiveMinimizedEquations() {
        Activity_truetable_main m = open(Activity_truetable_main.class);
        ((EditText) m.findViewById(R.id.et_input_names)).setText("A, B");
        ((EditText) m.findViewById(R.id.et_output_names)).setText("Y,Carry");
        m.findViewById(R.id.btn_create).performClick();
        Activity_truetable t = next(m, Activity_truetable.class);
        ListView lv = t.findViewById(R.id.lv);
        assertEquals(4, lv.getAdapter().getCount());
        for (int row = 1; row < 4; row++) {
            shadowOf(lv).performItemClick(row);
            AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.et_output_value)).setText(row == 3 ? "0,1" : "1,0");
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        t.findViewById(R.id.btn_cal).performClick();
        String out = text(next(t, Activity_truetable_result.class), R.id.tv_result);
        // Those outputs are the XOR and AND of A and B, so the half-adder equations are expected.
        assertTrue(out, out.contains("Y = ( A'B + AB' )\nCarry = ( AB )\n"));
    }

    @Test
    public void counterFlipFlopInputsFromTheStates() {
        Activity_sync_counter a = open(Activity_sync_counter.class);
        ((RadioButton) a.findViewById(R.id.rb_advanced)).setChecked(true);
        ((android.widget.Spinner) a.findViewById(R.id.spinner_mod_array)).setSelection(18);
        ((EditText) a.findViewById(R.id.et_current_state)).setText("0,1,3,2");
        ((EditText) a.findViewById(R.id.et_next_state)).setText("1,3,2,0");
        a.findViewById(R.id.btn_cal).performClick();
        // In that cycle A sets only when B = 1 and clears only when B = 0, while B sets when A = 0
        // and clears when A = 1. That gives Ja = B, Ka = B', Jb = A' and Kb = A.
        assertEquals("Ja = B\nKa = B'\n\nJb = A'\nKb = A\n\n", text(a, R.id.tv_result));
        ((EditText) a.findViewById(R.id.et_next_state)).setText("1,3");
        a.findViewById(R.id.btn_cal).performClick();
        // Two next states against four current ones are refused by message.
        assertEquals(a.getString(R.string.the_number_count_in_current_state_is_not_equal_to_the_number_count_in_the_next_state), latestMessage());
    }

    @Test
    public void adderExportsItsCircuitFile() throws Exception {
        FileProviderCache.clear();
        // The half adder is launched with group data naming its circuit file, which the
        // simulation-file menu item writes into the share path.
        Intent i = new Intent().putExtra("GroupData", new GroupData(7, 0, "", Activity_half_adder.class).withCircuitFile("adder_half/half_adder.circ"));
        Activity_half_adder h = Robolectric.buildActivity(Activity_half_adder.class, i).setup().get();
        h.onOptionsItemSelected(new RoboMenuItem(R.id.menu_simfile));
        assertTrue(new File(((Myapp) h.getApplication()).getSharePath(), "half_adder.circ").length() > 0);
        // The export ends by starting a chooser for sending the file.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(h).getNextStartedActivity().getAction());
    }

    @Test
    public void addersShowSumAndCarry() {
        Activity_half_adder h = open(Activity_half_adder.class);
        h.findViewById(R.id.btn_a).performClick();
        h.findViewById(R.id.btn_b).performClick();
        assertEquals("Sum\n0", text(h, R.id.btn_sum));
        // With A and B both clicked to 1, 1 + 1 = binary 10, so the sum is 0 and the carry is 1.
        assertEquals("Carry\n1", text(h, R.id.btn_carry));
        Activity_full_adder f = open(Activity_full_adder.class);
        f.findViewById(R.id.btn_a).performClick();
        f.findViewById(R.id.btn_b).performClick();
        f.findViewById(R.id.btn_cin).performClick();
        assertEquals("Sum=1", text(f, R.id.btn_sum));
        // With A, B and Cin all 1, 1 + 1 + 1 = binary 11, so the sum is 1 and the carry out is 1.
        assertEquals("Cout=1", text(f, R.id.btn_cout));
    }
}
