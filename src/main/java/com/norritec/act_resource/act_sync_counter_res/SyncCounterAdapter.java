/*
 * Supplies the rows of the counter list: each row shows a 1-based number, the title, and new and
 * pro badges driven by the entry's flags. It holds the same list object the activity fills, so row
 * positions match the indexes openCounter uses. Row views are recycled through a ViewHolder stored
 * as the view's tag, so child lookups run only when a row is first inflated.
 */
package com.norritec.act_resource.act_sync_counter_res;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

public class SyncCounterAdapter extends BaseAdapter {
    /**
     * The activity's list is kept, not copied.
     */
    List<SyncCounterMainData> items;
    private LayoutInflater inflater;

    public SyncCounterAdapter(Context context, List<SyncCounterMainData> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        int size = items.size();
        if ((position >= 0) && (position < size)) {
            return items.get(position);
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
        // A row is inflated only when no recycled view is offered; its five text views are then
        // looked up once and cached in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_sync_counter, null);

            viewHolder = new ViewHolder();
            viewHolder.numberView = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.newView = (TextView) convertView.findViewById(R.id.tv_new);
            viewHolder.newView2 = (TextView) convertView.findViewById(R.id.tv_new2);
            viewHolder.proView = (TextView) convertView.findViewById(R.id.tv_pro);

            convertView.setTag(viewHolder);
        } else {
            // Recycled rows reuse their cached holder, and every field below is set again because
            // the view may still show another entry's state.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SyncCounterMainData s = items.get(position);

        // Numbers are 1-based: position 2 shows "3.".
        viewHolder.numberView.setText(((position + 1) + ".") + "");
        viewHolder.titleView.setText(s.title);
        // Only newView2 is ever made visible; newView is hidden in both branches, and both are
        // reset on each call.
        if (s.isNew) {
            viewHolder.newView2.setVisibility(View.VISIBLE);
            viewHolder.newView.setVisibility(View.GONE);
        } else {
            viewHolder.newView2.setVisibility(View.GONE);
            viewHolder.newView.setVisibility(View.GONE);
        }
        if (s.isPro) {
            viewHolder.proView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.proView.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView numberView, titleView, newView, newView2, proView;
    }
}
