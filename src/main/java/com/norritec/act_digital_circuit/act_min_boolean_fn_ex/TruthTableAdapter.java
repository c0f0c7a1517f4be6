/*
 * Binds a list of TableRowData to listadapter_true_table rows for a list view. getView inflates a
 * row once, caches its ten input cells, ten output cells and number cell in a ViewHolder stored as
 * the view's tag, and reuses them when the list recycles the view. Each call fills the cells from
 * the row's input and output values and shows the position as the row number.
 */
package com.norritec.act_digital_circuit.act_min_boolean_fn_ex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class TruthTableAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<TableRowData> rows;
    TrueTable table;

    static class ViewHolder {
        TextView numberView;
        /**
         * Ten cells each, matching the ten tv_item_in and tv_item_out ids; a row with more than
         * ten values shows only the first ten.
         */
        TextView[] inputViews = new TextView[10];
        TextView[] outputViews = new TextView[10];
    }

    public TruthTableAdapter(Context context, ArrayList<TableRowData> data, TrueTable tbl) {
        inflater = LayoutInflater.from(context);
        rows = data;
        table = tbl;
    }


    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int i) {
        return rows.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids follow list order rather than the row objects.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_true_table, null);
            holder = new ViewHolder();

            int[] inIds = {R.id.tv_item_in_0, R.id.tv_item_in_1, R.id.tv_item_in_2, R.id.tv_item_in_3, R.id.tv_item_in_4, R.id.tv_item_in_5, R.id.tv_item_in_6,
                    R.id.tv_item_in_7, R.id.tv_item_in_8, R.id.tv_item_in_9
            };
            int[] outIds = {R.id.tv_item_out_0, R.id.tv_item_out_1, R.id.tv_item_out_2, R.id.tv_item_out_3, R.id.tv_item_out_4, R.id.tv_item_out_5, R.id.tv_item_out_6,
                    R.id.tv_item_out_7, R.id.tv_item_out_8, R.id.tv_item_out_9

            };

            for (int j = 0; j < 10; j++) {
                holder.inputViews[j] = (TextView) view.findViewById(inIds[j]);
                holder.outputViews[j] = (TextView) view.findViewById(outIds[j]);
            }

            holder.numberView = (TextView) view.findViewById(R.id.tv_num);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }

        TableRowData row = rows.get(i);
        // Cells past the row's value count are blanked so a recycled view does not keep text from
        // a wider row.
        for (int j = 0; j < 10; j++) {
            if (j < row.inputValues.length)
                holder.inputViews[j].setText(row.getInputValue(j));
            else
                holder.inputViews[j].setText("");
        }

        // set output text
        for (int j = 0; j < 10; j++) {
            if (j < row.outputValues.length)
                holder.outputViews[j].setText(row.getOutputValue(j));
            else
                holder.outputViews[j].setText("");
        }

        // set number
        holder.numberView.setText(String.valueOf(i));
        return view;
    }


}
