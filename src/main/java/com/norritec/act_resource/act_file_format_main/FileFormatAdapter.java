/*
 * Binds FileFormatItem entries to list rows showing a title, an icon and an optional "new" badge.
 * Rows are reused through a view holder kept in each row's tag. The caller's list is read on every
 * call, so later changes appear once the adapter is notified.
 */
package com.norritec.act_resource.act_file_format_main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

public class FileFormatAdapter extends BaseAdapter {
    List<FileFormatItem> formatList;
    private LayoutInflater inflater;

    public FileFormatAdapter(Context context, List<FileFormatItem> pInfoList) {
        this.inflater = LayoutInflater.from(context);
        formatList = pInfoList;
    }

    @Override
    public int getCount() {
        return formatList.size();
    }

    @Override
    public Object getItem(int arg0) {
        int count = formatList.size();
        // Out-of-range positions such as -1 or the list size return null instead of throwing;
        // getView indexes the list directly.
        if (arg0 >= 0 && arg0 < count) {
            return formatList.get(arg0);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileFormatViewHolder holder;

        // A row is inflated once and its three views are cached in the holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_file_format,
                    null);
            holder = new FileFormatViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.newView = (TextView)convertView.findViewById(R.id.tv_new);

            convertView.setTag(holder);

        } else {
            holder = (FileFormatViewHolder) convertView.getTag();
        }

        FileFormatItem info = formatList.get(position);
        holder.titleView.setText(info.title);
        holder.iconView.setImageResource(info.iconId);
        // Set both ways, because a recycled row keeps the previous item's badge state.
        if (info.newBadge)
        {
            holder.newView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.newView.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class FileFormatViewHolder {
        TextView titleView;
        ImageView iconView;
        TextView newView;
    }
}
