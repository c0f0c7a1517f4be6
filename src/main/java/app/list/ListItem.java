/*
 * Plain holder for one list row: title, subtitle and icon resource id, all publicly mutable.
 */
package app.list;

public class ListItem {
    public String title;
    public String subtitle;
    public int iconResId;

    public ListItem(String title, String subtitle, int iconResId) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconResId = iconResId;
    }
}
