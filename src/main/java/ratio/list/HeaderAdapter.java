/*
 * A list adapter that supplies a single bold header row with fixed column titles: R1, R2, a delta
 * sign and the localized ratio string. The row list is stored only for getRowAt. getView never
 * reads it, and getCount stays at 1 whatever the list size.
 */
package ratio.list;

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
    Context context;
    ArrayList<HeaderItem> rows;

    /**
     * Caches the four TextViews of an inflated header, so a recycled view skips findViewById.
     */
    static class HeaderHolder{

        TextView resistorAView;
        TextView resistorBView;
        TextView frequencyView;
        TextView dcView;
    }

    public HeaderAdapter(Context c, ArrayList<HeaderItem> rowlist) {
        context=c;
        inflater = LayoutInflater.from(c);
        rows = rowlist;
    }

    public HeaderItem getRowAt(int position) {
        int n = rows.size();
        if (position >= 0 && position < n) {
            return rows.get(position);
        }
        // A negative or too-large position gives null rather than throwing.
        return null;
    }

    public int getRowCount() {

        // Fixed at one so the list shows exactly one header row, whatever rows.size() is.
        return 1;
    }

    @Override
    public int getCount() {
        return getRowCount();
    }

    @Override
    public Object getItem(int position) {
        return getRowAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;

        if (convertView == null) {  // need to inflate inflater because recycler is null

            // Inflating with a null parent means the parent's layout params are not applied at
            // inflate time.
            convertView = inflater.inflate(R.layout.list_component_header, null);

            // view holder store the row
            holder = new HeaderHolder();
            holder.resistorAView= (TextView) convertView.findViewById(R.id.tvlist_ra);
            holder.resistorBView = (TextView) convertView.findViewById(R.id.tvlist_rb);
            holder.dcView = convertView.findViewById(R.id.tvlist_dc);
            holder.frequencyView = (TextView) convertView.findViewById(R.id.tvlist_freq);

            convertView.setTag(holder);
        } else {  // not empty, recycle
            holder = (HeaderHolder) convertView.getTag();
        }

        // populate row with data
        holder.resistorAView.setText("R1");
        holder.resistorBView.setText("R2");
        holder.dcView.setText("\u0394");
        holder.frequencyView.setText(context.getString(R.string.ratio));

        holder.resistorAView.setTypeface(null, Typeface.BOLD);
        holder.resistorBView.setTypeface(null, Typeface.BOLD);
        holder.frequencyView.setTypeface(null, Typeface.BOLD);
        holder.dcView.setTypeface(null, Typeface.BOLD);

        return convertView;
    }
}
