/*
 * setup must run before show: it builds the AlertDialog.Builder around the dialog_generic_double
 * layout and stores the range and start value. show then fills the field, creates and shows the
 * dialog and takes over its buttons. The listener from setListener hears OK_CODE or CANCEL_CODE
 * through onResult with an empty tag.
 */
package knn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norritec.eecalculatorpro.R;

import app.util.NumberParser2;
import dialog2.DialogListener;

/**
 * Whole-number entry between min and max. OK keeps the dialog open while the number is out of
 * that range; getSelectedK returns the accepted number.
 */
public class KnnSettingDialog {
    public static int OK_CODE = 0;
    public static int CANCEL_CODE = 1;
    Context context;
    AlertDialog.Builder builder;
    EditText editText;
    DialogListener listener;
    int value, max, min;

    public void setup(Context context, Activity activity, String title, int value, int max, int min) {
        this.context = context;
        this.value = value;
        this.max = max;
        this.min = min;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_generic_double, null);
        builder.setView(view);
        editText = view.findViewById(R.id.et_input);
    }

    public void show() {
        editText.setText("" + value);
        // Null listeners here are replaced after show, because a builder listener would always
        // dismiss the dialog.
        builder.setPositiveButton(context.getString(R.string.OK), null);
        builder.setNegativeButton(context.getString(R.string.CANCEL), null);
        final AlertDialog dialog = builder.create();
        // Back key and outside touches do not close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.show();

        // getButton returns the buttons only after show has run.
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = NumberParser2.parseInt(editText.getText().toString().trim(), -1);
                // With min 1 and max 20, input 0 or 25 returns and leaves the dialog open with
                // value unchanged, while 5 is stored and the dialog closes.
                if (n < min || n > max) return;
                value = n;
                dialog.dismiss();
                if (listener != null) listener.onResult("", OK_CODE);
            }
        });
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves value as it was, so getSelectedK returns the start value or the
                // last accepted one.
                dialog.dismiss();
                if (listener != null) listener.onResult("", CANCEL_CODE);
            }
        });
    }

    public int getSelectedK() {
        return value;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
