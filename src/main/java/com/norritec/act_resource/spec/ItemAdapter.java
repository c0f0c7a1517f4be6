/*
 * Turns the list of SpecItem into ListView rows. Each row shows a 1-based number, the title, and a
 * new label, and its web icon carries the row position so a click handler can find the item. Row
 * views are reused, and a ViewHolder stored in each row's tag caches the child views. The adapter
 * keeps the caller's list object, so its count and rows follow that list's current contents.
 */
package com.norritec.act_resource.spec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

public class ItemAdapter extends BaseAdapter {
    List<SpecItem> items;
    private LayoutInflater inflater;

    public ItemAdapter(Context ctx, List<SpecItem> items) {
        inflater = LayoutInflater.from(ctx);
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Returns null for positions outside 0..count-1 instead of throwing.
     */
    @Override
    public Object getItem(int position) {
        int count = getCount();

        if (position < 0 || position >= count) {
            return null;
        }
        return this.items.get(position);
    }

    /**
     * Uses the position as the id, so ids change if the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated, and its children looked up, only when no recycled view is supplied;
        // otherwise the holder saved in the tag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_spec, null);
            holder = new ViewHolder();
            holder.number = view.findViewById(R.id.tv_num);
            holder.title = view.findViewById(R.id.title);
            holder.image = view.findViewById(R.id.imageView1);
            holder.newLabel=view.findViewById(R.id.tv_new);
            holder.webIcon = view.findViewById(R.id.iv_web);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final SpecItem entry = items.get(position);
        // Numbers start at 1, so position 0 shows "1.".
        holder.number.setText((position + 1) + ".");
        holder.title.setText(entry.title);
        // Clears and hides the icon on every bind, whatever the item's iconRes.
        holder.image.setImageBitmap(null);
        holder.image.setVisibility(View.GONE);
        // Both branches are needed because a recycled row may still show the previous item's label
        // state.
        if (entry.isNew){
            holder.newLabel.setVisibility(View.VISIBLE);
        } else {
            holder.newLabel.setVisibility(View.GONE);
        }
        // Rewritten on every bind, because a recycled icon would otherwise keep the position of
        // the row it last showed.
        holder.webIcon.setTag(Integer.valueOf(position));       //store index
        return view;
    }

    static class ViewHolder {
        TextView number;
        TextView title;
        ImageView image;
        TextView newLabel;
        ImageView webIcon;
    }


}
