/*
 * Converts between frequency and free-space wavelength using λ = 3e8 / f, taking c as 3e8 m/s. The
 * wavelength field can stand for a full, half or quarter wavelength, tracked in wavelength_idx and
 * cycled by OnBtnChangeLamda_Click. Get_Wavelength turns the shown value back into a full
 * wavelength, and UpdateControl_wavelength divides the full wavelength down before display, so the
 * calculation itself always works on full λ. After each change of fraction the conversion is run
 * again in the current direction.
 */
package com.norritec.ee.freq;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.norritec.eecalculatorpro.R;
import com.norritec.misc.Util;

public class Activity_freq_wavelength extends AppCompatActivity {
	Context context = this;
	EditText et_freq, et_wavelength;
	Spinner spinner_freq, spinner_wavelength;
	RadioGroup radioGroup1;

	Button btn_wavelength;

	final double d_freqMultiplier[] = {1, 1000, 1e6, 1e9};
	final double d_wavelengthMultiplier[] = {1, 1e-3, 1e-6, 1e-9};
	final int wavelength_lamda = 0, wavelength_0_5_lamda = 1, wavelength_0_25_lamda = 2;
	/**
	 * This value must stay in 0..2, and both wavelength switches leave the value unchanged for 0.
	 */
	int wavelength_idx = 0;     // 0: lamda  1:1/2 lamda  2:1/4 lamda

	public void GetViews() {
		et_freq = (EditText) findViewById(R.id.et_freq);
		et_wavelength = (EditText) findViewById(R.id.et_wavelength);

		spinner_freq = (Spinner) findViewById(R.id.spinner_freq);
		spinner_wavelength = (Spinner) findViewById(R.id.spinner_wavelength);

		radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);

		btn_wavelength = (Button) findViewById(R.id.btn_wavelength);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_freq_wavelength);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		GetViews();
		setTitle("Freq ↔ wavelength conversion");

		// Starting value: 2.4 at spinner position 3, which is 2.4e9 Hz.
		et_freq.setText("2.4");
		spinner_freq.setSelection(3);
	}

	public void OnBtnClear_Click(View v) {
		et_freq.setText("");
		et_wavelength.setText("");
	}

	/**
	 * Return the frequency spinner value in Hz (double)
	 *
	 * @return freq in Hz
	 */
	public double Get_Frequency() {
		double d_value = Util.TryParse(et_freq.getText().toString(), 0.0d);
		int idx = spinner_freq.getSelectedItemPosition();
		return d_value * d_freqMultiplier[idx];
	}

	/**
	 * Return the full wavelength from the wavelength fields in meter (double)
	 *
	 * @return wavelength in meter
	 */
	public double Get_Wavelength() {
		double d_value = Util.TryParse(et_wavelength.getText().toString(), 0.0d);
		int idx = spinner_wavelength.getSelectedItemPosition();
		d_value = d_value * d_wavelengthMultiplier[idx];

		// This undoes the fraction: a displayed half wavelength is doubled and a quarter is
		// multiplied by four to give the full λ.
		switch (wavelength_idx) {
			case wavelength_0_5_lamda:
				d_value *= 2;
				break;
			case wavelength_0_25_lamda:
				d_value *= 4;
				break;
		}
		return d_value;
	}

	/**
	 * Update Frequency control fields
	 *
	 * @param d_freq freq in Hz
	 */
	public void UpdateControl_freq(double d_freq) {
		String s;
		int idx;
		if (d_freq >= 1e9) {
			s = String.format("%.3f", d_freq / 1e9);
			idx = 3;
		} else if (d_freq >= 1e6) {
			s = String.format("%.3f", d_freq / 1e6);
			idx = 2;
		} else if (d_freq >= 1e3) {
			s = String.format("%.3f", d_freq / 1e3);
			idx = 1;
		} else {
			s = String.format("%.3f", d_freq);
			idx = 0;
		}
		spinner_freq.setSelection(idx);
		et_freq.setText(s);
	}

	/**
	 * Update wavelength control fields
	 *
	 * @param d_value wavelength in meter
	 */
	public void UpdateControl_wavelength(double d_value) {
		String s;
		int idx;

		// The full λ is scaled down before the unit is chosen; for example, 3e8 / 2.4e9 = 0.125 m
		// in half mode becomes 0.0625 m, which is below 1, so it is shown as 62.500 at position 1.
		switch (wavelength_idx) {
			case wavelength_0_5_lamda:
				d_value /= 2;
				break;
			case wavelength_0_25_lamda:
				d_value /= 4;
				break;
		}

		if (d_value < 1e-6) {
			s = String.format("%.3f", d_value * 1e9);
			idx = 3;
		} else if (d_value < 1e-3) {
			s = String.format("%.3f", d_value * 1e6);
			idx = 2;
		} else if (d_value < 1) {
			s = String.format("%.3f", d_value * 1e3);
			idx = 1;
		} else {
			s = String.format("%.3f", d_value);
			idx = 0;
		}
		spinner_wavelength.setSelection(idx);
		et_wavelength.setText(s);
	}

	public void OnBtnCalculate_Click(View v) {
		double d_freq, d_lamda;
		boolean bFreqToLamda;

		// Only rad_freq selects frequency to wavelength, and any other checked id, or none, runs
		// the reverse direction.
		if (radioGroup1.getCheckedRadioButtonId() == R.id.rad_freq) {
			bFreqToLamda = true;
		} else {
			bFreqToLamda = false;
		}

		if (bFreqToLamda) {
			// frequency -> wavelength
			d_freq = Get_Frequency();
			if (d_freq == 0) {
				et_wavelength.setText("");      // no frequency, dont calc
			} else {
				d_lamda = 3e8 / d_freq;
				UpdateControl_wavelength(d_lamda);
			}
		} else {
			// wavelength -> frequency
			d_lamda = Get_Wavelength();
			if (d_lamda == 0) {
				et_freq.setText("");      // no wavelength, dont calc
			} else {
				// Reverse trip: 62.5 at position 1 in half mode reads as 0.125 m, which gives 3e8
				// / 0.125 = 2.4e9 Hz, shown as 2.400 at position 3.
				d_freq = 3e8 / d_lamda;
				UpdateControl_freq(d_freq);
			}
		}
	}

	/**
	 * Handle the λ button. It will cycle through λ -> 0.5 λ -> 0.25 λ
	 *
	 * @param v : the button object
	 */
	public void OnBtnChangeLamda_Click(View v) {
		// The modulo wraps 2 back to 0, so repeated taps go full, half, quarter, then full again.
		wavelength_idx++;
		wavelength_idx = wavelength_idx % 3;
		UpdateWaveLength_ButtonText();

	}

	// Display appropriate text in the wavelength button
	public void UpdateWaveLength_ButtonText() {
		String s = "";
		switch (wavelength_idx) {
			case wavelength_lamda:
				s = "λ";
				break;
			case wavelength_0_5_lamda:
				s = "1/2 λ";
				break;
			case wavelength_0_25_lamda:
				s = "1/4 λ";
				break;
		}
		btn_wavelength.setText(s);
		// This recalculates with the new fraction; the handler does not read its View argument, so
		// null is accepted here.
		OnBtnCalculate_Click(null);
	}
}
