/*
 * Adapter that shows one row per ComponentResult, copying its inductance, capacitance, frequency
 * and deviation texts into four TextViews. These use the same ids as CircuitHeaderAdapter, so each
 * field matches the header's L, C, frequency and Δ labels. It keeps the caller's list itself, so
 * changes to that list change what getCount and getView report. Rows are recycled through a
 * ViewHolder held in the view tag.
 */
package app.rlc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class CircuitListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<ComponentResult> items;

    public CircuitListAdapter(Context c, ArrayList<ComponentResult> items)
    {
        super();
        inflater= LayoutInflater.from(c);
        this.items = items;
    }

    public int getSize()
    {
        return items.size();
    }

    /**
     * Returns null for an index outside 0 to size minus one.
     */
    public ComponentResult getItemAt(int index)
    {
        int count = items.size();
        if (index>=0 && index<count)
            return items.get(index);
        return null;
    }
    @Override
    public int getCount() {
        return getSize();
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_brilerio, null);
            holder = new ViewHolder();
            holder.raText = view.findViewById(R.id.tvlist_ra);
            holder.cText = view.findViewById(R.id.tvlist_c);
            holder.freqText = view.findViewById(R.id.tvlist_freq);
            holder.dcText = view.findViewById(R.id.tvlist_dc);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The position i must be in 0 to getCount() minus one; any other index makes getItemAt
        // return null and these reads throw.
        holder.raText.setText(getItemAt(i).inductanceText);
        holder.cText.setText(getItemAt(i).capacitanceText);
        holder.freqText.setText(getItemAt(i).frequencyText);
        holder.dcText.setText(getItemAt(i).deviationText);

        return view;
    }

    static class ViewHolder {
        TextView raText;
        TextView cText;
        TextView freqText;
        TextView dcText;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
