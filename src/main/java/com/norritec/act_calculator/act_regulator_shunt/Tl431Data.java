/*
 * Models a TL431 adjustable shunt regulator: it derives the output voltage from the resistor
 * divider, reference voltage and reference current, then a series input resistor for a fixed
 * cathode current. Values persist as doubles stored as long bits under "431_d_" keys in the "pref"
 * shared preferences, and the object travels as a Parcelable. The constructor loads, then
 * calculates, so stored vout, ika and rin are overwritten whenever the target is reachable. The
 * label methods format fields for display by a numbered index, with resistances scaled to Ω, kΩ or
 * MΩ.
 */
package com.norritec.act_calculator.act_regulator_shunt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Locale;

public class Tl431Data implements Parcelable {
    public double vin;
    public double vout;
    public double r1;
    public double r2;
    public double rin;
    public double iref;
    public double vref;
    public double ika;
    public double voutMax;
    public double ikaMax;
    public double ikaMin;
    /**
     * auxVoltage and percent travel in the parcel and are set by setValues, but load and save do
     * not store them.
     */
    public double auxVoltage;
    public double percent;

    /**
     * Set to 0 by calculate on success and to 1 when the computed vout is not below vin.
     */
    int status = 0;

    public Tl431Data(Context context) {
        load(context);
        calculate();
    }

    /**
     * Stores inputs without recalculating; call calculate afterwards so vout, ika and rin follow
     * the new r1 and r2.
     */
    public void setValues(double aux_R1, double aux_R2, double aux_auxVoltage, double aux_percent) {
        r1 = aux_R1;
        r2 = aux_R2;
        auxVoltage = aux_auxVoltage;
        percent = aux_percent;
    }

    public void calculate() {
        // With the defaults vref 2.5, r1 1800, r2 1300 and iref 2 µA: vout = 2.5 × (1800/1300 + 1)
        // + 0.0036 ≈ 5.965 V; vin 9 is above it, so ika = 2 mA and rin = (9 − 5.965) / 0.002 ≈
        // 1517 Ω, shown as "1.517 kΩ".
        status = 0;

        // Vout = Vref * (1 + R1/R2) + Iref * R1; status 1 when Vout cannot be reached from Vin
        vout = vref * (r1 / r2 + 1) + iref * r1;
        // When vout is not below vin no series resistor can drop the difference, so ika and rin
        // keep their earlier values; r2 of zero with positive r1 makes vout Infinity and lands
        // here too.
        if (vout >= vin) {
            status = 1;
            return;
        }

        // The cathode current is fixed at 2 mA here, whatever is stored in ika, ikaMin or ikaMax.
        ika = 2e-3;

        rin = (vin - vout) / ika;

    }

    /**
     * SharedPreferences has no double type, so a double is kept as its 64-bit pattern in a long
     * and the default is passed through the same encoding.
     */
    public double getDouble(final SharedPreferences prefs, final String key,
                            final double defaultValue) {
        return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(defaultValue)));
    }

    /**
     * Each label puts the name on one line and the value on the next; indexes 0 to 8 are shown,
     * and any other returns an empty string.
     */
    public String getCircuitLabel(int index) {
        String label;
        switch (index) {
            case 0:
                label = String.format(Locale.getDefault(), "Vin\r\n%.3f v", vin);
                break;
            case 1:
                label = String.format(Locale.getDefault(), "Vout\r\n%.3f v", vout);
                break;
            case 2:
                label = String.format(Locale.getDefault(), "R1\r\n%s", formatOhms(r1));
                break;
            case 3:
                label = String.format(Locale.getDefault(), "R2\r\n%s", formatOhms(r2));
                break;
            case 4:
                // iref is kept in amperes and shown in microamperes, so 2e-6 displays as 2.000 uA.
                label = String.format(Locale.getDefault(), "Iref\r\n%.3f uA", iref / 1e-6);
                break;
            case 5:
                label = String.format(Locale.getDefault(), "Vref\r\n%.3f v", vref);
                break;
            case 6:
                label = String.format(Locale.getDefault(), "Ika\r\n%.3f mA", ika * 1e3);
                break;
            case 7:
                label = String.format(Locale.getDefault(), "Rin\r\n%s", formatOhms(rin));
                break;
            case 8:
                // Power is taken as ika times vout; with the traced defaults 0.002 × 5.965 ≈ 0.012
                // W.
                label = String.format(Locale.getDefault(), "Pdiss\r\n%.3f W", ika * vout);
                break;
            default:
                label = "";
                break;
        }
        return label;
    }

    public String formatOhms(double ohms) {
        // Thresholds are inclusive: 1000 becomes "1.000 kΩ" and 999 stays "999.000 Ω".
        if (ohms >= 1e6) {
            return String.format(Locale.getDefault(), "%.3f MΩ", ohms / 1e6);
        } else if (ohms >= 1e3) {
            return String.format(Locale.getDefault(), "%.3f kΩ", ohms / 1e3);
        } else {
            return String.format(Locale.getDefault(), "%.3f Ω", ohms);
        }
    }

    public String getSummaryLabel(int index) {
        String label;
        switch (index) {
            case 0:
                label = String.format(Locale.getDefault(), "Vin\r\n%.3f v", vin);
                break;
            case 1:
                label = String.format(Locale.getDefault(), "Vout\r\n%.3f v", vout);
                break;
            case 2:
                label = String.format(Locale.getDefault(), "R1\r\n%s", formatOhms(r1));
                break;
            case 3:
                label = String.format(Locale.getDefault(), "R2\r\n%s", formatOhms(r2));
                break;
            case 4:
                label = String.format(Locale.getDefault(), "Iref\r\n%.3f uA", iref / 1e-6);
                break;
            case 5:
                label = String.format(Locale.getDefault(), "Vref\r\n%.3f v", vref);
                break;
            case 6:
                // In this summary, power is taken as ika times vref.
                label = String.format(Locale.getDefault(), "Pdiss\r\n%.3f W", ika * vref);
                break;
            default:
                label = "";
                break;
        }
        return label;
    }

    /**
     * Returns only the value text; indexes 0, 1, 6 and any unlisted index give an empty string.
     */
    public String getValueLabel(int index) {
        String label;
        switch (index) {
            case 0:
                label = "";
                break;
            case 7:
                label = String.format(Locale.getDefault(), "%.3f v", auxVoltage);
                break;
            case 5: //Vref
                label = String.format(Locale.getDefault(), "%.3f v", vref);
                break;
            case 4: //Iref
                label = String.format(Locale.getDefault(), "%.3f uA", iref / 1e-6);
                break;
            case 3: //R2
                label = formatOhms(r2);
                break;
            case 2: //R1
                label = formatOhms(r1);
                break;
            case 8: //tol
                // percent is shown with one decimal and a literal percent sign, so 1 displays as
                // "1.0%".
                label = String.format(Locale.getDefault(), "%.1f%%", percent);
                break;
            default:
                label = "";
                break;
        }

        return label;
    }

    public void load(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // The defaults match those in reset, so a first run and a reset give the same circuit.
        this.vin = getDouble(sharedPref, "431_d_vin", 9.0);
        this.vout = getDouble(sharedPref, "431_d_vout", 6.0);
        this.r1 = getDouble(sharedPref, "431_d_r1", 1800.0);
        this.r2 = getDouble(sharedPref, "431_d_r2", 1300.0);
        this.rin = getDouble(sharedPref, "431_d_rin", 100.0);
        this.iref = getDouble(sharedPref, "431_d_iref", 2e-6);
        this.vref = getDouble(sharedPref, "431_d_vref", 2.5);
        this.ika = getDouble(sharedPref, "431_d_ika", 100e-3);
        this.voutMax = getDouble(sharedPref, "431_d_vout_max", 36.0);
        this.ikaMax = getDouble(sharedPref, "431_d_ika_max", 100e-3);
        this.ikaMin = getDouble(sharedPref, "431_d_ika_min", 1.0e-3);
    }

    public void putDouble(final SharedPreferences.Editor edit, final String key, final double value) {
        // Pairs with getDouble: the stored long bits are turned back into the same double.
        edit.putLong(key, Double.doubleToRawLongBits(value));
    }

    /**
     * Restores the default inputs and recalculates; rin, ika and vout come from calculate, and
     * nothing is written until save is called.
     */
    public void reset(Context context) {
        vin = 9;
        r1 = 1800;
        r2 = 1300;
        iref = 2e-6;
        vref = 2.5;
        voutMax = 36;
        ikaMax = 100e-3;
        ikaMin = 1e-3;
        calculate();
    }

    /**
     * All eleven persisted fields are written together and committed synchronously.
     */
    public void save(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        putDouble(editor, "431_d_vin", this.vin);
        putDouble(editor, "431_d_vout", this.vout);
        putDouble(editor, "431_d_r1", this.r1);
        putDouble(editor, "431_d_r2", this.r2);
        putDouble(editor, "431_d_rin", this.rin);
        putDouble(editor, "431_d_iref", this.iref);
        putDouble(editor, "431_d_vref", this.vref);
        putDouble(editor, "431_d_ika", this.ika);
        putDouble(editor, "431_d_vout_max", this.voutMax);
        putDouble(editor, "431_d_ika_max", this.ikaMax);
        putDouble(editor, "431_d_ika_min", this.ikaMin);

        editor.commit();
        Log.d("EECAL","TL431Data set pref ");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Thirteen doubles in fixed order; the Parcel constructor must read them in exactly this
        // order.
        dest.writeDouble(this.vin);
        dest.writeDouble(this.vout);
        dest.writeDouble(this.r1);
        dest.writeDouble(this.r2);
        dest.writeDouble(this.rin);
        dest.writeDouble(this.iref);
        dest.writeDouble(this.vref);
        dest.writeDouble(this.ika);
        dest.writeDouble(this.voutMax);
        dest.writeDouble(this.ikaMax);
        dest.writeDouble(this.ikaMin);

        dest.writeDouble(this.auxVoltage);
        dest.writeDouble(this.percent);
    }

    public static final Parcelable.Creator<Tl431Data> CREATOR = new Parcelable.Creator<Tl431Data>() {
        @Override
        public Tl431Data createFromParcel(Parcel pc) {
            return new Tl431Data(pc);
        }

        @Override
        public Tl431Data[] newArray(int size) {
            return new Tl431Data[size];
        }
    };

    /**
     * Reads back in writeToParcel order; calculate is not run, so status stays 0 whatever the
     * values are.
     */
    public Tl431Data(Parcel p) {
        this.vin = p.readDouble();
        this.vout = p.readDouble();
        this.r1 = p.readDouble();
        this.r2 = p.readDouble();
        this.rin = p.readDouble();
        this.iref = p.readDouble();
        this.vref = p.readDouble();
        this.ika = p.readDouble();
        this.voutMax = p.readDouble();
        this.ikaMax = p.readDouble();
        this.ikaMin = p.readDouble();

        this.auxVoltage = p.readDouble();
        this.percent = p.readDouble();
    }
}
