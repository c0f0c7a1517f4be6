/*
 * Feeds a list view from a list of menu items, inflating a row layout and filling its title, icon
 * and badge views from each item's fields. Rows are recycled through a holder object kept in the
 * view tag, so the view lookups run only once per inflated row. The list passed in is stored as
 * is, not copied.
 */
package markov;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class MarkovListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<MarkovItem> items;

    public MarkovListAdapter(Context context, ArrayList<MarkovItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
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
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder built; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            // Acquire a layout of one row of data

            convertView = inflater.inflate(R.layout.listadapter_markov_main, null);
            // Bind GUI objects in memory
            holder = new ViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.previewLabel = (TextView) convertView.findViewById(R.id.tv_preview);
            holder.proLabel = (TextView) convertView.findViewById(R.id.tv_pro);
            holder.newLabel = (TextView) convertView.findViewById(R.id.tv_new);
            holder.updateIcon = (ImageView) convertView.findViewById(R.id.iv_update);
			holder.proLabel = convertView.findViewById(R.id.tv_pro);
			holder.ultraLabel = convertView.findViewById(R.id.tv_ultra);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Populate data
        MarkovItem item= items.get(position);
        holder.title.setText(item.label);
        holder.icon.setImageResource(item.imageResId);

        // Each flag sets visibility both ways because a recycled row keeps the badge state of
        // whatever item it showed before.
        if (item.showPreview)
            holder.previewLabel.setVisibility(View.VISIBLE);
        else
            holder.previewLabel.setVisibility(View.GONE);

        if (item.showPro)
			holder.proLabel.setVisibility(View.VISIBLE);
		else
			holder.proLabel.setVisibility(View.GONE);
			
		if (item.showUltra)
			holder.ultraLabel.setVisibility(View.VISIBLE);
		else
			holder.ultraLabel.setVisibility(View.GONE);

        if (item.showNew)
            holder.newLabel.setVisibility(View.VISIBLE);
        else
            holder.newLabel.setVisibility(View.GONE);


        if (item.showUpdate==true)
        {
            holder.updateIcon.setVisibility(View.VISIBLE);
        } else {
            holder.updateIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView newLabel;
        ImageView icon;
        ImageView updateIcon;
        TextView previewLabel;
        TextView proLabel;
		TextView ultraLabel;
		
    }
}
