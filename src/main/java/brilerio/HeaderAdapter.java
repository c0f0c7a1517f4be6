/*
 * Supplies the single title row above the results table. getCount is fixed at 1 whatever the items
 * list holds, and getView ignores both position and items, writing the same four bold labels each
 * time. The label views use the same ids as the rows drawn by RowAdapter.
 */
package brilerio;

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

///////////////////////////////////////////////////
// Adapter to display the header of the result table
//
//  R | L | frequency | delta
//
///////////////////////////////////////////////////
public class HeaderAdapter extends BaseAdapter {
    public ArrayList<HeaderItem> items;
    private LayoutInflater inflater;
    Context context;

    /**
     * Stores the list reference as given; it does not affect what is drawn.
     */
    public HeaderAdapter(Context c, ArrayList<HeaderItem> arr) {
        context = c;
        inflater = LayoutInflater.from(c);
        items = arr;
    }

    static class HeaderHolder {
        TextView rLabel;
        TextView lLabel;
        TextView freqLabel;
        TextView deltaLabel;
    }

    public int rowCount() {
        return 1;
    }

    public HeaderItem itemAt(int pos) {
        int cnt = items.size();

        // Positions outside the list give null instead of an exception, which is also what
        // position 0 returns for an empty list.
        if (pos < 0 || pos >= cnt) {
            return null;
        }
        return items.get(pos);
    }

    @Override
    public int getCount() {
        return rowCount();
    }

    @Override
    public Object getItem(int position) {
        return itemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /////////////////////////////////////////////////////////////
    // Display header for the row
    /////////////////////////////////////////////////////////////
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        // A recycled view already carries its holder in the tag, so findViewById runs only when a
        // new row is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_brilerio_header, null);
            holder = new HeaderHolder();

            holder.rLabel = (TextView) convertView.findViewById(R.id.tvlist_ra);
            holder.lLabel = (TextView) convertView.findViewById(R.id.tvlist_c);
            holder.freqLabel = (TextView) convertView.findViewById(R.id.tvlist_freq);
            holder.deltaLabel = (TextView) convertView.findViewById(R.id.tvlist_dc);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }

        holder.rLabel.setText("R");
        holder.lLabel.setText("L");
        holder.freqLabel.setText(context.getString(R.string.frequency));
        holder.deltaLabel.setText("\u0394");

        holder.rLabel.setTypeface(null, Typeface.BOLD);
        holder.lLabel.setTypeface(null, Typeface.BOLD);
        holder.freqLabel.setTypeface(null, Typeface.BOLD);
        holder.deltaLabel.setTypeface(null, Typeface.BOLD);
        return convertView;
    }
}
