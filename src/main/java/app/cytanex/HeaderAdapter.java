/*
 * Supplies the single header row drawn above the result list, with the column titles L, Cn, Δ and
 * the localized word for frequency. The row is inflated once and its four TextViews are cached in
 * a holder stored as the view tag, so a recycled view skips the lookups.
 */
package app.cytanex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

public class HeaderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;

    public HeaderAdapter(Context context) {
        this.context=context;
        this.inflater =  LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder view_holder;

        // Uses the same four view ids that ResultAdapter fills in its data rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_osc_cytanex_head, null);

            view_holder = new HeaderViewHolder();
            view_holder.indHeaderText = convertView.findViewById(R.id.tv_ind);
            view_holder.capHeaderText = convertView.findViewById(R.id.tv_cap);
            view_holder.deltaHeaderText = convertView.findViewById(R.id.tv_delta);
            view_holder.freqHeaderText = convertView.findViewById(R.id.tv_freq);
            convertView.setTag(view_holder);
        } else {
            view_holder = (HeaderViewHolder) convertView.getTag();
        }

        // ---- Populate header text ----
        view_holder.indHeaderText.setText("L");
        view_holder.capHeaderText.setText("Cn");
        view_holder.deltaHeaderText.setText("\u0394");             // Greek capital delta
        view_holder.freqHeaderText.setText(context.getString(R.string.frequency));
        return convertView;
    }

    static class HeaderViewHolder {
        TextView freqHeaderText;
        TextView indHeaderText;
        TextView capHeaderText;
        TextView deltaHeaderText;

    }

    @Override
    public int getCount() {
        // Always one row; getItem returns an empty string because the header has no backing data.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
