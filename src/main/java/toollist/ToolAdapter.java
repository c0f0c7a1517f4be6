/*
 * Feeds a list view from a list of ToolEntry objects, one row per entry, with its name over its
 * description. The adapter keeps the caller's list itself rather than a copy, so later changes to
 * that list show up the next time the list asks for rows.
 */
package toollist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.group_ai.resource.ToolEntry;

import java.util.ArrayList;

/**
 * Two-line rows: the tool's name and its description. Holds the caller's list.
 */
public class ToolAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<ToolEntry> tools;

    public ToolAdapter(Context context, ArrayList<ToolEntry> tools) {
        this.inflater = LayoutInflater.from(context);
        this.tools = tools;
    }

    /**
     * Only swaps the list reference; nothing here asks the attached list view to redraw.
     */
    public void setItems(ArrayList<ToolEntry> tools) {
        this.tools = tools;
    }

    @Override
    public int getCount() {
        return tools.size();
    }

    @Override
    public Object getItem(int i) {
        return tools.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the row's place in the list rather than
        // the tool itself.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Reuses a row handed back by the list and inflates the platform two-line layout only when
        // none is given.
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ToolEntry tool = tools.get(i);
        ((TextView) view.findViewById(android.R.id.text1)).setText(tool.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(tool.getDescription());
        return view;
    }
}
