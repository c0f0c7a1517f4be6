/*
 * Lists each harmonic of a DallaToData as one text row, whose wording comes from the harmonic's
 * describeHarmonic, given the context and the data's fo value. Rows reuse their inflated view
 * through a holder stored as the view's tag.
 */
package dallato.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.act_calculator.act_signal_gen.signal_common.HarmonicsData;
import com.norritec.act_calculator.act_signal_gen.wave_sq.DallaToData;
import com.norritec.eecalculatorpro.R;

public class DallaToSettingAdapter extends BaseAdapter {
    /**
     * Kept after the constructor because every getView call passes it to describeHarmonic.
     */
    Context context;
    DallaToData data;
    private LayoutInflater inflater;

    static class DallaToViewHolder {
        TextView infoView;
    }

    public DallaToSettingAdapter(Context c, DallaToData data) {
        context = c;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }


    @Override
    public int getCount() {
        // The row count follows data.harmonics at call time, since the adapter holds the same
        // DallaToData object it was given.
        return data.harmonics.size();
    }

    @Override
    public Object getItem(int i) {
        return data.harmonics.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DallaToViewHolder viewHolder = null;

        // General ListView optimization code.
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_gen_sq_setting, null);
            viewHolder = new DallaToViewHolder();
            viewHolder.infoView = view.findViewById(R.id.tv_info);
            view.setTag(viewHolder);
        } else {
            viewHolder = (DallaToViewHolder) view.getTag();
        }

        // The text is formatted again on each call, so a change to fo or to a harmonic shows on
        // the next redraw.
        HarmonicsData h = data.harmonics.get(i);
        viewHolder.infoView.setText(h.describeHarmonic(context, data.fo));

        return view;
    }
}
