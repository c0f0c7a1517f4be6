/*
 * Backs a list widget with PredictItem rows. Each row is one text line: the input row and the
 * output row, both formatted by MatrixUtils.formatRowDecimal3 and joined by an arrow.
 */
package app.ml.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.ml.MatrixUtils;
import app.ml.result.PredictItem;

/**
 * One line per prediction: the input row and the outputs the network gave for it.
 */
public class PredictAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<PredictItem> items;

    public PredictAdapter(Context context, Activity activity, ArrayList<PredictItem> items) {
        this.inflater = LayoutInflater.from(context);
        // Held by reference, so predictions the caller adds appear after the list widget
        // refreshes.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // The line is rebuilt from the item on every call, so a PredictItem whose arrays were
        // replaced shows the new values the next time its row is drawn.
        PredictItem item = items.get(i);
        ((TextView) view.findViewById(android.R.id.text1)).setText(
                MatrixUtils.formatRowDecimal3(item.getInputs()) + " -> " + MatrixUtils.formatRowDecimal3(item.getOutputs()));
        return view;
    }
}
