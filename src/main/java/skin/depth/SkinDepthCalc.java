/*
 * Computes conductor skin depth as sqrt(ρ / (π·f·μ0·μr)) from resistivity, frequency and relative
 * permeability. The setters take scaled units (MHz, units of 1e-8 ohm·m), and the format methods
 * print the values back in those same units. The setters do not recompute skinDepth, so
 * computeSkinDepth must be called after them.
 */
package skin.depth;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class SkinDepthCalc {
    final String appName = "EECAL";
    /**
     * μ0, the vacuum permeability in H/m (4π×10⁻⁷).
     */
    final double permeability = 1.2566370614359173e-06;


    double resistivity;//ohm.m
    double relativePermeability;
    double skinDepth;   //meters
    double frequency; //Hz

    /**
     * With these defaults, 1.678e-8 / (π·1.5e8·1.2566e-6·0.999991) ≈ 2.83e-11, whose square root
     * gives a skin depth of about 5.32 μm.
     */
    public SkinDepthCalc() {
        resistivity = 1.678e-8;
        relativePermeability = 0.999991;
        frequency = 150e6;
        computeSkinDepth();
    }

    public void computeSkinDepth() {

        skinDepth = Math.sqrt(resistivity / (Math.PI * frequency * permeability * relativePermeability));
    }

    public String formatFrequency() {
        return String.format(Locale.getDefault(), "%.3f", frequency / 1e6);
    }

    public String formatRelativePermeability() {
        return String.format(Locale.getDefault(), "%.6f", relativePermeability);
    }

    public String formatResistivity() {
        // Prints the resistivity in units of 1e-8 ohm·m, so 1.678e-8 prints "1.678", matching the
        // input that setResistivity expects.
        return String.format(Locale.getDefault(), "%.3f", resistivity / 1e-8);
    }

    public String formatSkinDepth(Context context) {
        // Converts metres to micrometres, with the decimal separator following the default locale.
        return String.format(Locale.getDefault(), context.getString(R.string.skin_depth) + " = %.6f μm", skinDepth * 1e6);
    }

    public void setFrequency(double frequency_mhz) {
        frequency = frequency_mhz * 1e6;
    }

    public void setRelativePermeability(double relativePermeability) {
        this.relativePermeability = relativePermeability;
    }

    public void setResistivity(double resistivity_e8) {
        this.resistivity = resistivity_e8 * 1.0e-8;
    }
}
