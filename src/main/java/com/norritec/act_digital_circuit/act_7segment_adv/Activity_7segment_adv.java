/*
 * Lets the user build any pattern on an eight-segment display by tapping segments, and shows the
 * resulting byte. Each tap toggles one bit of a SevenSegment model. updateDisplay then redraws all
 * eight images from the model's bits and prints the model's state and inverted state as common
 * cathode and common anode hex codes. The app object set in onCreate decides through LicenseCheck
 * whether those codes are shown or masked, so it must be assigned before the first redraw.
 */
package com.norritec.act_digital_circuit.act_7segment_adv;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.LicenseCheck;

import app.display.SevenSegment;

import java.util.Locale;

public class Activity_7segment_adv extends MyLangCompat implements View.OnClickListener {
    final String logTag = "EECAL";
    Context context = this;
    SevenSegment segmentModel;
    Myapp app;
    /**
     * Index i is both the segment (A to G, then DP) and the model bit it shows.
     */
    ImageView[] segmentViews;
    TextView resultText;
    TextView bitFormatText;

    public void initViews() {
        segmentViews = new ImageView[8];
        int[] segmentIds = {
                R.id.iv_seg_a, R.id.iv_seg_b, R.id.iv_seg_c, R.id.iv_seg_d,
                R.id.iv_seg_e, R.id.iv_seg_f, R.id.iv_seg_g, R.id.iv_seg_dp
        };
        for (int i = 0; i < 8; i++) {
            segmentViews[i] = findViewById(segmentIds[i]);
            // Every segment image is clickable, and onClick maps the tapped view back to its
            // index.
            segmentViews[i].setOnClickListener(this);
        }
        resultText = findViewById(R.id.tv_result);
        bitFormatText = findViewById(R.id.tv_bit_format);
    }

    /**
     * Flips only the one bit, so the other seven segments keep their current state.
     */
    public void onSegmentToggled(int segmentIndex) {
        segmentModel.toggleBit(segmentIndex);
        updateDisplay();
    }

    public void updateDisplay() {
        // Both arrays must keep the same order as segmentIds, so that bit i picks the image for
        // view i.
        int[] onResourceIds = {
                R.drawable.img_sega_on, R.drawable.img_segb_on, R.drawable.img_segc_on,
                R.drawable.img_segd_on, R.drawable.img_sege_on, R.drawable.img_segf_on,
                R.drawable.img_segg_on, R.drawable.img_segdp_on
        };
        int[] offResourceIds = {
                R.drawable.img_sega_off, R.drawable.img_segb_off, R.drawable.img_segc_off,
                R.drawable.img_segd_off, R.drawable.img_sege_off, R.drawable.img_segf_off,
                R.drawable.img_segg_off, R.drawable.img_segdp_off
        };
        for (int i = 0; i < 8; i++) {
            boolean segmentOn = segmentModel.isBitSet(i);
            segmentViews[i].setImageResource(segmentOn ? onResourceIds[i] : offResourceIds[i]);
        }
        bitFormatText.setText("b7 b6 b5 b4 b3 b2 b1 b0\nDP G  F  E  D  C  B  A\n");

        String s1;
        String s2;
        // Without a pro license, both codes are shown as 0x?? and a note about the limit is
        // appended. The segment images above still update.
        if (!LicenseCheck.isPro(app)) {
            s1 = getString(R.string.hex_value_common_cathode) + " = 0x??\n";
            s2 = getString(R.string.hex_value_common_anode) + " = 0x??\n\n" + getString(R.string.lite_seven_segment_limit);
        } else {
            // The cathode line prints the raw model state and the anode line prints getInverted,
            // each formatted as two hex digits.
            s1 = getString(R.string.hex_value_common_cathode) + " = " + String.format(Locale.getDefault(), "0x%02X\n", segmentModel.getState());
            s2 = getString(R.string.hex_value_common_anode) + " = " + String.format(Locale.getDefault(), "0x%02X\n", segmentModel.getInverted());
        }
        String result = s1 + s2;
        resultText.setText(result);
    }

    @Override
    public void onClick(View view) {
        // The tests are separate, but a view sits at only one index, so one tap toggles at most
        // one bit.
        if (view == segmentViews[0]) {
            onSegmentToggled(0);
        }
        if (view == segmentViews[1]) {
            onSegmentToggled(1);
        }
        if (view == segmentViews[2]) {
            onSegmentToggled(2);
        }
        if (view == segmentViews[3]) {
            onSegmentToggled(3);
        }
        if (view == segmentViews[4]) {
            onSegmentToggled(4);
        }
        if (view == segmentViews[5]) {
            onSegmentToggled(5);
        }
        if (view == segmentViews[6]) {
            onSegmentToggled(6);
        }
        if (view == segmentViews[7]) {
            onSegmentToggled(7);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_7segment_adv);
        // lock portrait on small screens
        if (!(DeviceUtil.getScreenSize(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must be set before updateDisplay runs, because it is passed to LicenseCheck both here
        // and there.
        app = (Myapp) getApplication();
        if (!LicenseCheck.isPro(app)) {
            setTitle(getString(R.string.segment_display_any_patterns) + " - " + getString(R.string.lite_preview));
        } else {
            setTitle("7-segment (any pattern)");
        }
        initViews();
        segmentModel = new SevenSegment(false);
        // Starting pattern; the updateDisplay call below draws it and prints its codes.
        segmentModel.setState(0x1C);
        updateDisplay();
    }
}
