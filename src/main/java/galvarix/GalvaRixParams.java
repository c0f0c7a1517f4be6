/*
 * Holds one amplifier stage as r1, rf, vi, vo and gain, with type choosing the formula: 0
 * inverting (gain = -rf / r1), 1 non-inverting (rf / r1 + 1), 2 difference (rf / r1). Each calc
 * method solves for one value from the others and writes back the quantities it depends on.
 * getName, getDisplayText, getValue and setValue share the segment order R1, Rf, Vi, Vo, gain.
 * gain starts at 0 and changes only through a calc method or setValue.
 */
package galvarix;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

import app.export.UnitFormatter;

public class GalvaRixParams {
    double r1, rf, vi, vo;
    double gain;
    int type;

    public GalvaRixParams(int type, double r1, double rf, double vi, double vo) {
        this.type = type;
        this.r1 = r1;
        this.rf = rf;
        this.vi = vi;
        this.vo = vo;
    }

    private String formatR1() {
        return UnitFormatter.formatResistanceDetailed(r1, true, 3);
    }

    private String formatRf() {
        return UnitFormatter.formatResistanceDetailed(rf, true, 3);
    }

    private String formatVi() {
        return UnitFormatter.formatVoltage(vi, true, 3);
    }

    private String formatVo() {
        return UnitFormatter.formatVoltage(vo, true, 3);
    }

    public void calcR1(int segmentIndex) {
        // The gain must be negative for type 0 and positive for types 1 and 2. On a sign mismatch,
        // segmentIndex 2 negates vo and 3 negates vi before the gain is recomputed, while any
        // other index keeps the mismatched gain; calcRf follows the same rule. Example, type 0: vi
        // = 1 and vo = 2 with segmentIndex 2 give vo = -2 and gain -2, and rf = 10k then gives r1
        // = 5k.
        gain = vo / vi;
        switch (type) {
            case 0:     //Inverting
                if (gain > 0) {
                    if (segmentIndex == 2) vo = -vo;
                    if (segmentIndex == 3) vi = -vi;
                    gain = vo / vi;
                }
                r1 = -rf / gain;
                break;
            case 1:    //Non inverting
                if (gain < 0) {
                    if (segmentIndex == 2) vo = -vo;
                    if (segmentIndex == 3) vi = -vi;
                    gain = vo / vi;
                }
                // Example: vi = 1 V, vo = 3 V and rf = 20k give gain 3 and r1 = 10k; a gain of
                // exactly 1 divides by zero.
                r1 = rf / (gain - 1.0);
                break;
            case 2:     //Difference
                if (gain < 0) {
                    if (segmentIndex == 2) vo = -vo;
                    if (segmentIndex == 3) vi = -vi;
                    gain = vo / vi;
                }
                r1 = rf / gain;
                break;
        }
    }

    public void calcRf(int segmentIndex) {
        gain = vo / vi;
        switch (type) {
            case 0:     //Inverting
                if (gain > 0) {
                    if (segmentIndex == 2) vo = -vo;
                    if (segmentIndex == 3) vi = -vi;
                    gain = vo / vi;
                }
                // Example: gain -2 and r1 = 10k give rf = 20k.
                rf = -gain * r1;
                break;
            case 1:    //Non inverting
                if (gain < 0) {
                    if (segmentIndex == 2) vo = -vo;
                    if (segmentIndex == 3) vi = -vi;
                    gain = vo / vi;
                }
                rf = (gain - 1.0) * r1;
                break;
            case 2:     //Difference
                if (gain < 0) {
                    if (segmentIndex == 2) vo = -vo;
                    if (segmentIndex == 3) vi = -vi;
                    gain = vo / vi;
                }
                rf = gain * r1;
                break;
        }
    }

    /**
     * Recomputes gain from rf and r1, then vo from vi.
     */
    public void calcGain(int segmentIndex) {
        switch (type) {
            case 0:     //Inverting
                gain = -rf / r1;
                vo = gain * vi;
                break;
            case 1:    //Non inverting
                gain = rf / r1 + 1.0;
                vo = gain * vi;
                break;
            case 2:     //Difference
                gain = rf / r1;
                vo = gain * vi;
                break;
        }
    }

    /**
     * Keeps vi, gain and r1 fixed: vo follows from the gain, and rf is solved so the resistors
     * match that gain; for example, type 1 with gain 3 and r1 = 10k gives rf = 20k.
     */
    public void calcVo() {
        vo = vi * gain;
        switch (type) {
            case 0:     //Inverting
                rf = -r1 * gain;
                break;
            case 1:    //Non inverting
                rf = (gain - 1.0) * r1;
                break;
            case 2:     //Difference
                rf = gain * r1;
                break;
        }
    }

    public void calcVi(int segmentIndex) {
        switch (type) {
            case 0:     //Inverting
                gain = -rf / r1;
                break;
            case 1:    //Non inverting
                gain = rf / r1 + 1.0;
                break;
            case 2:     //Difference
                gain = rf / r1;
                break;
        }
        // Derives vi backward from vo using the resistor gain; for example, type 2 with rf = 20k,
        // r1 = 10k and vo = 4 V gives vi = 2 V.
        vi = vo / gain;
    }

    public String getName(Context context, int segmentIndex) {
        String name = "";
        // Indexes outside 0..4 return an empty string, as in getDisplayText.
        switch (segmentIndex) {
            case 0:
                name = "R1";
                break;
            case 1:
                name = "Rf";
                break;
            case 2:
                name = "Vi";
                break;
            case 3:
                name = "Vo";
                break;
            case 4:
                name = context.getString(R.string.gain);
                break;
        }
        return name;
    }

    public String getDisplayText(Context context, int segmentIndex) {
        String s = "";
        switch (segmentIndex) {
            case 0:
                s = "R1\r\n" + formatR1();
                break;
            case 1:
                s = "Rf\r\n" + formatRf();
                break;
            case 2:
                s = "Vi\r\n" + formatVi();
                break;
            case 3:
                s = "Vo\r\n" + formatVo();
                break;
            case 4:
                s = context.getString(R.string.gain) + "\r\n" + String.format(Locale.getDefault(), "%f", gain);
                break;
        }
        return s;
    }

    public double getValue(int segmentIndex) {
        double val = 0;
        switch (segmentIndex) {
            case 0:
                val = r1;
                break;
            case 1:
                val = rf;
                break;
            case 2:
                val = vi;
                break;
            case 3:
                val = vo;
                break;
            case 4:
                val = gain;
                break;
        }
        return val;
    }

    /**
     * Stores without recomputing; indexes outside 0..4 are ignored.
     */
    public void setValue(int segmentIndex, double val) {
        switch (segmentIndex) {
            case 0:
                r1 = val;
                break;
            case 1:
                rf = val;
                break;
            case 2:
                vi = val;
                break;
            case 3:
                vo = val;
                break;
            case 4:
                gain = val;
                break;
        }
    }

    /**
     * Changes only which formula later calc calls use; the stored values keep what the previous
     * type produced.
     */
    public void setType(int type) {
        this.type = type;
    }
}
