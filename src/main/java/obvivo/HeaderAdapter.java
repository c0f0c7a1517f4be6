/*
 * Gives a ListView one bold header row that labels the resistance, capacitance, frequency and
 * delta columns of the cutoff results. The heading text is fixed in getView; the HeaderItem list
 * only backs getItem and has no effect on what is drawn. The row uses the same view ids as the
 * result rows, so each heading lines up with its column.
 */
package obvivo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import app.rlc.HeaderItem;

import java.util.ArrayList;

/**
 * Header list adapter, always height = 1
 */
public class HeaderAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    Context context;

    /**
     * Static, so each new adapter replaces the list that every instance reads through getHeader.
     */
    public static ArrayList<HeaderItem> headerRows;

    static class ViewHolder {
        TextView resistanceView; // resistance
        TextView capacitanceView; // capacitance
        TextView frequencyView;
        TextView deltaView;
    }

    public HeaderAdapter(Context context, ArrayList<HeaderItem> headers) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        headerRows = headers;
    }

    public HeaderItem getHeader(int position) {
        int count = headerRows.size();

        // Positions outside the list, including 0 when it is empty, return null instead of
        // throwing.
        if (position < 0 || position >= count) {
            return null;
        } else {
            return headerRows.get(position);
        }
    }

    @Override
    public int getCount() {
        // Always one row, regardless of how many HeaderItem entries the list holds.
        return headerCount();
    }

    @Override
    public Object getItem(int position) {
        return getHeader(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Displays the header text for each column.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its tagged ViewHolder, so inflation and view lookups happen only
        // once per row view.
        View pathview = convertView;
        ViewHolder holder;

        if (convertView == null) {
            pathview = inflater.inflate(R.layout.list_component_header_obvivo_lpf, null);

            holder = new ViewHolder();

            holder.resistanceView = pathview.findViewById(R.id.tvlist_ra);
            holder.capacitanceView = pathview.findViewById(R.id.tvlist_c);
            // tvlist_freq is kept as deltaView and tvlist_dc as frequencyView, the same pairing
            // ResultAdapter uses, so the frequency and Δ headings sit over the frequency and delta
            // values.
            holder.deltaView = pathview.findViewById(R.id.tvlist_freq);
            holder.frequencyView = pathview.findViewById(R.id.tvlist_dc);

            pathview.setTag(holder);
        } else {
            holder = (ViewHolder) pathview.getTag();
        }

        holder.resistanceView.setText("R");
        holder.capacitanceView.setText("C");
        // Only the frequency heading comes from string resources; the other headings are fixed
        // symbols.
        holder.deltaView.setText(context.getString(R.string.frequency));
        holder.frequencyView.setText("\u0394"); // delta symbol
        holder.resistanceView.setTypeface(null, android.graphics.Typeface.BOLD);
        holder.capacitanceView.setTypeface(null, android.graphics.Typeface.BOLD);
        holder.deltaView.setTypeface(null, android.graphics.Typeface.BOLD);
        holder.frequencyView.setTypeface(null, android.graphics.Typeface.BOLD);
        return pathview;
    }

    public int headerCount() {
        // the header always has a single row
        return 1;
    }
}
