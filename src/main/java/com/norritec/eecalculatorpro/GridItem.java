/*
 * Data for one grid cell: an id, a title, an icon resource, a target class and an optional tag.
 * The no-argument constructor sets -1 to mark id, icon and tag as unset, and setTag returns this
 * so calls can be chained.
 */
package com.norritec.eecalculatorpro;

// item class of gridadapter
public class GridItem {
    int id;
    int iconRes;
    String title;
    Class<?> targetClass;
    int tag;

    public GridItem() {
        id = -1;
        iconRes = -1;
        title = "";
        targetClass = null;
        tag = -1;
    }

    public boolean hasTag()
    {
        return tag != -1;
    }
    public GridItem setTag(int tag) {
        this.tag = tag;
        return this;
    }

    /**
     * This constructor leaves tag at Java's default of 0 rather than -1, so hasTag is true for
     * items built this way until setTag(-1) is called.
     */
    public GridItem(int id, String title, int icon_res_id, Class<?> targetClass) {
        this.id = id;
        this.iconRes = icon_res_id;
        this.title = title;
        this.targetClass = targetClass;
    }
}
