/*
 * Plain data holder for one list row: a title, a subtitle and an icon resource id.
 */
package listitem;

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
