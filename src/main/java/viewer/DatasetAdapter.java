/*
 * Shows one row of a dataset as a list. Positions 0 to featureCount-1 are that row's inputs, and
 * the following targetCount positions are its outputs. Each item shows the column name and the
 * element of the chosen row in that column, and the first input and the first output also show a
 * section header. setPosition changes which dataset row is shown without building a new adapter.
 */
package viewer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import app.ml.Dataset;

/**
 * Shows one sample of a dataset, the row at position: its inputs, then its outputs, each value
 * under its label.
 */
public class DatasetAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    Dataset dataset;
    /**
     * Index of the dataset row whose values are listed, not a list position.
     */
    int position;

    public DatasetAdapter(Context context, Activity activity, Dataset dataset, int position) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataset = dataset;
        this.position = position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        // Example: 3 features and 1 target give 4 items, where items 0 to 2 are inputs and item 3
        // is the output, matching the column indexes passed to getColumnName and getElement.
        return dataset.getFeatureCount() + dataset.getTargetCount();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_predict_nn, parent, false);
        }
        LinearLayout section = view.findViewById(R.id.ll_section);
        TextView sectionText = view.findViewById(R.id.tv_section);
        // Headers start the inputs (row 0) and the outputs (the row after the last input).
        if (i == 0 || i == dataset.getFeatureCount()) {
            section.setVisibility(View.VISIBLE);
            // Item 0 gets the input header; the other match, item featureCount, gets the output
            // header.
            sectionText.setText(context.getString(i == 0 ? R.string.input : R.string.output));
        } else {
            // The header has to be hidden explicitly because rows are recycled: a reused view that
            // once showed a header would otherwise keep showing it.
            section.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(dataset.getColumnName(i));
        ((TextView) view.findViewById(R.id.tv_value)).setText("" + dataset.getElement(position, i));
        return view;
    }
}
