/*
 * Holds a thermistor's beta model: two calibration points, R1 ohms at T1 °C and R2 ohms at T2 °C,
 * and the beta derived from them. The main constructor and setParam both call computeBeta, so
 * resistanceAt and temperatureAt use a beta that matches the stored points. Both methods convert
 * °C to kelvin by adding 273.15. The class also formats values for the buttons and is Parcelable,
 * so activities can pass it through an Intent.
 */
package com.norritec.act_calculator.act_thermistor_beta;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class ThermistorBeta implements Parcelable {
    /**
     * These indexes are shared by setParam, getParam, paramLabel and paramName. Any other index
     * changes nothing, reads as 0 or gives an empty string.
     */
    final public static int R1_INDEX = 0;
    final public static int R2_INDEX = 1;
    final public static int T1_INDEX = 2;
    final public static int T2_INDEX = 3;

    final double Kelvin = 273.15;
    final double ABSOLUTE_ZERO_CELSIUS = -Kelvin;
    double R1;           //temperature1 (C) and R (OHM)
    double R2, T1, T2;
    double beta;         //beta value


    /**
     * The argument order is r1, t1, r2, t2, which differs from the R1, R2, T1, T2 order used in
     * the parcel.
     */
    public ThermistorBeta(double r1, double t1, double r2, double t2) {
        R1 = r1;
        R2 = r2;
        T1 = t1;
        T2 = t2;
        computeBeta();
    }

    // t (C) to Kelvin
    // T1 , R1 beta
    public double resistanceAt(double t) {
        double a = 1 / (T1 + Kelvin);
        double b = 1 / (t + Kelvin);
        // Computes R = R1·exp(β(1/T − 1/T1)) with temperatures in kelvin. With R1 = 25 kΩ at 5 °C
        // and β ≈ 3800, t = 25 °C gives about 10 kΩ.
        double res = R1 * Math.exp(beta * (b - a));
        return res;
    }

    public double temperatureAt(double res) {
        double a = 1 / (T1 + Kelvin);
        // Inverts resistanceAt: 1/T = 1/T1 + ln(R/R1)/β. A resistance of 0 comes out as −273.15
        // °C, and a negative resistance as NaN.
        double b = Math.log(res / R1) / beta;
        return 1 / (a + b) + ABSOLUTE_ZERO_CELSIUS;
    }

    public void computeBeta() {
        double a = 1 / (T1 + Kelvin);
        double b = 1 / (T2 + Kelvin);
        // β = ln(R1/R2) / (1/T1 − 1/T2). For the default points this is 0.9163 / 0.00024116 ≈
        // 3799. If T1 equals T2, the divisor is zero and beta becomes infinite or NaN.
        beta = Math.log(R1 / R2) / (a - b);
    }

    public void setParam(int index, double value) {
        switch (index) {
            case R1_INDEX:
                R1 = value;
                break;
            case R2_INDEX:
                R2 = value;
                break;
            case T1_INDEX:
                T1 = value;
                break;
            case T2_INDEX:
                T2 = value;
                break;
            default:
                break;
        }
        // Runs after every call, even for an unknown index, so beta never lags behind the stored
        // points.
        computeBeta();
    }

    public double getParam(int index) {
        double ret = 0;
        switch (index) {
            case R1_INDEX:
                ret = R1;
                break;
            case R2_INDEX:
                ret = R2;
                break;
            case T1_INDEX:
                ret = T1;
                break;
            case T2_INDEX:
                ret = T2;
                break;
            default:
                break;
        }
        return ret;
    }

    public String getBetaText() {
        String ret = "";
        // Shows beta in scientific notation with three decimals, followed by a newline.
        ret += String.format(Locale.getDefault(), "β = %.3e\n", beta);
        return ret;
    }

    public String formatResistance(double res) {
        String str = "";
        // Picks the unit by magnitude: 4700 becomes 4.700 kΩ and 2.2e6 becomes 2.200 MΩ. Values
        // below 1000, including negative ones, stay in Ω.
        if (res >= 1e6)
            str = String.format(Locale.getDefault(), "%.3f M\u03A9", res / 1.0e6);
        else if (res >= 1e3)
            str = String.format(Locale.getDefault(), "%.3f k\u03A9", res / 1.0e3);
        else
            str = String.format(Locale.getDefault(), "%.3f \u03A9", res);
        return str;
    }

    public String formatTemperature(double temp) {
        String ret = String.format(Locale.getDefault(), "%.2f \u2103", temp);
        return ret;
    }

    public String paramLabel(Context context, int index) {
        String ret = "";
        switch (index) {
            case R1_INDEX:
                // Puts the name and the formatted value on two lines, for use as button text.
                ret = String.format(Locale.getDefault(), "R1\r\n%s", formatResistance(R1));
                break;
            case R2_INDEX:
                ret = String.format(Locale.getDefault(), "R2\r\n%s", formatResistance(R2));
                break;
            case T1_INDEX:
                ret = String.format(Locale.getDefault(), "T1\r\n%s", formatTemperature(T1));
                break;
            case T2_INDEX:
                ret = String.format(Locale.getDefault(), "T2\r\n%s", formatTemperature(T2));
                break;
            default:
                break;
        }
        return ret;
    }

    public String paramName(Context context, int index) {
        String ret = "";
        switch (index) {
            case R1_INDEX:
                ret = "R1";
                break;
            case R2_INDEX:
                ret = "R2";
                break;
            case T1_INDEX:
                ret = "T1";
                break;
            case T2_INDEX:
                ret = "T2";
                break;
            default:
                break;
        }
        return ret;
    }

    // ****************************************************
    // implements Parcelable
    // ******************************************************
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor.
        dest.writeDouble(R1);
        dest.writeDouble(R2);
        dest.writeDouble(T1);
        dest.writeDouble(T2);
        dest.writeDouble(beta);
    }

    public static final Parcelable.Creator<ThermistorBeta> CREATOR = new Parcelable.Creator<ThermistorBeta>() {
        public ThermistorBeta createFromParcel(Parcel pc) {
            return new ThermistorBeta(pc);
        }

        public ThermistorBeta[] newArray(int size) {
            return new ThermistorBeta[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel wrote them. Beta is taken as stored and is not
     * recomputed.
     */
    public ThermistorBeta(Parcel pc) {
        R1 = pc.readDouble();
        R2 = pc.readDouble();
        T1 = pc.readDouble();
        T2 = pc.readDouble();
        beta = pc.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
