/*
 * Holds a titled group of MoreAppItem entries, plus a static helper that maps an index into the
 * concatenation of all sections back to a section and an item within it.
 */
package app.moreapp;

import java.util.ArrayList;

/**
 * Section in the sectioned more-app list.
 */
public class AppSection {
    ArrayList<MoreAppItem> items = new ArrayList<>();
    String title = "";

    public AppSection(String t) {
        this.title = t;
    }

    public ArrayList<MoreAppItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MoreAppItem> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Translate a flat list index into a section/item position.
     */
    public static ItemPosition locate(ArrayList<AppSection> sections, int pos) {
        ItemPosition ip = new ItemPosition();
        int section = 0;
        int remain = pos;
        // Subtracts each section's size until the remainder fits. Sizes 2,3 and pos 3: 3>=2 gives
        // remain 1, section 1; 1<3 stops, giving (1,1). Empty sections are skipped; a pos at or
        // past the total runs off the end and get throws.
        while (remain >= sections.get(section).getItems().size()) {
            remain -= sections.get(section).getItems().size();
            section++;
        }
        ip.itemIndex = remain;
        ip.sectionIndex = section;
        return ip;
    }
}
