/*
 * Turns the CalculatorData list into list rows that show each entry's icon and title. It keeps the
 * caller's list reference, so the count and the rows follow that list. getView reuses recycled row
 * views and caches their child views in a ViewHolder stored as the view tag.
 */
package com.norritec.ee.calculator.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

//Calculator main activity : Adapter for listview
public class ListAdapter_calculator extends BaseAdapter {

	private LayoutInflater mInflater;
	ArrayList<CalculatorData> CalculatorArray;

	public ListAdapter_calculator(Context context, ArrayList<CalculatorData> CalculatorArray) {
		mInflater = LayoutInflater.from(context);
		this.CalculatorArray = CalculatorArray;
	}

	@Override
	public int getCount() {
		return CalculatorArray.size();
	}

	@Override
	public Object getItem(int position) {
		return getCalculator_Data(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A fresh row is inflated and its child views are looked up once, while a recycled row
		// gets its holder back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listadapter_calculator, null);
			holder = new ViewHolder();
			// The title id comes from com.norritec.fm.R. If listadapter_calculator has no view
			// with that id, title_tv is null and setText below throws.
			holder.title_tv = (TextView) convertView.findViewById(com.norritec.fm.R.id.title);
			holder.image_iv = (ImageView) convertView.findViewById(R.id.imageView1);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CalculatorData r = getCalculator_Data(position);
		holder.title_tv.setText(r.strName);
		holder.image_iv.setImageResource(r.icon_id);
		return convertView;
	}

	public CalculatorData getCalculator_Data(int index) {
		int s = CalculatorArray.size();

		// An out-of-range index, such as -1 or size(), gives null instead of throwing.
		if ((index >= 0) && (index < s)) {
			return CalculatorArray.get(index);
		} else {
			return null;
		}

	}
	static class ViewHolder {
		TextView title_tv;
		ImageView image_iv;

	}
}
