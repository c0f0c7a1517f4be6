/*
 * Adapter for the series capacitor list. It reads its size and items from model.values and fills
 * each row's title and value text from the model by position. The fragment must notify it after
 * each change to the list.
 */
package app.capacitor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.rlc.CapacitorCalc;
import com.norritec.eecalculatorpro.R;

public class CapSeriesMultAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    CapacitorCalc model;

    public CapSeriesMultAdapter(Context context, CapacitorCalc model) {
        this.inflater = LayoutInflater.from(context);
        this.model = model;
    }

    @Override
    public int getCount() {
        return model.values.size();
    }

    @Override
    public Object getItem(int i) {
        return model.values.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id, so ids are not stable across deletions.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SeriesViewHolder vh;
        // Recycled rows reuse their tagged holder; a new row is inflated and tagged once.
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_cap_series_mult, null);
            vh = new SeriesViewHolder();
            vh.title = view.findViewById(R.id.tv_title);
            vh.value = view.findViewById(R.id.tv_value);
            view.setTag(vh);
        } else {
            vh = (SeriesViewHolder) view.getTag();
        }
        vh.title.setText(model.labelOf(position));
        vh.value.setText(model.formatValue(position));
        return view;
    }

    static class SeriesViewHolder {
        TextView title, value;
    }
}
