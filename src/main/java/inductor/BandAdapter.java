/*
 * Base of the inductor band spinners: a subclass gives a band's label, colour drawable and option
 * count, and createItemView builds both the closed row and the dropdown rows from them. The list
 * given to the constructor must not be empty, or getCount and createItemView throw on
 * items.get(0).
 */
package inductor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

/**
 * Spinner rows of one colour band. Every row describes items.get(0): the spinner position is the
 * colour index, and the row count is that band's option count.
 */
public abstract class BandAdapter<T> extends ArrayAdapter<T> {
    LayoutInflater inflater;
    Context context;
    ArrayList<T> items;

    public BandAdapter(Context context, int layoutId, ArrayList<T> items) {
        super(context, R.layout.spinner_band_detail, items);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    abstract String getLabel(T band, int position);

    abstract int getColorDrawable(T band, int position);

    abstract int getOptionCount(T band);

    public View createItemView(int position, View convertView) {
        // A recycled row is reused and only its text and colour are reset; a new row is inflated
        // without a parent.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_band_detail, null);
        }
        // Position 3 asks the subclass for the label and drawable of colour 3 of this band.
        T band = items.get(0);
        ((TextView) convertView.findViewById(R.id.tv_number)).setText(getLabel(band, position));
        ((ImageView) convertView.findViewById(R.id.iv)).setBackgroundResource(getColorDrawable(band, position));
        return convertView;
    }

    @Override
    public int getCount() {
        // Overrides the list size, so the spinner shows getOptionCount rows even though the
        // backing list holds one band.
        return getOptionCount(items.get(0));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView);
    }
}
