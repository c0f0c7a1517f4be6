/*
 * Edits gain and noise figure for one stage in a form dialog. init stores the starting values and
 * inflates the layout, show fills the fields and installs the buttons, and the listener hears
 * okCode or cancelCode. The getters return the starting values unless OK parsed new ones.
 * setListener must be called before show, because both button handlers call the listener directly.
 */
package cascade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

import app.util.NumberParser2;
import dialog2.DialogListener;

/**
 * Edits one amplifier stage: its gain and noise figure, both in dB. The caller reads getGain and
 * getNoiseFigure after okCode.
 */
public class StageInputDialog {
    Context context;
    Activity activity;
    AlertDialog.Builder builder;
    View view;
    EditText gainInput;
    EditText noiseInput;
    double gain;
    double noiseFigure;
    private DialogListener listener;

    public static int okCode = 0;
    public static int cancelCode = 1;

    public void init(Context context, Activity activity, String title, double gain, double noiseFigure) {
        this.context = context;
        this.activity = activity;
        this.gain = gain;
        this.noiseFigure = noiseFigure;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_noise_stage, null);
        builder.setView(view);
        gainInput = view.findViewById(R.id.et_gain);
        noiseInput = view.findViewById(R.id.et_nf);
    }

    public void show() {
        // Two decimals in the default locale: 3.14159 shows as "3.14", with a comma separator in
        // locales that use one.
        gainInput.setText(String.format(Locale.getDefault(), "%.2f", gain));
        noiseInput.setText(String.format(Locale.getDefault(), "%.2f", noiseFigure));
        // This handler is empty and only makes the button exist. Its real handler is set after
        // show.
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
        final AlertDialog d = builder.create();
        // Not cancelable, so back presses and outside taps cannot close it without the listener
        // hearing cancelCode.
        d.setCancelable(false);
        d.show();
        // The buttons exist only after show. Replacing their click listener here keeps the dialog
        // open until the handler dismisses it.
        d.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field that does not parse keeps the value the dialog opened with.
                gain = NumberParser2.parseDouble(gainInput.getText().toString().trim(), gain);
                noiseFigure = NumberParser2.parseDouble(noiseInput.getText().toString().trim(), noiseFigure);
                // Dismissed before the listener runs, so the caller handles okCode with the dialog
                // already closed.
                d.dismiss();
                listener.onResult("", okCode);
            }
        });
        d.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                listener.onResult("", cancelCode);
            }
        });
    }

    public double getGain() {
        return gain;
    }

    public double getNoiseFigure() {
        return noiseFigure;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
