/*
 * Computes the self-inductance of a single round wire loop from loop diameter, wire diameter and
 * relative core permeability, and formats the inputs and the result as display text. The three
 * inputs use the indices 0, 1 and 2 in getParam, setParam and getParamSummary, and calculate()
 * must run after any setParam for getResultText to show the new result.
 */
package app.calc.inductor;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class CoilInductanceCalc {
    double loopDiameter = 10.0;   //  loop diameter
    double wireDiameter = 1.0;    //  wire diameter in mm
    double permeability = 1.1;      // permeability of core
    double inductance;
    final String tag = "EECAL";

    public void calculate() {
        double mu;

        // Relative permeability times the vacuum permeability constant gives the absolute
        // permeability in H/m.
        mu = permeability * 1.256e-6;
        // L = mu * (D/2) * [log(8D/d) -2]
        inductance = mu * (loopDiameter / 2.0f) * (Math.log(loopDiameter * 8.0f / wireDiameter) - 2.0f);
        // The logarithm only sees the ratio D/d, so only the D/2 factor carries millimetres, and
        // 1e-3 turns it into metres. The defaults D=10, d=1 and 1.1 give 1.3816e-6 × 5 × (ln 80 −
        // 2 ≈ 2.382) × 1e-3 ≈ 1.646e-8 H.
        inductance *= 1e-3;     // diameters are in mm

    }

    public String getParamSummary(Context context, int i) {
        String s = "";

        String[] title = new String[]{context.getString(R.string.loop_diameter) + " D", context.getString(R.string.wire_diameter) + " d", context.getString(R.string.permeability)};
        // The index must be 0 to 2, since title[i] is read before the switch.
        s = title[i] + "\r\n";
        switch (i) {
            case 0:
                s +=  String.format(Locale.getDefault(),"%.3f mm", loopDiameter);
                break;
            case 1:
                s +=  String.format(Locale.getDefault(),"%.3f mm", wireDiameter);
                break;
            case 2:
                s +=  String.format(Locale.getDefault(),"%.3f" , permeability);
                break;
        }
        return s;
    }

    public String getResultText(Context context) {
        String result = context.getString(R.string.inductance) + " = ";
        result += String.format(Locale.getDefault(),"%.3e H", inductance);
        return result;
    }

    public double getParam(int i) {
        // An index outside 0 to 2 returns 0.0, and setParam ignores it.
        double ret = 0.0;
        switch (i) {
            case 0:
                ret = loopDiameter;
                break;
            case 1:
                ret = wireDiameter;
                break;
            case 2:
                ret = permeability;
                break;
        }
        return ret;
    }

    public void setParam(int i, double p) {
        switch (i) {
            case 0:
                loopDiameter = p;
                break;
            case 1:
                wireDiameter = p;
                break;
            case 2:
                permeability = p;
                break;
        }
    }

}
