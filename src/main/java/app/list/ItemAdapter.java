/*
 * Fills a list view with one row per ListItem, showing its title and icon. getView inflates a row
 * layout only when no recycled view is offered. It caches the row's TextView and ImageView in a
 * ViewHolder kept as the view's tag, so reused rows skip the view lookups.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

/**
 * Custom adapter for list.
 */

public class ItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Kept by reference as passed in, so getCount and getView read the list's current contents.
     */
    ArrayList<ListItem> items;

    static class ViewHolder {
        TextView title;
        ImageView icon;
    }

    public ItemAdapter(Context c, ArrayList<ListItem> items) {
        inflater = LayoutInflater.from(c);
        this.items = items;
    }


    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {

        int total = items.size();

        // Out-of-range positions, including negatives, yield null instead of throwing.
        if (position >= 0 && position < total) {
            return items.get(position);
        } else {
            return null;
        }
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.listadapter_python, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);

            convertView.setTag(holder);
        } else {
            // A recycled row carries the ViewHolder that was attached when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        ListItem item = items.get(position);
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.iconResId);


        return convertView;
    }
}
