/*
 * Shows a list of PhaseShiftCalc results, each as resistance, capacitance, percent deviation and
 * oscillation frequency, in the Wien detail row layout. The adapter reads the list live, so its
 * owner clears or fills it and then calls notifyDataSetChanged.
 */
package phaseshift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

/**
 * One row per found R and C pair, under the same columns as the Wien bridge results. The list is
 * the caller's own, changed in place.
 */
public class PhaseShiftAdapter extends BaseAdapter {
    List<PhaseShiftCalc> items;
    private LayoutInflater inflater;

    public PhaseShiftAdapter(Context context, List<PhaseShiftCalc> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, which change whenever the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_osc_wien_detail, null);
        }
        // getDelta prints the deviation with a sign and one decimal in the default locale, so a
        // result 0.42 % low shows as -0.4 %.
        PhaseShiftCalc m = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_res)).setText(m.getResistanceText());
        ((TextView) convertView.findViewById(R.id.tv_cap)).setText(m.getCapacitanceText());
        ((TextView) convertView.findViewById(R.id.tv_delta)).setText(m.getDelta());
        ((TextView) convertView.findViewById(R.id.tv_freq)).setText(m.getFoscText());
        return convertView;
    }
}
