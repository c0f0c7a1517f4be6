/*
 * Holds one set of power, voltage and impedance figures with their decibel forms and keeps each
 * group consistent. A caller writes one field, then calls the matching convert method with a mode
 * that names that field as the source, and the method rewrites the rest of the group. Power uses 1
 * W and 1 mW references and voltage uses 1 V and 1 µV, while getDisplayText turns any of nine
 * positions into a labelled string.
 */
package com.norritec.act_calculator.act_decibel2;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;

public class DecibelValues {
    double power = 0.01;
    /**
     * The default RMS voltage is about 0.7071 V, which gives dBV of about -3.01 and dBuV of about
     * 116.99.
     */
    double voltage = 1.0 / Math.sqrt(2.0);
    double impedance = 50;
    double dBm, dBW, dBV, dBuV, dBmAtImpedance;
    double dBuVAtImpedance = 80.0;



    /**
     * calculation between dbm, dbu, impedance
     *
     * @param mode 0 => dbm,dbu  =>impedance
     *             1 =>impedance, dbu =>dbm
     *             2 =>impedance, dbm => dbu
     */
    public void convertResistance(int mode) {
        switch (mode) {
            case 0: // dbm,dbu  =>impedance
                // Mode 0 example: -26.99 dBm is 2e-6 W and 80 dBuV is 0.01 V, so impedance = 1e-4
                // / 2e-6 = 50 ohms.
                double P = Math.pow(10, dBmAtImpedance / 10.0) * 0.001;
                double Vrms = Math.pow(10, dBuVAtImpedance / 20.0) * 1.0e-6;
                impedance = (Vrms * Vrms) / P;
                break;
            case 1: // impedance, dbu =>dbm
                Vrms = Math.pow(10, dBuVAtImpedance / 20.0) * 1.0e-6;
                // A zero impedance divides by zero here, so P and then dBm become infinite; a mode
                // other than 0 to 2 changes nothing.
                P = (Vrms * Vrms) / impedance;
                dBmAtImpedance = 10 * Math.log10(P / 0.001);
                break;
            case 2: //  impedance, dbm => dbu
                P = Math.pow(10, dBmAtImpedance / 10.0) * 0.001;
                Vrms = Math.sqrt(P * impedance);
                dBuVAtImpedance = 20 * Math.log10(Vrms / 1.0e-6);
                break;
        }
    }


    public DecibelValues() {
        convertPower(0);
        convertVoltage(3);
        convertResistance(1);
    }
    /**
     * power calculation
     *
     * @param mode 0 -> power unit
     *             1 -> dbm
     *             2 -> dBW
     */
    public void convertPower(int mode) {
        switch (mode) {

            case 0:     //W
                // A power of zero gives -Infinity and a negative power gives NaN, since log10 is
                // undefined there; the same holds for voltage in mode 3.
                dBW = Math.log10(power) * 10;
                dBm = Math.log10(power / 1e-3) * 10;
                break;
            case 1:     // dBm
                power = Math.pow(10, dBm / 10.0) * 1e-3;
                dBW = Math.log10(power) * 10;
                break;
            case 2:     // dBW
                power = Math.pow(10, dBW / 10.0);
                dBm = Math.log10(power / 1e-3) * 10;
        }
    }



    /**
     * voltage calculation
     *
     * @param mode 3->voltage initiated
     *             4-> dbV initiated
     *             5 -> dbuV initiated
     */
    public void convertVoltage(int mode) {
        switch (mode) {
            case 3: // voltage
                dBV = Math.log10(voltage) * 20.0;
                dBuV = Math.log10(voltage / 1e-6) * 20;
                break;
            case 4: //dBv
                voltage = Math.pow(10, dBV / 20.0);
                dBuV = 20 * Math.log10(voltage/1.0e-6);
                break;
            case 5:
                // dBuV is referenced to 1e-6 V, so 0 dBuV maps back to 1 µV and 120 dBuV maps back
                // to 1 V.
                voltage = Math.pow(10, dBuV / 20.0) * 1.0e-6;
                dBV = 20 * Math.log10(voltage);
                break;
        }
    }

    public String getDisplayText(Context context, int pos) {
        // Labels follow the same positions as the switch below; three of them are localised
        // strings.
        String lbl[] = {context.getString(R.string.power), "dBm", "dBW", context.getString(R.string.voltage), "dBV", "dBuV", context.getString(R.string.impedance), "dBm", "dBuV"};
        String sval = "";
        switch (pos) {
            case 0:
                sval = UnitFormatter.formatPower(power, true, 3);
                break;
            case 1:
                sval = UnitFormatter.formatAutoNumber(dBm);
                break;
            case 2:
                sval = UnitFormatter.formatAutoNumber(dBW);
                break;
            case 3:
                sval = UnitFormatter.formatVoltage(voltage, true, 3);
                break;
            case 4:
                sval = UnitFormatter.formatAutoNumber(dBV);
                break;
            case 5:
                sval = UnitFormatter.formatAutoNumber(dBuV);
                break;
            case 6:
                sval = UnitFormatter.formatResistanceDetailed(impedance, true, 3);
                break;
            case 7:
                sval = UnitFormatter.formatAutoNumber(dBmAtImpedance);
                break;
            case 8:
                sval = UnitFormatter.formatAutoNumber( dBuVAtImpedance);
                break;
            default:
                return "";
        }
        // Label and value are joined with CR LF so that each button shows them on two lines.
        return lbl[pos] + "\r\n" + sval;
    }
}
