package com.norritec.act_resource.act_sbc;

import java.util.Comparator;

/**
 * One single-board computer: icon, name, bundled html page and web link. markNew() flags it as
 * new and returns it, so it can be chained while the list is built.
 */
public class SBCData {
    int iconRes;
    String title;
    String htmlPath;
    String webUrl;
    boolean isNew = false;

    public SBCData(int iconRes, String title, String htmlPath, String webUrl) {
        this.iconRes = iconRes;
        this.title = title;
        this.htmlPath = htmlPath;
        this.webUrl = webUrl;
    }

    public SBCData markNew() {
        isNew = true;
        return this;
    }

    /**
     * Orders by title, ignoring case.
     */
    public static class SbcOrderComparator implements Comparator<SBCData> {
        @Override
        public int compare(SBCData a, SBCData b) {
            return a.title.compareToIgnoreCase(b.title);
        }
    }
}
