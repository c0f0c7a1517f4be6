/*
 * Shows a list of AboutItem entries, one row per item, displaying only each item's text in a
 * recycled listadapter_about row; item ids are simply the row positions.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class AboutAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<AboutItem> items;

    static class ViewHolder {
        TextView title;
    }

    /**
     * The list is stored, not copied, so later changes the caller makes to it change what getCount
     * and getView see.
     */
    public AboutAdapter(Context mContext, ArrayList<AboutItem> items) {
        inflater = LayoutInflater.from(mContext);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and have their TextView looked up; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_about, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AboutItem about_item = items.get(position);
        holder.title.setText(about_item.text);
        return convertView;
    }
}
