/*
 * Backs a list with one row per Matrix2, showing a 1-based row number and the matrix's first
 * column as lines X1 = ..., X2 = .... getCount sets how many rows appear, using groupData.pro and
 * a check on the application object taken from the activity. getView then inflates or reuses a row
 * and fills it from the list entry at that position.
 */
package app.groups;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.act_group.GroupData;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import algebra2.Matrix2;

import java.util.ArrayList;
import java.util.Locale;

public class GroupAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * The adapter keeps the caller's list object itself, so later getCount and getView calls read
     * any edits the caller makes to it.
     */
    ArrayList<Matrix2> items;
    GroupData groupData;
    Myapp app;

    public GroupAdapter(Context context, Activity activity, ArrayList<Matrix2> items, GroupData groupData) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.groupData = groupData;
        // The activity's Application is cast to Myapp, so this throws ClassCastException unless
        // the app's Application class is Myapp.
        app = (Myapp) activity.getApplication();
    }

    // when the group flag is set and the app check fails, only the first 5 rows are shown
    @Override
    public int getCount() {
        if (groupData.pro) {
            if (!app.isAdsBlocked()) {
                // The count is fixed at 5 whatever the list size, so getView is asked only for
                // positions 0 to 4.
                return 5;
            } else {
                return items.size();
            }
        } else {
            return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the Matrix2 itself. ArrayList.get throws IndexOutOfBoundsException for a
        // position outside the list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay tied to rows only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // reuse views
        if (convertView == null) {
            // Inflated with a null parent, so the list does not supply layout params for the row's
            // root view.
            convertView = inflater.inflate(R.layout.listadapter_iter_result, null);
            holder = new ViewHolder();
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.itemView = (TextView) convertView.findViewById(R.id.tv_item);
            // Tagging the holder lets a reused view skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Matrix2 m = items.get(position);

        // set item content
        holder.numberView.setText("" + (position + 1));

        // list the first column of every row as X1, X2, ...
        double[][] m2 = m.getData();
        StringBuilder str = new StringBuilder();

        // There is one output line per matrix row. m2[0] is read, so the matrix must have at least
        // one row.
        int len = m2.length;
        int subLen=m2[0].length;

        for (int i = 0; i < len; i++) {
            str.append("X" + (i + 1) + " = " + String.format(Locale.getDefault(), "%.6f",   m2[i][0]));

            // No newline follows the last row. For example, a three-row first column of 1.5, -2
            // and 0 becomes X1 = 1.500000, X2 = -2.000000 and X3 = 0.000000 on three lines, with
            // the decimal mark taken from the device locale.
            if (i != len - 1) {
                str.append("\n");
            }
            }
        holder.itemView.setText(str.toString());
        return convertView;
    }

    /**
     * Caches a row's two TextViews so they are looked up once per inflated view.
     */
    static class ViewHolder {
        TextView numberView;
        TextView itemView;
    }

}
