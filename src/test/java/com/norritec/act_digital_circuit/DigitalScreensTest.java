/*
 * Drives each digital-circuit screen through Robolectric as a user would. It builds the activity,
 * clicks buttons, sets spinners and answers the input dialogs those clicks open, then reads the
 * text the screen shows. The static helpers share the dialog flow: a click opens an AlertDialog,
 * answer or keys fills and confirms the newest one, and latestMessage reads the newest alert's
 * message after a value is refused. Each helper acts on whichever dialog was shown last, so the
 * click that opens a dialog must come before the helper that answers it.
 */
package com.norritec.act_digital_circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norritec.act_digital_circuit.act_7segment.Activity_7segment;
import com.norritec.act_digital_circuit.act_7segment_adv.Activity_7segment_adv;
import com.norritec.act_digital_circuit.act_adc.Activity_adc;
import com.norritec.act_digital_circuit.act_channel_cap.Activity_channel_cap_tab;
import com.norritec.act_digital_circuit.act_crc.Activity_crc;
import com.norritec.act_digital_circuit.act_die_per_wafer.Activity_die_per_wafer;
import com.norritec.act_digital_circuit.act_hamming.Activity_hamming;
import com.norritec.act_digital_circuit.act_logic_gate.Activity_logic_gate;
import com.norritec.act_digital_circuit.act_number.Activity_number;
import com.norritec.act_digital_circuit.act_r_2r.Activity_r_2r;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Each digital screen computes through its own model from what is typed or tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalScreensTest {

    /**
     * setup runs create, start and resume, so the screen is laid out and its listeners are wired
     * before the test touches it.
     */
    static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /**
     * Reads a view's current text; the assertions compare the formatted strings the screen
     * displays.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into the newest dialog's input field and presses OK. */
    static void answer(String value) {
        // getLatestDialog returns the dialog shown last, so this call must follow the click that
        // opened it.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(value);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main thread, so the screen reflects the answer before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    static String latestMessage() {
        // String.valueOf turns a missing message into the text null, so the comparison fails
        // rather than throwing.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void sevenSegmentShowsTheCodesOfTheChosenDigitAndPoint() {
        Activity_7segment a = open(Activity_7segment.class);
        ((Spinner) a.findViewById(R.id.spinner_num)).setSelection(2);
        // Digit 2 gives 0x5B for common cathode and its bitwise complement, 0xA4, for common
        // anode.
        assertTrue(text(a, R.id.tv_result).contains("0x5B\n"));
        assertTrue(text(a, R.id.tv_result).contains("0xA4\n"));
        // Adding the point sets the top bit: 0x5B | 0x80 = 0xDB, and the complement becomes 0x24.
        a.findViewById(R.id.btn_dp).performClick();
        assertTrue(text(a, R.id.tv_result).contains("0xDB\n"));
        assertTrue(text(a, R.id.tv_result).contains("0x24\n"));
    }

    @Test
    public void tappedSegmentsGiveTheirPattern() {
        Activity_7segment_adv a = open(Activity_7segment_adv.class);
        a.findViewById(R.id.iv_seg_a).performClick();
        a.findViewById(R.id.iv_seg_dp).performClick();
        // Here too the anode code is the cathode code inverted: 0x9D ^ 0xFF = 0x62.
        assertEquals("Hex value (common cathode) = 0x9D\nHex value (common anode) = 0x62\n", text(a, R.id.tv_result));
    }

    @Test
    public void adcConvertsADigitalValueAndRefusesOneOutOfRange() {
        Activity_adc a = open(Activity_adc.class);
        a.findViewById(R.id.btn_digital).performClick();
        answer("128");
        // The result is also passed as the failure message, so a mismatch shows the whole text.
        // 128 × 5/256 = 2.500 V and 129 × 5/256 ≈ 2.520 V, which fits 8 bits and a 5 V reference.
        assertTrue(text(a, R.id.tv_result), text(a, R.id.tv_result).contains("128 covers the analog range 2.500 V ~ 2.520 V"));
        assertEquals("Analog voltage\n2.500 V", text(a, R.id.btn_analog));

        a.findViewById(R.id.btn_digital).performClick();
        // 256 exceeds 2^8 − 1, so the value is refused and the button keeps the earlier 128.
        answer("256");
        assertEquals("The digital value must be in the range (0 ~ 255)", latestMessage());
        assertEquals("Digital value\n128", text(a, R.id.btn_digital));

        a.findViewById(R.id.btn_resolution).performClick();
        // A resolution of zero bits is refused with its own message.
        answer("0");
        assertEquals(a.getString(R.string.no_of_bits_of_ADC_must_be_larger_than_0), latestMessage());
    }

    @Test
    public void channelCapacityFollowsTheTypedValues() {
        FragmentActivity a = open(Activity_channel_cap_tab.class);
        // Flushes pending fragment transactions so both tab fragments and their views exist; index
        // 1 is the noisy-channel tab.
        a.getSupportFragmentManager().executePendingTransactions();
        android.view.View noisy = a.getSupportFragmentManager().getFragments().get(1).getView();
        noisy.findViewById(R.id.btn_snr).performClick();
        // log2(1 + 1023) = 10 bits per hertz, so 30 kbit/s fits a 3 kHz bandwidth.
        answer("1023");
        assertEquals("Bit rate\r\n30.0 kbit/s", ((TextView) noisy.findViewById(R.id.btn_bitrate)).getText().toString());

        android.view.View noiseless = a.getSupportFragmentManager().getFragments().get(0).getView();
        // Makes quantisation levels the unknown, then types a bit rate with the dialog's unit
        // spinner set to entry 1.
        noiseless.findViewById(R.id.rad_level).performClick();
        noiseless.findViewById(R.id.btn_bitrate).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((Spinner) d.findViewById(R.id.spinner_freq)).setSelection(1);
        answer("24");
        // With the same 3 kHz, 2 × 3 × log2 L = 24 gives log2 L = 4 and L = 16.
        assertEquals("Quantization levels\r\n16.0", ((TextView) noiseless.findViewById(R.id.btn_quantized_level)).getText().toString());
    }

    @Test
    public void crcOfTheTypedMessageForEachWidth() {
        Activity_crc a = open(Activity_crc.class);
        a.findViewById(R.id.btn_message_value).performClick();
        // The same message is checked at three widths. Each spinner change recomputes the CRC at
        // once, with no further click.
        answer("123456789");
        assertEquals("CRC = 0xF4", text(a, R.id.tv_msg));
        Spinner width = a.findViewById(R.id.spinner_crc);
        width.setSelection(1);
        assertEquals("CRC = 0x31C3", text(a, R.id.tv_msg));
        width.setSelection(2);
        assertEquals("CRC = 0xCBF43926", text(a, R.id.tv_msg));
        // The 32-bit width also changes the initial value shown to all ones.
        assertEquals("0xFFFFFFFF", text(a, R.id.btn_initial_value));

        width.setSelection(0);
        // Switching to hex re-renders the message field as comma-separated bytes.
        a.findViewById(R.id.rad_hex).performClick();
        assertEquals("4D,5A,33", text(a, R.id.btn_message_value));
        a.findViewById(R.id.btn_message_value).performClick();
        // AC clears the field, then the digits 3 1 3 2 are grouped two per byte.
        keys(R.id.btn_ac, R.id.btn_3, R.id.btn_1, R.id.btn_3, R.id.btn_2);
        assertEquals("31,32", text(a, R.id.btn_message_value));
        assertEquals("CRC = 0x72", text(a, R.id.tv_msg));
        a.findViewById(R.id.btn_polynomial).performClick();
        // Only two hex digits reach the polynomial at this width, so the keys 3 1 5 show as 0x31
        // and the CRC of 31,32 is recomputed with it.
        keys(R.id.btn_ac, R.id.btn_3, R.id.btn_1, R.id.btn_5);
        assertEquals("0x31", text(a, R.id.btn_polynomial));
        assertEquals("CRC = 0xE1", text(a, R.id.tv_msg));
    }

    /** Presses keys of the newest dialog, then OK. */
    static void keys(int... ids) {
        // Unlike answer, this does not idle the main looper afterwards.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        for (int id : ids) d.findViewById(id).performClick();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void diesPerWaferFromTheTypedSizes() {
        Activity_die_per_wafer a = open(Activity_die_per_wafer.class);
        // Calculating before any edit uses the values the fields start with.
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Die per Wafer : 10172\r\nGood dies per wafer : 9663\r\n", text(a, R.id.tv_result));
        ((EditText) a.findViewById(R.id.et_wafer_diameter)).setText("200");
        a.findViewById(R.id.btn_calculate).performClick();
        assertTrue(text(a, R.id.tv_result).startsWith("Die per Wafer : 4371\r\n"));
    }

    @Test
    public void hammingSyndromeNamesTheFlippedBit() {
        Activity_hamming a = open(Activity_hamming.class);
        // With all message bits at 0, every parity bit starts at 0.
        assertEquals("0", text(a, R.id.btn_p4));
        // Setting m3 turns both p2 and p4 to 1, so both of their parity groups include m3.
        a.findViewById(R.id.btn_m3).performClick();
        assertEquals("1", text(a, R.id.btn_p2));
        assertEquals("1", text(a, R.id.btn_p4));
        a.findViewById(R.id.btn_transmit).performClick();
        // An intact transmission leaves the syndrome without any bit name.
        assertTrue(!text(a, R.id.tv_syndrome).contains("b"));
        // Flipping received bit 5 makes the syndrome point at b5.
        a.findViewById(R.id.btn_rx5).performClick();
        assertTrue(text(a, R.id.tv_syndrome).endsWith("Error bit : b5\n"));
    }

    @Test
    public void gateOutputFollowsTheInputs() {
        Activity_logic_gate a = open(Activity_logic_gate.class);
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(5);
        a.findViewById(R.id.btn_input1).performClick();
        assertEquals("1", text(a, R.id.btn_output));
        a.findViewById(R.id.btn_input2).performClick();
        assertEquals("0", text(a, R.id.btn_output));
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(3);
        assertEquals("1", text(a, R.id.btn_output));
    }

    @Test
    public void numberTypedInOneBaseShowsInTheOthers() {
        Activity_number a = open(Activity_number.class);
        ((EditText) a.findViewById(R.id.et_decimal)).setText("255");
        // Typing in the decimal field updates the other fields at once; binary is grouped in
        // fours, and each field ends with a space.
        assertEquals("1111 1111 ", text(a, R.id.et_binary));
        assertEquals("377 ", text(a, R.id.et_octal));
        assertEquals("FF ", text(a, R.id.et_hex));
        EditText bin = a.findViewById(R.id.et_binary);
        // Moving the cursor to the end makes the keypad's 0 append a bit: 11111111 becomes
        // 111111110, which is 510.
        bin.setSelection(bin.length());
        a.findViewById(R.id.btn_kb_0).performClick();
        assertEquals("510", text(a, R.id.et_decimal));
    }

    @Test
    public void r2rLadderOutputFromTheSetBits() {
        Activity_r_2r a = open(Activity_r_2r.class);
        a.findViewById(R.id.btn_b7).performClick();
        a.findViewById(R.id.btn_b0).performClick();
        // Setting b7 and b0 gives code 129, and 129/256 × 5 V = 2.5195 V.
        assertEquals("Vo = 2.5195 V", text(a, R.id.tv_result));
        a.findViewById(R.id.btn_vref).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("10");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Doubling the reference to 10 V doubles the output: 129/256 × 10 = 5.0391 V.
        assertEquals("Vo = 5.0391 V", text(a, R.id.tv_result));
    }
}
