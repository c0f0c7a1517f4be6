/*
 * Supplies a list of Topic objects to a list view, one row per topic showing its title, its icon
 * and a badge view only for badged topics. Each row is inflated once, and its child views are
 * cached in a ViewHolder stored as the row's tag, so recycled rows skip the findViewById lookups.
 */
package app.lang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class TopicAdapter extends BaseAdapter {

    ArrayList<Topic> topics;
    private LayoutInflater inflater;

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show up in getCount
     * and getView.
     */
    public TopicAdapter(Context context, ArrayList<Topic> data) {
        inflater = LayoutInflater.from(context);
        topics = data;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int i) {
        // A position outside the list returns null instead of throwing.
        int len = topics.size();
        if (i >= 0 && i < len) {
            return topics.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes if items are inserted or removed
        // before it.
        return i;
    }

    static class ViewHolder {
        TextView title;
        ImageView icon;
        TextView badgeView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_rust, null);

            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            viewHolder.badgeView = (TextView)convertView.findViewById(R.id.tv_pro);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Unlike getItem, this indexes the list directly, so position must be within range.
        Topic item = topics.get(position);
        viewHolder.title.setText(item.title);
        viewHolder.icon.setImageResource(item.iconRes);

        // Visibility is set in both branches because a recycled row may still show the badge from
        // the topic it held before.
        if(item.hasBadge()) {
            viewHolder.badgeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.badgeView.setVisibility(View.GONE);
        }

        return convertView;
    }

}
