/*
 * Holds a values array and a units array by reference. The row count comes from units, and row i
 * shows values[i] above units[i]. setValues swaps the array, and the caller must then notify the
 * adapter to redraw.
 */
package com.norritec.act_calculator.act_converter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Locale;

/**
 * One row per unit: the converted value and the unit name, in the order of the unit names given.
 */
public class ConverterAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Needs at least as many entries as units, because getView indexes it by row.
     */
    double[] values;
    String[] units;

    public ConverterAdapter(Context context, double[] values, String[] units) {
        this.inflater = LayoutInflater.from(context);
        this.values = values;
        this.units = units;
    }

    public void setValues(double[] values) {
        // Does not call notifyDataSetChanged itself.
        this.values = values;
    }

    @Override
    public int getCount() {
        return units.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the value boxed as a Double.
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, null);
        }
        TextView valueText = convertView.findViewById(android.R.id.text1);
        TextView unitText = convertView.findViewById(android.R.id.text2);
        // Four decimals in the default locale: 0.5 shows as "0.5000", with a comma separator in
        // locales that use one.
        valueText.setText(String.format(Locale.getDefault(), "%.4f", values[position]));
        unitText.setText(units[position]);
        return convertView;
    }
}
