/*
 * Carries two resistor values, their combined total and a delta, each kept both as a number and as
 * display text. Every setter writes its number and string together, so the two stay in step.
 */
package com.norritec.ee.serpar;

public class ComponentData_ser_par {
    public double d_R1;
    public double d_R2;
    public double d_Rt;
    public double d_delta;
    public String str_R1;
    public String str_R2;
    public String str_Rt;
    public String str_delta;

    public void Set_R1(double value, String s) {
        d_R1=value;
        str_R1=s;
    }
    public void Set_R2(double value, String s) {
        d_R2=value;
        str_R2=s;
    }
    public void Set_Rt(double value, String s) {
        d_Rt=value;
        str_Rt=s;
    }
    public void Set_Delta(double value, String s) {
        d_delta=value;
        str_delta=s;
    }
}
