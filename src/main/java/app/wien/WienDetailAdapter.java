/*
 * Feeds a ListView with one row per WienComponent search result, showing R, C, deviation and
 * frequency in four text views. It reads the list it was given at construction directly. Changes
 * the owner makes to that list therefore appear after notifyDataSetChanged.
 */
package app.wien;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

public class WienDetailAdapter extends BaseAdapter {
    /**
     * Shared with the owning fragment, not copied; the adapter itself never modifies it.
     */
    List<WienComponent> items;
    private LayoutInflater inflater;
    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------
    public WienDetailAdapter(Context context, List<WienComponent> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    //-------------------------------------------------------------------------
    // View holder
    //-------------------------------------------------------------------------
    static class ViewHolder {
        TextView resView;
        TextView capView;
        TextView deltaView;
        TextView freqView;
    }


    //-------------------------------------------------------------------------
    // Adapter Handling
    //-------------------------------------------------------------------------
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across refills of the list.
        return  position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the ViewHolder stored in their tag, which avoids repeated
        // findViewById lookups; only new rows inflate the layout.
        if (convertView== null)
        {
            convertView = inflater.inflate(R.layout.listadapter_osc_wien_detail, null);
            holder = new ViewHolder();
            holder.resView = convertView.findViewById(R.id.tv_res);
            holder.capView = convertView.findViewById(R.id.tv_cap);
            holder.deltaView = convertView.findViewById(R.id.tv_delta);
            holder.freqView = convertView.findViewById(R.id.tv_freq);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // The texts use the short formatters, not the detailed ones shown on the calculator
        // buttons.
        WienComponent m = items.get(position);
        holder.resView.setText(m.resistanceText());
        holder.capView.setText(m.capacitanceText());
        holder.deltaView.setText(m.getDeltaText());      //delta %
        holder.freqView.setText(m.getFoscText());
        return convertView;
    }


}
