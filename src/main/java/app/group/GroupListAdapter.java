/*
 * Fills list rows of groups from a list of GroupData, each with a title, an optional icon and
 * several flag labels. getView reuses recycled rows through a ViewHolder stored in the row's tag,
 * so the findViewById lookups happen once per inflated row. Every label's visibility is set in
 * both branches, since a reused row still shows whatever the previous group set.
 */
package app.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.act_group.GroupData;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class GroupListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held as given, so changes to the caller's list show up in the count and rows.
     */
    ArrayList<GroupData> groups;


    public GroupListAdapter(Context mcontext, ArrayList<GroupData> mlist) {
        inflater = LayoutInflater.from(mcontext);
        this.groups = mlist;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int i) {
        return groups.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than groups when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_group, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.newLabel = (TextView) convertView.findViewById(R.id.tv_new);
            holder.inAppLabel = (TextView) convertView.findViewById(R.id.tv_inapp);
            holder.proLabel = (TextView) convertView.findViewById(R.id.tv_pro);
            holder.simFileLabel = (TextView) convertView.findViewById(R.id.tv_simfile);
            holder.previewLabel = (TextView) convertView.findViewById(R.id.tv_preview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupData groupdata = groups.get(position);
        holder.title.setText(groupdata.title);
        // The icon is shown only for groups that aren't lite; GONE also frees its space in the
        // row.
        if (groupdata.lite == false) {
            holder.icon.setImageResource(groupdata.iconRes);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        // The advanced flag drives the label held as newLabel.
        if (groupdata.advanced == true) {
            holder.newLabel.setVisibility(View.VISIBLE);
        } else {
            holder.newLabel.setVisibility(View.GONE);
        }

        // The price label shows only for saved groups not yet purchased; an empty price string
        // shows "---". INVISIBLE keeps its space, unlike the GONE used for the other labels.
        if (groupdata.saved == true) {
            //can see price and not buyed
            if (groupdata.iapData.purchased == false) {
                if (groupdata.iapData.price.length() == 0) {
                    holder.inAppLabel.setText("---");
                } else {
                    holder.inAppLabel.setText(groupdata.iapData.price);
                }

                holder.inAppLabel.setVisibility(View.VISIBLE);
            } else {
                holder.inAppLabel.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.inAppLabel.setVisibility(View.INVISIBLE);
        }

        if (groupdata.pro == true) {
            holder.proLabel.setVisibility(View.VISIBLE);
        } else {
            holder.proLabel.setVisibility(View.GONE);
        }

        if (groupdata.hasCircuitFile == true) {
            holder.simFileLabel.setVisibility(View.VISIBLE);
        } else {
            holder.simFileLabel.setVisibility(View.GONE);
        }

        if(groupdata.isExtra()) {
            holder.previewLabel.setVisibility(View.VISIBLE);
        } else {
            holder.previewLabel.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Caches one row's views so a recycled row skips the lookups.
     */
    static class ViewHolder {
        TextView newLabel;
        TextView inAppLabel;
        TextView proLabel;
        TextView title;
        ImageView icon;
        TextView simFileLabel;
        TextView previewLabel;
    }
}
