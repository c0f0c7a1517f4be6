/*
 * Feeds release entries to the list view, one row each with name, release label and version
 * string, plus a marker for entries that have a requirements page. The list passed in is kept by
 * reference, so a reversal done in the activity shows after notifyDataSetChanged. Rows are
 * recycled through a ViewHolder kept as the view's tag.
 */
package com.norritec.act_resource.act_win_ver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class WinVerAdapter extends BaseAdapter {
    ArrayList<WinVersion> versions;
    private LayoutInflater inflater;

    public WinVerAdapter(Context context, ArrayList<WinVersion> versions) {
        inflater = LayoutInflater.from(context);
        this.versions = versions;

    }

    @Override
    public int getCount() {
        return versions.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0..size-1 return null.
        int size = versions.size();
        if ((position >= 0) && (position < size)) {
            return versions.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The four text views are looked up only when a new row is inflated, then cached in the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_win_ver, null);

            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.releaseDateView = (TextView) convertView.findViewById(R.id.tv_rel_date);
            viewHolder.versionView = (TextView) convertView.findViewById(R.id.tv_ver);
            viewHolder.requirementView = (TextView) convertView.findViewById(R.id.tv_requirement);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each call, because a recycled view may still hold another
        // entry's text.
        WinVersion s = versions.get(position);

        viewHolder.nameView.setText(s.name);
        viewHolder.releaseDateView.setText(s.releaseDate);
        viewHolder.versionView.setText(s.version);
        // INVISIBLE rather than GONE keeps the marker's space, so rows with and without a page
        // keep the same layout; entries built by WinVersion never have a null requirement here.
        if (s.requirement.length() == 0) {
            viewHolder.requirementView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.requirementView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView nameView, releaseDateView, versionView, requirementView;

    }
}
