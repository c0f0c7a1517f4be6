/*
 * Holds one category's title, its list of SoftwareItem entries and two flags. loadAll builds the
 * full list of twelve by asking SoftwareItem.getCategory for indices 0 to 11 in order.
 */
package app.melvinex;

import android.content.Context;

import java.util.ArrayList;

public class SoftwareCategory {
    public final String appTag = "EECAL";
    public String title = "";
    public ArrayList<SoftwareItem> items = new ArrayList<>();
    public boolean updated;
    public boolean pro;

    public SoftwareCategory() {
    }

    public static ArrayList<SoftwareCategory> loadAll(Context context) {
        ArrayList<SoftwareCategory> list = new ArrayList<>();

        for (int i = 0; i < 12; i++) {
            SoftwareCategory sc = SoftwareItem.getCategory(i);
            list.add(sc);
        }
        return list;
    }

    /**
     * Returns this so it can chain after construction.
     */
    public SoftwareCategory setPro() {
        pro = true;
        return this;
    }

    public SoftwareCategory(String t, ArrayList<SoftwareItem> si) {
        title = t;
        items = si;
    }



}
