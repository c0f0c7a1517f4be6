package com.norritec.act_digital_circuit.act_half_adder;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.norritec.act_group.GroupData;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;
import app.util.ShareUtil;

import logic.HalfAdder;

/**
 * Screen for a one-bit half adder. A and B toggle on tap; sum and carry are read-only results
 * taken from HalfAdder.
 */
public class Activity_half_adder extends MyLangCompat implements View.OnClickListener {

    Context context = this;
    Myapp app;

    // ---- UI ----
    Button btnA, btnB, btnSum, btnCarry;

    // ---- circuit data ----
    HalfAdder adder;  // logic lives in HalfAdder

    // group data
    GroupData groupData;
    final String TAG = "EECAL";

    //--------------- UI --------------------------------------------------
    public void initViews() {

        // --- toggle buttons (user can click these) ---
        btnA = findViewById(R.id.btn_a);
        btnB = findViewById(R.id.btn_b);
        btnA.setOnClickListener(this);
        btnB.setOnClickListener(this);

        // --- output buttons: show values, but not clickable ---
        btnSum = findViewById(R.id.btn_sum);
        btnCarry = findViewById(R.id.btn_carry);
        btnSum.setEnabled(false);   // disabled
        btnCarry.setEnabled(false);
    }

    public void export_simfile() {                                                          // export simulator file
        // Copies the group's circuit file into the share folder under its bare file name and
        // shares that copy; uses groupData read in onCreate.
        String filename = NumberParser2.extractFilename(groupData.circuitFile);    // extract filename
        String fullname = app.getSharePath() + "/" + filename;       // full exported file name
        ShareUtil.copyFile(context, groupData.circuitFile, fullname);
        ShareUtil.shareFile(context, fullname);
    }

    // -------- state changers ----------------------------------------

    /** Toggle bit A, recompute, update display */
    public void toggleA() {
        // compute has to sit between the toggle and updateDisplay, otherwise the outputs lag one
        // tap behind the inputs.
        adder.toggleA();
        adder.compute();          // recompute outputs from inputs
        updateDisplay();          // sync button labels to state
    }

    /** Toggle bit B, recompute, update display */
    public void toggleB() {
        adder.toggleB();
        adder.compute();          // recompute outputs from inputs
        updateDisplay();          // sync button labels to state
    }

    // -------- display update ----------------------------------------

    /** Refresh all four button labels from HalfAdder state */
    public void updateDisplay() {
        btnA.setText(adder.getAText());
        btnB.setText(adder.getBText());
        btnSum.setText(adder.getSumText());
        btnCarry.setText(adder.getCarryText());
    }

    //-------------- Lifecycle ------------------------------------------------
    @Override
    public void onClick(View v) {
        // Only A and B are matched; the disabled output buttons cannot raise clicks.
        if (v == btnA) toggleA();
        if (v == btnB) toggleB();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_adder);

        // Tablets of 7 inches or more keep free orientation; smaller screens are held in portrait.
        if (DeviceUtil.getScreenSizeInch(this) >= 7.0) {
        } else {
            // small screen, phone, always portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        setTitle(getString(R.string.half_adder));

        initViews();

        if (getIntent().getExtras() != null) {          // Get group data
            // The "GroupData" key must match the one used by the launching screen.
            groupData = getIntent().getExtras().getParcelable("GroupData");
        }

        // adder must exist before updateDisplay, since every label is read from it.
        adder = new HalfAdder(false, false);   // start at A=0, B=0
        updateDisplay();                    // initialize the GUI
    }


    //--------------------- menu ----------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_adders, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the simulator-export item is handled; others go to the superclass.
        if (id == R.id.menu_simfile) {
            export_simfile();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
