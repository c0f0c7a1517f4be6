/*
 * Lets the user edit a complex number as separate real and imaginary text fields inside a modal
 * AlertDialog. After init and setListener, show fills both fields from re and im and waits. OK
 * parses both fields back into re and im before dismissing and reporting result_ok. Cancel reports
 * result_cancel and leaves re and im at their initial values. Callers read the outcome through
 * getRe and getIm.
 */
package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;
import app.util.NumberParser2;

public class ComplexInputDialog {

    Context context;
    Activity activity;
    String title;
    EditText reInput;
    EditText imInput;

    AlertDialog.Builder builder;
    View view;
    private DialogListener listener;
    /**
     * Set by init and overwritten only by the OK handler, so after Cancel they still hold the
     * values passed in.
     */
    double re;
    double im;

    static public int result_ok = 0;
    static public int result_cancel = 1;

    public void init(Context c, android.app.Activity a, String title, double re, double im) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.re = re;
        this.im = im;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        view = a.getLayoutInflater().inflate(R.layout.dialog_complex, null);
        builder.setView(view);

        reInput = view.findViewById(R.id.et_input_re);
        imInput = view.findViewById(R.id.et_input_im);
    }

    public void show() {
        updateFields();
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        final AlertDialog dialog = builder.create();
        // Non-cancelable, so a result code is reported only through the two buttons.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getButton(dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are parsed before dismiss, so getRe and getIm already hold the
                // entered numbers when the listener runs.
                re = NumberParser2.parseDouble(reInput.getText().toString().trim(), 1);
                im = NumberParser2.parseDouble(imInput.getText().toString().trim(), 1);
                dialog.dismiss();
                listener.onResult("", result_ok);
            }
        });
        dialog.getButton(dialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("", result_cancel);
            }
        });
    }

    public void updateFields() {
        reInput.setText(UnitFormatter.formatAutoNumber(re));
        imInput.setText(UnitFormatter.formatAutoNumber(im));
    }

    public double getIm() {
        return im;
    }

    public double getRe() {
        return re;
    }
    public void setListener(DialogListener cb) {
        listener = cb;
    }
}
