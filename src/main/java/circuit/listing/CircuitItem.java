/*
 * Holds one entry of a circuit list: an ordering number, an icon resource id, a title, a
 * description, a class reference, and an "is new" flag that the constructor always clears.
 */
package circuit.listing;

public class CircuitItem {
    public int order;
    public int iconResId;
    public String title;
    public String description;
    public boolean isNew;
    public Class<?> targetClass = null;

    public CircuitItem(int order, int icon, String title, String description, Class<?> cls) {
        this.order = order;
        iconResId = icon;
        this.title = title;
        this.description = description;
        targetClass = cls;
        isNew = false;
    }

}
