/*
 * Describes one entry of the more-app list: either a package name or a target class (with
 * packageName set to an empty string), a title, and a new flag, plus a comparator that orders
 * entries by title.
 */
package app.moreapp;

import java.util.Comparator;

public class MoreAppItem {
    public String title;
    public boolean isNew;
    public String packageName;
    public Class<?> targetClass;

    public MoreAppItem(String title, String pkg) {
        this.title = title;
        this.packageName = pkg;
    }

    public MoreAppItem(String title, Class<?> cls) {
        this.title = title;
        this.packageName = "";
        this.targetClass = cls;
    }

    /**
     * Returns this so the flag can be chained at construction, as in new MoreAppItem(t,
     * pkg).markNew().
     */
    public MoreAppItem markNew() {
        this.isNew = true;
        return this;
    }

    public static class TitleComparator implements Comparator<MoreAppItem> {
        @Override
        public int compare(MoreAppItem a, MoreAppItem b) {
            // Ordering ignores case, so "abc" and "ABC" compare equal; a null title throws
            // NullPointerException.
            return a.title.compareToIgnoreCase(b.title);
        }
    }
}
