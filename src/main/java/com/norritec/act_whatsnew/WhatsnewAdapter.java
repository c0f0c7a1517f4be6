/*
 * Renders WhatsnewItem rows for a ListView: each row shows the item's name and, when it has one, a
 * section header above it. Rows are recycled, and a ViewHolder kept in each row's tag saves
 * repeated view lookups.
 */
package com.norritec.act_whatsnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;
import java.util.List;

public class WhatsnewAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list reference, not a copy, so positions
     * match the activity's list.
     */
    List<WhatsnewItem> items = new ArrayList<>();
    private LayoutInflater inflater;

    public WhatsnewAdapter(Context context, List<WhatsnewItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because items have no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_whatsnew, null);

            holder = new ViewHolder();
            holder.sectionLayout = convertView.findViewById(R.id.ll_section);
            holder.sectionTitle = convertView.findViewById(R.id.tv_sectionname);
            holder.nameText = convertView.findViewById(R.id.tv_name);

            convertView.setTag(holder);
        } else {
            // Reuses a recycled row; its tag was set when the row was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        WhatsnewItem item = items.get(position);
        // Visibility is set in both branches because a recycled row may still show the header of
        // the item it last held.
        if (item.hasSection()) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionTitle.setText(item.sectionTitle);
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
        }
        holder.nameText.setText(item.name);
        return convertView;
    }

    static class ViewHolder {
        LinearLayout sectionLayout;      // section header, hidden when the item has no section title
        TextView sectionTitle;      // section title text
        TextView nameText;
    }
}
