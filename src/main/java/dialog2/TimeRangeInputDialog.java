/*
 * Shows a modal dialog with two buttons labelled from a TimeRange's lower and upper bounds;
 * tapping either opens a nested TimeInputDialog for that bound. The nested dialog's OK result is
 * written into the range with setBound and the labels are refreshed, so range is edited in place
 * while this dialog stays open. After okCode, the caller reads the edited range from getRange.
 */
package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.norritec.eecalculatorpro.R;

import app.semi.TimeRange;

public class TimeRangeInputDialog implements View.OnClickListener {
    Context context;
    Activity activity;
    String title;
    AlertDialog.Builder builder;
    View view;

    Button minButton;
    Button maxButton;

    TimeRange range;

    private DialogListener listener;

    int unitIndex = 0;

    public static int okCode = 0;
    public static int cancelCode = okCode + 1;

    public void init(Context context, Activity activity, String title, TimeRange tr) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        // Keeps the object returned by tr.copy(); all later edits and getRange use it.
        this.range = tr.copy();

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_time_range, null);
        builder.setView(view);

        minButton = view.findViewById(R.id.btn_min);
        maxButton = view.findViewById(R.id.btn_max);

        minButton.setOnClickListener(this);
        maxButton.setOnClickListener(this);
    }

    public void show() {
        final AlertDialog d;
        updateView();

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
        d = builder.create();
        d.setCancelable(false);
        // The dialog can be closed only through the two handlers installed next, which replace the
        // builder's defaults.
        d.show();
        d.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // overide default behavior
                getRange();
                d.dismiss();
                listener.onResult("", okCode);
            }
        });
        d.getButton(Dialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                listener.onResult("", cancelCode);
            }
        });
    }


    public void updateView() {
        // Position 0 is the lower bound (minButton) and position 1 the upper (maxButton), matching
        // the indexes given to describe, getBound and setBound.
        Button[] bn = {minButton, maxButton};

        for (int i = 0; i < 2; i++) {
            bn[i].setText(range.describe(i));
        }
    }

    public TimeRange getRange() {
        return range;
    }


    public void editMax() {
        TimeInputDialog dialog = new TimeInputDialog();
        // Seeds the nested dialog with the current upper bound. The listener is attached after
        // show(), which is in time because it is only called on a button click.
        dialog.init(context, activity, context.getString(R.string.max_time), range.getBound(1));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String TAG, int resultCode) {
                // Compared against FrequencyInputDialog.resultOk rather than
                // TimeInputDialog.okCode. Only on a match is the bound replaced and the labels
                // redrawn.
                if (resultCode == FrequencyInputDialog.resultOk) {
                    range.setBound(1, dialog.getValue());
                    updateView();
                }
            }
        });
    }

    public void editMin() {
        TimeInputDialog dialog = new TimeInputDialog();
        // Same flow as editMax, but for bound index 0.
        dialog.init(context, activity, context.getString(R.string.min_time), range.getBound(0));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String TAG, int resultCode) {
                if (resultCode == FrequencyInputDialog.resultOk) {
                    range.setBound(0, dialog.getValue());
                    updateView();
                }
            }
        });
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view == minButton) editMin();
        if (view == maxButton) editMax();
    }
}
