/*
 * Shows training statuses as one text line per NNStatus. Each line is the text that the status's
 * describe builds from the stored context, and the statuses come from a list the caller keeps
 * filling.
 */
package app.ml.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.group_ml.act_neural_network.neural_network.NNStatus;

import java.util.ArrayList;

/**
 * One line per training status (epoch and error). Holds the caller's list.
 */
public class NnStatusAdapter extends BaseAdapter {
    /**
     * Kept for getView, which passes it to describe for every row.
     */
    Context context;
    LayoutInflater inflater;
    ArrayList<NNStatus> items;

    public NnStatusAdapter(Context context, Activity activity, ArrayList<NNStatus> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Held by reference, so statuses the caller appends show up after the list widget
        // refreshes.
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            // A new row is inflated only when no recycled one is given, and its single text line
            // is rewritten for each position.
            view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(items.get(i).describe(context));
        return view;
    }
}
