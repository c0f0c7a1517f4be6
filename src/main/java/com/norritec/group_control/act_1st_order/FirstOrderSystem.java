/*
 * Models a first-order system gain / (s + a1) after normalization, and derives its step response
 * and timing figures from a1. It is Serializable so it can travel in an Intent Bundle. set must
 * run before calculate or cal_ct, since both read coefficients[1].
 */
package com.norritec.group_control.act_1st_order;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.io.Serializable;
import java.util.Locale;

public class FirstOrderSystem implements Serializable {
    public static String TAG = "EECAL";
    double gain;
    double[] coefficients;        //denominator coefficients
    double riseTime, settlingTime, timeConstant;
    String html;

    public FirstOrderSystem() {
        gain = 0;
        coefficients = new double[0];
        html = "";
    }

    //return c(t)
    public double cal_ct(double t) {
        double a1 = coefficients[1];
        // This is the unit step response of gain / (s + a1). It settles at gain / a1, for example
        // 5 / 2 = 2.5 for the defaults.
        double ct = (gain / a1) * (1 - Math.exp(-a1 * t));
        return ct;
    }

    public void calculate() {
        double a1 = coefficients[1];
        // The 10 to 90 percent rise time is ln(0.9/0.1) = ln 9 ≈ 2.197, divided by a1.
        riseTime = Math.abs(Math.log(0.1)) - Math.abs(Math.log(0.9));
        riseTime /= a1;

        // The 2 percent settling time is ln 50 ≈ 3.912, divided by a1.
        settlingTime = Math.abs(Math.log(0.02));
        settlingTime /= a1;
        timeConstant = 1 / a1;
    }

    public String get_para_string(Context context, int dec) {
        String spt = "%." + dec + "f";
        String ans = "";
        // Values are formatted with the device's default locale, so the decimal separator follows
        // the device. Each line ends in CRLF.
        String para_str = context.getString(R.string.rise_time) + " : " + String.format(Locale.getDefault(), spt, riseTime) + " s\r\n";
        ans += para_str;
        para_str = context.getString(R.string.setting_time) + " : " + String.format(Locale.getDefault(), spt, settlingTime) + " s\r\n";
        ans += para_str;
        para_str = context.getString(R.string.time_constant) + " : " + String.format(Locale.getDefault(), spt, timeConstant) + " s\r\n";
        ans += para_str;
        return ans;
    }

    /**
     * Keeps da itself and divides by its first entry. For example, na 6 with da 2 4 gives gain 3
     * and coefficients 1 2, and the caller's array changes as well.
     */
    public void set(double na, double[] da) {
        gain = na;
        coefficients = da;
        gain /= coefficients[0];
        coefficients[1] /= coefficients[0];
        coefficients[0] = 1;
    }

    public void setHtml(String s) {
        html = s;
    }
}
