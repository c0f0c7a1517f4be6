/*
 * Turns a list of manufacturer records into two-line rows of the platform's simple two-line
 * layout. getCount and getItem read the held list directly, and getView fills each row from the
 * record at the same position.
 */
package com.norritec.eecalculatorpro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.data.SemiMfgData;

import java.util.ArrayList;

/**
 * Rows of the manufacturer list: company name above its description. The list is kept by
 * reference, so a reload into it shows after notifyDataSetChanged.
 */
public class Browse_listadapter extends BaseAdapter {
    LayoutInflater mInflater;
    ArrayList<SemiMfgData> mfgList;

    public Browse_listadapter(Context context, ArrayList<SemiMfgData> mfgList) {
        mInflater = LayoutInflater.from(context);
        this.mfgList = mfgList;
    }

    @Override
    public int getCount() {
        return mfgList.size();
    }

    @Override
    public Object getItem(int position) {
        return mfgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a place in the list rather than a record,
        // and a reload that reorders the list changes what each id refers to.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated, because a recycled one already holds both text views. Both
        // texts are set on every call so that a reused row drops its old record.
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        SemiMfgData r = mfgList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(r.Get_Company());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(r.Get_Description());
        return convertView;
    }
}
