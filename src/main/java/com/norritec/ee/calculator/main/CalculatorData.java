/*
 * Holds one calculator row: an icon resource id, a title and the activity class to launch; the
 * setters return this so their calls can be chained.
 */
package com.norritec.ee.calculator.main;

//Calculator item
public class CalculatorData {
    int icon_id;
    String strName;
    /**
     * The list's click handler uses this class to build the intent that opens the calculator.
     */
    Class<?> activityClass = null;

    public CalculatorData(int icon_id, String strName, Class<?> cls) {
        this.icon_id = icon_id;
        this.strName = strName;
        this.activityClass = cls;
    }

    public CalculatorData SetIcon(int iconID) {
        this.icon_id = iconID;
        return this;
    }

    public CalculatorData SetName(String strName) {
        this.strName = strName;
        return this;
    }

    public void Add_Data(int icon_id, String strName, String strDesc, String strURL, Class<?> cls) {
        this.icon_id = icon_id;
        this.strName = strName;
        this.activityClass = cls;
    }
}
