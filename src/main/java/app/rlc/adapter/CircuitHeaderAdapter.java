/*
 * Adapter for a one-row header above a circuit result list. It reports one row whatever the items
 * list holds, and fills that row with fixed bold labels: L, C, a localized frequency word and Δ.
 * The items list is read only by getItemAt and getItem. Views are reused through a ViewHolder
 * stored as the view's tag.
 */
package app.rlc.adapter;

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

public class CircuitHeaderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    public ArrayList<HeaderItem> items;
    Context context;

    public CircuitHeaderAdapter(Context c, ArrayList<HeaderItem> items)
    {
        super();
        context=c;
        inflater= LayoutInflater.from(c);
        this.items = items;
    }

    public HeaderItem getItemAt(int index)
    {
        // The bounds check makes getItem(0) return null when items is empty instead of throwing.
        int count = items.size();
        if (index>=0 && index<count)
            return items.get(index);
        return null;
    }

    @Override
    public int getCount() {
        return getRowCount();
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The four TextViews are looked up once per inflated view; a recycled view brings its
        // holder back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.list_brilerio_header, null);
            holder = new ViewHolder();
            holder.raText = view.findViewById(R.id.tvlist_ra);
            holder.cText = view.findViewById(R.id.tvlist_c);
            holder.freqText = view.findViewById(R.id.tvlist_freq);
            holder.dcText = view.findViewById(R.id.tvlist_dc);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Labels and bold style are set on every call, so a recycled view always shows the header
        // text; setTypeface(null, BOLD) keeps the default family and changes only the style.
        holder.raText.setText("L");
        holder.cText.setText("C");
        holder.freqText.setText(context.getString(R.string.frequency) );
        holder.dcText.setText("\u0394");

        holder.raText.setTypeface(null, Typeface.BOLD);
        holder.cText.setTypeface(null, Typeface.BOLD);
        holder.freqText.setTypeface(null, Typeface.BOLD);
        holder.dcText.setTypeface(null, Typeface.BOLD);
        return view;
    }

    static class ViewHolder {
        TextView raText;
        TextView cText;
        TextView freqText;
        TextView dcText;
    }

    // The header always shows a single row.
    public int getRowCount()
    {
        return 1;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
