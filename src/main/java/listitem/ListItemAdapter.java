/*
 * Feeds ListItem rows to an Android list view, inflating the row layout only when no view is
 * offered for reuse and keeping its title and icon views in a holder stored as the view's tag.
 * Only the title and icon are shown; the subtitle is never read.
 */
package listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class ListItemAdapter extends BaseAdapter {
 
    private LayoutInflater inflater;
 
    /**
     * The caller's list itself, not a copy, so later changes to it show up in counts and rows.
     */
    ArrayList<ListItem> items;
 
    public ListItemAdapter(Context context, ArrayList<ListItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }
 
    @Override
    public int getCount() {
        return items.size();
    }
 
    @Override
    public Object getItem(int position) {
        int cnt = items.size();
        // Out-of-range positions give null here, while getView does no such check and lets
        // items.get throw.
        if (position <0 || position>=cnt) return null;
        return items.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemViewHolder holder;

        // A null convertView means nothing to reuse; otherwise the holder in its tag spares
        // repeated findViewById lookups.
        if (convertView == null) {
            // inflate listadapter_langc.xml
            convertView = inflater.inflate(R.layout.listadapter_langc, null);
            holder = new ListItemViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageView1);

            convertView.setTag(holder);
        } else {
            holder = (ListItemViewHolder) convertView.getTag();
        }

        ListItem listItem = items.get(position);
        holder.titleView.setText(listItem.title);
        holder.iconView.setImageResource(listItem.iconResId);
        return convertView;
    }
 
    static class ListItemViewHolder {

        TextView titleView;
        ImageView iconView;
    }
}
