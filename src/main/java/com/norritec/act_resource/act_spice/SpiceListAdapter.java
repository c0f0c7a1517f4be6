/*
 * Feeds SpiceItem rows to a ListView, reusing inflated rows through a ViewHolder kept in each
 * row's tag. getView hides every badge and the section header before showing only those the item
 * asks for. This reset is needed because a recycled row still carries the previous item's
 * visibility state.
 */
package com.norritec.act_resource.act_spice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

public class SpiceListAdapter extends BaseAdapter {

    /**
     * The list passed in by the activity is kept as is, not copied, so later changes to it appear
     * once the adapter is told to refresh.
     */
    List<SpiceItem> items;

    private LayoutInflater inflater; // to inflate listadapter layout

    public SpiceListAdapter(Context context, List<SpiceItem> list) {
        inflater = LayoutInflater.from(context);
        items = list;
    }

    @Override
    public int getCount() {
        return items.size(); // Number of lines = number of items
    }

    /**
     * Returns null for an out-of-range position instead of throwing; getView, by contrast, indexes
     * directly.
     */
    @Override
    public Object getItem(int position) {
        int count = items.size();
        if (position >= 0 && position < count) return items.get(position);
        else return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an item only while the list is
        // not reordered.
        return position;
    }

    static class ViewHolder {
        TextView title;
        ImageView icon;
        TextView newBadge;
        TextView proBadge ;
        ImageView updateIcon;
        LinearLayout sectionLayout;
        TextView sectionName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no row to recycle. A new row is inflated, its child
        // views are looked up once, and the holder is stored in the row's tag for later reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_spice_main, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.newBadge = convertView.findViewById(R.id.tv_new);
            holder.updateIcon = convertView.findViewById(R.id.iv_update);
            holder.proBadge = convertView.findViewById(R.id.tv_pro);
            holder.sectionLayout = convertView.findViewById(R.id.ll_section);
            holder.sectionName = convertView.findViewById(R.id.tv_sectionname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SpiceItem item = items.get(position);
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.iconRes);

        //hide all
        holder.icon.setVisibility(View.GONE);

        holder.newBadge.setVisibility(View.GONE);
        holder.proBadge.setVisibility(View.GONE);
        holder.updateIcon.setVisibility(View.GONE);
        //selectively show
        if (item.showNew) {
            holder.newBadge.setVisibility(View.VISIBLE);
        }

        if (item.showUpdate) holder.updateIcon.setVisibility(View.VISIBLE);
        if (item.showPro) {
            holder.proBadge.setVisibility(View.VISIBLE);
        }


        //section name
        holder.sectionLayout.setVisibility(View.GONE);
        holder.sectionName.setVisibility(View.GONE);
        // Only items built with setSectionName show the header band and its text; every other row
        // keeps both hidden.
        if (item.hasSection()) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionName.setVisibility(View.VISIBLE);
            holder.sectionName.setText(item.sectionName);
        }
        return convertView;
    }
}
