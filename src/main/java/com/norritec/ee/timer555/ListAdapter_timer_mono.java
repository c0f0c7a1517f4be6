/*
 * Feeds entries of ComponentData_timer_mono into an Android list view. The adapter keeps the
 * caller's ArrayList by reference, so changes made through the adapter and by the caller affect
 * one shared list, and getCount and getView read it directly. Each row shows four strings from one
 * entry, and inflated rows are reused through a ViewHolder stored in the view's tag.
 */
package com.norritec.ee.timer555;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class ListAdapter_timer_mono extends BaseAdapter {
    private LayoutInflater mInflater;
    public ArrayList<ComponentData_timer_mono> ComponentData_timerList;

    public ListAdapter_timer_mono(Context context, ArrayList<ComponentData_timer_mono> ComponentData_timerList) {
        mInflater = LayoutInflater.from(context);
        this.ComponentData_timerList = ComponentData_timerList;
    }


    @Override
    public int getCount() {
        return getComponent_timer_List_size();
    }

    @Override
    public Object getItem(int position) {
        return getComponentData_timer(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the four row TextViews so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView tvlist_r;
        TextView tvlist_c;
        TextView tvlist_delta;
        TextView tvlist_pulse;
    }


    /**
     * A row is inflated only when no recycled view is offered; otherwise the holder comes from the
     * tag set when it was first inflated. The pairing is str_R to tvlist_ra, str_delta to
     * tvlist_dc and str_pulse to tvlist_freq.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_timer_component_mono, null);
            holder = new ViewHolder();

            holder.tvlist_r = (TextView)convertView.findViewById(R.id.tvlist_ra);
            holder.tvlist_c = (TextView)convertView.findViewById(R.id.tvlist_c);
            holder.tvlist_delta = (TextView)convertView.findViewById(R.id.tvlist_dc);
            holder.tvlist_pulse = (TextView)convertView.findViewById(R.id.tvlist_freq);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ComponentData_timer_mono r = getComponentData_timer( position);

        holder.tvlist_r.setText(r.str_R);
        holder.tvlist_c.setText(r.str_C);
        holder.tvlist_delta.setText(r.str_delta);
        holder.tvlist_pulse.setText(r.str_pulse);

        return convertView;
    }




    /**
     * Returns null instead of throwing when the index is negative or at or past the list size.
     */
    public ComponentData_timer_mono getComponentData_timer(int index) {
        int s = ComponentData_timerList.size();
        if (index>=0 && index< s)
            return ComponentData_timerList.get(index);
        else
            return null;
    }

    /**
     * This changes only the backing list; no change notification is sent from here.
     */
    public void addComponentData_timer(ComponentData_timer_mono r) {
        ComponentData_timerList.add(r);
    }
    /**
     * Inserts at index and shifts later rows down. ArrayList throws if the index is below 0 or
     * above the size.
     */
    public void addComponentData_timer(ComponentData_timer_mono r, int index) {
        ComponentData_timerList.add(index, r);
    }
    public int getComponent_timer_List_size() {
        return ComponentData_timerList.size();
    }
    /**
     * Empties the shared list itself, so the caller's reference sees an empty list too.
     */
    public void clearComponentData_timer() {
        ComponentData_timerList.clear();
    }



}
