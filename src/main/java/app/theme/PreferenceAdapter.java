/*
 * Builds a fixed list of three preference rows from a PreferenceData object, taking each row's
 * title, value text and checkbox state from it by position. Each row shows either a checkbox or a
 * value text, depending on whether PreferenceData marks that position as a vector option.
 */
package app.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.eecalculatorpro.R;

public class PreferenceAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    PreferenceData preferences;

    static class ViewHolder {
        TextView titleView;
        TextView dataView;
        CheckBox checkBox;

    }

    public PreferenceAdapter(Context context, PreferenceData preferences) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public int getCount() {
        // The row count is fixed at three, so PreferenceData must answer for positions 0 to 2.
        return 3;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_pref, null);
            holder = new ViewHolder();
            holder.titleView = view.findViewById(R.id.tv_item);
            holder.dataView = view.findViewById(R.id.tv_data);
            holder.checkBox = view.findViewById(R.id.cb_enable);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.titleView.setText(preferences.getOptionTitle(context, i));
        holder.dataView.setText(preferences.getOptionValue(context, i));
        holder.checkBox.setChecked(preferences.isVectorEnabled(i));
        // The checkbox tag holds the row position as a string, for example "2" for the third row.
        holder.checkBox.setTag("" + i);

        boolean isVectorOption = preferences.isVectorOption(i);
        // Both visibilities are set on every call because a recycled row may still carry the
        // settings of the other kind of row.
        holder.checkBox.setVisibility(isVectorOption ? View.VISIBLE : View.GONE);
        holder.dataView.setVisibility(isVectorOption ? View.GONE : View.VISIBLE);

        return view;
    }
}
