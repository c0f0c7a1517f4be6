/*
 * Data for one menu row: ids, title, badge flags and an associated class. markPro sets the PRO
 * flag and returns the same item so calls can be chained.
 */
package app.menu;

public class MenuItem2 {
    public int index;
    public int itemId;
    public String title;
    public boolean isNew = false;
    public boolean isPro = false;
    public Class<?> activityClass = null;


    public MenuItem2(int itemId, int index, String title, Class<?> activityClass) {
        this.itemId = itemId;
        this.index = index;
        this.title = title;
        this.activityClass = activityClass;
    }

    public MenuItem2 markPro() {
        this.isPro = true;
        return this;
    }
}
