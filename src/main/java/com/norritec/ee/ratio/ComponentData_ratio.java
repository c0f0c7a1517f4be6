/*
 * Holds one result row: R1, R2, the achieved ratio and its percent deviation, each kept both as a
 * number and as the display string the caller passes to the paired setter.
 */
package com.norritec.ee.ratio;

public class ComponentData_ratio {

    public double d_R1;
    public double d_R2;
    public String str_R1;
    public String str_R2;

    public double d_delta;
    public double d_Ratio;
    public String str_delta;
    public String str_Ratio;


    public void Set_R1(double d_value, String s) {
        d_R1 = d_value;
        str_R1 = s;
    }

    public void Set_R2(double d_value, String s) {
        d_R2 = d_value;
        str_R2 = s;
    }

    public void Set_Ratio(double d_value, String s) {
        d_Ratio = d_value;
        str_Ratio = s;
    }

    public void Set_Delta(double d_value, String s) {
        d_delta = d_value;
        str_delta = s;
    }
}
