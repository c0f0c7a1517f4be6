/*
 * Lists the model's input features as rows, pairing each column name from the Dataset with the
 * input value from PredictData at the same position. Only the first row shows a section header,
 * labelled with the input string resource, and every other row hides it. Rows are recycled through
 * a holder stored as the view tag, so child views are looked up once per inflated row.
 */
package app.predict;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.group_ml.act_predict_nn.PredictData;

import app.ml.Dataset;

public class PredictAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    Activity activity;
    final String TAG = "EECAL";
    Myapp app;
    Dataset model;
    PredictData data;

    /**
     * The activity is needed to reach the application object, which is cast to Myapp, and the
     * context builds the inflater.
     */
    public PredictAdapter(Context c, Activity a, Dataset p_model, PredictData p_data) {
        inflater = LayoutInflater.from(c);
        context = c;
        activity = a;
        inflater = LayoutInflater.from(c);
        app = (Myapp) a.getApplication();
        model = p_model;
        data = p_data;
    }


    @Override
    public int getCount() {
        // The row count comes from the model's feature count. getView uses the same position for
        // labels and inputs, so both must cover that range.
        return model.getFeatureCount();
    }

    @Override
    public Object getItem(int i) {
        // The position itself is returned as the item, because row contents come from the model
        // and the data rather than from a backing list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // view holder
    static class PredictViewHolder {
        LinearLayout sectionLayout;
        TextView sectionText;
        TextView nameText;
        TextView valueText;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        PredictViewHolder vh = null;

        if (v == null) {
            v = inflater.inflate(R.layout.listadapter_predict_nn, null);
            vh = new PredictViewHolder();
            vh.sectionLayout = v.findViewById(R.id.ll_section);
            vh.sectionText = v.findViewById(R.id.tv_section);
            vh.nameText = v.findViewById(R.id.tv_name);
            vh.valueText = v.findViewById(R.id.tv_value);
            v.setTag(vh);
        } else {
            vh = (PredictViewHolder) v.getTag();
        }

        //add label
        if (i == 0) {
            vh.sectionLayout.setVisibility(View.VISIBLE);
            vh.sectionText.setText(context.getString(R.string.input));

        } else {
            vh.sectionLayout.setVisibility(View.GONE);
        }
        vh.nameText.setText(model.getColumnName(i));
        // Concatenating with an empty string turns the numeric input into text for display.
        vh.valueText.setText(""+data.getInput(i));


        return v;
    }

}
