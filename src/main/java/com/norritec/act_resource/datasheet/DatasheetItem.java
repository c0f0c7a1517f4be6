/*
 * Holds one datasheet entry's title, description, page address and link, plus a comparator that
 * orders entries by title without regard to case.
 */
package com.norritec.act_resource.datasheet;

import java.util.Comparator;

public class DatasheetItem {
    String title;
    String desc;
    String pageUrl;
    String link;

    public DatasheetItem(String title, String desc, String pageUrl, String link) {
        this.title = title;
        this.desc = desc;
        this.pageUrl = pageUrl;
        this.link = link;
    }

    public static class DatasheetItemComparator implements Comparator<DatasheetItem> {
        @Override
        public int compare(DatasheetItem left, DatasheetItem right) {
            // Both titles must be non-null; otherwise the comparison throws.
            return left.title.compareToIgnoreCase(right.title);
        }
    }
}
