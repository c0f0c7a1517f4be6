/*
 * Adapts a list of project entries for a list view, drawing each row as a 1-based number followed
 * by the project title. The adapter reads the caller's list directly, so changes to that list
 * appear after notifyDataSetChanged.
 */
package com.norritec.act_resource.vc_mini_project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class MiniprjAdapter  extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * A reference to the caller's list, not a copy, so getCount and getView always read its
     * current contents.
     */
    ArrayList<MiniprjData> projects;

    public MiniprjAdapter(Context context, ArrayList<MiniprjData> projects) {
        this.inflater = LayoutInflater.from(context);
        this.projects = projects;
    }

    public void setProjects(ArrayList<MiniprjData> projects) {
        this.projects = projects;
    }

    @Override
    public int getCount() {
        // The list must not be null, since both the count and every row read it.
        return projects.size();
    }

    @Override
    public Object getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, which stay stable only while the list order does.
        return position;
    }

    static class ViewHolder {
        TextView nameView;
        TextView numberView;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Rows are inflated once and then recycled, and the holder saves repeating the view
            // lookups on reuse.
            convertView = inflater.inflate(R.layout.listadapter_miniproject, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MiniprjData data = projects.get(position);

        // Positions start at 0, so position 0 is shown as "1. ".
        holder.numberView.setText((position+1) + ". ");
        holder.nameView.setText(data.title);

        return convertView;
    }


}
