package adwall;

/**
 * One promoted app of the ad wall: its icon, the title and description shown in a row, the
 * store link opened on a tap and its package name.
 */
public class AppItem {
    public int imageResId;
    public String title;
    public String description;
    public String link;
    public String packageName;

    public AppItem(int imageResId, String title, String description, String link, String packageName) {
        this.imageResId = imageResId;
        this.title = title;
        this.description = description;
        this.link = link;
        this.packageName = packageName;
    }
}
