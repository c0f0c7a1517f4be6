/*
 * Adapts a list of SemiNotationItem into rows from listadapter_semi_notation, each with a title,
 * an icon and a NEW badge when flagged. The list is kept by reference, and each row's view holder
 * sits in its tag for reuse.
 */
package com.norritec.act_resource.act_semiconductor_notation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

public class SemiNotationAdapter extends BaseAdapter {


    private LayoutInflater inflater;

    List<SemiNotationItem> items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        int size = items.size();
        // Out-of-range positions give null rather than an exception.
        return (pos < 0 || pos >= size) ? null : items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    public SemiNotationAdapter(Context context, List<SemiNotationItem> list) {

        inflater = LayoutInflater.from(context);
        this.items = list;
    }

    static class SemiNotationViewHolder {
        TextView titleText;
        ImageView icon;
        TextView newBadge;
        TextView extraText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SemiNotationViewHolder holder;

        if (convertView == null) {
            // The row is inflated without a parent, and the ListView attaches it later.
            convertView = inflater.inflate(R.layout.listadapter_semi_notation, null);
            holder = new SemiNotationViewHolder();

            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.newBadge = (TextView) convertView.findViewById(R.id.tv_new);
            holder.extraText = (TextView) convertView.findViewById(R.id.tv_new2);

            convertView.setTag(holder);
        } else {
            // A reused row is assumed to carry the holder set in the branch above.
            holder = (SemiNotationViewHolder) convertView.getTag();
        }

        SemiNotationItem data = this.items.get(position);

        holder.titleText.setText(data.title);

        // setting image
        holder.icon.setImageResource(data.iconRes);

        // The extra text view is hidden on every bind and is never filled.
        holder.extraText.setVisibility(View.GONE);

        // For new
        if(data.isNew==true) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            // GONE collapses the badge's space, unlike the INVISIBLE used in SbcAdapter. Both
            // branches are needed because recycled rows may still show the badge.
            holder.newBadge.setVisibility(View.GONE);
        }


        return convertView;
    }
}
