/*
 * Supplies ListView rows from a shared CapacitorCalc. The row count and items come straight from
 * model.values. Each row shows model.labelOf and model.formatValue for its position, so the list
 * changes only after notifyDataSetChanged.
 */
package app.capacitor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.rlc.CapacitorCalc;
import com.norritec.eecalculatorpro.R;

public class CapParallelMultAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    CapacitorCalc model;

    public CapParallelMultAdapter(Context context, CapacitorCalc model) {
        this.inflater = LayoutInflater.from(context);
        this.model = model;
    }

    @Override
    public int getCount() {
        return model.values.size();
    }

    @Override
    public Object getItem(int i) {
        return model.values.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so every later row's id shifts down by one when an earlier entry
        // is removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ParallelViewHolder vh;
        // A row is inflated only when no recycled view is passed in; the holder kept as its tag
        // spares findViewById on reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_cap_parallel_mult, null);
            vh = new ParallelViewHolder();
            vh.title = view.findViewById(R.id.tv_title);
            vh.value = view.findViewById(R.id.tv_value);
            view.setTag(vh);
        } else {
            vh = (ParallelViewHolder) view.getTag();
        }
        vh.title.setText(model.labelOf(position));
        vh.value.setText(model.formatValue(position));
        return view;
    }

    static class ParallelViewHolder {
        TextView title, value;
    }
}
