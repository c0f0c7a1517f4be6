/*
 * Shows the accepted regulator solutions, one row per LinearData in a list it holds by reference
 * rather than copying. getView inflates the row layout only when no recycled view is given, caches
 * the four TextViews in a ResultViewHolder tag, and fills them from LinearData's formatters in the
 * column order the header uses. Callers change the list, or swap it with setData, and then must
 * call notifyDataSetChanged for the rows to update.
 */
package app.regulator.linear;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.act_calculator.act_regulator_volt_3pin.LinearData;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

/** Results list for the linear regulator calculator. */
public class LinearResultAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<LinearData> dataList;

    public LinearResultAdapter(Context context, ArrayList<LinearData> data) {
        inflater = LayoutInflater.from(context);
        dataList = data;
    }

    /**
     * Only the reference is replaced; the rows change after notifyDataSetChanged.
     */
    public void setData(ArrayList<LinearData> data) {
        this.dataList = data;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }
    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewRow = null;
        ResultViewHolder holder;

        // A recycled row already carries its holder in the tag, so findViewById runs only on first
        // inflation.
        if (convertView == null) {
            viewRow = inflater.inflate(R.layout.listadapter_linear, null);
            holder = new ResultViewHolder();
            holder.raText = (TextView) viewRow.findViewById(R.id.tvlist_ra);
            holder.rbText = (TextView) viewRow.findViewById(R.id.tvlist_rb);
            holder.freqText = (TextView) viewRow.findViewById(R.id.tvlist_freq);
            holder.dcText = (TextView) viewRow.findViewById(R.id.tvlist_dc);
            viewRow.setTag(holder);
        } else {
            viewRow = convertView;
            holder = (ResultViewHolder) viewRow.getTag();
        }

        // Index 1 fills the R1 column, 2 the R2 column and 0 the Vout column, and formatDelta
        // fills the Δ column, matching the header labels on the same view ids.
        LinearData data = dataList.get(position);
        holder.raText.setText(data.formatValue(1));
        holder.rbText.setText(data.formatValue(2));
        holder.dcText.setText(data.formatDelta());
        holder.freqText.setText(data.formatValue(0));

        return viewRow;
    }

    static class ResultViewHolder {
        TextView raText;
        TextView rbText;
        TextView freqText;
        TextView dcText;
    }
}
