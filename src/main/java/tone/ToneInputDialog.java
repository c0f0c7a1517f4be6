/*
 * Edits one tone's frequency and amplitude in a modal dialog and reports OK or cancel to a
 * DialogListener. Call init, then setListener, then show; after an OK result, getToneData builds a
 * ToneData from the values parsed on that press. Validation runs in the positive button's own
 * click listener, so a rejected entry leaves the dialog open.
 */
package tone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norritec.act_calculator.act_signal_gen.wave_multtone.ToneData;
import com.norritec.eecalculatorpro.R;

import app.util.NumberParser2;

import dialog2.DialogListener;

import java.util.Locale;

public class ToneInputDialog {
    EditText frequencyEdit;
    Context context;
    private DialogListener listener;
    ToneData toneData;
    /**
     * Result code sent when OK is accepted; cancel sends resultCancel, which is 1.
     */
    public static int resultOk = 0;
    int frequency;
    Activity activity;
    AlertDialog.Builder builder;
    String title;
    double amplitude;
    EditText amplitudeEdit;
    View view;
    public static int resultCancel = 1;
    /**
     * When -1, loadValues leaves both fields empty; any other value fills them from toneData.
     */
    int mode;

    public void init(Context context, Activity activity, String title, ToneData toneData, int mode) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.toneData = toneData;
        this.mode = mode;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        this.builder = builder;
        builder.setTitle(title);
        this.view = activity.getLayoutInflater().inflate(R.layout.dialog_tone, null);
        this.builder.setView(this.view);
        this.amplitudeEdit = (EditText) this.view.findViewById(R.id.et_amplitude);
        this.frequencyEdit = (EditText) this.view.findViewById(R.id.et_freq);
    }

    public void show() {
        loadValues();
        // A placeholder listener is needed so the dialog creates the positive button; its click
        // handling is replaced after show.
        this.builder.setPositiveButton(this.context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        this.builder.setNegativeButton(this.context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        final AlertDialog dialog = this.builder.create();
        // Disables cancelling by back press or outside tap, so only the two buttons close the
        // dialog.
        dialog.setCancelable(false);
        dialog.show();
        // getButton returns the buttons only after show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Text that cannot be parsed becomes 0 for frequency and 0.0 for amplitude; only a
                // frequency of 0 is rejected, so an empty amplitude is accepted as 0.0.
                ToneInputDialog.this.frequency = NumberParser2.parseInt(ToneInputDialog.this.frequencyEdit.getText().toString().trim(), 0);
                ToneInputDialog.this.amplitude = NumberParser2.parseDouble(ToneInputDialog.this.amplitudeEdit.getText().toString().trim(), 0.0d);
                if (ToneInputDialog.this.frequency == 0) {
                    Toast.makeText(ToneInputDialog.this.context, "Frequency cannot be zero", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Setting a View listener stops AlertDialog from dismissing on its own, so this
                // handler must dismiss explicitly before reporting.
                dialog.dismiss();
                ToneInputDialog.this.listener.onResult("", ToneInputDialog.resultOk);
            }
        });
        // Replaces the builder's cancel() handler: the dialog is dismissed and resultCancel is
        // sent, and frequency and amplitude keep their earlier values.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                dialog.dismiss();
                ToneInputDialog.this.listener.onResult("", ToneInputDialog.resultCancel);
            }
        });
    }

    public void loadValues() {
        if (this.mode != -1) {
            // Amplitude is shown with four decimals and frequency as an integer, both in the
            // default locale.
            this.amplitudeEdit.setText(String.format(Locale.getDefault(), "%.4f", Double.valueOf(this.toneData.amplitude)));
            this.frequencyEdit.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(this.toneData.frequency)));
        }
    }

    public ToneData getToneData() {
        // Uses fields that only an accepted OK press sets; before one, they are 0 and 0.0.
        return new ToneData(this.frequency, this.amplitude);
    }

    public void setListener(DialogListener dialogListener) {
        this.listener = dialogListener;
    }
}
