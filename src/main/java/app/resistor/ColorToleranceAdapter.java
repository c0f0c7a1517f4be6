/*
 * Spinner adapter whose rows are positions of the first ResColorTempCoe in its list. That item's
 * getBandCount sets the row count, the static getTempCoeLabel gives each row's text from the
 * position alone, and the item's getColorDrawable gives its swatch. The closed spinner and its
 * drop-down both use the recycled row from getItemView.
 */
package app.resistor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.act_calculator.act_res_color_code.ResColorTempCoe;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class ColorToleranceAdapter extends ArrayAdapter<ResColorTempCoe> {
    LayoutInflater inflater;
    Context context;
    ArrayList<ResColorTempCoe> items;
    final String appTag="EECAL";

    static class ViewHolder {
        ImageView icon;
        TextView text;

        public ViewHolder(View v) {
            icon = (ImageView) v.findViewById(R.id.iv);
            text = (TextView) v.findViewById(R.id.tv_number);
        }
    }

    /**
     * The resource argument is not used; every row is inflated from spinner_band_detail.
     */
    public ColorToleranceAdapter(Context context, int resource, ArrayList<ResColorTempCoe> items) {
        super(context, R.layout.spinner_band_detail, items);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }


    /**
     * Reuses convertView and its tagged ViewHolder when one is given, otherwise inflates a new
     * row. An empty item list throws here, because items.get(0) supplies every row.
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

        ResColorTempCoe item = items.get(0);
        holder.text.setText(ResColorTempCoe.getTempCoeLabel(context, position));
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
