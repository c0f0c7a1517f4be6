/*
 * Drives an eight-bit R-2R ladder calculator screen: eight buttons each flip one bit in an
 * R2rLadderModel, and a Vref button opens a VoltageDialog whose accepted value is written back to
 * the model. Every change ends in refreshDisplay, which relabels the bit buttons with 0 or 1,
 * shows Vref, has the model recalculate and prints the output voltage. onCreate must wire the
 * views and create the model before the first refreshDisplay, since that method reads both.
 */
package com.norritec.act_digital_circuit.act_r_2r;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;
import app.util.DeviceUtil;

import dialog2.DialogListener;
import dialog2.VoltageDialog;

import dac.R2rLadderModel;

public class Activity_r_2r extends MyLangCompat implements View.OnClickListener {
    Button b7Button, b6Button, b5Button, b4Button, b3Button, b2Button, b1Button, b0Button, vrefButton;
    TextView resultView;
    R2rLadderModel ladder;
    Context context = this;
    final String logTag = "EECAL";

    public void initViews() {
        b7Button = (Button) findViewById(R.id.btn_b7);
        b6Button = (Button) findViewById(R.id.btn_b6);
        b5Button = (Button) findViewById(R.id.btn_b5);
        b4Button = (Button) findViewById(R.id.btn_b4);
        b3Button = (Button) findViewById(R.id.btn_b3);
        b2Button = (Button) findViewById(R.id.btn_b2);
        b1Button = (Button) findViewById(R.id.btn_b1);
        b0Button = (Button) findViewById(R.id.btn_b0);
        resultView = (TextView) findViewById(R.id.tv_result);

        b7Button.setOnClickListener(this);
        b6Button.setOnClickListener(this);
        b5Button.setOnClickListener(this);
        b4Button.setOnClickListener(this);
        b3Button.setOnClickListener(this);
        b2Button.setOnClickListener(this);
        b1Button.setOnClickListener(this);
        b0Button.setOnClickListener(this);

        vrefButton = (Button) findViewById(R.id.btn_vref);
        vrefButton.setOnClickListener(this);
    }

    /**
     * Flips by subtraction: a stored 1 becomes 1 - 1 = 0 and a 0 becomes 1, so it relies on bits
     * holding only 0 or 1; the redraw follows so the new output appears at once.
     */
    public void toggleBit(int bit) {
        int newValue = 1 - ladder.getBit(bit);
        ladder.setBit(bit, newValue);
        refreshDisplay();
    }

    /* ---- Vref dialog ---- */

    public void openVrefDialog() {
        final VoltageDialog dialog = new VoltageDialog();
        dialog.setup(context, this, "Vref", ladder.getVref());
        dialog.show();
        // Only RESULT_OK applies the dialog value; any other result leaves Vref as it was.
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int result) {
                if (result == VoltageDialog.RESULT_OK) {
                    setVref(dialog.readValue());
                }
            }
        });
    }

    /* ---- display / logic ---- */

    public void refreshDisplay() {
        int[] bits = ladder.getBits();
        // Ordered so the array index equals the bit number, letting bits[3] label b3Button;
        // getBits must therefore return at least eight entries.
        Button[] bitButtons = {b0Button, b1Button, b2Button, b3Button, b4Button, b5Button, b6Button, b7Button};
        for (int bit=0; bit<8; bit++) {
            bitButtons[bit].setText("" + bits[bit]);
        }
        vrefButton.setText("Vref\n" + UnitFormatter.formatVoltage(ladder.getVref(), true, 3));

        // Recalculation comes before getOutput so Vo reflects the bits and Vref just drawn.
        ladder.recalculate();
        resultView.setText("Vo = " + UnitFormatter.formatVoltage(ladder.getOutput(), true, 4));
    }

    public void setVref(double value) {
        ladder.setVref(value);
        ladder.recalculate();
        refreshDisplay();
    }

    /* ---- callbacks ---- */

    @Override
    public void onClick(View view) {
        // Views are matched by identity; the checks are independent ifs, and each button matches
        // only its own branch.
        if (b7Button == view) toggleBit(7);
        if (b6Button == view) toggleBit(6);
        if (b5Button == view) toggleBit(5);
        if (b4Button == view) toggleBit(4);
        if (b3Button == view) toggleBit(3);
        if (b2Button == view) toggleBit(2);
        if (b1Button == view) toggleBit(1);
        if (b0Button == view) toggleBit(0);
        if (view == vrefButton) openVrefDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_r_2r);

        // Portrait only on screens smaller than 7 inches
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.dac_sing_R_2R));

        initViews();
        // Created after initViews and before refreshDisplay, which needs both the views and the
        // model.
        ladder = new R2rLadderModel(5.0);   // default Vref = 5 V
        refreshDisplay();
    }
}
