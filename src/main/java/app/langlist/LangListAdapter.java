/*
 * Supplies LangItem rows to an Android list view. It keeps the caller's list by reference and
 * reports that list's size as the count. Each row view is inflated once, and its child views are
 * cached in a ViewHolder stored as the view's tag. Recycled views reuse that holder, and getView
 * resets every changing child so that a reused row shows only the current item.
 */
package app.langlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class LangListAdapter extends BaseAdapter {
    ArrayList<LangItem> items;
    private LayoutInflater inflater;

    public LangListAdapter(Context context, ArrayList<LangItem> dataCollection) {
        inflater = LayoutInflater.from(context);
        items = dataCollection;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Out-of-range positions give null instead of throwing.
        if (i >= 0 && i < items.size()) {
            return items.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        // The position is also the id, so an item's id shifts if the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_lang_fortran, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.proView =(TextView) convertView.findViewById(R.id.tv_pro);
            holder.newView =(TextView) convertView.findViewById(R.id.tv_new);
            holder.inappView =(TextView) convertView.findViewById(R.id.tv_inapp);
            // The tag carries the holder, so a recycled view skips the findViewById lookups.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

    /* Now that we have the correct ViewHolder, return our data from
     * the collection for the current position*/
        LangItem item = items.get(position);
        holder.titleView.setText(item.title);
        holder.iconView.setImageResource(item.imageRes);
        // The in-app badge is hidden on every row.
        holder.inappView.setVisibility(View.GONE);

        // Both branches set visibility explicitly, because a recycled view may still show the
        // previous item's badge.
        if(item.isNew()==false)
        {
            holder.newView.setVisibility(View.GONE);
        }else
        {
            holder.newView.setVisibility(View.VISIBLE);
        }
        if(item.isPro()==false)
        {
            holder.proView.setVisibility(View.GONE);
        }else
        {
            holder.proView.setVisibility(View.VISIBLE);
        }
        return convertView;

    }


    static class ViewHolder
    {
        TextView titleView;
        ImageView iconView;
        TextView proView;
        TextView inappView;
        TextView newView;
    }
}
