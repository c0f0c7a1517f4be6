/*
 * Lists a coefficient array as one text row per entry, each labeled with its power, so that index
 * 0 is the highest power. setCoefficients swaps in a new array, which shows after the list widget
 * refreshes.
 */
package app.routh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import algebra2.DoubleArrayFormat;

/**
 * Lists the polynomial's coefficients, highest power first, as "s^k : value".
 */
public class CoefficientAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private double[] coe;

    public CoefficientAdapter(Context context, double[] coe) {
        inflater = LayoutInflater.from(context);
        this.coe = coe;
    }

    public void setCoefficients(double[] coe) {
        this.coe = coe;
    }

    @Override
    public int getCount() {
        return coe.length;
    }

    @Override
    public Object getItem(int position) {
        return coe[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The power is length - 1 - position. For coe {1, 3, 2}, position 0 reads "s^2 : " and
     * position 2 reads "s^0 : ", each followed by the value formatted with 3 as the second
     * argument.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of simple_list_item_1 is itself a TextView, so the row is cast directly instead
        // of being searched by id.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText("s^" + (coe.length - 1 - position) + " : " + DoubleArrayFormat.formatNumber(coe[position], 3));
        return convertView;
    }
}
