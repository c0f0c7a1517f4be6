package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.norritec.eecalculatorpro.R;

/**
 * Shows a dialog with three labelled choices and a cancel button, and this object handles the
 * clicks of all four. setup inflates the layout, sets the labels and attaches the listener. show
 * builds and opens the dialog. A click dismisses the dialog and reports which button was pressed
 * as a result code.
 */
public class ThreeButtonDialog implements View.OnClickListener {
    /**
     * Cancel is 0 here, unlike the OK/Cancel dialogs, where 0 means OK.
     */
    public static int RESULT_FIRST = 1;
    public static int RESULT_SECOND = 2;
    public static int RESULT_THIRD = 3;
    public static int RESULT_CANCEL = 0;
    Context context;
    Activity activity;
    AlertDialog.Builder dialogBuilder;
    View dialogView;

    Button firstButton;
    Button secondButton;
    Button thirdButton;
    Button cancelButton;
    /**
     * Created in show; onClick dismisses it, which works because no button can be clicked before
     * show has run.
     */
    AlertDialog dialog;


    private DialogListener listener;

    public void setup(Context c, Activity a, String s, String b_txt1, String b_txt2, String b_txt3) {
        context = c;
        activity = a;

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(s);

        dialogView = a.getLayoutInflater().inflate(R.layout.dialog_3buttons, null);
        firstButton = (Button) dialogView.findViewById(R.id.btn1);
        secondButton = (Button) dialogView.findViewById(R.id.btn2);
        thirdButton = dialogView.findViewById(R.id.btn3);
        cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        dialogBuilder.setView(dialogView);
        firstButton.setText(b_txt1);
        secondButton.setText(b_txt2);
        thirdButton.setText(b_txt3);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Empty hook that show runs before the dialog is built; a subclass can override it to adjust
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
        // The clicked view is compared by identity with the stored buttons, and the code of the
        // matching button goes to the listener, which must already be set.
        if (view == firstButton) listener.onResult("", RESULT_FIRST);
        if (view == secondButton) listener.onResult("", RESULT_SECOND);
        if (view == thirdButton) listener.onResult("", RESULT_THIRD);
        if (view == cancelButton) listener.onResult("", RESULT_CANCEL);

    }
}
