/*
 * Feeds a ListView from a list of FunctionItem rows and draws a section header above the row whose
 * index equals its section's stored position. Rows reuse inflated views through a holder attached
 * as the view's tag, so findViewById runs only when a new view is inflated.
 */
package arduino.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class FunctionListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The caller's list is stored as given, not copied, so counts and rows reflect whatever it
     * holds when the list view asks.
     */
    ArrayList<FunctionItem> items;

    static class FunctionViewHolder {
        TextView titleView;
        TextView sectionView;
        ImageView iconView;
        LinearLayout sectionLayout;

    }

    public FunctionListAdapter(Context context, ArrayList<FunctionItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index doubles as the id, so an id stays tied to a row only while the list order
        // is unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FunctionViewHolder viewHolder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_arduino_fn, null);
            viewHolder = new FunctionViewHolder();
            viewHolder.titleView = view.findViewById(R.id.title);
            viewHolder.iconView = view.findViewById(R.id.iv_icon);
            viewHolder.sectionLayout = view.findViewById(R.id.ll_section);
            viewHolder.sectionView = view.findViewById(R.id.tv_section);
            view.setTag(viewHolder);
        } else {
            viewHolder = (FunctionViewHolder) view.getTag();
        }

        FunctionItem r = items.get(i);
        viewHolder.titleView.setText(r.name);

        // A section's position is the index of its first row: for a section at 4, row 4 shows the
        // header and rows 5 onward hide it. Both branches set visibility because a recycled view
        // keeps the previous row's state.
        if (i == r.section.position) {
            // show section
            viewHolder.sectionLayout.setVisibility(View.VISIBLE);
            viewHolder.sectionView.setText(r.section.title);
        } else {
            viewHolder.sectionLayout.setVisibility(View.GONE);
        }
        viewHolder.iconView.setVisibility(View.GONE);
        return view;
    }
}
