/*
 * An adapter that shows one list row per RegulatorItem, filling four TextViews with the item's
 * preformatted text. It keeps the caller's list by reference, and getCount follows its size.
 */
package ratio.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class ResultAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    ArrayList<RegulatorItem> rows;

    /**
     * Holds the four TextViews of an inflated row; it is stored as the row view's tag for reuse.
     */
    static class ViewHolder {

        TextView resistorAView;
        TextView resistorBView;
        TextView frequencyView;
        TextView dcView;
    }

    public ResultAdapter(Context c, ArrayList<RegulatorItem> rowlist) {
        inflater = LayoutInflater.from(c);
        rows = rowlist;
    }

    public RegulatorItem getRowAt(int position) {
        int n = rows.size();
        if (position >= 0 && position < n) {
            return rows.get(position);
        }
        // Positions outside 0 to size-1 give null.
        return null;
    }

    public int getRowCount() {
        return rows.size();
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
        ViewHolder holder;

        // A recycled row is reused as given, which avoids inflating it again and repeating the
        // view lookups.
        if (convertView == null) {  // need to inflate inflater because recycler is null
            convertView = inflater.inflate(R.layout.list_component, null);

            // view holder store the row
            holder = new ViewHolder();
            holder.resistorAView= (TextView) convertView.findViewById(R.id.tvlist_ra);
            holder.resistorBView = (TextView) convertView.findViewById(R.id.tvlist_rb);
            holder.frequencyView = (TextView) convertView.findViewById(R.id.tvlist_freq);
            holder.dcView = (TextView) convertView.findViewById(R.id.tvlist_dc);

            convertView.setTag(holder);
        } else {  // not empty, recycle
            holder = (ViewHolder) convertView.getTag();
        }

        // populate row with data
        RegulatorItem row = getRowAt(position);
        holder.resistorAView.setText(row.resistorAText);
        holder.resistorBView.setText(row.resistorBText);
        holder.dcView.setText(row.dcText);
        holder.frequencyView.setText(row.frequencyText);

        return convertView;
    }
}
