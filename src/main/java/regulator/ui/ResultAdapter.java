/*
 * Adapts the fragment's list of Tl431Data results to rows of four TextViews under the header row.
 * getCount and getItem read the list held by reference. getView recycles rows through a holder
 * stored in the view tag and fills each row from the item's value labels.
 */
package regulator.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.act_calculator.act_regulator_shunt.Tl431Data;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class ResultAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * A reference to the caller's list, not a copy, so changes made by the caller show up after
     * notifyDataSetChanged.
     */
    ArrayList<Tl431Data> items;

    public ResultAdapter(Context c, ArrayList<Tl431Data> items) {
        inflater = LayoutInflater.from(c);
        this.items = items;
    }

    /**
     * Swaps only the reference. The caller must call notifyDataSetChanged afterwards for the list
     * to redraw.
     */
    public void setItems(ArrayList<Tl431Data> items) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ResultHolder holder;
        // New rows are inflated and their four TextViews cached in a holder. Recycled rows reuse
        // the holder from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_tl431, null);
            holder = new ResultHolder();
            holder.r1Text = view.findViewById(R.id.tvlist_ra);
            holder.r2Text = view.findViewById(R.id.tvlist_rb);
            holder.freqText = view.findViewById(R.id.tvlist_freq);
            holder.dcText = view.findViewById(R.id.tvlist_dc);
            view.setTag(holder);
        } else {
            holder = (ResultHolder) view.getTag();
        }
        Tl431Data item = items.get(i);
        // Labels 2 and 3 fill the R1 and R2 columns.
        holder.r1Text.setText(item.getValueLabel(2));
        holder.r2Text.setText(item.getValueLabel(3));
        // Label 8 goes in tvlist_dc, under the header's Δ, and label 7 in tvlist_freq, under Vout.
        holder.dcText.setText(item.getValueLabel(8));
        holder.freqText.setText(item.getValueLabel(7));
        return view;
    }

    static class ResultHolder {
        TextView r1Text, r2Text, freqText, dcText;
    }
}
