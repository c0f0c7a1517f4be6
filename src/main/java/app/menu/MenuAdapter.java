/*
 * Feeds a list of MenuItem2 entries to an Android list view, one row per item in list order.
 * getView reuses recycled rows through a ViewHolder kept in the row's tag, then fills the title
 * and shows or hides the NEW and PRO badges from the item's flags.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    ArrayList<MenuItem2> items;

    public MenuAdapter(Context ctx, ArrayList<MenuItem2> in) {
        inflater = LayoutInflater.from(ctx);
        items = in;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids follow the list order rather than the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View input;
        if (convertView == null) {
            // Inflated with a null parent, so the list does not supply layout parameters for the
            // row root.
            input = inflater.inflate(R.layout.listadapter_osc_main, null);
            ViewHolder holder = new ViewHolder();
            holder.title = input.findViewById(R.id.title);
            holder.icon = input.findViewById(R.id.imageView1);
            holder.newBadge = input.findViewById(R.id.tv_new);
            holder.proBadge = input.findViewById(R.id.tv_pro);
            input.setTag(holder);
        } else {
            input = convertView;
        }
        // Read back from the tag for both fresh and recycled rows, so every recycled view must
        // have been built by this adapter.
        ViewHolder holder = (ViewHolder) input.getTag();

        MenuItem2 mi = items.get(position);
        holder.title.setText(mi.title);

        // The icon is hidden on every row; both badges are set in each branch because a recycled
        // row keeps the visibility left by its previous item.
        holder.icon.setVisibility(View.GONE);

        // NEW badge
        if (mi.isNew) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }

        // PRO badge
        if (mi.isPro) {
            holder.proBadge.setVisibility(View.VISIBLE);
        } else {
            holder.proBadge.setVisibility(View.GONE);
        }

        return input;
    }

    static class ViewHolder {
        TextView title;
        ImageView icon;
        TextView newBadge;
        TextView proBadge;
    }
}
