/*
 * Holds a list row's title, subtitle and image resource id, plus two package-visible flags that
 * stay false unless set, read by isNew and isPro.
 */
package app.langlist;

public class LangItem {
    public String title;
    public String subtitle;
    public int imageRes;
    boolean isNewFlag;
    boolean pro;

    public LangItem(String title, String subtitle, int imageRes) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageRes = imageRes;
    }

    public boolean isNew() {
        return isNewFlag;
    }

    public boolean isPro() {
        return pro;
    }
}
