/*
 * Shows a modal dialog that collects a harmonic order and its coefficient, either to add a new
 * harmonic or to edit one already in the sine data. Callers run initDialog, then setListener, then
 * showDialog. The listener gets RESULT_OK or RESULT_CANCEL, and after RESULT_OK getHarmonicsData
 * builds the harmonic from the parsed values. An editIndex of -1 means add mode. Any other value
 * prefills the fields from harmonicsData and locks the order.
 */
package app.pelmeza.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norritec.act_calculator.act_signal_gen.signal_common.HarmonicsData;
import com.norritec.act_calculator.act_signal_gen.wave_sine.SineData;
import com.norritec.eecalculatorpro.R;

import app.util.NumberParser2;
import dialog2.DialogListener;

import java.util.Locale;

public class HarmonicDialog {
    public static int RESULT_OK = 0;
    public static int RESULT_CANCEL = 1;

    int editIndex;
    String title; //store either add new or edit harmonic
    Context context;
    Activity activity;
    AlertDialog.Builder dialogBuilder;
    View dialogView;
    EditText coeEdit, nthEdit;
    TextView nthView;

    SineData sineData;
    HarmonicsData harmonicsData;  // harmonic shown in the fields in edit mode

    //variable used for return from Dialog
    double coefficient;
    int nth;

    private DialogListener listener;

    public void initDialog(Context context, Activity activity, String title, HarmonicsData harmonicsData, int editIndex, SineData sineData) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.harmonicsData = harmonicsData;
        this.editIndex = editIndex;
        this.sineData = sineData;

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);

        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_harmonic, null);
        dialogBuilder.setView(dialogView);

        coeEdit = (EditText) dialogView.findViewById(R.id.et_coe);
        nthEdit = (EditText) dialogView.findViewById(R.id.et_nth_fo);
        nthView = (TextView) dialogView.findViewById(R.id.et_nth_fo);
    }

    public void showDialog() {
        fillFields();
        // The builder's positive handler is left empty, and the real check is attached to the
        // button after show(). A handler installed through the builder dismisses the dialog after
        // it runs, even when the input is invalid.
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        final AlertDialog dialog = dialogBuilder.create();
        // Back presses and outside touches cannot close the dialog, so every close goes through
        // one of the two buttons and reaches the listener.
        dialog.setCancelable(false);
        dialog.show();

        // getButton returns the button only once the dialog is shown, so this must follow show().
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = "";
                boolean b_dup = false;

                // Both values are stored in fields before validation so that getHarmonicsData can
                // read them later. A zero order is rejected below and the dialog stays open.
                nth = NumberParser2.parseInt(nthEdit.getText().toString().trim(), 0);
                coefficient = NumberParser2.parseDouble(coeEdit.getText().toString().trim(), 0.0);
                b_dup = hasDuplicate();

                if (nth == 0) {
                    s = "nth cannot be zero";
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (b_dup) {
                    s = "Duplicate harmonics error !";
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                // The listener must already be set. It receives an empty string together with the
                // code.
                listener.onResult("", RESULT_OK);
            }
        });
        button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onResult("", RESULT_CANCEL);
            }
        });


    }

    public void fillFields() {
        if (editIndex != -1) {
            coeEdit.setText(String.format(Locale.getDefault(), "%.4f", harmonicsData.amplitude));
            nthEdit.setText(String.format(Locale.getDefault(), "%d", harmonicsData.harmonic));
            // The order cannot be changed while editing, which is why hasDuplicate skips its check
            // in edit mode.
            nthEdit.setEnabled(false);
        }
    }

    public boolean hasDuplicate() {
        boolean ret = false;

        if (editIndex != -1) return false; // edit mode, will not check duplicate
        // In add mode the entered order is compared with every existing harmonic, so existing
        // orders 1, 3 and 5 with nth 3 give true.
        for (int i = 0; i < sineData.harmonics.size(); i++) {
            if (sineData.harmonics.get(i).harmonic == nth) ret = true;
        }
        return ret;
    }

    public HarmonicsData getHarmonicsData(){
        // Builds a new object from the last parsed fields, so it is only meaningful after the OK
        // path has validated them.
        return new HarmonicsData(nth,coefficient);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
