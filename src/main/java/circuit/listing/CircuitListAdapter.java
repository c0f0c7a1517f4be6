/*
 * Supplies list-view rows from a list of CircuitItem. getView inflates the row layout only for a
 * fresh view and caches its child views in a ViewHolder stored as the view's tag. It then fills
 * the title, description, icon and badge from the item at that position. The adapter keeps the
 * caller's list by reference, so getCount and getItem reflect later changes to that list.
 */
package circuit.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class CircuitListAdapter extends BaseAdapter {
    ArrayList<CircuitItem> al;
    private LayoutInflater mInflater;

    public CircuitListAdapter(Context context, ArrayList<CircuitItem> results) {
        mInflater = LayoutInflater.from(context);
        al = results;
    }


    public int getCount() {
        return al.size();
    }


    public Object getItem(int i) {
        return al.get(i);
    }


    public long getItemId(int i) {
        // The position itself serves as the id, so an item's id changes if the list is reordered.
        return i;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Only a fresh row is inflated and searched for its child views; a recycled view
            // reuses the holder kept in its tag.
            convertView = mInflater.inflate(R.layout.listadapter_rlc_eq_circuit_main, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.description = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.badge = (TextView) convertView.findViewById(R.id.tv_new);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CircuitItem item = al.get(position);
        holder.title.setText(item.title);
        holder.description.setText(item.description);
        holder.icon.setImageResource(item.iconResId);
        // The badge is set in both branches because a recycled row may still show the badge of the
        // item it displayed before.
        if (item.isNew) {
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView description;
        TextView badge;
        ImageView icon;
    }
}
