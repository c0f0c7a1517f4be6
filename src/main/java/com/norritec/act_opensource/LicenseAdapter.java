package com.norritec.act_opensource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

/**
 * Shows only each entry's title. It holds the caller's list rather than a copy, so changes to that
 * list appear after notifyDataSetChanged.
 */
public class LicenseAdapter extends BaseAdapter {
    static class ViewHolder {
        TextView titleView;
    }

    private LayoutInflater inflater;
    List<LicenseEntry> items;

    public LicenseAdapter(Context c, List<LicenseEntry> items) {
        super();
        inflater = LayoutInflater.from(c);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        int size = items.size();
        if (position < 0 || position >= size) {
            // Out-of-range positions return null instead of throwing.
            return null;
        }
        return  items.get(position);
    }

    // use position as unique id
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.

        // When convert View is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convert View = NULL
        if (convertView == null) {
            // Inflating with a null parent means the layout params on the row's root element are
            // not applied.
            convertView = inflater.inflate(R.layout.listadapter_opensource, null);
            // Creates a ViewHolder and store a reference to the title view
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView
            holder = (ViewHolder) convertView.getTag();
        }

        // Bind the data efficiently with the holder

        LicenseEntry entry = items.get(position);// get from the list
        holder.titleView.setText(entry.title);
        return convertView;
    }
}
