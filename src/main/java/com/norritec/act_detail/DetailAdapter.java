package com.norritec.act_detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

import dialog2.IntCallback;

/**
 * Shows one row per DetailData. It is also the click handler for every row's web icon.
 */
public class DetailAdapter extends BaseAdapter implements View.OnClickListener {
    List <DetailData> details;
    private LayoutInflater inflater;
    private IntCallback listener;

    public DetailAdapter(Context context, List<DetailData> details) {
        inflater = LayoutInflater.from(context);
        this.details = details;
    }

    // Register a callback that is invoked with the list position when a web icon is clicked.
    public void setItemClickListener(IntCallback listener) {
        this.listener = listener;
    }

    /**
     * The caller must call notifyDataSetChanged afterwards for the ListView to redraw.
     */
    public void setItems(List<DetailData> details) {
        this.details = details;
    }

    // Return the total number of items in the adapter.
    @Override
    public int getCount() {
        return details.size();
    }

    // Return the item at position, or null if the position is out of bounds.
    @Override
    public Object getItem(int position) {
        int s = details.size();
        if (position < 0 || position >= s) return null;
        return details.get(position);
    }

    // Bind a DetailData entry to a view. Section header layout is shown when hasSection is true; otherwise it is collapsed.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_detail, null);
            holder = new ViewHolder();
            holder.sectionLayout = convertView.findViewById(R.id.ll_section);
            holder.sectionNameView = convertView.findViewById(R.id.tv_sectionname);
            holder.iconView = convertView.findViewById(R.id.iv_icon);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.descView = convertView.findViewById(R.id.tv_desc);
            holder.newBadgeView = convertView.findViewById(R.id.tv_new);
            holder.webIconView = convertView.findViewById(R.id.iv_web);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Recycled rows keep state from earlier entries, so every view's visibility is set on both
        // branches below.
        DetailData entry = details.get(position);

        // section layout
        if (entry.hasSection()) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionNameView.setText(entry.getSectionName());
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
        }

        if (entry.hasIcon()) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(entry.iconRes);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        holder.webIconView.setVisibility(entry.hasWebUrl() ? View.VISIBLE : View.GONE);
        holder.newBadgeView.setVisibility(entry.isNew() ? View.VISIBLE : View.GONE);

        holder.nameView.setText(entry.title);
        holder.descView.setText(entry.description);
        holder.descView.setVisibility(entry.hasDescription() ? View.VISIBLE : View.GONE);

        // Rows without a URL keep the old tag and listener, but their icon is GONE and cannot be
        // clicked.
        if (entry.hasWebUrl()) {
            holder.webIconView.setTag(position);
            holder.webIconView.setOnClickListener(this);
        }
        return convertView;
    }

    // Handle a click on the web icon by extracting the item position from the view tag and delegating to the registered listener.
    @Override
    public void onClick(View v) {
        // The tag is the row position stored in getView. Clicks are dropped when no listener is
        // registered.
        int position = (int) v.getTag();
        if (listener != null) {
            listener.accept(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list is sorted.
        return position;
    }

    // ViewHolder caches references to child views to avoid repeated findViewById lookups.
    static class ViewHolder {
        LinearLayout sectionLayout;
        TextView sectionNameView;
        ImageView iconView;
        TextView nameView;
        TextView descView;
        TextView newBadgeView;
        ImageView webIconView;
    }
}
