/*
 * Backs a list view with one row per harmonic of a SineData object, and each row shows that
 * harmonic's description relative to the fundamental frequency. The count and the rows read
 * sineData.harmonics directly, so they follow that shared list rather than a copy.
 */
package ui.sinesettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.act_calculator.act_signal_gen.signal_common.HarmonicsData;
import com.norritec.act_calculator.act_signal_gen.wave_sine.SineData;
import com.norritec.eecalculatorpro.R;

public class SineSettingAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    SineData sineData;


    public SineSettingAdapter(Context context, SineData sine) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sineData = sine;
    }

    @Override
    public int getCount() {
        return sineData.harmonics.size();
    }

    @Override
    public Object getItem(int i) {
        return sineData.harmonics.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when entries before it are added
        // or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SineSettingAdapter.ViewHolder holder;
        // A row is inflated only when no recycled view is offered. A recycled row carries its
        // ViewHolder as its tag, which avoids repeated findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_gen_sine_setting, null);
            holder = new SineSettingAdapter.ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tv_info);
            convertView.setTag(holder);
        } else {
            holder = (SineSettingAdapter.ViewHolder) convertView.getTag();
        }

        HarmonicsData harmonicsData = sineData.harmonics.get(position);
        // The text is reset on every bind, because a recycled row may still show another harmonic.
        holder.label.setText(harmonicsData.describeHarmonic(context, sineData.fundamentalHz));
        return convertView;
    }

    static class ViewHolder {
        TextView label;
    }
}
