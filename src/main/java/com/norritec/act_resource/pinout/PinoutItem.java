/*
 * Holds one pinout list entry: title, icon resource, asset path and a new flag; markNew sets the
 * flag and returns the same item for chaining.
 */
package com.norritec.act_resource.pinout;

public class PinoutItem {
    String title;
    int iconRes;
    String assetPath;
    boolean isNew;

    public PinoutItem(boolean is_new, String title, int iconRes, String assetPath) {
        this.isNew = is_new;
        this.title = title;
        this.iconRes = iconRes;
        this.assetPath = assetPath;
    }

    public PinoutItem markNew() {
        isNew = true;
        return this;
    }
}
