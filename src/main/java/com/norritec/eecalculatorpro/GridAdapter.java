/*
 * Array adapter that fills grid cells with the title and icon of each GridItem. Cell views are
 * recycled through a ViewHolder stored as the view's tag. getCount and getView both read the same
 * items list the adapter was built with, so the grid reflects changes to that list when it
 * redraws.
 */
package com.norritec.eecalculatorpro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/* Adapter for cal_gridview */
public class GridAdapter extends ArrayAdapter<GridItem> {

    private Context context;
    private int resource;
    private ArrayList<GridItem> items;
    private LayoutInflater inflater;
    int lastPosition, currentPosition;
    /**
     * Shared across calls; each getView call reassigns it before use.
     */
    ViewHolder holder;

    // viewholder class
    static class ViewHolder {
        TextView title;
        ImageView icon;

        public ViewHolder(View v) {
            title = (TextView) v.findViewById(R.id.tv_title);
            icon = (ImageView) v.findViewById(R.id.iv);
        }
    }


    public GridAdapter(Context context, int resource, ArrayList<GridItem> items) {

        super(context, R.layout.gridadapter_cal_gridview, items);

        this.context = context;
        this.resource = resource;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        lastPosition = 0;
        currentPosition = 0;
    }

    // The number of items in the list
    @Override
    public int getCount() {
        return items.size();
    }

    // create a new Grid for each item referenced by the adapter
    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        if (v == null) {
            // Only a newly inflated cell looks up its child views; a recycled cell takes its
            // holder from the tag.
            v = inflater.inflate(R.layout.gridadapter_cal_gridview, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        //get/set current item
        GridItem item = items.get(position);
         holder.title.setText(item.title);
         // The icon is set as the view's background resource, not as its image source.
         holder.icon.setBackgroundResource(item.iconRes);

        return v;
    }
}
