/*
 * Supplies the rows of the math tools list from a list of MathData, reusing a recycled row view
 * when the list offers one. Each call refills the title, icon and new mark from the item at that
 * position, and the position also serves as the row id.
 */
package com.norritec.act_math;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

/**
 * Rows of the math tools list: icon and name, with the "new" mark on rows whose flag is set.
 */
public class MathDataAdapter extends BaseAdapter {
    ArrayList<MathData> items;
    private LayoutInflater inflater;

    public MathDataAdapter(Context context, ArrayList<MathData> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when no recycled one is given, and later rows reuse it.
            convertView = inflater.inflate(R.layout.listadapter_complex_matrix_main, null);
        }
        MathData d = items.get(pos);
        ((TextView) convertView.findViewById(R.id.title)).setText(d.name);
        ((ImageView) convertView.findViewById(R.id.imageView1)).setImageResource(d.iconId);
        // The mark is set both ways because a reused view may still show the previous row's state;
        // GONE also frees its space when hidden.
        convertView.findViewById(R.id.tv_new).setVisibility(d.enabled ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
