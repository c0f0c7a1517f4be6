package com.norritec.act_opensource;

/**
 * One licence: type 0 is a page under assets, 1 a link.
 */
public class LicenseEntry {
    int type;
    String title;
    String path;

    public LicenseEntry(int type, String title, String path) {
        this.type = type;
        this.title = title;
        this.path = path;
    }

    public boolean isAsset() {
        return type == 0;
    }
}
