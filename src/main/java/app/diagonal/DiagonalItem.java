/*
 * Holds one menu entry's icon resource, title, target class and display flags. setNew and
 * setSortOrder return the same object, so they can be chained after the constructor. The other
 * flags are set directly on the public fields and start as false.
 */
package app.diagonal;

public class DiagonalItem {
    public int iconRes;
    public String title;
    public String label;
    public int id;
    public boolean preview;  //preview
    public boolean pro;
    public boolean newFlag;
    public boolean updateFlag;
    public boolean ultra;
    public Class<?> itemClass = null;
    public int sortOrder;

    public DiagonalItem(int id, int iconRes, String title, Class<?> itemClass) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
        this.itemClass = itemClass;
    }

    public DiagonalItem setNew() {
        newFlag = true;
        return (this);
    }

    public boolean isPro() {
        return (pro);
    }

    public DiagonalItem setSortOrder(int sort_order_no) {
        sortOrder = sort_order_no;
        return (this);
    }

}
