/*
 * Holds the numbers of one ADC conversion and derives one side from the other. The step size is
 * (vMax - vMin) / 2^bits. recomputeFromAnalog turns the analog voltage into a code, and
 * recomputeFromDigital turns a code into a voltage. Both set rangeLow and rangeHigh to the voltage
 * band of that code. Callers change the fields directly, so one of the recompute methods must run
 * after each change before the text methods read the fields.
 */
package com.norritec.act_digital_circuit.act_adc;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;

public class AdcModel {
    final String logTag = "EECAL";

    int bits = 8;
    double vMin = 0;
    double vMax = 5.0;
    double analogVoltage;
    int digitalValue;
    /**
     * Lower and upper voltage of the step covered by the current code.
     */
    double rangeLow;
    double rangeHigh;

    public AdcModel(int bits, double vMin, double vMax, double analogVoltage) {
        this.bits = bits;
        this.vMin = vMin;
        this.vMax = vMax;
        this.analogVoltage = analogVoltage;
        recomputeFromAnalog();
    }

    public void recomputeFromAnalog() {
        double resolution = (vMax - vMin) / Math.pow(2, bits);
        // The cast truncates. With 8 bits, a range of 0 to 5 V and 2 V, the step is 0.01953125 V
        // and 2 / 0.01953125 = 102.4, so the code is 102 and the band runs from about 1.9922 V to
        // 2.0117 V.
        digitalValue = (int) ((analogVoltage - vMin) / resolution);
        rangeLow = (resolution * digitalValue) + vMin;
        rangeHigh = (resolution * (digitalValue + 1)) + vMin;
    }

    public void recomputeFromDigital() {
        double resolution = (vMax - vMin) / Math.pow(2, bits);
        // The voltage is set to the lower edge of the code's step, so converting from voltage to
        // code and back can lower it.
        analogVoltage = (resolution * digitalValue) + vMin;
        rangeLow = (resolution * digitalValue) + vMin;
        rangeHigh = (resolution * (digitalValue + 1)) + vMin;
    }

    public String getSummary(Context context) {
        double totalSteps = Math.pow(2, bits);
        double resolution = (vMax - vMin) / totalSteps;
        String resolutionText = context.getString(R.string.resolution);
        String line1 = resolutionText + " = " + UnitFormatter.formatVoltage(resolution, true, 3) + "\n";
        String line2 = context.getString(R.string.quantization_levels) + " = " + (int) totalSteps;
        String rangeText = UnitFormatter.formatVoltage(rangeLow, true, 3) + " ~ " + UnitFormatter.formatVoltage(rangeHigh, true, 3);
        String line3 = "\n\n" + String.format(context.getString(R.string.digital_adc_to_analog_range), digitalValue, rangeText);
        return line1 + line2 + line3;
    }

    public String getButtonText(Context context, int buttonIndex) {
        switch (buttonIndex) {
            case 0:
                return context.getString(R.string.resolution) + "\n" + bits + " " + context.getString(R.string.bits);
            case 1:
                return "Vmin\n" + UnitFormatter.formatVoltage(vMin, true, 3);
            case 2:
                return "Vmax\n" + UnitFormatter.formatVoltage(vMax, true, 3);
            case 3:
                return context.getString(R.string.analog_voltage) + "\n" + UnitFormatter.formatVoltage(analogVoltage, true, 3);
            case 4:
                return context.getString(R.string.digital_value) + "\n" + digitalValue;
            default:
                // Indexes outside 0 to 4 give an empty label.
                return "";
        }
    }
}
