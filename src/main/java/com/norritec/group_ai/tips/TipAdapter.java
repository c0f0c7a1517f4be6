/*
 * Binds the tip list to list rows, one row per TipItem, and reuses inflated rows through a
 * ViewHolder kept in each view's tag. Each row shows the title, an optional section header and a
 * pro badge.
 */
package com.norritec.group_ai.tips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class TipAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * This is the caller's list object, so the count and the items follow whatever the caller puts
     * in it.
     */
    ArrayList<TipItem> tips;

    public TipAdapter(Context context, ArrayList<TipItem> tips) {
        inflater = LayoutInflater.from(context);
        this.tips = tips;
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public Object getItem(int i) {
        return tips.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids match indices in tips.
        return i;
    }

    static class ViewHolder {
        TextView nameView;
        TextView proView;
        LinearLayout sectionLayout;
        TextView sectionNameView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle, so one is inflated and its child views are
        // cached in the tag. Otherwise the cached holder is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_chatgpt_tip, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = view.findViewById(R.id.tv_name);
            viewHolder.proView = view.findViewById(R.id.tv_pro);
            viewHolder.sectionLayout = view.findViewById(R.id.ll_section);
            viewHolder.sectionNameView = view.findViewById(R.id.tv_sectionname);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        TipItem tip = tips.get(i);
        viewHolder.nameView.setText(tip.title);

        // Both visibility branches are needed, because a recycled row keeps the header and badge
        // state of the tip it showed before.
        if (tip.hasSection == true) {
            viewHolder.sectionLayout.setVisibility(View.VISIBLE);
            viewHolder.sectionNameView.setText(tip.sectionName);
        } else {
            viewHolder.sectionLayout.setVisibility(View.GONE);
        }

        if (tip.isPro() == true) {
            viewHolder.proView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.proView.setVisibility(View.GONE);
        }
        return view;
    }
}
