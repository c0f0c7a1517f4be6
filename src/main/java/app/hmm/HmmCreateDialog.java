/*
 * Collects the number of states and observations for a new hidden Markov model from two spinners
 * in a custom alert dialog. The caller calls setup to build the dialog, registers a
 * DialogListener, then calls show. Pressing the positive button stores both counts before the
 * listener is told the result, so getStateCount and getObservationCount are meaningful only after
 * a positive result.
 */
package app.hmm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.norritec.eecalculatorpro.R;

import dialog2.DialogListener;

public class HmmCreateDialog {
    Activity activity;
    private DialogListener listener;
    Context context;
    String title;
    String hint = "";
    String positiveText = "", negativeText = "", neutralText = "";
    View dialogView;
    AlertDialog.Builder builder;
    /**
     * Result codes passed as the second argument of DialogListener.onResult, one per button.
     */
    public static int resultPositive = 0;
    public static int resultNegative = 1;
    public static int resultNeutral = 2;

    /**
     * The spinners come from the inflated layout; the two counts stay 0 until readSpinners runs on
     * a positive click.
     */
    Spinner stateSpinner, observationSpinner;
    int stateCount, observationCount;

    /**
     * Must run before show, since it creates the builder and inflates the view that show relies
     * on; a zero nIcon means no icon is set.
     */
    public void setup(Context c, Activity a, String t, String b1, String b2, int nIcon) {
        context = c;
        activity = a;
        title = t;
        hint = hint;
        positiveText = b1;
        negativeText = b2;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        if (nIcon != 0) {
            builder.setIcon(nIcon);
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_hmm_create, null);
        stateSpinner = (Spinner) dialogView.findViewById(R.id.spinner_state);
        observationSpinner = (Spinner) dialogView.findViewById(R.id.spinner_obs);
        builder.setView(dialogView);
    }

    public void show() {
        onBeforeShow();
        // The empty listener only makes the builder create the positive button; its behaviour is
        // replaced once the dialog is shown.
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        if (negativeText.length() != 0) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });
        }

        if (neutralText.length() != 0) {
            builder.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }

        // When the activity is finishing, nothing is created or shown and the listener never
        // receives a result.
        if (!activity.isFinishing()) {
            final AlertDialog dialog = builder.create();
            // With cancel disabled, the back key and outside touches do not close the dialog, so
            // it ends only through the buttons wired below.
            dialog.setCancelable(false);
            dialog.show();
            // AlertDialog returns its buttons only after show(), so the real click handlers are
            // attached here; because they replace the builder's handlers, each one has to dismiss
            // the dialog itself.
            Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The counts are read before dismissing and notifying, so a listener that
                    // calls the getters sees the selected values.
                    readSpinners();
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult("", resultPositive);
                    }
                }
            });
            Button btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult("", resultNegative);
                    }
                }
            });
            Button btnNeutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            btnNeutral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult("", resultNeutral);
                    }
                }
            });

            // setAllCaps exists from API level 14, so the check keeps button captions in their
            // given case without failing on older devices.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) { // All Caps
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setAllCaps(false);
            }
        }
    }

    /**
     * Spinner entries start at a count of two, so the position is offset by 2: the first item
     * gives 2 and the third gives 4.
     */
    public void readSpinners() {
        stateCount = stateSpinner.getSelectedItemPosition() + 2;
        observationCount = observationSpinner.getSelectedItemPosition() + 2;
    }

    public int getObservationCount() {
        return observationCount;
    }

    public int getStateCount() {
        return stateCount;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void onBeforeShow() {
        //called before dialog show
    }


}
