/*
 * Formats component values (time, frequency, resistance, capacitance, inductance) as strings with
 * a unit prefix chosen by magnitude, and snaps or steps values to standard series values. Every
 * method is static, and the class holds no fields. The only shared state is the E-series selection
 * in the CGlobal singleton, which is read at call time. Resistance formatting switches its decimal
 * rule on that selection. The nearest-value and step methods create a fresh CStdValue on each call
 * and pass it the series chosen for the component kind.
 */
package com.norritec.eecalculatorpro;

import com.norritec.misc.CGlobal;

// common electronic functions
public class CComponent {

    // time duration string
    public static String GetTimeString(double d_value, int decimalplace) {
        String s = "", strDecimalDigit;
        // In the pattern, "%%" emits a literal percent sign, so decimalplace 2 builds "%.2f". A
        // negative count builds a pattern that String.format rejects with an
        // IllegalFormatException when it is applied.
        strDecimalDigit = String.format("%%.%df", decimalplace);
        // The unit is chosen by comparing seconds against fixed thresholds, so 2.5e-4 with 2
        // places becomes "250.00 us" and 0.5 becomes "500.00 ms". Zero and negative inputs fall
        // into the microsecond branch. There is no unit above seconds, so 120 gives "120.00 s".
        if (d_value < 1e-3) {
            // String.format here uses the default locale, so the decimal separator follows the
            // device settings and may be a comma.
            s = String.format(strDecimalDigit, d_value * 1e6) + " us";
        } else if (d_value < 1) {
            s = String.format(strDecimalDigit, d_value * 1e3) + " ms";
        } else {
            s = String.format(strDecimalDigit, d_value) + " s";
        }
        return s;
    }

    /**
     * Frequency string with a fixed three decimals and the unit picked in steps of 1000, so 1500
     * gives "1.500 kHz". Anything from 1e6 upward stays in MHz, so 2.4e9 gives "2400.000 MHz".
     * Values below 1e-3, including zero, are shown in uHz.
     */
    public static String GetFreqString(double d_value) {
        String s = "";
        if (d_value < 1e-3) {
            s = String.format("%.3f uHz", d_value * 1e6);
        } else if (d_value < 1) {
            s = String.format("%.3f mHz", d_value * 1e3);
        } else if (d_value < 1e3) {
            s = String.format("%.3f Hz", d_value);
        } else if (d_value < 1e6) {
            s = String.format("%.3f kHz", d_value / 1e3);
        } else {
            s = String.format("%.3f MHz", d_value / 1e6);
        }
        return s;
    }

    // Res string
    // #.## unit , range = ohms , kohms, mohm , gohms
    public static String GetResString(double d_value) {
        String s = "";
        // Under e24, a scaled value below 10 gets one decimal and larger ones get none. Under any
        // other series there are two decimals below 10, one below 100 and none above. So 4700
        // shows "4.7 kΩ" under e24 and "4.70 kΩ" otherwise, and 47000 shows "47 kΩ" versus "47.0
        // kΩ".
        if (CGlobal.getInstance().Get_Res_E_serie() == CGlobal.eSERIES.e24) {
            // Each unit is chosen from the unscaled, unrounded value, so rounding can reach the
            // next prefix without switching unit. For example, 999.6 under e24 gives "1000 Ω"
            // rather than "1.0 kΩ".
            if (d_value < 1e3) {
                if (d_value < 10) {
                    s = String.format("%.1f Ω", d_value);
                } else {
                    s = String.format("%.0f Ω", d_value);
                }

            } else if (d_value < 1e6) {
                if (d_value / 1e3 < 10) {
                    s = String.format("%.1f kΩ", d_value / 1e3);
                } else {
                    s = String.format("%.0f kΩ", d_value / 1e3);
                }

            } else if (d_value < 1e9) {
                if (d_value / 1e6 < 10) {
                    s = String.format("%.1f MΩ", d_value / 1e6);
                } else {
                    s = String.format("%.0f MΩ", d_value / 1e6);
                }

            } else {
                // Everything from 1e9 up stays in GΩ with no larger prefix, so 5e12 gives "5000
                // GΩ" under e24.
                if (d_value / 1e9 < 10) {
                    s = String.format("%.1f GΩ", d_value / 1e9);
                } else {
                    s = String.format("%.0f GΩ", d_value / 1e9);
                }

            }
        } else {
            if (d_value < 1e3) {
                if (d_value < 10) {
                    s = String.format("%.2f Ω", d_value);
                } else if (d_value < 100) {
                    s = String.format("%.1f Ω", d_value);
                } else {
                    s = String.format("%.0f Ω", d_value);
                }

            } else if (d_value < 1e6) {
                if (d_value / 1e3 < 10) {
                    s = String.format("%.2f kΩ", d_value / 1e3);
                } else if (d_value / 1e3 < 100) {
                    s = String.format("%.1f kΩ", d_value / 1e3);
                } else {
                    s = String.format("%.0f kΩ", d_value / 1e3);
                }

            } else if (d_value < 1e9) {
                if (d_value / 1e6 < 10) {
                    s = String.format("%.2f MΩ", d_value / 1e6);
                } else if (d_value / 1e6 < 100) {
                    s = String.format("%.1f MΩ", d_value / 1e6);
                } else {
                    s = String.format("%.0f MΩ", d_value / 1e6);
                }

            } else {
                if (d_value / 1e9 < 10) {
                    s = String.format("%.2f GΩ", d_value / 1e9);
                } else if (d_value / 1e9 < 100) {
                    s = String.format("%.1f GΩ", d_value / 1e9);
                } else {
                    s = String.format("%.0f GΩ", d_value / 1e9);
                }

            }
        }
        return s;
    }

    // cap string
    // a.##U , U : pF , nF , uF , mF , F
    public static String GetCapString(double d_value) {
        String s = "";

        // The boundaries are strict less-than, so a value exactly on a boundary moves to the
        // larger unit: 1e-9 gives "1.0 nF". Below 10 in the chosen unit one decimal is shown,
        // otherwise none, so 2.2e-5 gives "22 uF". The capacitor E-series is not consulted in this
        // method.
        if (d_value < 1e-9) {
            if (d_value * 1e12 < 10) {
                s = String.format("%.1f pF", d_value * 1e12);
            } else {
                s = String.format("%.0f pF", d_value * 1e12);
            }

        } else if (d_value < 1e-6) {
            if (d_value * 1e9 < 10) {
                s = String.format("%.1f nF", d_value * 1e9);
            } else {
                s = String.format("%.0f nF", d_value * 1e9);
            }

        } else if (d_value < 1e-3) {
            if (d_value * 1e6 < 10) {
                s = String.format("%.1f uF", d_value * 1e6);
            } else {
                s = String.format("%.0f uF", d_value * 1e6);
            }

        } else if (d_value < 1.0) {
            if (d_value * 1e3 < 10) {
                s = String.format("%.1f mF", d_value * 1e3);
            } else {
                s = String.format("%.0f mF", d_value * 1e3);
            }

        } else {
            if (d_value < 10) {
                s = String.format("%.1f F", d_value);
            } else {
                s = String.format("%.0f F", d_value);
            }

        }
        return s;
    }

    // Ind string
    // a.##U , U: nH , uH , mH
    public static String GetIndString(double d_value) {
        String s = "";


        // Only nH, uH and mH exist here, so henry-scale inputs stay in millihenry and 2.0 gives
        // "2000 mH". Zero and negative values land in the nH branch.
        if (d_value < 1e-6) {
            if (d_value * 1e9 < 10) {
                s = String.format("%.1f nH", d_value * 1e9);
            } else {
                s = String.format("%.0f nH", d_value * 1e9);
            }

        } else if (d_value < 1e-3) {
            if (d_value * 1e6 < 10) {
                s = String.format("%.1f uH", d_value * 1e6);
            } else {
                s = String.format("%.0f uH", d_value * 1e6);
            }

        } else {
            if (d_value * 1e3 < 10) {
                s = String.format("%.1f mH", d_value * 1e3);
            } else {
                s = String.format("%.0f mH", d_value * 1e3);
            }
        }
        return s;
    }

    // find nearest nominal value
    public static double GetNearNomialValue_res(double d_value) {
        double d_low, d_high, d_answer;
        CStdValue stdval = new CStdValue();
        // The lower candidate is the previous standard resistor value for the input. The upper
        // candidate is requested as the step after that lower candidate, not after the input
        // itself, so the answer is always one of the two values returned by these lookups.
        d_low = stdval.GetPrevResValue(CGlobal.getInstance().Get_Res_E_serie(), d_value);
        d_high = stdval.GetNextResValue(CGlobal.getInstance().Get_Res_E_serie(), d_low);
        // Strict greater-than means a tie keeps the lower value. With candidates 4700 and 5100, an
        // input of 4900 is 200 from each and returns 4700, while 4950 is closer to the upper one
        // and returns 5100.
        d_answer = (Math.abs(d_value - d_low) > Math.abs(d_value - d_high)) ? d_high : d_low;
        return d_answer;
    }

    public static double GetNearNomialValue_cap(double d_value) {
        double d_low, d_high, d_answer;
        CStdValue stdval = new CStdValue();
        // Same bracketing and tie rule as the resistor version, driven by the capacitor series
        // setting from CGlobal.
        d_low = stdval.GetPrevCapValue(CGlobal.getInstance().Get_Cap_E_serie(), d_value);
        d_high = stdval.GetNextCapValue(CGlobal.getInstance().Get_Cap_E_serie(), d_low);
        d_answer = (Math.abs(d_value - d_low) > Math.abs(d_value - d_high)) ? d_high : d_low;
        return d_answer;
    }

    public static double GetNearNomialValue_ind(double d_value) {
        double d_low, d_high, d_answer;
        CStdValue stdval = new CStdValue();
        // Same bracketing and tie rule again, using the inductor series setting, so each component
        // kind can follow its own series.
        d_low = stdval.GetPrevIndValue(CGlobal.getInstance().Get_Ind_E_serie(), d_value);
        d_high = stdval.GetNextIndValue(CGlobal.getInstance().Get_Ind_E_serie(), d_low);
        d_answer = (Math.abs(d_value - d_low) > Math.abs(d_value - d_high)) ? d_high : d_low;
        return d_answer;
    }

    // step to the next / previous standard value
    public static double Cap_next_value(double d_cur_value) {
        double d_nextvalue;
        CStdValue stdval = new CStdValue();
        // A new CStdValue is made on each call and the series is read from CGlobal each time. A
        // change to the selected series therefore applies to the very next step without any reset.
        d_nextvalue = stdval.GetNextCapValue(CGlobal.getInstance().Get_Cap_E_serie(), d_cur_value);
        return d_nextvalue;
    }

    public static double Cap_prev_value(double d_cur_value) {
        double d_prevvalue;
        CStdValue stdval = new CStdValue();
        d_prevvalue = stdval.GetPrevCapValue(CGlobal.getInstance().Get_Cap_E_serie(), d_cur_value);
        return d_prevvalue;
    }

    public static double Ind_next_value(double d_cur_value) {
        double d_nextvalue;
        CStdValue stdval = new CStdValue();
        d_nextvalue = stdval.GetNextIndValue(CGlobal.getInstance().Get_Ind_E_serie(), d_cur_value);
        return d_nextvalue;
    }

    public static double Ind_prev_value(double d_cur_value) {
        double d_prevvalue;
        CStdValue stdval = new CStdValue();
        d_prevvalue = stdval.GetPrevIndValue(CGlobal.getInstance().Get_Ind_E_serie(), d_cur_value);
        return d_prevvalue;
    }

    /**
     * Resistor stepping reads Get_Res_E_serie, the same setting that switches GetResString between
     * its two decimal rules. A value stepped here and then formatted there follows one series
     * choice.
     */
    public static double Res_next_value(double d_cur_value) {
        double d_nextvalue;
        CStdValue stdval = new CStdValue();
        d_nextvalue = stdval.GetNextResValue(CGlobal.getInstance().Get_Res_E_serie(), d_cur_value);
        return d_nextvalue;
    }

    public static double Res_prev_value(double d_cur_value) {
        double d_prevvalue;
        CStdValue stdval = new CStdValue();
        d_prevvalue = stdval.GetPrevResValue(CGlobal.getInstance().Get_Res_E_serie(), d_cur_value);
        return d_prevvalue;
    }

    // Res string with dp
    // #.## unit , range = ohms , kohms, mohm , gohms
    // bOverride = use decimalDigitOverride decimal places
    // decimalDigitOverride = decimal places used when bOverride is set
    public static String GetResString_dp(double d_value, boolean bOverride, int decimalDigitOverride) {
        String s = "";
        String strDecimalDigit;
        // The pattern is built even when bOverride is false and it goes unused.
        strDecimalDigit = String.format("%%.%df", decimalDigitOverride);

        // With bOverride false the output matches GetResString exactly. With it true the unit is
        // still chosen by magnitude and only the decimals change, so 4700 with 3 places gives
        // "4.700 kΩ".
        if (CGlobal.getInstance().Get_Res_E_serie() == CGlobal.eSERIES.e24) {
            if (d_value < 1e3) {
                if (bOverride == false) {
                    if (d_value < 10) {
                        s = String.format("%.1f Ω", d_value);
                    } else {
                        s = String.format("%.0f Ω", d_value);
                    }
                } else {
                    // With override on, the place count is applied as given whatever the
                    // magnitude. So 4.7 with 0 places gives "5 Ω", and 4.7e9 with 1 place gives
                    // "4.7 GΩ".
                    s = String.format(strDecimalDigit, d_value) + " Ω";
                }

            } else if (d_value < 1e6) {
                if (bOverride == false) {
                    if (d_value / 1e3 < 10) {
                        s = String.format("%.1f kΩ", d_value / 1e3);
                    } else {
                        s = String.format("%.0f kΩ", d_value / 1e3);
                    }
                } else {
                    s = String.format(strDecimalDigit, d_value / 1e3) + " kΩ";
                }

            } else if (d_value < 1e9) {
                if (bOverride == false) {
                    if (d_value / 1e6 < 10) {
                        s = String.format("%.1f MΩ", d_value / 1e6);
                    } else {
                        s = String.format("%.0f MΩ", d_value / 1e6);
                    }
                } else {
                    s = String.format(strDecimalDigit, d_value / 1e6) + " MΩ";
                }
            } else {
                if (bOverride == false) {
                    if (d_value / 1e9 < 10) {
                        s = String.format("%.1f GΩ", d_value / 1e9);
                    } else {
                        s = String.format("%.0f GΩ", d_value / 1e9);
                    }
                } else {
                    s = String.format(strDecimalDigit, d_value / 1e9) + " GΩ";
                }
            }
        } else {
            // For any series other than e24, the override outputs equal those of the e24 branch,
            // since both use the same pattern and thresholds. The series only changes the result
            // when bOverride is false.
            if (d_value < 1e3) {
                if (bOverride == false) {
                    if (d_value < 10) {
                        s = String.format("%.2f Ω", d_value);
                    } else if (d_value < 100) {
                        s = String.format("%.1f Ω", d_value);
                    } else {
                        s = String.format("%.0f Ω", d_value);
                    }
                } else {
                    s = String.format(strDecimalDigit, d_value) + " Ω";
                }

            } else if (d_value < 1e6) {
                if (bOverride == false) {

                    if (d_value / 1e3 < 10) {
                        s = String.format("%.2f kΩ", d_value / 1e3);
                    } else if (d_value / 1e3 < 100) {
                        s = String.format("%.1f kΩ", d_value / 1e3);
                    } else {
                        s = String.format("%.0f kΩ", d_value / 1e3);
                    }


                } else {
                    s = String.format(strDecimalDigit, d_value / 1e3) + " kΩ";
                }


            } else if (d_value < 1e9) {
                if (bOverride == false) {
                    if (d_value / 1e6 < 10) {
                        s = String.format("%.2f MΩ", d_value / 1e6);
                    } else if (d_value / 1e6 < 100) {
                        s = String.format("%.1f MΩ", d_value / 1e6);
                    } else {
                        s = String.format("%.0f MΩ", d_value / 1e6);
                    }
                } else {
                    s = String.format(strDecimalDigit, d_value / 1e6) + " MΩ";
                }

            } else {
                if (bOverride == false) {
                    if (d_value / 1e9 < 10) {
                        s = String.format("%.2f GΩ", d_value / 1e9);
                    } else if (d_value / 1e9 < 100) {
                        s = String.format("%.1f GΩ", d_value / 1e9);
                    } else {
                        s = String.format("%.0f GΩ", d_value / 1e9);
                    }
                } else {
                    s = String.format(strDecimalDigit, d_value / 1e9) + " GΩ";
                }
            }
        }
        return s;
    }

    // cap string with dp
    // a.##U , U : pF , nF , uF , mF , F
    // d_value = value in farad
    // decimalDigitOverride = decimal places used when bOverride is set
    public static String GetCapString_dp(double d_value, boolean bOverride, int decimalDigitOverride) {
        String s = "";
        String strDecimalDigit;

        // The pattern is built before any branching, but a negative decimalDigitOverride only
        // causes an exception when bOverride is true and the pattern is applied. With bOverride
        // false the results equal GetCapString. With it true, 4.7e-8 and 1 place gives "47.0 nF".
        strDecimalDigit = String.format("%%.%df", decimalDigitOverride);
        if (d_value < 1e-9) {
            if (bOverride == false) {
                if (d_value * 1e12 < 10) {
                    s = String.format("%.1f pF", d_value * 1e12);
                } else {
                    s = String.format("%.0f pF", d_value * 1e12);
                }
            } else {
                s = String.format(strDecimalDigit, d_value * 1e12) + " pF";
            }

        } else if (d_value < 1e-6) // nF level
        {

            // Only the magnitude picks the unit, so the override cannot force pF for a nanofarad
            // value; 1e-9 with 0 places gives "1 nF", not "1000 pF".
            if (bOverride == false) {
                if (d_value * 1e9 < 10) {
                    s = String.format("%.1f nF", d_value * 1e9);
                } else {
                    s = String.format("%.0f nF", d_value * 1e9);
                }
            } else {
                s = String.format(strDecimalDigit, d_value * 1e9) + " nF";
            }

        } else if (d_value < 1e-3) // uF level
        {
            if (bOverride == false) {
                if (d_value * 1e6 < 10) {
                    s = String.format("%.1f uF", d_value * 1e6);
                } else {
                    s = String.format("%.0f uF", d_value * 1e6);
                }
            } else {
                s = String.format(strDecimalDigit, d_value * 1e6) + " uF";
            }

        } else if (d_value < 1.0) // mF level
        {
            if (bOverride == false) {
                if (d_value * 1e3 < 10) {
                    s = String.format("%.1f mF", d_value * 1e3);
                } else {
                    s = String.format("%.0f mF", d_value * 1e3);
                }
            } else {
                s = String.format(strDecimalDigit, d_value * 1e3) + " mF";
            }

        } else        // F level
        {
            if (bOverride == false) {
                if (d_value < 10) {
                    s = String.format("%.1f F", d_value);
                } else {
                    s = String.format("%.0f F", d_value);
                }
            } else {
                s = String.format(strDecimalDigit, d_value) + " F";
            }
        }
        return s;
    }

    // Ind string with dp
    // a.##U , U: nH , uH , mH
    public static String GetIndString_dp(double d_value, boolean bOverride, int decimalDigitOverride) {
        String s = "";
        String strDecimalDigit;

        strDecimalDigit = String.format("%%.%df", decimalDigitOverride);

        // With bOverride false the output matches GetIndString. With it true, 1.5e-4 with 2 places
        // gives "150.00 uH".
        if (d_value < 1e-6) {
            if (bOverride == false) {
                if (d_value * 1e9 < 10) {
                    s = String.format("%.1f nH", d_value * 1e9);
                } else {
                    s = String.format("%.0f nH", d_value * 1e9);
                }
            } else {
                s = String.format(strDecimalDigit, d_value * 1e9) + " nH";
            }

        } else if (d_value < 1e-3) {
            if (bOverride == false) {
                if (d_value * 1e6 < 10) {
                    s = String.format("%.1f uH", d_value * 1e6);
                } else {
                    s = String.format("%.0f uH", d_value * 1e6);
                }
            } else {
                s = String.format(strDecimalDigit, d_value * 1e6) + " uH";
            }

        } else {
            // Values of one henry or more also land in this branch, so 1.5 with 1 place under
            // override gives "1500.0 mH".
            if (bOverride == false) {
                if (d_value * 1e3 < 10) {
                    s = String.format("%.1f mH", d_value * 1e3);
                } else {
                    s = String.format("%.0f mH", d_value * 1e3);
                }

            } else {
                s = String.format(strDecimalDigit, d_value * 1e3) + " mH";
            }
        }
        return s;
    }

    // res string with the given decimal places, regardless of the E-series
    public static String GetResString_dp_ignoreTolerance(double d_value, int decimalDigitOverride) {
        String s = "";
        String strDecimalDigit;
        strDecimalDigit = String.format("%%.%df", decimalDigitOverride);

        // Same magnitude thresholds as GetResString_dp, but there is no CGlobal read, so the
        // result depends only on the arguments. For example, 2.2e6 with 3 places gives "2.200 MΩ",
        // and zero or negative values print in Ω.
        if (d_value < 1e3) {
            s = String.format(strDecimalDigit, d_value) + " Ω";
        } else if (d_value < 1e6) {
            s = String.format(strDecimalDigit, d_value / 1e3) + " kΩ";
        } else if (d_value < 1e9) {
            s = String.format(strDecimalDigit, d_value / 1e6) + " MΩ";
        } else {
            s = String.format(strDecimalDigit, d_value / 1e9) + " GΩ";
        }
        return s;
    }
}
