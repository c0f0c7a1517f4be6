package com.norritec.common_chart;

/**
 * Name, unit and decimal places of one chart axis, as shown in the reading of a picked point.
 */
public class Aaxis_Prop {
    public String name;
    public String unit;
    public int decimals;

    public Aaxis_Prop(String name, String unit, int decimals) {
        this.name = name;
        this.unit = unit;
        this.decimals = decimals;
    }
}
