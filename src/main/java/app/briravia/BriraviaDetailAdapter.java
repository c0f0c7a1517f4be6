/*
 * Renders each BriraviaCircuit of a shared result list as one row showing coil inductance,
 * capacitance, signed deviation and frequency. Row views are reused through a holder stored in the
 * view's tag.
 */
package app.briravia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

/***************************************************************
 * ListAdapter for detailed result entries
 **************************************************************/
public class BriraviaDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The same list object the fragment fills and clears. The constructor keeps the reference
     * without copying, so counts and rows follow it after notifyDataSetChanged.
     */
    List<BriraviaCircuit> items;

    static class BriraviaDetailViewHolder {
        TextView indText;
        TextView capText;
        TextView deltaText;
        TextView freqText;
    }

    public BriraviaDetailAdapter(Context ctx, List<BriraviaCircuit> items) {
        inflater = LayoutInflater.from(ctx);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BriraviaDetailViewHolder holder;

        // A new row is inflated only when none is offered for reuse. Its four TextViews are looked
        // up once and stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_osc_briravia_detail, null);

            holder = new BriraviaDetailViewHolder();
            holder.indText = (TextView) convertView.findViewById(R.id.tv_ind);
            holder.capText = (TextView) convertView.findViewById(R.id.tv_cap);
            holder.deltaText = (TextView) convertView.findViewById(R.id.tv_delta);
            holder.freqText=(TextView) convertView.findViewById(R.id.tv_freq);
            convertView.setTag(holder);
        } else {
            holder = (BriraviaDetailViewHolder) convertView.getTag();
        }

        BriraviaCircuit hc=items.get(position);
        // Shows L1, which for search results is half of the chosen standard inductance.
        holder.indText.setText(hc.getL1Display());
        holder.capText.setText(hc.getCapacitanceDisplay());
        // The deviation text comes from errorPercent, set by the search before the circuit was
        // added.
        holder.deltaText.setText(hc.getErrorPercentText());


        holder.freqText.setText(hc.getFoscText());
        return convertView;
    }
}
