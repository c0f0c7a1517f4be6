package com.norritec.act_calculator.act_regulator_galvarix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

import app.export.UnitFormatter;

/**
 * Holds the op-amp series regulator inputs and derived outputs. The data is persisted in the
 * "pref" SharedPreferences under keys suffixed with an int, and is parcelable.
 */
public class GalvarixRegData implements Parcelable {
    ///////////////////////////////////////////////
    // input data
    public double vin; // Vin input voltage
    public double vout;  // Vout output voltage
    public double vz;  // Vz reference voltage
    public double r1; // resistor R1
    public double r2;  // resistor R2
    public double iout;  // Iout output current

    ///////////////////////////////////////////////////////
    // output data
    public double powerDiss;    // is vce*Iout
    public double vce;  // Vce = Vin -Vo

    // percentage shown by getPercentText
    public double percent;

    /**
     * Creates regulator data and loads saved values for the given key suffix.
     *
     * @param context Android context used to read shared preferences.
     * @param range   Suffix appended to the preference keys.
     */
    public GalvarixRegData(Context context, int range) {
        loadFromPrefs(context, range);
    }

    /**
     * Restores regulator inputs as a Parcelable value object.
     *
     * @param p Parcel containing regulator fields.
     */
    public GalvarixRegData(Parcel p) {
        // The read order must match writeToParcel exactly: the six inputs, then powerDiss, vce,
        // percent.
        vin = p.readDouble();
        vout = p.readDouble();
        vz = p.readDouble();
        r1 = p.readDouble();
        r2 = p.readDouble();
        iout = p.readDouble();
        powerDiss = p.readDouble();
        vce = p.readDouble();
        percent = p.readDouble();

    }

    /**
     * Replaces the resistor values, output voltage and percentage.
     *
     * @param r1      Feedback resistor R1 in ohms.
     * @param r2      Feedback resistor R2 in ohms.
     * @param vout    Output voltage in volts.
     * @param percent Percentage value.
     */
    public void setParams(double r1, double r2, double vout, double percent) {
        this.r1 = r1;
        this.r2 = r2;
        this.vout = vout;
        this.percent = percent;
    }

    /**
     * Computes regulator output voltage, VCE, and dissipation from current inputs.
     */
    public void computeOutput() {
        // With the defaults, vout = 2.4 × (1 + 6200/5600) ≈ 2.4 × 2.107 ≈ 5.057 V, overwriting any
        // stored vout. With r2 = 0 the division gives Infinity, and vce below then becomes NaN.
        vout = vz * (1.0 + (r1 / r2));

        // If vin is below the computed vout, vin is raised to vout + 2, so vce is 2 V in that
        // case. With the defaults vin stays 9, vce ≈ 3.943 V and powerDiss ≈ 0.394 W at 0.1 A.
        if (vin < vout) {
            vin = vout + 2;
        }

        vce = vin - vout;
        powerDiss = vce * iout;
    }

    /**
     * Reads a double from SharedPreferences using a stored raw bit representation.
     *
     * @param pref       Preferences to read.
     * @param key        Preference key.
     * @param default_d Default value if the key does not exist.
     * @return Stored double value or the default value.
     */
    public double getPrefDouble(SharedPreferences pref, String key, double default_d) {
        long rlong;

        // The default is passed as bits, so a missing key decodes back to exactly default_d.
        rlong = pref.getLong(key, Double.doubleToLongBits(default_d));
        return (Double.longBitsToDouble(rlong));
    }

    /**
     * Formats the percentage for display.
     */
    public String getPercentText() {
        // "%%" prints a literal percent sign, so 12.34 gives "12.3%". The default locale may use a
        // comma as the decimal separator.
        return String.format(Locale.getDefault(), "%.1f%%", percent);
    }

    /**
     * Builds a text report describing transistor power dissipation and the regulator output.
     *
     * @param context Android context.
     */
    public String getPowerText(Context context) {
        String result = "TR1 ";

        result += context.getString(R.string.power_dissipation) + " = " + UnitFormatter.formatPower(powerDiss, true, 3) + "\n\n";
        result += context.getString(R.string.series_reg_galvarix_vo);

        return result;
    }

    /**
     * Formats one regulator component label and value for display.
     *
     * @param idx Component index.
     */
    public String getDisplayText(int idx) {
        switch (idx) {
            case 0:
                // Indices 0..5 are Vi, Vo, Vz, R1, R2, Iout; any other index yields an empty
                // string. getValueText uses the same order.
                return "Vi\n" + UnitFormatter.formatVoltage(vin, true, 3);
            case 1:
                return "Vo\n" + UnitFormatter.formatVoltage(vout, true, 3);
            case 2:
                return "Vz\n" + UnitFormatter.formatVoltage(vz, true, 3);
            case 3:
                return "R1\n" + UnitFormatter.formatResistanceDetailed(r1, true, 3);
            case 4:
                return "R2\n" + UnitFormatter.formatResistanceDetailed(r2, true, 3);
            case 5:
                return "Iout\n" + UnitFormatter.formatCurrent(iout, true, 3);
            default:
                return "";
        }
    }

    /**
     * Formats only the value for one regulator component.
     *
     * @param idx Component index.
     */
    public String getValueText(int idx) {
        switch (idx) {
            case 0:
                return UnitFormatter.formatVoltage(vin, true, 3);
            case 1:
                return UnitFormatter.formatVoltage(vout, true, 3);
            case 2:
                return UnitFormatter.formatVoltage(vz, true, 3);
            case 3:
                return UnitFormatter.formatResistanceDetailed(r1, true, 3);
            case 4:
                return UnitFormatter.formatResistanceDetailed(r2, true, 3);
            case 5:
                return UnitFormatter.formatCurrent(iout, true, 3);
            default:
                return "";
        }
    }


    /**
     * Checks whether the runtime data differs from the shared-preference copy.
     *
     * @param context Android context.
     * @param range   Suffix of the preference keys to compare.
     */
    public boolean isChanged(Context context, int range) {
        // Fields are compared with exact double equality. percent is neither compared nor
        // persisted, so a change to percent alone does not count as a change. Because NaN never
        // equals itself, a NaN field always counts as changed.
        GalvarixRegData temp = new GalvarixRegData(context, range);

        if ((temp.vin == this.vin) && (temp.vout == this.vout) &&
                (temp.vz == this.vz) && (temp.r1 == this.r1) &&
                (temp.r2 == this.r2) && (temp.iout == this.iout) &&
                (temp.powerDiss == this.powerDiss) && (temp.vce == this.vce)
        ) return false;
        else return true;
    }

    /**
     * Loads regulator inputs and outputs from SharedPreferences.
     *
     * @param context Android context.
     * @param range   Suffix of the preference keys to load.
     */
    public void loadFromPrefs(Context context, int range) {
        SharedPreferences pref;
        // Each key is the name plus the suffix, e.g. "galvarix_d_vin" with range 2 gives
        // "galvarix_d_vin2". These names must match saveToPrefs.
        String str_vin = "galvarix_d_vin", str_vout = "galvarix_d_vout", str_vz = "galvarix_d_vz", str_r1 = "galvarix_d_r1", str_r2 = "galvarix_d_r2", str_iout = "galvarix_d_iout";
        String str_pdiss = "galvarix_d_pdiss", str_vce = "galvarix_d_vce";

        // The input defaults below equal those in resetDefaults. percent is not loaded and keeps
        // 0.
        pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);

        // input data
        vin = getPrefDouble(pref, str_vin + range, 9);
        vout = getPrefDouble(pref, str_vout + range, 3.3);
        vz = getPrefDouble(pref, str_vz + range, 2.4);
        r1 = getPrefDouble(pref, str_r1 + range, 6200);
        r2 = getPrefDouble(pref, str_r2 + range, 5600);
        iout = getPrefDouble(pref, str_iout + range, 0.1);


        // output data
        powerDiss = getPrefDouble(pref, str_pdiss + range, 1);
        // powerDiss and vce default to 1 when never saved; they are not recomputed on load.
        vce = getPrefDouble(pref, str_vce + range, 1);
    }

    /**
     * Writes a double to SharedPreferences using raw bits to preserve exact values.
     *
     * @param editor Preferences editor.
     * @param key    Preference key.
     * @param dval   Double value to store.
     */
    public void putPrefDouble(SharedPreferences.Editor editor, String key, double dval) {
        // Raw bits are decoded by longBitsToDouble in getPrefDouble, so the stored value
        // round-trips exactly.
        editor.putLong(key, Double.doubleToRawLongBits(dval));
    }

    /**
     * Resets regulator inputs to default values and recalculates outputs.
     *
     * @param context Android context.
     */
    public void resetDefaults(Context context) {
        vin = 9;
        vout = 3.3;
        vz = 2.4;
        r1 = 6200;
        r2 = 5600;
        iout = 0.1;

        // computeOutput then replaces the 3.3 V vout with the value derived from vz, r1 and r2.
        percent = 0;

        computeOutput();
    }

    /**
     * Saves regulator inputs and outputs under the given key suffix.
     *
     * @param context Android context.
     * @param range   Suffix of the preference keys to save.
     */
    public void saveToPrefs(Context context, int range) {
        // The write is skipped when every persisted field already equals the stored copy.
        if (isChanged(context, range) == true) {
            SharedPreferences pref;
            String str_vin = "galvarix_d_vin", str_vout = "galvarix_d_vout", str_vz = "galvarix_d_vz", str_r1 = "galvarix_d_r1",
                    str_r2 = "galvarix_d_r2", str_iout = "galvarix_d_iout";
            String str_pdiss = "galvarix_d_pdiss", str_vce = "galvarix_d_vce";
            SharedPreferences.Editor editor;

            pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            editor = pref.edit();

            // input data
            putPrefDouble(editor, str_vin + range, vin);
            putPrefDouble(editor, str_vout + range, vout);
            putPrefDouble(editor, str_vz + range, vz);
            putPrefDouble(editor, str_r1 + range, r1);
            putPrefDouble(editor, str_r2 + range, r2);
            putPrefDouble(editor, str_iout + range, iout);

            // output data
            putPrefDouble(editor, str_pdiss + range, powerDiss);
            putPrefDouble(editor, str_vce + range, vce);

            // commit() writes synchronously on the calling thread.
            editor.commit();

            Log.d("EECAL", "linearData set pref ");
        } else {
            Log.d("EECAL", "linearData set pref : no change ");
        }
    }

    ///////////////////////////////////////////////////////////////////////
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order.
        dest.writeDouble(vin);
        dest.writeDouble(vout);
        dest.writeDouble(vz);
        dest.writeDouble(r1);
        dest.writeDouble(r2);
        dest.writeDouble(iout);

        dest.writeDouble(powerDiss);
        dest.writeDouble(vce);

        dest.writeDouble(percent);
    }

    public static final Parcelable.Creator<GalvarixRegData> CREATOR = new Parcelable.Creator<GalvarixRegData>() {

        @Override
        public GalvarixRegData createFromParcel(Parcel source) {
            return new GalvarixRegData(source);
        }

        @Override
        public GalvarixRegData[] newArray(int size) {
            return new GalvarixRegData[size];
        }
    };
}
