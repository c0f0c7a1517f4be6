/*
 * Shows one hexadecimal digit on an eight-segment display picture and prints its byte codes. The
 * spinner position picks a digit, and updateDisplay turns that digit's bit pattern into on or off
 * images for segments A to G. The decimal point image follows the toggle button. The common
 * cathode and common anode hex codes come from the SevenSegment model, which onDpToggled keeps in
 * step with the toggle before redrawing.
 */
package com.norritec.act_digital_circuit.act_7segment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import app.display.SevenSegment;

import java.util.Locale;

public class Activity_7segment extends MyLangCompat implements View.OnClickListener {
    final String logTag = "EECAL";
    Context context = this;
    SevenSegment segmentModel;

    /**
     * Indexed 0 to 7 as segments A to G, then DP, which matches bit 0 to bit 6 of the patterns and
     * the DP position in the bit label; updateDisplay relies on this order.
     */
    ImageView[] segmentViews;
    ToggleButton dpToggle;
    TextView resultText;
    TextView bitFormatText;
    Spinner spinner;

    /**
     * Only the toggle gets this activity as its click listener; the spinner's selection listener
     * is attached separately in onCreate.
     */
    public void initViews() {
        spinner = findViewById(R.id.spinner_num);
        segmentViews = new ImageView[8];
        int[] segmentIds = {
                R.id.iv_seg_a, R.id.iv_seg_b, R.id.iv_seg_c, R.id.iv_seg_d,
                R.id.iv_seg_e, R.id.iv_seg_f, R.id.iv_seg_g, R.id.iv_seg_dp
        };
        for (int i = 0; i < 8; i++) {
            segmentViews[i] = findViewById(segmentIds[i]);
        }
        resultText = findViewById(R.id.tv_result);
        bitFormatText = findViewById(R.id.tv_bit_format);
        dpToggle = findViewById(R.id.btn_dp);
        dpToggle.setOnClickListener(this);
    }

    /**
     * The model is updated before the redraw so that the codes read by updateDisplay already
     * include the new dot state.
     */
    public void onDpToggled() {
        segmentModel.setDot(dpToggle.isChecked());
        updateDisplay();
    }

    public void updateDisplay() {
        // The position must stay within 0 to 15, because it indexes the sixteen-entry pattern
        // table directly.
        int case_number = spinner.getSelectedItemPosition();
        // segment patterns for the digits 0-F, bit 0 = segment A ... bit 6 = segment G
        int val = new int[]{63, 6, 91, 79, 102, 109, 125, 7, 127, 111, 119, 124, 57, 94, 121, 113}[case_number];
        // Each mask tests one bit of the pattern. For position 1 the pattern is 6 (binary
        // 0000110), so only segments B and C are drawn lit.
        segmentViews[0].setImageResource(((val & 0x01) != 0) ? R.drawable.img_sega_on : R.drawable.img_sega_off);
        segmentViews[1].setImageResource(((val & 0x02) != 0) ? R.drawable.img_segb_on : R.drawable.img_segb_off);
        segmentViews[2].setImageResource(((val & 0x04) != 0) ? R.drawable.img_segc_on : R.drawable.img_segc_off);
        segmentViews[3].setImageResource(((val & 0x08) != 0) ? R.drawable.img_segd_on : R.drawable.img_segd_off);
        segmentViews[4].setImageResource(((val & 0x10) != 0) ? R.drawable.img_sege_on : R.drawable.img_sege_off);
        segmentViews[5].setImageResource(((val & 0x20) != 0) ? R.drawable.img_segf_on : R.drawable.img_segf_off);
        segmentViews[6].setImageResource(((val & 0x40) != 0) ? R.drawable.img_segg_on : R.drawable.img_segg_off);

        // The dot image reads the toggle rather than the pattern, since the table values never set
        // bit 7.
        segmentViews[7].setImageResource(dpToggle.isChecked() ? R.drawable.img_segdp_on : R.drawable.img_segdp_off);

        bitFormatText.setText("b7 b6 b5 b4 b3 b2 b1 b0\nDP G  F  E  D  C  B  A\n");

        // The first argument picks the variant: true gives the common cathode line and false gives
        // the common anode line, both printed as two hex digits.
        String s1 = getString(R.string.hex_value_common_cathode) + " = " + String.format(Locale.getDefault(), "0x%02X\n", segmentModel.segmentCode(true, case_number));
        String s2 = getString(R.string.hex_value_common_anode) + " = " + String.format(Locale.getDefault(), "0x%02X\n", segmentModel.segmentCode(false, case_number));
        String result = s1 + s2;
        resultText.setText(result);
    }

    @Override
    public void onClick(View view) {
        if (view == dpToggle) {
            onDpToggled();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_7segment);
        // lock portrait on small screens
        if (!(DeviceUtil.getScreenSize(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.seven_segment));
        initViews();
        // Created before the spinner listener is attached, because every updateDisplay call reads
        // it.
        segmentModel = new SevenSegment(false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(logTag, "onItemSelected: " + position);
                // Each new selection redraws all segments and both codes from the spinner position
                // alone.
                updateDisplay();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
