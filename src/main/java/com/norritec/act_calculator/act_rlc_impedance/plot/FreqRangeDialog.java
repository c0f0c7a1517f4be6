/*
 * Provides a modal dialog that edits a copy of PlotSettings. init clones the settings and inflates
 * the views, and show() loads the values into the fields before displaying it. OK reads the fields
 * back into the copy and reports OK_CODE, while Cancel reports CANCEL_CODE; the caller then
 * fetches the copy through getSettings. Call init before show, and set the listener before either
 * button can be pressed, because both handlers call it.
 */
package com.norritec.act_calculator.act_rlc_impedance.plot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.norritec.eecalculatorpro.R;

import dialog2.DialogListener;
import app.util.NumberParser2;

import java.util.Locale;

public class FreqRangeDialog {
    public static String TAG = "EECAL";
    /**
     * Result codes passed to the listener's onResult.
     */
    public static int OK_CODE = 0;
    public static int CANCEL_CODE = 1;

    Context context;
    Activity activity;
    String title;
    PlotSettings settings;

    EditText etFreqLow, etFreqHigh;
    Spinner spinnerFreqLow, spinnerFreqHigh, spinnerPoints;
    RadioGroup rgType;

    AlertDialog.Builder builder;
    View dialogView;

    private DialogListener listener;

    int state = 0;


    /**
     * Chooses the largest prefix where the value is at least 1 unit, with index 0 to 4 for ×1 up
     * to ×1e12, the same order as the multipliers in readSettingsFromView: 2.5e6 gives index 2 and
     * text "2.500", and values below 1000 stay at index 0 unscaled.
     */
    private void setValueWithUnit(double value, Spinner spinner, EditText editText){
        int index = 0;
        double tenp = value;
        if(tenp>=1.0e12){
            index =4;
            tenp = tenp/1.0e12;
        }else if (tenp>=1.0e9){
            index =3;
            tenp = tenp/1.0e9;
        }else if (tenp>=1.0e6){
            index =2;
            tenp = tenp/1.0e6;
        }else if (tenp>=1.0e3){
            index =1;
            tenp = tenp/1.0e3;
        }else{
            index=0;
        }
        spinner.setSelection(index);
        // Three decimals can lose precision: 1234.5 Hz shows as "1.235" at index 1 and reads back
        // as 1235 Hz.
        editText.setText(""+String.format(Locale.getDefault(),"%.3f",tenp));

    }
    public void init(Context ctx, Activity act, String title, PlotSettings pt) {
        this.context = ctx;
        this.activity = act;
        this.title = title;
        // Works on a copy, so the caller's settings change only when it takes getSettings after
        // OK.
        settings = pt.my_clone();
        // Build dialog
        builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        dialogView = act.getLayoutInflater().inflate(R.layout.dialog_freq_range_plot, null);
        builder.setView(dialogView);

        // Get dialog view
        etFreqLow = dialogView.findViewById(R.id.et_input1);
        etFreqHigh = dialogView.findViewById(R.id.et_input2);
        spinnerFreqLow = dialogView.findViewById(R.id.spinner_freq1);
        spinnerFreqHigh = dialogView.findViewById(R.id.spinner_freq2);
        spinnerPoints = dialogView.findViewById(R.id.spinner_points);
        rgType = dialogView.findViewById(R.id.rg_type);

    }

    public void show() {
        loadSettingsToView();

        // Setup OK and cancel button
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            // This empty handler only creates the button; the real handler is installed after
            // show().
            public void onClick(DialogInterface dialog, int whichButton) {   // replaced after show() by the listener below
            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();

            }
        });
        final AlertDialog dialog = builder.create();

        // Back press and outside taps are disabled, so only the two buttons close the dialog.
        dialog.setCancelable(false);
        dialog.show();
        // getButton returns the buttons only after show(); replacing their click handler stops
        // automatic dismissal, which lets the fields be read before the explicit dismiss.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readSettingsFromView();
                dialog.dismiss();
                listener.onResult("", OK_CODE);
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onResult("", CANCEL_CODE);
            }
        });

    }

    public void loadSettingsToView() {
        // Load object values into dialog interface
        setValueWithUnit(settings.get_fL(), spinnerFreqLow, etFreqLow);
        setValueWithUnit(settings.get_fH(), spinnerFreqHigh, etFreqHigh);
        int pos = PlotSettings.value_to_spinner_pos(context, settings.get_points());
        spinnerPoints.setSelection(pos);
        if(settings.is_logScale()){
            rgType.check(R.id.rad_log);
        }else{
            rgType.check(R.id.rad_linear);
        }

    }

    public PlotSettings getSettings() {
        return settings;
    }

    public void readSettingsFromView() {
        // Index i of this array matches the prefix index chosen in setValueWithUnit: "2.5" with
        // index 2 gives 2.5e6 Hz.
        double[] multiply = {1.0, 1e3, 1e6, 1e9, 1e12};
        // Read dialog value into object
        int index1 = spinnerFreqLow.getSelectedItemPosition();
        int index2 = spinnerFreqHigh.getSelectedItemPosition();

        double f1 = NumberParser2.parseDouble(etFreqLow.getText().toString().trim(), 1.0);
        f1 *= multiply[index1];
        double f2 = NumberParser2.parseDouble(etFreqHigh.getText().toString().trim(), 1.0);
        f2 *= multiply[index2];
        int spinner_pos = spinnerPoints.getSelectedItemPosition();
        int pts = PlotSettings.spinner_pos_to_value(context, spinner_pos);

        int id = rgType.getCheckedRadioButtonId();
        boolean isLog = (id == R.id.rad_log);
        // set replaces zero bounds with 1 and swaps a reversed range, so the typed order does not
        // matter.
        settings.set(f1, f2, pts, isLog);
        Log.d(TAG, "get_value: f1=" + f1 + ", f2=" + f2 + ", pts=" + pts);
    }

    public void setListener(DialogListener m_listener) {
        this.listener = m_listener;
    }
}
