/*
 * Estimates the crosstalk voltage and its dB ratio for parallel traces from six numeric inputs,
 * and renders the inputs and results as display text. Callers write inputs by index with setParam
 * (or read them with getParam), run calculate to refresh crosstalkVoltage and crosstalkDb, and
 * then read getResultText. setParam never recomputes, so results stay stale until calculate runs
 * again. getInputText, getParam and setParam share one 0–5 index-to-field mapping, and Log.d
 * output under the "EECAL" tag traces each calculation.
 */
package app.calc.crosstalk;

import android.content.Context;
import android.util.Log;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

/**
 * Parameter index: 0 voltage, 1 rise time, 2 length, 3 H substrate height (kept in traceSpacing),
 * 4 S trace spacing (kept in substrateHeight), 5 dielectric.
 */
public class CrosstalkCalculator {
   final String TAG = "EECAL";
   /**
    * Results written only by calculate; both stay 0.0 until it first runs.
    */
   double crosstalkVoltage;
   double crosstalkDb;
   double dielectric;
   double length;
   double riseTime;
   double substrateHeight;
   double traceSpacing;
   double voltage;

   /**
    * Equal defaults for traceSpacing and substrateHeight make the coupling factor in calculate
    * exactly 0.5.
    */
   public CrosstalkCalculator() {
      this.voltage = 5.0;
      this.riseTime = 1.0;
      this.length = 5.0;
      this.traceSpacing = 1000.0;
      this.substrateHeight = 1000.0;
      this.dielectric = 1.1;
   }

   public void calculate() {
      // Round-trip delay of the parallel section, compared below with the rise time:
      // 1.017·√(0.475 εr + 0.67) ns per foot times twice the length in feet (30.48 cm).
      double roundTrip = Math.sqrt(this.dielectric * 0.475 + 0.67) * 1.017 * this.length / 30.48 * 2.0;
      double height = this.substrateHeight;
      // Entry 4 (S) lands in substrateHeight and entry 3 (H) in traceSpacing, so this is 1/(1 +
      // (S/H)²) in terms of the entered values. It falls from 1 toward 0 as that ratio grows, and
      // a traceSpacing of 0 with a positive substrateHeight makes the ratio infinite and the
      // factor 0.
      double coupling = 1.0 / (Math.pow(height / this.traceSpacing, 2.0) + 1.0);

      StringBuilder sb = new StringBuilder();
      sb.append("calculate: dRT=");
      sb.append(roundTrip);
      Log.d("EECAL", sb.toString());
      sb = new StringBuilder();
      sb.append("calculate: d_1overSH=");
      sb.append(coupling);
      Log.d("EECAL", sb.toString());
      // When the round trip fits within the rise time, coupling is scaled by roundTrip/riseTime;
      // otherwise full coupling applies. The defaults give a round trip of about 0.364 ns against
      // a rise time of 1.0, so the first branch yields about 0.911 V and -14.79 dB. A length of 0
      // gives 0 V and -Infinity dB.
      if (roundTrip <= this.riseTime) {
         Log.d("EECAL", "riseTime > RT");
         double scaled = roundTrip * coupling;
         double rise = this.riseTime;
         this.crosstalkDb = Math.log10(scaled / rise) * 20.0;
         this.crosstalkVoltage = this.voltage * (scaled / rise);
      } else {
         Log.d("EECAL", "RT > riseTime");
         this.crosstalkDb = Math.log10(coupling) * 20.0;
         this.crosstalkVoltage = this.voltage * coupling;
      }

      // Both candidate voltages are logged whichever branch ran, so the log shows the scaled and
      // unscaled values side by side; they repeat the branch formulas and change no field.
      double volts = this.voltage;
      StringBuilder sb1 = new StringBuilder();
      sb1.append("d_crosstalk1 = ");
      sb1.append(roundTrip * coupling / this.riseTime * volts);
      Log.d("EECAL", sb1.toString());
      sb = new StringBuilder();
      sb.append("d_crosstalk2 = ");
      sb.append(volts * coupling);
      Log.d("EECAL", sb.toString());
   }

   /**
    * Builds a two-line label: the localized name with its unit, CRLF, then the current value to
    * three decimals in the default locale, so the decimal separator may be a comma. An n outside
    * 0–5 throws ArrayIndexOutOfBoundsException from the labels lookup before any branch runs.
    */
   public String getInputText(Context context, int n) {
      String[] labels = new String[]{context.getString(R.string.voltage) + " (v)", context.getString(R.string.rise_time) + " (ns)", "L : " + context.getString(R.string.length_of_parallel_routes) + " (cm)", "H : " + context.getString(R.string.substrate_height) + " (\u03bcm)", "S : " + context.getString(R.string.trace_spacing) + " (\u03bcm)", context.getString(R.string.dielectric)};
      StringBuilder sb = new StringBuilder();
      sb.append(labels[n]);
      sb.append("\r\n");
      String text = sb.toString();
      if (n != 0) {
         if (n == 1) {
            text = text + String.format(Locale.getDefault(), "%.3f ns", this.riseTime);
         } else if (n == 2) {
            text = text + String.format(Locale.getDefault(), "%.3f cm", this.length);
         } else if (n == 3) {
            // Slot 3 carries the "H" label but prints traceSpacing, consistent with the same slot
            // in getParam and setParam.
            text = text + String.format(Locale.getDefault(), "%.3f  \u03bcm", this.traceSpacing);
         } else if (n == 4) {
            text = text + String.format(Locale.getDefault(), "%.3f \u03bcm", this.substrateHeight);
         } else if (n == 5) {
            text = text + String.format(Locale.getDefault(), "%.3f", this.dielectric);
         }
      } else {
         text = text + String.format(Locale.getDefault(), "%.3f V", this.voltage);
      }

      return text;
   }

   /**
    * Formats whatever calculate last stored, on two CRLF-separated lines; before any calculate
    * both values read 0.000.
    */
   public String getResultText(Context context) {
      StringBuilder sb = new StringBuilder();
      sb.append(context.getString(R.string.crosstalk_voltage));
      sb.append(" = ");
      sb.append(String.format(Locale.getDefault(), "%.3f V", this.crosstalkVoltage));
      sb.append("\r\n");
      sb.append(context.getString(R.string.crosstalk_coe));
      sb.append(" = ");
      sb.append(String.format(Locale.getDefault(), "%.3f dB", this.crosstalkDb));
      return sb.toString();
   }

   /**
    * Unknown indexes return 0.0 instead of throwing, unlike getInputText.
    */
   public double getParam(int n) {
      double value;
      if (n != 0) {
         if (n == 1) {
            value = this.riseTime;
         } else if (n == 2) {
            value = this.length;
         } else if (n == 3) {
            value = this.traceSpacing;
         } else if (n == 4) {
            value = this.substrateHeight;
         } else if (n != 5) {
            value = 0.0;
         } else {
            value = this.dielectric;
         }
      } else {
         value = this.voltage;
      }

      return value;
   }

   /**
    * Unknown indexes are ignored, and value gets no range check, so zero or negative inputs reach
    * calculate unchanged.
    */
   public void setParam(int n, double value) {
      if (n != 0) {
         if (n != 1) {
            if (n != 2) {
               if (n != 3) {
                  if (n != 4) {
                     if (n == 5) {
                        this.dielectric = value;
                     }
                  } else {
                     this.substrateHeight = value;
                  }
               } else {
                  this.traceSpacing = value;
               }
            } else {
               this.length = value;
            }
         } else {
            this.riseTime = value;
         }
      } else {
         this.voltage = value;
      }

   }
}
