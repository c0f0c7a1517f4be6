/*
 * Feeds a ListView with one row per ComplexEqnData, showing its title and icon. The list is held
 * by reference, so the caller's changes appear after notifyDataSetChanged.
 */
package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.act_math.complex_eqn.ComplexEqnData;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

/**
 * Rows of the complex-equation solver list: icon and title.
 */
public class ComplexEqnAdapter extends BaseAdapter {
    ArrayList<ComplexEqnData> items;
    private LayoutInflater inflater;

    public ComplexEqnAdapter(Context context, ArrayList<ComplexEqnData> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The id is just the position, so ids shift if the list is reordered.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list offers one, and only new rows are inflated. Every
        // row is refilled below, because a recycled view still shows the data of its old position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_complex_matrix_main, null);
        }
        ComplexEqnData d = items.get(pos);
        ((TextView) convertView.findViewById(R.id.title)).setText(d.title);
        ((ImageView) convertView.findViewById(R.id.imageView1)).setImageResource(d.iconRes);
        return convertView;
    }
}
