/*
 * Presents the entries of a ResistorCalc's values list as title/value rows using the parallel
 * layout. Count and items come straight from calc.values, and the adapter holds no copy of the
 * data. Rows are inflated only when no recycled view is given, with their two text views cached in
 * a ViewHolder tag.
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
 * Rows mirror calc.values by position. Title and value for the same pos come from labelOf and
 * formatValue.
 */
public class ParallelResAdapter extends BaseAdapter {
    /**
     * Shared by reference with the creator, so values added or changed in calc appear on the next
     * getCount or getView.
     */
    ResistorCalc calc;
    private LayoutInflater inflater;

    public ParallelResAdapter(Context context, ResistorCalc m) {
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
        // The row position doubles as the id.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ParallelResAdapter.ViewHolder holder;
        // Only a fresh row is inflated and tagged; a recycled row reuses its cached holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_res_parallel_mult, null);
            holder = new ParallelResAdapter.ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.valueView = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            holder = (ParallelResAdapter.ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(calc.labelOf(pos));
        // Both texts are set on every bind so a recycled row never shows the previous position's
        // text.
        holder.valueView.setText(calc.formatValue(pos));
        return convertView;
    }

    static class ViewHolder {
        TextView  titleView;
        TextView  valueView;
    }
}
