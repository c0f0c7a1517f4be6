/*
 * Supplies a one-row ListView header with the fixed column titles R1, R2, Δ and Vout in bold.
 * getView inflates the header layout once and caches its four TextViews in a HeaderViewHolder
 * stored as the view's tag. Each call then sets the titles and bold style again, so a recycled row
 * always shows the same labels.
 */
package galvarix.regulator.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

public class GalvarixHeaderAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    Myapp app ;
    public GalvarixHeaderAdapter(Context context, Activity activity) {
        inflater = LayoutInflater.from(context);
        app = (Myapp) activity.getApplication();
    }

    /**
     * The header is always exactly one row, so getItem, getItemId and getView only ever see
     * position 0.
     */
    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return "R1 R2 Δ Vout";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        // A null view means there is no row to recycle, so inflate and cache the lookups;
        // otherwise reuse the holder saved in the tag.
        if (view == null) {
            // Inflate the layout
            view = inflater.inflate(R.layout.listadapter_galvarix_reg_header, null);
            holder = new HeaderViewHolder();
            holder.tvRa = view.findViewById(R.id.tvlist_ra);
            holder.tvRb = view.findViewById(R.id.tvlist_rb);
            holder.tvDc = view.findViewById(R.id.tvlist_dc);
            holder.tvVout = view.findViewById(R.id.tvlist_freq);
            view.setTag(holder);
        }
        else {
            holder = (HeaderViewHolder) view.getTag();
        }

        holder.tvRa.setText("R1");
        holder.tvRb.setText("R2");
        holder.tvDc.setText("Δ");
        holder.tvVout.setText("Vout");

        holder.tvRa.setTypeface(null, Typeface.BOLD);
        holder.tvRb.setTypeface(null,Typeface.BOLD);
        holder.tvVout.setTypeface(null,Typeface.BOLD);
        holder.tvDc.setTypeface(null,Typeface.BOLD);
        return view;
    }

    /**
     * Caches the four title views so findViewById runs only when a row is first inflated, not on
     * every bind.
     */
    static class HeaderViewHolder {
        TextView tvRa;
        TextView tvRb;
        TextView tvVout;
        TextView tvDc;
    }
}
