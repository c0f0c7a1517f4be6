/*
 * Supplies ListView rows for a list of PinoutItem entries, showing each entry's title, icon and a
 * NEW badge. Rows are recycled: a row is inflated only when none is passed in. Its child views are
 * cached in a ViewHolder stored in the row's tag, so later binds skip the lookups.
 */
package com.norritec.act_resource.pinout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

public class PinoutAdapter extends BaseAdapter {
    /**
     * Held by reference rather than copied, so changes the owner makes appear once the list is
     * redrawn.
     */
    List<PinoutItem> items;
    private LayoutInflater inflater;

    public PinoutAdapter(Context context, List<PinoutItem> arr) {
        inflater = LayoutInflater.from(context);
        items = arr;
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        int size = items.size();
        if (position < 0 || position >= size) {
            return null;
        }
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView title;
        ImageView icon;
        TextView newBadge; // NEW badge
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_pinout, null);

            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.newBadge = (TextView) convertView.findViewById(R.id.tv_new);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PinoutItem item = items.get(position);
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.iconRes);
        // Both branches set visibility because a recycled row may still show the badge from its
        // previous item; INVISIBLE keeps the badge's space in the layout.
        if (item.isNew) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
