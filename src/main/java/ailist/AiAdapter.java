/*
 * Binds a list of AiItem records to rows of a list widget, inflating one row layout and caching
 * its child views in a holder stored as the row's tag. getView turns each item's title, icon id
 * and boolean flags into text, an image and label visibility. The adapter keeps the caller's list
 * object itself, so later changes to that list are seen by the next getCount and getView calls.
 */
package ailist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

public class AiAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<AiItem> items;

    /**
     * Holds a row's child views so that a recycled row skips the findViewById lookups.
     */
    static class AiViewHolder {
        TextView titleView;
        ImageView iconView;
        TextView previewView;
        TextView newView;
        ImageView updateView;
        TextView proView;
        TextView ultraView;
    }

    public AiAdapter(Context context, List<AiItem> list) {
        this.inflater = LayoutInflater.from(context);
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        // Positions outside the list, including negative ones, give null instead of an exception.
        int n  = this.items.size();
        if (i<0 || i>=n)
            return null;
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so an item's id changes when items before it are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        AiViewHolder holder;
        // A null view means there is no row to recycle: inflate one, look up its children once and
        // keep them in the tag; otherwise reuse the holder from the tag.
        if (view == null) {
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // resolved against the list.
            view = inflater.inflate(R.layout.listadapter_ai_main, null);

            holder = new AiViewHolder();
            holder.titleView = view.findViewById(R.id.title);
            holder.iconView = view.findViewById(R.id.imageView1);
            holder.previewView = view.findViewById(R.id.tv_preview);
            holder.proView = view.findViewById(R.id.tv_pro);
            holder.newView = view.findViewById(R.id.tv_new);
            holder.updateView = view.findViewById(R.id.iv_update);
            holder.proView = view.findViewById(R.id.tv_pro);
            holder.ultraView = view.findViewById(R.id.tv_ultra);
            view.setTag(holder);
        } else {
            holder = (AiViewHolder) view.getTag();
        }

        AiItem item = items.get(i);
        holder.titleView.setText(item.title);
        holder.iconView.setImageResource( item.iconId );
        // An icon id of 0 hides the icon, so the row gives up that space.
        if (item.iconId ==0)
            holder.iconView.setVisibility(View.GONE );
        else
            holder.iconView.setVisibility(View.VISIBLE );

        // Each visibility is set in both directions because a recycled row keeps whatever state
        // the previous item left on it.
        if (item.previewVisible)
        {
            holder.previewView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.previewView.setVisibility(View.GONE);
        }

        if (item.proVisible)
        {
            holder.proView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.proView.setVisibility(View.GONE);
        }
        
        holder.newView.setVisibility(View.GONE);
        if (item.newVisible) {
            holder.newView.setVisibility(View.VISIBLE);
        }

        // The update slot is never hidden; a transparent drawable keeps it occupied, so the row
        // has the same layout with or without the mark.
        if (item.updateVisible)
        {
            holder.updateView.setImageResource(R.drawable.icon_update);
        }
        else
        {
            holder.updateView.setImageResource(R.drawable.icon_transparent);
        }

        // The final pro and ultra visibility is decided here: both reset to GONE, then each is
        // shown if its getter returns true; e.g. an item with only ultraVisible true shows just
        // the ultra label.
        holder.proView.setVisibility(View.GONE);
        holder.ultraView.setVisibility(View.GONE);
        if (item.isProVisible()) {
            holder.proView.setVisibility(View.VISIBLE);
        }
        if (item.isUltraVisible()) {
            holder.ultraView.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
