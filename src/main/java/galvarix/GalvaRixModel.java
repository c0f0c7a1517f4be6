/*
 * Holds four resistors, two input voltages and the derived gain and output vo, with gain computed
 * from the resistors and vo from the voltage difference times gain. The constructor computes gain
 * and vo at once, calcGain recomputes them from the resistors, and calcR4 works backward from the
 * current gain. All eight values share one index order (R1, R2, R3, R4, V1, V2, VO, gain) in
 * getLabel, getDisplayText, getValue and setValue.
 */
package galvarix;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

import app.export.UnitFormatter;

public class GalvaRixModel {
    final String appName = "EECAL";
    double r1;
    double r2;
    double r3;
    double r4;
    double v1;
    double v2;
    double vo;
    double gain;

    public GalvaRixModel(double r1, double r2, double r3, double r4, double v1, double v2) {
        this.r1 = r1;
        this.r2 = r2;
        this.r3 = r3;
        this.r4 = r4;
        this.v1 = v1;
        this.v2 = v2;
        calcGain();
    }

    public void calcR4() {
        // vo is taken from the gain as it stands, which calcR4 treats as the given value. Example:
        // r1 = r2 = r3 = 10k and gain 3 give r4 = 10k / ((3 - 1) * 0.5) = 10k.
        vo = (v2 - v1) * gain;
        // solved from gain = r3 / r2 * (2 * r1 / r4 + 1)
        r4 = r1 / ((gain * r2 / r3 - 1.0) * 0.5);
    }

    public void calcGain() {
        // Example: all resistors at 10k give 1 * (2 + 1) = 3, so v1 = 1 V and v2 = 2 V yield vo =
        // 3 V.
        gain = r3 / r2;
        gain = gain * (r1 * 2.0 / r4 + 1.0);
        vo = (v2 - v1) * gain;
    }

    public String getLabel(Context context, int index) {
        final String labels[] = {"R1", "R2", "R3", "R4", "V1", "V2", "VO", context.getString(R.string.gain)};
        // Indexes outside 0..7 return an empty string.
        if ((index < 0) || (index >= labels.length))
            return "";
        return labels[index];
    }

    public String getDisplayText(Context context, int index) {
        // r1, r2, r3, r4, V1, V2, Vo, gain
        String s = "";
        switch (index) {
            case 0:
                s = "R1\r\n" + UnitFormatter.formatResistanceDetailed(r1, true, 3);
                break;
            case 1:
                s = "R2\r\n" + UnitFormatter.formatResistanceDetailed(r2, true, 3);
                break;
            case 2:
                s = "R3\r\n" + UnitFormatter.formatResistanceDetailed(r3, true, 3);
                break;
            case 3:
                s = "R4\r\n" + UnitFormatter.formatResistanceDetailed(r4, true, 3);
                break;
            case 4:
                s = "V1\r\n" + UnitFormatter.formatVoltage(v1, true, 3);
                break;
            case 5:
                s = "V2\r\n" + UnitFormatter.formatVoltage(v2, true, 3);
                break;
            case 6:
                s = "VO\r\n" + UnitFormatter.formatVoltage(vo, true, 3);
                break;
            case 7:
                s = context.getString(R.string.gain) + "\r\n" + String.format(Locale.getDefault(), "%f", gain);
                break;
        }
        return s;
    }

    public double getValue(int index) {
        // Out-of-range indexes return 0, which can't be told apart from a stored zero.
        final double values[] = {r1, r2, r3, r4, v1, v2, vo, gain};
        if ((index < 0) || (index >= values.length))
            return 0;
        return values[index];
    }

    /**
     * Stores the raw value only and recomputes nothing, so call calcGain or calcR4 afterward to
     * bring gain, vo and r4 back in line; indexes outside 0..7 are ignored.
     */
    public void setValue(int index, double val) {
        switch (index) {
            case 0:
                r1 = val;
                break;
            case 1:
                r2 = val;
                break;
            case 2:
                r3 = val;
                break;
            case 3:
                r4 = val;
                break;
            case 4:
                v1 = val;
                break;
            case 5:
                v2 = val;
                break;
            case 6:
                vo = val;
                break;
            case 7:
                gain = val;
                break;
        }
    }
}
