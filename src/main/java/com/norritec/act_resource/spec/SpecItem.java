/*
 * Holds one specification entry (title, icon resource, web address and new flag) plus a
 * case-insensitive title ordering used to sort the list.
 */
package com.norritec.act_resource.spec;

import java.util.Comparator;

public class SpecItem {
    String title;
    int iconRes;
    String url;
    boolean isNew=false;

    public SpecItem(String title, int iconRes, String url) {
        this.title = title;
        this.iconRes = iconRes;
        this.url = url;
    }

    public SpecItem markNew(){
        this.isNew = true;
        return this;
    }

    public static class TitleComparator implements Comparator<SpecItem> {
        @Override
        public int compare(SpecItem item, SpecItem t1) {
            // Both titles must be non-null.
            return item.title.compareToIgnoreCase(t1.title);
        }
    }

}
