/*
 * Supplies a single fixed header row for the results table. It uses the same four text view ids as
 * WienDetailAdapter, in a separate layout, so its columns line up with the result rows below.
 */
package app.wien;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

/** Display headers for listview */
public class WienHeadAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Kept only to resolve the localized frequency string in getView.
     */
    Context context;
    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------
    public WienHeadAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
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
        // Always exactly one row: the header.
        return 1;
    }

    @Override
    public Object getItem(int arg0) {
        // No backing data; the labels are fixed in getView.
        return "";
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Same holder reuse as the detail adapter; a recycled header view skips inflation and
        // lookups.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.listadapter_osc_wien_head, null);
            holder = new ViewHolder();
            holder.resView = convertView.findViewById(R.id.tv_res);
            holder.capView = convertView.findViewById(R.id.tv_cap);
            holder.deltaView = convertView.findViewById(R.id.tv_delta);
            holder.freqView = convertView.findViewById(R.id.tv_freq);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The column order R, C, Δ, frequency matches the values the detail adapter fills into the
        // same ids.
        holder.resView.setText("R");
        holder.capView.setText("C");
        holder.deltaView.setText("Δ");     //delta %
        holder.freqView.setText(context.getString(R.string.frequency));
        return convertView;
    }
}
