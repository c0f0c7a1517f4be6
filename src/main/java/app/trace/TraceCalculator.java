package app.trace;

import android.content.Context;
import android.util.Log;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;
import app.util.UnitConstants;

import java.util.Locale;

public class TraceCalculator {
    final String logTag = "EECAL";

    // inputs
    double current = 1;          // A
    double thicknessUm = 35;     // um
    double tempRise = 10;        // C
    double ambientTemp = 20;     // C
    double length = 1e4;         // mm
    boolean externalLayer = false;

    // outputs
    double traceWidth;           // mil
    double resistance;           // ohm

    public TraceCalculator() {
    }

    /**
     * Calculate trace width and resistance based on inputs.
     */
    public void calculateResistance() {
        // External layers use twice the coefficient of internal ones, so the same current needs a
        // smaller cross-section.
        double k0 = externalLayer ? 0.048 : 0.024;
        double logCt = Math.log10(current / (k0 * Math.pow(tempRise, 0.44)));
        // 1.3793103448275863 is 1/0.725, which solves I = k0 * dT^0.44 * A^0.725 for A. With 1 A,
        // 10 C rise and an internal layer this gives about 42.4.
        double aMil = Math.pow(10, logCt * 1.3793103448275863);

        traceWidth = aMil / (thicknessUm * UnitConstants.INCH_PER_MM);

        // resistance at 20C
        double rho20 = UnitConstants.COPPER_RESISTIVITY;
        double area = traceWidth * (thicknessUm * 1e-6) * UnitConstants.MIL_IN_METERS;
        // Length is stored in mm and scaled by 0.001 to metres.
        double res20 = rho20 * length * 0.001 / area;

        // corrected for operating temp using copper temp coefficient
        double avgTemp = ambientTemp + tempRise;
        // Resistance is taken at ambient plus the full rise and corrected relative to 20 C.
        resistance = res20 * (1 + UnitConstants.COPPER_TEMP_COEFF * (avgTemp - 20.0));

        Log.d(logTag, "Res (t)  = " + resistance);
    }

    /**
     * Returns power loss string in W.
     */
    public String getPowerLossText(Context context) {
        // Uses the stored resistance, so calculateResistance must run after any input change.
        double p = current * current * resistance;
        return String.format(Locale.getDefault(), "%s = %s",
                context.getString(R.string.power_loss),
                UnitFormatter.formatPower(p, true, 3));
    }

    public boolean isExternalLayer() {
        return externalLayer;
    }

    /**
     * Get length as formatted text for the given spinner index.
     * Index: 0=cm, 1=mm, 2=in, 3=mil
     */
    public String getLengthText(int spinnerIndex) {
        double[] mmPerUnit = {
                UnitConstants.TEN,
                UnitConstants.ONE,
                UnitConstants.MM_PER_INCH,
                UnitConstants.METERS_PER_INCH
        };
        // Out-of-range indexes give an empty string.
        if (spinnerIndex < 0 || spinnerIndex >= mmPerUnit.length) return "";
        double val = length / mmPerUnit[spinnerIndex];
        String[] units = {"cm", "mm", "in", "mils"};
        return String.format(Locale.getDefault(), "%.3f %s", val, units[spinnerIndex]);
    }

    /**
     * Returns the trace resistance result text.
     */
    public String getResistanceText(Context context) {
        return String.format(Locale.getDefault(), "%s = %s",
                context.getString(R.string.trace_resistance),
                UnitFormatter.formatResistanceDetailed(resistance, true, 3));
    }

    /**
     * Returns the trace width result text in mil and mm.
     */
    public String getTraceWidthText(Context context) {
        return String.format(Locale.getDefault(), "%s = %.1f mil or %.3f mm",
                context.getString(R.string.trace_width),
                traceWidth,
                traceWidth * UnitConstants.METERS_PER_INCH);
    }

    /**
     * Get raw input value for EditText fields (index 0-5).
     * 0=Current, 2=AmbientTemp, 3=TempRise, 4=Thickness, 5=Length
     */
    public double getInputValue(int index) {
        switch (index) {
            case 0: return current;
            case 2: return ambientTemp;
            case 3: return tempRise;
            case 4: return thicknessUm;
            case 5: return length;
            // Index 1 (layer) has no numeric value and falls through to 0 like any unknown index.
            default: return 0;
        }
    }

    /**
     * Get formatted display text for an input field by index (0-5).
     * 0=Current, 1=Layer, 2=AmbientTemp, 3=TempRise, 4=Thickness, 5=Length
     */
    public String getValueText(Context context, int index) {
        switch (index) {
            case 0: return String.format(Locale.getDefault(), "%.3f", current);
            case 1: return context.getString(externalLayer ? R.string.external : R.string.internal);
            case 2: return String.format(Locale.getDefault(), "%.1f", ambientTemp);
            case 3: return String.format(Locale.getDefault(), "%.1f", tempRise);
            case 4: return String.format(Locale.getDefault(), "%.1f", thicknessUm);
            case 5: return String.format(Locale.getDefault(), "%.1f", length);
            default: return "";
        }
    }

    /**
     * Returns voltage drop string in V.
     */
    public String getVoltageDropText(Context context) {
        double v = current * resistance;
        return String.format(Locale.getDefault(), "%s = %s",
                context.getString(R.string.voltage_drop),
                UnitFormatter.formatVoltage(v, true, 3));
    }

    public void setExternalLayer(boolean external) {
        this.externalLayer = external;
    }

    /**
     * Set raw input value for EditText fields (index 0-5).
     * Layer (1) is handled separately via setExternalLayer.
     */
    public void setInputValue(int index, double value) {
        // Index 1 and unknown indexes are ignored; the layer is set through setExternalLayer.
        switch (index) {
            case 0: current = value; break;
            case 2: ambientTemp = value; break;
            case 3: tempRise = value; break;
            case 4: thicknessUm = value; break;
            case 5: length = value; break;
        }
    }
}
