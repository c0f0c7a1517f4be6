/*
 * Steps a component value up or down through the standard E6, E12, E24 and E96 preferred-number
 * series, and converts values to and from SMD and EIA-96 resistor markings. Each search multiplies
 * a series table by a power-of-ten multiplier and walks decade by decade. It stops when a value
 * passes the input by more than 0.0001 or reaches a fixed limit. Capacitors are searched in
 * picofarads and inductors in nanohenries, then converted back to farads and henries. The marking
 * encoders reduce the value to two or three significant digits, look those up in E24 or E96, and
 * format the power of ten, and the decoders reverse this. GetValue_fromMarking reports through a
 * ReturnType status and value, and no method writes to any field.
 */
package com.norritec.eecalculatorpro;

import android.content.Context;

import com.norritec.misc.Util;
import com.norritec.misc.CGlobal;

public class CStdValue {
    /**
     * Upper bound for resistor searches, in ohms (1e7). GetPrevResValue starts its scan from it
     * and GetNextResValue stops at it.
     */
    public final double RES_MAX = 10e6;
    /**
     * Lower bound for GetPrevResValue. The previous-value searches for capacitors and inductors
     * also stop at this number, applied to picofarads and nanohenries, so their floors are 1 pF
     * and 1 nH.
     */
    public final double RES_MIN = 1;
    /**
     * Both capacitor searches work in picofarads, so this limit becomes 1e10 pF.
     */
    public final double CAP_MAX = 10e-3; // in Farad ,  10mF
    /**
     * Inductor searches work in nanohenries, so this limit becomes 1e9 nH.
     */
    public final double IND_MAX = 1;  // in Henry

    /**
     * E6, E12 and E24 hold two significant digits per value, so 10 with multiplier 0.1 is 1.0. The
     * 3-digit SMD marking code matches rounded two-digit mantissas against E24.
     */
    public final int[] E6 = {10, 15, 22, 33, 47, 68};
    public final int[] E12 = {10, 12, 15, 18, 22, 27, 33, 39, 47, 56, 68, 82};
    public final int[] E24 = {10, 11, 12, 13, 15, 16, 18, 20, 22, 24, 27, 30, 33, 36, 39, 43, 47, 51, 56, 62, 68, 75, 82, 91};
    /**
     * Three significant digits per value. The 1-based position of an entry, 01 to 96, is its
     * EIA-96 code in GetEIA96_Marking and ConvertEIA96_Marking_toValue.
     */
    public final int[] E96 = {100, 102, 105, 107, 110, 113, 115, 118, 121, 124, 127, 130, 133, 137, 140, 143, 147, 150, 154,
            158, 162, 165, 169, 174, 178, 182, 187, 191, 196, 200, 205, 210, 215, 221, 226, 232, 237, 243, 249,
            255, 261, 267, 274, 280, 287, 294, 301, 309, 316, 324, 332, 340, 348, 357, 365, 374, 383, 392, 402,
            412, 422, 432, 442, 453, 464, 475, 487, 499, 511, 523, 536, 549, 562, 576, 590, 604, 619, 634, 649,
            665, 681, 698, 715, 732, 750, 768, 787, 806, 825, 845, 866, 887, 909, 931, 953, 976};

    /**
     * Returns the smallest series value above d_value, e.g. E24 and 4.7 give 5.1. The multiplier
     * starts at 0.1 (0.01 for E96), so the first decade is 1.0 to 9.1 (E24) or 1.00 to 9.76 (E96),
     * and input below that returns the first value. Any series other than e24 uses E96. The search stops at
     * the first value >= RES_MAX, so input at or above 1e7 returns 1e7 and the loop always ends.
     */
    public double GetNextResValue(CGlobal.eSERIES series, double d_value) {
        double return_value = 1;
        boolean bFound = false;
        double multiplier = 0.1;
        int i;
        if (series == CGlobal.eSERIES.e24) {
            while (true) {
                for (i = 0; i < E24.length; i++) {
                    return_value = E24[i] * multiplier;
                    // The 0.0001 margin means a value equal to the input, allowing for
                    // floating-point error from the multiplication, does not count as above it, so
                    // 4.7 steps to 5.1 rather than returning 4.7.
                    if (return_value - d_value > 0.0001) {
                        bFound = true;
                        break;
                    }
                    if (return_value >= RES_MAX) {
                        bFound = true;
                        break;
                    }
                }
                if (bFound)
                    break;
                // No value in this decade was above the input, so the multiplier moves up a decade
                // and the scan restarts at the first entry.
                multiplier *= 10;
            }
        } else { // e96
            // E96 entries have 3 digits, so 0.01 makes the first decade 1.00 to 9.76.
            multiplier = 0.01;
            while (true) {
                for (i = 0; i < E96.length; i++) {
                    return_value = E96[i] * multiplier;
                    if (return_value - d_value > 0.0001) {
                        bFound = true;
                        break;
                    }
                    if (return_value >= RES_MAX) {
                        bFound = true;
                        break;
                    }
                }
                if (bFound)
                    break;
                multiplier *= 10;
            }
        }
        return return_value;
    }

    /**
     * Returns the largest series value below d_value by more than 0.0001, scanning from the top
     * down. Example with E24 and 4.7: after 1e7 it walks 9.1e6 downward decade by decade to
     * multiplier 0.1, where 4.7 is not below itself, and returns 4.3. Input above 1e7 returns 1e7.
     * The first value at or below RES_MIN (1.0) is returned, so input at or below about 1 gives 1.
     */
    public double GetPrevResValue(CGlobal.eSERIES series, double d_value) {
        double return_value = 1;
        boolean bFound = false;
        // A multiplier of 1e6 makes E24[0] equal 1e7. Dividing by 10 each decade reaches 0.1,
        // where E24[0] gives RES_MIN and ends the loop.
        double multiplier = RES_MAX / 10.0;
        int i = 0;  // the first pass checks only the top value, RES_MAX
        if (series == CGlobal.eSERIES.e24) {
            while (true) {
                for (; i >= 0; i--) {
                    return_value = E24[i] * multiplier;
                    if (d_value - return_value > 0.0001) {
                        bFound = true;
                        break;
                    }
                    if (return_value <= RES_MIN) {
                        bFound = true;
                        break;
                    }
                }
                if (bFound)
                    break;
                multiplier /= 10.0;
                // After the single-entry first pass, every later decade scans from the highest
                // entry downward.
                i = E24.length - 1;
            }
        } else { // e96
            // 100 * 1e5 is again 1e7 for the top check. The floor is reached at multiplier 0.01,
            // where 100 * 0.01 is 1.0.
            multiplier = RES_MAX / 100.0;  // E96 values have 3 digits
            while (true) {
                for (; i >= 0; i--) {
                    return_value = E96[i] * multiplier;
                    if (d_value - return_value > 0.0001) {
                        bFound = true;
                        break;
                    }
                    if (return_value <= RES_MIN) {
                        bFound = true;
                        break;
                    }
                }
                if (bFound)
                    break;
                multiplier /= 10.0;
                i = E96.length - 1;
            }
        }
        return return_value;
    }

    /**
     * Same upward search as GetNextResValue, done in picofarads. E24 and E12 use their own tables
     * and any other series uses E6. The first decade starts at 1.0 pF and the search stops at
     * CAP_MAX, 1e10 pF. Example: E12 with 4.7e-9 F is 4700 pF, which is not above 4700 by the
     * margin, so 5600 pF is returned as 5.6e-9 F.
     */
    public double GetNextCapValue(CGlobal.eSERIES series, double d_value) {
        double return_value = 1;
        boolean bFound = false;
        double multiplier = 0.1;
        // Working in pF lets the same multipliers as the resistor search apply. The result is
        // scaled back by 1e-12 on return.
        double d_valuePF = d_value * 1e12;
        int i;
        if (series == CGlobal.eSERIES.e24) {
            while (true) {
                for (i = 0; i < E24.length; i++) {
                    return_value = E24[i] * multiplier;
                    if (return_value - d_valuePF > 0.0001) {
                        bFound = true;
                        break;
                    }
                    if (return_value >= (CAP_MAX * 1e12)) {
                        bFound = true;
                        break;
                    }
                }
                if (bFound)
                    break;
                multiplier *= 10;
            }
        } else if (series == CGlobal.eSERIES.e12) {
            while (true) {
                for (i = 0; i < E12.length; i++) {
                    return_value = E12[i] * multiplier;
                    if (return_value - d_valuePF > 0.0001) {
                        bFound = true;
                        break;
                    }
                    if (return_value >= (CAP_MAX * 1e12)) {
                        bFound = true;
                        break;
                    }
                }
                if (bFound)
                    break;
                multiplier *= 10;
            }
        } else {
            while (true) {
                for (i = 0; i < E6.length; i++) {
                    return_value = E6[i] * multiplier;
                    if (return_value - d_valuePF > 0.0001) {
                        bFound = true;
                        break;
                    }
                    if (return_value >= (CAP_MAX * 1e12)) {
                        bFound = true;
                        break;
                    }
                }
                if (bFound)
                    break;
                multiplier *= 10;
            }
        }
        return return_value * 1e-12;
    }

    /**
     * Downward counterpart of GetNextCapValue, in picofarads. The first pass tests only the top
     * value, 1e10 pF, and each later decade scans its table from the highest entry. The search
     * stops at the first value at or below RES_MIN, which here means 1 pF, so input at or below
     * about 1 pF returns 1e-12 F.
     */
    public double GetPrevCapValue(CGlobal.eSERIES series, double d_value) {
        double return_value = 1;
        boolean bFound = false;
        // 1e9 * 10 is 1e10 pF for E6, E12 and E24 alike, since each of those tables starts with
        // 10.
        double multiplier = (CAP_MAX * 1e12) / 10.0;
        int i = 0;  // the first pass checks only the top value, CAP_MAX
        double d_valuePF = d_value * 1e12;

        if (series == CGlobal.eSERIES.e24) {
            while (true) {
                for (; i >= 0; i--) {
                    return_value = E24[i] * multiplier;
                    if (d_valuePF - return_value > 0.0001) {
                        bFound = true;
                        break;
                    }
                    if (return_value <= RES_MIN) {
                        bFound = true;
                        break;
                    }
                }
                if (bFound)
                    break;
                multiplier /= 10.0;
                i = E24.length - 1;
            }
        } else if (series == CGlobal.eSERIES.e12) {
            while (true) {
                for (; i >= 0; i--) {
                    return_value = E12[i] * multiplier;
                    if (d_valuePF - return_value > 0.0001) {
                        bFound = true;
                        break;
                    }
                    if (return_value <= RES_MIN) {
                        bFound = true;
                        break;
                    }
                }
                if (bFound)
                    break;
                multiplier /= 10.0;
                i = E12.length - 1;
            }
        } else { // e6
            while (true) {
                for (; i >= 0; i--) {
                    return_value = E6[i] * multiplier;
                    if (d_valuePF - return_value > 0.0001) {
                        bFound = true;
                        break;
                    }
                    if (return_value <= RES_MIN) {
                        bFound = true;
                        break;
                    }

                }
                if (bFound)
                    break;
                multiplier /= 10.0;
                i = E6.length - 1;
            }
        }
        return return_value * 1e-12;
    }

    /**
     * Upward search in nanohenries, built like GetNextCapValue: E24, E12, or E6 for any other
     * series. The first decade starts at 1.0 nH and the search stops at IND_MAX, 1e9 nH, so input
     * at or above 1 H returns 1 H. Example: E6 with 1e-6 H is 1000 nH, which is not above 1000 by
     * the margin, so 1500 nH (1.5e-6 H) is returned.
     */
    public double GetNextIndValue(CGlobal.eSERIES series, double d_value) {
        double return_value = 1;
        boolean bFound = false;
        double multiplier = 0.1;
        int i;
        double d_valuenH = d_value * 1.0e9;
        if (series == CGlobal.eSERIES.e24) {
            while (true) {
                for (i = 0; i < E24.length; i++) {
                    return_value = E24[i] * multiplier;
                    if (return_value - d_valuenH > 0.0001) {
                        bFound = true;
                        break;
                    }
                    if (return_value >= IND_MAX * 1.0e9) {
                        bFound = true;
                        break;
                    }
                }
                if (bFound)
                    break;
                multiplier *= 10;
            }
        } else if (series == CGlobal.eSERIES.e12) {
            while (true) {
                for (i = 0; i < E12.length; i++) {
                    return_value = E12[i] * multiplier;
                    if (return_value - d_valuenH > 0.0001) {
                        bFound = true;
                        break;
                    }
                    if (return_value >= IND_MAX * 1.0e9) {
                        bFound = true;
                        break;
                    }

                }
                if (bFound)
                    break;
                multiplier *= 10;
            }
        } else {  //e6
            while (true) {
                for (i = 0; i < E6.length; i++) {
                    return_value = E6[i] * multiplier;
                    if (return_value - d_valuenH > 0.0001) {
                        bFound = true;
                        break;
                    }
                    if (return_value >= IND_MAX * 1.0e9) {
                        bFound = true;
                        break;
                    }
                }
                if (bFound)
                    break;
                multiplier *= 10;
            }
        }
        return return_value / 1.0e9;
    }

    /**
     * Downward search in nanohenries. It starts with a single check of 1e9 nH (1 H), then scans
     * each lower decade from its highest entry. It stops at the first value at or below RES_MIN,
     * taken here as 1 nH, and that is returned as 1e-9 H.
     */
    public double GetPrevIndValue(CGlobal.eSERIES series, double d_value) {
        double return_value = 1;
        boolean bFound = false;
        double multiplier = (IND_MAX * 1e9) / 10.0;
        int i = 0;  // the first pass checks only the top value, IND_MAX
        double d_valuenH = d_value * 1.0e9;

        if (series == CGlobal.eSERIES.e24) {
            while (true) {
                for (; i >= 0; i--) {
                    return_value = E24[i] * multiplier;
                    if (d_valuenH - return_value > 0.0001) {
                        bFound = true;
                        break;
                    }
                    if (return_value <= RES_MIN) {
                        bFound = true;
                        break;
                    }
                }
                if (bFound)
                    break;
                multiplier /= 10.0;
                i = E24.length - 1;
            }
        } else if (series == CGlobal.eSERIES.e12) {
            while (true) {
                for (; i >= 0; i--) {
                    return_value = E12[i] * multiplier;
                    if (d_valuenH - return_value > 0.0001) {
                        bFound = true;
                        break;
                    }
                    if (return_value <= RES_MIN) {
                        bFound = true;
                        break;
                    }
                }
                if (bFound)
                    break;
                multiplier /= 10.0;
                i = E12.length - 1;
            }
        } else {  //e6
            while (true) {
                for (; i >= 0; i--) {
                    return_value = E6[i] * multiplier;
                    if (d_valuenH - return_value > 0.0001) {
                        bFound = true;
                        break;
                    }
                    if (return_value <= RES_MIN) {
                        bFound = true;
                        break;
                    }
                }
                if (bFound)
                    break;
                multiplier /= 10.0;
                i = E6.length - 1;
            }
        }

        return return_value / 1.0e9;
    }

    /**
     * Get the EIA96 marking in string, say 02A
     *
     * @return String : EIA96 marking: "" if not in EIA96 series
     */
    public String GetEIA96_Marking(double d_value) {
        int ten_power, eia_index;
        int value1;
        // ten_power is the power of ten that brings the value into 100 to 999 as a three-digit
        // mantissa. Example: 4990 has log10 3.69, so ten_power is 1 and the mantissa is 499.
        // Adding 0.5 before the int cast rounds, so a product such as 498.9999 still gives 499.
        if (d_value >= 100) {
            ten_power = (int) Math.log10(d_value) - 2;
            double d_value1 = d_value / Math.pow(10, ten_power);
            value1 = (int) (d_value1 + 0.5);

        } else {
            // Below 100 the log is floored, so values under 1 also get the right exponent. 49.9
            // gives ten_power -1 and mantissa 499, and 0.499 gives -3 and 499.
            ten_power = (int) Math.floor(Math.log10(d_value)) - 2;  //ten_power is a negative number
            value1 = (int) (Math.pow(10, Math.abs(ten_power)) * d_value + 0.5);
        }
        eia_index = -1;
        for (int i = 0; i < E96.length; i++) {
            if (value1 == E96[i]) {
                // Stored 1-based so it matches the two-digit EIA-96 code; 499 is entry 68.
                eia_index = i + 1;
                break;
            }
        }
        String strReturn = "";
        String[] strMultiplierPos = {"A", "B", "C", "D", "E", "F"};
        // Only ten_power -1 to -3 reach this table, so index 0 is never selected.
        String[] strMultiplierNeg = {"", "X", "Y", "Z"};  //-1: X   //-2:y    //-3: Z
        if (eia_index == -1) {
            strReturn = "";

        } else {
            // positive power of ten

            if (ten_power >= 0 && ten_power <= strMultiplierPos.length - 1) {
                // Example: 4990 with ten_power 1 becomes 68B. Exponents above 5 fall to the final
                // else and leave the result empty.
                strReturn = String.format("%02d", eia_index) + strMultiplierPos[ten_power];
            }
            // negative power of ten
            else if (ten_power < 0) {
                // Exponents below -3 have no letter, so the result stays empty.
                if (Math.abs(ten_power) < strMultiplierNeg.length) {
                    strReturn = String.format("%02d", eia_index) + strMultiplierNeg[Math.abs(ten_power)];
                }
            } else
                strReturn = "";
        }

        return strReturn;
    }

    /**
     * E96, 3 digits only
     */
    public Double ConvertEIA96_Marking_toValue(Context context, String strEIA96) {
        // Decodes a 3-character EIA-96 code. The two digits, 01 to 96, select the E96 entry, and
        // the letter (case-insensitive) gives the multiplier. Example: "68B" is 499 * 10 = 4990,
        // the inverse of GetEIA96_Marking. Returns null for a wrong length, an unknown letter, or an
        // index outside 1 to 96.
        Double d_return = new Double(0);
        if (strEIA96.length() != 3) {
            d_return = null;
        } else {
            String strIndex = strEIA96.substring(0, 2);
            String strMultiplier = strEIA96.substring(2, 3);

            // Each letter pairs with the entry at the same position in mutlt, so both arrays must
            // keep the same length and order. H, R and S are accepted here but never produced by
            // GetEIA96_Marking.
            String[] strMult = {"A", "B", "C", "D", "E", "F", "H", "X", "Y", "Z"/*-3*/, "R"/*-2*/, "S"/*-1*/};
            double[] mutlt = {1, 10, 100, 1000, 10000, 100000, 10.0, 0.1, 0.01, 0.001, 0.01, 0.1};
            boolean bValid = false;
            double d_multiplier = 0;
            for (int i = 0; i < strMult.length; i++) {
                // Every entry is compared without breaking; since the letters are distinct, at
                // most one matches.
                if (strMultiplier.compareToIgnoreCase(strMult[i]) == 0) {
                    d_multiplier = mutlt[i];
                    bValid = true;
                }
            }
            // strMultiplier not valid
            if (!bValid) {
                d_return = null;
            } else {
                // get index
                int e96_index = Util.TryParse(strIndex, -1);
                // -1 is the fallback passed to Util.TryParse, so a result of -1 is treated as an
                // unparsable index.
                if (e96_index == -1) {
                    d_return = null;
                } else {
                    if (e96_index < 1 || e96_index > 96) {
                        d_return = null;
                    } else {
                        // The code is 1-based, so 68 reads E96[67], which is 499.
                        double d_value = E96[e96_index - 1] * d_multiplier;
                        d_return = new Double(d_value);
                    }
                }
            }
        }
        return d_return;
    }

    /**
     * Get SMD marking String (3 digit) using E24 series
     *
     * @param d_value : number
     * @return String : marking, "" if not in E24 series
     */
    public String Get_SMD_Marking_3digit(double d_value) {
        String strReturn;
        int ten_power, e24_index;
        int value1;
        // Splits the value into a two-digit mantissa and ten_power such that mantissa *
        // 10^ten_power equals it. Example: 4700 gives ten_power 2 and mantissa 47. 0.22 gives
        // floor(log10) -1, ten_power -2 and mantissa 22.
        if (d_value >= 10) {
            ten_power = (int) Math.log10(d_value) - 1;
            double d_value1 = d_value / Math.pow(10, ten_power);
            value1 = (int) (d_value1 + 0.5);

        } else {
            ten_power = (int) Math.floor(Math.log10(d_value)) - 1;  //ten_power is a negative number
            value1 = (int) (Math.pow(10, Math.abs(ten_power)) * d_value + 0.5);
        }
        e24_index = -1;
        for (int i = 0; i < E24.length; i++) {
            if (value1 == E24[i]) {
                e24_index = i + 1;
                break;
            }
        }
        strReturn = "";
        if (e24_index == -1) {
            strReturn = "";
        } else {
            if (ten_power >= 0) {
                // The marking is the two digits followed by the zero count, so 47 with 2 gives 472
                // and 22 with 0 gives 220.
                strReturn = String.format("%02d%d", value1, ten_power);
            } else if (ten_power < 0) {
                // Only values from 0.1 up to under 10 get a form with R as the decimal point;
                // smaller ones return an empty string.
                if (d_value >= 0.1 && d_value < 10) {
                    // e.g. 2.2 -> 2R2
                    if (ten_power == -1) {
                        int d1, d2;
                        d1 = value1 / 10;  // tens
                        d2 = value1 % 10;   // ones
                        strReturn = String.format("%dR%d", d1, d2);
                    } else if (ten_power == -2) {
                        // 0.22
                        strReturn = String.format("R%02d", value1);
                    }
                } else
                    strReturn = "";

            } else
                strReturn = "";
        }
        return strReturn;
    }

    /**
     * Get SMD marking String (4 digit) using E96 series
     *
     * @param d_value : number
     * @return String : marking, "" if not in E96 series
     */
    public String Get_SMD_Marking_4digit(double d_value) {
        String strReturn;
        int ten_power, e96_index;
        int value1;
        // Same three-digit normalisation as GetEIA96_Marking. 4990 gives 499 with ten_power 1,
        // encoded as 4991.
        if (d_value >= 100) {
            ten_power = (int) Math.log10(d_value) - 2;
            double d_value1 = d_value / Math.pow(10, ten_power);
            value1 = (int) (d_value1 + 0.5);

        } else {
            ten_power = (int) Math.floor(Math.log10(d_value)) - 2;  //ten_power is a negative number
            value1 = (int) (Math.pow(10, Math.abs(ten_power)) * d_value + 0.5);
        }
        e96_index = -1;
        for (int i = 0; i < E96.length; i++) {
            if (value1 == E96[i]) {
                e96_index = i + 1;
                break;
            }
        }
        strReturn = "";
        if (e96_index == -1) {
            strReturn = "";
        } else {
            if (ten_power >= 0) {
                // %03d keeps all three digits before the zero count, e.g. 100 with ten_power 0
                // gives 1000.
                strReturn = String.format("%03d%d", value1, ten_power);
            } else if (ten_power < 0) {
                if (d_value < 0.1 || d_value >= 100)
                    strReturn = "";
                else {
                    // A matched E96 mantissa is 100 to 976, so the loop fills all three slots,
                    // from the ones digit at index 2 up to the hundreds digit at index 0.
                    int[] digit = {0, 0, 0};
                    int index = 2;
                    for (int dig = value1; dig > 0; dig /= 10) {
                        digit[index] = dig % 10;
                        index--;
                    }
                    // The R sits where the decimal point falls: 49.9 gives 49R9, 4.99 gives 4R99
                    // and 0.499 gives R499.
                    if (ten_power == -1) {
                        strReturn = String.format("%d%dR%d", digit[0], digit[1], digit[2]);
                    } else if (ten_power == -2) {
                        strReturn = String.format("%dR%d%d", digit[0], digit[1], digit[2]);
                    } else if (ten_power == -3) {
                        strReturn = String.format("R%d%d%d", digit[0], digit[1], digit[2]);
                    }
                }
            } else
                strReturn = "";
        }
        return strReturn;
    }

    /**
     * Get Value from E24/E96 3 digit/4 digit marking
     *
     * @param str_number
     * @return ReturnType class  : value = decimal, successvalue 0: success     -2: Not prefer values; null on error
     */

    public ReturnType GetValue_fromMarking(String str_number) {
        // Created up front so the successful branches can fill it in; each error path replaces it
        // with null.
        ReturnType ret = new ReturnType();
        if (str_number == null) {
            ret = null;
        } else if (str_number.length() != 3 && str_number.length() != 4) {
            ret = null;
        } else {
            String strValue, strMulitplier;
            int value;
            double d_value;
            int len = str_number.length(), tenPowerIdx;

            // The last character is the power of ten and the rest is the mantissa: 472 splits into
            // 47 and 2, and 4991 splits into 499 and 1.
            if (len == 3) {
                strValue = str_number.substring(0, 2);
                strMulitplier = str_number.substring(2, 3);
            } else {
                strValue = str_number.substring(0, 3);
                strMulitplier = str_number.substring(3, 4);
            }

            value = Util.TryParse(strValue, -1);
            // 999 is the fallback passed to Util.TryParse, so a 999 result is treated as an
            // unparsable multiplier digit and rejected, as is a -1 mantissa.
            tenPowerIdx = Util.TryParse(strMulitplier, 999);
            if (value == -1 || tenPowerIdx == 999) {
                ret = null;
            } else {
                // Example: 47 and 2 give 4700.0.
                d_value = value * Math.pow(10, tenPowerIdx);

                boolean bValid = false;
                // Three-character codes are checked against E24 and four-character codes against
                // E96. A value outside the series is still returned, flagged with
                // RETCODE_INVALID_PREFER_NUM instead of RETCODE_SUCCESS.
                if (len == 3) {
                    for (int i = 0; i < E24.length; i++) {
                        if (value == E24[i]) {
                            bValid = true;
                        }
                    }
                } else {  //4 digits
                    for (int i = 0; i < E96.length; i++) {
                        if (value == E96[i]) {
                            bValid = true;
                        }
                    }
                }

                if (bValid) {
                    ret.SetValue(ReturnType.RETCODE_SUCCESS, d_value);
                } else {
                    ret.SetValue(ReturnType.RETCODE_INVALID_PREFER_NUM, d_value);
                }
            }
        }
        return ret;
    }

}
