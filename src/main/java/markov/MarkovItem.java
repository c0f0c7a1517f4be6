/*
 * Holds one menu row's id, image, label, target class and badge flags; markAsNew sets the new flag
 * and returns the same item so it can be chained after construction.
 */
package markov;

public class MarkovItem {
    public int id;
    public int imageResId;
    public String label;
    public boolean showPreview, showPro,showNew, showUltra;
    public boolean showUpdate;
    public Class<?> targetClass = null;

    public MarkovItem(int id, int imageResId, String label, Class<?> cls) {
        this.id = id;
        this.imageResId = imageResId;
        this.label = label;
        this.targetClass = cls;
    }

    public MarkovItem markAsNew() {
        this.showNew = true;
        return this;
    }
}
