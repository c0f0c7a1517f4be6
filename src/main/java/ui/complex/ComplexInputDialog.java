/*
 * Shows a dialog for editing one complex number in either cartesian (real, imaginary) or polar
 * (magnitude, degrees) form and reports OK or cancel to a listener. setup must run first to build
 * the view and copy the value, then setListener, then showDialog. Switching the radio button reads
 * the fields in the old form and rewrites them in the new one. After an OK result the entered
 * value is available from getComplexValue.
 */
package ui.complex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.norritec.eecalculatorpro.R;

import app.complex.ComplexFormatter;
import app.util.NumberParser2;

import dialog2.DialogListener;

import org.apache.commons.math3.complex.Complex;

public class ComplexInputDialog implements RadioGroup.OnCheckedChangeListener {

	public static int OK_CODE = 0;
	public static int CANCEL_CODE = 1;

	Context context;
	Activity activity;
	
	boolean isCartesian;
	String title;
	AlertDialog.Builder builder;
	private DialogListener listener;

	View dialogView;
	LinearLayout cartesianLayout, polarLayout;
	RadioGroup typeGroup;
	EditText reInput, imInput, magInput, angleInput;
	Complex complexValue;

	public void setup(Context c, Activity a, String t, Complex complex, boolean cartesian) {
		context = c;
		activity = a;
		title = t;
		// A new Complex is built from the parts, so the caller's object is never the one later
		// replaced through getComplexValue.
		complexValue = new Complex(complex.getReal(), complex.getImaginary());
		isCartesian = cartesian;

		// build dialog
		builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_complex_ex2, null);
		builder.setView(dialogView);

		// get view
		cartesianLayout = dialogView.findViewById(R.id.ll_cartesian);
		polarLayout = dialogView.findViewById(R.id.ll_polar);
		typeGroup = dialogView.findViewById(R.id.rg_type);
		reInput = dialogView.findViewById(R.id.et_input_re);
		imInput = dialogView.findViewById(R.id.et_input_im);
		magInput = dialogView.findViewById(R.id.et_input_mag);
		angleInput = dialogView.findViewById(R.id.et_input_angle);
		
				 
		// The initial check is made before the listener is attached, so it does not trigger a read
		// from the still empty inputs.
		typeGroup.check(cartesian ? R.id.rad_cartesian : R.id.rad_polar);
		typeGroup.setOnCheckedChangeListener(this);

	}
	
	
	public void showDialog() {

		updateViews();

		builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		final AlertDialog dialog = builder.create();
		dialog.setCancelable(false);

		dialog.show();
		// The buttons exist only after show, and replacing the positive click handler here makes
		// it read the input before dismissing and calling the listener.
		dialog.getButton(dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				complexValue = readComplexInput();
				dialog.dismiss();
				// A listener must have been set, since it is called without a null check; the
				// caller fetches the result afterwards through getComplexValue.
				listener.onResult("", OK_CODE);

			}
		});

		dialog.getButton(dialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Cancel leaves complexValue as it was before the dialog, or as it was last read
				// when the form was switched.
				listener.onResult("", CANCEL_CODE);
			}
		});
	}
	
	public void updateViews() {
		// Only the fields of the shown form are refilled; the hidden form's fields keep their old
		// text until that form is shown.
		if (isCartesian == true) {
			reInput.setText(ComplexFormatter.formatReal(complexValue, 3));
			imInput.setText(ComplexFormatter.formatImaginary(complexValue, 3));
			cartesianLayout.setVisibility(View.VISIBLE);
			polarLayout.setVisibility(View.GONE);

		} else {
			magInput.setText(ComplexFormatter.formatMagnitude(complexValue, false, 3));
			angleInput.setText(ComplexFormatter.formatArgument(complexValue, 3));
			cartesianLayout.setVisibility(View.GONE);
			polarLayout.setVisibility(View.VISIBLE);
		}
	}
	
	public Complex readComplexInput() {
		Complex complex = new Complex(0, 0);
		if (isCartesian == true) {
			//cartesian coord
			double re = NumberParser2.parseDouble(reInput.getText().toString().trim(), 0);
			double im = NumberParser2.parseDouble(imInput.getText().toString().trim(), 0);
			complex = new Complex(re, im);
		}
		else {
			//polar coord
			double mag = NumberParser2.parseDouble(magInput.getText().toString().trim(), 0);
			double argDeg = NumberParser2.parseDouble(angleInput.getText().toString().trim(), 0);
			// Degrees are converted to radians; e.g. magnitude 2 at 90° gives roughly 0 + 2i.
			double argRad = argDeg / 180.0 * Math.PI;
			complex = new Complex(mag * Math.cos(argRad), mag * Math.sin(argRad));
		}
		
		return complex;
		
	}

	public Complex getComplexValue() {
		return complexValue;
	}
	
	public void setListener(DialogListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads with the old isCartesian before flipping it, so the entered value is converted
		// rather than lost.
		complexValue = readComplexInput();
		if ( typeGroup.getCheckedRadioButtonId() == R.id.rad_cartesian )
		{
			isCartesian = true;
		} else {
			isCartesian = false;
		}
		updateViews();
	}
}
