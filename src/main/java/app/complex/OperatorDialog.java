/*
 * Lets the user pick one operator token in a modal dialog with five buttons and a text view that
 * shows the current choice. The caller calls open first, which stores the context and starting
 * text and wires the buttons, then setResultCallback, then showDialog. OK and Cancel both dismiss
 * the dialog and report only positiveResult or negativeResult with an empty string, so the caller
 * reads the chosen token through getOperatorText. Each button click overwrites operatorText and
 * refreshes the display, and the divide choice goes through a license check.
 */
package app.complex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DialogHelper;
import app.util.LicenseCheck;
import dialog2.DialogListener;

public class OperatorDialog implements View.OnClickListener {
    private DialogListener resultCallback = null;
    /**
     * Result codes passed as the second argument of onResult; they are static, so every instance
     * shares them.
     */
    public static int positiveResult = 0;
    public static int negativeResult = 1;

    Activity activity;
    Myapp app;

    //define view
    Button leftBracketButton, rightBracketButton, parallelButton, seriesButton, divideButton;
    TextView display;

    // define variable to interface with calling parent
    String operatorText;
    int operatorIndex;

    //dialog objects
    AlertDialog.Builder dialogBuilder;
    View dialogView;
    Context context;

    public OperatorDialog() {
    }

    public void open(Context ctx, Activity activity, String title, int operatorIndex, String operatorText) {
        this.context = ctx;
        this.activity = activity;
        this.operatorIndex = operatorIndex;
        this.operatorText = new String(operatorText);

        // The cast requires the activity's Application to be a Myapp; app is later handed to the
        // license check in selectDivide.
        app = (Myapp) activity.getApplication();
        dialogBuilder = new AlertDialog.Builder(ctx);
        dialogBuilder.setTitle(title);
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_rlc_operator, null);
        dialogBuilder.setView(dialogView);
        display = dialogView.findViewById(R.id.tv_operator);
        leftBracketButton = dialogView.findViewById(R.id.btn_left_bracket);
        rightBracketButton = dialogView.findViewById(R.id.btn_right_bracket);
        parallelButton = dialogView.findViewById(R.id.btn_para);
        seriesButton = dialogView.findViewById(R.id.btn_ser);
        divideButton = dialogView.findViewById(R.id.btn_div);

        leftBracketButton.setOnClickListener(this);
        rightBracketButton.setOnClickListener(this);
        parallelButton.setOnClickListener(this);
        seriesButton.setOnClickListener(this);
        divideButton.setOnClickListener(this);

    }

    public void showDialog() {
        // Shows the starting operatorText before the dialog appears, so a dialog opened with "+"
        // starts with "+" displayed.
        updateDisplay();

        // Both builder buttons must be registered so the dialog creates them; the handlers that
        // report results are attached after show().
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Handled later
            }
        });

        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        final AlertDialog dialog = dialogBuilder.create();
        // Non-cancelable, so back press or an outside touch cannot close it; the only ways out are
        // the two buttons, and each of them reports a result.
        dialog.setCancelable(false);
        dialog.show();

        // getButton returns the button only after show(), which is why these listeners are set
        // here rather than on the builder.
        Button b_ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // resultCallback must have been set through setResultCallback by this point; only
                // the result code is passed, not the operator.
                resultCallback.onResult("", positiveResult);
            }
        });
        Button b_cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        b_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                resultCallback.onResult("", negativeResult);
            }
        });
    }

    public void updateDisplay()
    {
        display.setText(operatorText);
    }


    public String getOperatorText() {
        return operatorText;
    }

    public void selectDivide() {
        // When the check reports a non-pro build, a message dialog is shown and operatorText stays
        // as it was, so pressing OK afterwards returns the previous token.
        if (LicenseCheck.isNotPro(app)) {
            DialogHelper.showMessageDialog(context, context.getString(R.string.MESSAGE), context.getString(R.string.lite_limitation));
            return;
        }
        this.operatorText = "/";
        updateDisplay();
    }


    public void setResultCallback(DialogListener dialogListener) {
        this.resultCallback = dialogListener;
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference against the fields set in open; a click from any other
        // view changes nothing.
        if (v == leftBracketButton) { this.operatorText = "("; updateDisplay();}
        if (v == rightBracketButton) { this.operatorText = ")"; updateDisplay();}
        if (v == parallelButton) { this.operatorText = "//"; updateDisplay();}
        if (v == seriesButton) { this.operatorText = "+"; updateDisplay();}
        if (v == divideButton) { selectDivide(); }
    }
}
