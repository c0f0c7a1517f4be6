/*
 * Shows a non-cancelable dialog with four buttons and reports which one was pressed to a
 * DialogListener as an int code. init must run first to inflate the layout and wire the buttons,
 * setListener must run before any press, and then show creates and displays the dialog. Each press
 * dismisses the current dialog and calls onResult with an empty string and the code.
 */
package coil2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.norritec.eecalculatorpro.R;

import dialog2.DialogListener;

public class CoilFindDialog implements View.OnClickListener {
    Context context;
    Activity activity;
    String title;
    AlertDialog dialog;
    AlertDialog.Builder builder;
    View view;
    private DialogListener listener;
    Button diaButton;
    Button heightButton;
    Button turnsButton;
    Button cancelButton;

    public void init(Context context, Activity activity, String title) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        this.builder = builder;
        builder.setTitle(title);
        this.view = activity.getLayoutInflater().inflate(R.layout.dialog_coil_find_from_ind, null);
        this.builder.setView(this.view);
        this.diaButton = (Button) this.view.findViewById(R.id.btn_dia);
        this.heightButton = (Button) this.view.findViewById(R.id.btn_height);
        this.turnsButton = (Button) this.view.findViewById(R.id.btn_turns);
        this.cancelButton = (Button) this.view.findViewById(R.id.btn_cancel);
        this.diaButton.setOnClickListener(this);
        this.heightButton.setOnClickListener(this);
        this.turnsButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    /**
     * Empty hook that show runs just before the builder creates the dialog; a subclass can
     * override it to adjust the builder.
     */
    public void prepareDialog() {
    }

    public void show() {
        prepareDialog();
        AlertDialog alertDialog = this.builder.create();
        this.dialog = alertDialog;
        // Back presses and outside taps cannot dismiss the dialog, so the four buttons are the
        // only way to close it and report a result.
        alertDialog.setCancelable(false);
        this.dialog.show();
    }

    public void dismissWithResult(int result) {
        this.dialog.dismiss();
        this.listener.onResult("", result);
    }

    public void setListener(DialogListener dialogListener) {
        this.listener = dialogListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Codes are diaButton 0, heightButton 1, turnsButton 2 and cancelButton 3; a view matches
        // at most one button, so each press sends one result.
        if (view == this.diaButton) {
            dismissWithResult(0);
        }
        if (view == this.heightButton) {
            dismissWithResult(1);
        }
        if (view == this.turnsButton) {
            dismissWithResult(2);
        }
        if (view == this.cancelButton) {
            dismissWithResult(3);
        }
    }
}
