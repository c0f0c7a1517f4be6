/*
 * Converts between a frequency and its period, T = 1/f, in the direction chosen by a radio group.
 * Each value is an EditText plus a unit spinner whose position indexes a multiplier array, so
 * Get_Frequency and Get_Period return plain Hz and seconds. OnBtnCalculate_Click computes the
 * other side, and the UpdateControl methods pick a spinner unit and a three-decimal text for it.
 */
package com.norritec.ee.freq;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.norritec.eecalculatorpro.R;
import com.norritec.misc.Util;

public class Activity_freq_time extends AppCompatActivity {
	Context context = this;
	EditText et_freq, et_time;
	Spinner spinner_freq, spinner_time;
	RadioGroup radioGroup1;

	/**
	 * Position i of the matching spinner multiplies the typed value by element i, so neither
	 * spinner may offer more than four positions.
	 */
	final double d_freqMultiplier[] = {1, 1000, 1e6, 1e9};
	final double d_timeMultiplier[] = {1, 1e-3, 1e-6, 1e-9};

	public void GetViews() {
		et_freq = (EditText) findViewById(R.id.et_freq);
		et_time = (EditText) findViewById(R.id.et_time);

		spinner_freq = (Spinner) findViewById(R.id.spinner_freq);
		spinner_time = (Spinner) findViewById(R.id.spinner_time);

		radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_freq_time);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		GetViews();
		setTitle("Frequency ↔ period conversion");

		// Starting value: 24.576 at position 2, which gives 24.576e6 Hz once scaled.
		et_freq.setText("24.576");
		spinner_freq.setSelection(2);
	}

	public void OnBtnClear_Click(View v) {
		et_freq.setText("");
		et_time.setText("");
	}

	/**
	 * Return the frequency spinner value in Hz (double)
	 *
	 * @return freq in Hz
	 */
	public double Get_Frequency() {
		// Util.TryParse is given 0.0 as its default, and a zero result makes the calculate handler
		// clear the other field.
		double d_value = Util.TryParse(et_freq.getText().toString(), 0.0d);
		int idx = spinner_freq.getSelectedItemPosition();
		return d_value * d_freqMultiplier[idx];
	}

	/**
	 * Return the time spinner value in sec (double)
	 *
	 * @return time in second
	 */
	public double Get_Period() {
		double d_value = Util.TryParse(et_time.getText().toString(), 0.0d);
		int idx = spinner_time.getSelectedItemPosition();
		return d_value * d_timeMultiplier[idx];
	}

	/**
	 * Update period control fields
	 *
	 * @param d_period period in second
	 */
	public void UpdateControl_period(double d_period) {
		String s;
		int idx;
		// The thresholds mirror d_timeMultiplier: for example, 1/24.576e6 Hz = 4.069e-8 s is below
		// 1e-6, so it is shown as 40.690 at spinner position 3.
		if (d_period < 1e-6) {
			s = String.format("%.3f", d_period * 1e9);
			idx = 3;
		} else if (d_period < 1e-3) {
			s = String.format("%.3f", d_period * 1e6);
			idx = 2;
		} else if (d_period < 1) {
			s = String.format("%.3f", d_period * 1e3);
			idx = 1;
		} else {
			s = String.format("%.3f", d_period);
			idx = 0;
		}

		spinner_time.setSelection(idx);
		et_time.setText(s);
	}

	public void UpdateControl_freq(double d_freq) {
		String s;
		int idx;
		// Frequency works the same way: for example, a 2.5e-3 s period gives 400 Hz, which is
		// below 1e3, so it is shown as 400.000 at position 0.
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

	public void OnBtnCalculate_Click(View v) {
		double d_freq, d_period;
		boolean bFreqToTime;
		if (radioGroup1.getCheckedRadioButtonId() == R.id.rad_freq2time) {
			bFreqToTime = true;
		} else {
			bFreqToTime = false;
		}

		if (bFreqToTime) {
			// frequency -> period
			d_freq = Get_Frequency();
			// An exact zero would make 1/d_freq infinite, so the result field is cleared instead.
			if (d_freq == 0) {
				et_time.setText("");      // no frequency, dont calc
			} else {
				d_period = 1 / d_freq;
				UpdateControl_period(d_period);
			}
		} else {
			// period-> frequency
			d_period = Get_Period();
			if (d_period == 0) {
				et_freq.setText("");      // no period, dont calc
			} else {
				d_freq = 1 / d_period;
				UpdateControl_freq(d_freq);
			}
		}
	}
}
