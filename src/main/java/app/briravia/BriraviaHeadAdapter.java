/*
 * Produces the header row by inflating the head layout and filling its four cells with fixed
 * titles. The holder stored in the view's tag lets a recycled row skip the view lookups.
 */
package app.briravia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

/**
 * A one-row list that draws the column titles above BriraviaDetailAdapter. Its cell order (ind,
 * cap, delta, freq) must match the detail row layout.
 */
public class BriraviaHeadAdapter extends BaseAdapter {
    static class BriraviaHeadViewHolder {
        TextView indText;
        TextView capText;
        TextView deltaText;
        TextView freqText;
    }

    private LayoutInflater inflater;
    Context context;

    public BriraviaHeadAdapter(Context ctx) {
        context=ctx;
        inflater = LayoutInflater.from(ctx);
    }

    public int getCount() {
        // Exactly one row, and getItem returns an empty string, because the row carries no data
        // item.
        return 1;
    }

    public Object getItem(int position) {
        return "";
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BriraviaHeadViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_osc_briravia_head, null);

            holder = new BriraviaHeadViewHolder();
            holder.indText = (TextView) convertView.findViewById(R.id.tv_ind);
            holder.capText = (TextView) convertView.findViewById(R.id.tv_cap);
            holder.deltaText = (TextView) convertView.findViewById(R.id.tv_delta);
            holder.freqText=(TextView) convertView.findViewById(R.id.tv_freq);
            convertView.setTag(holder);
        } else {
            holder = (BriraviaHeadViewHolder) convertView.getTag();
        }

        // Three titles are literal text. The frequency title comes from a string resource, which
        // is why the constructor keeps the context.
        holder.indText.setText("Ln");
        holder.capText.setText("C");
        holder.deltaText.setText("Δ");
        holder.freqText.setText(context.getString(R.string.frequency));
        return convertView;
    }


}
