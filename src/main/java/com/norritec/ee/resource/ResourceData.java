/*
 * Holds one list row's drawable resource id and display name. The setters change a field in place
 * and return the same object so calls can be chained.
 */
package com.norritec.ee.resource;

public class ResourceData {
    int icon_id;
    String strName;

    public ResourceData(int icon_id, String strName) {
        this.icon_id = icon_id;
        this.strName = strName;
    }

    public ResourceData SetIcon(int icon_id) {
        this.icon_id = icon_id;
        return this;
    }

    public ResourceData SetName(String strName) {
        this.strName = strName;
        return this;
    }

    public void Add_Data(int icon_id, String strName, String strDesc, String strURL) {
        this.icon_id = icon_id;
        this.strName = strName;
    }
}
