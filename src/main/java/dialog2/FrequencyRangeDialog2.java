/*
 * Edits the lower and upper bounds of a FreqRange in a modal AlertDialog whose two buttons show
 * range.describe for each bound. Pressing either button opens a nested FrequencyInputDialog seeded
 * with that bound. On the nested OK, the parsed hertz value is written into the range with
 * setBound and the button labels are refreshed. The outer OK and Cancel only dismiss and report
 * resultOk or resultCancel, and the caller reads the edited object through getRange.
 */
package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.norritec.eecalculatorpro.R;

import app.semi.FreqRange;

public class FrequencyRangeDialog2 implements android.view.View.OnClickListener {

    Context context;
    Activity activity;
    String title;
    Button min_btn, max_btn;

    AlertDialog.Builder builder;
    View view;
    private DialogListener listener;
    /**
     * The same object passed to init, edited in place. Bounds set through the nested dialogs stay
     * set even if this dialog is then cancelled.
     */
    FreqRange range;

    static public int resultOk = 0;
    static public int resultCancel = 1;
    int selected_index = 0;

    public void init(Context c, android.app.Activity a, String title, FreqRange range) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.range = range;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        view = a.getLayoutInflater().inflate(R.layout.dialog_freq_range, null);
        builder.setView(view);

        min_btn = view.findViewById(R.id.btn_min);
        max_btn = view.findViewById(R.id.btn_max);

        min_btn.setOnClickListener(this);
        max_btn.setOnClickListener(this);
    }

    public void show() {
        updateButtons();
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
        dialog.setCancelable(false);
        dialog.show();
        dialog.getButton(dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRange();
                dialog.dismiss();
                listener.onResult("", resultOk);
            }
        });
        dialog.getButton(dialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("", resultCancel);
            }
        });
    }

    public void updateButtons() {
        // Index 0 is the minimum and 1 the maximum, the same indices editMin and editMax pass to
        // getBound and setBound.
        Button button_arr[] = {min_btn, max_btn};
        for (int i = 0; i < 2; i++) {
            button_arr[i].setText(range.describe(i));
        }
    }

    public FreqRange getRange() {
        return range;
    }

    public void editMax() {
        final FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(context, activity, context.getString(R.string.max_freq), range.getBound(1));
        dialog.show();
        // Setting the listener after show is enough, because the nested dialog calls it only from
        // its button handlers, after the user acts.
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result_code) {
                if (result_code == FrequencyInputDialog.resultOk) {
                    // The nested dialog's field still holds its text after dismiss, so this reads
                    // the hertz value, exact if the user left it unchanged.
                    double v = dialog.parseValue();
                    range.setBound(1, v);
                    updateButtons();
                }
            }
        });
    }

    public void editMin() {
        final FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(context, activity, context.getString(R.string.min_freq), range.getBound(0));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result_code) {
                if (result_code == FrequencyInputDialog.resultOk) {
                    double v = dialog.parseValue();
                    range.setBound(0, v);
                    updateButtons();
                }
            }
        });
    }

    public void setListener(DialogListener cb) {
        listener = cb;
    }

    @Override
    public void onClick(View v) {
        // Each button opens only the editor for its own bound.
        if (v == min_btn) {
            editMin();
        }
        if (v == max_btn) {
            editMax();
        }
    }
}
