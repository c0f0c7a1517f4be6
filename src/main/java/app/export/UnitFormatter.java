/*
 * Static helpers that turn quantities given in base SI units (metres, farads, henries, ohms,
 * amperes, volts, watts, seconds, hertz, bits per second) into display strings, and that snap
 * component values onto standard E-series values. Each formatter picks a prefix by comparing the
 * raw value against powers of a thousand in ascending order, scales it, and formats it with the
 * JVM default locale, so the decimal separator follows that locale. The class holds no fields.
 * Each snapping call reads the series currently selected in the AppState singleton and passes it,
 * with the value, to a new ESeriesCalc, so changing the series in AppState affects the next call.
 */
package app.export;

import app.util.AppState;
import java.util.Locale;

public class UnitFormatter {

    /**
     * Returns "0" for an exact zero, scientific notation with three mantissa decimals when the
     * magnitude is under 1e-3, and three fixed decimals otherwise. For example, 0.0005 gives
     * 5.000e-04 and 12.5 gives 12.500 in a locale that uses a dot.
     */
    public static String formatAutoNumber(double v) {
        if(v==0) return "0";
        else if(Math.abs(v)<1e-3) return String.format(Locale.getDefault(), "%.3e", v);
        else return String.format(Locale.getDefault(), "%.3f", v);
    }

    /**
     * Chooses a prefix from pm up to m, and every test is a strict less-than. So exactly 1e-3 is
     * not below 1e-3 but is below 1.0, and it prints as 1.00 mm with precision 2 rather than
     * 1000.00 um.
     */
    public static String formatLength(double meters, int precision) {
        // Builds the pattern from the precision; the doubled percent sign yields a literal
        // percent, so precision 2 gives "%.2f".
        String fmt = String.format(Locale.getDefault(), "%%.%df", precision);
        // Zero and negative lengths also fall into this first branch and come out in picometres.
        if(meters < 1e-9) return String.format(Locale.getDefault(), fmt, meters*1e12) + " pm";
        // Example: 5.5e-7 m is not below 1e-9 but is below 1e-6, so it is multiplied by 1e9 and
        // printed as 550.00 nm with precision 2.
        if(meters < 1e-6) return String.format(Locale.getDefault(), fmt, meters*1e9) + " nm";
        if(meters < 1e-3) return String.format(Locale.getDefault(), fmt, meters*1e6) + " um";
        if(meters < 1.0) return String.format(Locale.getDefault(), fmt, meters*1e3) + " mm";
        return String.format(Locale.getDefault(), fmt, meters) + " m";
    }

    /**
     * Uses the same thresholds and patterns as formatAutoNumber: exact zero becomes "0",
     * magnitudes below 0.001 use %.3e, and everything else uses %.3f. The sign is kept because
     * Math.abs appears only in the test.
     */
    public static String formatNumberSmart(double value) {
        if (value == 0.0) return "0";
        // Small numbers: scientific
        if (Math.abs(value) < 0.001)
            return String.format(Locale.getDefault(), "%.3e", value);
        // Normal numbers: decimal with 3 digits
        return String.format(Locale.getDefault(), "%.3f", value);
    }

    /**
     * Formats with a caller-chosen number of decimals. The zero check comes after the pattern is
     * built but returns the bare "0", so zero never gets trailing decimals whatever the precision.
     */
    public static String formatFixed(double value, int precision) {
        String fmt = String.format(Locale.getDefault(), "%%.%df", precision);
        if (value == 0.0) return "0";
        return String.format(Locale.getDefault(), fmt, value);
    }

    /**
     * Rounds a capacitance up to a value of the capacitor E-series currently selected in AppState,
     * via ESeriesCalc.ceilPico; the series is read again on every call.
     */
    public static double ceilCapacitorStandard(double value)
    {
        ESeriesCalc eSeries = new ESeriesCalc();
        return eSeries.ceilPico(AppState.getInstance().getCapacitorSeries(),value);
    }

    /**
     * Counterpart of ceilCapacitorStandard that rounds down through ESeriesCalc.floorPico with the
     * same AppState series.
     */
    public static double floorCapacitorStandard(double value)
    {
        ESeriesCalc eSeries = new ESeriesCalc();
        return eSeries.floorPico(AppState.getInstance().getCapacitorSeries(),value);
    }


    /**
     * Picks pF, nF, uF, mF or F by comparing the farad value with 1e-9, 1e-6, 1e-3 and 1. It then
     * shows one decimal when the scaled number is below 10 and none otherwise, so about two
     * significant digits remain. For example, 4.7e-9 F is below 1e-6, scales to 4.7 and prints as
     * 4.7 nF, while 2.2e-11 F scales to 22 and prints as 22 pF.
     */
    public static String formatCapacitance(double value) {
        String result;
        // Zero and negative capacitances also land here and are printed in picofarads.
        if (value < 1e-9) {
            double pf = value * 1e12;
            // The choice of decimals tests the scaled value before rounding, so a scaled 9.96
            // takes the one-decimal pattern and prints as 10.0.
            result = (pf < 10) ? String.format(Locale.getDefault(), "%.1f pF", pf)
                    : String.format(Locale.getDefault(), "%.0f pF", pf);
        } else if (value < 1e-6) {
            double nf = value * 1e9;
            result = (nf < 10) ? String.format(Locale.getDefault(), "%.1f nF", nf)
                    : String.format(Locale.getDefault(), "%.0f nF", nf);
        } else if (value < 1e-3) {
            double uf = value * 1e6;
            result = (uf < 10) ? String.format(Locale.getDefault(), "%.1f uF", uf)
                    : String.format(Locale.getDefault(), "%.0f uF", uf);
        } else if (value < 1.0) {
            double mf = value * 1e3;
            result = (mf < 10) ? String.format(Locale.getDefault(), "%.1f mF", mf)
                    : String.format(Locale.getDefault(), "%.0f mF", mf);
        } else {
            result = (value < 10) ? String.format(Locale.getDefault(), "%.1f F", value)
                    : String.format(Locale.getDefault(), "%.0f F", value);
        }
        return result;
    }

    /**
     * Uses the same prefix thresholds as formatCapacitance. Both values of showUnit append the
     * unit; the flag only selects the number style. When false, it uses the one-or-zero-decimal
     * rule of formatCapacitance; when true, it prints the scaled value with the caller's
     * precision, so 4.7e-9 with precision 3 gives 4.700 nF.
     */
    public static String formatCapacitanceDetailed(double value, boolean showUnit, int precision) {
        // The pattern is used only on the showUnit branches; precision 3 gives "%.3f".
        String fmt = String.format(Locale.getDefault(), "%%.%df", precision);
        String result;
        // Values below 1e-9, including zero and negatives, are shown in picofarads.
        if (value < 1e-9) {
            if (!showUnit) {
                double pf = value * 1e12;
                result = (pf < 10) ? String.format(Locale.getDefault(), "%.1f pF", pf)
                        : String.format(Locale.getDefault(), "%.0f pF", pf);
            } else {
                result = String.format(Locale.getDefault(), fmt, value*1e12) + " pF";
            }
        } else if (value < 1e-6) {
            if (!showUnit) {
                double nf = value * 1e9;
                result = (nf < 10) ? String.format(Locale.getDefault(), "%.1f nF", nf)
                        : String.format(Locale.getDefault(), "%.0f nF", nf);
            } else {
                result = String.format(Locale.getDefault(), fmt, value*1e9) + " nF";
            }
        } else if (value < 1e-3) {
            if (!showUnit) {
                double uf = value * 1e6;
                result = (uf < 10) ? String.format(Locale.getDefault(), "%.1f uF", uf)
                        : String.format(Locale.getDefault(), "%.0f uF", uf);
            } else {
                result = String.format(Locale.getDefault(), fmt, value*1e6) + " uF";
            }
        } else if (value < 1.0) {
            if (!showUnit) {
                double mf = value * 1e3;
                result = (mf < 10) ? String.format(Locale.getDefault(), "%.1f mF", mf)
                        : String.format(Locale.getDefault(), "%.0f mF", mf);
            } else {
                result = String.format(Locale.getDefault(), fmt, value*1e3) + " mF";
            }
        } else {
            if (!showUnit) {
                result = (value < 10) ? String.format(Locale.getDefault(), "%.1f F", value)
                        : String.format(Locale.getDefault(), "%.0f F", value);
            } else {
                result = String.format(Locale.getDefault(), fmt, value) + " F";
            }
        }
        return result;
    }

    /**
     * Uses the same prefix ladder as formatCapacitance, but every branch uses the caller's
     * precision. So 4.7e-9 with precision 2 gives 4.70 nF, and exactly 1e-3 F crosses into the mF
     * branch as 1.00 mF.
     */
    public static String formatCapacitancePrecise(double value, int precision) {
        String fmt = String.format(Locale.getDefault(), "%%.%df", precision);
        if (value < 1e-9) return String.format(Locale.getDefault(), fmt, value * 1e12) + " pF";
        else if (value < 1e-6) return String.format(Locale.getDefault(), fmt, value * 1e9) + " nF";
        else if (value < 1e-3) return String.format(Locale.getDefault(), fmt, value * 1e6) + " uF";
        else if (value < 1) return String.format(Locale.getDefault(), fmt, value * 1e3) + " mF";
        else return String.format(Locale.getDefault(), fmt, value) + " F";
    }

    /**
     * Chooses the prefix by absolute value, so negative currents keep their sign and get the same
     * unit as the matching positive value: -0.002 with precision 3 gives -2.000 mA. With withUnit
     * false only the number is returned, and the chosen prefix is not visible in the result.
     */
    public static String formatCurrent(double value, boolean withUnit, int precision) {
        // This pattern is built without an explicit locale, but it holds no locale-dependent
        // characters; the numbers below are still formatted with the default locale.
        String fmt = String.format("%%.%df", precision); // ex: "%.3f"
        String numberPart;
        String unitSymbol = "A";

        // Magnitudes below one microampere, zero included, ignore the precision and use
        // three-decimal scientific notation with the bare A unit. So 5e-7 becomes 5.000e-07 A and
        // 0 becomes 0.000e+00 A.
        if (Math.abs(value) < 1e-6) {
            numberPart = String.format(Locale.getDefault(), "%.3e", value); // cas très petits courants : notation scientifique
        } else if (Math.abs(value) < 1e-3) {
            double valUa = value * 1e6;
            numberPart = String.format(Locale.getDefault(), fmt, valUa);
            unitSymbol = "uA";
        } else if (Math.abs(value) < 1.0) {
            double valMa = value * 1e3;
            numberPart = String.format(Locale.getDefault(), fmt, valMa);
            unitSymbol = "mA";
        } else {
            numberPart = String.format(Locale.getDefault(), fmt, value);
            unitSymbol = "A";
        }

        return withUnit ? String.format(Locale.getDefault(), "%s %s", numberPart, unitSymbol) : numberPart;
    }


    /**
     * Scales each value by the largest prefix it reaches and prints it with three decimals, so
     * 2.4e9 gives 2.400 GHz. Anything from 1e12 upward stays in THz.
     */
    public static String formatFrequency(double freqHz) {
        // Zero is caught first because the ladder would otherwise send it to the uHz branch.
        // Negative frequencies still go to uHz.
        if(freqHz==0) return "0 Hz";
        else if(freqHz < 1e-3) return String.format(Locale.getDefault(), "%.3f uHz", freqHz*1e6);
        else if(freqHz < 1.0) return String.format(Locale.getDefault(), "%.3f mHz", freqHz*1e3);
        else if(freqHz < 1e3) return String.format(Locale.getDefault(), "%.3f Hz", freqHz);
        else if(freqHz < 1e6) return String.format(Locale.getDefault(), "%.3f kHz", freqHz/1e3);
        else if(freqHz < 1e9) return String.format(Locale.getDefault(), "%.3f MHz", freqHz/1e6);
        else if(freqHz < 1e12) return String.format(Locale.getDefault(), "%.3f GHz", freqHz/1e9);
        else return String.format(Locale.getDefault(), "%.3f THz", freqHz/1e12);
    }

    /**
     * Uses the same ladder as formatFrequency, with the caller's precision instead of three
     * decimals, so 1500 with precision 1 gives 1.5 kHz. Zero still returns the fixed "0 Hz", which
     * ignores the precision.
     */
    public static String formatFrequencyPrecise(double freqHz, int precision) {
        String fmt = String.format(Locale.getDefault(), "%%.%df", precision);
        if(freqHz==0) return "0 Hz";
        else if(freqHz < 1e-3) return String.format(Locale.getDefault(), fmt, freqHz*1e6) + " uHz";
        else if(freqHz < 1.0) return String.format(Locale.getDefault(), fmt, freqHz*1e3) + " mHz";
        else if(freqHz < 1e3) return String.format(Locale.getDefault(), fmt, freqHz) + " Hz";
        else if(freqHz < 1e6) return String.format(Locale.getDefault(), fmt, freqHz/1e3) + " kHz";
        else if(freqHz < 1e9) return String.format(Locale.getDefault(), fmt, freqHz/1e6) + " MHz";
        else if(freqHz < 1e12) return String.format(Locale.getDefault(), fmt, freqHz/1e9) + " GHz";
        else return String.format(Locale.getDefault(), fmt, freqHz/1e12) + " THz";
    }


    /**
     * Only nH, uH and mH are available. Values below 1e-6, zero and negatives included, go to nH,
     * and everything from 1e-3 up stays in mH, so 2 H prints as 2000 mH. Within a unit, the scaled
     * value gets one decimal below 10 and none otherwise; for example, 4.7e-6 gives 4.7 uH.
     */
    public static String formatInductance(double value) {
        String result;
        if (value < 1e-6) {
            double nh = value * 1e9;
            result = (nh < 10) ? String.format(Locale.getDefault(), "%.1f nH", nh)
                    : String.format(Locale.getDefault(), "%.0f nH", nh);
        } else if (value < 1e-3) {
            double uh = value * 1e6;
            result = (uh < 10) ? String.format(Locale.getDefault(), "%.1f uH", uh)
                    : String.format(Locale.getDefault(), "%.0f uH", uh);
        } else {
            double mh = value * 1e3;
            result = (mh < 10) ? String.format(Locale.getDefault(), "%.1f mH", mh)
                    : String.format(Locale.getDefault(), "%.0f mH", mh);
        }
        return result;
    }

    /**
     * Uses the same three-unit ladder as formatInductance, and both branches append the unit. With
     * showUnit true it switches from the one-or-zero-decimal rule to the caller's precision, so
     * 4.7e-6 with precision 2 gives 4.70 uH.
     */
    public static String formatInductanceDetailed(double value, boolean showUnit, int precision) {
        String fmt = String.format(Locale.getDefault(), "%%.%df", precision);
        String result;
        if (value < 1e-6) {
            if (!showUnit) {
                double nh = value * 1e9;
                result = (nh < 10) ? String.format(Locale.getDefault(), "%.1f nH", nh)
                        : String.format(Locale.getDefault(), "%.0f nH", nh);
            } else {
                result = String.format(Locale.getDefault(), fmt, value*1e9) + " nH";
            }
        } else if (value < 1e-3) {
            if (!showUnit) {
                double uh = value * 1e6;
                result = (uh < 10) ? String.format(Locale.getDefault(), "%.1f uH", uh)
                        : String.format(Locale.getDefault(), "%.0f uH", uh);
            } else {
                result = String.format(Locale.getDefault(), fmt, value*1e6) + " uH";
            }
        } else {
            if (!showUnit) {
                double mh = value * 1e3;
                result = (mh < 10) ? String.format(Locale.getDefault(), "%.1f mH", mh)
                        : String.format(Locale.getDefault(), "%.0f mH", mh);
            } else {
                result = String.format(Locale.getDefault(), fmt, value*1e3) + " mH";
            }
        }
        return result;
    }


    /**
     * Uses a wider ladder than formatInductance, adding pH below 1e-9 and H from 1 upward, and
     * every branch uses the caller's precision; 2 H with precision 1 gives 2.0 H.
     */
    public static String formatInductancePrecise(double value, int precision) {
        String fmt = String.format(Locale.getDefault(), "%%.%df", precision);
        if (value < 1e-9) return String.format(Locale.getDefault(), fmt, value * 1e12) + " pH";
        else if (value < 1e-6) return String.format(Locale.getDefault(), fmt, value * 1e9) + " nH";
        else if (value < 1e-3) return String.format(Locale.getDefault(), fmt, value * 1e6) + " uH";
        else if (value < 1) return String.format(Locale.getDefault(), fmt, value * 1e3) + " mH";
        else return String.format(Locale.getDefault(), fmt, value) + " H";
    }

    /**
     * Returns whichever of two series values is closer to the input: the floor of the value, and
     * the ceiling taken from that floor. Because the comparison is strict, a value exactly midway
     * resolves to the floor. With a floor of 4.7 and a ceiling of 5.6, an input of 5.0 is 0.3 from
     * the floor and 0.6 from the ceiling, so the floor is returned.
     */
    public static double nearestCapacitorStandard(double value)
    {
        ESeriesCalc eSeries = new ESeriesCalc();
        double floorC = eSeries.floorPico(AppState.getInstance().getCapacitorSeries(),value);
        // The ceiling is computed from floorC rather than from the raw value, so both candidates
        // come from the same floor lookup.
        double ceilC = eSeries.ceilPico(AppState.getInstance().getCapacitorSeries(),floorC);
        return Math.abs(value - floorC) > Math.abs(value - ceilC) ? ceilC : floorC;
    }

    /**
     * Applies the same nearest-value rule as nearestCapacitorStandard, using the inductor series
     * from AppState with ESeriesCalc.floorNano and ceilNano; ties go to the floor.
     */
    public static double nearestInductorStandard(double value)
    {
        ESeriesCalc eSeries = new ESeriesCalc();
        double floorL = eSeries.floorNano(AppState.getInstance().getInductorSeries(),value);
        double ceilL = eSeries.ceilNano(AppState.getInstance().getInductorSeries(),floorL);
        return Math.abs(value - floorL) > Math.abs(value - ceilL) ? ceilL : floorL;
    }

    /**
     * Applies the same nearest-value rule using the resistor series from AppState with
     * ESeriesCalc.floorDecade and ceilDecade; ties go to the floor.
     */
    public static double nearestResistorStandard(double value)
    {
        ESeriesCalc eSeries = new ESeriesCalc();
        double floorR = eSeries.floorDecade(AppState.getInstance().getResistorSeries(),value);
        double ceilR = eSeries.ceilDecade(AppState.getInstance().getResistorSeries(),floorR);
        return Math.abs(value - floorR) > Math.abs(value - ceilR) ? ceilR : floorR;
    }

    /**
     * Chooses uW, mW or W by absolute value, so the sign stays in the printed number, and there is
     * no prefix above W. Values below 1e-3 W, zero included, land in uW: 0 with precision 2 gives
     * 0.00 uW, and 0.25 gives 250.00 mW.
     */
    public static String formatPower(double watts, boolean withUnit, int precision) {
        String result;
        // This pattern is built without an explicit locale; the numbers themselves are still
        // formatted with the default locale.
        String fmt = String.format("%%.%df", precision);
        double absW = watts;
        String value;
        String unit = "W";

        if (Math.abs(absW) < 1e-3) {
            // microwatts
            value = String.format(Locale.getDefault(), fmt, absW * 1e6);
            unit = "uW";
        } else if (Math.abs(absW) < 1.0) {
            // milliwatts
            value = String.format(Locale.getDefault(), fmt, absW * 1e3);
            unit = "mW";
        } else {
            // watts
            value = String.format(Locale.getDefault(), fmt, absW);
        }

        // Without the unit, the chosen prefix is not visible in the returned string.
        result = withUnit ? String.format(Locale.getDefault(), "%s %s", value, unit) : value;

        return result;
    }

    /**
     * Output depends on the resistor series in AppState. With E24, the scaled value gets one
     * decimal below 10 and none otherwise. With any other series, it gets two decimals below 10,
     * one below 100 and none from 100. For example, 4750 ohms scales to 4.75 and prints as 4.8 kΩ
     * under E24 but 4.75 kΩ otherwise. Values from 1e9 up stay in GΩ.
     */
    public static String formatResistance(double ohms) {
        String result;
        // The series is compared with the enum constant by identity, so every series other than
        // e24 takes the finer three-band branch.
        if (AppState.getInstance().getResistorSeries() == AppState.ESeries.e24) {
            if (ohms < 1e3) {
                result = (ohms < 10) ? String.format(Locale.getDefault(), "%.1f Ω", ohms)
                        : String.format(Locale.getDefault(), "%.0f Ω", ohms);
            } else if (ohms < 1e6) {
                double khm = ohms / 1e3;
                result = (khm < 10) ? String.format(Locale.getDefault(), "%.1f kΩ", khm)
                        : String.format(Locale.getDefault(), "%.0f kΩ", khm);
            } else if (ohms < 1e9) {
                double mhm = ohms / 1e6;
                result = (mhm < 10) ? String.format(Locale.getDefault(), "%.1f MΩ", mhm)
                        : String.format(Locale.getDefault(), "%.0f MΩ", mhm);
            } else {
                double ghm = ohms / 1e9;
                result = (ghm < 10) ? String.format(Locale.getDefault(), "%.1f GΩ", ghm)
                        : String.format(Locale.getDefault(), "%.0f GΩ", ghm);
            }
        } else {
            // Three bands per unit: 4.75 ohms prints as 4.75 Ω, 47.5 ohms as 47.5 Ω and 475 ohms
            // as 475 Ω.
            if (ohms < 1e3) {
                result = (ohms < 10) ? String.format(Locale.getDefault(), "%.2f Ω", ohms)
                        : (ohms < 100) ? String.format(Locale.getDefault(), "%.1f Ω", ohms)
                        : String.format(Locale.getDefault(), "%.0f Ω", ohms);
            } else if (ohms < 1e6) {
                double khm = ohms / 1e3;
                result = (khm < 10) ? String.format(Locale.getDefault(), "%.2f kΩ", khm)
                        : (khm < 100) ? String.format(Locale.getDefault(), "%.1f kΩ", khm)
                        : String.format(Locale.getDefault(), "%.0f kΩ", khm);
            } else if (ohms < 1e9) {
                double mhm = ohms / 1e6;
                result = (mhm < 10) ? String.format(Locale.getDefault(), "%.2f MΩ", mhm)
                        : (mhm < 100) ? String.format(Locale.getDefault(), "%.1f MΩ", mhm)
                        : String.format(Locale.getDefault(), "%.0f MΩ", mhm);
            } else {
                double ghm = ohms / 1e9;
                result = (ghm < 10) ? String.format(Locale.getDefault(), "%.2f GΩ", ghm)
                        : (ghm < 100) ? String.format(Locale.getDefault(), "%.1f GΩ", ghm)
                        : String.format(Locale.getDefault(), "%.0f GΩ", ghm);
            }
        }
        return result;
    }

    /**
     * Follows formatResistance, with the same E24 test and prefix ladder. The only difference is
     * that showUnit true replaces the automatic decimals with the caller's precision; both paths
     * include the unit. For example, 4700 ohms with showUnit true and precision 2 prints 4.70 kΩ
     * under any series.
     */
    public static String formatResistanceDetailed(double ohms, boolean showUnit, int precision) {
        String fmt = String.format(Locale.getDefault(), "%%.%df", precision);
        String result;
        if (AppState.getInstance().getResistorSeries() == AppState.ESeries.e24) {
            if (ohms < 1e3) {
                result = (ohms < 10) ? String.format(Locale.getDefault(), "%.1f Ω", ohms)
                        : String.format(Locale.getDefault(), "%.0f Ω", ohms);
                // In the plain-ohm band the automatic result is built first and then overwritten
                // when showUnit is true, which gives the same outcome as the if-else used in the
                // other bands.
                if (showUnit) {
                    result = String.format(Locale.getDefault(), fmt, ohms) + " Ω";
                }
            } else if (ohms < 1e6) {
                double khm = ohms / 1e3;
                if (!showUnit) {
                    result = (khm < 10) ? String.format(Locale.getDefault(), "%.1f kΩ", khm)
                            : String.format(Locale.getDefault(), "%.0f kΩ", khm);
                } else {
                    result = String.format(Locale.getDefault(), fmt, khm) + " kΩ";
                }
            } else if (ohms < 1e9) {
                double mhm = ohms / 1e6;
                if (!showUnit) {
                    result = (mhm < 10) ? String.format(Locale.getDefault(), "%.1f MΩ", mhm)
                            : String.format(Locale.getDefault(), "%.0f MΩ", mhm);
                } else {
                    result = String.format(Locale.getDefault(), fmt, mhm) + " MΩ";
                }
            } else {
                double ghm = ohms / 1e9;
                if (!showUnit) {
                    result = (ghm < 10) ? String.format(Locale.getDefault(), "%.1f GΩ", ghm)
                            : String.format(Locale.getDefault(), "%.0f GΩ", ghm);
                } else {
                    result = String.format(Locale.getDefault(), fmt, ghm) + " GΩ";
                }
            }
        } else {
            // Same overwrite pattern as the E24 branch: the three-band result stands only when
            // showUnit is false.
            if (ohms < 1e3) {
                result = (ohms < 10) ? String.format(Locale.getDefault(), "%.2f Ω", ohms)
                        : (ohms < 100) ? String.format(Locale.getDefault(), "%.1f Ω", ohms)
                        : String.format(Locale.getDefault(), "%.0f Ω", ohms);
                if (showUnit) {
                    result = String.format(Locale.getDefault(), fmt, ohms) + " Ω";
                }
            } else if (ohms < 1e6) {
                double khm = ohms / 1e3;
                if (!showUnit) {
                    result = (khm < 10) ? String.format(Locale.getDefault(), "%.2f kΩ", khm)
                            : (khm < 100) ? String.format(Locale.getDefault(), "%.1f kΩ", khm)
                            : String.format(Locale.getDefault(), "%.0f kΩ", khm);
                } else {
                    result = String.format(Locale.getDefault(), fmt, khm) + " kΩ";
                }
            } else if (ohms < 1e9) {
                double mhm = ohms / 1e6;
                if (!showUnit) {
                    result = (mhm < 10) ? String.format(Locale.getDefault(), "%.2f MΩ", mhm)
                            : (mhm < 100) ? String.format(Locale.getDefault(), "%.1f MΩ", mhm)
                            : String.format(Locale.getDefault(), "%.0f MΩ", mhm);
                } else {
                    result = String.format(Locale.getDefault(), fmt, mhm) + " MΩ";
                }
            } else {
                double ghm = ohms / 1e9;
                if (!showUnit) {
                    result = (ghm < 10) ? String.format(Locale.getDefault(), "%.2f GΩ", ghm)
                            : (ghm < 100) ? String.format(Locale.getDefault(), "%.1f GΩ", ghm)
                            : String.format(Locale.getDefault(), "%.0f GΩ", ghm);
                } else {
                    result = String.format(Locale.getDefault(), fmt, ghm) + " GΩ";
                }
            }
        }
        return result;
    }


    /**
     * Uses the same Ω, kΩ, MΩ and GΩ ladder as formatResistance, but every branch uses the
     * caller's precision and does not depend on the selected series. Zero and negatives print in
     * plain ohms.
     */
    public static String formatResistancePrecise(double ohms, int precision) {
        String fmt = String.format(Locale.getDefault(), "%%.%df", precision);
        if (ohms < 1e3) return String.format(Locale.getDefault(), fmt, ohms) + " Ω";
        else if (ohms < 1e6) return String.format(Locale.getDefault(), fmt, ohms / 1e3) + " kΩ";
        else if (ohms < 1e9) return String.format(Locale.getDefault(), fmt, ohms / 1e6) + " MΩ";
        else return String.format(Locale.getDefault(), fmt, ohms / 1e9) + " GΩ";
    }

    /**
     * Picks us, ms or s by comparing the value with 1e-3 and 1; for example, 0.0025 with precision
     * 1 gives 2.5 ms.
     */
    public static String formatTime(double seconds, int precision) {
        String fmt = String.format(Locale.getDefault(), "%%.%df", precision);
        // Zero is tested first and printed in seconds with the caller's precision, for example
        // 0.000 s for precision 3, since zero times 1e6 is still zero. Negative values fall
        // through to the microsecond branch.
        if(seconds==0) return String.format(Locale.getDefault(), fmt, seconds*1e6) + " s";
        else if(seconds < 1e-3) return String.format(Locale.getDefault(), fmt, seconds*1e6) + " us";
        else if(seconds < 1.0) return String.format(Locale.getDefault(), fmt, seconds*1e3) + " ms";
        else return String.format(Locale.getDefault(), fmt, seconds) + " s";
    }

    /**
     * Works like formatCurrent: the prefix is chosen by absolute value, the sign is kept, and the
     * unit is appended only when withUnit is true. For example, 0.0123 with precision 2 gives
     * 12.30 mV.
     */
    public static String formatVoltage(double volts, boolean withUnit, int precision) {
        String fmt = String.format("%%.%df", precision);
        String numberPart;
        String unitSymbol = "V";

        double absV = volts;

        // Below one microvolt, zero included, the precision is ignored and %.3e is used with the
        // bare V unit, so 4e-7 gives 4.000e-07 V.
        if (Math.abs(absV) < 1e-6) {
            numberPart = String.format(Locale.getDefault(), "%.3e",volts); // très petites tensions : notation scientifique
        } else if (Math.abs(absV) < 1e-3) {
            double vUv = volts * 1e6;
            numberPart = String.format(Locale.getDefault(), fmt, vUv);
            unitSymbol = "uV";
        } else if (Math.abs(absV) < 1.0) {
            double vMv = volts * 1e3;
            numberPart = String.format(Locale.getDefault(), fmt, vMv);
            unitSymbol = "mV";
        } else {
            numberPart = String.format(Locale.getDefault(), fmt, volts);
            unitSymbol = "V";
        }

        return withUnit ? String.format(Locale.getDefault(), "%s %s", numberPart, unitSymbol) : numberPart;
    }

    /**
     * Rounds up to the inductor series currently selected in AppState via ESeriesCalc.ceilNano.
     */
    public static double ceilInductorStandard(double value)
    {
        ESeriesCalc eSeries = new ESeriesCalc();
        return eSeries.ceilNano(AppState.getInstance().getInductorSeries(),value);
    }

    /**
     * Rounds down to the inductor series in AppState via ESeriesCalc.floorNano.
     */
    public static double floorInductorStandard(double value)
    {
        ESeriesCalc eSeries = new ESeriesCalc();
        return eSeries.floorNano(AppState.getInstance().getInductorSeries(),value);
    }

    /**
     * Rounds up to the resistor series currently selected in AppState via ESeriesCalc.ceilDecade.
     */
    public static double ceilResistorStandard(double value)
    {
        ESeriesCalc eSeries = new ESeriesCalc();
        return eSeries.ceilDecade(AppState.getInstance().getResistorSeries(),value);
    }

    /**
     * Rounds down to the resistor series in AppState via ESeriesCalc.floorDecade.
     */
    public static double floorResistorStandard(double value)
    {
        ESeriesCalc eSeries = new ESeriesCalc();
        return eSeries.floorDecade(AppState.getInstance().getResistorSeries(),value);
    }

    /**
     * Applies the same rules as formatAutoNumber and formatNumberSmart: exact zero gives "0",
     * magnitudes under 1e-3 use scientific notation with three decimals, and others get three
     * fixed decimals. For example, -0.0002 gives -2.000e-04.
     */
    public static String formatNumberCompact(double value)
    {
        if (value == 0.0)
        {
            return "0";
        }

        if (Math.abs(value) < 1e-3)
        {
            return String.format(Locale.getDefault(), "%.3e", value);
        }

        return String.format(Locale.getDefault(), "%.3f", value);

    }

    /**
     * Scales by the largest of u, m, no prefix, k, M and G that the rate reaches, then prints with
     * the caller's precision; 1.5e6 with precision 2 gives 1.50 Mbit/s. Everything from 1e9 upward
     * stays in Gbit/s, so 2e12 with precision 0 gives 2000 Gbit/s.
     */
    public static String formatBitRate(double bitsPerSecond, int precision) {
        String fmt = String.format(Locale.getDefault(), "%%.%df", precision);
        // Zero returns the fixed "0 bit/s" regardless of precision, while negative rates fall into
        // the ubit/s branch.
        if(bitsPerSecond==0) return "0 bit/s";
        else if(bitsPerSecond < 1e-3) return String.format(Locale.getDefault(), fmt, bitsPerSecond*1e6) + " ubit/s";
        else if(bitsPerSecond < 1.0) return String.format(Locale.getDefault(), fmt, bitsPerSecond*1e3) + " mbit/s";
        else if(bitsPerSecond < 1e3) return String.format(Locale.getDefault(), fmt, bitsPerSecond) + " bit/s";
        else if(bitsPerSecond < 1e6) return String.format(Locale.getDefault(), fmt, bitsPerSecond/1e3) + " kbit/s";
        else if(bitsPerSecond < 1e9) return String.format(Locale.getDefault(), fmt, bitsPerSecond/1e6) + " Mbit/s";
        else return String.format(Locale.getDefault(), fmt, bitsPerSecond/1e9) + " Gbit/s";
    }

}
