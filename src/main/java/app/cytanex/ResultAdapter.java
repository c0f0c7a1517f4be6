/*
 * Renders each CytanexOscillator in a list as one row with L, compact C1, the signed error and
 * Fosc. The list is kept by reference rather than copied, so changes made by its owner appear
 * after notifyDataSetChanged. Rows are recycled through a ViewHolder kept in the view tag.
 */
package app.cytanex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

public class ResultAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<CytanexOscillator> items;

    public ResultAdapter(Context context, List<CytanexOscillator >result_list) {
        this.inflater = LayoutInflater.from(context);
        this.items = result_list;
    }


    @Override
    public int getCount() {
        // Reads the live size each call, so an empty list gives no rows.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_osc_cytanex_detail, null);

            holder = new ViewHolder();
            holder.indText = convertView.findViewById(R.id.tv_ind);
            holder.capText = convertView.findViewById(R.id.tv_cap);
            holder.deltaText = convertView.findViewById(R.id.tv_delta);
            holder.freqText = convertView.findViewById(R.id.tv_freq);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CytanexOscillator data = items.get(position);
        holder.indText.setText(data.formatInductance());
        // Only C1 appears under the Cn header; entries from the search always have C1 equal to C2.
        holder.capText.setText(data.formatC1Compact());
        holder.deltaText.setText(data.formatError());
        holder.freqText.setText(data.formatOscFrequency());



        return convertView;
    }

    static class ViewHolder {
        TextView indText;
        TextView capText;
        TextView deltaText;
        TextView freqText;

    }
}
