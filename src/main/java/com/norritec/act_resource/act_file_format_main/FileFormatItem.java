/*
 * Holds one file-format entry: id, icon, title, HTML asset path, new-badge flag and optional
 * activity class; TitleComparator orders entries by title ignoring case.
 */
package com.norritec.act_resource.act_file_format_main;

import java.util.Comparator;

public class FileFormatItem {
    int formatId;
    int iconId;
    public String title;
    public String htmlAsset;
    boolean newBadge;
    /**
     * Left null by the constructor; a non-null value makes Activity_file_format start that class
     * instead of the HTML page.
     */
    Class<?> activityClass = null;

    public FileFormatItem(int formatId, int iconId, boolean bNew, String strTitle, String strAsset){
        this.formatId = formatId;
        this.iconId = iconId;
        this.title = strTitle;
        this.htmlAsset =strAsset;
        this.newBadge = bNew;
    }

    public static class TitleComparator implements Comparator<FileFormatItem> {
        @Override
        public int compare(FileFormatItem a, FileFormatItem b) {
            return a.title.compareToIgnoreCase(b.title);
        }
    }
}
