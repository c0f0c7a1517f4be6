/*
 * Turns a list of SBCData into rows inflated from listadapter_sbc. Each row shows a 1-based
 * number, the title, and a NEW badge for flagged items, with the image slot always hidden. The
 * list is kept by reference, not copied. Each inflated row stores an SbcViewHolder in its tag so
 * that recycled rows skip the view lookups.
 */
package com.norritec.act_resource.act_sbc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

public class SbcAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    List<SBCData> items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        int size = items.size();
        // Returns null for an out-of-range position instead of throwing. With 27 items, pos 27 or
        // -1 both give null.
        return (pos < 0 || pos >= size) ? null : items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The id is just the position, so ids are not tied to the items themselves.
        return pos;
    }

    public SbcAdapter(Context context, List<SBCData> list) {

        inflater = LayoutInflater.from(context);
        this.items = list;
    }

    static class SbcViewHolder {
        TextView numberText;
        TextView titleText;
        ImageView imageView;
        TextView newBadge;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SbcViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent, so the row is created detached and the ListView attaches
            // it.
            convertView = inflater.inflate(R.layout.listadapter_sbc, null);
            holder = new SbcViewHolder();

            holder.numberText = (TextView) convertView.findViewById(R.id.tv_num);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.newBadge = (TextView) convertView.findViewById(R.id.tv_new);

            // A recycled convertView is assumed to have come from this method, so its tag is
            // always an SbcViewHolder.
            convertView.setTag(holder);
        } else {
            holder = (SbcViewHolder) convertView.getTag();
        }

        SBCData data = this.items.get(position);

        // The number comes from the position, not from the data, so position 0 shows "1." and it
        // follows the sorted order.
        holder.numberText.setText((position + 1) + ".");
        holder.titleText.setText(data.title);

        // disable images for SBC
        holder.imageView.setImageBitmap(null);
        // Cleared and hidden on every bind, so a recycled row never shows a leftover image.
        holder.imageView.setVisibility(View.GONE);

        // NEW tag setting
        if(data.isNew==true) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space, so rows line up whether or not they are new. Both
            // branches set visibility because a reused row may still carry the previous item's
            // state.
            holder.newBadge.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }
}
