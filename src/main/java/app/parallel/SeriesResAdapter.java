/*
 * Shows a ResistorCalc's values as title/value rows using the series layout, with count and items
 * read straight from calc.values. Rows are inflated only when no recycled view is supplied, and
 * the two text views are cached in a ViewHolder stored as the tag.
 */
package app.parallel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import app.rlc.ResistorCalc;

/**
 * Rows mirror calc.values by position. The label and formatted value are read from calc on every
 * bind.
 */
public class SeriesResAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes made to calc by its owner appear on the next
     * getCount or bind.
     */
    ResistorCalc calc;
    private LayoutInflater inflater;

    public SeriesResAdapter(Context context, ResistorCalc m) {
        inflater = LayoutInflater.from(context);
        calc = m;
    }

    @Override
    public int getCount() {
        return calc.values.size();
    }

    @Override
    public Object getItem(int pos) {
        return calc.values.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position is used as the id, so ids shift if entries are inserted or removed.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        SeriesResAdapter.ViewHolder holder;
        // A null convertView gets a new row and holder; otherwise the holder saved in the tag is
        // reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_res_series_mult, null);
            holder = new SeriesResAdapter.ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.valueView = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            holder = (SeriesResAdapter.ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(calc.labelOf(pos));
        // Setting both texts on every bind keeps recycled rows from showing stale values.
        holder.valueView.setText(calc.formatValue(pos));
        return convertView;
    }

    static class ViewHolder {
        TextView  titleView;
        TextView  valueView;
    }
}
