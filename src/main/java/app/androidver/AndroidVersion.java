/*
 * Builds a fixed, ordered table of Android releases for display. Each AndroidVersion holds a
 * highlight flag and the release's name, version and API-level text. createVersionList appends one
 * entry per release through addEntry. The fields are package-private, so the list adapter in the
 * same package reads them directly.
 */
package app.androidver;

import java.util.ArrayList;

public class AndroidVersion {
    /**
     * True for the last five entries in createVersionList (API levels 31 to 35) and false for
     * every earlier one.
     */
    boolean highlighted;
    String versionName;
    String versionNumber;
    /**
     * Kept as text so that either a range such as "5-7" or a single level such as "23" can be
     * stored as written.
     */
    String apiLevels;

    public AndroidVersion(boolean highlighted, String name, String version, String api) {
        this.highlighted = highlighted;
        this.versionName = name;
        this.versionNumber = version;
        this.apiLevels = api;
    }

    private static void addEntry(ArrayList<AndroidVersion> v, boolean highlighted, String name, String version, String api) {
        AndroidVersion av = new AndroidVersion(highlighted, name, version, api);
        v.add(av);
    }

    /**
     * Builds a new list on each call, with 23 entries ordered oldest release first, so a caller
     * may change it without affecting later calls.
     */
    public static ArrayList<AndroidVersion> createVersionList() {
        ArrayList<AndroidVersion> v = new ArrayList<AndroidVersion>();
        addEntry(v, false, "Android 1.0", "1.0", "1");
        addEntry(v, false, "Android 1.1", "1.1", "2");
        addEntry(v, false, "android Cupcake", "1.5", "3");
        addEntry(v, false, "Android Donut", "1.6", "4");
        addEntry(v, false, "Android Eclair", "2.0-2.1", "5-7");
        addEntry(v, false, "Android Froyo", "2.2-2.2.3", "8");
        addEntry(v, false, "Android Gingerbread", "2.3-2.3.7", "9-10");
        addEntry(v, false, "Android Honeycomb", "3.0-3.2.6", "11-13");
        addEntry(v, false, "Android Ice Cream Sandwich", "4.0-4.0.4", "14-15");
        addEntry(v, false, "Android Jelly Bean", "4.1-4.3.1", "16-18");
        addEntry(v, false, "Android KitKat", "4.4-4.4.4", "19-20");
        addEntry(v, false, "Android Lollipop", "5.0 - 5.1.1", "21-22");
        addEntry(v, false, "Android Marshmallow", "6.0 - 6.0.1", "23");
        addEntry(v, false, "Android Nougat", "7.0 - 7.1.2", "24-25");
        addEntry(v, false, "Android Oreo", "8.0 - 8.1", "26-27");
        addEntry(v, false, "Android Pie", "9", "28");
        addEntry(v, false, "Android 10 (Q)", "10", "29");
        addEntry(v, false, "Android 11 (R)", "11", "30");
        addEntry(v, true, "Android 12 (S)", "12", "31");
        addEntry(v, true, "Android 12L (S)", "12", "32");
        addEntry(v, true, "Android 13 (T)", "13", "33");
        addEntry(v, true, "Android 14 (U)", "14", "34");
        addEntry(v, true, "Android 15 (V)", "15", "35");
        return v;
    }
}
