/*
 * Binds a list of ComplexMatrixMain entries to list rows through BaseAdapter. A row is inflated
 * only when no recycled view is supplied, and its child views are cached in a ViewHolder stored as
 * the row's tag. Each bind sets the title and icon, shows or hides two badges from the item's
 * enabled and visible flags, and forces the other two badges hidden.
 */
package app.matrix2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.act_math.complex_matrix_group.ComplexMatrixMain;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class ComplexMatrixAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so later changes the caller makes to the list are read on the
     * next getCount or getView.
     */
    ArrayList<ComplexMatrixMain> items;
    private LayoutInflater inflater;

    public ComplexMatrixAdapter(Context context, ArrayList<ComplexMatrixMain> m) {
        inflater = LayoutInflater.from(context);
        items = m;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The id is just the position, so it does not stay with an item if the list is reordered.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is cached in the tag; otherwise the holder saved earlier is reused without any
        // findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_complex_matrix_main, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.newBadge = (TextView) convertView.findViewById(R.id.tv_new);
            holder.inAppBadge = (TextView) convertView.findViewById(R.id.tv_inapp);
            holder.proBadge = (TextView) convertView.findViewById(R.id.tv_pro);
            holder.simFileBadge = (TextView) convertView.findViewById(R.id.tv_simfile);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ComplexMatrixMain item = items.get(pos);
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.iconRes);

        // Both branches set visibility because a recycled row still carries the badge state of
        // whatever item it showed before.
        if (item.enabled) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the badge's space in the layout, while GONE below removes the sim-file
        // badge's space entirely.
        holder.inAppBadge.setVisibility(View.INVISIBLE);
        // The pro badge follows item.visible, set in both branches for the same recycling reason
        // as the new badge.
        if (item.visible) {
            holder.proBadge.setVisibility(View.VISIBLE);
        } else {
            holder.proBadge.setVisibility(View.GONE);
        }
        holder.simFileBadge.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        ImageView icon;
        TextView newBadge;
        TextView inAppBadge;
        TextView simFileBadge;
        TextView proBadge;
    }
}
