package activitylist;

/**
 * One row of a screen list: its id, icon, title and the activity it opens.
 */
public class ActivityItem {
    public int id;
    public int iconRes;
    public String title;
    public Class<?> activityClass;

    public ActivityItem(int id, int iconRes, String title, Class<?> activityClass) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
        this.activityClass = activityClass;
    }
}
