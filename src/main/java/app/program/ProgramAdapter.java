/*
 * Binds a list of ProgramItem entries to list-view rows, one row per item, each showing a title,
 * an icon and optional New and Pro badges. The caller's list is held by reference, so getCount and
 * getView follow later changes to it. Rows are recycled through a ViewHolder stored as the view
 * tag, so child views are looked up only when a row is first inflated.
 */
package app.program;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

public class ProgramAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<ProgramItem> items;


    public ProgramAdapter(Context context, List<ProgramItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0..size-1 give null here instead of an exception; getView does not
        // apply this check.
        int listSize = items.size();
        if (position >= 0 && position < listSize)  //inside item range
        {
            return items.get(position);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are cached in a holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_program_main, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.newBadge = (TextView) convertView.findViewById(R.id.tv_new);
            holder.proBadge = (TextView) convertView.findViewById(R.id.tv_pro);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both badge visibilities are set on every bind because a recycled row still carries the
        // badge state of the item it showed before.
        ProgramItem item = items.get(position);
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.iconRes);

        // show or hide New and Pro badges
        if (item.isNew) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }
        holder.proBadge.setVisibility(item.isPro() ? View.VISIBLE : View.GONE);

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        ImageView icon;
        TextView newBadge;
        TextView proBadge;
    }
}
