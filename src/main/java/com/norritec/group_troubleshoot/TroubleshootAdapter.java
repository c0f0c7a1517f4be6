/*
 * Turns the shared list of TroubleshootItem objects into list rows, each showing a title, an icon
 * and optional badges. Each new row is inflated once, and its child views are cached in a
 * ViewHolder stored as the row's tag so recycled rows skip the lookups.
 */
package com.norritec.group_troubleshoot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

public class TroubleshootAdapter extends BaseAdapter {
    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        TextView titleView;
        ImageView iconView;
        TextView newBadge;
        TextView secondBadge;
        TextView proBadge;
    }

    private LayoutInflater mInflater = null;
    List<TroubleshootItem> items;

    public TroubleshootAdapter(Context c, List<TroubleshootItem> items) {
        mInflater = LayoutInflater.from(c);
        this.items = items;
    }

    @Override
    public int getCount() {
        // Reads the size of the caller's list live, so items added later show up once the adapter
        // is told to refresh.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position. Item ids in the list have no other meaning.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no recycled row, so inflate a new one and attach its holder.
        // Otherwise reuse the holder stored on the old row.
        if (view == null) {
            view = mInflater.inflate(R.layout.listadapter_troubleshoot_main, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.iconView = (ImageView) view.findViewById(R.id.imageView1);
            holder.newBadge = (TextView) view.findViewById(R.id.tv_new);
            holder.secondBadge = (TextView) view.findViewById(R.id.tv_new2);
            holder.proBadge = (TextView) view.findViewById(R.id.tv_pro);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TroubleshootItem item = items.get(i);

        holder.titleView.setText(item.title);
        holder.iconView.setImageResource(item.iconRes);
        // The second badge is hidden on every row, whatever the item holds.
        holder.secondBadge.setVisibility(View.GONE);

        // Both visibility states are set each time because a recycled row keeps whatever its
        // previous item left visible.
        if (item.isNew) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }

        if (item.isPro()) {
            holder.proBadge.setVisibility(View.VISIBLE);
        } else {
            holder.proBadge.setVisibility(View.GONE);
        }


        return view;
    }
}
