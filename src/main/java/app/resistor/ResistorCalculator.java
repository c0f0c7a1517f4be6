/*
 * Holds a resistor's color-band selections as six integer indices and turns them into a nominal
 * resistance, tolerance limits and a display label. Setters change the indices in memory, and
 * loadPreferences and savePreferences move them to and from the "pref" shared preferences file.
 * bandCount decides which indices take part: two digits for 3 and 4 bands, three for 5 and 6, a
 * fixed 20% tolerance for 3 bands, and a temperature coefficient only in the 6-band label.
 * bandCount itself is not written to or read from preferences.
 */
package app.resistor;

import android.content.Context;
import android.content.SharedPreferences;

import app.export.UnitFormatter;
import com.norritec.act_calculator.act_res_color_code.ResColorTempCoe;
import com.norritec.act_calculator.act_res_color_code.ResColorTolerance;

import java.util.Locale;

public class ResistorCalculator {
    /**
     * Slot positions within bandValues. The digit slots hold the digit itself, while the
     * multiplier, tolerance and temperature-coefficient slots hold color indices that are decoded
     * elsewhere.
     */
    final int idxDigit0 = 0, idxDigit1 = 1, idxDigit2 = 2, idxMultiplier = 3, idxTolerance = 4, idxTempCoe = 5;
    int[] bandValues;
    /**
     * Only 3, 4, 5 and 6 are handled; any other count makes getNominalValue and
     * getTolerancePercent return 0 and getLabel return an empty string.
     */
    int bandCount;

    public ResistorCalculator(Context context, int bandCount) {
        this.bandCount = bandCount;
        bandValues = new int[6];
        // Fills every slot from preferences or defaults, replacing the array allocated on the
        // previous line.
        loadPreferences(context);
    }

    /**
     * Mode 5 drops to whole numbers from 10 scaled units up (4700 becomes "4.7 kΩ", 47000 becomes
     * "47 kΩ"), while any other mode keeps one more decimal (47000 becomes "47.0 kΩ"). Units step
     * by 1000 up to GΩ, and the decimal separator follows the default locale.
     */
    public String formatResistance(double resistance, int mode) {
        String s = "";
        // Only mode 5 has a sub-ohm branch with two decimals; values from 1 to just under 10 Ω get
        // one decimal.
        if (mode == 5) {
            if (resistance < 1.0) {
                s = String.format(Locale.getDefault(), "%.2f Ω", resistance);
            } else if (resistance < 1000) {
                if (resistance < 10) {
                    s = String.format(Locale.getDefault(), "%.1f Ω", resistance);
                } else {
                    s = String.format(Locale.getDefault(), "%.0f Ω", resistance);
                }
            } else if (resistance < 1e6) {
                resistance /= 1e3;
                if (resistance < 10) {
                    s = String.format(Locale.getDefault(), "%.1f kΩ", resistance);
                } else {
                    s = String.format(Locale.getDefault(), "%.0f kΩ", resistance);
                }
            } else if (resistance < 1e9) {
                resistance /= 1e6;
                if (resistance < 10) {
                    s = String.format(Locale.getDefault(), "%.1f MΩ", resistance);
                } else {
                    s = String.format(Locale.getDefault(), "%.0f MΩ", resistance);
                }
            } else {
                resistance /= 1e9;
                if (resistance < 10) {
                    s = String.format(Locale.getDefault(), "%.1f GΩ", resistance);
                } else {
                    s = String.format(Locale.getDefault(), "%.0f GΩ", resistance);
                }
            }
        } else {
            // Negative values also land in this first branch, because every test is a less-than
            // comparison.
            if (resistance < 1000) {
                if (resistance < 10) {
                    s = String.format(Locale.getDefault(), "%.2f Ω", resistance);
                } else if (resistance < 100) {
                    s = String.format(Locale.getDefault(), "%.1f Ω", resistance);
                } else {
                    s = String.format(Locale.getDefault(), "%.0f Ω", resistance);
                }
            } else if (resistance < 1e6) {
                resistance /= 1e3;
                if (resistance < 10) {
                    s = String.format(Locale.getDefault(), "%.2f kΩ", resistance);
                } else if (resistance < 100) {
                    s = String.format(Locale.getDefault(), "%.1f kΩ", resistance);
                } else {
                    s = String.format(Locale.getDefault(), "%.0f kΩ", resistance);
                }
            } else if (resistance < 1e9) {
                resistance /= 1e6;
                if (resistance < 10) {
                    s = String.format(Locale.getDefault(), "%.2f MΩ", resistance);
                } else if (resistance < 100) {
                    s = String.format(Locale.getDefault(), "%.1f MΩ", resistance);
                } else {
                    s = String.format(Locale.getDefault(), "%.0f MΩ", resistance);
                }
            } else {
                resistance /= 1e9;
                if (resistance < 10) {
                    s = String.format(Locale.getDefault(), "%.2f GΩ", resistance);
                } else if (resistance < 100) {
                    s = String.format(Locale.getDefault(), "%.1f GΩ", resistance);
                } else {
                    s = String.format(Locale.getDefault(), "%.0f GΩ", resistance);
                }
            }
        }
        return s;
    }

    /**
     * Indices 0 to 9 give 10 raised to the index (index 2 gives 100), 10 gives 0.1 and 11 gives
     * 0.01. Any other index leaves mul at 0, so the nominal value and both limits become 0 and the
     * label shows 0.
     */
    public double getMultiplier() {
        double mul = 0;

        switch (bandValues[idxMultiplier]) {
            case 0:
                mul = 1;
                break;
            case 1:
                mul = 10;
                break;
            case 2:
                mul = 100;
                break;
            case 3:
                mul = 1000;
                break;
            case 4:
                mul = 10000;
                break;
            case 5:
                mul = 100000;
                break;
            case 6:
                mul = 1000000;
                break;
            case 7:
                mul = 1e7;
                break;
            case 8:
                mul = 1e8;
                break;
            case 9:
                mul = 1e9;
                break;
            case 10:
                mul = 1e-1;
                break;
            case 11:
                mul = 1e-2;
                break;

        }
        return mul;
    }

    public int getDigit0() {
        return bandValues[idxDigit0];
    }

    public int getDigit1() {
        return bandValues[idxDigit1];
    }

    public int getDigit2() {
        return bandValues[idxDigit2];
    }

    public int getBandCount() {
        return bandCount;
    }

    /* ---------------getter setter ---------------------- */
    public int getMultiplierIndex() {
        return bandValues[idxMultiplier];
    }

    public void loadPreferences(Context context) {
        // Reallocating discards any unsaved setter changes before reading. The defaults give
        // digits 4, 7, 0 and multiplier index 2, so a fresh 4-band setup reads (4*10+7)*100 = 4700
        // Ω.
        bandValues = new int[6];
        // File name and keys must match savePreferences exactly, including the spelling
        // RES_IDX_MULTIPIER.
        SharedPreferences sp = context.getSharedPreferences("pref", Context.MODE_PRIVATE);

        bandValues[idxDigit0] = sp.getInt("RES_IDX_SIG_DIG0", 4);
        bandValues[idxDigit1] = sp.getInt("RES_IDX_SIG_DIG1", 7);
        bandValues[idxDigit2] = sp.getInt("RES_IDX_SIG_DIG2", 0);
        bandValues[idxMultiplier] = sp.getInt("RES_IDX_MULTIPIER", 2);
        bandValues[idxTolerance] = sp.getInt("RES_IDX_TOLERANCE", 5);
        bandValues[idxTempCoe] = sp.getInt("RES_IDX_TEMP_COE", 5);

    }

    /**
     * Adds the tolerance share to the nominal value: with 3 bands and the defaults, 4700 +
     * 20*4700/100 = 5640 Ω, which is then formatted by UnitFormatter with argument 4.
     */
    public String getMaxResistance() {
        double resistance = getNominalValue(); // Ω
        double pct = getTolerancePercent();

        double max = resistance + pct * resistance / 100.0;
        return UnitFormatter.formatResistancePrecise(max, 4);
    }

    /**
     * Mirrors getMaxResistance: with 3 bands and the defaults, 4700 - 940 = 3760 Ω before
     * formatting.
     */
    public String getMinResistance() {
        double resistance = getNominalValue(); // Ω
        double pct = getTolerancePercent();

        double min = resistance - pct * resistance / 100.0;
        return UnitFormatter.formatResistancePrecise(min, 4);
    }

    /**
     * The digit formula is duplicated in getLabel, so any change to how digits combine must be
     * made in both places. For 5 or 6 bands with the defaults: (4*100 + 7*10 + 0)*100 = 47000 Ω.
     */
    public double getNominalValue() {
        double resistance = 0;
        if (bandCount == 3) {
            resistance = (bandValues[idxDigit0] * 10 + bandValues[idxDigit1]) * getMultiplier();

        } else if (bandCount == 4) {
            resistance = (bandValues[idxDigit0] * 10 + bandValues[idxDigit1]) * getMultiplier();

        } else if (bandCount == 5) {
            resistance = (bandValues[idxDigit0] * 100 + bandValues[idxDigit1] * 10 + bandValues[idxDigit2]) * getMultiplier();
        } else if (bandCount == 6) {
            resistance = (bandValues[idxDigit0] * 100 + bandValues[idxDigit1] * 10 + bandValues[idxDigit2]) * getMultiplier();

        }
        return resistance;
    }

    /**
     * Builds the label from the same formula as getNominalValue, formatting 3- and 4-band values
     * with mode 5 and 5- and 6-band values with mode 1, so precision bands show an extra decimal.
     * The 3-band text ends in a fixed " ±20%".
     */
    public String getLabel() {
        String s = "";
        if (bandCount == 3) {
            s = formatResistance((bandValues[idxDigit0] * 10 + bandValues[idxDigit1]) * getMultiplier(), 5);
            s += " ±20%";
        } else if (bandCount == 4) {
            s = formatResistance((bandValues[idxDigit0] * 10 + bandValues[idxDigit1]) * getMultiplier(), 5);
            s += " ";
            s += ResColorTolerance.getToleranceString(bandValues[idxTolerance]);
        } else if (bandCount == 5) {
            s = formatResistance((bandValues[idxDigit0] * 100 + bandValues[idxDigit1] * 10 + bandValues[idxDigit2]) * getMultiplier(), 1);
            s += " ";
            s += ResColorTolerance.getToleranceString(bandValues[idxTolerance]);
        } else if (bandCount == 6) {
            s = formatResistance((bandValues[idxDigit0] * 100 + bandValues[idxDigit1] * 10 + bandValues[idxDigit2]) * getMultiplier(), 1);
            s += " ";
            s += ResColorTolerance.getToleranceString(bandValues[idxTolerance]);
            s += " ";
            // The temperature coefficient text is appended only for 6 bands, after the tolerance.
            s += ResColorTempCoe.getTempCoeString(bandValues[idxTempCoe]);
        }

        return s;
    }

    public int getTempCoeIndex() {
        return bandValues[idxTempCoe];
    }

    /**
     * getMaxResistance and getMinResistance read the result as a percentage; for 4 to 6 bands it
     * comes from ResColorTolerance for the stored tolerance index.
     */
    public double getTolerancePercent() {
        double percent = 0;
        if (bandCount == 3) {
            percent = 20;
        } else if (bandCount == 4) {
            percent = ResColorTolerance.getMultiplier(bandValues[idxTolerance]);
        } else if (bandCount == 5) {
            percent = ResColorTolerance.getMultiplier(bandValues[idxTolerance]);
        } else if (bandCount == 6) {
            percent = ResColorTolerance.getMultiplier(bandValues[idxTolerance]);
        }
        return percent;
    }

    public int getToleranceIndex() {
        return bandValues[idxTolerance];
    }

    /**
     * Writes all six indices under the same keys that loadPreferences reads; commit() writes
     * synchronously, so the values are stored by the time this returns.
     */
    public void savePreferences(Context context) {
        SharedPreferences sp = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("RES_IDX_SIG_DIG0", bandValues[idxDigit0]);
        editor.putInt("RES_IDX_SIG_DIG1", bandValues[idxDigit1]);
        editor.putInt("RES_IDX_SIG_DIG2", bandValues[idxDigit2]);
        editor.putInt("RES_IDX_MULTIPIER", bandValues[idxMultiplier]);
        editor.putInt("RES_IDX_TOLERANCE", bandValues[idxTolerance]);
        editor.putInt("RES_IDX_TEMP_COE", bandValues[idxTempCoe]);
        editor.commit();
    }

    /**
     * Setters store raw indices without range checks and change only memory; nothing is persisted
     * until savePreferences is called.
     */
    public void setDigit0(int index) {
        bandValues[idxDigit0] = index;
    }

    public void setDigit1(int index) {
        bandValues[idxDigit1] = index;
    }

    public void setDigit2(int index) {
        bandValues[idxDigit2] = index;
    }

    /**
     * Changing the count switches which slots the value and label methods read; the stored indices
     * stay as they are.
     */
    public void setBandCount(int bandCount) {
        this.bandCount = bandCount;
    }

    public void setMultiplierIndex(int index) {
        bandValues[idxMultiplier] = index;
    }

    public void setTempCoeIndex(int index) {
        bandValues[idxTempCoe] = index;
    }

    public void setToleranceIndex(int index) {
        bandValues[idxTolerance] = index;
    }
}
