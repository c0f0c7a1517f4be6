/*
 * Spinner adapter that draws one row per colour of the first MultiplierBand in its list. That
 * item's getColorCount sets the row count, and the same item supplies each row's label and colour
 * swatch by row position. The closed spinner and its drop-down share one recycled layout, with a
 * ViewHolder kept in the view tag.
 */
package app.resistor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.act_calculator.act_res_color_code.MultiplierBand;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class ColorDigitAdapter extends ArrayAdapter<MultiplierBand> {

    LayoutInflater inflater;
    Context context;
    ArrayList<MultiplierBand> items;
    final String appTag="EECAL";

    static class ViewHolder {
        ImageView icon;
        TextView text;

        public ViewHolder(View v) {
            icon = (ImageView) v.findViewById(R.id.iv);
            text = (TextView) v.findViewById(R.id.tv_number);
        }
    }

    // the resource argument is ignored; the layout is always spinner_band_detail
    public ColorDigitAdapter(Context context, int resource, ArrayList<MultiplierBand> items) {
        super(context, R.layout.spinner_band_detail, items);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }


    /**
     * Reuses convertView and the holder in its tag when one is given; otherwise it inflates a
     * fresh row. The list must hold at least one item, because only items.get(0) is read and an
     * empty list throws IndexOutOfBoundsException.
     */
    public View getItemView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.spinner_band_detail, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        MultiplierBand item = items.get(0);
        holder.text.setText(item.getLabel(context, position));
        holder.icon.setBackgroundResource(item.getColorDrawable(position));

        return view;
    }


    @Override
    public int getCount() {
        // The row count comes from the first item's colour count, not from the list size, so a
        // one-item list can fill the whole spinner.
        return items.get(0).getColorCount();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
