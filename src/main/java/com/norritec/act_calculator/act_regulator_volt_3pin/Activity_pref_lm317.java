/*
 * Lets the user pick a tolerance from a spinner filled from PreferenceLM317Data. The chosen index
 * goes back to the caller in the m_preferenceData extra when the done menu item is pressed.
 * Leaving any other way returns RESULT_CANCELED.
 */
package com.norritec.act_calculator.act_regulator_volt_3pin;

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

public class Activity_pref_lm317 extends MyLangCompat {
    PreferenceLM317Data preferenceData;
    Spinner toleranceSpinner;

    ArrayAdapter<String> spinnerAdapter;
    Context context = this;

    public void bindViews() {
        toleranceSpinner = (Spinner) findViewById(R.id.spinner_tolerance);
    }

    /**
     * Writes the spinner position into toleranceIdx and returns the whole object with RESULT_OK
     * under the key Activity_linear_tab reads.
     */
    public void saveAndReturn() {
        int toleranceIdx = toleranceSpinner.getSelectedItemPosition();
        preferenceData.toleranceIdx = toleranceIdx;
        Bundle bundle = new Bundle();
        bundle.putParcelable("m_preferenceData", preferenceData);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Fills the spinner with the tolerance labels and selects the stored index. That index must
     * fall within the labels array for the selection to land on a real item.
     */
    public void populateToleranceSpinner() {
        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        toleranceSpinner.setAdapter(spinnerAdapter);
        spinnerAdapter.clear();

        String[] labels = preferenceData.getToleranceLabels();
        for (int i = 0; i < labels.length; i++) {
            spinnerAdapter.add(labels[i]);
        }
        toleranceSpinner.setSelection(preferenceData.toleranceIdx);
        spinnerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pref_lm317);
        double inches = DeviceUtil.getScreenSizeInches(this);
        if (!(inches >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//force portrait

        // The default result, so leaving with back reports a cancel and the caller keeps its own
        // data.
        setResult(RESULT_CANCELED);
        setTitle(R.string.Preference);
        bindViews();

        // Starts from the stored defaults, which the caller's extras then replace when present.
        preferenceData = new PreferenceLM317Data(context);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            preferenceData = bundle.getParcelable("m_preferenceData");
        }

        populateToleranceSpinner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_done:
                saveAndReturn();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
