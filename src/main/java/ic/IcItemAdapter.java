/*
 * Lists IcItem rows in the platform's one-line layout and rebuilds each row's text from the title
 * and the mark on every getView call.
 */
package ic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each IcItem's title, with " (NEW)" after a marked one.
 */
public class IcItemAdapter extends ArrayAdapter<IcItem> {
    public IcItemAdapter(Context context, List<IcItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates or reuses a simple_list_item_1 row, whose root is a TextView, so
        // the cast holds before its text is replaced.
        TextView v = (TextView) super.getView(position, convertView, parent);
        IcItem item = getItem(position);
        v.setText(item.marked ? item.title + " (NEW)" : item.title);
        return v;
    }
}
