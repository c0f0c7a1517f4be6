/*
 * Adapts the shared ResultRow list to a ListView, one row per result, showing the preformatted
 * resistance, capacitance, frequency and delta strings. It keeps the list reference it is given,
 * not a copy. The owner therefore changes that list and then calls notifyDataSetChanged to refresh
 * the display.
 */
package obvivo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

/**
 * Result list adapter
 */
public class ResultAdapter extends BaseAdapter {
    ArrayList<ResultRow> rows;

    private LayoutInflater inflater;

    static class ViewHolder {
        TextView resistanceView;
        TextView capacitanceView;
        TextView frequencyView;
        TextView deltaView;
    }

    public ResultAdapter(Context context, ArrayList<ResultRow> v) {
        inflater = LayoutInflater.from(context);
        rows = v;
    }

    public int rowCount() {
        return rows.size();
    }

    public ResultRow getRow(int position) {
        int count = rows.size();

        // Positions outside the list give null rather than throwing.
        if (position < 0 || position >= count) {
            return null;
        } else {
            return rows.get(position);
        }
    }

    @Override
    public int getCount() {
        return rowCount();
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View pathview = convertView;
        ResultAdapter.ViewHolder holder;

        // A new row is inflated and its four text views are cached in a tagged ViewHolder;
        // recycled rows reuse that holder.
        if (convertView == null) {
            pathview = inflater.inflate(R.layout.list_component_obvivo_lpf, null);

            holder = new ResultAdapter.ViewHolder();
            holder.resistanceView = pathview.findViewById(R.id.tvlist_ra); // Resistance text
            holder.capacitanceView = pathview.findViewById(R.id.tvlist_c); // capacitance text
            holder.deltaView = pathview.findViewById(R.id.tvlist_freq);
            holder.frequencyView = pathview.findViewById(R.id.tvlist_dc);

            pathview.setTag(holder);
        } else {
            holder = (ResultAdapter.ViewHolder) pathview.getTag();
        }

        // Populates the list with data
        holder.resistanceView.setText(getRow(position).resistanceText);
        holder.capacitanceView.setText(getRow(position).capacitanceText);
        // tvlist_freq gets the frequency text and tvlist_dc the delta text, the same column order
        // as the header row.
        holder.deltaView.setText(getRow(position).frequencyText);
        holder.frequencyView.setText(getRow(position).deltaText);
        return pathview;
    }
}
