/*
 * Binds DevBoardItem objects to rows of the listadapter_python layout. ArrayAdapter creates or
 * reuses each view, and getView then sets the title and icon.
 */
package com.norritec.act_resource.act_dev_board;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

/**
 * Shows each board's icon and name.
 */
public class DevBoardAdapter extends ArrayAdapter<DevBoardItem> {
    public DevBoardAdapter(Context context, List<DevBoardItem> items) {
        // Passing R.id.title tells ArrayAdapter where to write each item's toString text, which
        // getView then overwrites with the item's title.
        super(context, R.layout.listadapter_python, R.id.title, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        DevBoardItem item = getItem(position);
        ((TextView) v.findViewById(R.id.title)).setText(item.title);
        ((ImageView) v.findViewById(R.id.imageView1)).setImageResource(item.icon);
        return v;
    }
}
