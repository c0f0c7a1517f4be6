/*
 * Provides the one-row bold header above the monostable result list, with columns for R, C, a
 * delta sign for the percentage error, and the pulse time. It binds the same four view ids that
 * ResultAdapter fills in its rows. The HeaderItem list only backs getItem and never changes the
 * row count.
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

public class HeaderAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    public ArrayList<HeaderItem> items;


    /**
     * Needed in getView to read the pulse-time label from string resources.
     */
    Context context;

    public HeaderAdapter(Context context, ArrayList<HeaderItem> itemlist){
        this.context = context;

        inflater = LayoutInflater.from(context);

        items = itemlist;
    }

    public HeaderItem getHeaderItem(int i) {
        int max = items.size();
        if(i>=0 && i < max){
            return items.get(i);
        }
        return null;
    }

    /**
     * Fixed at one, because the header is a single row however many items the list holds.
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
        return getHeaderItem(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        HeaderViewHolder holder;
        if(v == null){
            // Inflated only when no view is offered for reuse; the holder then travels in the
            // view's tag.
            v = inflater.inflate(R.layout.list_timer_component_header_mono, null);
            holder = new HeaderViewHolder();

            holder.raView = (TextView) v.findViewById(R.id.tvlist_ra);
            holder.cView = (TextView) v.findViewById(R.id.tvlist_c);
            holder.dcView = (TextView) v.findViewById(R.id.tvlist_dc);
            holder.freqView = (TextView) v.findViewById(R.id.tvlist_freq);

            v.setTag(holder);
        }else{
            holder = (HeaderViewHolder) v.getTag();
        }

        holder.raView.setText("R");
        holder.cView.setText("C");
        // The delta column sits above the signed percentage error that MonostableCalcFragment
        // stores as each result's duty-cycle text.
        holder.dcView.setText("\u0394");
        holder.freqView.setText(context.getString(R.string.pulse_time));

        holder.raView.setTypeface(null, Typeface.BOLD);
        holder.cView.setTypeface(null, Typeface.BOLD);
        holder.dcView.setTypeface(null, Typeface.BOLD);
        holder.freqView.setTypeface(null, Typeface.BOLD);

        return v;
    }

    static class HeaderViewHolder{
        TextView raView, cView, freqView, dcView;
    }
}
