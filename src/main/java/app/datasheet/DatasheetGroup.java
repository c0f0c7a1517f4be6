/*
 * Groups a display name with a list of datasheet items. The static locate maps a position counted
 * across all groups in order into a group index and an offset inside that group, returned as a
 * GroupPosition.
 */
package app.datasheet;

import com.norritec.act_resource.datasheet.DatasheetItem;

import java.util.ArrayList;

public class DatasheetGroup {
    String name = "";
    ArrayList<DatasheetItem> items = new ArrayList<>();

    public DatasheetGroup(String s) {
        name = s;
    }

    // converts a flat item position into group index and child index
    public static GroupPosition locate(ArrayList<DatasheetGroup> group, int flatposition)
    {
        GroupPosition g_pos = new GroupPosition();
        int g_index = 0;
        // Subtracts each group's size until the position falls inside one, so empty groups are
        // skipped; sizes 3,2 and position 4 give index 1, offset 1; a position past the total
        // makes group.get throw.
        while (flatposition >= group.get(g_index).getItems().size()) {
            flatposition -= group.get(g_index).getItems().size();
            g_index++;
        }
        g_pos.offset = flatposition;
        g_pos.index = g_index;
        return (g_pos);
    }

    public ArrayList<DatasheetItem> getItems() {
        return (items);
    }

    public String getName() {
        return (name);
    }

    public void setItems(ArrayList<DatasheetItem> data) {
        items = data;
    }
}
