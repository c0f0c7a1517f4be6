/*
 * Displays a list of ResultRow objects, one list row per object, copying each object's four text
 * fields into four TextViews. The numeric fields of ResultRow are not read here. Views are
 * inflated only when none can be recycled, and their children are cached in a holder kept in the
 * view's tag.
 */
package app.rlc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class ResultAdapter extends BaseAdapter {
    /**
     * Kept as the caller's list, so the count and the rows shown follow its current contents.
     */
    public ArrayList<ResultRow> rows; //data
    private LayoutInflater inflater;        //layout control


    public ResultAdapter(Context context, ArrayList<ResultRow> rows) {
        this.inflater = LayoutInflater.from(context);         // inflater control
        this.rows = rows;
    }

    static class ResultViewHolder {
        TextView raView;
        TextView rbView;
        TextView dcView;
        TextView freqView;
    }

    /**
     * Returns null for an index outside the list instead of throwing.
     */
    public ResultRow getRow(int index) {
        int length = rows.size();
        if (index >= 0 && index < length) {
            return rows.get(index);
        } else return null;
    }


    public int getRowCount() {
        return rows.size();
    }


    public int getCount() {
        return getRowCount();
    }


    public Object getItem(int i) {
        return getRow(i);
    }


    public long getItemId(int i) {
        return i;
    }


    /**
     * Relies on the list passing a position below getCount, so getRow never returns null here.
     */
    public View getView(int position,
                        View view,
                        ViewGroup viewGroup) {

        ResultAdapter.ResultViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_res_component, null);
            holder = new ResultAdapter.ResultViewHolder();
            holder.raView = (TextView) view.findViewById(R.id.tvlist_ra);
            holder.rbView = (TextView) view.findViewById(R.id.tvlist_rb);
            holder.freqView = (TextView) view.findViewById(R.id.tvlist_freq);
            holder.dcView = (TextView) view.findViewById(R.id.tvlist_dc);
            view.setTag(holder);
        } else {
            holder = (ResultAdapter.ResultViewHolder) view.getTag();
        }

        ResultRow row = getRow(position);
        // Only the prepared strings are shown; the numbers stored beside them play no part in
        // display.
        holder.raView.setText(row.raText);
        holder.rbView.setText(row.rbText);
        holder.dcView.setText(row.dcText);
        holder.freqView.setText(row.freqText);


        return view;
    }
}
