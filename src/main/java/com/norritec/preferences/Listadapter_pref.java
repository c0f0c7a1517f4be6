/*
 * Binds PreferenceData to the preference list rows. Each row shows the option's title and either a
 * checkbox or a text value, depending on IsCheckBoxAvailable. Row views are reused through a
 * ViewHolder kept in the view's tag. The checkbox tag carries the row position, so the activity's
 * click handler can tell which option was clicked.
 */
package com.norritec.preferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

public class Listadapter_pref extends BaseAdapter {
    LayoutInflater mInflater;
    PreferenceData prefData;
    Context context;

    static class ViewHolder
    {
        TextView tv_item;
        TextView tv_data;
        CheckBox cb_enable;
    }

    public  Listadapter_pref(Context context,PreferenceData prefData)
    {
        mInflater= LayoutInflater.from(context);
        this.context=context;
        this.prefData=prefData;
    }

    public void set_array(PreferenceData prefData)
    {
        this.prefData=prefData;
    }
    @Override
    public int getCount() {
        // The count is fixed at 1, matching PreferenceData.ITEM_MAX, so only the vector row is
        // shown.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; callers work from the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null)
        {
            convertView=mInflater.inflate(R.layout.listadapter_pref,null);

            holder= new ViewHolder();
            holder.tv_item=(TextView)convertView.findViewById(R.id.tv_item);
            holder.tv_data=(TextView)convertView.findViewById(R.id.tv_data);
            holder.cb_enable=(CheckBox)convertView.findViewById(R.id.cb_enable);


            // Storing the holder in the tag lets recycled views skip the findViewById lookups.
            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)convertView.getTag();
        }
        holder.tv_item.setText(prefData.get_item_title(context,position));
        holder.tv_data.setText(prefData.get_item_data(context, position));

        holder.cb_enable.setChecked(prefData.IsEnable(position));
        // The position is stored as a string, for example "0", and
        // Activity_preferences.OnCheckBox_Click parses it back.
        holder.cb_enable.setTag("" + position);

        // checkbox and textdata should not both shown
        boolean bCheckbox= prefData.IsCheckBoxAvailable(position);
        // For position 0, IsCheckBoxAvailable returns true, so the checkbox is visible and the
        // text value is gone.
        holder.cb_enable.setVisibility(bCheckbox ? View.VISIBLE : View.GONE);
        holder.tv_data.setVisibility(!bCheckbox ? View.VISIBLE : View.GONE);

        return convertView;
    }
}
