package sybelor;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

import app.export.UnitFormatter;

/**
 * Voltage-divider bias of a BJT. Parameter indexes 0..6 are shared by setParameter, getParameter
 * and the label methods.
 */
public class BiasCircuit {
    public double r1, r2, rc, re, beta;
    public double vb, ib, ie, vc, ic, ve, vce, vcc, vbe;
    public int region;
    String summary = "";


    public BiasCircuit() {
        r1 = 1e3;       //unit ohm
        r2 = 9e3;
        rc = 1e3;
        re = 100;       //resistor from emitter to ground
        beta = 100;
        vcc = 12;
        vbe = 0.6;
        summary = "";
    }

    /**
     * Calculate the operating point of the BIAS circuit : Vb, Ib,Vc,Ic,Ve, and Vce
     *
     * @return boolean : success flag
     */
    public boolean calculate() {
        summary = "";
        vce = ie = 0;

        // Thevenin equivalent seen from the base. R1 is the leg whose share of vcc reaches the
        // base. Defaults: vth = 1k/10k * 12 = 1.2 V, rth = 900 Ω.
        double vth = r1 / (r1 + r2) * vcc;
        double rth = 1 / (1 / r1 + 1 / r2);

        // Region indexes follow getRegionName: 0 saturation, 1 active, 2 cutoff.
        region = 1;

        //ib, ic, ve, vb, vc in active region
        ib = (vth - vbe) / (rth + (beta * re));
        // With the defaults, ib = 0.6 V / 10.9 kΩ ≈ 55 µA, giving ic ≈ 5.5 mA, ve ≈ 0.55 V and vc
        // ≈ 6.5 V, which is the active region.
        ic = beta * ib;
        ve = ic * re;
        vb = ve + vbe;
        vc = vcc - (ic * rc);

        // The active-region result is impossible here. Saturation is modelled with Vce = 0, so rc
        // and re form a plain divider across vcc. ib keeps its active-region value.
        if (vc < ve) {
            //sat region
            region = 0;
            ve = vcc * re / (re + rc);
            vc = ve;
            vb = ve + vbe;
            ic = vcc / (re + rc);
        }
        // Runs after the saturation check and overrides it. In the active region vb exceeds vth
        // only when ib is negative, that is, when vth < vbe.
        if (vth < vb) {
            //cutoff region
            region = 2;
            ib = ic = 0;
            vb = vth;
            vc = vcc;
            ve = 0;
        }
        // ie and vce follow the values computed for the region. Defaults: ie = ic ≈ 5.5 mA,
        // vce = vc - ve ≈ 12 - 5.5 mA * 1.1 kΩ ≈ 5.94 V.
        ie = ic;
        vce = vc - ve;
        // No input is validated, so the result is always true.
        return true;
    }

    /**
     * Set parameter
     *
     * @param index index      index : 0->R1, 1->R2, 2->RC, 3->RE, 4->BETA , 5->VCC, 6->VBE
     * @param resistance value to set (ohm for resistors, volt for voltages)
     */
    public void setParameter(int index, double resistance) {
        // An index outside 0..6 is ignored.
        switch (index) {
            case 0:
                r1 = resistance;
                break;
            case 1:
                r2 = resistance;
                break;
            case 2:
                rc = resistance;
                break;
            case 3:
                re = resistance;
                break;
            case 4:
                beta = resistance;
                break;
            case 5:
                vcc = resistance;
                break;
            case 6:
                vbe = resistance;
                break;
            default:
                break;
        }
    }

    /**
     * Get parameter
     *
     * @param index index      0->R1, 1->R2, 2->RC, 3->RE, 4->BETA , 5->VCC, 6->VBE
     * @return double
     */
    public double getParameter(int index) {
        double result;
        switch (index) {
            case 0:
                result = r1;
                break;
            case 1:
                result = r2;
                break;
            case 2:
                result = rc;
                break;
            case 3:
                result = re;
                break;
            case 4:
                result = beta;
                break;
            case 5:
                result = vcc;
                break;
            case 6:
                result = vbe;
                break;
            default:
                // An unknown index reads as 0.
                result = 0;
                break;
        }
        return result;
    }

    /**
     * Get region name : cutoff, active or saturation
     *
     * @return String   region name
     */
    public String getRegionName(Context context) {
        String[] arr = new String[]{context.getString(R.string.saturation), context.getString(R.string.active), context.getString(R.string.cutoff)};
        // region must be 0..2 or this throws ArrayIndexOutOfBoundsException. Before calculate()
        // runs, region is 0, which reads as saturation.
        return arr[region];
    }

    public String formatOhms(double ohms) {
        String s;
        // Uses the largest of MΩ, kΩ and Ω that does not exceed the value, so 9000 gives "9.000
        // kΩ". Negative values fall through to plain Ω.
        if (ohms >= 1e6)
            s = String.format(Locale.getDefault(), "%.3f M\u03A9", ohms / 1e6);
        else if (ohms >= 1e3)
            s = String.format(Locale.getDefault(), "%.3f k\u03A9", ohms / 1e3);
        else
            s = String.format(Locale.getDefault(), "%.3f \u03A9", ohms);
        return s;
    }

    /**
     * Description of the current operating point
     * Region, Vc, Ve, Vb, Ic , Ib
     *
     * @return String result message
     */
    public String describe(Context context) {
        String result = "";

        result += String.format("%s : %s\n", context.getString(R.string.region), getRegionName(context));
        result += "Vc = " + UnitFormatter.formatVoltage(vc, true, 3) + "\n";
        result += "Ve = " + UnitFormatter.formatVoltage(ve, true, 3) + "\n";
        result += "Vb = " + UnitFormatter.formatVoltage(vb, true, 3) + "\n";

        result += "Ic = " + UnitFormatter.formatCurrent(ic, true, 3) + "\n";
        result += "Ib = " + UnitFormatter.formatCurrent(ib, true, 3) + "\n";

        return result;
    }

    public String getParameterLabelValue(Context context, int idx) {
        String s = "";
        switch (idx) {
            case 0:
                // Label and value are split by CRLF. Indexes outside 0..6 give "".
                s = String.format(Locale.getDefault(), "R1\r\n%s", formatOhms(r1));
                break;
            case 1:
                s = String.format(Locale.getDefault(), "R2\r\n%s", formatOhms(r2));
                break;
            case 2:
                s = String.format(Locale.getDefault(), "RC\r\n%s", formatOhms(rc));
                break;
            case 3:
                s = String.format(Locale.getDefault(), "RE\r\n%s", formatOhms(re));
                break;
            case 4:
                // beta is shown with no decimals, for example "100".
                s = String.format(Locale.getDefault(), "\u03B2\r\n%.0f", beta);
                break;
            case 5:
                s = String.format(Locale.getDefault(), "Vcc\r\n%.3f v", vcc);
                break;
            case 6:
                s = "Vbe" + String.format(Locale.getDefault(), "\r\n%.3f v", vbe);
                break;
        }
        return s;
    }

    public String getParameterLabel(Context context, int idx) {
        String s = "";
        switch (idx) {
            case 0:
                s = "R1";
                break;
            case 1:
                s = "R2";
                break;
            case 2:
                s = "RC";
                break;
            case 3:
                s = "RE";
                break;
            case 4:
                s = "\u03B2";
                break;
            case 5:
                s = "Vcc";
                break;
            case 6:
                s = "Vbe";
                break;
        }
        return s;
    }
}
