/*
 * Feeds a list view one row per entry in data.tones, each row showing that tone's label. The list
 * is read on every call, so after it changes the caller must notify the adapter before the rows
 * are redrawn. Row views are recycled, with a ViewHolder stored in each view's tag.
 */
package tone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.act_calculator.act_signal_gen.wave_multtone.MultToneData;
import com.norritec.eecalculatorpro.R;

public class MultToneAdapter extends BaseAdapter {
    Context context;
    MultToneData data;
    private LayoutInflater inflater;

    static class ViewHolder {
        TextView infoText;

        ViewHolder() {
        }
    }

    public MultToneAdapter(Context context, MultToneData multToneData) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = multToneData;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.data.tones.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.data.tones.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable when tones are added or removed.
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Only a new row is inflated and has its TextView looked up; a recycled row reuses the
            // holder from its tag.
            view = this.inflater.inflate(R.layout.listadapter_gen_multtone_setting, null);
            viewHolder = new ViewHolder();
            viewHolder.infoText = (TextView) view.findViewById(R.id.tv_info);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.infoText.setText(this.data.tones.get(i).getLabel(this.context));
        return view;
    }
}
