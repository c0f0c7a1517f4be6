/*
 * Backs a list view with the stage list held by reference. Count and items come straight from that
 * list, so a caller that edits it and notifies the adapter sees the rows match. Each row uses the
 * two-line platform layout, filled from the stage's own label methods with the row position.
 */
package cascade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.act_calculator.act_cascade_noise_figure.NoiseStage;

import java.util.List;

/**
 * One row per stage with its gain and noise figure. The list is the caller's own, changed in place.
 */
public class StageListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<NoiseStage> stages;

    public StageListAdapter(Context context, List<NoiseStage> stages) {
        this.inflater = LayoutInflater.from(context);
        this.stages = stages;
    }

    @Override
    public int getCount() {
        return stages.size();
    }

    @Override
    public Object getItem(int position) {
        return stages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when stages are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows skip inflation. Both texts are reset below on every call, so no stale
            // labels remain.
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, null);
        }
        NoiseStage stage = stages.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(stage.gainLabel(position));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(stage.noiseLabel(position));
        return convertView;
    }
}
