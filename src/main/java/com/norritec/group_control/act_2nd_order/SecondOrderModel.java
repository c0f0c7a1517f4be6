/*
 * Holds a second-order transfer function K/(a0 s² + a1 s + a2), derives its natural frequency,
 * damping ratio and damping class, and evaluates its unit-step response c(t). set_para must run
 * first to normalize the coefficients. calculate then classifies the system and, for stable
 * classes, expands C(s) = G(s)/s into partial fractions. cal_ct uses those terms or a closed form,
 * depending on the class. The text helpers format the results, and html carries the rendered
 * equation to the chart screen.
 */
package com.norritec.group_control.act_2nd_order;

import algebra.FractionTerm;
import algebra.Expression;
import algebra.PartialFractionSolver;
import algebra.RootMultiplicity;

import algebra2.DoubleArrayFormat;
import algebra2.Polynomial;

import android.content.Context;
import android.util.Log;

import com.norritec.eecalculatorpro.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class SecondOrderModel implements Serializable {
    public static String TAG = "EECAL";
    double[] coefficients;   //normalized denominator coefficients of G(s)
    double numerator;
    double[] denominator;
    /**
     * After set_para this holds ωn², so the expanded C(s) settles at 1 and gain alone sets the
     * final value.
     */
    double numeratorGain;
    double naturalFreq;
    double dampingRatio;
    double riseTime;
    double settlingTime;   //settling time to +/- 2% of final value
    double peakTime;
    double overshoot;   // in percent
    /**
     * DC gain K/a2; multiplies every branch of cal_ct.
     */
    double gain;   //d_normalizedMultipler
    int type;           //type 0: undamped, 1: underdamped, 2: critically damped, 3: overdamped, 4: unstable
    ArrayList<FractionTerm> partialTerms;
    PartialFractionSolver solver;
    String html;   // transfer function in html format

    public SecondOrderModel() {
        this.numerator = 0;
        this.denominator = new double[]{};
        this.html = "";
    }

    /**
     * calculate c(t) from G(s)=C(s)/U(s), where input u(t) is step function
     * After finding Partial fraction of C(s)=U(s)G(s), get c(t) from inverse laplace transform.
     *
     * @param t time
     * @return c(t)
     */
    public double cal_ct(double t) {
        double ct = 0;
        // Overdamped: c(t) = gain·Σ coeᵢ·e^{rootᵢ·t}, pairing coefficients and root real parts by
        // index. The 1/s term's root 0 supplies the constant.
        if (this.type == 3) {
            double root[] = get_root_real_part();
            double coe[] = get_coe_from_partial_term();
            Log.d(TAG, "cal_ct: d_normalizedMultipler= " + gain);
            for (int i = 0; i < root.length; i++) {
                Log.d(TAG, "cal_ct: coe[]= " + coe[i]);
                Log.d(TAG, "cal_ct: root[]= " + root[i]);
            }

            for (int i = 0; i < root.length; i++) {
                ct += gain * coe[i] * Math.exp(root[i] * t);
            }
            return ct;
        }
        if (this.type == 2) {
            double root[] = get_root_real_part();
            double coe[] = get_coe_from_partial_term();
            Log.d(TAG, "cal_ct: d_normalizedMultipler= " + gain);
            for (int i = 0; i < root.length; i++) {
                Log.d(TAG, "cal_ct: coe[]= " + coe[i]);
                Log.d(TAG, "cal_ct: root[]= " + root[i]);
            }

            // Critically damped: the terms are read as a constant, a 1/(s−r) term and a 1/(s−r)²
            // term, the last giving t·e^{rt}. For 1 4 4, C(s) = 4/(s(s+2)²) = 1/s − 1/(s+2) −
            // 2/(s+2)², so c(t) = gain(1 − e^{−2t} − 2t·e^{−2t}).
            ct = gain * (coe[0] + coe[1] * Math.exp(root[1] * t) + coe[2] * Math.exp(root[1] * t) * t);
            return ct;
        }
        if (this.type == 0) {
            ct = gain * (1 - Math.cos(naturalFreq * t));
            return ct;
        }

        if (this.type == 1) {
            double wd = naturalFreq * Math.sqrt(1 - dampingRatio * dampingRatio);
            double phi = Math.atan(dampingRatio / Math.sqrt(1 - dampingRatio * dampingRatio));

            // At t = 0 the cosine term equals √(1−ζ²), which cancels the divisor, so c(0) = 0.
            ct = gain * (1 - 1 / Math.sqrt(1 - dampingRatio * dampingRatio) * Math.exp(-dampingRatio * naturalFreq * t) * Math.cos(
                                 wd * t - phi)
            );
            return ct;
        }

        // Type 4 returns 0 for every t.
        return 0;
    }

    public double[] get_root_real_part() {
        double root[] = new double[partialTerms.size()];
        ArrayList<RootMultiplicity> rootArray = solver.get_rootDataArray();
        for (int i = 0; i < rootArray.size(); i++) {
            RootMultiplicity rd = rootArray.get(i);
            root[i] = rd.get_complex().getReal();
        }
        return root;
    }

    public double[] get_coe_from_partial_term() {
        double coe[] = new double[partialTerms.size()];
        for (int i = 0; i < partialTerms.size(); i++) {
            FractionTerm ft = partialTerms.get(i);
            Expression e = ft.get_numerator().getCoe().get(0);
            coe[i] = e.get_value();
        }
        return coe;
    }

    public void calculate(Context context) {
        partialTerms = null;
        // Holds four entries and is indexed by type only after type 4 has returned, which keeps
        // the log line in range.
        String[] str_stab = new String[]{"Undamped", "Underdamped", "CriticalDamped", "Overdampled"};
        // For 1 4 13: ωn = √13 ≈ 3.606 and ζ = 4/(2·3.606) ≈ 0.555. The absolute value keeps sqrt
        // defined for a negative constant term, which is rejected next.
        this.naturalFreq = Math.sqrt(Math.abs(coefficients[2]));
        this.dampingRatio = coefficients[1] / 2.0 / naturalFreq;
        if (coefficients[2] < 0) {
            // A negative normalized constant term gives a positive real pole.
            this.type = 4;
            return;
        }
        // These are exact comparisons: 1 4 4 gives ζ = 4/2/2 = 1.0, so it takes the critical case.
        // A negative or NaN ratio falls through to type 4 and leaves partialTerms null.
        if (dampingRatio == 0) this.type = 0;
        else if (dampingRatio > 0 && dampingRatio < 1) this.type = 1;
        else if (dampingRatio == 1) this.type = 2;
        else if (dampingRatio > 1) this.type = 3;
        else {
            this.type = 4;
            return;
        }
        Log.d(TAG, "calculate: Wn=" + naturalFreq);
        Log.d(TAG, "calculate: \u03b6=" + dampingRatio + ", type=" + str_stab[type]);

        double[] c = DoubleArrayFormat.reverseArray(new double[]{numeratorGain});      //contain numerator coefficients of G(s)
        double[] s = DoubleArrayFormat.reverseArray(coefficients);   //contain denominator coefficients of G(s)
        Polynomial poly_NUM = new Polynomial(c);
        Polynomial poly_DEN = new Polynomial(s);
        poly_DEN = poly_DEN.mult(new Polynomial(new double[]{0, 1})); // C(s)=U(s)G(s), where U(s)=1/s

        solver = new PartialFractionSolver(context, poly_NUM, poly_DEN);
        partialTerms = solver.solve();
        if (partialTerms == null) return;      //error

        for (int i = 0; i < partialTerms.size(); i++) {
            FractionTerm ft = partialTerms.get(i);
            Log.d(TAG, "onBtnTest_click: \r\n" + ft.getString(2));
        }
        // Time-domain figures are set only for the underdamped case. For 1 4 13: peak time π/3 ≈
        // 1.047 s, overshoot e^{−2.094}·100 ≈ 12.3% and settling time 4/2 = 2 s.
        if (this.type == 1) {
            double sq = Math.sqrt(1.0 - dampingRatio * dampingRatio);
            peakTime = Math.PI / naturalFreq / sq;
            overshoot = Math.exp(-dampingRatio * Math.PI / sq) * 100.0;
            settlingTime = 4.0 / dampingRatio / naturalFreq;
            riseTime = 1.0 / naturalFreq * (1.76 * Math.pow(dampingRatio, 3) - 0.417 * Math.pow(dampingRatio, 2) + 1.039 * dampingRatio + 1);
        }
    }

    /**
     * Divides every term by den[0]. Example: 26 over 2 8 26 gives coefficients [1, 4, 13], gain
     * 13/13 = 1, and a final numeratorGain of 13.
     */
    public void set_para(double num, double[] den) {
        this.numerator = num;
        this.denominator = den;
        this.coefficients = new double[3];
        this.numeratorGain = num / den[0]; //normalize denominator which first term is 1
        this.coefficients[1] = den[1] / den[0];  //for 2nd order
        this.coefficients[2] = den[2] / den[0];
        this.coefficients[0] = 1;
        this.gain = this.numeratorGain / coefficients[2];  //normalize numerator
        this.numeratorGain = this.coefficients[2];
    }

    /**
     * Five time constants of 1/ωn; for ωn = 2 this gives 2.5 s.
     */
    public double get_max_period() {
        return 1.0 / naturalFreq * 5;
    }

    /**
     * Five labels, one per type 0–4. print_value formats with the default locale, so the decimal
     * separator can differ between devices.
     */
    public String get_para_string(Context context, int dp) {
        String[] str_stab =
        {context.getString(R.string.second_order_undamped), context.getString(R.string.second_order_underamped), context.getString(R.string.second_order_critical_damped), context.getString(R.string.second_order_overdamped),

         context.getString(R.string.second_order_unstable)};
        String str = "";
        String s = "", t = "", u = "";
        s = context.getString(R.string.natural_frequency) + " \u03c9n : " + print_value(naturalFreq, dp) +
            "\r\n";
        t = context.getString(R.string.damping_ratio) + " \u03b6 : " + print_value(dampingRatio, dp) +
            "\r\n";
        u = str_stab[type] + "\r\n";

        str = s + t + u;
        return str;
    }

    /**
     * Adds peak time and overshoot for underdamped systems, and adds rise and settling time only
     * when ζ < 0.9.
     */
    public String get_info(Context context, int dp) {
        String[] str_stab =
        {context.getString(R.string.second_order_undamped), context.getString(R.string.second_order_underamped), context.getString(R.string.second_order_critical_damped), context.getString(R.string.second_order_overdamped),

         context.getString(R.string.second_order_unstable)};
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.natural_frequency) + " \u03c9n : " + print_value(naturalFreq, dp) + "\r\n");
        sb.append(context.getString(R.string.damping_ratio) + " \u03b6 : " + print_value(dampingRatio, dp) + "\r\n");
        sb.append(str_stab[type] + "\r\n");
        if (this.type == 1) {
            if (dampingRatio > 0 && dampingRatio < 0.9) {
                sb.append(context.getString(R.string.rise_time) + " : " + print_value(riseTime, 4) + "s\r\n");
                sb.append(context.getString(R.string.setting_time) + " : " + print_value(settlingTime, 4) + "s\r\n");
            }
            sb.append(context.getString(R.string.peak_time) + " : " + print_value(peakTime, 4) + "s\r\n");
            sb.append(context.getString(R.string.overshoot) + " : " + print_value(overshoot, 2) + "%\r\n");
        }
        return sb.toString();
    }

    public String print_value(double d, int precision) {
        String format = "%." + precision + "f";
        return String.format(Locale.getDefault(), format, d);
    }

    public void setHtml(String s) {
        this.html = s;
    }
}
