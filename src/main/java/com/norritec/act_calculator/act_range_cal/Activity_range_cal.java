/*
 * Runs a two-range mapping screen with six buttons: the minimum and maximum of range 1 and of
 * range 2, plus one value in each range. Tapping a button opens a numeric input dialog. Each
 * button's tag is the index that RangeSlider's getValue, setValue and formatValue use: 0 and 1 for
 * the range 1 bounds, 2 and 3 for range 2, and 4 and 5 for the two values. An accepted entry is
 * stored, the other side is recomputed through mapInputToOutput or mapOutputToInput, and every
 * button label is redrawn. initViews must run before the RangeSlider is built, and refreshButtons
 * must run after both.
 */
package com.norritec.act_calculator.act_range_cal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;

import obrato.RangeSlider;

public class Activity_range_cal extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";

    // display
    Button btnRange1Min, btnRange1Max, btnValue1, btnRange2Min, btnRange2Max, btnValue2;
    TextView tvRange1, tvRange2;

    // Data
    RangeSlider rangeData;

    /**
     * Wire up range buttons, value buttons, and section labels.
     */
    public void initViews() {
        btnRange1Min = (Button) findViewById(R.id.btn1_min);
        btnRange1Max = (Button) findViewById(R.id.btn1_max);
        btnRange2Min = (Button) findViewById(R.id.btn2_min);
        btnRange2Max = (Button) findViewById(R.id.btn2_max);
        // The tags serve both as RangeSlider indices and as positions in the dialog title arrays,
        // so changing one numbering means changing the others to match.
        btnRange1Min.setTag(0);
        btnRange1Max.setTag(1);
        btnRange2Min.setTag(2);
        btnRange2Max.setTag(3);

        btnRange1Min.setOnClickListener(this);
        btnRange1Max.setOnClickListener(this);
        btnRange2Min.setOnClickListener(this);
        btnRange2Max.setOnClickListener(this);

        btnValue1 = (Button) findViewById(R.id.btn1_value);
        btnValue2 = (Button) findViewById(R.id.btn2_value);
        btnValue1.setTag(4);
        btnValue2.setTag(5);

        btnValue1.setOnClickListener(this);
        btnValue2.setOnClickListener(this);

        tvRange1 = (TextView) findViewById(R.id.tv_range1);
        tvRange2 = (TextView) findViewById(R.id.tv_range2);
        tvRange1.setText(getString(R.string.range) + " 1");
        tvRange2.setText(getString(R.string.range) + " 2");
    }

    /**
     * Stores a bound at index 0 to 3 and then recomputes the dependent side. A range 1 bound (0 or
     * 1) goes through mapInputToOutput, and a range 2 bound (2 or 3) takes the else branch to
     * mapOutputToInput; for example, editing index 2 calls mapOutputToInput. Labels are redrawn
     * afterwards so every button shows the recomputed numbers.
     */
    public void setRange(int index, double val) {
        rangeData.setValue(index, val);
        if ((index == 0) || (index == 1)) rangeData.mapInputToOutput();
        else rangeData.mapOutputToInput();
        refreshButtons();
    }

    /**
     * Same pattern for the two values: index 4 maps through mapInputToOutput, and any other index,
     * which is 5 in practice, goes through mapOutputToInput.
     */
    public void setValue(int index, double val) {
        rangeData.setValue(index, val);
        if (index == 4) rangeData.mapInputToOutput();
        else rangeData.mapOutputToInput();
        refreshButtons();
    }

    /**
     * Updates all range/value buttons with current labels and formatted values.
     */
    public void refreshButtons() {
        // buttons and titles are parallel arrays ordered by RangeSlider index, so position i is
        // labelled with formatValue(i), shown under its title after a CR LF break.
        Button[] buttons = new Button[]{btnRange1Min, btnRange1Max, btnRange2Min, btnRange2Max, btnValue1, btnValue2};
        String[] titles = new String[]{getString(R.string.minimum), getString(R.string.maximum), getString(R.string.minimum), getString(R.string.maximum), getString(R.string.value), getString(R.string.value)};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setText(titles[i] + "\r\n" + rangeData.formatValue(i));
        }
    }

    /**
     * Opens a dialog to edit a range calculator value.
     *
     * @param v Button whose tag identifies which value to edit.
     */
    public void onBnRange_value(View v) {
        // Only tags 4 and 5 reach this method, selecting the last two titles; the tag must be an
        // Integer or the cast throws.
        final int index = (int) v.getTag();
        Log.d(logTag, "onBtnRange: tag = " + index);
        final String title[] = new String[]{
                getString(R.string.range) + " 1 : " + getString(R.string.minimum),
                getString(R.string.range) + " 1 : " + getString(R.string.maximum),
                getString(R.string.range) + " 2 : " + getString(R.string.minimum),
                getString(R.string.range) + " 2 : " + getString(R.string.maximum),
                getString(R.string.range) + " 1 : " + getString(R.string.value),
                getString(R.string.range) + " 2 : " + getString(R.string.value)
        };
        final DoubleInputDialog dialog = new DoubleInputDialog();
        // The dialog opens with the currently stored value, and the listener acts only on
        // resultOk, so cancelling leaves the data and the labels untouched.
        dialog.init(context, this, title[index], rangeData.getValue(index));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int status) {
                if (status == DoubleInputDialog.resultOk) {
                    setValue(index, dialog.parseValue());
                }
            }
        });
    }

    /**
     * Opens a dialog to edit a range calculator range boundary.
     *
     * @param v Button whose tag identifies the range boundary to edit.
     */
    public void onBtnRange(View v) {
        // Only tags 0 to 3 reach this method, matching the four titles in this array.
        final int index = (int) v.getTag();
        Log.d(logTag, "onBtnRange: tag = " + index);
        final String title[] = new String[]{
                getString(R.string.range) + " 1 : " + getString(R.string.minimum),
                getString(R.string.range) + " 1 : " + getString(R.string.maximum),
                getString(R.string.range) + " 2 : " + getString(R.string.minimum),
                getString(R.string.range) + " 2 : " + getString(R.string.maximum)
        };
        final DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(context, this, title[index], rangeData.getValue(index));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int status) {
                if (status == DoubleInputDialog.resultOk) {
                    // setRange is used rather than setValue so that the mapping direction is
                    // chosen by which bound was edited.
                    setRange(index, dialog.parseValue());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each test is independent, but a view can equal at most one button, so at most one
        // handler runs per click.
        if (v == btnRange1Min) onBtnRange(v);
        if (v == btnRange1Max) onBtnRange(v);
        if (v == btnRange2Min) onBtnRange(v);
        if (v == btnRange2Max) onBtnRange(v);

        if (v == btnValue1) onBnRange_value(v);
        if (v == btnValue2) onBnRange_value(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_range_cal);
        // The negated comparison locks portrait whenever DeviceUtil.getScreenSize reports less
        // than 7.0, and also when it returns NaN; otherwise rotation stays free.
        if (!(DeviceUtil.getScreenSize(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.range_calculator));
        initViews();
        // Built with fixed starting arguments after initViews and before refreshButtons, which
        // reads every index from it.
        rangeData = new RangeSlider(0, 5, 4, 20, 2.5);
        refreshButtons();
    }
}
