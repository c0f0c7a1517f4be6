package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.norritec.eecalculatorpro.R;

/**
 * Offers two labelled choices and a cancel button in a dialog, with this object as the click
 * listener for all three. setup builds the view and sets the labels, taking the cancel text from
 * resources. show creates and opens the dialog. onClick dismisses it and sends the pressed
 * button's code to the listener.
 */
public class TwoButtonDialog implements View.OnClickListener {
    public static int RESULT_FIRST = 1;
    public static int RESULT_SECOND = 2;
    public static int RESULT_CANCEL = 0;
    Context context;
    Activity activity;
    AlertDialog.Builder dialogBuilder;
    View dialogView;

    Button firstButton;
    Button secondButton;
    Button cancelButton;
    /**
     * Assigned in show, so onClick relies on show having run, which any click implies.
     */
    AlertDialog dialog;


    private DialogListener listener;

    public void setup(Context c, Activity a, String s, String b_txt1, String b_txt2) {
        context = c;
        activity = a;

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(s);

        dialogView = a.getLayoutInflater().inflate(R.layout.dialog_2buttons, null);
        firstButton = (Button) dialogView.findViewById(R.id.btn1);
        secondButton = (Button) dialogView.findViewById(R.id.btn2);
        cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        dialogBuilder.setView(dialogView);
        firstButton.setText(b_txt1);
        secondButton.setText(b_txt2);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        cancelButton.setText(context.getString(R.string.CANCEL));
    }

    /**
     * Empty hook that show calls before building the dialog; overriding it lets a subclass change
     * dialogView or the builder first.
     */
    public void beforeShow() {

    }

    public void show() {
        beforeShow();
        dialog = dialogBuilder.create();
        dialog.setCancelable(false);    // pressing back and tapping outside the dialog will not cancel it.
        dialog.show();
    }

    public void setListener(DialogListener l) {
        listener = l;
    }


    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // An identity comparison against the stored buttons picks the code, and RESULT_CANCEL is
        // 0.
        if (view == firstButton) listener.onResult("", RESULT_FIRST);
        if (view == secondButton) listener.onResult("", RESULT_SECOND);
        if (view == cancelButton) listener.onResult("", RESULT_CANCEL);

    }
}
