/*
 * Supplies the single header row of a component table, labelling its four columns by component
 * mode and by series or parallel. getView inflates the header layout or reuses one through a
 * holder kept in the view's tag. It then sets the column titles and makes all of them bold.
 */
package app.rlc;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class HeaderAdapter extends BaseAdapter {

    public ArrayList<HeaderItem> components; //data
    private LayoutInflater inflater;        //layout control
    boolean parallel;           //series or parallel
    /**
     * Holds a view id compared against R.id.rad_R and R.id.rad_L; any other value gets capacitor
     * labels.
     */
    int mode;                   //R/L/C mode

    public HeaderAdapter(Context c, boolean parallel, ArrayList<HeaderItem> values, int mode) {
        this.inflater = LayoutInflater.from(c);         // inflater control
        this.parallel = parallel;
        this.components = values;
        this.mode = mode;
    }

    static class HeaderViewHolder {
        TextView raView;
        TextView rbView;
        TextView dcView;
        TextView freqView;
    }

    /**
     * Returns null for an index outside the list instead of throwing.
     */
    public HeaderItem getComponent(int index) {
        int length = components.size();
        if (index >= 0 && index < length) {
            return components.get(index);
        } else return null;
    }

    /**
     * Fixed at one row whatever the size of components.
     */
    public int getRowCount() {
        return 1;
    }


    public int getCount() {
        return getRowCount();
    }


    /**
     * For position 0 this returns the first component, or null when components is empty.
     */
    public Object getItem(int i) {
        return getComponent(i);
    }


    public long getItemId(int i) {
        return i;
    }

    /**
     * The new labels appear only when the list next redraws the row, because this method itself
     * triggers no redraw.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }


    public View getView(int position,
                        View view,
                        ViewGroup viewGroup) {

        HeaderViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_res_component_header, null);
            holder = new HeaderViewHolder();
            holder.raView = (TextView) view.findViewById(R.id.tvlist_ra);
            holder.rbView = (TextView) view.findViewById(R.id.tvlist_rb);
            holder.dcView = (TextView) view.findViewById(R.id.tvlist_dc);
            holder.freqView = (TextView) view.findViewById(R.id.tvlist_freq);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }

        // In the titles, "//" marks a parallel combination and "+" a series one.
        if (mode == R.id.rad_R) {
            holder.raView.setText("R1");
            holder.rbView.setText("R2");
            holder.dcView.setText("Δ");
            if (parallel) {
                holder.freqView.setText("R1 // R2");
            } else {
                holder.freqView.setText("R1 + R2");
            }
        } else if (mode == R.id.rad_L) {
            holder.raView.setText("L1");
            holder.rbView.setText("L2");
            holder.dcView.setText("Δ");
            if (parallel) {
                holder.freqView.setText("L1 // L2");
            } else {
                holder.freqView.setText("L1 + L2");
            }
        } else {
            // The capacitor titles ignore the parallel flag and always show "C eq".
            holder.raView.setText("C1");
            holder.rbView.setText("C2");
            holder.dcView.setText("Δ");
            holder.freqView.setText("C eq");
        }

        // Set on every call so a recycled row is bold too.
        holder.raView.setTypeface(null, Typeface.BOLD);
        holder.rbView.setTypeface(null, Typeface.BOLD);
        holder.freqView.setTypeface(null, Typeface.BOLD);
        holder.dcView.setTypeface(null, Typeface.BOLD);

        return view;
    }

}
