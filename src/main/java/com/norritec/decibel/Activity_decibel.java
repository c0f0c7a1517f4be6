/*
 * Converts between impedance, peak voltage, RMS voltage, power and three decibel levels. When any
 * of the seven edit fields loses focus, one cycle runs: every field is read into a shared
 * DecibelCalculator, the calculator recomputes from the index of the field just left, and every
 * field is rewritten from its results. The Calculate button runs the same cycle with index 0. The
 * order of the id array in LostFocus_Handler decides which index each field passes to the
 * calculator.
 */
package com.norritec.decibel;

import calc.DecibelCalculator;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.NumberParser2;

import java.util.Locale;

public class Activity_decibel extends MyLangCompat {
    EditText etImpedance, etVpeak, etVrms, etPower, etDbm, etDbu, etDbv;
    Context activityContext = this;
    /**
     * Id of the view that last lost focus; it stays -1 until the first focus change.
     */
    int focusedViewId = -1;
    /**
     * Calculator state persists between cycles, so an empty field keeps its previous value and
     * only clears its valid flag.
     */
    DecibelCalculator calculator = new DecibelCalculator();


    //region READ INPUT
    public void LostFocus_Handler(View v)
    {
        focusedViewId = v.getId();
        // A view without an id reports -1 (View.NO_ID), so it cannot be matched to a field.
        if (focusedViewId == -1)
        {
            return;
        }

        // The index order, 0 for impedance through 6 for dBV, is the mapping that calculate
        // receives. Reordering these entries changes which quantity is treated as the one the user
        // edited.
        int[] id = new int[7];
        int i;
        int fieldIdx = -1;
        id[0] = etImpedance.getId();
        id[1] = etVpeak.getId();
        id[2] = etVrms.getId();
        id[3] = etPower.getId();
        id[4] = etDbm.getId();
        id[5] = etDbu.getId();
        id[6] = etDbv.getId();

        // If no field matches, fieldIdx stays -1 and is passed on unchanged.
        for (i = 0; i < id.length; i++) {
            if (focusedViewId == id[i]) {
                fieldIdx = i;
                break;
            }
        }

        // Read, calculate and write must run in this order so the calculator sees the edited text
        // and the results then overwrite all seven fields.
        readInputs();
        calculator.calculate(fieldIdx);
        writeResults();
    }

    public void OnBtnCal_Click(View view) {
        readInputs();
        // Index 0 treats impedance as the field that changed.
        calculator.calculate(0);
        writeResults();
    }

    /**
     * For each field, empty text clears only the matching valid flag. Non-empty text is parsed
     * with 0 as the fallback, and the valid flag is left untouched.
     */
    public void readInputs() {
        // Impedance
        String str = etImpedance.getText().toString();
        if (str.length() == 0) {
            calculator.impedanceValid = false;
        } else {
            calculator.impedance = NumberParser2.parseFloat(str,0);
        }

        // vpeak
        str = etVpeak.getText().toString();
        if (str.length() == 0) {
            calculator.vpeakValid = false;
        } else {
            calculator.vpeak = NumberParser2.parseFloat(str,0);
        }

        // vrms
        str = etVrms.getText().toString();
        if (str.length() == 0) {
            calculator.vrmsValid = false;
        } else {
            calculator.vrms = NumberParser2.parseFloat(str,0);
        }

        // power
        str = etPower.getText().toString();
        if (str.length() == 0) {
            calculator.powerValid = false;
        } else {
            // The entered power is divided by 1000 before it is stored, so "250" becomes 0.25.
            // writeResults shows power through formatPower rather than reversing this division
            // here.
            calculator.power = (float) (NumberParser2.parseFloat(str, 0) / 1000.0);
        }

        // dBm
        str = etDbm.getText().toString();
        if (str.length() == 0) {
            calculator.dbmValid = false;
        } else {
            calculator.dbm = NumberParser2.parseFloat(str, 0);
        }

        // dBu
        str = etDbu.getText().toString();
        if (str.length() == 0) {
            calculator.dbuValid = false;
        } else {
            calculator.dbu = NumberParser2.parseFloat(str, 0);
        }

        // dBv
        str = etDbv.getText().toString();
        if (str.length() == 0) {
            calculator.dbvValid = false;
        } else {
            calculator.dbv = NumberParser2.parseFloat(str, 0);
        }
    }
    //endregion

    public void initViews() {
        etImpedance = findViewById(R.id.et_impedance);
        etVpeak = findViewById(R.id.et_vpeak);
        etVrms = findViewById(R.id.et_vrms);
        etPower = findViewById(R.id.et_power);
        etDbm = findViewById(R.id.et_dbm);
        etDbu = findViewById(R.id.et_dbu);
        etDbv = findViewById(R.id.et_dbv);
        // The banner is hidden whenever the application reports that ads are disabled.
        if (!(((Myapp) getApplication()).isAdsEnabled()))
        {
            LinearLayout ll= (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    public void setDefaults() {
        // Only impedance and peak voltage get defaults; the other fields stay empty until the
        // first cycle fills them.
        etImpedance.setText("50");
        etVpeak.setText("1");
    }

    public void writeResults() {
        // %f prints six decimals using the device locale, so 50 becomes "50.000000", or
        // "50,000000" where a comma is the decimal separator. The next cycle parses this text back
        // through NumberParser2.
        etImpedance.setText(String.format(Locale.getDefault(), "%f", calculator.impedance));
        etVpeak.setText(String.format(Locale.getDefault(), "%f", calculator.vpeak));
        etVrms.setText(String.format(Locale.getDefault(), "%f", calculator.vrms));
        etPower.setText(calculator.formatPower());
        etDbm.setText(String.format(Locale.getDefault(), "%f", calculator.dbm));
        etDbu.setText(String.format(Locale.getDefault(), "%f", calculator.dbu));
        etDbv.setText(String.format(Locale.getDefault(), "%f", calculator.dbv));
    }

    public void onBanner_click(View v)
    {
        ((Myapp) getApplication()).showAds(activityContext);
    }
    //region ANDROID FUNCTION

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decibel);
        // Fixes the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        setDefaults();
        // Each of the seven listeners runs the read, calculate and write cycle when its field
        // loses focus; gaining focus does nothing.
        etImpedance.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    LostFocus_Handler(v);
                }
            }
        });

        etVpeak.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    LostFocus_Handler(v);
                }
            }
        });

        etVrms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    LostFocus_Handler(v);
                }
            }
        });

        etPower.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    LostFocus_Handler(v);
                }
            }
        });

        etDbm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    LostFocus_Handler(v);
                }
            }
        });

        etDbu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    LostFocus_Handler(v);
                }
            }
        });

        etDbv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    LostFocus_Handler(v);
                }
            }
        });
    }
    ////endregion
}
