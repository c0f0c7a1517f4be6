/*
 * Converts component values to and from E-series numbers: resistor and SMD marking codes, and
 * rounding a value up or down to a series member. The preferred-number tables are the shared
 * state. The e6, e12 and e24 tables hold two-digit mantissas from 10 upward, and e96 holds
 * three-digit ones from 100. Encoders split a value into a rounded mantissa and a power of ten,
 * look the mantissa up in a table and format it, and decoders reverse this. The ceil and floor
 * methods walk the tables decade by decade in picofarads, nanofarads or the caller's unit, and
 * need no call order.
 */
package app.export;

import android.content.Context;

import app.util.AppState;

import app.common.StringUtil;

import java.util.Locale;

public class ESeriesCalc {
    /**
     * 1e7 equals the cap hard-coded in ceilDecade and the first candidate of floorDecade.
     */
    public final double maxValue = 1e7;
    public final double unitScale = 1;
    public final double minScale = 1e-2;
    public final double baseScale = 1;

    /**
     * Two-digit mantissas: a series value is one of these times a power of ten, so 4.7 is 47 times
     * 10^-1.
     */
    public final int[] e6Values =
            {
                    10, 15, 22, 33, 47, 68
            };
    public final int[] e12Values =
            {
                    10, 12, 15, 18, 22, 27, 33, 39, 47, 56, 68, 82
            };
    public final int[] e24Values =
            {
                    10, 11, 12, 13, 15, 16, 18, 20, 22, 24, 27, 30, 33, 36, 39,
                    43, 47, 51, 56, 62, 68, 75, 82, 91
            };
    /**
     * Three-digit mantissas. The EIA-96 marking uses a value's 1-based position in this table, so
     * 100 is index 01 and 976 is index 96.
     */
    public final int[] e96Values =
            {
                    100, 102, 105, 107, 110, 113, 115, 118, 121, 124, 127, 130, 133,
                    137, 140, 143, 147, 150, 154, 158, 162, 165, 169, 174, 178, 182,
                    187, 191, 196, 200, 205, 210, 215, 221, 226, 232, 237, 243, 249,
                    255, 261, 267, 274, 280, 287, 294, 301, 309, 316, 324, 332, 340,
                    348, 357, 365, 374, 383, 392, 402, 412, 422, 432, 442, 453, 464,
                    475, 487, 499, 511, 523, 536, 549, 562, 576, 590, 604, 619, 634,
                    649, 665, 681, 698, 715, 732, 750, 768, 787, 806, 825, 845, 866,
                    887, 909, 931, 953, 976
            };

    /**
     * -----------------------------------------------------------------------------------------------------------------
     * Decode smd resistor code
     *
     * @param s 2 digit index followed by a multiplier letter
     * @return Resistor value
     * -----------------------------------------------------------------------------------------------------------------
     */
    public Double decodeEia96Marking(Context c, String s) {
        Double value = new Double(0);

        // Only the three-character form, two index digits then one letter, is accepted; any other
        // length returns null.
        if (s.length() != 3) {
            return null;
        }

        // parse digits
        String digits = s.substring(0, 2);
        String code = s.substring(2, 3);
        int digit = 0;
        double mult = 0;
        boolean code_found = false;
        // Letters map to powers of ten, and H, R and S repeat the multipliers of B, Y and X.
        // Comparison ignores case, and because the names are distinct the loop's last match is its
        // only match.
        String[] mult_names = {"A", "B", "C", "D", "E", "F", "H", "X", "Y", "Z", "R", "S"};
        double[] mult_values = {1, 1e1, 1e2, 1e3, 1e4, 1e5, 1e1, 1e-1, 1e-2, 1e-3, 1e-2, 1e-1};
        for (int i = 0; i < mult_names.length; i++) {
            if (code.compareToIgnoreCase(mult_names[i]) == 0) {
                code_found = true;
                mult = mult_values[i];
            }
        }
        if (!code_found) {
            return null;
        }

        // Digits that fail to parse give StringUtil's default of -1 and so return null.
        digit = StringUtil.parseIntOrDefault(digits, -1);
        if (digit == -1) {
            return null;
        }

        if (digit < 1 || digit > 96) {
            return null;
        }

        // The index is 1-based: "01C" gives e96Values[0] = 100 times 1e2 = 10000, and "68X" gives
        // 499 times 0.1 = 49.9.
        value = e96Values[digit - 1] * mult;
        return value;
    }

    /**
     * ---------------------------------------------------------------------------------------------------------------------
     * Resistor value to SMD marking code
     *
     * @param v resistor value
     * @return smd marking code
     * ---------------------------------------------------------------------------------------------------------------------
     */
    public String encodeEia96Marking(double v) {
        String s = "";
        int index = -1;
        int exponent = 0;
        double mult = 0;
        String[] exponent_names = {"A", "B", "C", "D", "E", "F"};
        String[] exponent_names_small = {"", "X", "Y", "Z"};

        // Splits v into a three-digit mantissa and a power of ten. For 10000, log10 is 4, so the
        // exponent is 2 and the mantissa is 100.
        if (v >= 100) {
            exponent = ((int) Math.log10(v)) - 2;    // get exponent
            mult = v / Math.pow(10, exponent);
        } else {
            // Below 100 the exponent is negative and the mantissa is scaled up instead. For 49.9,
            // floor(log10) is 1, so the exponent is -1 and the mantissa is 499.
            exponent = (int) Math.floor(Math.log10(v)) - 2;
            mult = v * Math.pow(10, Math.abs(exponent));
        }

        // Adding 0.5 before truncating rounds a positive mantissa to the nearest integer, so
        // floating error such as 498.9999 still matches 499.
        int i_value = (int) (mult + 0.5);   //round up
        for (int i = 0; i < e96Values.length; i++) {
            if (i_value == e96Values[i]) {
                index = i + 1;
                break;
            }
        }

        // A rounded mantissa that is not an e96 member gives the empty string.
        if (index == -1)    // cannot find valid index
            return s;

        // Exponents 0 to 5 take letters A to F and -1 to -3 take X, Y and Z, so 10000 gives "01C"
        // and 49.9 gives "68X". Values below 0.1 or from 1e8 up fall outside both ranges and give
        // an empty result.
        if (exponent >= 0 && exponent <= 5) {
            s = String.format(Locale.getDefault(), "%02d", index) + exponent_names[exponent];
        } else if (exponent < 0 && Math.abs(exponent) <= 3) {
            s = String.format(Locale.getDefault(), "%02d", index) + exponent_names_small[Math.abs(exponent)];
        }
        return s;
    }

    //ceiling to next series value, computed in pF
    public double ceilPico(AppState.ESeries series, double v) {
        // Works in picofarads: v is scaled by 1e12 here and the result is scaled back on return.
        double pv = v * 1e12;
        // A mult of 0.1 starts the search at 1.0 pF, the smallest possible result.
        double mult = 0.1;
        double candidate_value = 1;
        boolean b_found = false;

        if (series == AppState.ESeries.e24) {
            while (!b_found) {
                for (int i = 0; i < e24Values.length; i++) {
                    candidate_value = mult * e24Values[i];
                    // A candidate must exceed pv by more than 0.0001, so an exact series value
                    // moves up to the next one: e12 with pv 10 skips 10 and returns 12. The 1e10
                    // bound ends the search, so inputs at or above it return about 1e10 pF.
                    if ((candidate_value - pv > 0.0001) || (candidate_value >= 1e10)) {
                        b_found = true;
                        break;
                    }
                }
                if (!b_found) {
                    // No member of this decade qualified, so the next pass tries values ten times
                    // larger.
                    mult = mult * 10;
                }
            }
        } else if (series == AppState.ESeries.e12) {
            while (!b_found) {
                for (int i = 0; i < e12Values.length; i++) {
                    candidate_value = mult * e12Values[i];
                    if ((candidate_value - pv > 0.0001) || (candidate_value >= 1e10)) {
                        b_found = true;
                        break;
                    }
                }
                if (!b_found) {
                    mult = mult * 10;
                }
            }
        } else {
            // Any series other than e24 and e12 uses the e6 table.
            while (!b_found) {
                for (int i = 0; i < e6Values.length; i++) {
                    candidate_value = mult * e6Values[i];
                    if ((candidate_value - pv > 0.0001) || (candidate_value >= 1e10)) {
                        b_found = true;
                        break;
                    }
                }
                if (!b_found) {
                    mult = mult * 10;
                }
            }
        }

        return candidate_value * 1e-12;
    }

    //ceiling to next series value, computed in nF
    public double ceilNano(AppState.ESeries series, double v) {
        // The same upward search as ceilPico, but in nanofarads with a 1e9 bound, so results run
        // from 1 nF to about 1e9 nF.
        double pv = v * 1e9;
        double mult = 0.1;
        double candidate_value = 1;
        boolean b_found = false;

        if (series == AppState.ESeries.e24) {
            while (!b_found) {
                for (int i = 0; i < e24Values.length; i++) {
                    candidate_value = mult * e24Values[i];
                    if ((candidate_value - pv > 0.0001) || (candidate_value >= 1e9)) {
                        b_found = true;
                        break;
                    }
                }
                if (!b_found) {
                    mult = mult * 10;
                }
            }
        } else if (series == AppState.ESeries.e12) {
            while (!b_found) {
                for (int i = 0; i < e12Values.length; i++) {
                    candidate_value = mult * e12Values[i];
                    if ((candidate_value - pv > 0.0001) || (candidate_value >= 1e9)) {
                        b_found = true;
                        break;
                    }
                }
                if (!b_found) {
                    mult = mult * 10;
                }
            }
        } else {
            while (!b_found) {
                for (int i = 0; i < e6Values.length; i++) {
                    candidate_value = mult * e6Values[i];
                    if ((candidate_value - pv > 0.0001) || (candidate_value >= 1e9)) {
                        b_found = true;
                        break;
                    }
                }
                if (!b_found) {
                    mult = mult * 10;
                }
            }
        }
        return candidate_value / 1e9;
    }

    //ceiling to next series value
    public double ceilDecade(AppState.ESeries series, double v) {
        // Works in the caller's unit. e24 starts at 1, and every series other than e24 uses e96,
        // which starts at 1.00 (mult 0.01, as its values have 3 digits). Results are capped at 1e7.
        double mult = 0.1;
        double candidate_value = 1;
        boolean b_found = false;

        if (series == AppState.ESeries.e24) {
            while (!b_found) {
                for (int i = 0; i < e24Values.length; i++) {
                    candidate_value = mult * e24Values[i];
                    // The strictly-greater rule applies here too: for e24, an input of 4.7 returns
                    // 5.1.
                    if ((candidate_value - v > 0.0001) || (candidate_value >= 1e7)) {
                        b_found = true;
                        break;
                    }
                }
                if (!b_found) {
                    mult = mult * 10;
                }
            }
        } else {
            mult = 0.01;
            while (!b_found) {
                for (int i = 0; i < e96Values.length; i++) {
                    candidate_value = mult * e96Values[i];
                    // e96 example: v = 100 passes 1.00 to 97.6 and the exact 100, then returns
                    // 102.
                    if ((candidate_value - v > 0.0001) || (candidate_value >= 1e7)) {
                        b_found = true;
                        break;
                    }
                }
                if (!b_found) {
                    mult = mult * 10;
                }
            }
        }
        return candidate_value;
    }

    //floor to next series value, computed in pF
    public double floorPico(AppState.ESeries series, double v) {
        // Mirrors ceilPico: scans downward from a top value and returns the largest member that
        // lies more than 0.0001 below pv.
        double pv = v * 1e12;
        // mult 1e9 times the lowest member, 10, makes 1e10 pF the single first-pass candidate, so
        // larger inputs floor to 1e10.
        double mult = 1e9;
        double candidate_value = 1;
        boolean b_found = false;
        int start = 0;      // first pass only tries the lowest series value at the starting decade

        if (series == AppState.ESeries.e24) {
            while (!b_found) {
                for (int i = start; i >= 0; i--) {
                    candidate_value = mult * e24Values[i];
                    // The <= 1 bound ends the search at 1.0 pF, reached at mult 0.1, so inputs at
                    // or below 1 pF return 1 pF. Example, e12 with pv 100: the decade at mult 10
                    // runs from 820 down to 100, 100 is not strictly below pv, and the next decade
                    // yields 82.
                    if ((pv - candidate_value > 0.0001) || (candidate_value <= 1)) {
                        b_found = true;
                        break;
                    }
                }
                if (!b_found) {
                    mult = mult / 10;
                    // After the first pass, each decade is scanned from its highest member
                    // downward.
                    start = e24Values.length - 1;
                }
            }
        } else if (series == AppState.ESeries.e12) {
            while (!b_found) {
                for (int i = start; i >= 0; i--) {
                    candidate_value = mult * e12Values[i];
                    if ((pv - candidate_value > 0.0001) || (candidate_value <= 1)) {
                        b_found = true;
                        break;
                    }
                }
                if (!b_found) {
                    mult = mult / 10;
                    start = e12Values.length - 1;
                }
            }
        } else {
            while (!b_found) {
                for (int i = start; i >= 0; i--) {
                    candidate_value = mult * e6Values[i];
                    if ((pv - candidate_value > 0.0001) || (candidate_value <= 1)) {
                        b_found = true;
                        break;
                    }
                }
                if (!b_found) {
                    mult = mult / 10;
                    start = e6Values.length - 1;
                }
            }
        }
        return candidate_value * 1e-12;
    }

    //floor to next series value, computed in nF
    public double floorNano(AppState.ESeries series, double v) {
        // The same as floorPico but in nanofarads: the first candidate is 1e9 nF and the lower
        // bound is 1 nF.
        double pv = v * 1e9;
        double mult = 1e8;
        double candidate_value = 1;
        boolean b_found = false;
        int start = 0;      // first pass only tries the lowest series value at the starting decade

        if (series == AppState.ESeries.e24) {
            while (!b_found) {
                for (int i = start; i >= 0; i--) {
                    candidate_value = mult * e24Values[i];
                    if ((pv - candidate_value > 0.0001) || (candidate_value <= 1)) {
                        b_found = true;
                        break;
                    }
                }
                if (!b_found) {
                    mult = mult / 10;
                    start = e24Values.length - 1;
                }
            }
        } else if (series == AppState.ESeries.e12) {
            while (!b_found) {
                for (int i = start; i >= 0; i--) {
                    candidate_value = mult * e12Values[i];
                    if ((pv - candidate_value > 0.0001) || (candidate_value <= 1)) {
                        b_found = true;
                        break;
                    }
                }
                if (!b_found) {
                    mult = mult / 10;
                    start = e12Values.length - 1;
                }
            }
        } else {
            while (!b_found) {
                for (int i = start; i >= 0; i--) {
                    candidate_value = mult * e6Values[i];
                    if ((pv - candidate_value > 0.0001) || (candidate_value <= 1)) {
                        b_found = true;
                        break;
                    }
                }
                if (!b_found) {
                    mult = mult / 10;
                    start = e6Values.length - 1;
                }
            }
        }
        return candidate_value / 1e9;
    }

    //floor to next series value
    public double floorDecade(AppState.ESeries series, double v) {
        // For e96 the first candidate is 1e5 times 100 = 1e7. The e24 branch raises mult to 1e6 so
        // that its first candidate, 1e6 times 10, is also 1e7.
        double mult = 1e5;
        double candidate_value = 1;
        boolean b_found = false;
        int start = 0;      // first pass only tries the lowest series value at the starting decade

        if (series == AppState.ESeries.e24) {
            mult = 1e6;
            while (!b_found) {
                for (int i = start; i >= 0; i--) {
                    candidate_value = mult * e24Values[i];
                    if ((v - candidate_value > 0.0001) || (candidate_value <= 1)) {
                        b_found = true;
                        break;
                    }
                }
                if (!b_found) {
                    mult = mult / 10;
                    start = e24Values.length - 1;
                }
            }
        } else {
            // Every series other than e24 uses e96 here; the scan ends once a candidate reaches 1,
            // at mult 0.01.
            while (!b_found) {
                for (int i = start; i >= 0; i--) {
                    candidate_value = mult * e96Values[i];
                    // Example with e96: v = 100 returns 97.6, because 100 is not strictly below v.
                    if ((v - candidate_value > 0.0001) || (candidate_value <= 1)) {
                        b_found = true;
                        break;
                    }
                }
                if (!b_found) {
                    mult = mult / 10;
                    start = e96Values.length - 1;
                }
            }
        }
        return candidate_value;
    }

    /**
     * -----------------------------------------------------------------------------------
     * Parse resistor code from e24 or e96 resistor
     *
     * @param code resistor marking code
     * @return ESeriesValue class or null on error
     * -----------------------------------------------------------------------------------
     */
    public ESeriesValue parseResistorCode(String code) {
        ESeriesValue val = new ESeriesValue();

        if (code == null) {
            return null;
        }

        // Accepts "DDE" for e24 or "DDDE" for e96, where E is a power-of-ten digit. R notation
        // such as "4R7" fails to parse and returns null.
        if (code.length() != 3 && code.length() != 4) {   //must be 3 or 4 digits
            return null;
        }

        String d12 = "";
        String exp = "";
        if (code.length() == 3) {       //3 digit
            d12 = code.substring(0, 2);
            exp = code.substring(2, 3);
        } else if (code.length() == 4) {  //4 digit
            d12 = code.substring(0, 3);
            exp = code.substring(3, 4);
        }

        // -1 and 999 are failure sentinels; a single exponent digit can never parse to 999.
        int i12 = StringUtil.parseIntOrDefault(d12, -1);
        int e = StringUtil.parseIntOrDefault(exp, 999);
        if ((i12 == -1) || (e == 999)) {
            return null;
        }

        // Example: "473" gives 47 times 10^3 = 47000, and "4992" gives 499 times 10^2 = 49900.
        Double value = new Double(i12 * Math.pow(10, e));        //make the resistor value
        boolean b_in_series = false;

        // Series membership only sets the type: a non-member such as "453" still returns 45000,
        // marked approximate.
        if (code.length() == 3) {       // check if match e24
            for (int i = 0; i < e24Values.length; i++) {
                if (i12 == e24Values[i]) {
                    b_in_series = true;
                }
            }
        } else {                        // check if match e96
            for (int i = 0; i < e96Values.length; i++) {
                if (i12 == e96Values[i]) {
                    b_in_series = true;
                }
            }
        }

        if (b_in_series) {
            val.setTypeAndValue(ESeriesValue.exactType, value);
        } else {
            val.setTypeAndValue(ESeriesValue.approxType, value);
        }
        return val;
    }

    public String encodeE24Code(double r) {
        String rcode = "";
        int exp = 0;
        double mult = 0;

        // get exponent and digits
        if (r >= 10) {
            // For r >= 10 this gives a two-digit mantissa: 4700 has log10 3.67, so the exponent is
            // 2 and the mantissa is 47.
            exp = ((int) Math.log10(r)) - 1;    // get exponent
            mult = r / Math.pow(10, exp);
        } else {
            // Below 10, values from 1 to 10 get exponent -1 and values from 0.1 to 1 get -2, and
            // the mantissa is scaled up: 4.7 gives 47 with -1.
            exp = (int) Math.floor(Math.log10(r)) - 1;
            mult = r * Math.pow(10, Math.abs(exp));
        }

        int i_value = (int) (mult + 0.5);   //round up
        boolean b_found = false;
        for (int i = 0; i < e24Values.length; i++) {
            if (i_value == e24Values[i]) {
                b_found = true;
                break;
            }
        }
        // A mantissa that is not an e24 member, including one that rounds up to 100, leaves the
        // result empty.
        if (b_found) {      //make the resistor code
            if (exp >= 0) {
                // Digits then exponent, so 4700 gives "472".
                rcode = String.format(Locale.getDefault(), "%02d%d", i_value, exp);
            } else if (exp < 0 && r >= 0.1 && r < 10) {  // below 10 ohm, R notation
                // Exponent -1 puts the R between the digits (4.7 gives "4R7") and -2 puts it first
                // (0.47 gives "R47"); values below 0.1 give the empty string.
                if (exp == -1) {
                    int d = i_value / 10;
                    int e = i_value % 10;
                    rcode = String.format(Locale.getDefault(), "%dR%d", d, e);
                } else if (exp == -2) {
                    rcode = String.format(Locale.getDefault(), "R%02d", i_value);
                }
            }
        }
        return rcode;
    }

    public String encodeE96Code(double r) {
        String rcode = "";
        int exp = 0;
        double mult = 0;

        // get exponent and digits
        if (r >= 100) {
            // For r >= 100 the mantissa has three digits: 49900 has exponent 2 and mantissa 499,
            // giving "4992".
            exp = ((int) Math.log10(r)) - 2;    // get exponent
            mult = r / Math.pow(10, exp);
        } else {
            // Below 100, values from 10 to 100 get exponent -1, from 1 to 10 get -2, and from 0.1
            // to 1 get -3.
            exp = (int) Math.floor(Math.log10(r)) - 2;
            mult = r * Math.pow(10, Math.abs(exp));
        }

        int i_value = (int) (mult + 0.5);   //round up
        boolean b_found = false;
        for (int i = 0; i < e96Values.length; i++) {
            if (i_value == e96Values[i]) {
                b_found = true;
                break;
            }
        }
        if (b_found) {      //make the resistor code
            if (exp >= 0) {
                rcode = String.format(Locale.getDefault(), "%03d%d", i_value, exp);
            } else if (exp < 0 && r >= 0.1 && r < 100) {    // below 100 ohm, R notation
                // d1, d2 and d3 are the hundreds, tens and units digits of the mantissa, so 499
                // gives 4, 9 and 9.
                int d1 = (int) (i_value / 100.0);
                int d2 = (int) ((i_value - d1 * 100) / 10.0);
                int d3 = i_value % 10;

                // The R marks the decimal point: 49.9 gives "49R9", 4.99 gives "4R99" and 0.499
                // gives "R499".
                if (exp == -1) {
                    rcode = String.format(Locale.getDefault(), "%d%dR%d", d1, d2, d3);
                } else if (exp == -2) {
                    rcode = String.format(Locale.getDefault(), "%dR%d%d", d1, d2, d3);
                } else if (exp == -3) {
                    rcode = String.format(Locale.getDefault(), "R%d%d%d", d1, d2, d3);
                }
            }
        }

        return rcode;
    }
}
