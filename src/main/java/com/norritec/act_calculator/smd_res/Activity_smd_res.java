/*
 * Converts between a resistance value and an SMD resistor marking, in either direction. The radio
 * group picks the direction, and the marking spinner picks the scheme: index 0 is 3-digit, 1 is
 * 4-digit and 2 is EIA-96. The Calculate handler reads both inputs every time and then hands off
 * to one of four show methods. Those methods delegate encoding and decoding to ESeriesCalc and
 * write the marking and the formatted value into the two result TextViews. On failure they show a
 * Toast and sometimes clear the results. All view fields are bound in initViews, so onCreate must
 * call it before any handler or visibility update runs.
 */
package com.norritec.act_calculator.smd_res;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norritec.act_resource.Activity_html;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.export.ESeriesCalc;
import app.export.ESeriesValue;
import app.export.UnitFormatter;
import app.util.DeviceUtil;
import app.util.NumberParser2;

public class Activity_smd_res extends MyLangCompat {

    /**
     * Used as the Context for every Toast and Intent in this activity.
     */
    Context context = this;

    RadioGroup modeGroup;
    EditText resistanceInput;
    EditText markingInput;
    TextView markingResultView;
    TextView valueResultView;
    Spinner resistanceUnitSpinner;
    Spinner markingTypeSpinner;
    LinearLayout markingLayout;
    LinearLayout valueLayout;

    /**
     * getResistanceValue indexes this by unit spinner position, so "4.7" at position 1 gives 4700.
     * The unit spinner must have no more than three entries.
     */
    double[] unitMultipliers = {1, 1e3, 1e6};
    double[] fineDecimalScales = {1e-6, 1e-9, 1e-12};
    double[] coarseDecimalScales = {1e-3, 1e-6, 1e-9};

    final int indexFirst = 0;
    final int indexSecond = 1;
    final int indexThird = 2;

    public void OnBtnCalculate_Click(View v) {
        // Only rad_value2marking selects encoding; any other checked id, or none (-1), falls
        // through to the decode branch.
        int mode = modeGroup.getCheckedRadioButtonId(); // res <--> marking
        boolean isValueToMarking = mode == R.id.rad_value2marking;

        int markingTypeIndex = markingTypeSpinner.getSelectedItemPosition();
        // Indexes 0 and 1 share the 3-/4-digit methods, which branch on the index again
        // themselves.
        boolean isEia96 = markingTypeIndex == 2;

        // Both inputs are read whatever the mode, and only one of them is used below.
        double resistanceValue = getResistanceValue();

        // Upper-casing lets a typed lowercase 'r' match the decimal-point search in
        // showMarkingResult.
        String marking = markingInput.getText().toString().toUpperCase();

        if (isValueToMarking) {
            if (isEia96) {
                showEia96Marking(resistanceValue);
            } else {
                showMarkingFromValue(resistanceValue);
            }
        }
        // This test is the negation of the one above, so exactly one of the four show methods
        // runs.
        if (!isValueToMarking) {
            if (isEia96) {
                showMarkingLookup(marking);
            } else {
                showMarkingResult(marking);
            }
        }
    }

    /**
     * Opens a static HTML marking table through Activity_html, passing light and dark asset names
     * under the keys that activity reads.
     */
    public void OnBtnTable_Click(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", "SMD resistor marking");
        bundle.putString("ASSET_HTML", "smd_marking.htm");
        bundle.putString("ASSET_HTML_DARK", "smd_marking_dark.htm");
        startActivity(new Intent(context, Activity_html.class).putExtras(bundle));
    }

    /**
     * Both direction radios only swap which input layout is shown; no result is recalculated.
     */
    public void OnRadMarkingToRes_Click(View v) {
        updateInputVisibility();
    }

    public void OnRadResToMarking_Click(View v) {
        updateInputVisibility();
    }

    /**
     * Decode a 3- or 4-digit marking into a resistance value.
     */
    public void showMarkingResult(String markingCode) {
        ESeriesValue decodedValue;
        int markingTypeIndex = markingTypeSpinner.getSelectedItemPosition();

        // The length rule is only enforced after the R branch below, so a marking containing R is
        // decoded whatever its length. The default case returns for the EIA-96 index, which is
        // handled by showMarkingLookup.
        boolean markingLengthInvalid = true;
        switch (markingTypeIndex) {
            case 0:
                markingLengthInvalid = markingCode.trim().length() != 3;
                break;
            case 1:
                markingLengthInvalid = markingCode.trim().length() != 4;
                break;
            default:
                return;
        }

        String marking = markingCode.trim();

        // 'R' stands for the decimal point, e.g. 4R7
        int decimalIndex = marking.toUpperCase().indexOf("R");
        if (decimalIndex != -1) {
            // replace() swaps every occurrence of that character, so "4R7" becomes "4.7".
            String decimalCode = marking.replace(marking.charAt(decimalIndex), '.');

            // A leading R gets a zero prefix, so "R47" becomes ".47" and then "0.47".
            if (decimalIndex == 0) {
                decimalCode = "0" + decimalCode;
            }

            // Input that does not parse yields the default 0.
            double resistanceValue = NumberParser2.parseDouble(decimalCode, 0);
            String formattedValue = UnitFormatter.formatResistancePrecise(resistanceValue, 3);

            markingResultView.setText(marking);
            valueResultView.setText(formattedValue);
            return;
        }

        if (markingLengthInvalid) {
            Toast.makeText(context, "Invalid marking input !", Toast.LENGTH_SHORT).show();
            return;
        }

        ESeriesCalc codeConverter = new ESeriesCalc();
        // A null result means the code could not be parsed.
        decodedValue = codeConverter.parseResistorCode(marking);

        if (decodedValue == null) {
            Toast.makeText(context, "Invalid marking input !", Toast.LENGTH_SHORT).show();
            return;
        }

        int valueType = decodedValue.getType();

        // Exact and approximate decodes are both shown, and the approximate one also gets a
        // warning. Any other type that is not isApprox() leaves the previous results on screen
        // unchanged.
        if (valueType == ESeriesValue.exactType || valueType == ESeriesValue.approxType) {
            Double resistanceValue = decodedValue.getValue();

            // A null value leaves both result views unchanged.
            if (resistanceValue != null) {
                markingResultView.setText(marking);
                String formattedValue = UnitFormatter.formatResistancePrecise(resistanceValue, 3);
                valueResultView.setText(formattedValue);

                if (decodedValue.getType() == ESeriesValue.approxType) {
                    Toast.makeText(context, "Non-standard preferred number !", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (decodedValue.isApprox()) {
            // This branch clears the outputs so no stale value sits beside the warning.
            markingResultView.setText("");
            valueResultView.setText("");
            Toast.makeText(context, "Non-standard preferred number !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decode an EIA-96 marking into a resistance value.
     */
    public void showMarkingLookup(String eiaMarking) {
        ESeriesCalc codeConverter = new ESeriesCalc();
        // A null return means decoding failed; the Toast below is shown and the old results stay
        // on screen.
        Double resistanceValue = codeConverter.decodeEia96Marking(context, eiaMarking);

        if (resistanceValue != null) {
            String formattedValue = UnitFormatter.formatResistancePrecise(resistanceValue, 3);
            markingResultView.setText(eiaMarking);
            valueResultView.setText(formattedValue);
        } else {
            Toast.makeText(context, "Error in marking !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Convert resistance value to a 3- or 4-digit marking.
     */
    public void showMarkingFromValue(double resistanceValue) {
        int markingTypeIndex = markingTypeSpinner.getSelectedItemPosition();
        int significantDigits = 0;

        // Index 0 encodes through the E24 3-digit encoder and index 1 through the E96 4-digit
        // encoder. Any other index returns without output.
        switch (markingTypeIndex) {
            case 0:
                significantDigits = 3;
                break;
            case 1:
                significantDigits = 4;
                break;
            default:
                return;
        }

        ESeriesCalc codeConverter = new ESeriesCalc();
        String markingCode = "";
        if (significantDigits == 3) {
            markingCode = codeConverter.encodeE24Code(resistanceValue);
        } else {
            markingCode = codeConverter.encodeE96Code(resistanceValue);
        }

        // The encoder signals "not representable" with an empty string, so both result views are
        // cleared before the warning.
        if (markingCode.length() == 0) {
            markingResultView.setText("");
            valueResultView.setText("");
            Toast.makeText(context, "Invalid value for " + significantDigits + " digits marking", Toast.LENGTH_SHORT).show();
        } else {
            markingResultView.setText(markingCode);
            String formattedValue = UnitFormatter.formatResistancePrecise(resistanceValue, 3);
            valueResultView.setText(formattedValue);
        }
    }

    /**
     * Convert resistance value to an EIA-96 marking.
     */
    public void showEia96Marking(double resistanceValue) {
        ESeriesCalc codeConverter = new ESeriesCalc();
        String markingCode = codeConverter.encodeEia96Marking(resistanceValue);

        // The same empty-string convention as the 3-/4-digit encoders applies here.
        if (markingCode.length() == 0) {
            markingResultView.setText("");
            valueResultView.setText("");
            Toast.makeText(context, "Invalid value for EIA-96", Toast.LENGTH_SHORT).show();
        } else {
            markingResultView.setText(markingCode);
            String formattedValue = UnitFormatter.formatResistancePrecise(resistanceValue, 3);
            valueResultView.setText(formattedValue);
        }
    }



    public void updateInputVisibility() {
        // Only the marking-to-value radio shows the marking input; every other state, including
        // nothing checked, shows the value input.
        if (modeGroup.getCheckedRadioButtonId() == R.id.rad_marking2value) {
            markingLayout.setVisibility(View.VISIBLE);
            valueLayout.setVisibility(View.GONE);
            return;
        }
        markingLayout.setVisibility(View.GONE);
        valueLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Bind XML views.
     */
    public void initViews() {
        modeGroup = (RadioGroup) findViewById(R.id.rg);
        resistanceInput = (EditText) findViewById(R.id.et_R);
        markingInput = (EditText) findViewById(R.id.et_marking);
        resistanceUnitSpinner = (Spinner) findViewById(R.id.spinner_R);
        markingTypeSpinner = (Spinner) findViewById(R.id.spinner_marking);
        markingResultView = (TextView) findViewById(R.id.tv_res_marking);
        valueResultView = (TextView) findViewById(R.id.tv_res_value);
        markingLayout = (LinearLayout) findViewById(R.id.ll_marking);
        valueLayout = (LinearLayout) findViewById(R.id.ll_value);

        // The banner row is hidden whenever the application reports ads disabled.
        if (((Myapp) getApplication()).isAdsEnabled() == false) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }

    }

    /**
     * Read resistance value from input and unit selector.
     */
    public double getResistanceValue() {
        // Unparseable or empty text becomes 0.0, so the encoders then receive a zero resistance.
        double resistanceNumber = NumberParser2.parseDouble(resistanceInput.getText().toString(), 0.0);
        int unitIndex = resistanceUnitSpinner.getSelectedItemPosition();
        return resistanceNumber * unitMultipliers[unitIndex];
    }

    /**
     * A banner tap hands the ad display over to the application object.
     */
    public void onBanner_click(View v) {
        Myapp m = (Myapp) getApplication();
        m.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smd_res);

        // Screens under 7 inches are locked to portrait; larger screens keep the default
        // orientation.
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();


        setTitle(getString(R.string.smd_resistor_value));

        // Seeding "473" gives the decode direction a ready example. updateInputVisibility must
        // follow initViews because it reads modeGroup.
        markingInput.setText("473");
        updateInputVisibility();
        markingResultView.setText("");
        valueResultView.setText("");
    }
}
