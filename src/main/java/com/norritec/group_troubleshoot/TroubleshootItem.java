/*
 * Holds one troubleshooting topic: its id, icon, title, HTML path, new and pro flags, and an
 * optional activity class. The constructor never sets the activity class, which therefore stays
 * null.
 */
package com.norritec.group_troubleshoot;

public class TroubleshootItem {
    int id;
    int iconRes;
    String title;
    boolean isNew;
    String htmlPath;
    Class<?> activityClass = null;
    boolean pro;

    public TroubleshootItem(int id, boolean is_pro, int iconRes, boolean isNew, String title, String html_path) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
        this.htmlPath = html_path;
        this.isNew = isNew;
        this.pro = is_pro;
    }

    public boolean isPro() {
        return pro;
    }

}
