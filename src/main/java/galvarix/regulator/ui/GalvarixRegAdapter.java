/*
 * Binds a list of GalvarixRegData results to ListView rows, one row per element. getCount, getItem
 * and getView all read the same list reference, so the list handed to the constructor or to
 * setData is shown directly rather than copied. Each row's four TextViews are cached in a
 * RegViewHolder tag when the row is inflated and refilled from the item at that position on every
 * bind.
 */
package galvarix.regulator.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.act_calculator.act_regulator_galvarix.GalvarixRegData;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class GalvarixRegAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<GalvarixRegData> data;

    public GalvarixRegAdapter(Context context,ArrayList<GalvarixRegData> data) {
        inflater = LayoutInflater.from(context);
        this.data=data;
    }

    /**
     * Only swaps the reference; the caller must still call notifyDataSetChanged for the ListView
     * to redraw.
     */
    public void setData(ArrayList<GalvarixRegData> data) {
        this.data=data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        RegViewHolder holder;
        // Rows are recycled: inflate and look up views only for a new row, otherwise take the
        // cached holder from the tag.
        if (view == null) {
            // Inflate the layout
            view = inflater.inflate(R.layout.listadapter_galvarix_reg, null);
            // Create the view holder
            holder = new RegViewHolder();

            holder.tvRa= view.findViewById(R.id.tvlist_ra);
            holder.tvRb= view.findViewById(R.id.tvlist_rb);
            holder.tvFreq= view.findViewById(R.id.tvlist_freq);
            holder.tvDc= view.findViewById(R.id.tvlist_dc);
            view.setTag(holder);
        }
        else {
            holder = (RegViewHolder) view.getTag();
        }

        // R1 shows value text index 3, R2 index 4, the Δ column the percent text, and the
        // tvlist_freq column value text index 1.
        GalvarixRegData item = data.get(pos);
        holder.tvRa.setText(item.getValueText(3));
        holder.tvRb.setText(item.getValueText(4));

        holder.tvDc.setText(item.getPercentText());
        holder.tvFreq.setText(item.getValueText(1));
        return view;
    }

    static class RegViewHolder {
        TextView tvRa;
        TextView tvRb;
        TextView tvFreq;
        TextView tvDc;
    }
}
