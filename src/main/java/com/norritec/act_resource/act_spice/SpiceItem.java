/*
 * Holds one row of the topic list: its text and icon, its target (an asset path or URL, or an
 * optional activity class), its badge flags and an optional section heading.
 */
package com.norritec.act_resource.act_spice;

public class SpiceItem {
    int kind;
    int iconRes;
    String title;
    String url;
    boolean openExternal;
    /**
     * When set, openItem starts this class and ignores url and openExternal.
     */
    Class<?> activityClass=null;
    boolean showNew, showUpdate, showPro;
    boolean hasSection;
    String sectionName;

    public SpiceItem(int kind, int iconRes, String title, String url, boolean openExternal)
    {
        this.kind = kind;
        this.iconRes = iconRes;
        this.title = title;
        this.url = url;
        this.openExternal = openExternal;
    }
    public boolean hasActivityClass()
    {
        return activityClass!=null;
    }

    public boolean hasSection()
    {
        return hasSection;
    }

    /**
     * Sets the heading and its flag together and returns this, so it can be chained onto the
     * constructor.
     */
    public SpiceItem setSectionName(String s)
    {
        hasSection=true;
        sectionName = s;
        return this;
    }
}
