/*
 * Plain record for one entry of the AI list: a title, icon id, display flags and the activity
 * class it points to, with chaining setters for the new and update marks.
 */
package ailist;

public class AiItem {
    public String title;
    public String subtitle;
    public boolean previewVisible;    // true: show the Preview label
    public boolean newVisible;   // true: show the New label
    public boolean updateVisible;  // true: show the update label
    public boolean proVisible;  // pro item
    public boolean ultraVisible;

    public int iconId;
    public int index;
    /**
     * Stays null unless the constructor is given a class.
     */
    public Class<?> target_class = null;


    /**
     * Subtitle stays null and every flag stays false until set.
     */
    public AiItem(int index, int iconid, String title, Class<?> activity_class)
    {
        this.index = index;
        this.iconId =iconid;
        this.title = title;
        this.target_class = activity_class;
    }


    /**
     * Returns this so the mark can be chained onto the constructor call.
     */
    public AiItem mark_new() {
        newVisible = true;
        return this;
    }

    public AiItem mark_update() {
        updateVisible =true;
        return this;
    }

    public boolean isProVisible() {
        return proVisible;
    }

    public boolean isUltraVisible() {
        return ultraVisible;
    }
}
