/*
 * Feeds a ListView with one row per element of a caller-owned list of AstableResult objects, each
 * row showing five preformatted text fields. The adapter holds the caller's list itself, so the
 * owner changes that list and then calls notifyDataSetChanged. getView creates or reuses row views
 * and fills them through a holder cached in each view's tag.
 */
package app.timer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class ComponentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    public ArrayList<AstableResult> items;

    public ComponentAdapter(Context context, ArrayList<AstableResult> itemlist){
        inflater = LayoutInflater.from(context);
        items = itemlist;
    }

    /**
     * Returns null for an index outside 0..size-1, such as -1 or size, instead of throwing.
     */
    public AstableResult getComponent(int i) {
        int max = items.size();
        if(i>=0 && i < max){
            return items.get(i);
        }
        return null;
    }

    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object getItem(int i) {
        return getComponent(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        ComponentViewHolder holder;
        if(v == null){
            // A null convertView means there is nothing to recycle, so the row is inflated and its
            // TextViews are looked up only here; recycled views reuse the holder stored by setTag.
            v = inflater.inflate(R.layout.list_timer_component, null);
            holder = new ComponentViewHolder();

            holder.raView = (TextView) v.findViewById(R.id.tvlist_ra);
            holder.rbView = (TextView) v.findViewById(R.id.tvlist_rb);
            holder.cView = (TextView) v.findViewById(R.id.tvlist_c);
            holder.freqView = (TextView) v.findViewById(R.id.tvlist_freq);
            holder.dcView = (TextView) v.findViewById(R.id.tvlist_dc);

            v.setTag(holder);
        }else{
            holder = (ComponentViewHolder) v.getTag();
        }

        // The list view asks only for positions below getCount, so c is an element of the list
        // here.
        AstableResult c = getComponent(i);
        holder.raView.setText(c.raText);
        holder.rbView.setText(c.rbText);
        holder.cView.setText(c.capacitorText);
        holder.freqView.setText(c.frequencyText);
        holder.dcView.setText(c.dutyCycleText);
        return v;
    }

    static class ComponentViewHolder{
        TextView raView, rbView, cView, freqView, dcView;
    }
}
