/*
 * Spinner adapter whose rows are positions of the first ResColorTolerance in its list.
 * getBandCount on that item sets the row count, the static getToleranceLabel gives each row's text
 * from the position alone, and the item's getColorDrawable gives its swatch. The closed spinner
 * and its drop-down share the same recycled row built in getItemView.
 */
package app.resistor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.act_calculator.act_res_color_code.ResColorTolerance;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class ColorMultiplierAdapter extends ArrayAdapter<ResColorTolerance> {
    LayoutInflater inflater;
    Context context;
    ArrayList<ResColorTolerance> items;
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
    public ColorMultiplierAdapter(Context context, int resource, ArrayList<ResColorTolerance> items) {
        super(context, R.layout.spinner_band_detail, items);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }


    /**
     * Inflates a row only when there is no view to recycle and keeps that row's views in a
     * ViewHolder tag. The list must not be empty, since items.get(0) supplies every row.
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

        ResColorTolerance item = items.get(0);
        holder.text.setText(ResColorTolerance.getToleranceLabel(context, position));
        holder.icon.setBackgroundResource(item.getColorDrawable(position));

        return view;
    }


    @Override
    public int getCount() {
        // The count comes from the first item's band count, not from the list size.
        return items.get(0).getBandCount();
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
