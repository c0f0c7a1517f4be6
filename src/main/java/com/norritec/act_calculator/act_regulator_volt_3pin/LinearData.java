/*
 * Holds the inputs and results of an adjustable three-terminal regulator calculation: divider
 * resistors, voltages, currents, dissipation and heatsink thermal resistance. Each instance is
 * tied to a tab index that suffixes every key in the pref SharedPreferences file. load fills the
 * fields, and save writes them back only when they differ from what is stored. calculate chooses a
 * solve path from the index of the edited field. formatLabel and formatValue render fields by the
 * same 0 to 14 indices for display. The class is also Parcelable, with a fixed write and read
 * order.
 */
package com.norritec.act_calculator.act_regulator_volt_3pin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Locale;

public class LinearData implements Parcelable {
    public double vin;          // input voltage
    public double vout;         // output voltage
    public double r1;           // resistor r1 in voltage divider
    public double r2;           // resistor r2 in voltage divider
    public double iadj;         // ADJ pin current
    public double vref;         // Vref
    public double iout;         // Iout
    public double pdiss;        // pdiss
    public double viodiff;      // minimum Vin - Vout
    public double tAmbient;     // ambient temperature
    public double rJA;          // T^o C/W
    public double rJC;          // T^o C/W
    public double rCHS;         // T^o C/W
    public double tMax;         // maximum junction temperature
    public double heatsinkTemp; // required heatsink thermal resistance (°C/W), 0 if none needed
    public double delta;        // tolerance
    /**
     * Persisted and parcelled with the numeric fields, but no calculation in this class reads
     * them.
     */
    boolean basicMode;
    int emptyCount;
    int fieldInput;
    int findField;
    /**
     * Set to 2 by recalcR2. save and the parcel write it, but load does not read it back, so an
     * instance built from preferences starts at 0.
     */
    int calculationError;

    /**
     * Fills every field from preferences for this tab, using the built-in defaults for missing
     * keys.
     */
    public LinearData(Context context, int tabIndex) {
        load(context, tabIndex);
    }

    public void setParams(double ri1, double ri2, double vi12, double deltai12) {
        r1 = ri1;
        r2 = ri2;
        vout = vi12;
        delta = deltai12;
    }

    /**
     * Vout is derived from the divider plus the ADJ current through r2. With the defaults, 1.25 ×
     * (390 / 240 + 1) + 50e-6 × 390 gives 3.30075 V. Vin is then raised to at least viodiff +
     * vout, here 6.30075, so the default 7 is kept. pdiss becomes (7 − 3.30075) × 0.1 = 0.3699 W.
     */
    private void computeOutput() {
        vout = vref * ((r2 / r1) + 1.0) + iadj * r2;      // vout = vref * ((r2/r1)+1) + iadj*r2

        double minVin = viodiff + vout;
        if (vin < minVin) {
            vin = minVin;
        }
        pdiss = (vin - vout) * iout;
    }

    /**
     * heatsinkTemp is 0 when the part alone stays below tMax. With the defaults, 25 + 50 × 0.37 ≈
     * 43.5, which is under 125. Otherwise it is the budget left after the junction-to-case and
     * case-to-heatsink resistances. At 2 W, 25 + 100 is not under 125, so the result is 100 / 2 −
     * 5.5 = 44.5 °C/W.
     */
    private void computeHeatsinkTemp() {
        if ((tAmbient + (rJA * pdiss)) < tMax) {
            heatsinkTemp = 0.0;
        } else {
            heatsinkTemp = ((tMax - tAmbient) / pdiss) - (rJC + rCHS);
        }
    }

    /**
     * SharedPreferences has no double type, so values are kept as their long bit patterns. The
     * default is encoded the same way, so a missing key decodes back to the default.
     */
    public double readDouble(SharedPreferences prefs, String name, double default_value) {
        return Double.longBitsToDouble(prefs.getLong(name, Double.doubleToLongBits(default_value)));
    }

    /**
     * Prints delta as a percentage with one decimal, so 0 gives 0.0%. The default locale may use a
     * comma.
     */
    public String formatDelta() {
        return String.format(Locale.getDefault(), "%.1f%%", delta);
    }

    /**
     * Scales into Ω, kΩ or MΩ at the 1e3 and 1e6 thresholds. 390 gives 390.000 Ω, and 4700 gives
     * 4.700 kΩ.
     */
    public String formatOhms(double value) {
        if (value >= 1e6) {
            return String.format(Locale.getDefault(), "%.3f M\u03a9", value / 1e6);
        }
        if (value >= 1e3) {
            return String.format(Locale.getDefault(), "%.3f k\u03a9", value / 1e3);
        }
        return String.format(Locale.getDefault(), "%.3f \u03a9", value);
    }

    /**
     * Uses the same indices as formatValue but puts the field name and a CRLF before the value.
     * Currents are scaled for display, so 0.1 A shows as 100.000 mA. Index 13 shows --- when no
     * heatsink is needed. Any unknown index gives an empty string.
     */
    public String formatLabel(int index) {
        String strVal = "";
        switch (index) {
            case 0:
                strVal = String.format(Locale.getDefault(), "Vout\r\n%.3f v", vout);
                break;
            case 1:
                strVal = String.format(Locale.getDefault(), "R1\r\n%s", formatOhms(r1));
                break;
            case 2:
                strVal = String.format(Locale.getDefault(), "R2\r\n%s", formatOhms(r2));
                break;
            case 3:
                strVal = String.format(Locale.getDefault(), "Vin\r\n%.3f v", vin);
                break;
            case 4:
                strVal = String.format(Locale.getDefault(), "Iout\r\n%.3f mA", iout / 1e-003);
                break;
            case 5:
                strVal = String.format(Locale.getDefault(), "Iadj\r\n%.3f uA", iadj / 1e-006);
                break;
            case 6:
                strVal = String.format(Locale.getDefault(), "Vref\r\n%.3f v", vref);
                break;
            case 7:
                strVal = String.format(Locale.getDefault(), "Pdiss\r\n%.3f W", pdiss);
                break;
            case 8:
                strVal = String.format(Locale.getDefault(), "T amb\r\n%.0f °C", tAmbient);
                break;
            case 9:
                strVal = String.format(Locale.getDefault(), "T jmax\r\n%.0f °C", tMax);
                break;
            case 10:
                strVal = String.format(Locale.getDefault(), "R ja\r\n%.1f °C/W", rJA);
                break;
            case 11:
                strVal = String.format(Locale.getDefault(), "R jc\r\n%.1f °C/W", rJC);
                break;
            case 12:
                strVal = String.format(Locale.getDefault(), "R chs\r\n%.1f °C/W", rCHS);
                break;
            case 13:
                if (heatsinkTemp == 0.0) {
                    strVal = "---";
                } else {
                    strVal = String.format(Locale.getDefault(), "%.1f °C/W", heatsinkTemp);
                }
                break;
            case 14:
                strVal = String.format(Locale.getDefault(), "Viodiff (min)\r\n%.3f v", viodiff);
                break;
        }
        return strVal;
    }

    /**
     * The value-only form of formatLabel, with the same index order and the same scaling.
     */
    public String formatValue(int index) {
        String strVal = "";
        switch (index) {
            case 0:
                strVal = String.format(Locale.getDefault(), "%.3f v", vout);
                break;
            case 1:
                strVal = formatOhms(r1);
                break;
            case 2:
                strVal = formatOhms(r2);
                break;
            case 3:
                strVal = String.format(Locale.getDefault(), "%.3f v", vin);
                break;
            case 4:
                strVal = String.format(Locale.getDefault(), "%.3f mA", iout / 1e-003);
                break;
            case 5:
                strVal = String.format(Locale.getDefault(), "%.3f uA", iadj / 1e-006);
                break;
            case 6:
                strVal = String.format(Locale.getDefault(), "%.3f v", vref);
                break;
            case 7:
                strVal = String.format(Locale.getDefault(), "%.3f W", pdiss);
                break;
            case 8:
                strVal = String.format(Locale.getDefault(), "%.0f °C", tAmbient);
                break;
            case 9:
                strVal = String.format(Locale.getDefault(), "%.0f °C", tMax);
                break;
            case 10:
                strVal = String.format(Locale.getDefault(), "%.1f °C/W", rJA);
                break;
            case 11:
                strVal = String.format(Locale.getDefault(), "%.1f °C/W", rJC);
                break;
            case 12:
                strVal = String.format(Locale.getDefault(), "%.1f °C/W", rCHS);
                break;
            case 13:
                if (heatsinkTemp == 0.0) {
                    strVal = "---";
                } else {
                    strVal = String.format(Locale.getDefault(), "%.1f °C/W", heatsinkTemp);
                }
                break;
            case 14:
                strVal = String.format(Locale.getDefault(), "%.3f v", viodiff);
                break;
        }
        return strVal;
    }

    /**
     * Loads a fresh instance for the same tab from preferences and compares the fields with ==. A
     * NaN field never equals itself, so it always counts as changed. calculationError is not
     * compared, so a change to it alone does not make save write.
     */
    public boolean hasChanged(Context context, int tabIndex) {
        LinearData compare = new LinearData(context, tabIndex);
        return !((compare.vin == vin) && (compare.vout == vout) && (compare.r1 == r1) && (compare.r2 == r2) && (compare.iadj == iadj) && (compare.vref == vref) && (compare.iout == iout) && (compare.pdiss == pdiss) && (compare.viodiff == viodiff) && (compare.tAmbient == tAmbient) && (compare.rJA == rJA) && (compare.rJC == rJC) && (compare.rCHS == rCHS) && (compare.tMax == tMax) && (compare.heatsinkTemp == heatsinkTemp) && (compare.delta == delta) && (compare.basicMode == basicMode) && (compare.emptyCount == emptyCount) && (compare.fieldInput == fieldInput) && (compare.findField == findField));
    }

    /**
     * Each key is the field name followed by the tab index, so the default tab 0 reads d_vin0. The
     * unary plus on the boolean key leaves it the same as the bBasicMode key save writes.
     */
    public void load(Context context, int tabIndex) {
        SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        vin = readDouble(prefs, "d_vin" + tabIndex, 7.0);
        vout = readDouble(prefs, "d_vout" + tabIndex, 3.3);
        r1 = readDouble(prefs, "d_r1" + tabIndex, 240.0);
        r2 = readDouble(prefs, "d_r2" + tabIndex, 390.0);
        iadj = readDouble(prefs, "d_iadj" + tabIndex, 50e-6);
        vref = readDouble(prefs, "d_vref" + tabIndex, 1.25);
        viodiff = readDouble(prefs, "d_viodiff" + tabIndex, 3.0);
        iout = readDouble(prefs, "d_iout" + tabIndex, 0.1);
        pdiss = readDouble(prefs, "d_pdiss" + tabIndex, 0.371);
        tAmbient = readDouble(prefs, "d_ambient" + tabIndex, 25.0);
        rJA = readDouble(prefs, "d_r_JA" + tabIndex, 50.0);
        rJC = readDouble(prefs, "d_r_JC" + tabIndex, 5.0);
        rCHS = readDouble(prefs, "d_r_CHS" + tabIndex, 0.5);
        tMax = readDouble(prefs, "d_T_max" + tabIndex, 125.0);
        heatsinkTemp = readDouble(prefs, "d_heatsink" + tabIndex, 0.0);
        delta = readDouble(prefs, "d_delta" + tabIndex, 0.000);
        basicMode = prefs.getBoolean("bBasicMode" + +tabIndex, true);
        emptyCount = prefs.getInt("empty_count" + tabIndex, 0);
        fieldInput = prefs.getInt("field_input" + tabIndex, 0);
        findField = prefs.getInt("find_field" + tabIndex, 0);
    }

    /**
     * Stores the raw bit pattern. readDouble reverses it exactly, so values come back bit for bit.
     */
    public void putDouble(SharedPreferences.Editor editor, String name, double value) {
        editor.putLong(name, Double.doubleToRawLongBits(value));
    }

    /**
     * Restores the same defaults load uses for missing keys. heatsinkTemp and calculationError
     * keep their current values.
     */
    public void reset(Context context) {
        vin = 7.0;
        vout = 3.3;
        r1 = 240;
        r2 = 390;
        iadj = 50e-6;
        vref = 1.25;
        viodiff = 3.0;
        iout = 0.1;
        pdiss = 0.371;
        tAmbient = 25.0;
        rJA = 50;
        rJC = 5;
        rCHS = 0.5;
        tMax = 125;
        delta = 0;
        emptyCount = 0;
        fieldInput = 0;
        findField = 0;
        basicMode = true;
    }

    /**
     * Writes all fields under the tab-suffixed keys only if hasChanged finds a difference. commit
     * writes synchronously before returning.
     */
    public void save(Context context, int tabIndex) {
        if (hasChanged(context, tabIndex)) {
            SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putBoolean("bBasicMode" + tabIndex, basicMode);
            editor.putInt("empty_count" + tabIndex, emptyCount);
            editor.putInt("field_input" + tabIndex, fieldInput);
            editor.putInt("find_field" + tabIndex, findField);
            editor.putInt("calculation_error" + tabIndex, calculationError);

            putDouble(editor, "d_vin" + tabIndex, vin);
            putDouble(editor, "d_vout" + tabIndex, vout);
            putDouble(editor, "d_r1" + tabIndex, r1);
            putDouble(editor, "d_r2" + tabIndex, r2);
            putDouble(editor, "d_iadj" + tabIndex, iadj);
            putDouble(editor, "d_vref" + tabIndex, vref);
            putDouble(editor, "d_iout" + tabIndex, iout);
            putDouble(editor, "d_pdiss" + tabIndex, pdiss);
            putDouble(editor, "d_viodiff" + tabIndex, viodiff);
            putDouble(editor, "d_ambient" + tabIndex, tAmbient);
            putDouble(editor, "d_r_JA" + tabIndex, rJA);
            putDouble(editor, "d_r_JC" + tabIndex, rJC);
            putDouble(editor, "d_r_CHS" + tabIndex, rCHS);
            putDouble(editor, "d_T_max" + tabIndex, tMax);
            putDouble(editor, "d_heatsink" + tabIndex, heatsinkTemp);
            putDouble(editor, "d_delta" + tabIndex, delta);
            editor.commit();
            Log.d("EECAL", "linearData set pref ");
        } else {
            Log.d("EECAL", "linearData set pref : no change ");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 16 doubles and then 5 ints. The Parcel constructor must read them in exactly this
     * order, or every following field shifts.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeDouble(vin);
        out.writeDouble(vout);
        out.writeDouble(r1);
        out.writeDouble(r2);
        out.writeDouble(iadj);
        out.writeDouble(vref);
        out.writeDouble(iout);
        out.writeDouble(pdiss);
        out.writeDouble(viodiff);
        out.writeDouble(tAmbient);
        out.writeDouble(rJA);
        out.writeDouble(rJC);
        out.writeDouble(rCHS);
        out.writeDouble(tMax);
        out.writeDouble(heatsinkTemp);
        out.writeDouble(delta);
        out.writeInt(basicMode ? 1 : 0);
        out.writeInt(emptyCount);
        out.writeInt(fieldInput);
        out.writeInt(findField);
        out.writeInt(calculationError);
    }

    public static final Parcelable.Creator<LinearData> CREATOR = new Parcelable.Creator<LinearData>() {
        @Override
        public LinearData createFromParcel(Parcel in) {
            return new LinearData(in);
        }

        @Override
        public LinearData[] newArray(int size) {
            return new LinearData[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel writes them. basicMode is true only for the
     * stored value 1.
     */
    public LinearData(Parcel in) {
        vin = in.readDouble();
        vout = in.readDouble();
        r1 = in.readDouble();
        r2 = in.readDouble();
        iadj = in.readDouble();
        vref = in.readDouble();
        iout = in.readDouble();
        pdiss = in.readDouble();
        viodiff = in.readDouble();
        tAmbient = in.readDouble();
        rJA = in.readDouble();
        rJC = in.readDouble();
        rCHS = in.readDouble();
        tMax = in.readDouble();
        heatsinkTemp = in.readDouble();
        delta = in.readDouble();
        basicMode = in.readInt() == 1;
        emptyCount = in.readInt();
        fieldInput = in.readInt();
        findField = in.readInt();
        calculationError = in.readInt();
    }

    //solve r2, given vout, vref, r1, iadj >>>>>>>> r2 = (vout - vref) / ((vref/r1) + iadj)
    public void solveR2() {
        r2 = (vout - vref) / ((vref / r1) + iadj);
        double minVin = viodiff + vout;
        if (vin < minVin) {
            vin = minVin;
        }
        pdiss = (vin - vout) * iout;
        computeHeatsinkTemp();
    }

    /**
     * recalcVin, recalcVout, recalcR1 and recalcAll run the same steps: r2 and r1 stay fixed, and
     * vout, vin, pdiss and the heatsink follow from them.
     */
    public void recalcVin() {
        computeOutput();
        computeHeatsinkTemp();
    }

    public void recalcVout() {
        computeOutput();
        computeHeatsinkTemp();
    }

    public void recalcR1() {
        computeOutput();
        computeHeatsinkTemp();
    }

    // flags calculation error 2 when Vin is below Vout + minimum dropout
    public void recalcR2() {
        double minVin = viodiff + vout;
        if (vin < minVin) {
            calculationError = 2;
            return;
        }
        pdiss = (vin - vout) * iout;
        computeHeatsinkTemp();
    }

    /**
     * Keeps the voltages and recomputes only dissipation and the heatsink for the new current.
     */
    public void recalcIout() {
        pdiss = (vin - vout) * iout;
        computeHeatsinkTemp();
    }

    public void recalcAll() {
        computeOutput();
        computeHeatsinkTemp();
    }

    /**
     * Works backwards from pdiss to the current. With pdiss 0.5, vin 7 and vout 3.3, iout becomes
     * 0.5 / 3.7 ≈ 0.135 A. When vin equals vout, the division is skipped and iout keeps its value.
     */
    public void recalcIoutRatio() {
        if ((vin - vout) != 0.0) {
            iout = pdiss / (vin - vout);
        }
        computeHeatsinkTemp();
    }

    // selType is the index of the field that was entered (same order as formatLabel)
    public void calculate(int selType) {
        // The solve path depends on which field was edited. Indices 0 and 14 solve r2 from the
        // output. Index 3 checks vin against the dropout. Indices 4 and 7 trade current against
        // dissipation. The remaining indices, including the thermal fields 8 to 13, recompute from
        // the divider. Any other index changes nothing.
        switch (selType) {
            case 0:
                solveR2();
                break;
            case 1:
                recalcVin();
                break;
            case 2:
                recalcVout();
                break;
            case 3:
                recalcR2();
                break;
            case 4:
                recalcIout();
                break;
            case 5:
                recalcR1();
                break;
            case 6:
                recalcAll();
                break;
            case 7:
                recalcIoutRatio();
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                recalcVin();
                break;
            case 14:
                solveR2();
                break;

        }
    }
}
