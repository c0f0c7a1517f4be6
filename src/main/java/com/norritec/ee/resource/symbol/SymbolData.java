/*
 * Holds one symbol row, a drawable id and a name; SetIcon and SetName return this so calls can be
 * chained, e.g. s.SetIcon(id).SetName(name).
 */
package com.norritec.ee.resource.symbol;

public class SymbolData {
    int icon_id;
    String strName;

    public SymbolData(int icon_id, String strName) {
        this.icon_id = icon_id;
        this.strName = strName;
    }
    public SymbolData SetIcon(int icon_id)
    {
        this.icon_id = icon_id;
        return  this;
    }
    public SymbolData SetName(String strName)
    {
        this.strName = strName;
        return  this;
    }
    public void Add_Data(int icon_id, String strName,String strDesc, String strURL)
    {
        this.icon_id = icon_id;
        this.strName = strName;
    }


}
