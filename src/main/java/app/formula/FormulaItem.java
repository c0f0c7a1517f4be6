/*
 * Holds one formula list entry, filled through chained setters that each return the same instance,
 * along with a version check kept in preferences. isFormulaOutdated reads the saved
 * "formula_zip_version" value, with a default of 0, and compares it with CURRENT_VERSION. It keeps
 * reporting outdated until saveVersion stores the current value.
 */
package app.formula;

import android.content.Context;

import app.util.PrefsHelper;

public class FormulaItem {
    public String title = "";
    public String description = "";
    public int order = -1;
    public boolean hasSection = false;
    public String sectionName = "";
    public int type = TYPE_NORMAL;
    //0=normal , 1=PRO
    static int CURRENT_VERSION = 19;
    //new flag
    public boolean newBadge;

    public static int TYPE_NORMAL = 0;
    public static int TYPE_PRO = 1;

    private int getSavedVersion(Context c) {
        int v = 0;
        v = PrefsHelper.getIntPref(c, "formula_zip_version", 0);
        return v;
    }

    public FormulaItem initNormal(String t, String desc) {
        title = t;
        description = desc;
        order = order;
        type = TYPE_NORMAL;
        return this;
    }

    public FormulaItem initPro(String t, String desc) {
        title = t;
        description = desc;
        order = order;
        type = TYPE_PRO;
        return this;
    }

    public boolean isFormulaOutdated(Context c) {
        // Example: a saved value of 18 against CURRENT_VERSION 19 returns true, and once
        // saveVersion has stored 19 it returns false.
        return getSavedVersion(c) < CURRENT_VERSION;
    }

    public void saveVersion(Context c) {
        PrefsHelper.putIntPref(c, "formula_zip_version", CURRENT_VERSION);

    }

    public FormulaItem setNewBadge(boolean b) {
        newBadge = b;
        return this;
    }

    public FormulaItem setSection(String s) {
        hasSection = true;
        sectionName = s;
        return this;
    }

}
