/*
 * Backs a list widget with ActivityItem rows. getCount and getItem read the held list directly,
 * and getView fills one row layout with the item's title and icon.
 */
package activitylist;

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
 * Shows ActivityItems as icon and title rows. Holds the caller's list.
 */
public class ActivityListAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<ActivityItem> items;

    public ActivityListAdapter(Context context, ArrayList<ActivityItem> items) {
        this.inflater = LayoutInflater.from(context);
        // The list is kept by reference, so items the caller adds or removes appear once the list
        // widget refreshes.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not stay with an item if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A recycled row skips inflation, and its text and icon are overwritten below, so no stale
        // content from an earlier item remains.
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_ai_main, parent, false);
        }
        ActivityItem item = items.get(i);
        ((TextView) view.findViewById(R.id.title)).setText(item.title);
        ((ImageView) view.findViewById(R.id.imageView1)).setImageResource(item.iconRes);
        return view;
    }
}
