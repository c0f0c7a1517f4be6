package com.norritec.act_lang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;

/**
 * Rows of the language chooser: each shows a language's label, checked when it is the selected
 * one. The list is kept by reference, so notifyDataSetChanged shows a new selection.
 */
public class LanguageAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<LanguageList> languages;

    public LanguageAdapter(Context context, ArrayList<LanguageList> languages) {
        inflater = LayoutInflater.from(context);
        this.languages = languages;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView row = (CheckedTextView) convertView;
        LanguageList item = languages.get(position);
        row.setText(item.label);
        row.setChecked(item.selected);
        return convertView;
    }
}
