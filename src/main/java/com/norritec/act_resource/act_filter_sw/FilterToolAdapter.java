/*
 * Adapts a list of FilterTool entries to rows of the listadapter_filter_sw layout, showing each
 * title and description with the row icon hidden. A new row is inflated only when no convertView
 * is offered; its views are cached in a FilterToolViewHolder kept as the view's tag, and a reused
 * row takes that holder back from its tag.
 */
package com.norritec.act_resource.act_filter_sw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

public class FilterToolAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<FilterTool> items;

    public FilterToolAdapter(Context context, List<FilterTool> velist) {
        this.inflater = LayoutInflater.from(context);
        // Keeps the caller's list itself rather than a copy, so later changes to it show up in
        // getCount.
        this.items = velist;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        int i = position;
        int c = items.size();
        // Out-of-range positions return null instead of throwing; getView has no such check.
        if ((i < 0) || (i >= c)) return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        FilterToolViewHolder holder;
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.listadapter_filter_sw, null);
            holder = new FilterToolViewHolder();
            holder.icon = view.findViewById(R.id.imageView1);
            holder.title = view.findViewById(R.id.tv_title);
            holder.description = view.findViewById(R.id.tv_desc);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FilterToolViewHolder) view.getTag();
        }
        FilterTool entry = this.items.get(position);
        holder.title.setText(entry.title);
        holder.description.setText(entry.description);
        // The icon is hidden on every bind, so a recycled row never shows one.
        holder.icon.setVisibility(View.GONE);

        return view;
    }

    static class FilterToolViewHolder {
        ImageView icon;
        TextView title;
        TextView description;
    }
}
