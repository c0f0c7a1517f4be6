/*
 * Adapts the MonostableResult list that MonostableCalcFragment fills into rows of resistor,
 * capacitor, error and pulse-time text. The list is held by reference, so the fragment's clear and
 * add calls appear after notifyDataSetChanged. Rows are recycled through a holder kept in each
 * view's tag.
 */
package app.timer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class ResultAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    public ArrayList<MonostableResult> items;


    Context context;

    public ResultAdapter(Context context, ArrayList<MonostableResult> itemlist){
        this.context = context;
        inflater = LayoutInflater.from(context);

        items = itemlist;
    }

    /**
     * Out-of-range indexes, such as any index while the list is empty, give null.
     */
    public MonostableResult getResult(int i) {
        int max = items.size();
        if(i>=0 && i < max){
            return items.get(i);
        }
        return null;
    }

    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object getItem(int i) {
        return getResult(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        ResultViewHolder holder;
        if(v == null){
            // Inflation and view lookup happen only for new rows; recycled rows skip straight to
            // binding.
            v = inflater.inflate(R.layout.list_timer_component_mono, null);
            holder = new ResultViewHolder();

            holder.raView = v.findViewById(R.id.tvlist_ra);
            holder.cView = v.findViewById(R.id.tvlist_c);
            holder.dcView = v.findViewById(R.id.tvlist_dc);
            holder.freqView = v.findViewById(R.id.tvlist_freq);


            v.setTag(holder);
        }else{
            holder = (ResultViewHolder) v.getTag();
        }

        // Positions come from the list view and stay below getCount, so c refers to a stored
        // result.
        MonostableResult c = getResult(i);
        holder.raView.setText(c.resistorText);
        holder.cView.setText(c.capacitorText);
        holder.dcView.setText(c.dutyCycleText);
        holder.freqView.setText(c.frequencyText);
        return v;
    }



    static class ResultViewHolder{
        TextView raView, cView, freqView, dcView;
    }
}
