/*
 * Holds one spec row: icon resource id, title and web address; Add_Data overwrites all three
 * fields just as the constructor sets them.
 */
package com.norritec.ee.resource.spec;

public class SpecData {

    int icon_id;
    String strName;
    String strURL;

    public SpecData(int icon_id, String strName, String strURL) {
        this.icon_id = icon_id;
        this.strName = strName;
        this.strURL = strURL;
    }
    public void Add_Data(int icon_id, String strName, String strURL)
    {
        this.icon_id = icon_id;
        this.strName = strName;
        this.strURL = strURL;
    }
}
