package com.norritec.act_digital_circuit.act_full_adder;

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

import app.logic.FullAdder;

/**
 * Screen for a one-bit full adder. A, B and carry-in toggle on tap; sum and carry-out only display
 * results held by FullAdder.
 */
public class Activity_full_adder extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Myapp app;
    // UI
    Button btnA, btnB, btnCin, btnSum, btnCout;

    // circuit data
    FullAdder adder;                      // logic lives in FullAdder

    // group data
    GroupData groupData;

    final String TAG = "EECAL";

    //--------------- UI --------------------------------------------------
    public void initViews() {

        //--------- toggle buttons------------------------------------
        btnA = (Button) findViewById(R.id.btn_a);
        btnB = (Button) findViewById(R.id.btn_b);
        btnCin = (Button) findViewById(R.id.btn_cin);
        btnA.setOnClickListener(this);
        btnB.setOnClickListener(this);
        btnCin.setOnClickListener(this);

        //--------- output buttons (disabled) --------------------------
        btnSum = (Button) findViewById(R.id.btn_sum);
        btnCout = (Button) findViewById(R.id.btn_cout);
        // Outputs are disabled so their taps never reach onClick; their labels change only through
        // updateDisplay.
        btnSum.setEnabled(false);
        btnCout.setEnabled(false);
    }

    public void export_simfile() {                                                          // export simulator file
        // Copies the group's circuit file into the share folder under its bare file name, then
        // offers that copy for sharing; relies on groupData read in onCreate.
        String filename = NumberParser2.extractFilename(groupData.circuitFile);    // extract filename
        String fullname = app.getSharePath() + "/" + filename;       // full exported file name
        ShareUtil.copyFile(context, groupData.circuitFile, fullname);
        ShareUtil.shareFile(context, fullname);
    }

    // -------- state changers ----------------------------------------

    /** Toggle bit A, recompute, update display */
    public void toggleA() {
        // In every toggle, compute must run after the input flips and before updateDisplay, or sum
        // and carry-out would show results for the previous inputs.
        adder.toggleA();
        adder.compute();
        updateDisplay();
    }

    /** Toggle bit B, recompute, update display */
    public void toggleB() {
        adder.toggleB();
        adder.compute();
        updateDisplay();
    }

    /** Toggle Carry-In, recompute, update display */
    public void toggleCin() {
        adder.toggleCarryIn();
        adder.compute();
        updateDisplay();
    }

    // -------- display update ----------------------------------------

    /** Refresh all five button labels from FullAdder state */
    public void updateDisplay() {
        btnA.setText(adder.formatA());
        btnB.setText(adder.formatB());
        btnCin.setText(adder.formatCarryIn());
        btnSum.setText(adder.formatSum());
        btnCout.setText(adder.formatCarryOut());
    }

    // -------- lifecycle ---------------------------------------------

    @Override
    public void onClick(View v) {
        // Identity checks against the three input buttons only; the disabled output buttons never
        // raise clicks.
        if (v == btnA)   toggleA();
        if (v == btnB)   toggleB();
        if (v == btnCin) toggleCin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_adder);

        // Below 7 inches the screen is locked to portrait; larger screens keep whatever
        // orientation the system gives.
        if (DeviceUtil.getScreenSizeInch(this) >= 7.0) {
            // medium screen - tablet allowed
        } else {
            // small screen, phone, always portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        setTitle(getString(R.string.full_adder));

        initViews();

        if (getIntent().getExtras() != null) {          // Get group data
            // The "GroupData" key must match the one the launching screen used.
            groupData = getIntent().getExtras().getParcelable("GroupData");
        }

        // Views are bound first and adder is built before updateDisplay, which reads every label
        // from the adder.
        adder = new FullAdder(false, false, false);                // start at A=0, B=0, Cin=0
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

        // Only the simulator-export item is handled here; every other item goes to the superclass.
        if (id == R.id.menu_simfile) {
            export_simfile();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
