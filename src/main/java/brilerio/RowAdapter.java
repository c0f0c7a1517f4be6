/*
 * Feeds CompRow results to the result ListView, one row per list entry. It keeps the list
 * reference it was given, so rows added or cleared by CompFragment appear once
 * notifyDataSetChanged is called. Each row shows only the stored text of R, L, fc and deviation;
 * the numbers are not read here.
 */
package brilerio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

////////////////////////////////////////////////////
// Adapter to display CompRow data
// "The Adapter acts as a bridge between an AdapterView and the underlying data for that view.
//
///////////////////////////////////////////////////


public class RowAdapter extends BaseAdapter {
    ArrayList<CompRow> rows;
    private LayoutInflater inflater;

    public RowAdapter(Context c, ArrayList<CompRow> list) {
        inflater = LayoutInflater.from(c);
        rows = list;
    }

    static class RowHolder {
        TextView rLabel;
        TextView lLabel;
        TextView freqLabel;
        TextView deltaLabel;
    }

    public int rowCount() {
        return rows.size();
    }

    public CompRow rowAt(int pos) {
        int cnt = rows.size();

        // Out-of-range positions give null; getView relies on the ListView asking only for
        // positions below getCount.
        if (pos < 0 || pos >= cnt) {
            return null;
        }
        return rows.get(pos);
    }

    @Override
    public int getCount() {
        return rowCount();
    }

    @Override
    public Object getItem(int position) {
        return rowAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // The holder saved in the view tag lets recycled views skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_brilerio, null);
            holder = new RowHolder();

            holder.rLabel = (TextView) convertView.findViewById(R.id.tvlist_ra);
            holder.lLabel = (TextView) convertView.findViewById(R.id.tvlist_c);
            holder.freqLabel = (TextView) convertView.findViewById(R.id.tvlist_freq);
            holder.deltaLabel = (TextView) convertView.findViewById(R.id.tvlist_dc);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        // rowAt is called once per field; all four calls read the same CompRow.
        holder.rLabel.setText(rowAt(position).resistanceText);
        holder.lLabel.setText(rowAt(position).inductanceText);
        holder.freqLabel.setText(rowAt(position).frequencyText);
        holder.deltaLabel.setText(rowAt(position).deltaText);

        return convertView;
    }
}
