/*
 * Holds one tip's title, asset path, optional section header and pro flag. withSection and markPro
 * set these after construction and return the same object, so calls chain onto new.
 */
package com.norritec.group_ai.tips;

public class TipItem {
    String title;
    String url;
    boolean hasSection;
    String sectionName;
    boolean pro;

    public TipItem(String title, String url) {
        this.title = title;
        this.url = url;
        hasSection = false;
        sectionName = "";
    }

    public boolean isPro() {
        return pro;
    }

    //return itself
    public TipItem withSection(String sectionName) {
        this.hasSection = true;
        this.sectionName = sectionName;
        return this;
    }

    //return itself
    public TipItem markPro() {
        this.pro = true;
        return this;
    }
}
