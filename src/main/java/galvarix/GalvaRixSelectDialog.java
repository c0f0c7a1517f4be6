/*
 * Builds and shows a dialog with four radio buttons (R1, Rf, Vi, Vo) and reports an OK or Cancel
 * press to a DialogListener. init must run first, because it creates the builder and looks up the
 * views that show and the radio helpers use, and setListener must be called before a button is
 * pressed. show disables the radio for calcType, builds the dialog and then takes over both button
 * handlers, so each press dismisses the dialog and calls the listener.
 */
package galvarix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norritec.eecalculatorpro.R;

import dialog2.DialogListener;

public class GalvaRixSelectDialog {
    Context context;
    Activity activity;
    String title;
    int calcType;
    private DialogListener listener;
    AlertDialog.Builder dialogBuilder;
    View dialogView;
    RadioButton radioR1, radioRf, radioVi, radioVo;
    RadioGroup radioGroup;
    /**
     * Result codes passed to the listener: OK sends nothingSelected and Cancel sends
     * defaultSelected, each with an empty string.
     */
    public static int nothingSelected = 0;
    public static int defaultSelected = 1;

    public void init(Context context, Activity activity, String title, int calcType) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.calcType = calcType;
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        LayoutInflater inflater = activity.getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_galvarix3_cal, null);
        dialogBuilder.setView(dialogView);
        radioGroup = (RadioGroup) dialogView.findViewById(R.id.rg);
        radioR1 = (RadioButton) dialogView.findViewById(R.id.rad_cal_r1);
        radioRf = (RadioButton) dialogView.findViewById(R.id.rad_cal_rf);
        radioVi = (RadioButton) dialogView.findViewById(R.id.rad_cal_vi);
        radioVo = (RadioButton) dialogView.findViewById(R.id.rad_cal_vo);
    }

    public void show() {
        disableUnavailableRadios();

        // The empty handler is still needed so that the dialog creates the OK button at all; its
        // click behavior is replaced below.
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int whichButton) {

            }
        });
        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = dialogBuilder.create();
        // Back presses and outside touches don't close the dialog, so only the two buttons end it
        // and reach the listener.
        dialog.setCancelable(false);
        dialog.show();
        // The button handlers are replaced after show() so that the result
        // is reported to the listener; the dialog is not modal.
        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSelectedType();
                dialog.dismiss();
                listener.onDialogResult("", nothingSelected);
            }
        });
        //cancel button
        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onDialogResult("", defaultSelected);
            }
        });
    }

    /**
     * calcType uses the same 0..3 order as getSelectedType, and the matching radio is disabled;
     * for 0, Rf is also checked. Other values leave all four radios enabled.
     */
    public void disableUnavailableRadios() {
        switch (calcType) {
            case 0:
                radioR1.setEnabled(false);
                radioRf.setChecked(true);
                break;
            case 1:
                radioRf.setEnabled(false);
                break;
            case 2:
                radioVi.setEnabled(false);
                break;
            case 3:
                radioVo.setEnabled(false);
                break;
        }

    }

    public int getSelectedType() {
        // Returns 0 when no radio is checked or the checked id is none of the four, so that case
        // can't be told from R1.
        int index = 0;
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rad_cal_r1:
                index = 0;
                break;
            case R.id.rad_cal_rf:
                index = 1;
                break;
            case R.id.rad_cal_vi:
                index = 2;
                break;
            case R.id.rad_cal_vo:
                index = 3;
                break;
        }
        return index;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
