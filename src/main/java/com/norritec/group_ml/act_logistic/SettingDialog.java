/*
 * Shows an AlertDialog for editing logistic regression training settings: epochs, learning rate
 * and training set ratio. setup must run before show. It copies the given TrainingSettings,
 * inflates the layout and positions both spinners; show then fills the edit fields and wires the
 * buttons. The OK button validates the fields and writes them into the copy, keeping the dialog
 * open on bad input. The listener then fetches that copy with getSetting. Lite users cannot pick
 * epoch entries past the second.
 */
package com.norritec.group_ml.act_logistic;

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

import app.ml.DatasetSplitter;

import dialog2.DialogListener;

/* ======================================================
   【名前】SettingDialog.java
   【説明】
   Custom dialog for UI.
   ====================================================== */
public class SettingDialog implements AdapterView.OnItemSelectedListener  //Logistic regression training setting
{
	Context context;
	Activity activity;
	String title;
	AlertDialog.Builder builder;

	private DialogListener listener;
	final String logTag = "EECAL";
	public static int okCode = 0;    //OK callback return code
	public static int cancelCode = 1; //Cancel callback return code
	String message = "";
	String positiveText = "";
	String negativeText = "";
	String neutralText = "";
	/**
	 * Set before a programmatic setSelection so that onItemSelected can skip the one event it
	 * triggers, telling it apart from a user touch.
	 */
	final String noActionTag = "no_action";
	/**
	 * The epoch spinner position whose value is typed by hand; only at this position is the epoch
	 * field editable.
	 */
	final int EPOCH_CUSTOM_INDEX = 6;
	EditText editEpoch, editLearningRate;
	Spinner spinnerEpoch, spinnerTrainingSize;

	/**
	 * Working copy edited by this dialog. The caller's object changes only if the caller adopts
	 * getSetting.
	 */
	TrainingSettings setting;
	Myapp app;
	/**
	 * Stays true until setup asks LicenseCheck, and limits the epoch choices in onItemSelected.
	 */
	boolean liteVersion = true;
	View dialogView;

	/*
		【名前】setup
		【説明】
			Setup dialog
		【引数】	Context context = 現在のContext
				Activity activity = 現在のActivity
				String title = 	Dialog title
				String message = message in main body
				String positive = positive text
				String negative = negative text
				int icon_resid = Icon resourc ID. If 0, then will not show icon.
				TrainingSettings setting = current setting (the dialog edits a copy)
		【戻り値】	なし
	*/
	public void setup(Context context, Activity activity, String title, String message, String positive, String negative,
					  int icon_resid, TrainingSettings setting) {
		this.context = context;
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.positiveText = positive;
		this.negativeText = negative;
		this.setting = setting.copy();

		app = (Myapp) activity.getApplication();
		liteVersion = LicenseCheck.isNotPro(app);

		builder = new AlertDialog.Builder(context);
		builder.setTitle(title);

		if (icon_resid != 0)
			builder.setIcon(icon_resid);

		LayoutInflater inflater = activity.getLayoutInflater();
		dialogView = inflater.inflate(R.layout.dialog_logistic_setting, null);

		editEpoch = dialogView.findViewById(R.id.et_epoch);
		editLearningRate = dialogView.findViewById(R.id.et_lr);
		spinnerEpoch = dialogView.findViewById(R.id.spinner_epoch);
		spinnerTrainingSize = dialogView.findViewById(R.id.spinner_training_size);
		builder.setView(dialogView);

		// Both spinners are positioned from the setting before their listener is attached, and the
		// tag marks that selection as not made by the user.
		int epoch_pos = setting.getEpochIndex();
		spinnerEpoch.setTag(noActionTag);
		spinnerEpoch.setSelection(epoch_pos);
		spinnerEpoch.setOnItemSelectedListener(this);

		int training_ratio_pos = DatasetSplitter.ratioToIndex(setting.trainRatio);
		spinnerTrainingSize.setTag(noActionTag);
		spinnerTrainingSize.setSelection(training_ratio_pos);
		spinnerTrainingSize.setOnItemSelectedListener(this);
		// Enables the epoch field only if the starting position is the custom one.
		updateEpochInput();
	}

	/* =======================================
		【名前】show
		【説明】show dialog
		【引数】	なし
		【戻り値】なし
		======================================== */
	public void show() {
		// The fields show the copy's values, so the dialog opens on the current setting.
		fillControls();

		// The empty listener only makes the button exist. The real handler is attached after show,
		// so a failed validation does not close the dialog.
		builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		if (negativeText.length() != 0) {
			builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
		}

		// Nothing is shown while the activity is finishing.
		if (!activity.isFinishing()) {
			final AlertDialog dialog = builder.create();
			// Not cancelable, so only the buttons close it.
			dialog.setCancelable(false);
			dialog.show();

			Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!validateInput()) {
						return;
					}
					dialog.dismiss();
					if (listener != null)
						listener.onResult("", okCode);
				}
			});
			Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null)
						listener.onResult("", cancelCode);
				}
			});

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);      //disable all capital letter
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);      //disable all capital letter
				dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setAllCaps(false);      //disable all capital letter
			}
		}
	}


	public void fillControls() {
		Log.d(logTag, "ShowData_toControl: ");
		editEpoch.setText("" + setting.epochs);
		editLearningRate.setText(setting.getLearningRateText());
	}

	public void updateEpochInput() {
		int pos = spinnerEpoch.getSelectedItemPosition();
		if (pos == EPOCH_CUSTOM_INDEX) {
			editEpoch.setEnabled(true);
		} else {
			editEpoch.setEnabled(false);
		}
	}

	/*
		Validiate input.
	 */
	public boolean validateInput() {
		String epoch_s = editEpoch.getText().toString().trim();
		if (epoch_s.length() == 0) {
			return false;
		}
		// -1 is the parser's fallback, so unparseable text and a literal -1 are both rejected, as
		// is 0.
		int epoch_value = NumberParser2.parseInt(epoch_s, -1);
		if ((epoch_value == -1) || (epoch_value == 0)) {
			return false;
		}

		String lr = editLearningRate.getText().toString().trim();
		if (lr.length() == 0) {
			return false;
		}
		// NaN is the fallback for text that does not parse.
		double lr_value = NumberParser2.parseDouble(lr, Double.NaN); //convert
		if (Double.isNaN(lr_value)) {
			return false;
		}

		// The copy changes only after both numbers pass, so a rejected entry leaves it untouched.
		setting.epochs = epoch_value;
		setting.learningRate = lr_value;

		// The training ratio is read from the spinner here, not in onItemSelected.
		float ratio = DatasetSplitter.indexToRatio(spinnerTrainingSize.getSelectedItemPosition());
		setting.setTrainRatio(ratio);

		return true;
	}


	public TrainingSettings getSetting() {
		return this.setting;
	}

	public void setCallback(DialogListener listener)       //Set the callback
	{
		this.listener = listener;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Log.d(logTag, "onItemSelected: ");
		Spinner spinner = (Spinner) parent;

		// The first event after a programmatic setSelection clears the tag and returns without
		// acting.
		if (((String) spinner.getTag()).compareTo(noActionTag) == 0)//not user
		{
			spinner.setTag("");
			return;
		}
		//User action such as touch
		if (spinner == spinnerEpoch) {
			int epoch_pos = spinnerEpoch.getSelectedItemPosition();
			// Lite users are limited to the first two positions. Choosing a later one jumps back
			// to the first and shows a notice.
			if ((epoch_pos > 1) && (liteVersion)) {
				//over limit
				spinner.setSelection(0);    //set to 1st of list
				DialogHelper.showMessageDialog(context, context.getString(R.string.MESSAGE), context.getString(R.string.lite_limitation));
			} else {
				// Picking a preset writes its label into the epoch field, which validateInput
				// later parses.
				editEpoch.setText(setting.getEpochLabel(context, epoch_pos));
			}
			// Re-evaluates whether the epoch field is editable after every user choice.
			updateEpochInput();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
