/*
 * Lets the user pick a voltage tolerance from a spinner and returns the choice as a
 * PreferenceTL431Data parcel. onCreate loads the data, preferring the caller's parcel over shared
 * preferences, and fills the spinner; the done menu item stores the selected position and finishes
 * with RESULT_OK, while any other exit leaves RESULT_CANCELED.
 */
package com.norritec.act_calculator.act_regulator_shunt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

public class Activity_pref_tl431 extends MyLangCompat {
    Context context = this;
    Spinner s;
    PreferenceTL431Data preferenceData;
    ArrayAdapter<String> adapter;

    public void bindViews() {
        s = findViewById(R.id.spinner_tolerance_431);
    }

    public void saveSelection() {
        // Get and save the current selected spinner
        int idx;
        // The spinner position doubles as toleranceIndex because the items are added in the order
        // of getToleranceLabels.
        idx = s.getSelectedItemPosition();
        preferenceData.toleranceIndex = idx;

        Intent returnIntent = new Intent();
        Bundle bd = new Bundle();
        bd.putParcelable("m_preferenceData", preferenceData);
        returnIntent.putExtras(bd);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    public void setupSpinner() {
        // Items go into the view with id text1 of the platform layout.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s.setAdapter(adapter);

        adapter.clear();
        String[] options = preferenceData.getToleranceLabels();

        for (int i = 0; i < options.length; i++) {
            adapter.add(options[i]);
        }
        // Selection is set after the items are added, so positions 0 to 5 exist.
        s.setSelection(preferenceData.toleranceIndex);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pref_tl431);

        if (DeviceUtil.getScreenSizeInch(this) >= 7.0) {
            //enabled orientation
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Leaving by back without pressing done returns RESULT_CANCELED, and the caller keeps its
        // old data.
        setResult(RESULT_CANCELED);
        setTitle(R.string.Preference);

        bindViews();
        preferenceData = new PreferenceTL431Data(context);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Data passed in by the caller replaces the copy just loaded from shared preferences.
            preferenceData = (PreferenceTL431Data) extras.getParcelable("m_preferenceData");
        }
        setupSpinner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_done) {
            saveSelection();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
