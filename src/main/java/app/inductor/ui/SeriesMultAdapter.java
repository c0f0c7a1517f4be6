/*
 * Backs the series list with the same calculator object the series fragment edits. Count and items
 * are read straight from its values list, and row text from labelOf and formatValue at each
 * position. The fragment's notifyDataSetChanged calls after each add, edit, delete or clear are
 * what redraw these rows.
 */
package app.inductor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import app.rlc.InductorCalc;

/**
 * List rows for the series inductor page: one title and one value per entry.
 */
public class SeriesMultAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    InductorCalc calculator;

    public SeriesMultAdapter(Context context, InductorCalc calculator) {
        inflater = LayoutInflater.from(context);
        this.calculator = calculator;
    }

    @Override
    public int getCount() {
        return calculator.values.size();
    }

    @Override
    public Object getItem(int position) {
        return calculator.values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when an earlier entry is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating with a null parent means the ListView's layout parameters are not applied to
        // the row root; the holder then caches both TextViews in the row's tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_ind_series_mult, null);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.valueView = convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(calculator.labelOf(position));
        holder.valueView.setText(calculator.formatValue(position));

        return convertView;
    }

    static class ViewHolder {
        TextView titleView;
        TextView valueView;
    }
}
