/*
 * Holds one notation entry's type code, icon resource, new flag, title and asset page path.
 * activityClass is never set by the constructor.
 */
package com.norritec.act_resource.act_semiconductor_notation;

public class SemiNotationItem {
    int type;
    int iconRes;
    boolean isNew;
    String title;
    String htmlPath;
    Class<?> activityClass = null;

    public SemiNotationItem(int type, int iconRes, boolean isNew, String title, String htmlPath) {
        this.type = type;
        this.iconRes = iconRes;
        this.title = title;
        this.htmlPath = htmlPath;
        this.isNew = isNew;
    }
}
