/*
 * Supplies a single bold header row for the astable component list, labelling the Ra, Rb, C,
 * frequency and duty-cycle columns. The row count is fixed at one whatever the HeaderItem list
 * holds, and that list is used only by getItem. The labels come from constants and from one string
 * resource read through the stored context.
 */
package app.timer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;
import app.rlc.HeaderItem;

import java.util.ArrayList;

public class ComponentHeaderAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    public ArrayList<HeaderItem> items;
    /**
     * Kept so getView can call context.getString for the frequency label.
     */
    Context context;

    public ComponentHeaderAdapter(Context context, ArrayList<HeaderItem> itemlist){
        this.context = context;

        inflater = LayoutInflater.from(context);

        items = itemlist;
    }

    /**
     * Returns null when i is out of range, which includes position 0 while the list is empty.
     */
    public HeaderItem getComponent(int i) {
        int max = items.size();
        if(i>=0 && i < max){
            return items.get(i);
        }
        return null;
    }

    /**
     * Always one, so the view shows exactly one header row even if items holds several elements or
     * none.
     */
    public int getHeaderCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return getHeaderCount();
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
        ComponentHeaderViewHolder holder;
        if(v == null){
            v = inflater.inflate(R.layout.list_timer_component_header, null);
            holder = new ComponentHeaderViewHolder();

            holder.raView = (TextView) v.findViewById(R.id.tvlist_ra);
            holder.rbView = (TextView) v.findViewById(R.id.tvlist_rb);
            holder.cView = (TextView) v.findViewById(R.id.tvlist_c);
            holder.dcView = (TextView) v.findViewById(R.id.tvlist_dc);
            holder.freqView = (TextView) v.findViewById(R.id.tvlist_freq);

            v.setTag(holder);
        }else{
            holder = (ComponentHeaderViewHolder) v.getTag();
        }

        // Text and bold style are applied on every bind, so a recycled view always ends up with
        // the same labels.
        holder.raView.setText("Ra");
        holder.rbView.setText("Rb");
        holder.cView.setText("C");
        holder.freqView.setText(context.getString(R.string.frequency));
        holder.dcView.setText("dc");
        holder.raView.setTypeface(null, Typeface.BOLD);
        holder.rbView.setTypeface(null, Typeface.BOLD);
        holder.cView.setTypeface(null, Typeface.BOLD);
        holder.freqView.setTypeface(null, Typeface.BOLD);
        holder.dcView.setTypeface(null, Typeface.BOLD);
        return v;
    }

    static class ComponentHeaderViewHolder{
        TextView raView, rbView, cView, freqView, dcView;
    }
}
