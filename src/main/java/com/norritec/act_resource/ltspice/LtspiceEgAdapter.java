/*
 * Turns the list of LtspiceEgData into rows of the listadapter_ltspice_eg layout for a ListView.
 * getView reuses rows through a ViewHolder stored as each view's tag, numbers the title from one
 * and shows the new and pro badges according to the entry's flags. The adapter keeps the caller's
 * list object itself, so later changes to that list reach the rows once the ListView redraws.
 */
package com.norritec.act_resource.ltspice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class LtspiceEgAdapter extends BaseAdapter {
    ArrayList<LtspiceEgData> items;
    private LayoutInflater inflater;

    public LtspiceEgAdapter(Context context, ArrayList<LtspiceEgData> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns null for an out-of-range index instead of throwing; getItemId simply returns the
     * position.
     */
    @Override
    public Object getItem(int i) {
        int max_num = items.size();
        if (i >= 0 && i < max_num) return items.get(i);
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        // Child views are looked up only when a row is first inflated; a recycled row reuses its
        // holder from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_ltspice_eg, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.image = (ImageView) view.findViewById(R.id.imageView1);
            holder.newBadge = (TextView) view.findViewById(R.id.tv_new);
            holder.proBadge = (TextView) view.findViewById(R.id.tv_pro);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        LtspiceEgData item = items.get(position);


        // Numbering starts at one, so position 0 shows "1. 555 monostable".
        holder.title.setText((position + 1) + ". " + item.title);
        // The icon is set and then cleared and hidden, so no row shows an image, whatever
        // imageResId holds.
        holder.image.setImageResource(item.imageResId);
        holder.image.setImageBitmap(null);
        holder.image.setVisibility(View.GONE);

        // Both badges are set on every call, because a recycled row may still show the previous
        // entry's badges.
        if (item.isNew) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }

        if (item.isPro) {
            holder.proBadge.setVisibility(View.VISIBLE);
        } else {
            holder.proBadge.setVisibility(View.GONE);
        }

        return view;
    }

    static class ViewHolder {
        TextView title;
        ImageView image;
        TextView newBadge, proBadge;
    }

}
