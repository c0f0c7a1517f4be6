/*
 * Edits plot settings: a start and a stop frequency, each with its own unit spinner, a point
 * count, and a linear or log scale. setup takes the settings through my_clone and builds the
 * dialog. show fills the views from that object, opens the dialog and wires its buttons. OK runs
 * readValues, which writes the parsed entries back into the same object, and then notifies the
 * listener. The caller reads the result from getPlotSettings.
 */
package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.norritec.act_calculator.act_rlc_impedance.plot.PlotSettings;
import com.norritec.eecalculatorpro.R;

import app.util.NumberParser2;

import java.util.Locale;

public class FrequencyRangeDialog {
    public static String LOG_TAG = "EECAL";
    public static int RESULT_OK = 0;
    public static int RESULT_CANCEL = 1;
    Context context;
    Activity activity;
    EditText startFreqInput, stopFreqInput;
    Spinner startUnitSpinner, stopUnitSpinner, pointsSpinner;
    RadioGroup scaleGroup;
    AlertDialog.Builder dialogBuilder;
    View dialogView;
    /**
     * The object returned by ps.my_clone(); readValues writes into it and getPlotSettings hands it
     * back.
     */
    PlotSettings plotSettings;

    String title;
    int unitIndex = 0;


    private DialogListener listener;

    /**
     * Picks the largest unit, from Hz up to THz, at which the value is at least 1, and shows the
     * value with three decimals. 2.4e9 becomes 2.400 at spinner position 3, and exactly 1e3
     * becomes 1.000 at position 1. Values below 1e3, including zero and negatives, stay in Hz.
     */
    private void showScaledValue(double freq, Spinner unitSpinner, EditText editText) {
        int pos = 0;
        if (freq >= 1e12) {
            freq /= 1e12;
            pos = 4;        // THz
        } else if (freq >= 1e9) {
            freq /= 1e9;
            pos = 3;        // GHz
        } else if (freq >= 1e6) {
            freq /= 1e6;
            pos = 2;        // Mhz
        } else if (freq >= 1e3) {
            freq /= 1e3;
            pos = 1;        // kHz
        } else {
            pos = 0;        // Hz
        }
        unitSpinner.setSelection(pos);
        String s = "" + String.format(Locale.getDefault(), "%.3f", freq);
        editText.setText(s);
    }

    public void setup(Context c, Activity a, String s, PlotSettings ps) {
        context = c;
        activity = a;
        this.title = s;
        plotSettings = ps.my_clone();

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(s);
        dialogView = a.getLayoutInflater().inflate(R.layout.dialog_freq_range_plot_angular, null);
        dialogBuilder.setView(dialogView);
        startFreqInput = dialogView.findViewById(R.id.et_input1);
        stopFreqInput = dialogView.findViewById(R.id.et_input2);
        startUnitSpinner = dialogView.findViewById(R.id.spinner_freq1);
        stopUnitSpinner = dialogView.findViewById(R.id.spinner_freq2);
        pointsSpinner = dialogView.findViewById(R.id.spinner_points);
        scaleGroup = dialogView.findViewById(R.id.rg_type);
    }

    public void show() {
        updateViews();
        // The empty handler only makes the builder add the OK button; the working listener is set
        // after show.
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);    // pressing back and tapping outside the dialog will not cancel it.
        dialog.show();

        // The buttons exist only after show. A View listener replaces the default dismiss, so
        // these handlers decide when the dialog closes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readValues();
                dialog.dismiss();
                listener.onResult("", RESULT_OK);
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("", RESULT_CANCEL);
            }
        });
    }

    public void updateViews() {
        showScaledValue(plotSettings.get_fL(), startUnitSpinner, startFreqInput);
        showScaledValue(plotSettings.get_fH(), stopUnitSpinner, stopFreqInput);

        // The point count is stored as a value but the spinner works in positions, so PlotSettings
        // maps between the two both here and in readValues.
        int pos = PlotSettings.value_to_spinner_pos(context, plotSettings.get_points());
        pointsSpinner.setSelection(pos);
        if (plotSettings.is_logScale())
            scaleGroup.check(R.id.rad_log);
        else
            scaleGroup.check(R.id.rad_linear);
    }

    public PlotSettings getPlotSettings() {
        return plotSettings;
    }

    public void readValues() {
        // Index i must match spinner position i as chosen in showScaledValue: Hz, kHz, MHz, GHz,
        // THz.
        double multiplier[] = {1, 1e3, 1e6, 1e9, 1e12};
        int pos1 = startUnitSpinner.getSelectedItemPosition();
        int pos2 = stopUnitSpinner.getSelectedItemPosition();

        String s1 = startFreqInput.getText().toString().trim();
        String s2 = stopFreqInput.getText().toString().trim();
        double f1 = 1;
        double f2 = 1;
        // Each frequency is the parsed number, with 1.0 given to NumberParser2 as its default,
        // times its unit; 3.3 with position 2 gives 3.3e6.
        f1 = NumberParser2.parseDouble(s1, 1.0) * multiplier[pos1];
        f2 = NumberParser2.parseDouble(s2, 1.0) * multiplier[pos2];

        int points_pos=pointsSpinner.getSelectedItemPosition();
        int points_value=PlotSettings.spinner_pos_to_value(context,points_pos);
        boolean is_log=(scaleGroup.getCheckedRadioButtonId()==R.id.rad_log);
        // Start, stop, point count and scale are written into the settings object in a single
        // call.
        plotSettings.set(f1,f2,points_value,is_log);

        Log.d(LOG_TAG, "get_value: f1=" + f1 + ", f2=" + f2 + ", pts="+points_value);
    }

    public void setListener(DialogListener l) {
        listener = l;
    }
}
