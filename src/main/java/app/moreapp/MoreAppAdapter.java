/*
 * Shows a list of AppSection objects as one flat list. getCount sums the section sizes, and
 * getItem and getView turn a flat index back into a section and item with AppSection.locate. The
 * first item of each section shows the section title header above its row; later items hide the
 * header. Rows are recycled with a ViewHolder kept in the view's tag.
 */
package app.moreapp;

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

public class MoreAppAdapter extends BaseAdapter {
    /**
     * Replaced by the caller's list in the constructor and held by reference, so edits to the
     * sections show on the next bind.
     */
    ArrayList<AppSection> sections = new ArrayList<>();
    /**
     * Overwritten by every getItem and getView call, so it only reflects the most recent lookup.
     */
    ItemPosition pos = new ItemPosition();
    private LayoutInflater inflater;

    public MoreAppAdapter(Context context, ArrayList<AppSection> m) {
        inflater = LayoutInflater.from(context);
        sections = m;
    }

    @Override
    public int getCount() {
        // Recomputed on every call by walking all sections, so the count always matches the
        // current section contents.
        int sum = 0;
        for (int i = 0; i < sections.size(); i++) {
            sum += sections.get(i).getItems().size();
        }
        return sum;
    }

    @Override
    public Object getItem(int flatIndex) {
        pos = null;
        pos = AppSection.locate(sections, flatIndex);
        // With section sizes 2 and 3, flatIndex 4 locates to section 1, item 2, the last item of
        // the second section.
        return sections.get(pos.sectionIndex).getItems().get(pos.itemIndex);
    }

    @Override
    public long getItemId(int pos) {
        // Returns the flat index itself, not an id tied to the item.
        return pos;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_teardown, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.moreapp_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.ll_section);
            holder.dataLayout = (LinearLayout) convertView.findViewById(R.id.ll_data);
            holder.sectionNameView = (TextView) convertView.findViewById(R.id.tv_sectionname);
            holder.newBadge = (TextView) convertView.findViewById(R.id.tv_new);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        pos = null;
        pos = AppSection.locate(sections, index);
        AppSection section = sections.get(pos.sectionIndex);
        MoreAppItem item = section.getItems().get(pos.itemIndex);
        // Item index 0 marks the first row of a section, so only that row shows the header with
        // the section's title.
        if (pos.itemIndex == 0) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionNameView.setText(section.getTitle());
            holder.dataLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.title);
        } else {
            // The header is hidden explicitly because a recycled view may have been a section's
            // first row.
            holder.sectionLayout.setVisibility(View.GONE);
            holder.dataLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.title);
        }
        // The badge is set in both branches so a recycled row does not keep the previous item's
        // badge.
        if (item.isNew) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView titleView;
        ImageView iconView;
        LinearLayout sectionLayout;
        LinearLayout dataLayout;
        TextView sectionNameView;
        TextView newBadge;
    }
}
