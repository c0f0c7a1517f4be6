/*
 * Shows each harmonic of a SawData as a one-line text row in a list view. The adapter reads
 * sawData.harmonics directly on every call, so the row count and contents follow that list as it
 * changes. Rows are recycled through a ViewHolder kept as the view tag.
 */
package app.quadatia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.act_calculator.act_signal_gen.signal_common.HarmonicsData;
import com.norritec.act_calculator.act_signal_gen.wave_saw.SawData;
import com.norritec.eecalculatorpro.R;

public class QuadaTiaAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    SawData sawData;

    static class ViewHolder {
        TextView infoText;
    }

    public QuadaTiaAdapter(Context context, SawData sawData) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sawData = sawData;
    }

    @Override
    public int getCount() {
        // Counts harmonics only; the fundamental does not get a row of its own but is passed into
        // each row's description.
        return sawData.harmonics.size();
    }

    @Override
    public Object getItem(int position) {
        return sawData.harmonics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuadaTiaAdapter.ViewHolder holder = null;
        // The text view is inflated and cached only when no recycled row is given; otherwise the
        // holder stored in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_gen_saw_setting, null);
            holder = new QuadaTiaAdapter.ViewHolder();
            holder.infoText = (TextView) convertView.findViewById(R.id.tv_info);
            convertView.setTag(holder);
        } else {
            holder = (QuadaTiaAdapter.ViewHolder) convertView.getTag();
        }
        HarmonicsData hd = sawData.harmonics.get(position);
        holder.infoText.setText(hd.describeHarmonic(context, sawData.fundamental));
        return convertView;
    }
}
