package com.norritec.group_ml.act_neural_network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import dialog2.DialogListener;

/**
 * Dialog for epochs, hidden neuron count and learning rate. It edits a private copy of
 * TrainingConfig, which the caller reads with getSetting after OK_RESULT.
 */
public class NnSettingDialog implements AdapterView.OnItemSelectedListener {
    // result
    public static int OK_RESULT = 0;
    public static int CANCEL_RESULT = 1;

    // View
    EditText epochInput, neuronInput, lrInput;                         // editable epochs, neuron count
    Spinner epochSpinner, neuronSpinner;                            // Spinner for epoch and neuron

    // Dialog Box
    String title;                   /* dialog box title */
    String message = "";            /* dialog box message */
    String positiveLabel = "";      /* text for ok button */
    String negativeLabel = "";      /* text to be shown in negative button*/
    String neutralLabel = "";       /* text to be shown in neutral button*/
    Context context;                /* context */
    Activity activity;              /* parent activity */
    AlertDialog.Builder builder;    /* for creating dialog*/
    View dialogView;
    private DialogListener callback;

    // Data
    final String logTag = "EECAL";
    TrainingConfig setting;
    final String NO_ACTION_TAG = "no_action";
    final int EPOCH_LIMIT = 6;                          // index of spinner that enables custom epoch input
    final int NEURON_LIMIT = 10;                        // index of spinner that enables custom neuron input
    Myapp app;
    boolean liteMode = true;


    // ---------- Main functions ----------
    public NnSettingDialog()       // default constructor

    {
    }

    public void init(Context c, Activity a, String title_1, String message_1, String label_positive, String label_negative, int logo_resource,
                     TrainingConfig setting) {
        this.context = c;
        this.activity = a;
        this.title = title_1;
        this.message = message_1;
        this.positiveLabel = label_positive;
        this.negativeLabel = label_negative;
        // Kept as a copy so Cancel, or input that fails, never changes the caller's config.
        this.setting = setting.copy();

        // check lite or pro
        app = (Myapp) activity.getApplication();
        // In lite mode some spinner entries are refused in onItemSelected.
        liteMode = LicenseCheck.isNotPro(app);

        // ---------- Build the dialog box ----------
        builder = new AlertDialog.Builder(context);

        builder.setTitle(title_1);
        if (logo_resource != 0) {
            builder.setIcon(logo_resource);
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_nn_setting, null);

        epochInput = dialogView.findViewById(R.id.et_epoch);
        neuronInput = dialogView.findViewById(R.id.et_neuron);
        lrInput= dialogView.findViewById(R.id.et_lr);

        epochSpinner = dialogView.findViewById(R.id.spinner_epoch);
        neuronSpinner = dialogView.findViewById(R.id.spinner_neuron);

        builder.setView(dialogView);

        int epoch_idx = setting.getEpochIndex();
        // The tag makes the first onItemSelected, caused by this setSelection, be skipped. Without
        // it the preset text would overwrite the stored value that fillControls puts in the box.
        epochSpinner.setTag(NO_ACTION_TAG);
        epochSpinner.setSelection(epoch_idx);

        int neuron_idx = setting.getHiddenNeuronIndex();
        neuronSpinner.setTag(NO_ACTION_TAG);
        neuronSpinner.setSelection(neuron_idx);

        epochSpinner.setOnItemSelectedListener(this);
        neuronSpinner.setOnItemSelectedListener(this);

        // read data to dialog view -> done outside init method
        updateEnabled();
    }

    // show dialog box
    public void show() {
        // fill control data
        fillControls();

        // -------- (1) : calling builder.setPositiveButton() method will display a button in dialog box --------
        builder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
            // (4/6) : pass empty listener to builder to display button. AlertDialog cannot be dismiss when clicking this button
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // -------- (2) : calling builder.setNegativeButton() method will display a button in dialog box --------
        if (negativeLabel.length() != 0) {
            builder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }

        // show dialog box
        if (activity.isFinishing() == false) {
            // -------- (3) : create the AlertDialog object --------
            final AlertDialog dialog = builder.create();
            // Back and outside touches can't close the dialog, so it closes only through the OK or
            // Cancel button.
            dialog.setCancelable(false);

            // -------- (4) : display the Dialog Box --------
            dialog.show();

            // -------- (5) : Add Listener to ok button--------
            Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // Replacing the listener after show() keeps the dialog open when collectInput rejects
            // the input. The builder's listener would always dismiss it.
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean b = collectInput();
                    if (!b) return;                         // return without dismissing the dialog box
                    dialog.dismiss();                       // dismiss the dialog box

                    // notify caller
                    if (callback != null) {
                        callback.onResult("", OK_RESULT);
                    }
                }
            });

            // (6/6) : add event listener to negative button
            Button b1 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            b1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();                       // dismiss the dialog box
                    // notify caller
                    if (callback != null) {
                        callback.onResult("", CANCEL_RESULT);
                    }
                }
            });

            // setAllCaps exists from API 14. Labels are kept exactly as given.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setAllCaps(false);
            }
        }
    }

    /**
     * Called from show(), after init set the spinners, so the stored values fill the boxes.
     */
    public void fillControls() {
        Log.d(logTag, "ShowData_toControl: ");

        epochInput.setText("" + setting.epochs);
        neuronInput.setText("" + setting.hiddenNeurons);
        lrInput.setText(setting.getLearningRateText());
    }

    /**
     * An edit box is editable only when its spinner is on the custom entry. Other entries fill the
     * box with preset text.
     */
    public void updateEnabled() {
        int epoch_idx = epochSpinner.getSelectedItemPosition();
        if (epoch_idx == EPOCH_LIMIT) {
            epochInput.setEnabled(true);  // enable editbox
        } else {
            epochInput.setEnabled(false);  // disable editbox
        }

        int neuron_idx = neuronSpinner.getSelectedItemPosition();
        if (neuron_idx == NEURON_LIMIT) {
            neuronInput.setEnabled(true);  // enable editbox
        } else {
            neuronInput.setEnabled(false);  // disable editbox
        }
    }

    /**
     * Returns false, which keeps the dialog open, when epochs or neurons parse to 0 or to the -1
     * fallback, when epochs or learning rate is empty, or when the learning rate does not parse.
     * Fields are written only after every
     * check passes.
     */
    public boolean collectInput() {
        // collect epochs input
        String et_data = epochInput.getText().toString().trim();
        if (et_data.length() == 0) return false;
        int epochs = NumberParser2.parseInt(et_data, -1);
        if (epochs == -1 || epochs == 0) return false;              // error number

        // collect neuron input
        String et_data1 = neuronInput.getText().toString().trim();
        int neuron = NumberParser2.parseInt(et_data1, -1);
        if (neuron == -1 || neuron == 0) return false;              // error number

        // collect learning rate input
        String et_data2 = lrInput.getText().toString().trim();

        if (et_data2.length() == 0) return false;
        double lr = NumberParser2.parseDouble(et_data2, Double.NaN);
        if (Double.isNaN(lr)) return false;                          // error number

        setting.epochs = epochs;
        setting.hiddenNeurons = neuron;
        setting.learningRate = lr;
        return true;
    }

    public TrainingConfig getSetting() {
        return setting;
    }

    // ---------- Interface implementation methods ----------
    public void setCallback(DialogListener cb) {
        this.callback = cb;
    }

    // ---------- Inherit interface methods ----------
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Log.d(logTag, "onItemSelected: ");
        Spinner sp = (Spinner) adapterView;
        String tag = (String) sp.getTag();
        // The tag is cleared after one skipped event, so later user choices are handled.
        if (tag.compareTo(NO_ACTION_TAG) == 0) {
            sp.setTag("");
            return;
        }
        if (sp == epochSpinner) {
            int epoch_idx = epochSpinner.getSelectedItemPosition();
                // EPOCH_LIMIT - 3 = 3, so in lite mode indexes 4 to 6, including custom at 6,
                // reset to 0 with a message.
                if (epoch_idx > EPOCH_LIMIT - 3 && liteMode) {
                    sp.setSelection(0);
                    DialogHelper.showMessageDialog(context, context.getString(R.string.MESSAGE), context.getString(R.string.lite_limitation));
                } else {
                    // The preset text goes into the box, which collectInput parses on OK.
                    epochInput.setText(setting.getEpochText(context, epoch_idx));
                }
                updateEnabled();

        } else if (sp == neuronSpinner) {
            int neuron_idx = neuronSpinner.getSelectedItemPosition();
            // In lite mode, neuron indexes above 4, including custom at 10, reset to 0.
            if (neuron_idx > 4 && liteMode) {
                sp.setSelection(0);
                DialogHelper.showMessageDialog(context, context.getString(R.string.MESSAGE), context.getString(R.string.lite_limitation));

            } else {
                neuronInput.setText(setting.getHiddenNeuronText(context, neuron_idx));
            }
                updateEnabled();

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
