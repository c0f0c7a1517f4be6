/*
 * Feeds one category of an HmmModel into a ListView, one row per entry, with an index label and a
 * value. The category is fixed at construction and every count, label and value is requested from
 * the model with that category code, so the model decides how many rows exist and how matrices are
 * flattened.
 */
package app.hmm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

public class HmmEditAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    HmmModel model;
    /**
     * One of the HmmModel IDX_ codes, passed unchanged to each getListView call.
     */
    int viewType;

    static class ViewHolder {
        TextView nameView;
        TextView valueView;
    }

    public HmmEditAdapter(Context context, HmmModel m, int type) {
        inflater = LayoutInflater.from(context);
        model = m;
        viewType = type;

    }

    @Override
    public int getCount() {
        return model.getListViewCount(viewType);
    }

    @Override
    public Object getItem(int i) {
        // No item object is exposed; rows get their content only through getView.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated once and their text views cached in a tag holder; recycled rows
        // reuse that holder instead of looking the views up again.
        if (v == null) {
            v = inflater.inflate(R.layout.listadapter_hmm_edit_detail, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) v.findViewById(R.id.tv_name);
            holder.valueView = (TextView) v.findViewById(R.id.tv_value);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        //get data
        String name = model.getListViewName(viewType, position);
        String value = model.getListViewValue(viewType, position);

        holder.nameView.setText(name);
        holder.valueView.setText(value);
        return v;
    }
}
