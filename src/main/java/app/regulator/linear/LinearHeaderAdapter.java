/*
 * Supplies a list with exactly one row that serves as the column header for the regulator results.
 * getView inflates the header layout once per recycled view, caches its four TextViews in a
 * HeaderViewHolder stored as the row's tag, and on every call writes the fixed labels R1, R2, Δ
 * and Vout in bold. It uses the same view ids as the result rows in LinearResultAdapter.
 */
package app.regulator.linear;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

/** Single-row column header for the linear regulator results list. */
public class LinearHeaderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Myapp app;

    public LinearHeaderAdapter(Context context, Activity activity) {
        inflater = LayoutInflater.from(context);
        app = (Myapp) (activity.getApplication());
    }

    @Override
    public int getCount() {
        // The header is always a single row, whatever data the results list holds.
        return 1;
    }

    @Override
    public Object getItem(int arg0) {
        // Every position returns the same constant, since there is only one row.
        return "R1 R2 Δ Vout";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewRow = null;
        HeaderViewHolder holder;

        // A recycled row already carries its holder in the tag, so the view lookups run only when
        // a row is first inflated.
        if (convertView == null) {
            viewRow = inflater.inflate(R.layout.listadapter_linear_header, null);
            holder = new HeaderViewHolder();
            holder.raText = (TextView) viewRow.findViewById(R.id.tvlist_ra);
            holder.rbText = (TextView) viewRow.findViewById(R.id.tvlist_rb);
            holder.dcText = (TextView) viewRow.findViewById(R.id.tvlist_dc);
            holder.freqText = (TextView) viewRow.findViewById(R.id.tvlist_freq);
            viewRow.setTag(holder);
        } else {
            viewRow = convertView;
            holder = (HeaderViewHolder) viewRow.getTag();
        }


        // Labels are set on every call, so a recycled view always shows the header text; dcText
        // holds Δ and freqText holds Vout, the same views the result adapter fills with the delta
        // and Vout.
        holder.raText.setText("R1");
        holder.rbText.setText("R2");
        holder.dcText.setText("Δ");
        holder.freqText.setText("Vout");

        //set bold font
        holder.raText.setTypeface(null, Typeface.BOLD);
        holder.rbText.setTypeface(null, Typeface.BOLD);
        holder.freqText.setTypeface(null, Typeface.BOLD);
        holder.dcText.setTypeface(null, Typeface.BOLD);
        return viewRow;
    }

    static class HeaderViewHolder {
        TextView raText;
        TextView rbText;
        TextView freqText;
        TextView dcText;
    }
}
