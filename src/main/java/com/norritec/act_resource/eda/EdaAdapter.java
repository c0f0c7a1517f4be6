/*
 * Binds a list of EdaTool entries to list rows that show a numbered name, a description and a
 * link, reusing row views through a holder kept in each view's tag.
 */
package com.norritec.act_resource.eda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

public class EdaAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<EdaTool> apps;

    public EdaAdapter(Context c, List<EdaTool> apps) {
        inflater = LayoutInflater.from(c);
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int i) {
        int n = apps.size();
        // An index outside 0 to size minus 1 returns null instead of throwing.
        if (i >= 0 && i < n) {
            return apps.get(i);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        EdaTool tool;
        EdaViewHolder holder;
        // A row is inflated and its child views looked up only when no recycled view is given.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_eda, null);
            holder = new EdaViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById((R.id.imageView1));
            holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.link = (TextView) convertView.findViewById(R.id.tv_link);

            convertView.setTag(holder);
        } else {
            holder = (EdaViewHolder) convertView.getTag();
        }

        tool = apps.get(i);
        // Numbering starts at 1, so the entry at position 0 is shown as "1. " followed by its
        // name.
        holder.title.setText((1 + i) + ". " + tool.name);
        holder.icon.setImageResource(tool.imageRes);
        // The image resource is set, but the icon is then hidden on every row whatever imageRes
        // holds.
        holder.icon.setVisibility(View.GONE);
        holder.desc.setText(tool.description);
        holder.link.setText(tool.link);

        return convertView;
    }

    static class EdaViewHolder {
        TextView title;
        TextView desc;
        TextView link;
        ImageView icon;
    }


}
