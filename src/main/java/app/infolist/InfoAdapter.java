/*
 * Adapts a list of VendorEntry to the platform's two-line list row, with the vendor on the first
 * line and the part text on the second.
 */
package app.infolist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each VendorEntry as two lines: the vendor and its part text.
 */
public class InfoAdapter extends ArrayAdapter<VendorEntry> {
    public InfoAdapter(Context context, List<VendorEntry> items) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or recycles the row and writes the entry's toString into text1,
        // which the next line then replaces with the vendor.
        View v = super.getView(position, convertView, parent);
        VendorEntry entry = getItem(position);
        ((TextView) v.findViewById(android.R.id.text1)).setText(entry.vendor);
        ((TextView) v.findViewById(android.R.id.text2)).setText(entry.partNumber);
        return v;
    }
}
