/*
 * Supplies the single header row that labels the columns of the mono timer list. getCount returns
 * 1 whatever the backing list holds. getView writes the fixed bold captions R, C, Delta and Pulse
 * time into the same four column ids that the data rows use, so the captions line up with the row
 * fields. The Headerdata_timer_mono list is kept by reference and can be added to, but getView
 * never reads it.
 */
package com.norritec.ee.timer555;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class ListHeaderAdapter_timer_mono extends BaseAdapter {
    private LayoutInflater mInflater;
    public ArrayList<Headerdata_timer_mono> HeaderData_timerList;

    public ListHeaderAdapter_timer_mono(Context context, ArrayList<Headerdata_timer_mono> HeaderData_timerList) {
        mInflater = LayoutInflater.from(context);
        this.HeaderData_timerList  = HeaderData_timerList;
    }

    @Override
    public int getCount() {
        return getHeaderList_size_timer();
    }

    @Override
    public Object getItem(int position) {
        return getHeaderData_timer(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses the same four column slots as the data row holder and is cached so recycled views avoid
     * repeated lookups.
     */
    static class ViewHolder {
        TextView tvlist_r;
        TextView tvlist_c;
        TextView tvlist_delta;
        TextView tvlist_pulse;
    }


    /**
     * The captions and the bold typeface are set on every call, whether the view is new or reused.
     * The position is not read.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_timer_component_header_mono, null);
            holder = new ViewHolder();

            holder.tvlist_r = (TextView) convertView.findViewById(R.id.tvlist_ra);
            holder.tvlist_c = (TextView) convertView.findViewById(R.id.tvlist_c);
            holder.tvlist_delta = (TextView) convertView.findViewById(R.id.tvlist_dc);
            holder.tvlist_pulse = (TextView) convertView.findViewById(R.id.tvlist_freq);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvlist_r.setText("R");
        holder.tvlist_c.setText("C");
        holder.tvlist_delta.setText("Delta");
        holder.tvlist_pulse.setText("Pulse time");
        holder.tvlist_r.setTypeface(null, Typeface.BOLD);
        holder.tvlist_c.setTypeface(null, Typeface.BOLD);
        holder.tvlist_delta.setTypeface(null, Typeface.BOLD);
        holder.tvlist_pulse.setTypeface(null, Typeface.BOLD);
        return convertView;
    }




    /**
     * Returns null for an out-of-range index. With an empty list, getItem(0) therefore yields null
     * even though getCount reports one row.
     */
    public Headerdata_timer_mono getHeaderData_timer(int index) {
        int s = HeaderData_timerList.size();
        if (index>=0 && index< s)
            return HeaderData_timerList.get(index);
        else
            return null;
    }



    public void addComponentData_timer(Headerdata_timer_mono r) {
        HeaderData_timerList.add(r);
    }
    public void addComponentData_timer(Headerdata_timer_mono r, int index) {
        HeaderData_timerList.add(index, r);
    }
    /**
     * Fixed at 1 rather than the list size, so exactly one header row is shown however many
     * entries were added.
     */
    public int getHeaderList_size_timer() { return 1;
    }
}
