/*
 * Band indices live in fields: the constructor loads them from the "pref" preferences file, and
 * they are written back only when save is called, so setters alone do not persist. getValueText
 * turns the current indices into a formatted inductance followed by its tolerance symbol.
 */
package inductor;

import android.content.Context;
import android.content.SharedPreferences;

import com.norritec.act_calculator.act_ind_color_code.ToleranceBand;

import app.export.UnitFormatter;

/**
 * The four band indices of an inductor colour code, kept in the preferences between visits. The
 * value is two digits times the multiplier, in µH.
 */
public class InductorColorModel {
    /**
     * No range checks are made: multiplierIndex must stay within 0 to 6 to index multipliers.
     */
    int firstDigit, secondDigit, multiplierIndex, toleranceIndex;

    /** Multiplier of each multiplier band index: black..yellow, gold, silver. */
    final double[] multipliers = {1, 10, 100, 1000, 10000, 0.1, 0.01};

    public InductorColorModel(Context context) {
        // Starts at yellow, violet, black, silver: 47 µH ±10%.
        SharedPreferences sp = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // These keys must match those written in save; a missing key gives the default start
        // value.
        firstDigit = sp.getInt("IND_IDX_SIG_DIG0", 4);
        secondDigit = sp.getInt("IND_IDX_SIG_DIG1", 7);
        multiplierIndex = sp.getInt("IND_IDX_MULTIPLIER", 0);
        toleranceIndex = sp.getInt("IND_IDX_TOLERANCE", 6);
    }

    public void save(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        editor.putInt("IND_IDX_SIG_DIG0", firstDigit);
        editor.putInt("IND_IDX_SIG_DIG1", secondDigit);
        editor.putInt("IND_IDX_MULTIPLIER", multiplierIndex);
        editor.putInt("IND_IDX_TOLERANCE", toleranceIndex);
        // commit writes the four values before returning, unlike apply.
        editor.commit();
    }

    public String getValueText() {
        // Yellow 4, violet 7, black index 0: (4 * 10 + 7) * 1 * 1e-6 = 4.7e-5 H, that is 47 µH;
        // gold, index 5, turns the same digits into 4.7 µH.
        double henry = (firstDigit * 10 + secondDigit) * multipliers[multiplierIndex] * 1e-6;
        return "L = " + UnitFormatter.formatInductancePrecise(henry, 2) + " " + ToleranceBand.getToleranceSymbol(toleranceIndex);
    }

    public int getFirstDigit() {
        return firstDigit;
    }

    public void setFirstDigit(int firstDigit) {
        this.firstDigit = firstDigit;
    }

    public int getSecondDigit() {
        return secondDigit;
    }

    public void setSecondDigit(int secondDigit) {
        this.secondDigit = secondDigit;
    }

    public int getMultiplierIndex() {
        return multiplierIndex;
    }

    public void setMultiplierIndex(int multiplierIndex) {
        this.multiplierIndex = multiplierIndex;
    }

    public int getToleranceIndex() {
        return toleranceIndex;
    }

    public void setToleranceIndex(int toleranceIndex) {
        this.toleranceIndex = toleranceIndex;
    }
}
