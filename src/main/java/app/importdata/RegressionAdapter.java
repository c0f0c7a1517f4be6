/*
 * Lists regression data points, one row each, with a 1-based number and the x and y text from the
 * point's formatX and formatY. Rows are recycled through a ViewHolder kept in the view tag, so
 * each inflated row looks up its three TextViews only once.
 */
package app.importdata;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.group_ml.act_linear_regression.DataPoint;

import java.util.ArrayList;

public class RegressionAdapter extends BaseAdapter {

    ArrayList<DataPoint> items;
    Context context;
    Activity activity;
    Myapp app;
    final String logTag = "EECAL";
    private LayoutInflater inflater;

    static class ViewHolder {
        TextView numView;
        TextView xView;
        TextView yView;
    }

    public RegressionAdapter(Context context, Activity activity, ArrayList<DataPoint> lst) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        app = (Myapp) activity.getApplication();
        items = lst;
    }

    /**
     * Swaps the list reference without notifying the view; callers need notifyDataSetChanged
     * afterwards for the new points to appear.
     */
    public void setItems(ArrayList<DataPoint> item) {
        items = item;
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is nothing to recycle, so the row layout is inflated and a new
        // holder is attached as its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_linear_regresssion, null);
            holder = new ViewHolder();
            holder.numView = view.findViewById(R.id.tv_num);
            holder.xView = view.findViewById(R.id.tv_x);
            holder.yView = view.findViewById(R.id.tv_y);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The position must be below items.size(), which getCount reports from the current list.
        DataPoint pt = items.get(i);

        holder.numView.setText((i + 1) + "");
        holder.xView.setText(pt.formatX());
        holder.yView.setText(pt.formatY());

        return view;
    }
}
