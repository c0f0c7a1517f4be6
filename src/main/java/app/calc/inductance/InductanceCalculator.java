/*
 * Computes the inductance of a straight round wire from its diameter and length, and formats the
 * inputs and result as text. Inputs are set by index (0 diameter, 1 length); calculate then stores
 * the result in henries, which getResultText prints in scientific notation. shapeFactor stays at
 * 1.0 from the constructor, since no index reaches it.
 */
package app.calc.inductance;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class InductanceCalculator {
   final String TAG = "EECAL";
   double inductance;
   double shapeFactor;
   double wireDiameter;
   double wireLength;

   public InductanceCalculator() {
      this.wireDiameter = 0.3;
      this.wireLength = 3.0;
      this.shapeFactor = 1.0;
   }

   // Straight-wire inductance in nH for inputs in cm, scaled to henries.
   public void calculate() {
      double diameter = this.wireDiameter;
      double length = this.wireLength;
      // With the defaults d = 0.3 and l = 3, ratio ≈ 1.0025 and the bracket is about ln(40.025) −
      // 1.00125 + 0.25 + 0.05 ≈ 2.988. Multiplying by 2l gives about 17.93, shown as 1.793e-08 H.
      double ratio = diameter * diameter / (4.0 * length * length) + 1.0;
      this.inductance = length * 2.0 * (Math.log(length * 2.0 / diameter * (Math.sqrt(ratio) + 1.0)) - Math.sqrt(ratio) + this.shapeFactor / 4.0 + this.wireDiameter / 2.0 / this.wireLength);
      this.inductance *= 1.0E-9;
   }

   /**
    * Indexes other than 0 and 1 throw from the label lookup.
    */
   public String getInputText(Context context, int n) {
      String label = new String[]{context.getString(R.string.wire_diameter) + " d", context.getString(R.string.length) + " l"}[n] + "\r\n";
      String text;
      if (n != 0) {
         text = label;
         if (n == 1) {
            text = label + String.format(Locale.getDefault(), "%.3f cm", this.wireLength);
         }
      } else {
         text = label + String.format(Locale.getDefault(), "%.3f cm", this.wireDiameter);
      }

      return text;
   }

   public String getResultText(Context context) {
      StringBuilder sb = new StringBuilder();
      sb.append(context.getString(R.string.inductance));
      sb.append(" = ");
      sb.append(String.format(Locale.getDefault(), "%.3e H", this.inductance));
      return sb.toString();
   }

   public double getParam(int n) {
      double value;
      if (n != 0) {
         if (n != 1) {
            value = 0.0;
         } else {
            value = this.wireLength;
         }
      } else {
         value = this.wireDiameter;
      }

      return value;
   }

   public void setParam(int n, double value) {
      if (n != 0) {
         if (n == 1) {
            this.wireLength = value;
         }
      } else {
         this.wireDiameter = value;
      }

   }
}
