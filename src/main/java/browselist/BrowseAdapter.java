/*
 * Feeds a list of BrowseItem entries to an Android list view, one row per item showing its name
 * and description. Rows are inflated once and reused, and a ViewHolder stored in each row's tag
 * keeps its two text views. The adapter holds the caller's list itself, so count and rows follow
 * that list's current contents.
 */
package browselist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import app.semi.BrowseItem;

import java.util.ArrayList;

public class BrowseAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<BrowseItem> items;
    Context context;

    public BrowseAdapter(Context context, ArrayList<BrowseItem> _items)
    {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = _items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Out-of-range positions return null here, while getView indexes the list directly and would
     * throw instead.
     */
    @Override
    public Object getItem(int position) {
        int size = items.size();
        if (position >= 0 && position < size)
            return items.get(position);
        else
            return null;
    }

    /**
     * Caches the row's two TextViews so a recycled row skips findViewById.
     */
    static class ViewHolder
    {
        TextView tv_name;
        TextView tv_desc;
    };
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder vh;
        if (view==null)
        {           // create new view
            view = inflater.inflate(R.layout.browse_listadapter,null);
            vh = new ViewHolder();
            vh.tv_name = view.findViewById(R.id.tv_name);
            vh.tv_desc = view.findViewById(R.id.tv_desc);
            view.setTag(vh);            // save ViewHolder
        }
        else
        {           // reuse view
            // A recycled view always carries the holder set when it was first inflated above.
            vh = (ViewHolder)view.getTag();
        }
        BrowseItem bi = items.get(position);
        vh.tv_name.setText(bi.getName());
        vh.tv_desc.setText(bi.getDesc());
        return view;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items shift.
        return position;
    }
}
