/*
 * Binds a list of MyComplex values to rows of an Android list, one row per value, showing the
 * row's zero-based index beside the value's text. getView inflates a row layout only when the list
 * offers no view to recycle. It caches the row's child views in a holder kept in the view's tag,
 * so later calls skip the findViewById lookups.
 */
package app.dft.io;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.act_digital_circuit.act_dft.common.MyComplex;
import com.norritec.eecalculatorpro.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.math3.complex.ComplexFormat;

public class ComplexAdapter extends BaseAdapter {
    /**
     * Kept as the caller's list, not a copy, so getCount and getView always read its current
     * contents.
     */
    ArrayList<MyComplex> values;
    private LayoutInflater inflater;
    NumberFormat numberFormat;
    ComplexFormat formatter;             //return complex string


    public ComplexAdapter(Context c, ArrayList<MyComplex> values) {
        inflater = LayoutInflater.from(c);
        this.values = values;

        // Fixes output at exactly three fraction digits in the device locale, so 1.5 becomes
        // "1.500" in an English locale.
        numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMinimumFractionDigits(3);
        numberFormat.setMaximumFractionDigits(3);
        formatter = new ComplexFormat(numberFormat);
    }

    /**
     * Caches a row's child views so a recycled row needs no new lookups.
     */
    static class ComplexViewHolder {
        TextView numberView;
        TextView complexView;
        LinearLayout headerLayout;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int i) {
        return values.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes whenever items are inserted or removed ahead
        // of it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ComplexViewHolder holder;
        if (view == null) {
            //If view is null, inflate a new layout
            view = inflater.inflate(R.layout.listadapter_dft, null);

            //setup the holder pattern
            holder = new ComplexViewHolder();
            //get the references of views in this row
            holder.numberView = (TextView) view.findViewById(R.id.tv_num);
            holder.complexView = (TextView) view.findViewById(R.id.tv_complex);
            holder.headerLayout = (LinearLayout) view.findViewById(R.id.ll_header);

            //save the reference of the tags
            view.setTag(holder);
        } else {
            //reuse the holder saved in the tag
            holder = (ComplexViewHolder) view.getTag();
        }
        MyComplex value = values.get(i);

        // Hidden on every call, because a recycled row may carry any earlier visibility.
        holder.headerLayout.setVisibility(View.GONE);
        // The index shown counts from 0 and uses the locale's digits.
        holder.numberView.setText(String.format(Locale.getDefault(), "%d", i));
        holder.complexView.setText(value.formatWithDecimals(4));
        return view;
    }
}
