/*
 * Supplies a one-row list of bold column captions (R1, R2, Δ, Vout) for the header list that sits
 * above the regulator results. Each call to getView fills a cached holder of four TextViews with
 * the same fixed text, so the row never depends on the index or on any data.
 */
package regulator.ui;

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

public class HeaderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Myapp app;

    public HeaderAdapter(Context c, Activity a) {
        inflater = LayoutInflater.from(c);
        app = (Myapp) a.getApplication();
    }

    @Override
    public int getCount() {
        // The header is a single row, so index 0 is the only position the list ever asks for.
        return 1;
    }

    @Override
    public Object getItem(int i) {
        // Returns the same caption string for any index, since there is only one row.
        return "R1 R2 \u0394 Vout";
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HeaderHolder holder;
        // A recycled row already carries its HeaderHolder in the view tag, which avoids repeating
        // the four findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_tl431_header, null);
            holder = new HeaderHolder();

            holder.r1Text = view.findViewById(R.id.tvlist_ra);
            holder.r2Text = view.findViewById(R.id.tvlist_rb);
            // The view ids match the result row's ids: tvlist_dc shows Δ here and tvlist_freq
            // shows Vout, matching the columns that ResultAdapter fills.
            holder.deltaText = view.findViewById(R.id.tvlist_dc);
            holder.voutText = view.findViewById(R.id.tvlist_freq);

            view.setTag(holder);
        } else {
            holder = (HeaderHolder) view.getTag();
        }
        // Text and bold style are set on every call, not only on inflation, so a recycled view
        // always ends up showing the captions.
        holder.r1Text.setText("R1");
        holder.r2Text.setText("R2");
        holder.deltaText.setText("\u0394");
        holder.voutText.setText("Vout");

        holder.r1Text.setTypeface(null, Typeface.BOLD);
        holder.r2Text.setTypeface(null, Typeface.BOLD);
        holder.voutText.setTypeface(null, Typeface.BOLD);
        holder.deltaText.setTypeface(null, Typeface.BOLD);
        return view;
    }

    static class HeaderHolder {
        TextView r1Text, r2Text, deltaText, voutText;
    }
}
