/*
 * Fills numbered list rows from SoftwareCategory objects, showing each title with an update mark
 * and a pro label. It keeps a ViewHolder in the row tag so recycled rows skip view lookups. Each
 * toggled view is set both ways so nothing carries over from a row's earlier use.
 */
package app.melvinex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class MelviNexAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<SoftwareCategory> categories;

    public MelviNexAdapter(Context mcontext, ArrayList<SoftwareCategory> mylist) {
        inflater = LayoutInflater.from(mcontext);
        this.categories = mylist;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_free_software, null);
            holder = new ViewHolder();
            holder.number = (TextView) convertView.findViewById(R.id.tv_num);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.description = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.updateIcon = (ImageView) convertView.findViewById(R.id.iv_update);
            holder.proLabel = (TextView) convertView.findViewById(R.id.tv_pro);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SoftwareCategory category = categories.get(i);


        // Icon and description are hidden on every row, whatever the category holds.
        holder.icon.setVisibility(View.GONE);
        holder.description.setVisibility(View.GONE);
        // Numbering is 1-based: position 0 shows "1.", position 11 shows "12.".
        holder.number.setText((i + 1) + ".");
        holder.title.setText(category.title);

        // The update mark turns INVISIBLE rather than GONE, so it keeps its space in the row; the
        // pro label uses GONE and frees it.
        if (category.updated) {
            holder.updateIcon.setVisibility(View.VISIBLE);
        } else {
            holder.updateIcon.setVisibility(View.INVISIBLE);
        }

        if (category.pro) {
            holder.proLabel.setVisibility(View.VISIBLE);
        } else {
            holder.proLabel.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Caches one row's views so a recycled row skips the lookups.
     */
    static class ViewHolder {
        TextView number;
        TextView title;
        TextView description;
        ImageView icon;
        ImageView updateIcon;
        TextView proLabel;
    }
}
