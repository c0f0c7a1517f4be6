/*
 * Flattens a list of datasheet groups into one continuous list for an Android list view, with a
 * section header above the first entry of each group. getCount adds up the group sizes, while
 * getItem and getView turn a flat row index into a group index and an offset within that group
 * through DatasheetGroup.locate, then read the item at that spot. Row views are reused through a
 * holder stored in each view's tag. The position field is shared by both lookups and is
 * overwritten on every call, so it only reflects the most recent row asked for.
 */
package com.norritec.act_resource.datasheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import app.datasheet.DatasheetGroup;
import app.datasheet.GroupPosition;

import java.util.ArrayList;

public class DatasheetAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The groups are held by reference, so changes to this list show up in the rows the next time
     * the list view asks for a count or a view.
     */
    ArrayList<DatasheetGroup> sections;
    /**
     * The initial instance is replaced on the first lookup, and every later getItem or getView
     * call overwrites it again.
     */
    GroupPosition position = new GroupPosition();

    public DatasheetAdapter(Context c, ArrayList<DatasheetGroup> sections) {
        inflater = LayoutInflater.from(c);
        this.sections = sections;
    }

    @Override
    public int getCount() {
        // Row count is the sum of all group sizes, with headers not counted separately; for
        // example, groups of 3 and 2 items give 5 rows.
        int total = 0;
        for (int i = 0; i < sections.size(); i++) {
            total += sections.get(i).getItems().size();
        }
        return total;
    }

    @Override
    public Object getItem(int i) {
        position = null;
        position = DatasheetGroup.locate(sections, i);
        // The flat index is resolved to a group index and an offset, and the item at that offset
        // in that group is returned.
        return sections.get(position.index).getItems().get(position.offset);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the flat row position.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        DatasheetItem item;
        DatasheetViewHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the holder saved in
        // its tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_datasheet, null);

            holder = new DatasheetViewHolder();
            holder.title = (TextView) convertView.findViewById((R.id.moreapp_title));
            holder.desc = (TextView) convertView.findViewById(R.id.moreapp_desc_tv);
            holder.number = convertView.findViewById(R.id.imageView1);
            holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.ll_section);
            holder.dataLayout = (LinearLayout) convertView.findViewById(R.id.ll_data);
            holder.sectionName = (TextView) convertView.findViewById(R.id.tv_sectionname);

            // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (DatasheetViewHolder) convertView.getTag();
        }

        position = null;
        position = DatasheetGroup.locate(sections, i);          //find group and position in group from input i
        item = sections.get(position.index).getItems().get(position.offset);

        // Both branches set visibility on every bind, because a recycled view may come from a
        // header row or from a plain row.
        if (position.offset == 0) {  //first item in group, show section name
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.dataLayout.setVisibility(View.VISIBLE);
            // An empty title hides the title view, and title must not be null because length() is
            // called on it.
            if (item.title.length() != 0) {  //title is available
                holder.title.setText(item.title);
                holder.title.setVisibility(View.VISIBLE);
            } else {
                //title not available
                holder.title.setVisibility(View.GONE);
            }

            holder.desc.setText(item.desc);
            String section = sections.get(position.index).getName();
            holder.sectionName.setText(section);
        } else {  //other than first item in group, hide section name
            holder.sectionLayout.setVisibility(View.GONE);
            holder.dataLayout.setVisibility(View.VISIBLE);
            if (item.title.length() != 0) {  //title is available
                holder.title.setText(item.title);
                holder.title.setVisibility(View.VISIBLE);
            } else {
                //title not available
                holder.title.setVisibility(View.GONE);
            }

            holder.desc.setText(item.desc);
        }

        // Numbers follow the flat position and start at 1: for i = 4 the int sum 1 + 4 is done
        // first, then "." is appended, giving "5.".
        holder.number.setText(1 + i + ".");

        return convertView;
    }

    static class DatasheetViewHolder {
        TextView title;
        TextView desc;
        TextView number;
        LinearLayout sectionLayout;
        LinearLayout dataLayout;
        TextView sectionName;
    }
}
