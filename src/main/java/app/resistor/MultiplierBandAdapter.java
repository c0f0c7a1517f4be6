/*
 * Adapts one SecondDigitBand into spinner rows: getCount reports that band's color count, and for
 * each position the row shows the band's label and color drawable for that index. Only element 0
 * of the supplied list is used, and getView and getDropDownView share create_item_view, so
 * selected and drop-down rows are drawn alike.
 */
package app.resistor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.act_calculator.act_res_color_code.SecondDigitBand;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class MultiplierBandAdapter extends ArrayAdapter<SecondDigitBand> {
    // source data list
    ArrayList<SecondDigitBand> items;
    // layout inflater
    LayoutInflater inf;
    // context
    Context context;
    final String tag = "EECAL";

    public MultiplierBandAdapter(Context context, int layout_id, ArrayList<SecondDigitBand> object) {
        super(context, R.layout.spinner_band_detail, object);
        inf = LayoutInflater.from(context);
        this.context = context;
        items = object;
    }

    /**
     * Inflates a row only when no recycled view is given; otherwise it reuses the ImageView and
     * TextView cached in the view's tag, avoiding repeated findViewById lookups.
     */
    public View create_item_view(int pos, View convert_view, ViewGroup parent) {
        View v = convert_view;
        ViewHolder vh;
        // self-defined view holder caches the child views
        if (v == null) {
            v = inf.inflate(R.layout.spinner_band_detail, null);
            vh = new ViewHolder(v);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }
        SecondDigitBand item = items.get(0);
        vh.label.setText(item.getLabel(context, pos));
        vh.iv.setBackgroundResource(item.getColorDrawable(pos));
        return v;
    }

    @Override
    public int getCount() {
        // The row count is the number of colors in the first band, not the list size; an empty
        // list throws here.
        return items.get(0).getColorCount();
    }

    @Override
    public View getDropDownView(int pos, View convertView, ViewGroup parent) {
        return create_item_view(pos, convertView, parent);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        return create_item_view(pos, convertView, parent);
    }

    static class ViewHolder {
        ImageView iv;
        TextView label;

        public ViewHolder(View v) {
            iv = v.findViewById(R.id.iv);
            label = v.findViewById(R.id.tv_number);
        }
    }

}
